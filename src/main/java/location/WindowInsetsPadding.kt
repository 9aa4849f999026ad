/*
 * Adds system-bar and keyboard insets to a view's padding. applyInsetPadding registers a
 * window-insets listener through attachInsetListener, which captures the view's padding once. Each
 * insets pass therefore adds the insets to that original padding instead of stacking them. The
 * get*Inset helpers read combined system-bar and IME insets on API 30+ and the legacy
 * system-window insets below it. requestInsetsWhenAttached starts the first insets dispatch,
 * waiting until the view is attached if needed.
 */
@file:JvmName("InsetUtils")

package location

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

fun View.applyInsetPadding(
  addTopInset: Boolean = false,
  addBottomInset: Boolean = false,
  addLeftInset: Boolean = true,
  addRightInset: Boolean = true,
  applyToFirstChild: Boolean = false,
  keepPaddingWhenNoInset: Boolean = true
) {
  // With applyToFirstChild set, the receiver gets no listener: only child 0 of a ViewGroup is
  // padded, and a non-ViewGroup gets nothing.
  if (applyToFirstChild) {
    if (this is ViewGroup) {
      val v = getChildAt(0)
      // keepPaddingWhenNoInset is not passed on, so the child uses its default of true. Passing
      // false for applyToFirstChild stops further recursion.
      v?.applyInsetPadding(addTopInset, addBottomInset, addLeftInset, addRightInset, false)
    }
    return
  }

  // Example: with a raw top inset of 24, a captured top padding of 8 and addTopInset true, the top
  // padding becomes 32. With addTopInset false, it becomes 8. If the raw top inset is 0 and keep
  // is on, the current paddingTop stays.
  attachInsetListener(this) { v, insets, padding ->
    fun topInset() = if (addTopInset) getTopInset(insets) else 0
    fun bottomInset() = if (addBottomInset) getBottomInset(insets) else 0
    fun leftInset() = if (addLeftInset) getLeftInset(insets) else 0
    fun rightInset() = if (addRightInset) getRightInset(insets) else 0

    // The kept-padding check looks at the raw inset, regardless of whether that side adds it
    v.setPadding(
      if (keepPaddingWhenNoInset && getLeftInset(insets) == 0) v.paddingLeft else padding.left + leftInset(),
      if (keepPaddingWhenNoInset && getTopInset(insets) == 0) v.paddingTop else padding.top + topInset(),
      if (keepPaddingWhenNoInset && getRightInset(insets) == 0) v.paddingRight else padding.right + rightInset(),
      if (keepPaddingWhenNoInset && getBottomInset(insets) == 0) v.paddingBottom else padding.bottom + bottomInset(),
    )
  }
}

private fun attachInsetListener(view: View, function: (View, WindowInsets, ViewPadding) -> Unit) {
  val padding = capturePadding(view)

  // The same insets are returned unconsumed, so the listener only adjusts padding.
  view.setOnApplyWindowInsetsListener { v, insets ->
    function(v, insets, padding)
    insets
  }
  requestInsetsWhenAttached(view)
}

/**
 * On API 30+ the IME is included, so an open keyboard raises the bottom inset.
 */
private fun getBottomInset(insets: WindowInsets): Int =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime()).bottom
  } else {
    insets.systemWindowInsetBottom
  }

private fun getLeftInset(insets: WindowInsets): Int =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime()).left
  } else {
    insets.systemWindowInsetLeft
  }

private fun getRightInset(insets: WindowInsets): Int =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime()).right
  } else {
    insets.systemWindowInsetRight
  }

private fun getTopInset(insets: WindowInsets): Int =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime()).top
  } else {
    insets.systemWindowInsetTop
  }

private fun capturePadding(view: View): ViewPadding {
  return ViewPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
}

private fun requestInsetsWhenAttached(view: View) {
  // If the view is not attached yet, the listener waits for attachment, requests insets once, and
  // then removes itself so later re-attaches do nothing.
  if (view.isAttachedToWindow) {
    view.requestApplyInsets()
  } else {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
      }

      override fun onViewDetachedFromWindow(v: View) {
      }
    })
  }
}
