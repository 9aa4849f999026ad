/*
 * Holds one row of the conversation list: the other user, the last message, the receipt text and
 * time, unread, favorite and hidden flags, and an unread count. The display getters turn this
 * state into list text: a relative timestamp, the other user's name, and a one-line preview of the
 * last message chosen by its type and by whether the current user sent it. Preview text comes from
 * app string resources, and the sender check reads the current user from AppContainer. Both
 * therefore need the application instance and a current user to be set before these getters are
 * called.
 */
package com.selvevan.grizzly.entity.messaging;

import android.text.format.DateUtils;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.firebase.FirebaseUser;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.ExpiringPhotoEntity;
import com.selvevan.grizzly.entity.messaging.message.GiphyMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.GrrrrMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.LocationMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.entity.messaging.message.RatingMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.RequestInfoMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SnapMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.SystemMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.TextMessageEntity;
import com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity;

import java.util.Date;

import location.AppContainer;

public class ConversationEntity {

    private boolean mUnread;
    private FirebaseUser mOtherUser;
    /**
     * Every display getter below reads this; null makes them return an empty string or false.
     */
    private MessageDataModel mLastMessage;
    private String mReceipt;
    /**
     * Milliseconds since the epoch, as getReceiptDateDate passes it straight to Date;
     * Integer.MIN_VALUE means no receipt date.
     */
    private long mReceiptDate;
    private String mUnreadReceipt;
    private boolean mFavorite;
    private boolean mHidden;
    /**
     * Stored apart from mUnread, and nothing in this class keeps the count and the flag in step.
     */
    private long unreadMessageCount;

    public ConversationEntity() {
        // Integer.MIN_VALUE marks a receipt date that is not set
        mReceiptDate = Integer.MIN_VALUE;
    }

    /**
     * Shallow copy, so the other user and last message objects are shared with the source and a
     * change made through one conversation shows in the other. A null source leaves every field at
     * its Java default, so mReceiptDate becomes 0 and not the Integer.MIN_VALUE marker that the
     * no-argument constructor sets.
     */
    public ConversationEntity(ConversationEntity conversation) {
        if (conversation != null) {
            this.mUnread = conversation.isUnread();
            this.mOtherUser = conversation.getOtherUser();
            this.mLastMessage = conversation.getLastMessage();
            this.mReceipt = conversation.getReceipt();
            this.mReceiptDate = conversation.getReceiptDate();
            this.mUnreadReceipt = conversation.getUnreadReceipt();
            this.mFavorite = conversation.isFavorite();
            this.mHidden = conversation.isHidden();
            this.unreadMessageCount = conversation.unreadMessageCount;
        }
    }

    /**
     * The parameters put receiptDate before receipt, unlike the field order, so positional callers
     * must follow this signature.
     */
    public ConversationEntity(boolean unread, FirebaseUser otherUser, MessageDataModel lastMessage, long receiptDate, String receipt, String unreadReceipt, boolean favorite, boolean hidden, long unreadMessageCount) {
        mUnread = unread;
        mOtherUser = otherUser;
        mLastMessage = lastMessage;
        mReceipt = receipt;
        mReceiptDate = receiptDate;
        mUnreadReceipt = unreadReceipt;
        mFavorite = favorite;
        mHidden = hidden;
        this.unreadMessageCount = unreadMessageCount;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public FirebaseUser getOtherUser() {
        return mOtherUser;
    }

    public MessageDataModel getLastMessage() {
        return mLastMessage;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public void setFavorite(boolean favorite) {
        this.mFavorite = favorite;
    }

    public long getReceiptDate() {
        return mReceiptDate;
    }

    public String getReceipt() {
        return mReceipt;
    }

    public String getUnreadReceipt() {
        return mUnreadReceipt;
    }

    public boolean isHidden() {
        return mHidden;
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    public void setReceiptDate(long receiptDate) {
        this.mReceiptDate = receiptDate;
    }

    public void setUnread(boolean unread) {
        this.mUnread = unread;
    }

    public void setOtherUser(FirebaseUser otherUser) {
        this.mOtherUser = otherUser;
    }

    public void setLastMessage(MessageDataModel lastMessage) {
        this.mLastMessage = lastMessage;
    }

    public void setReceipt(String receipt) {
        this.mReceipt = receipt;
    }

    public void setUnreadReceipt(String unreadReceipt) {
        this.mUnreadReceipt = unreadReceipt;
    }

    /**
     * Walks from the user to the photo to the square value and returns null as soon as any link is
     * missing, instead of throwing.
     */
    public String getOtherUserPhotoUrl() {
        if (getOtherUser() != null && getOtherUser().getUserPhoto() != null && getOtherUser().getUserPhoto().getSquare() != null) {
            return getOtherUser().getUserPhoto().getSquare();
        } else {
            return null;
        }
    }

    /**
     * Turns the stored milliseconds into a Date, or gives null for the unset marker. For example,
     * 0 gives the epoch Date, while Integer.MIN_VALUE, widened to the long -2147483648, gives
     * null.
     */
    public Date getReceiptDateDate()
    {
        if(mReceiptDate != Integer.MIN_VALUE)
        {
            return new Date(mReceiptDate);
        }
        else
        {
            return null;
        }
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(long unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Always returns null, whatever the last message is.
     */
    public EmoticonMessageEntity getEmoticonMessage() {
        return null;
    }

    /**
     * Returns an empty string when there is no last message or it has no sent date. Otherwise the
     * sent time is shown relative to the current time with a minimum resolution of 0 ms, so a
     * message sent five minutes earlier reads as relative text such as 5 minutes ago, in the
     * device locale.
     */
    public String getDisplayTimestamp() {
        if(getLastMessage() == null || getLastMessage().getSentDate() == null) {
            return "";
        } else {
            return DateUtils.getRelativeTimeSpanString(getLastMessage().getSentDate().getTime(), new Date().getTime(), 0).toString();
        }
    }

    /**
     * True only when the sent time of the last message falls on the current day as
     * DateUtils.isToday judges it, in the device time zone; a missing message or sent date gives
     * false.
     */
    public boolean isTodaysConversation() {
        MessageDataModel message = getLastMessage();

        if(message != null && message.getSentDate() != null) {
            return DateUtils.isToday(message.getSentDate().getTime());
        } else {
            return false;
        }
    }

    /**
     * A missing other user gives an empty string, which the preview strings below then insert as
     * the name.
     */
    public String getDisplayOtherUserName() {
        if(getOtherUser() != null) {
            return getOtherUser().getDisplayName();
        } else {
            return "";
        }
    }

    /**
     * Builds the preview text for the last message. A null message gives an empty string, and a
     * hidden message takes priority over its type. Otherwise the instanceof chain runs from top to
     * bottom and the first match wins, so a type that extends another listed type must sit above
     * it. Most branches compare the sender id with the current user's id to pick the sent or the
     * received wording.
     */
    public String getDisplayLastMessage() {
        if (getLastMessage() == null) {
            return "";
        }

        if (getLastMessage().getHidden())
        {
            // Needs AppContainer to hold a current user; the same comparison appears in every
            // branch below that tells sent from received.
            if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId())
            {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_HIDDEN_MESSAGE_SENT);
            }
            else
            {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_HIDDEN_MESSAGE_RECEIVED);
            }
        }

        // A text message shows its own text as the preview, with no resource string.
        if (getLastMessage() instanceof TextMessageEntity) {
            return ((TextMessageEntity)getLastMessage()).getText();
        } else if (getLastMessage() instanceof SystemMessageEntity) {
            // Only the two private photo access types get their own wording, and the received form
            // puts the other user's name into the string. Any other system type falls through to
            // the generic system line, which carries the app name.
            if (((SystemMessageEntity) getLastMessage()).getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED) {
                if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_PRIVATE_PHOTOS_ACCESS_GRANTED_SENT);
                } else {
                    return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_PRIVATE_PHOTOS_ACCESS_GRANTED_RECEIVED, getDisplayOtherUserName());
                }
            } else if (((SystemMessageEntity) getLastMessage()).getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED) {
                if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                    return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_PRIVATE_PHOTOS_ACCESS_REVOKED_SENT);
                } else {
                    return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_PRIVATE_PHOTOS_ACCESS_REVOKED_RECEIVED, getDisplayOtherUserName());
                }
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_SYSTEM_MESSAGE_RECEIVED, GrizzlyApplication.getInstance().getString(R.string.APP_NAME));
            }
        } else if (getLastMessage() instanceof LocationMessageEntity) {
            // Location, snap, video and GIF messages each have a sent string and a received string
            // and no other arguments.
            if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_LOCATION_SENT);
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_LOCATION_RECEIVED);
            }
        } else if (getLastMessage() instanceof RatingMessageEntity) {
            // Ratings use the received wording no matter who sent them.
            return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_RATING_RECEIVED);
        } else if (getLastMessage() instanceof SnapMessageEntity) {
            if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_SNAP_SENT);
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_SNAP_RECEIVED);
            }
        } else if (getLastMessage() instanceof VideoMessageEntity) {
            if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_VIDEO_SENT);
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_VIDEO_RECEIVED);
            }
        } else if (getLastMessage() instanceof GiphyMessageEntity) {
            if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_GIF_SENT);
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_GIF_RECEIVED);
            }
        } else if (getLastMessage() instanceof GrrrrMessageEntity) {
            // Grrrr messages also ignore the sender and share their string with the emoticon
            // branch below.
            return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_GRIZZLY_HEADS_RECEIVED);
        } else if (getLastMessage() instanceof RequestInfoMessageEntity) {
            if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                // Uses getDisplayOtherUserName(), so a null other user gives an empty name.
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_REQUEST_INFO_SENT, getDisplayOtherUserName());
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_REQUEST_INFO_RECEIVED, getDisplayOtherUserName());
            }
        } else if (getLastMessage() instanceof StickerMessageEntity) {
            if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_STICKER_SENT);
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_STICKER_RECEIVED);
            }
        } else if (getLastMessage() instanceof ExpiringPhotoEntity) {
            // Expiring photos are checked after stickers, so the order matters only if one of
            // these types extends the other.
            if (getLastMessage().getSenderId() == AppContainer.getInstance().getCurrentUser().getId()) {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_EXPIRING_PHOTO_SENT);
            } else {
                return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_EXPIRING_PHOTO_RECEIVED);
            }
        } else if (getLastMessage() instanceof EmoticonMessageEntity) {
            return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_GRIZZLY_HEADS_RECEIVED);
        } else {
            // Any type not matched above gets the generic system line with the app name.
            return GrizzlyApplication.getInstance().getString(R.string.ENTITY_CONVERSATION_SYSTEM_MESSAGE_RECEIVED, GrizzlyApplication.getInstance().getString(R.string.APP_NAME));
        }
    }
}
