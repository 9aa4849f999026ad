/*
 * Opens the password reset screen. BaseChatActivity builds its layout and PasswordResetViewModel
 * from createConfig, and this activity adds nothing else.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;

import app.binding.ToolbarBaseBinding;
import app.chat.banner.BaseChatActivity;
import app.screens.PasswordResetViewModel;
import com.selvevan.grizzly.R;
import config.FragmentConfig;

/** Asks the server to send a password reset email; PasswordResetViewModel validates the address first. */
public class PasswordResetActivity extends BaseChatActivity<ToolbarBaseBinding, PasswordResetViewModel> {

    /**
     * Carries no extras, so the screen always starts with an empty form.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, PasswordResetActivity.class);
    }

    @Override
    protected FragmentConfig<PasswordResetViewModel> createConfig() {
        return new FragmentConfig<>(R.layout.activity_password_reset, PasswordResetViewModel.class);
    }
}
