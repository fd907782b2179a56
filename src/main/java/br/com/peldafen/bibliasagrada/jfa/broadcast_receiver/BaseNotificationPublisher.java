/*
 * Turns an alarm broadcast into a posted notification. Nothing is posted when the intent carries
 * no notification or the notification service is unavailable.
 */
package br.com.peldafen.bibliasagrada.jfa.broadcast_receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the notification that DevotionalNotifications.scheduleBaseNotification parcels into the
 * alarm intent, under the id carried beside it.
 */
public class BaseNotificationPublisher extends BroadcastReceiver {

	public static String notificationIdKey = "BASE-NOTIFICATION-ID";

	public static String notificationKey = "BASE-NOTIFICATION";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception from reading the extras or posting is swallowed, so onReceive never
		// throws.
		try {
			NotificationManager notificationService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = (Notification) intent.getParcelableExtra(notificationKey);
			if (notificationService != null && notification != null) {
				int notificationId = intent.getIntExtra(notificationIdKey, 0);
				// notificationKey also serves as the tag, so the tag and id together identify the
				// notification. Intents without an id use 0, so such notifications replace one
				// another.
				notificationService.notify(notificationKey, notificationId, notification);
			}
		} catch (Exception ignored) {
		}
	}
}
