/*
 * Request body for reporting a user: the reported user's id, a key, a free-text comment, a list of
 * chat messages and a message id string. All five are set through one constructor. Only four of
 * them have getters and setters here, so the chat message list is fixed when the object is built.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selvevan.grizzly.messages.chat.api.models.MessageApiModel;

import java.util.List;

public class ReportSEntity {

    @Expose
    @SerializedName("reported_user_id")
    private long mReportedUserId;

    @Expose
    @SerializedName("key")
    private String mKey;

    @Expose
    @SerializedName("comment")
    private String mComment;

    /**
     * Stored as the very list passed in, not a copy, so changes the caller makes to that list
     * before serialization show up in the JSON.
     */
    @Expose
    @SerializedName("chat_messages")
    private List<MessageApiModel> chatMessages;


    /**
     * Written under firebase_message_id, even though the field and its accessors call it a key.
     */
    @Expose
    @SerializedName("firebase_message_id")
    private String mFirebaseMessageKey;

    public ReportSEntity(long reportedUserId, String key, String comment, List<MessageApiModel> chatMessages, String firebaseMessageKey) {
        mReportedUserId = reportedUserId;
        mKey = key;
        mComment = comment;
        mFirebaseMessageKey = firebaseMessageKey;
        this.chatMessages = chatMessages;
    }

    public String getComment() {
        return mComment;
    }

    public String getFirebaseMessageKey() {
        return mFirebaseMessageKey;
    }

    public String getKey() {
        return mKey;
    }

    public long getReportedUserId() {
        return mReportedUserId;
    }

    public void setComment(String mComment) {
        this.mComment = mComment;
    }

    public void setFirebaseMessageKey(String mFirebaseMessageKey) {
        this.mFirebaseMessageKey = mFirebaseMessageKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public void setReportedUserId(long mReportedUserId) {
        this.mReportedUserId = mReportedUserId;
    }

}
