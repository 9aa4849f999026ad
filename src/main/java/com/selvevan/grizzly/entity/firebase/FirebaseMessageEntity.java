/*
 * Flattens a message model into one object whose fields can be written to the Firebase database,
 * with one group of fields per message kind. The constructor first copies the data every kind
 * shares from MessageDataModel. It then picks a branch by the model's runtime class and fills only
 * that kind's fields, leaving every other boxed field null. The sent date is never copied: it is
 * replaced by the server timestamp placeholder. The getters and setters expose each field under
 * the same name as the field, and the result is held as the message inside
 * FirebaseMessageTriggerEntity.
 */
package com.selvevan.grizzly.entity.firebase;

import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.GrrrrMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.entity.messaging.message.RatingMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;

import java.util.Map;

import com.google.firebase.database.ServerValue;

import com.google.firebase.database.PropertyName;

/**
 * Boxed fields stay null unless the matching branch sets them, while the three primitive booleans
 * always carry a value, false when unset.
 */
public class FirebaseMessageEntity
{
    private String type;

    private Long sender_id;

    /**
     * Holds the source model's key from getKey, not a display name.
     */
    private String name;

    /**
     * Held as a map of strings rather than a date, so the value copied from ServerValue.TIMESTAMP is what is sent,
     * not a client clock reading.
     */
    private Map<String, String> sent_date;

    private boolean hidden;

    //TEXT
    private String text;

    //LOCATION
    private Double latitude;
    private Double longitude;

    //EXPIRING
    private Long expiring_id;
    private String expiring_url;
    /**
     * Both flags are copied for every message kind, unlike expiring_id and expiring_url, which
     * only one snap case fills.
     */
    private boolean expiring;
    private boolean isMessageRead;

    //SNAP
    private String snap_url;
    private Long snap_id;
    /**
     * "private" is a Java keyword, so the field is named mPrivate and the annotation gives the
     * stored name; only the snap branch sets it.
     */
    @PropertyName("private")
    private Boolean mPrivate;

    //VIDEO
    private String video_url;
    private Long video_id;

    //GIPHY
    private String giphy_id;
    private String giphy_url;
    private Long giphy_width;
    private Long giphy_height;

    //SYSTEM
    private String system_message_type;

    //STICKER
    private String sticker_id;

    //EMOJI
    private String textMessage;

    /**
     * The instanceof chain is order-sensitive: the first matching branch wins, so a model that is
     * also an instance of an earlier-listed class never reaches a later branch. A model of no
     * listed class, like a rating or grrrr model, keeps only the common fields.
     */
    public FirebaseMessageEntity(MessageDataModel messageEntity)
    {
        // The type is stored as its string key, so a model with a null type throws a
        // NullPointerException here.
        this.type = messageEntity.getType().getKey();
        this.sender_id = messageEntity.getSenderId();
        this.name = messageEntity.getKey();
        // Every message gets the same ServerValue.TIMESTAMP value; the source entity's sent date is never copied
        // here.
        this.sent_date = ServerValue.TIMESTAMP;
        this.hidden = messageEntity.getHidden();
        this.expiring = messageEntity.isExpiring();
        this.isMessageRead = messageEntity.isMessageRead();

        if (messageEntity instanceof TextMessageEntity)
        {
            this.text = ((TextMessageEntity)messageEntity).getText();
        }
        else if (messageEntity instanceof LocationMessageEntity)
        {
            LocationMessageEntity locationMessageEntity = (LocationMessageEntity)messageEntity;

            this.latitude = locationMessageEntity.getLatitude();
            this.longitude = locationMessageEntity.getLongitude();
        }
        else if (messageEntity instanceof SnapMessageEntity)
        {
            SnapMessageEntity snapMessageEntity = (SnapMessageEntity)messageEntity;

            // A snap model of type EXPIRING stores its id and url in expiring_id and expiring_url,
            // and any other type, such as SNAP, uses snap_id and snap_url, so exactly one of the
            // two pairs is filled.
            if (messageEntity.getType() == MessageDataModel.MessageType.EXPIRING)
            {
                this.expiring_id = snapMessageEntity.getSnapId();
                this.expiring_url = snapMessageEntity.getSnapUrl();
            }
            else
            {
                this.snap_id = snapMessageEntity.getSnapId();
                this.snap_url = snapMessageEntity.getSnapUrl();
            }

            // Copied for both snap cases; every other kind leaves private null.
            this.mPrivate = snapMessageEntity.getPrivate();
        }
        else if (messageEntity instanceof ExpiringPhotoEntity)
        {
            ExpiringPhotoEntity expiringPhotoEntity = (ExpiringPhotoEntity)messageEntity;

            // Expiring photo models write to the snap pair, not the expiring pair, and leave
            // private null.
            this.snap_id = expiringPhotoEntity.getSnapId();
            this.snap_url = expiringPhotoEntity.getSnapUrl();
        }
        else if (messageEntity instanceof VideoMessageEntity)
        {
            VideoMessageEntity videoMessageEntity = (VideoMessageEntity)messageEntity;

            this.video_url = videoMessageEntity.getVideoUrl();
            this.video_id = videoMessageEntity.getVideoId();
        }
        else if (messageEntity instanceof GiphyMessageEntity)
        {
            GiphyMessageEntity giphyMessageEntity = (GiphyMessageEntity)messageEntity;

            this.giphy_id = giphyMessageEntity.getGiphyId();
            this.giphy_url = giphyMessageEntity.getGiphyUrl();
            this.giphy_width = giphyMessageEntity.getGiphyWidth();
            this.giphy_height = giphyMessageEntity.getGiphyHeight();
        }
        else if (messageEntity instanceof SystemMessageEntity)
        {
            SystemMessageEntity systemMessageEntity = (SystemMessageEntity)messageEntity;

            // Stores the system type's string key; a null system type throws a
            // NullPointerException.
            this.system_message_type = systemMessageEntity.getSystemType().getKey();
        }
        else if (messageEntity instanceof StickerMessageEntity)
        {
            StickerMessageEntity stickerMessageEntity = (StickerMessageEntity)messageEntity;

            this.sticker_id = stickerMessageEntity.getStickerType().getKey();
        }
        else if (messageEntity instanceof EmoticonMessageEntity)
        {
            EmoticonMessageEntity emoticonMessageEntity = (EmoticonMessageEntity)messageEntity;
            // Emoticons reuse sticker_id for their type key, and this is the only branch that
            // fills textMessage.
            this.sticker_id = emoticonMessageEntity.getEmoticonType().getKey();
            this.textMessage = emoticonMessageEntity.getEmoticonType().getMessageText();
        }
        else if (messageEntity instanceof RatingMessageEntity)
        {
            // rating messages carry no extra fields
        }
        else if (messageEntity instanceof GrrrrMessageEntity)
        {
            // grrrr messages carry no extra fields
        }
    }

    public Long getExpiring_id()
    {
        return this.expiring_id;
    }

    public String getExpiring_url()
    {
        return this.expiring_url;
    }

    public Long getGiphy_height()
    {
        return this.giphy_height;
    }

    public String getGiphy_id()
    {
        return this.giphy_id;
    }

    public String getGiphy_url()
    {
        return this.giphy_url;
    }

    public Long getGiphy_width()
    {
        return this.giphy_width;
    }

    public boolean getHidden()
    {
        return this.hidden;
    }

    public Double getLatitude()
    {
        return this.latitude;
    }

    public Double getLongitude()
    {
        return this.longitude;
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * Under bean naming this getter yields the property name "private", matching the annotation on
     * the field.
     */
    public Boolean getPrivate()
    {
        return mPrivate;
    }

    public Long getSender_id()
    {
        return this.sender_id;
    }

    /**
     * Right after construction this returns the ServerValue.TIMESTAMP map itself, not a date.
     */
    public Map<String, String> getSent_date()
    {
        return this.sent_date;
    }

    public Long getSnap_id()
    {
        return this.snap_id;
    }

    public String getSnap_url()
    {
        return this.snap_url;
    }

    public String getSticker_id()
    {
        return this.sticker_id;
    }

    public String getSystem_message_type()
    {
        return this.system_message_type;
    }

    public String getText()
    {
        return this.text;
    }

    public String getTextMessage()
    {
        return textMessage;
    }

    public String getType()
    {
        return this.type;
    }

    public Long getVideo_id()
    {
        return this.video_id;
    }

    public String getVideo_url()
    {
        return this.video_url;
    }

    public boolean isExpiring()
    {
        return this.expiring;
    }

    /**
     * Under bean naming this getter yields the property messageRead, although the field is named
     * isMessageRead.
     */
    public boolean isMessageRead()
    {
        return this.isMessageRead;
    }

    public void setExpiring(boolean expiring)
    {
        this.expiring = expiring;
    }

    public void setExpiring_id(Long expiringid)
    {
        this.expiring_id = expiringid;
    }

    public void setExpiring_url(String expiringurl)
    {
        this.expiring_url = expiringurl;
    }

    public void setGiphy_height(Long giphy_height)
    {
        this.giphy_height = giphy_height;
    }

    public void setGiphy_id(String giphy_id)
    {
        this.giphy_id = giphy_id;
    }

    public void setGiphy_url(String giphy_url)
    {
        this.giphy_url = giphy_url;
    }

    public void setGiphy_width(Long giphy_width)
    {
        this.giphy_width = giphy_width;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    public void setMessageRead(boolean messageRead)
    {
        isMessageRead = messageRead;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPrivate(Boolean aPrivate)
    {
        mPrivate = aPrivate;
    }

    public void setSender_id(Long sender_id)
    {
        this.sender_id = sender_id;
    }

    /**
     * Replaces the timestamp placeholder; whatever map is set here is what gets sent as the sent
     * date.
     */
    public void setSent_date(Map<String, String> sent_date)
    {
        this.sent_date = sent_date;
    }

    public void setSnap_id(Long snap_id)
    {
        this.snap_id = snap_id;
    }

    public void setSnap_url(String snap_url)
    {
        this.snap_url = snap_url;
    }

    public void setSticker_id(String sticker_id)
    {
        this.sticker_id = sticker_id;
    }

    public void setSystem_message_type(String system_message_type)
    {
        this.system_message_type = system_message_type;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setTextMessage(String textMessage)
    {
        this.textMessage = textMessage;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setVideo_id(Long video_id)
    {
        this.video_id = video_id;
    }

    public void setVideo_url(String video_url)
    {
        this.video_url = video_url;
    }
}
