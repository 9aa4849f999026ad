// Stand-in for Giphy's entry object (com.giphy.sdk:ui, not served), which the app configures with its
// API key at start; as the real one, it sets up the core's API client with that key.
package com.giphy.sdk.ui;

import android.content.Context;

import com.giphy.sdk.core.GPHCore;
import com.giphy.sdk.core.network.api.GPHApiClient;

public final class Giphy {
    public static final Giphy INSTANCE = new Giphy();

    public void configure(Context context, String apiKey) {
        // The context goes unused here.
        GPHCore.INSTANCE.setApiClient(new GPHApiClient(apiKey));
    }
}
