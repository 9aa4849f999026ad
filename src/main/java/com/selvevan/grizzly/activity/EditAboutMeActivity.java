/*
 * A small edit screen for the about-me text. createIntent passes the current text in, onCreate
 * fills the field with it, and the save button returns the edited text to the caller and closes
 * the screen.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selvevan.grizzly.R;

/** Edits the about-me text; the text is handed back under KEY_ABOUT_ME with RESULT_OK. */
public class EditAboutMeActivity extends AppCompatActivity {
    private static final String KEY_ABOUT_ME = "KEY_ABOUT_ME";

    public static Intent createIntent(Context context, String about) {
        return new Intent(context, EditAboutMeActivity.class).putExtra(KEY_ABOUT_ME, about);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_about_me);
        setTitle(R.string.dialog_about_title);
        EditText input = findViewById(R.id.aboutMeInput);
        // The field is filled only on first creation. After a rotation the EditText restores what
        // the user typed, which the original extra would otherwise overwrite.
        if (savedInstanceState == null) {
            input.setText(getIntent().getStringExtra(KEY_ABOUT_ME));
        }
        findViewById(R.id.aboutMeSave).setOnClickListener(v -> {
            // The same key is used in both directions. Leaving by back sets no result, so the
            // caller gets no text.
            setResult(RESULT_OK, new Intent().putExtra(KEY_ABOUT_ME, input.getText().toString()));
            finish();
        });
    }
}
