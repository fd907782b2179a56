/*
 * Follows the same flow as the other reminder receivers for the word-of-day notification: channels
 * are created, then, when WORD_OF_DAY_ON is true, a boot broadcast schedules a reminder at the
 * stored time while any other broadcast posts the Notification from its extras. Unlike the others,
 * the switch defaults to true, so the reminder runs until the preference is explicitly set to
 * false. The preference store is built from the context field, which onReceive sets first, and
 * exceptions are swallowed.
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

public class VerseOfDayNotificationPublisher extends BroadcastReceiver {

	public static String notificationIdKey = "WORD_OF_DAY-NOTIFICATION-ID";
	public static String notificationKey = "WORD_OF_DAY-NOTIFICATION";
	public NotificationManager notificationManager;
	private PreferenceStore preferences;
	private String lastMessage;
	private String lastTitle;
	/**
	 * Assigned at the start of onReceive and null until then; getPreferences and getLocaleCode
	 * read it, so they depend on onReceive having run.
	 */
	public Context context;

	/**
	 * Cached after first use, so a later onReceive with a different context keeps the store built
	 * from the first one.
	 */
	private PreferenceStore getPreferences() {
		if (preferences == null) {
			preferences = new PreferenceStore(context);
		}
		return preferences;
	}

	public NotificationManager getNotificationManager(Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	public String getLocaleCode() {
		return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
	}

	/**
	 * Shares the notificationManager field with getNotificationManager, so whichever is called
	 * first fills the cache for both.
	 */
	public NotificationManager getNotificationService(Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Must come before getPreferences below, which builds the store from this field.
			this.context = context;

			DevotionalNotifications notifications = new DevotionalNotifications();
			notifications.createChannels(context);

			if (getPreferences().getBoolean("WORD_OF_DAY_ON", true)) {
				if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) || "android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())) {
					String content = context.getString(R.string.verse_of_the_day_ready);
					String ticker = context.getString(R.string.word_of_day);
					Notification notification = DevotionalNotifications.createWordOfDayNotification(context, content, ticker);

					Calendar calendar = Calendar.getInstance();
					// These defaults apply when no hour or minute is stored, giving 12:00.
					int time1 = 12;
					int time2 = 0;
					int hh = getPreferences().getInt("WORD_OF_DAY_HOUR", time1);
					int mm = getPreferences().getInt("WORD_OF_DAY_MINUTES", time2);
					// Only the hour and minute change; the date, seconds and milliseconds remain
					// those of the current moment.
					calendar.set(Calendar.HOUR_OF_DAY, hh);
					calendar.set(Calendar.MINUTE, mm);

					DevotionalNotifications.scheduleWordOfDayAlarm(context, notification, calendar);
				} else {
					NotificationManager notificationService = getNotificationService(context);
					if (notificationService != null) {
						Notification notification = (Notification) intent.getParcelableExtra(notificationKey);
						// A missing id extra gives 0; the tag and the id together decide whether
						// this post replaces an earlier one.
						int notificationId = intent.getIntExtra(notificationIdKey, 0);
						notificationService.notify(notificationKey, notificationId, notification);
					}
				}
			}
		} catch (Exception ignored) {
		}
	}
}
