/*
 * Sets the visibility of a single view. The many names are aliases, and the View extensions at the
 * end call the same helpers. GONE frees the view's layout space, while INVISIBLE keeps it.
 */
package location

import android.view.View
import com.selvevan.grizzly.R

/** Visibility helpers: show/visible = VISIBLE, hide/gone = GONE, invisible = INVISIBLE. */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun visible(view: View) = show(view)

    fun setVisible(view: View) = show(view)

    fun gone(view: View) = hide(view)

    fun setGone(view: View) = hide(view)

    fun setInvisible(view: View) = invisible(view)

    /** A passcode dot, shown filled (a digit is entered) or empty. */
    fun setDotFilled(view: View) = setDot(view, R.drawable.circle_indicator_active)

    fun setDotEmpty(view: View) = setDot(view, R.drawable.circle_indicator_inactive)

    /**
     * The dot is also made visible, so a dot hidden earlier shows again once it is set.
     */
    private fun setDot(view: View, drawable: Int) {
        view.visibility = View.VISIBLE
        view.setBackgroundResource(drawable)
    }
}

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)
