/*
 * Handles a reply typed into a notification. onReceive takes the text from the RemoteInput results
 * and the partner id from the user_id extra, then wraps both in a TEXT TextMessageApiModel.
 * sendMessage posts that model through the chat API using the shared callbackHost. Only a
 * successful send cancels the notification whose id equals that user id; failures and API errors
 * leave it showing. createQuickReplyIntent builds the intent that carries the user id into this
 * path.
 */
package com.selvevan.grizzly.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import errors.ApiError;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.entity.messaging.models.TextMessageApiModel;

import kotlin.Unit;

import app.api.ApiClientHolder;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Broadcast receiver to handle quick reply directly from notification
 */
public class QuickReplyBroadcastReceiver extends BroadcastReceiver {

    /**
     * One host per receiver instance; every send from this receiver is enqueued through it under
     * the tag send_message.
     */
    private final ApiCallbackHost callbackHost = new ApiCallbackHost();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        // -1 marks a missing extra, so an intent without user_id, or without reply results, is
        // dropped and nothing is sent.
        int userId = intent.getIntExtra("user_id", -1);
        if (remoteInput != null && userId != -1) {
            String message = remoteInput.getCharSequence("key_text_reply").toString();
            // The receiver is the conversation partner, whose id the intent carries.
            TextMessageApiModel model = new TextMessageApiModel(
                    userId,
                    MessageDataModel.MessageType.TEXT.getKey(),
                    message
            );
            sendMessage(model, context, userId);
        }
    }


    private void sendMessage(TextMessageApiModel model, final Context context, final int userId) {
        Call<Unit> call = ApiClientHolder.ChatApiService.getService().sendTextMessage(model);

        callbackHost.enqueue(call, new ApiCallback<Unit>(callbackHost) {
            @Override
            public void onFailure(Call<Unit> call, Throwable t) {}

            @Override
            public void onApiError(Call<Unit> call, ApiError error) {}

            @Override
            public void onSuccess(Call<Unit> call, Response<Unit> response) {
                NotificationManagerCompat.from(context).cancel(userId); // Remove the notification for this user
            }
        }, "send_message");
    }


    public static Intent createQuickReplyIntent(int userId) {
        Intent intent = new Intent("com.selvevan.grizzly.QUICK_REPLY");
        intent.putExtra("user_id", userId); // Pass userId to identify which user
        return intent;
    }
}
