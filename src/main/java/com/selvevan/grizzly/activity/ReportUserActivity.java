/*
 * Hosts the report steps in fragment_container. onCreate adds ReportReasonListFragment for the
 * user id from the intent. Each later step arrives through showFragment, which replaces the shown
 * fragment and records the change on the back stack. onResultShown sets RESULT_OK, which the
 * caller receives when the activity finishes.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selvevan.grizzly.R;

import app.chat.gallery.ReportReasonListFragment;
import navigation.ImageViewer;

/**
 * Reports a user in steps shown one after the other: the reason list, the reason, the description
 * and the page that thanks for the report. Back goes one step back.
 */
public class ReportUserActivity extends AppCompatActivity implements ImageViewer {

    public static Intent newIntent(Context context, long userId) {
        return new Intent(context, ReportUserActivity.class).putExtra("reported_user_id", userId);
    }

    public static Intent createIntent(Context context, long userId) {
        return newIntent(context, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_user);
        // Only on first creation. After a recreation the fragment manager restores whichever step
        // was shown.
        if (savedInstanceState == null) {
            // A missing extra gives -1, which is passed to the fragment unchanged.
            long userId = getIntent().getLongExtra("reported_user_id", -1);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ReportReasonListFragment.newInstance(userId)).commit();
        }
    }

    @Override
    public void showFragment(Fragment fragment, String tag, int titleRes) {
        // The tag names both the fragment and its back-stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
    }

    /** The report has been sent: leaving from here tells the caller so. */
    public void onResultShown() {
        setResult(RESULT_OK);
    }
}
