// Stand-in for the reCAPTCHA client's RecaptchaAction (not served): the named action a token is asked for.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    /**
     * Only SIGNUP, unlike the library.
     */
    public static final RecaptchaAction SIGNUP = new RecaptchaAction();

    private RecaptchaAction() {
    }
}
