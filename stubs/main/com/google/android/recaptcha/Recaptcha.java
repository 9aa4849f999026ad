// Stand-in for the reCAPTCHA client's Recaptcha (com.google.android.recaptcha:recaptcha, not served): it
// hands out a client at once, without contacting any verification service.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey, long timeout) {
        // Site key and timeout are ignored.
        return Tasks.forResult((action, executeTimeout) -> Tasks.forResult(""));
    }
}
