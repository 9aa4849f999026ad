/*
 * Builds the envelope sent with a message: the flattened message, sender and receiver ids, a
 * signature, and the sending device's platform, locale and GMT offset. Device and type start as
 * fixed strings, and locale and offset are read when the object is built. The constructor then
 * fills the rest, treating Long.MAX_VALUE as "no id". Getters and setters expose the fields for
 * serialization.
 */
package com.selvevan.grizzly.entity.firebase;

import app.TimeZoneUtils;

import java.util.Locale;

import com.google.firebase.database.PropertyName;

public class FirebaseMessageTriggerEntity{

    private FirebaseMessageEntity message;
    private String device = "android";
    /**
     * Field initializers run before the constructor body, so locale and offset reflect the device
     * settings when the object is built, not when it is sent.
     */
    private String locale = Locale.getDefault().toString();
    @PropertyName("gmt_offset")
    private String gmt_offset = String.valueOf(TimeZoneUtils.getGmtOffset());
    private String sig;
    private String type = "message";
    private Long sender_id;
    private Long receiver_id;
    /**
     * Final, so only the constructor can set it; the annotation supplies the keyword name
     * "private".
     */
    @PropertyName("private")
    private final Boolean mPrivate;
    private long unreadMessageCount;
    private Boolean doNotUpdateConversation;

    public FirebaseMessageTriggerEntity(Long senderId,
                                        Long receiverId,
                                        FirebaseMessageEntity firebaseMessageEntity,
                                        String hmacSig,
                                        Boolean aPrivate,
                                        long unreadMessageCount,
                                        boolean doNotUpdateConversation)
    {
        this.message = firebaseMessageEntity;
        // The signature is stored exactly as passed and is not computed or checked here.
        this.sig = hmacSig;

        // Long.MAX_VALUE marks an absent id and leaves the field null. The comparison unboxes the
        // argument, so passing a null id throws a NullPointerException instead.
        if (senderId != Long.MAX_VALUE)
        {
            this.sender_id = senderId;
        }

        if (receiverId != Long.MAX_VALUE)
        {
            this.receiver_id = receiverId;
        }

        this.mPrivate = aPrivate;
        this.unreadMessageCount = unreadMessageCount;
        // The primitive argument is boxed, so this is never null after construction, though the
        // setter can later set it to null.
        this.doNotUpdateConversation = doNotUpdateConversation;
    }

    public String getDevice()
    {
        return this.device;
    }

    public Boolean getDoNotUpdateConversation()
    {
        return this.doNotUpdateConversation;
    }

    public String getGmt_offset()
    {
        return this.gmt_offset;
    }

    public String getLocale()
    {
        return this.locale;
    }

    public FirebaseMessageEntity getMessage()
    {
        return this.message;
    }

    public Boolean getPrivate()
    {
        return this.mPrivate;
    }

    public Long getReceiver_id()
    {
        return this.receiver_id;
    }

    public Long getSender_id()
    {
        return this.sender_id;
    }

    public String getSig()
    {
        return this.sig;
    }

    public String getType()
    {
        return this.type;
    }

    public long getUnreadMessageCount()
    {
        return this.unreadMessageCount;
    }

    public void setDoNotUpdateConversation(Boolean doNotUpdateConversation)
    {
        this.doNotUpdateConversation = doNotUpdateConversation;
    }

    public void setMessage(FirebaseMessageEntity message)
    {
        this.message = message;
    }

    public Boolean setPrivate()
    {
        return mPrivate;
    }

    public void setReceiver_id(Long reciver_id)
    {
        this.receiver_id = reciver_id;
    }

    public void setSender_id(Long sender_id)
    {
        this.sender_id = sender_id;
    }

    public void setSig(String sig)
    {
        this.sig = sig;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUnreadMessageCount(long unreadMessageCount)
    {
        this.unreadMessageCount = unreadMessageCount;
    }
}
