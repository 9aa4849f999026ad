// Stand-in for Giphy's entry object (com.giphy.sdk:ui, not served), which the app configures with its
// API key at start; it keeps the key.
package com.giphy.sdk.ui;

import android.content.Context;

public final class Giphy {
    public static final Giphy INSTANCE = new Giphy();
    private String apiKey;

    public void configure(Context context, String apiKey) {
        this.apiKey = apiKey;
    }
}
