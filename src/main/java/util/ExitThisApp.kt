/*
 * finishAffinity also closes the activities below this one that share its task affinity.
 */
package util

import android.app.Activity

/**
 * How the age check ends: verified, it returns RESULT_OK to the screen that started it; otherwise
 * the user leaves the app.
 */
fun Activity.exitThisApp(): (Boolean) -> Unit = { verified ->
    if (verified) {
        setResult(Activity.RESULT_OK)
        finish()
    } else {
        finishAffinity()
    }
}
