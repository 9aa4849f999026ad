/*
 * Builds a high-importance notification channel with badges, lights, vibration and public
 * lock-screen visibility, then registers it with the given manager.
 */
package messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public class NotificationChannelHelper {

    public static void createChannel(String id, String channelName, NotificationManager manager) {

        NotificationChannel notificationChannel = new NotificationChannel(id, channelName,
                NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.setShowBadge(true);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // A null manager is tolerated: the channel is still built but never registered.
        if (manager != null) {
            manager.createNotificationChannel(notificationChannel);
        }
    }

}
