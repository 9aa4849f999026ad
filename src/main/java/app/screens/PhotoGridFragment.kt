/*
 * Shows the current profile's public photos in six observable slots and handles the long-press
 * menu, the add-photo flow and the photo API calls for those slots. onStart clears the slots and
 * subscribes to ProfileCache. loadPhotos runs on every resume and again 250 ms after each profile
 * emission. Delete, reorder and make-private requests go through callbackHost under a tag, and a
 * second request with the same tag is dropped while one is still running. The gallery and camera
 * launchers stay null until registerActivityResultLaunchers sets them, so it must run before the
 * picker callback is used.
 */
package app.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import app.attrs.ApiConfig
import app.binding.PhotoGridBinding
import callbacks.ApiCallback
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.activity.PhotoUploadCropActivity
import com.selvevan.grizzly.activity.camera.CameraActivity
import com.selvevan.grizzly.entity.photo.PhotoEntity
import com.selvevan.grizzly.entity.request.PhotoOrderSEntity
import app.dialog.ConfirmDialog
import errors.ApiError
import errors.ErrorHandler
import location.AppContainer
import location.Analytics
import location.BiometricSupport
import location.DialogUtils
import location.NetworkUtils
import app.api.ApiClient
import photo.PhotoActionCallback
import photo.PhotoGalleryHandler
import photo.PhotoPicker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import profile.ProfileCache
import retrofit2.Call
import retrofit2.Response

class PhotoGridFragment : BaseCallbackFragment<PhotoGridBinding>() {

    /* ================= Photo Slots ================= */

    val photoSlot1 = ObservableField<PhotoEntity?>()
    /**
     * Each slot holds the public photo at its index in loadPhotos' list, or null when there is no
     * photo at that position.
     */
    val photoSlot2 = ObservableField<PhotoEntity?>()
    val photoSlot3 = ObservableField<PhotoEntity?>()
    val photoSlot4 = ObservableField<PhotoEntity?>()
    val photoSlot5 = ObservableField<PhotoEntity?>()
    val photoSlot6 = ObservableField<PhotoEntity?>()

    /* ================= State ================= */

    private var photos: MutableList<PhotoEntity> = mutableListOf()
    /**
     * Holds the number of private photos seen by the last non-empty loadPhotos; makePhotoPrivate
     * compares it with maxPhotoCount.
     */
    private var privateCount = 0
    /**
     * Becomes true only when the info dialog in checkPermissionAndPickPhoto is accepted, and it
     * lasts for the life of this instance.
     */
    private var storagePermissionGranted = false

    private val photoPicker = PhotoPicker()
    /**
     * Both launchers are assigned in registerActivityResultLaunchers, and photoPickerCallback
     * reads them when the user picks a source.
     */
    private var galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds the profile subscription made in onStart until onDestroyView clears it.
     */
    private val disposables = CompositeDisposable()

    /* ================= Picker Callback ================= */

    private val photoPickerCallback = object : PhotoActionCallback {

        // Opens the system photo picker limited to images, and the chosen Uri arrives in the
        // gallery launcher's handler.
        override fun onGallerySelected() {
            galleryLauncher!!.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }

        override fun onCameraSelected() {
            // If the launcher is still null, choosing the camera does nothing; otherwise the
            // result goes to the camera launcher's handler.
            cameraLauncher?.launch(CameraActivity.createIntent(requireContext()))
        }
    }

    /* ================= Lifecycle ================= */

    override fun onStart() {
        super.onStart()

        // Reset slots to empty/placeholder
        photoSlot1.set(null)
        photoSlot2.set(null)
        photoSlot3.set(null)
        photoSlot4.set(null)
        photoSlot5.set(null)
        photoSlot6.set(null)

        // The emitted profile is ignored because loadPhotos reads ProfileCache.currentProfile. The
        // reload is posted 250 ms later on a Handler bound to the current thread's looper, and
        // errors are only printed.
        disposables.add(
            ProfileCache.profileUpdates().subscribe(
                { profile ->
                    Handler().postDelayed(
                        { loadPhotos() },
                        250L
                    )
                },
                { error ->
                    error.printStackTrace()
                }
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscription but leaves the CompositeDisposable usable, so the next
        // onStart can add a new one.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume keeps the grid in line with the cached profile even when no new
        // emission has arrived.
        loadPhotos()
    }

    fun onCloseClick() {
        navigator().close()
    }

    fun onBackClick() {
        navigator().close()
    }

    /* ================= Permissions ================= */

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        runOnUi {
            // Only request code 73 with access granted goes further. The retry is posted so that
            // it runs after the current UI task has finished.
            if (requestCode != 73 || !BiometricSupport.isGranted()) return@runOnUi

            Handler().post { checkPermissionAndPickPhoto() }
        }
    }

    /**
     * Gates the add-photo flow. Without access it requests access and stops. While the flag is
     * unset, it shows an info dialog: the positive button sets the flag and opens the help page,
     * and the negative button opens the picker dialog. Once the flag is set, the picker dialog
     * opens directly.
     */
    private fun checkPermissionAndPickPhoto() {
        if (!BiometricSupport.isGranted()) {
            BiometricSupport.requestAccess(getHostActivity())
            return
        }

        if (!storagePermissionGranted) {
            DialogUtils.showPhotoInfoDialog(getHostActivity(),
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onPositive() {
                        storagePermissionGranted = true
                        openHelpUrl()
                    }
                    override fun onNegative() {
                        photoPicker.showRemovePhotoDialog(getHostFragment(), photoPickerCallback)
                    }
                }
            )
        } else {
            photoPicker.showRemovePhotoDialog(getHostFragment(), photoPickerCallback)
        }

    }

    /* ================= Photo Map ================= */

    private fun maxPhotoCount(): Int {
        // Sets the limit on private photos: 20 for premium accounts and 4 for all others.
        return if (AppContainer.getInstance().getAccount().isPremium()) 20 else 4
    }

    private fun loadPhotos() {
        // Before the profile first arrives there is nothing to show; its update reloads the slots.
        val profile = ProfileCache.currentProfile() ?: return

        // A profile with a null or empty photo list clears all six slots and returns early.
        if (profile.photos.isNullOrEmpty()) {
            photoSlot1.set(null)
            photoSlot2.set(null)
            photoSlot3.set(null)
            photoSlot4.set(null)
            photoSlot5.set(null)
            photoSlot6.set(null)
            return
        }

        // The list and the counter are rebuilt on every call, so repeated loads don't add up.
        photos = mutableListOf()
        privateCount = 0

        // Private photos are counted but never placed in a slot. For example, [A public, B
        // private, C public] gives the list [A, C] and privateCount 1.
        for (photo in profile.photos) {
            if (!photo.isPrivate) {
                photos.add(photo)
            } else {
                privateCount++
            }
        }

        // Only six slots exist, so for example 8 public photos keep just indexes 0 to 5.
        if (photos.size > 6) {
            photos = photos.subList(0, 6)
        }

        // Every slot is set, so positions past the list size are cleared. For example, 2 photos
        // fill slots 1 and 2 and set slots 3 to 6 to null.
        if (photos.size > 0) photoSlot1.set(photos[0]) else photoSlot1.set(null)
        if (photos.size > 1) photoSlot2.set(photos[1]) else photoSlot2.set(null)
        if (photos.size > 2) photoSlot3.set(photos[2]) else photoSlot3.set(null)
        if (photos.size > 3) photoSlot4.set(photos[3]) else photoSlot4.set(null)
        if (photos.size > 4) photoSlot5.set(photos[4]) else photoSlot5.set(null)
        if (photos.size > 5) photoSlot6.set(photos[5]) else photoSlot6.set(null)
    }

    /* ================= Photo Menu ================= */

    fun onPhotoLongClick(
        view: View,
        photo: PhotoEntity?,
        isLoading: Boolean
    ) {
        // Presses are ignored while the slot is loading. A photo opens the menu, and a null photo
        // starts the add-photo flow.
        if (isLoading) return

        if (photo != null) {
            showPhotoMenu(view, photo)
        } else {
            checkPermissionAndPickPhoto()
        }
    }

    private fun showPhotoMenu(anchor: View, photo: PhotoEntity) {
        // The popup uses a context wrapped with a theme resource id and is anchored to the pressed
        // view.
        val menu = PopupMenu(
            ContextThemeWrapper(getHostActivity(), 2132084087),
            anchor
        )

        menu.menuInflater.inflate(2131755013, menu.menu)
        menu.menu.setGroupVisible(com.selvevan.grizzly.R.id.photo_grid_menu, true)

        // This is an identity check against the photo in slot 1: that photo loses the item the
        // click listener maps to reorderPhotos.
        if (photo === photoSlot1.get()) {
            menu.menu.removeItem(2131427428)
        }

        // A private photo loses both the item mapped to makePhotoPrivate and the item mapped to
        // reorderPhotos.
        if (photo.isPrivate) {
            menu.menu.removeItem(2131427412)
            menu.menu.removeItem(2131427428)
        }

        // This item is removed for every photo, whatever its state.
        menu.menu.removeItem(2131427413)

        // Any id without a case is ignored, and the listener always returns true to mark the click
        // as handled.
        menu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                2131427421 -> confirmDeletePhoto(photo.id)
                2131427412 -> makePhotoPrivate(photo.id)
                2131427428 -> reorderPhotos(photo.id)
            }
            true
        }

        menu.show()
    }

    /* ================= Dialogs ================= */

    private fun confirmDeletePhoto(photoId: Long) {
        // The photo is deleted only if the user confirms; cancelling does nothing.
        DialogUtils.showConfirmDialog(
            getHostActivity(),
            2132018550,
            2132018548,
            2132018549,
            object : ConfirmDialog.Listener {
                override fun onConfirm() {
                    deletePhoto(photoId)
                }

                override fun onCancel() {}
            }
        )
    }

    /* ================= API ================= */

    private fun reorderPhotos(photoId: Long) {
        // The guards run in this order: offline shows a dialog, a running "photo_reorder" request
        // drops this one, and then a progress dialog stays up until one of the callbacks hides it.
        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showNoConnectionDialog(getHostActivity())
            return
        }

        if (callbackHost().isRunning("photo_reorder")) return

        showProgress(2132017840)

        val callback =
            object : ApiCallback<Void>(callbackHost()) {
                override fun onApiError(call: Call<Void>, exception: ApiError) {
                    runOnUi {
                        hideProgress()
                        ErrorHandler.showApiError(getHostActivity(), exception)
                    }
                }

                override fun onFailure(call: Call<Void>, throwable: Throwable) {
                    runOnUi {
                        hideProgress()
                        ErrorHandler.showNetworkError(getHostActivity())
                    }
                }

                // Success only hides progress and logs the event; unlike delete, it doesn't
                // refetch the profile.
                override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                    runOnUi {
                        hideProgress()
                        Analytics.trackPhotosUpdated()
                    }
                }
            }

        // The tag given here is the same one that isRunning checks above.
        callbackHost().enqueue(
            ApiClient.service().reorderPhotos(
                PhotoOrderSEntity(buildPhotoOrder(photoId), null)
            ),
            callback,
            "photo_reorder"
        )
    }

    // Returns all photo ids with the chosen one moved to the front
    private fun buildPhotoOrder(firstPhotoId: Long): List<Long> {
        // Worked example: ids [5, 7, 9] with 9 chosen give [9, 5, 7]. Private photos are included,
        // and a chosen id missing from the list is still put first. A profile with no photo list
        // gives an empty result.
        val ids = mutableListOf<Long>()
        val profile = ProfileCache.currentProfile()

        profile.photos?.let { profilePhotos ->
            profilePhotos.forEach {
                if (it.id != firstPhotoId) {
                    ids.add(it.id)
                }
            }

            ids.add(0, firstPhotoId)
        }
        return ids
    }

    private fun makePhotoPrivate(photoId: Long) {
        // The limit is checked before the network, so an account at its limit sees the message
        // even when offline. For example, a non-premium account with 4 private photos is refused.
        // The message text depends on the account type.
        if (privateCount >= maxPhotoCount()) {
            val message =
                if (AppContainer.getInstance().getAccount().isPremium()) 2132018732
                else 2132018733

            DialogUtils.showMessage(getHostActivity(), 2132018043, message)
            return
        }

        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showNoConnectionDialog(getHostActivity())
            return
        }

        // The tag also guards against a double tap while a request is in flight.
        if (callbackHost().isRunning("make_private")) return

        showProgress(2132017840)

        callbackHost().enqueue(
            ApiClient.service().makePhotoPrivate(photoId),
            object : ApiCallback<Void>(callbackHost()) {
                override fun onApiError(call: Call<Void>, exception: ApiError) {
                    runOnUi {
                        hideProgress()
                        ErrorHandler.showApiError(getHostActivity(), exception)
                    }
                }

                override fun onFailure(call: Call<Void>, throwable: Throwable) {
                    runOnUi {
                        hideProgress()
                        ErrorHandler.showNetworkError(getHostActivity())
                    }
                }

                override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                    runOnUi {
                        hideProgress()
                        Analytics.trackPhotoMadePrivate()
                        // Refetches the profile; its update reloads the grid so the newly private
                        // photo leaves its slot and privateCount goes up.
                        GrizzlyApplication.getInstance().fetchMyProfile()
                    }
                }
            },
            "make_private"
        )
    }

    private fun deletePhoto(photoId: Long) {
        if (!NetworkUtils.isOnline(getHostActivity())) {
            DialogUtils.showNoConnectionDialog(getHostActivity())
            return
        }

        if (callbackHost().isRunning("photo_delete")) return

        // The progress text here differs from the one used by reorder and make-private.
        showProgress(2132017826)

        callbackHost().enqueue(
            ApiClient.service().deletePhoto(photoId),
            object : ApiCallback<Void>(callbackHost()) {
                override fun onApiError(call: Call<Void>, exception: ApiError) {
                    runOnUi {
                        hideProgress()
                        ErrorHandler.showApiError(getHostActivity(), exception)
                    }
                }

                override fun onFailure(call: Call<Void>, throwable: Throwable) {
                    runOnUi {
                        hideProgress()
                        ErrorHandler.showNetworkError(getHostActivity())
                    }
                }

                override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                    runOnUi {
                        hideProgress()
                        Analytics.trackPhotosUpdated()
                        // Like makePhotoPrivate, a successful delete refetches the profile instead
                        // of changing the slots here.
                        GrizzlyApplication.getInstance().fetchMyProfile()
                    }
                }
            },
            "photo_delete"
        )
    }

    /* ================= Activity Result ================= */

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        runOnUi {
            when (requestCode) {

                // A 421 result reopens the picker dialog whatever its result code.
                421 -> {
                    photoPicker.showRemovePhotoDialog(getHostFragment(), photoPickerCallback)
                }
                // 429 is the request code this fragment uses to start the crop activity, and only
                // an OK crop result refetches the profile.
                429 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        GrizzlyApplication.getInstance().fetchMyProfile()
                    }
                }
                else -> {
                    // Progress is shown only for OK results on these three codes, but
                    // handleBitmapResult is called for every other code, and its callback always
                    // hides progress.
                    if ((requestCode == 1001 || requestCode == 1002 || requestCode == 1003) &&
                        resultCode == Activity.RESULT_OK
                    ) {
                        showProgress(2132017790)
                    }

                    photoPicker.handleBitmapResult(
                        requestCode,
                        resultCode,
                        data
                    ) { bmp, src ->
                        runOnUi {
                            hideProgress()
                            if (bmp != null) {
                                // Starting the crop with code 429 sends its result to the branch
                                // above.
                                getHostFragment().startActivityForResult(
                                    PhotoUploadCropActivity.createIntent(
                                        context,
                                        bmp,
                                        false,
                                        src
                                    ),
                                    429
                                )
                            } else {
                                DialogUtils.showImageErrorDialog(getHostActivity())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The owning fragment must call this before it reaches the started state, because
     * registerForActivityResult throws after that point.
     */
    fun registerActivityResultLaunchers(fragment: Fragment) {
        // A cancelled pick passes a null Uri. A null bitmap here only hides progress, while the
        // camera path also shows an error dialog.
        galleryLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            PhotoGalleryHandler.loadPhotoAsync(uri) { bmp, src ->
                hideProgress()
                if (bmp != null) {
                    getHostFragment().startActivityForResult(
                        PhotoUploadCropActivity.createIntent(
                            context,
                            bmp,
                            false,
                            src
                        ),
                        429
                    )
                }
            }
        }

        cameraLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val data = result.data
            // Nothing happens unless the result carries the saved image extra; its string is
            // parsed into a Uri before loading.
            if (data == null ||
                !data.hasExtra("key_camera_saved_image")
            ) return@registerForActivityResult

            PhotoGalleryHandler.loadPhotoAsync(
                data.getStringExtra("key_camera_saved_image")
                    ?.let { Uri.parse(it) }
            ) { bmp, src ->
                hideProgress()
                if (bmp != null) {
                    getHostFragment().startActivityForResult(
                        PhotoUploadCropActivity.createIntent(
                            context,
                            bmp,
                            false,
                            src
                        ),
                        429
                    )
                } else {
                    DialogUtils.showImageErrorDialog(getHostActivity())
                }
            }
        }
    }

    /* ================= Help ================= */

    private fun openHelpUrl() {
        // The open is logged first. If no app handles the view intent, the exception is printed
        // and nothing else happens.
        Analytics.trackFaqOpened()
        try {
            getHostActivity().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(ApiConfig.HELP_URL)
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object

}
