/*
 * Shows one GridFragment full screen for the GridType that createIntent passes. It places the
 * fragment in the activity's content view instead of a layout.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.gallery.GridFragment;
import cache.GridType;

/** One section of the sectioned grid in full ("see all"), for premium users. */
public class GridActivity extends AppCompatActivity {

    public static Intent createIntent(Context context, GridType gridType) {
        return new Intent(context, GridActivity.class).putExtra("grid_type", gridType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. On recreation the manager restores it, and
        // a second add would overlap it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, GridFragment.newInstance((GridType) getIntent().getSerializableExtra("grid_type"))).commit();
        }
    }
}
