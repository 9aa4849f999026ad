/*
 * Turns Firebase push messages into app state changes and system notifications. onMessageReceived
 * reads the "message", "sender" and "type" entries of the data payload. It drops everything while
 * a migration is active or no user is logged in, then dispatches on the type. Chat messages first
 * update cached private-photo access, then show a notification in the background or post an
 * EventBus ConversationUpdate in the foreground. Premium sets a preference flag, while
 * verification and unseen-visitor payloads get their own notifications. Each show method decodes
 * the launcher icon, builds a TaskStackBuilder PendingIntent, creates its channel and then posts.
 */
package com.selvevan.grizzly.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.MainActivity;
import com.selvevan.grizzly.activity.MyProfileActivity;
import com.selvevan.grizzly.activity.migrate_status.MigrateStatusActivity;
import com.selvevan.grizzly.broadcast.QuickReplyBroadcastReceiver;
import com.selvevan.grizzly.entity.UnseenEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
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
import com.selvevan.grizzly.enums.MainNavigationEnum;

import java.util.Date;

import location.AppContainer;
import location.AppForegroundState;
import location.Logger;

import messaging.EntityJsonParser;
import messaging.NotificationChannelHelper;

import org.json.JSONObject;

import cache.EncounterCache;

import event.ConversationUpdate;
import org.greenrobot.eventbus.EventBus;

public class FcmHandler extends FirebaseMessagingService {

    /**
     * Written by showChatNotification with the sender of the latest chat notification. Being
     * public static, the value is shared across the process.
     */
    public static EncounterUserEntity lastChatUser;
    /**
     * Set to MESSAGE together with lastChatUser and passed into the chat intent.
     */
    public static NotificationType pendingNotificationType;

    /**
     * Only system messages change state. The access-granted and access-revoked types set or clear
     * the cached private-photo flag for the sender's id, and any other message leaves the cache
     * unchanged. onMessageReceived calls this before showMessageNotification, so the cache is
     * updated even when no notification appears.
     */
    private void updatePrivatePhotosAccess(MessageDataModel entity, EncounterUserEntity encounterUser) {
        if (entity == null || encounterUser == null) {
            return;
        }

        if (!(entity instanceof SystemMessageEntity)) {
            return;
        }

        SystemMessageEntity systemMessageEntity = (SystemMessageEntity) entity;

        if (systemMessageEntity.getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED) {
            //unlock private photos
            EncounterCache.setPrivatePhotosAccess(encounterUser.getId(), true);
        } else if (systemMessageEntity.getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED) {
            //lock private photos
            EncounterCache.setPrivatePhotosAccess(encounterUser.getId(), false);
        }
    }

    /**
     * Chooses preview text by message subtype, then routes it by foreground state. The text stays
     * null for unrecognised subtypes, for system messages other than the two access types, and for
     * Grrrr messages when the user is not premium. In those cases nothing is shown or posted. Any
     * exception is logged as a warning and swallowed.
     */
    private void showMessageNotification(Context context, MessageDataModel entity, EncounterUserEntity encounterUser) {
        if (entity == null || encounterUser == null) {
            return;
        }

        try {
            Date data = entity.getSentDate();

            String text = null;
            if (entity instanceof TextMessageEntity) {
                TextMessageEntity textEntity = (TextMessageEntity) entity;
                text = context.getResources().getString(R.string.k0103);
                // The real message body replaces the generic k0103 text only for premium users or
                // when message preview is enabled.
                if (AppContainer.getInstance().getUserPreferences().isPremium() || AppForegroundState.getInstance().isMessagePreviewEnabled()) {
                    text = textEntity.getText();
                }
            } else if (entity instanceof SnapMessageEntity) {
                text = context.getResources().getString(R.string.k0100);
            } else if (entity instanceof VideoMessageEntity) {
                text = context.getResources().getString(R.string.k0102);
            } else if (entity instanceof LocationMessageEntity) {
                text = context.getResources().getString(R.string.k00fe);
            } else if (entity instanceof RatingMessageEntity) {
                text = context.getResources().getString(R.string.k00ff);
            } else if (entity instanceof GiphyMessageEntity) {
                text = context.getResources().getString(R.string.k00fd);
            } else if (entity instanceof SystemMessageEntity) {
                SystemMessageEntity systemMessageEntity = (SystemMessageEntity) entity;
                if (systemMessageEntity.getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_GRANTED) {
                    text = context.getString(R.string.msg_private_photos_access_granted, encounterUser.getDisplayName());
                } else if (systemMessageEntity.getSystemType() == SystemMessageEntity.SystemMessageType.PRIVATE_PHOTOS_ACCESS_REVOKED) {
                    text = context.getString(R.string.msg_private_photos_access_revoked, encounterUser.getDisplayName());
                }
            } else if (entity instanceof GrrrrMessageEntity) {
                if (AppContainer.getInstance().getUserPreferences().isPremium()) {
                    text = context.getResources().getString(R.string.k08e3);
                }
            } else if (entity instanceof RequestInfoMessageEntity) {
                text = context.getResources().getString(R.string.request_info_notification, encounterUser.getDisplayName());
            } else if (entity instanceof StickerMessageEntity) {
                text = context.getResources().getString(R.string.sticker_message_notification_preview);
            } else if (entity instanceof EmoticonMessageEntity) {
                EmoticonMessageEntity emoticonEntity = (EmoticonMessageEntity) entity;
                // The emoticon type supplies its own string resource id.
                text = context.getResources().getString(emoticonEntity.getEmoticonType().getSelfMessageId());
            } else if (entity instanceof ExpiringPhotoEntity) {
                text = context.getResources().getString(R.string.secret_photo_message_notification_preview);
            }

            if (text != null) {
                // In the background the user gets a system notification. In the foreground the
                // event lets open screens update instead.
                if (AppForegroundState.getInstance().isInBackground()) {
                    showChatNotification(context, text, data, encounterUser);
                } else {
                    EventBus.getDefault().post(
                            new ConversationUpdate(
                                    text,
                                    encounterUser
                            )
                    );
                }
            }
        } catch (Exception e) {
            Logger.logWarning(e.toString());
        }
    }

    /**
     * Only flips the stored premium flag; no notification is shown.
     */
    private void onPremiumNotification() {
        AppContainer.getInstance().getUserPreferences().setPremium(true);
    }

    /**
     * Reads sent_date as epoch milliseconds and status, falling back to the current time when
     * sent_date is missing or null. A parse failure is logged and leaves the defaults, and a null
     * status then shows nothing. Only "approved" or "rejected", in any case, produce a
     * notification, and any other status is ignored.
     */
    private void handleVerificationMessage(Context context, String messageJson) {
        Date data = new Date();
        String status = null;

        try {
            JSONObject jsonObject = new JSONObject(messageJson);
            if (jsonObject.has("sent_date") && !jsonObject.isNull("sent_date")) {
                long dataLong = jsonObject.optLong("sent_date");
                data = new Date(dataLong);
            }
            if (jsonObject.has("status") && !jsonObject.isNull("status")) {
                status = jsonObject.optString("status");
            }
        } catch (Exception e) {
            Logger.logWarning(e.toString());
        }

        if (status != null && status.toLowerCase().equals("approved")) {
            showVerificationNotification(context, context.getResources().getString(R.string.msg_photo_verification_approved), data);
        } else if (status != null && status.toLowerCase().equals("rejected")) {
            showVerificationNotification(context, context.getResources().getString(R.string.msg_photo_verification_rejected), data);
        }
    }

    /**
     * Runs only in the background with a non-null entity. Notably the title comes from getmText
     * and the text from getmTitle.
     */
    private void showUnseenVisitorNotification(Context context, UnseenEntity unseenEntity) {
        if (AppForegroundState.getInstance().isInBackground() && unseenEntity != null) {

            try {
                Date data = new Date(unseenEntity.getSentDate());

                String title = unseenEntity.getmText();
                String text = unseenEntity.getmTitle();
                Logger.logDebug("notificationType : ", "Title :" + title + ", text" + text + ", Data" + data);

                showGenericNotification(context, title, data, text);
            } catch (Exception e) {
                Logger.logWarning(e.toString());
            }
        }
    }

    /**
     * Opens MainActivity when tapped. Request code 0 with FLAG_UPDATE_CURRENT reuses one pending
     * intent, and the fixed notification id 0 makes each generic notification replace the previous
     * one.
     */
    private void showGenericNotification(Context context, String title, Date sentDate, String text) {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);

        Intent intent = MainActivity.createIntent(context);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent mainPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = context.getResources().getString(R.string.default_chat_messages_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannelHelper.createChannel(channelId, context.getString(R.string.default_other_messages_notification_channel_name), notificationManager);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        if (largeIcon != null) {
            notificationBuilder.setLargeIcon(largeIcon);
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentIntent(mainPendingIntent);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        notificationBuilder.setWhen(sentDate.getTime());
        // The title serves as both the expanded text and the content text, and text goes to the
        // subtext line. No content title is set.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(title));
        notificationBuilder.setContentText(title);
        notificationBuilder.setSubText(text);

        int notificationId = 0;
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    /**
     * Records the sender in the static fields before building the chat intent that reads
     * pendingNotificationType.
     */
    private void showChatNotification(Context context, String messageText, Date sentDate, EncounterUserEntity user) {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);

        FcmHandler.lastChatUser = user;
        FcmHandler.pendingNotificationType = NotificationType.MESSAGE;
        Intent chatIntent = ChatActivity.createIntent(context, user, FcmHandler.pendingNotificationType);

        // Puts Main on the conversations tab beneath the chat on the back stack, so pressing back
        // from the chat lands on the conversation list. The extra tells Main not to run its
        // migration check.
        Intent mainIntent = MainActivity.createNavigationIntent(context, MainNavigationEnum.CONVERSATIONS);
        mainIntent.putExtra("skip_migration_check", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(mainIntent);
        stackBuilder.addNextIntent(chatIntent);
        // Using the sender id as request code keeps a separate pending intent per sender; the long
        // id is cast to int.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent((int) user.getId(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        String channelId = context.getResources().getString(R.string.default_other_messages_notification_channel_id);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        NotificationChannelHelper.createChannel(channelId, context.getString(R.string.default_chat_messages_notification_channel_name), notificationManager);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);

        if (largeIcon != null) {
            notificationBuilder.setLargeIcon(largeIcon);
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(user.getDisplayName());
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        notificationBuilder.setTicker(user.getDisplayName());
        notificationBuilder.setWhen(sentDate.getTime());
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageText));
        notificationBuilder.setContentText(messageText);
        // Maximum priority lets the notification pop up as a heads-up on older Android versions
        // that use priority rather than channel importance.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        // Create reply action
        RemoteInput remoteInput = new RemoteInput.Builder("key_text_reply")
                .setLabel(context.getString(R.string.reply))
                .build();

        // Targets the quick-reply receiver for this sender. setPackage limits delivery to this
        // app.
        Intent quickReplyIntent = QuickReplyBroadcastReceiver.createQuickReplyIntent((int) user.getId());
        quickReplyIntent.setPackage(context.getPackageName());
        PendingIntent replyPendingIntent;
        // The pending intent must be mutable so the system can add the typed reply text when the
        // action fires. From API 34 this branch drops FLAG_UPDATE_CURRENT and adds
        // FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            replyPendingIntent = PendingIntent.getBroadcast(context, (int) user.getId(), quickReplyIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
        } else {
            replyPendingIntent = PendingIntent.getBroadcast(context, (int) user.getId(), quickReplyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }

        NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(
                R.drawable.ic_chat_input_send,
                context.getString(R.string.reply),
                replyPendingIntent
        ).addRemoteInput(remoteInput).build();

        notificationBuilder.addAction(replyAction);

        // The sender id doubles as the notification id, so a new message from the same sender
        // replaces that sender's earlier notification, while different senders stack.
        notificationManager.notify((int) user.getId(), notificationBuilder.build());
    }

    /**
     * Opens the user's own profile. Request code 1 and notification id 1 make each verification
     * notification replace the previous one. A SecurityException from notify is caught and printed
     * so it does not stop message handling.
     */
    private void showVerificationNotification(Context context, String text, Date sentDate) {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);

        Intent myProfileIntent = MyProfileActivity.Companion.createIntent(context);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(myProfileIntent);
        PendingIntent myProfilePendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        String channelId = context.getResources().getString(R.string.default_profile_verification_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannelHelper.createChannel(channelId, context.getString(R.string.default_other_messages_notification_channel_name), notificationManager);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        if (largeIcon != null) {
            notificationBuilder.setLargeIcon(largeIcon);
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(context.getString(R.string.msg_photo_verification_title));
        notificationBuilder.setContentIntent(myProfilePendingIntent);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        notificationBuilder.setTicker(context.getString(R.string.msg_photo_verification_title));
        notificationBuilder.setWhen(sentDate.getTime());
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        notificationBuilder.setContentText(text);

        try {
            int notificationId = 1;
            notificationManager.notify(notificationId, notificationBuilder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // The migration check comes first, so no payload is parsed or shown while a migration is
        // active.
        super.onMessageReceived(remoteMessage);
        if (MigrateStatusActivity.isMigrationActive()) {
            return;
        }

        String messageJson = remoteMessage.getData().get("message");
        String userJson = remoteMessage.getData().get("sender");
        String notificationType = remoteMessage.getData().get("type");

        Logger.logDebug("messageJson: " + messageJson);
        Logger.logDebug("userJson: " + userJson);
        Logger.logDebug("notificationType: " + notificationType + ", userJson" + userJson);

        // Payloads are logged before this check, then ignored when logged out or when the type is
        // absent.
        if (!AppContainer.getInstance().isLoggedIn() || notificationType == null) {
            return;
        }

        // Compares against NotificationType.toString, which returns the wire key, so a "msg" type
        // matches MESSAGE. Types matching no branch are ignored.
        if (notificationType.equalsIgnoreCase(NotificationType.MESSAGE.toString())) {
            MessageDataModel  messageEntity = EntityJsonParser.parseMessage(messageJson);
            EncounterUserEntity userEntity = EntityJsonParser.parseEncounterUser(userJson);
            updatePrivatePhotosAccess(messageEntity, userEntity);
            showMessageNotification(this, messageEntity, userEntity);
        } else if (notificationType.equalsIgnoreCase(NotificationType.PREMIUM.toString())) {
            onPremiumNotification();
        } else if (notificationType.equalsIgnoreCase(NotificationType.PROFILE_VERIFICATION.toString())) {
            handleVerificationMessage(this, messageJson);
        } else if (notificationType.equalsIgnoreCase(NotificationType.UNSEEN_VISITOR_UNREAD_MESSAGE.toString())) {
            UnseenEntity unseenEntity = EntityJsonParser.parseUnseenEntity(
                    messageJson
            );
            showUnseenVisitorNotification(this, unseenEntity);
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        RegistrationJobIntentService.enqueue(this);
        AppsFlyerLib.getInstance().updateServerUninstallToken(this, token);
    }

    /**
     * Maps each handled type to its wire key. toString returns that key, so toString and name()
     * differ; "msg" corresponds to MESSAGE.
     */
    public enum NotificationType {
        MESSAGE("msg"),
        PREMIUM("premium"),
        PROFILE_VERIFICATION("photoverification"),
        UNSEEN_VISITOR_UNREAD_MESSAGE("unseen-visitor-unread-message-notification");

        private String key;

        NotificationType(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return this.key;
        }
    }
}
