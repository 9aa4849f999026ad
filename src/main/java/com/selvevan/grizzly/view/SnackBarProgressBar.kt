/*
 * A vertical, elevated LinearLayout that shows a message, an optional start icon and a progress
 * bar. startProgress makes the view visible, fills the bar from 0 to 100 over about 1.5 seconds in
 * a coroutine on scope, and then calls onFinish on the main thread. Detaching from the window
 * cancels scope, which stops a running fill before onFinish.
 */
package com.selvevan.grizzly.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.SnackBarProgressBarBinding
import com.selvevan.grizzly.R
import location.AndroidUtils
import location.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SnackBarProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Because this is a getter, each read builds a new SupervisorJob. scope reads it once, so a
     * failing child does not cancel its siblings.
     */
    private val mainContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main.immediate

    private val scope = CoroutineScope(mainContext)
    private val binding = SnackBarProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter reads the displayed text, so the backing field is written but never read.
     */
    var message = ""
        get() = binding.messageView.text.toString()
        set(value) {
            binding.messageView.text = value
            field = value
        }
    var startIcon: Drawable? = null
        get() = binding.startIcon.drawable
        set(value) {
            // Any value, null included, makes the icon view visible first.
            ViewUtils.show(binding.startIcon)
            binding.startIcon.setImageDrawable(value)
            field = value
        }

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.surface)
        elevation = AndroidUtils.dpToPx(8, context).toFloat()
    }

    fun startProgress(onFinish: () -> Unit) {
        ViewUtils.show(this)
        scope.launch(Dispatchers.Default) {
            val duration = 1500L
            val steps = 100

            // The range is inclusive, giving 101 updates 1500 / 100 = 15 ms apart. The loop runs
            // on Default and switches to Main only to touch the view.
            for (i in 0..steps) {
                withContext(Dispatchers.Main) {
                    binding.progressView.setProgress(i, true)
                }
                val delay = duration / steps
                delay(delay)
            }

            withContext(Dispatchers.Main) {
                binding.progressView.setProgress(100, true)
                onFinish.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // A cancelled scope is not rebuilt, so startProgress after reattaching shows the view but
        // starts no fill.
        scope.cancel()
        super.onDetachedFromWindow()
    }

}
