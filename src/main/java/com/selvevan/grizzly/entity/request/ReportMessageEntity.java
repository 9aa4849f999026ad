/*
 * Flattens a chat message into one JSON-ready report record. convertFrom copies the fields that
 * every MessageDataModel shares. It then runs a separate instanceof check for each message kind
 * and fills only the fields that kind has. All other fields keep their defaults: null for strings
 * and boxed values, 0 or false for primitives, and android for deviceType. The result is a plain
 * bean that can still be adjusted through its setters before it is serialized.
 */
package com.selvevan.grizzly.entity.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;

public class ReportMessageEntity {

    /**
     * The booleans expiring, hidden and messageRead are copied directly from the message's own
     * flags by convertFrom.
     */
    @Expose
    @SerializedName(value = "expiring")
    private boolean expiring;

    @Expose
    @SerializedName(value = "hidden")
    private boolean hidden;

    /**
     * Never set by convertFrom, so it stays null unless setName is called.
     */
    @Expose
    @SerializedName(value = "name")
    private String name;

    /**
     * A boxed Long that stays null until set; convertFrom fills it from getSentDate().getTime().
     */
    @Expose
    @SerializedName(value = "sent_date")
    private Long sentDate;

    /**
     * Its JSON key is the camel-case messageRead, unlike the snake_case keys around it.
     */
    @Expose
    @SerializedName(value = "messageRead")
    private boolean messageRead;

    @Expose
    @SerializedName(value = "text")
    private String text;

    /**
     * Holds the key of the message's type enum, not the enum itself.
     */
    @Expose
    @SerializedName(value = "type")
    private String type;

    /**
     * Defaults to android and is not touched by convertFrom, so every converted report carries
     * that value unless setDeviceType is called.
     */
    @Expose
    @SerializedName(value = "device_type")
    private String deviceType = "android";

    /**
     * Copied from getSenderId() by convertFrom; as a primitive, it reads 0 until set.
     */
    @Expose
    @SerializedName(value = "sender_id")
    private long senderId;

    @Expose
    @SerializedName(value = "snap_url")
    private String snapUrl;

    @Expose
    @SerializedName(value = "snap_id")
    private String snapId;

    @Expose
    @SerializedName(value = "giphy_id")
    private String giphyId;

    @Expose
    @SerializedName(value = "giphy_url")
    private String giphyUrl;

    /**
     * The giphy size fields are primitives, so reports for other message kinds carry 0 for both.
     */
    @Expose
    @SerializedName(value = "giphy_height")
    private long giphyHeight;

    @Expose
    @SerializedName(value = "giphy_width")
    private long giphyWidth;

    @Expose
    @SerializedName(value = "sticker_id")
    private String stickerId;

    @Expose
    @SerializedName(value = "video_url")
    private String videoUrl;

    @Expose
    @SerializedName(value = "video_id")
    private String videoId;

    /**
     * getType() and getSentDate() are dereferenced, so a null from either throws
     * NullPointerException. Example: a GiphyMessageEntity passes only the giphy check and gets its
     * id, URL, height and width, while the text, snap, sticker and video fields stay null.
     */
    public static ReportMessageEntity convertFrom(MessageDataModel messageDataModel) {
        // Starts from a fresh instance, so the fields for kinds the message is not keep their
        // defaults.
        ReportMessageEntity reportMessageEntity = new ReportMessageEntity();

        reportMessageEntity.setType(messageDataModel.getType().getKey());
        reportMessageEntity.setSentDate(messageDataModel.getSentDate().getTime());
        reportMessageEntity.setSenderId(messageDataModel.getSenderId());
        reportMessageEntity.setHidden(messageDataModel.getHidden());
        reportMessageEntity.setExpiring(messageDataModel.isExpiring());
        reportMessageEntity.setMessageRead(messageDataModel.isMessageRead());

        // The checks are independent ifs, not an else-if chain, so a message that matched more
        // than one kind would get the fields of each.
        if (messageDataModel instanceof TextMessageEntity) {
            reportMessageEntity.setText(((TextMessageEntity) messageDataModel).getText());
        }

        if (messageDataModel instanceof VideoMessageEntity) {
            // getVideoId() is converted with toString(), so a video message with a null id throws
            // NullPointerException here.
            reportMessageEntity.setVideoId(((VideoMessageEntity) messageDataModel).getVideoId().toString());
            reportMessageEntity.setVideoUrl(((VideoMessageEntity) messageDataModel).getVideoUrl());
        }

        if (messageDataModel instanceof SnapMessageEntity) {
            // String.valueOf turns the snap id into text, whatever its declared type.
            reportMessageEntity.setSnapId(String.valueOf(((SnapMessageEntity) messageDataModel).getSnapId()));
            reportMessageEntity.setSnapUrl(((SnapMessageEntity) messageDataModel).getSnapUrl());
        }

        if (messageDataModel instanceof GiphyMessageEntity) {
            reportMessageEntity.setGiphyId(String.valueOf(((GiphyMessageEntity) messageDataModel).getGiphyId()));
            reportMessageEntity.setGiphyUrl(((GiphyMessageEntity) messageDataModel).getGiphyUrl());
            reportMessageEntity.setGiphyHeight(((GiphyMessageEntity) messageDataModel).getGiphyHeight());
            reportMessageEntity.setGiphyWidth(((GiphyMessageEntity) messageDataModel).getGiphyWidth());
        }

        if (messageDataModel instanceof StickerMessageEntity) {
            // The sticker id sent is the key of the message's sticker type.
            reportMessageEntity.setStickerId(((StickerMessageEntity) messageDataModel).getStickerType().getKey());
        }

        // Expiring photos reuse the snap_id and snap_url fields. Because this check runs after the
        // snap check, its values would be the ones kept if a message matched both.
        if (messageDataModel instanceof ExpiringPhotoEntity) {
            reportMessageEntity.setSnapId(String.valueOf(((ExpiringPhotoEntity) messageDataModel).getSnapId()));
            reportMessageEntity.setSnapUrl(((ExpiringPhotoEntity) messageDataModel).getSnapUrl());
        }

        return reportMessageEntity;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public long getGiphyHeight() {
        return giphyHeight;
    }

    public String getGiphyId() {
        return giphyId;
    }

    public String getGiphyUrl() {
        return giphyUrl;
    }

    public long getGiphyWidth() {
        return giphyWidth;
    }

    public String getName() {
        return name;
    }

    public long getSenderId() {
        return senderId;
    }

    public Long getSentDate() {
        return sentDate;
    }

    public String getSnapId() {
        return snapId;
    }

    public String getSnapUrl() {
        return snapUrl;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isExpiring() {
        return expiring;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isMessageRead() {
        return messageRead;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setExpiring(boolean expiring) {
        this.expiring = expiring;
    }

    public void setGiphyHeight(long giphyHeight) {
        this.giphyHeight = giphyHeight;
    }

    public void setGiphyId(String giphyId) {
        this.giphyId = giphyId;
    }

    public void setGiphyUrl(String giphyUrl) {
        this.giphyUrl = giphyUrl;
    }

    public void setGiphyWidth(long giphyWidth) {
        this.giphyWidth = giphyWidth;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setMessageRead(boolean messageRead) {
        this.messageRead = messageRead;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSentDate(Long sentDate) {
        this.sentDate = sentDate;
    }

    public void setSnapId(String snapId) {
        this.snapId = snapId;
    }

    public void setSnapUrl(String snapUrl) {
        this.snapUrl = snapUrl;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Lists every field except deviceType, and puts the string fields in quotes.
     */
    @Override
    @NonNull
    public String toString() {
        return "ReportMessageEntity{" +
                "expiring=" + expiring +
                ", hidden=" + hidden +
                ", name='" + name + '\'' +
                ", sentDate=" + sentDate +
                ", messageRead=" + messageRead +
                ", text='" + text + '\'' +
                ", type='" + type + '\'' +
                ", senderId=" + senderId +
                ", snapUrl='" + snapUrl + '\'' +
                ", snapId='" + snapId + '\'' +
                ", giphyId='" + giphyId + '\'' +
                ", giphyUrl='" + giphyUrl + '\'' +
                ", giphyHeight=" + giphyHeight +
                ", giphyWidth=" + giphyWidth +
                ", stickerId='" + stickerId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
