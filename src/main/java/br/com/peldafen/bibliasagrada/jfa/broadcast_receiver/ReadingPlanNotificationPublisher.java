/*
 * When READING_PLAN_ON is true, either schedules the reading-plan reminder after a boot broadcast
 * or posts the notification carried by any other broadcast. The schedule time comes from the
 * stored hour and minute, defaulting to 19:00. With the preference unset or false, nothing beyond
 * channel creation happens, and every exception is swallowed.
 */
package br.com.peldafen.bibliasagrada.jfa.broadcast_receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.reminders.DevotionalNotifications;
import app.share.PreferenceStore;

import java.util.Calendar;

public class ReadingPlanNotificationPublisher extends BroadcastReceiver {

	/**
	 * Extra names the alarm intent must use for the id and for the Notification parcel; the second
	 * also serves as the notify tag.
	 */
	public static String notificationIdKey = "READING_PLAN-NOTIFICATION-ID";
	public static String notificationKey = "READING_PLAN-NOTIFICATION";
	private PreferenceStore preferences;
	private NotificationManager notificationManager;


	public String getLocaleCode(Context context) {
		return getPreferences(context).getString("TRANSLATION_LOCALE_CODE", "pt");
	}

	public NotificationManager getNotificationManager(Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * Built once per receiver instance from the first context passed in, then reused.
	 */
	public PreferenceStore getPreferences(Context context) {
		if (preferences == null) {
			preferences = new PreferenceStore(context);
		}
		return preferences;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			DevotionalNotifications notifications = new DevotionalNotifications();
			notifications.createChannels(context);

			if (getPreferences(context).getBoolean("READING_PLAN_ON", false)) {
				if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) || "android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())) {
					String content = context.getString(R.string.reading_plan_ready);
					String ticker = context.getString(R.string.reading_plan);
					Notification notification = DevotionalNotifications.createReadingPlanNotification(context, content, ticker);

					// The hour and minute replace those of the current moment while the date,
					// seconds and milliseconds stay as they are, so with the defaults the time is
					// 19:00 today.
					Calendar calendar = Calendar.getInstance();

					int hh = getPreferences(context).getInt("READING_PLAN_HOUR", 19);
					int mm = getPreferences(context).getInt("READING_PLAN_MINUTES", 0);
					calendar.set(Calendar.HOUR_OF_DAY, hh);
					calendar.set(Calendar.MINUTE, mm);

					DevotionalNotifications.scheduleReadingPlanAlarm(context, notification, calendar);
				} else {
					NotificationManager notificationService = getNotificationManager(context);
					if (notificationService != null) {
						Notification notification = (Notification) intent.getParcelableExtra(notificationKey);
						// Without the id extra the id is 0, so successive posts with the same tag
						// replace each other.
						int notificationId = intent.getIntExtra(notificationIdKey, 0);
						notificationService.notify(notificationKey, notificationId, notification);
					}
				}
			}
		} catch (Exception ignored) {
		}
	}
}
