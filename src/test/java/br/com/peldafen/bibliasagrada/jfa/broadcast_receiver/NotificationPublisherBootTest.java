/*
 * Stores reminder settings, broadcasts BOOT_COMPLETED and checks which publisher receivers got
 * alarms back, and at which local hour and minute. Daily bread is switched on at 6:45, the verse
 * of the day keeps its default, and the reading plan stays off, so exactly two alarms are expected
 * and no notification may be posted at boot.
 */
package br.com.peldafen.bibliasagrada.jfa.broadcast_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.share.PreferenceStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** After a restart the system drops every alarm; the publishers set the enabled reminders again. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherBootTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aBootSchedulesEachEnabledReminderAgainAtItsTime() {
        PreferenceStore prefs = new PreferenceStore(app);
        prefs.putBoolean("DAILY_BREAD_ON", true);
        prefs.putInt("DAILY_BREAD_HOUR", 6);
        prefs.putInt("DAILY_BREAD_MINUTES", 45);
        // the verse of the day is on unless switched off; the reading plan is off unless switched on

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Receivers run on the main looper; without idling it no alarm would be set yet.
        ShadowLooper.idleMainLooper();

        Map<String, String> times = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Keyed by short class name, so two alarms for one receiver would share an entry;
            // comparing the whole map also proves that no other receiver scheduled anything.
            times.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName(),
                    at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put(".broadcast_receiver.DailyBreadNotificationPublisher", "6:45");
        // The minute is printed as a plain int, so noon reads "12:0", not "12:00".
        expected.put(".broadcast_receiver.VerseOfDayNotificationPublisher", "12:0");
        assertEquals(expected, times);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
