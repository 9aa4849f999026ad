/*
 * Gives subclasses a setToolbarTitle helper that turns off the support action bar's built-in
 * title, home, up and logo display, then writes a string resource into the titleView TextView
 * found in the hosting activity.
 */
package app.chat.gallery

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import base.BaseFingerprintFragment

abstract class BaseBindingFragment2<T : ViewDataBinding, S : BaseFingerprintFragment<T>> : BaseBindingFragment<T, S>() {

    /**
     * requireActivity throws if the fragment is not attached; the result is null when the activity
     * layout has no titleView, and then no title is set.
     */
    private fun getTitleView(): TextView? {
        return requireActivity().findViewById(R.id.titleView)
    }

    protected fun setToolbarTitle(@StringRes resId: Int) {
        val current = activity
        // The action bar flags are only changed for an AppCompatActivity host, but the title text
        // below is set for any host.
        if (current is AppCompatActivity) {
            current.supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayShowCustomEnabled(false)
                setDisplayHomeAsUpEnabled(false)
                setDisplayUseLogoEnabled(false)
                setDisplayShowHomeEnabled(false)
            }
        }
        getTitleView()?.text = getString(resId)
    }

}
