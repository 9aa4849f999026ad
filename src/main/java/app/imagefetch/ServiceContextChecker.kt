/*
 * Tells whether a context is a Service, first unwrapping one ContextThemeWrapper layer to its base
 * context.
 */
package app.imagefetch

import android.app.Service
import android.content.Context
import android.view.ContextThemeWrapper

object ServiceContextChecker {
    fun isService(context: Context): Boolean {
        val baseContext: Context? = when (context) {
            is ContextThemeWrapper -> context.baseContext
            else -> context
        }
        // A null base context gives false.
        return Service::class.java.isInstance(baseContext)
    }
}
