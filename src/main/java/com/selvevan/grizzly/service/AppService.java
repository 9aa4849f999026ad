/*
 * Facade over the two socket singletons. start connects both sockets first and only then
 * subscribes each one, and stop disconnects both. The calls go straight to the INSTANCE objects,
 * so every AppService drives the same shared connections.
 */
package com.selvevan.grizzly.service;

import android.app.Application;

import realtime.ChatSocketManager;
import realtime.UserSocketManager;

/**
 * The app's live connections, the chat and the user sockets, opened (with their subscriptions)
 * and closed together.
 */
public class AppService {
    private final Application application;

    public AppService(Application application) {
        this.application = application;
    }

    public void start() {
        ChatSocketManager.INSTANCE.connect();
        UserSocketManager.INSTANCE.connect();
        ChatSocketManager.INSTANCE.subscribeAll();
        UserSocketManager.INSTANCE.subscribeAll();
    }

    public void stop() {
        ChatSocketManager.INSTANCE.disconnect();
        UserSocketManager.INSTANCE.disconnect();
    }
}
