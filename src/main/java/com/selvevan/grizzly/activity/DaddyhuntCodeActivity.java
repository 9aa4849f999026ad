/*
 * Shows one switch for the promo code setting, backed by DaddyhuntCodeScreen. onCreate reads the
 * switch's visibility and checked state from the screen model and sends every toggle back through
 * setDaddyhuntCode.
 */
package com.selvevan.grizzly.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.selvevan.grizzly.R;

import app.binding.DaddyhuntCodeBinding;
import app.chat.banner.BaseChatActivity;
import app.chat.banner.DaddyhuntCodeScreen;
import config.FragmentConfig;

/** The promo code setting of my profile: one switch, sent to the server when turned. */
public class DaddyhuntCodeActivity extends BaseChatActivity<DaddyhuntCodeBinding, DaddyhuntCodeScreen> {

    @Override
    protected FragmentConfig<DaddyhuntCodeScreen> createConfig() {
        return new FragmentConfig<>(R.layout.activity_daddyhunt_code, DaddyhuntCodeScreen.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompoundButton codeSwitch = findViewById(R.id.codeSwitch);
        // getSwitchOn only decides whether the switch is shown at all. Its checked state comes
        // from getDaddyhuntCode.
        codeSwitch.setVisibility(getViewModel().getSwitchOn() ? View.VISIBLE : View.GONE);
        // The checked state is set before the listener is attached, so this initial state is not
        // sent back as a change.
        codeSwitch.setChecked(getViewModel().getDaddyhuntCode());
        codeSwitch.setOnCheckedChangeListener((button, checked) -> getViewModel().setDaddyhuntCode(checked));
    }
}
