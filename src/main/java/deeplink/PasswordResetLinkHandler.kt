package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvevan.grizzly.activity.PasswordResetActivity

/** A password-reset link opened without a session leads to the password reset screen. */
object PasswordResetLinkHandler {
    /**
     * Passes the link on as the intent's data. FLAG_ACTIVITY_NEW_TASK lets the screen start from a
     * context that is not an activity.
     */
    fun handle(context: Context, uri: Uri) {
        context.startActivity(PasswordResetActivity.newIntent(context).setData(uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
