// Stand-in for the reCAPTCHA client's RecaptchaTasksClient (not served): executeTask answers an empty token,
// which leaves the verdict to the server.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action, long timeout);
}
