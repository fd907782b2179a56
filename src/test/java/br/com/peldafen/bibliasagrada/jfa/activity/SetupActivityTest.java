/*
 * Robolectric tests of the reminder settings. save opens the settings list, follows the entry's
 * started screen by class name, sets every switch it finds, picks a time, saves, and records the
 * one alarm that screen scheduled. fire picks the recorded alarm whose PendingIntent targets the
 * given receiver, checks its time and daily interval, and calls that receiver as the alarm would.
 * assertPosted checks that exactly one notification was posted, then clears them all so the next
 * check starts empty.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.DailyBreadNotificationPublisher;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.ReadingPlanNotificationPublisher;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.VerseOfDayNotificationPublisher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The reminders set from the settings screen: each saved time becomes its own daily notification. */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Grows by one alarm with each save call and is searched by fire.
     */
    private final List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Opens the settings entry at this position, switches it on or off, picks the time and saves. */
    @SuppressWarnings("unchecked")
    private void save(int entry, boolean on, int hour, int minute) throws Exception {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ((ListView) setup.findViewById(R.id.listView)).performItemClick(null, entry, entry);
        Intent opened = shadowOf(setup).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(opened.getComponent().getClassName()), opened).setup().get();

        // Each id is tried on every screen; ids the screen lacks come back null and are skipped,
        // and a switch is clicked only when its state differs from the one wanted.
        for (int id : new int[]{R.id.dailyBreadOn, R.id.wordOfDayOn, R.id.readingPlanOn}) {
            SwitchCompat toggle = (SwitchCompat) screen.findViewById(id);
            if (toggle != null && toggle.isChecked() != on) {
                toggle.performClick();
            }
        }
        TimePicker time = (TimePicker) screen.findViewById(R.id.timePickerNotif);
        time.setHour(hour);
        time.setMinute(minute);
        screen.findViewById(R.id.save).performClick();
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(screen.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // After saving, the screen's alarm manager must hold exactly one alarm.
        assertEquals(1, set.size());
        alarms.add(set.get(0));

        assertEquals(app.getString(R.string.notification_saved), ShadowToast.getTextOfLatestToast());
        // Saving returns to the settings list.
        assertEquals(SetupActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The alarm aimed at this receiver: checks its time, then delivers it as the system would. */
    private void fire(Class<? extends BroadcastReceiver> receiver, int hour, int minute) throws Exception {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(receiver.getName())) {
                Calendar at = Calendar.getInstance();
                // The trigger time is read in the default time zone, so it compares with the hour
                // and minute picked on screen.
                at.setTimeInMillis(alarm.getTriggerAtMs());
                assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(minute, at.get(Calendar.MINUTE));
                // Each reminder repeats once a day.
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                // A new receiver is built through its no-arg constructor and given the alarm's own
                // intent with the application context.
                receiver.getDeclaredConstructor().newInstance().onReceive(app, intent);
                return;
            }
        }
        // Fails when no recorded alarm targets that receiver.
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    /** The notification posted last: its title, and the screen it opens. */
    private void assertPosted(String title, Class<?> opens) {
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(title, shadowOf(posted.get(0)).getContentTitle());
        assertEquals(opens.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Cleared so the next call sees only the notification posted by the fire before it.
        notifications.cancelAll();
    }

    @Test
    public void eachSavedReminderFiresItsOwnNotificationAtItsTime() throws Exception {
        // Entries 0, 1 and 2 are daily bread, word of day and reading plan, each with its own
        // time.
        save(0, true, 7, 15);
        save(1, true, 12, 30);
        save(2, true, 21, 5);
        // three alarms apart: none replaces another
        Set<PendingIntent> operations = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            operations.add(alarm.operation);
        }
        assertEquals(3, operations.size());
        PreferenceStore prefs = new PreferenceStore(app);
        assertEquals(7, prefs.getInt("DAILY_BREAD_HOUR", 0));
        // Word of day keeps its minutes, 30, under its own key.
        assertEquals(30, prefs.getInt("WORD_OF_DAY_MINUTES", 0));
        assertEquals(21, prefs.getInt("READING_PLAN_HOUR", 0));

        // Each fire is followed by assertPosted, since that check expects a single notification.
        fire(DailyBreadNotificationPublisher.class, 7, 15);
        assertPosted(app.getString(R.string.daily_bread), DailyBreadActivity.class);
        fire(VerseOfDayNotificationPublisher.class, 12, 30);
        assertPosted(app.getString(R.string.word_of_day), VerseOfTheDayActivity.class);
        fire(ReadingPlanNotificationPublisher.class, 21, 5);
        assertPosted(app.getString(R.string.reading_plan), SelectReadingPlanActivity.class);
    }

    @Test
    public void aReminderSwitchedOffPostsNothing() throws Exception {
        // Switched off, the screen still schedules one alarm, as save requires.
        save(0, false, 8, 30);
        save(1, false, 12, 0);
        // The default true makes this fail unless false was actually stored.
        assertFalse(new PreferenceStore(app).getBoolean("DAILY_BREAD_ON", true));
        fire(DailyBreadNotificationPublisher.class, 8, 30);
        fire(VerseOfDayNotificationPublisher.class, 12, 0);
        // Both alarms are delivered, yet neither receiver posts anything.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
