/*
 * Shows the premium products screen bound to PremiumProductsFragment and wires its upgrade, close
 * and skip actions. The bottom sheet opens expanded and is collapsed two seconds later by a
 * main-thread post. The toolbar icon first depends on the host activity and then on the arguments:
 * a stored onboarding value removes the icon and shows a skip button that goes to MainActivity.
 */
package app.chat.gallery

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import config.FragmentConfig
import app.binding.PremiumProductsFragmentBinding
import com.selvevan.grizzly.BR
import app.screens.PremiumProductsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvevan.grizzly.activity.MainActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import location.ViewUtils

class PremiumFragment : BaseBindingFragment2<PremiumProductsFragmentBinding, PremiumProductsFragment>() {

    override fun getViewConfig(): FragmentConfig<PremiumProductsFragment> {
        return FragmentConfig(R.layout.fragment_premium, PremiumProductsFragment::class.java, BR.viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.premiumDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.upgradeButton.setOnClickListener { onUpgradeClick(it) }
        binding.toolbar.setNavigationOnClickListener { onCloseClick(it) }
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // Runs collapseSheet after 2000 ms on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            collapseSheet(bottomSheetBehavior)
        }, 2000)

        binding.productsRecyclerView.setHasFixedSize(true)

        // A MainActivity host gets no navigation icon and a PremiumActivity host gets the close
        // icon; any other host keeps the icon from the layout.
        val activity = requireActivity()
        if (activity is MainActivity) {
            binding.toolbar.navigationIcon = null
        } else if (activity is PremiumActivity) {
            binding.toolbar.setNavigationIcon(R.drawable.close_dark_icon)
        }

        val args = arguments
        if (args != null) {
            // The check is only whether an onboarding value was stored; newInstance stores one
            // whenever its flag is non-null.
            val isOnboarding = args.getSerializable("onboarding")

            // This runs after the host check, so the onboarding case removes the icon even for a
            // PremiumActivity host.
            if (isOnboarding != null) {
                binding.toolbar.navigationIcon = null

                binding.skip.apply {
                    ViewUtils.show(this)
                    setOnClickListener { onSkipOnboarding(it) }
                }
            }

        }

    }

    private fun onUpgradeClick(view: View) {
        // The upgrade button only forwards to purchaseSelected on the view model.
        viewModel.purchaseSelected()
    }

    private fun onCloseClick(view: View) {
        // Closing finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    private fun collapseSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun onSkipOnboarding(view: View) {
        // Skipping starts MainActivity before finishing the current activity.
        activity?.startActivity(MainActivity.newIntent(activity))
        activity?.finish()
    }


    companion object Factory {

        @JvmStatic
        fun newInstance(source: PremiumOpenedEnum?, isFromOnboarding: Boolean?): PremiumFragment {
            val fragment = PremiumFragment()
            val args = Bundle()

            // Null arguments are left out of the bundle, so missing keys read as null in
            // onViewCreated.
            source?.let { args.putSerializable("source", it) }
            isFromOnboarding?.let { args.putSerializable("onboarding", it) }

            fragment.arguments = args
            return fragment
        }

    }


}
