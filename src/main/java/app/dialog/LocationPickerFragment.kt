/*
 * Lets the user type a place, geocodes it on a background thread and hands a ResidenceSEntity to
 * the listener given to create. Clear skips the lookup and sends an entity with all three fields
 * null. The lookup result is posted back to the main looper, where the sheet is checked to still
 * be attached before it shows an error or chooses.
 */
package app.dialog

import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import base.BaseBottomSheetDialog
import com.selvevan.grizzly.R
import com.selvevan.grizzly.entity.request.ResidenceSEntity
import errors.ErrorHandler

/**
 * Where I live: the place typed in is looked up and handed over with its coordinates; clearing
 * hands over an empty residence. A place that can't be found keeps the sheet open.
 */
class LocationPickerFragment : BaseBottomSheetDialog() {

    fun interface OnResidenceChosenListener {
        fun onChosen(residence: ResidenceSEntity?, cancelled: Boolean)
    }

    /**
     * This is set only through create; a fragment the system recreates has none, and choose then
     * just closes the sheet.
     */
    private var listener: OnResidenceChosenListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_where_i_live_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.residenceInput)!!
        view.findViewById<View>(R.id.residenceClear)!!.setOnClickListener { choose(ResidenceSEntity(null, null, null)) }
        view.findViewById<View>(R.id.residenceSave)!!.setOnClickListener { lookUp(input.text.toString().trim()) }
    }

    private fun lookUp(place: String) {
        // The text is trimmed before this, so a blank entry does nothing.
        if (place.isEmpty()) return
        val geocoder = Geocoder(requireContext())
        val main = Handler(Looper.getMainLooper())
        Thread {
            // Geocoder may block or throw, so it runs off the main thread, and a failure or no
            // match both become null.
            val address = runCatching { geocoder.getFromLocationName(place, 1)?.firstOrNull() }.getOrNull()
            main.post {
                // The sheet may have closed while the lookup ran, and requireContext would then
                // throw.
                if (!isAdded) return@post
                // When the address has no locality, the typed text names the residence.
                if (address == null) ErrorHandler.showGeneralError(requireContext())
                else choose(ResidenceSEntity(address.latitude, address.longitude, address.locality ?: place))
            }
        }.start()
    }

    private fun choose(residence: ResidenceSEntity) {
        // Only chosen results reach the listener, so cancelled is always false here.
        listener?.onChosen(residence, false)
        dismissAllowingStateLoss()
    }

    companion object factory {
        fun create(listener: OnResidenceChosenListener) = LocationPickerFragment().apply { this.listener = listener }
    }
}
