/*
 * Shows a bottom sheet that holds a two-tab photo pager for one encounter, with a separately
 * inflated bar of send buttons pinned to the bottom of the sheet's container. The encounter id
 * travels from create through the arguments into the pager adapter, which is set only once the
 * dialog is shown. The button bar is added in onStart and must exist before any
 * "result_gallery_params_key" result arrives, because that listener reads buttons directly. While
 * the sheet is dragged below its resting position, a slide callback shifts the bar and the
 * coordinator down, then back up, so they follow the gesture.
 */
package app.chat.gallery

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ChatGalleryBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.selvevan.grizzly.R
import com.selvevan.grizzly.adapter.PhotosTabSelectionAdapter
import java.util.Stack
import kotlin.math.abs
import location.applyInsetPadding

class ChatGalleryDialog: BottomSheetDialogFragment() {
    private var coordinator: CoordinatorLayout? = null
    /**
     * Assigned in onStart; reading it earlier throws, which includes the params result listener.
     */
    private lateinit var buttons: View

    // Moves the buttons together with the sheet while it is dragged below its resting position
    private val slideCallback = object: BottomSheetBehavior.BottomSheetCallback() {
        private var lastSlideOffset = 0f
        // Records each downward shift so that upward movement undoes the shifts in reverse order.
        private val offsetStack = Stack<Float>()

        override fun onStateChanged(bottomSheet: View, newState: Int) {

        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // A negative offset means the sheet is between its collapsed position and hidden.
            // Example: offsets -0.1 then -0.2 push shifts of 0.3 and 0.6; a rise to -0.15 pops and
            // undoes 0.6; reaching 0 undoes the remaining 0.3 and empties the stack.
            if (slideOffset < 0 && slideOffset < lastSlideOffset) {
                val offset = abs(slideOffset) * 3
                shiftDown(offset)
                offsetStack.push(offset)
            }
            else if (slideOffset >= 0) {
                shiftUp(offsetStack.sum())
                offsetStack.clear()
            }
            else if (!offsetStack.empty()){
                val offset = offsetStack.pop()
                shiftUp(offset)
            }
            // Compared on the next call to tell whether the drag is still moving down.
            lastSlideOffset = slideOffset
        }

    }

    private fun shiftDown(offset: Float) {
        buttons.y = buttons.getY() + offset
        coordinator?.y = coordinator!!.y + offset
    }

    private fun shiftUp(offset: Float) {
        buttons.y = buttons.y - offset
        coordinator?.y = coordinator!!.y - offset
    }

    private var encounterId: Long? = null

    companion object Factory {
        /**
         * The id is stored under the key that onCreateView reads back.
         */
        fun create(encounterId: Long): ChatGalleryDialog {
            return ChatGalleryDialog().apply {
                arguments = Bundle().apply {
                    putLong("chat_gallery_dialog_encounter_id", encounterId)
                }
            }
        }
    }

    private lateinit var binding: ChatGalleryBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Tabs are built on show rather than here because the binding does not exist yet when the
        // dialog is created.
        bottomSheetDialog.setOnShowListener { setupTabs() }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_chat_gallery_bottom_sheet, container, true)
        binding.setLifecycleOwner(this)
        // Bundle.getLong yields 0 when the key is missing; the id is null only when there are no
        // arguments.
        encounterId = arguments?.getLong("chat_gallery_dialog_encounter_id")

        // ViewPager2 keeps its pages in an inner RecyclerView. Nested scrolling is turned off
        // there so its scrolls are not reported to the enclosing CoordinatorLayout and the sheet's
        // behavior.
        binding.vpPhotos.children.firstOrNull { item -> item is RecyclerView }?.let { recyclerView ->
            (recyclerView as RecyclerView).isNestedScrollingEnabled = false
        }

        // With two tabs, this keeps both pages created while either one is visible.
        binding.vpPhotos.offscreenPageLimit = 2

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The buttons are attached only once per dialog
        if (coordinator != null)
            return
        // This frame carries the BottomSheetBehavior that the slide callback is registered on
        // below.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout

        val dialogM = getDialog()
        if (dialogM != null) {
            val d = dialogM as BottomSheetDialog
            // Once this is non-null, later onStart calls return early, so the bar and the callback
            // are added only once.
            coordinator = d.findViewById(R.id.coordinator)
            val dialogBottomSheet = d.findViewById<FrameLayout?>(com.google.android.material.R.id.container)
            // The bar is inflated without a parent, so its layout params are set by hand before it
            // is added.
            val inflate = d.layoutInflater.inflate(R.layout.chat_gallery_buttons, null)
            buttons = inflate

            inflate.applyInsetPadding(
                addBottomInset = true
            )

            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Bottom gravity in the container frame keeps the bar at the container's lower edge,
            // not inside the scrolling sheet.
            layoutParams.gravity = Gravity.BOTTOM
            inflate.layoutParams = layoutParams

            dialogBottomSheet?.addView(inflate)

            // Runs after the bar is attached: it measures the bar with unconstrained specs and
            // then asks the container to lay out again.
            inflate.post(Runnable {
                val coordinatorParams = coordinator?.layoutParams as ViewGroup.MarginLayoutParams
                val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                buttons.measure(widthSpec, heightSpec)
                dialogBottomSheet?.requestLayout()
            })
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.addBottomSheetCallback(slideCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sibling can close the gallery by posting this result key.
        setFragmentResultListener("result_gallery_dismiss_key") { _, _ -> dismiss() }
        // Every params result rebinds both click listeners with the latest type, replacing any
        // earlier ones, and refreshes visibility and counter text.
        setFragmentResultListener("result_gallery_params_key") { _, bundle ->
            val isShown = bundle.getBoolean("isShown")

            val containerLayout = buttons.findViewById<View>(R.id.layoutContainer)!!
            containerLayout.isVisible = isShown

            val numRecentSelectedValue = bundle.getString("numRecentSelectedValue")
            val numRecentSelectedView = buttons.findViewById<TextView>(R.id.numRecentSelected)!!
            numRecentSelectedView.text = numRecentSelectedValue

            val isShownLimit = bundle.getBoolean("isShownLimit")
            val limitMessageView = buttons.findViewById<View>(R.id.limitMessage)!!
            limitMessageView.isVisible = isShownLimit

            val isPremium = bundle.getBoolean("isPremium")
            val profileImg = buttons.findViewById<View>(R.id.profileImg)!!
            profileImg.isVisible = isPremium

            val type = bundle.getSerializable("type") as ChatGalleryType

            val recentSendExpiredContainer = buttons.findViewById<RelativeLayout>(R.id.recentSendExpiredContainer)!!
            // Both outcomes send an empty bundle; the result key alone tells the listener which
            // tab and which action.
            recentSendExpiredContainer.setOnClickListener { view ->
                when (type) {
                    ChatGalleryType.RECENT -> setFragmentResult("RECENT_SEND_EXPIRED", bundleOf())
                    ChatGalleryType.PRIVATE -> setFragmentResult("PRIVATE_SEND_EXPIRED", bundleOf())
                }
            }
            // The counter text view also works as the send button.
            buttons.findViewById<TextView>(R.id.numRecentSelected)!!.setOnClickListener { view ->
                when (type) {
                    ChatGalleryType.RECENT -> setFragmentResult("RECENT_SEND", bundleOf())
                    ChatGalleryType.PRIVATE -> setFragmentResult("PRIVATE_SEND", bundleOf())
                }
            }


            // Without a timer the toggle keeps whatever look it had before. A false "flag" shows
            // the done style; true shows the expired style.
            val hasTimer = bundle.getBoolean("hasTimer")
            if (hasTimer) {
                val done = bundle.getBoolean("flag")
                if (!done) {
                    buttons.findViewById<RelativeLayout>(R.id.recentSendExpiredContainer)!!.setBackground(
                        ContextCompat.getDrawable(requireContext(), R.drawable.chat_timer_done_button)
                    )
                    buttons.findViewById<ImageView>(R.id.recentSwitchExpired)!!.setImageResource(R.drawable.ic_timer_done)
                    buttons.findViewById<TextView>(R.id.recentExpiredText)!!.setText(getString(R.string.no_expiration_button))
                    buttons.findViewById<TextView>(R.id.recentExpiredText)!!.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                } else {
                    buttons.findViewById<RelativeLayout>(R.id.recentSendExpiredContainer)!!.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.transparent)
                    )
                    buttons.findViewById<ImageView>(R.id.recentSwitchExpired)!!
                        .setImageResource(R.drawable.ic_timer_expired)
                    buttons.findViewById<TextView>(R.id.recentExpiredText)!!
                        .setText(getString(R.string.expiration_switch))
                    buttons.findViewById<TextView>(R.id.recentExpiredText)!!.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_violet
                        )
                    )
                }
            }
        }
    }

    private fun setupTabs() {
        // The show listener can fire after the fragment is detached, and then getString and
        // requireActivity would throw.
        if (!isAdded) {
            return
        }

        val viewPager = binding.vpPhotos
        setPagerAdapter(viewPager, encounterId)

        // Titles are indexed by page position, so a third page would make tabs[i] throw.
        val tabs = arrayOf(getString(R.string.media_tab_name), getString(R.string.private_tab_name))
        TabLayoutMediator(
            binding.tabLayout,
            binding.vpPhotos,
            { myTabLayout, i -> myTabLayout.setText(tabs[i]) })
            .apply { attach() }
    }

    private fun setPagerAdapter(viewPager: ViewPager2, encounterId: Long?) {
        // The adapter gets the activity's fragment manager and lifecycle, so its page fragments
        // are managed there and not by this dialog.
        viewPager.adapter = PhotosTabSelectionAdapter(
            requireActivity().supportFragmentManager,
            requireActivity().lifecycle,
            encounterId,
        )
    }
}
