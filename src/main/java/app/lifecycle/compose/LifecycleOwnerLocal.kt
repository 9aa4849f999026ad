package app.lifecycle.compose

import androidx.lifecycle.LifecycleOwner
import compose.CompositionLocal
import compose.CompositionLocals

/**
 * Reuses the Compose UI lifecycle owner local when it can be found and is not deprecated,
 * otherwise falls back to a local that fails when no value is provided.
 */
public object LifecycleOwnerLocal {
    private val lifecycleOwnerLocal: CompositionLocal<LifecycleOwner> =
        try {
            // The class is looked up through the loader of LifecycleOwner, and any failure on this
            // path selects the fallback local.
            val viewTreeClass = LifecycleOwner::class.java.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val annotatedLocal = viewTreeClass.getMethod("getLocalLifecycleOwner")
            // A deprecated getter is treated as unavailable, so the fallback local is used
            // instead.
            val isDeprecated = annotatedLocal.annotations.any { it is Deprecated }
            if (isDeprecated) {
                null
            } else {
                // The getter is a static top-level function, so it is invoked without a receiver.
                val result = annotatedLocal.invoke(null)
                @Suppress("UNCHECKED_CAST")
                result as? CompositionLocal<LifecycleOwner>
            }
        } catch (e: Throwable) {
            // Any reflection failure falls back to the local below
            null
        } ?:
        CompositionLocals.localOf {
            // This runs only when the local is read and no value has been provided.
            error("CompositionLocal LocalLifecycleOwner not present")
        }

    public val LocalLifecycleOwner: CompositionLocal<LifecycleOwner> get() = lifecycleOwnerLocal
}
