/*
 * Handles both device boot and the daily-bread alarm, but only when the DAILY_BREAD_ON preference
 * is true; notification channels are created first in every case. An enabled broadcast always
 * rewrites the daily-bread display preferences, including a title built from today's long date. On
 * a boot action it builds a fresh notification and asks DevotionalNotifications to schedule it at
 * the stored hour and minute. Any other action is treated as the alarm itself, which records the
 * day of the year and posts the notification carried in the intent. Every exception is swallowed,
 * so a failure ends the broadcast silently.
 */
package br.com.peldafen.bibliasagrada.jfa.broadcast_receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.reminders.DevotionalNotifications;
import app.share.DateUtils;
import app.share.PreferenceStore;

import java.util.Calendar;

public class DailyBreadNotificationPublisher extends BroadcastReceiver {

	/**
	 * Intent extra names shared with whoever fills the alarm intent: one holds the notification id
	 * and the other the Notification parcel; the second is also the tag passed to notify.
	 */
	public static String notificationIdKey = "DAILY_BREAD-NOTIFICATION-ID";

	public static String notificationKey = "DAILY_BREAD-NOTIFICATION";

	private PreferenceStore preferences;
	private NotificationManager notificationManager;

	/**
	 * Fetches the system service once per receiver instance and caches it in the field.
	 */
	public NotificationManager getNotificationManager(Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	public String getLocaleCode(Context context) {
		return getPreferences(context).getString("TRANSLATION_LOCALE_CODE", "pt");
	}

	public PreferenceStore getPreferences(Context context) {
		if (preferences == null) {
			preferences = new PreferenceStore(context);
		}
		return preferences;
	}

	public void configureDailyBread(Context context) {

		String title = DateUtils.todayLong(context);
		// Uppercases only the first character; an empty title makes substring(0, 1) throw, which
		// onReceive swallows before any notification work.
		title = title.substring(0, 1).toUpperCase() + title.substring(1);
		if (title.contains(",")) {
			// Each comma becomes two HTML line breaks, so a title of the form "a, b" turns into
			// "A<br/><br/> b" with the space kept.
			title = title.replace(",", "<br/><br/>");
		}
		// The title is stored twice, here and as newTitleStringDailyBread below.
		getPreferences(context).putString("DAILY_BREAD_TITLE", title);

		//Default tableName
		getPreferences(context).putString("tableNameStringDictionary", "pao_diario");
		getPreferences(context).putString("tableNameStringDailyBread", "pao_diario");

		//Default activity name (using dailybread)
		getPreferences(context).putString("appNameStringDailyBread", context.getString(R.string.daily_bread));
		getPreferences(context).putInt("appNameResourceIdIntDailyBread", R.string.daily_bread);

		//Default hide/show preferences (using dailybread)
		getPreferences(context).putBoolean("showTitleNumbersbooleanDailyBread", false);
		getPreferences(context).putBoolean("showTitleInDetailbooleanDailyBread", true);
		getPreferences(context).putBoolean("showAddToFavoritebooleanDailyBread", false);
		getPreferences(context).putBoolean("allowMultiLevelbooleanDailyBread", true);
		getPreferences(context).putBoolean("hideDirectionalButtonsbooleanDailyBread", true);
		getPreferences(context).putBoolean("centerHorizontalbooleanDailyBread", false);
		getPreferences(context).putBoolean("replaceTitlebooleanDailyBread", true);
		getPreferences(context).putString("newTitleStringDailyBread", title);
		getPreferences(context).putBoolean("showPaginationbooleanDailyBread", false);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			DevotionalNotifications notifications = new DevotionalNotifications();
			notifications.createChannels(context);

			if (getPreferences(context).getBoolean("DAILY_BREAD_ON", false)) {
				configureDailyBread(context);

				// Only the two boot actions take the scheduling branch; every other action,
				// including a missing one, posts a notification.
				if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
						&& !"android.intent.action.QUICKBOOT_POWERON"
						.equals(intent.getAction())) {

					try {
						// Wrapped on its own so a failure here does not stop the notification from
						// being posted.
						getPreferences(context).putInt("DAILY_BREAD_PK", DateUtils.dayOfYear());
					} catch (Exception ignored) {
					}

					NotificationManager notificationService = getNotificationManager(context);
					if (notificationService != null) {
						Notification notification = (Notification) intent
								.getParcelableExtra(notificationKey);
						// A missing id extra falls back to 0; the tag plus the id decide whether a
						// later notify replaces this one.
						int notificationId = intent.getIntExtra(notificationIdKey, 0);
						notificationService.notify(notificationKey, notificationId, notification);
					}
				} else {
					String content = context.getString(R.string.daily_bread_ready);
					String ticker = context.getString(R.string.daily_bread);
					Notification notification = DevotionalNotifications.createDailyBreadNotification(
							context, content, ticker);

					// Only the hour and minute are overwritten; the date, seconds and milliseconds
					// stay those of the current moment, and with no stored values the time is
					// 8:30.
					Calendar calendar = Calendar.getInstance();
					int hh = getPreferences(context).getInt("DAILY_BREAD_HOUR", 8);
					int mm = getPreferences(context).getInt("DAILY_BREAD_MINUTES", 30);
					calendar.set(Calendar.HOUR_OF_DAY, hh);
					calendar.set(Calendar.MINUTE, mm);

					DevotionalNotifications.scheduleDailyBreadAlarm(context, notification, calendar);
				}
			}
		} catch (Exception ignored) {
		}
	}
}
