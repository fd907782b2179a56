/*
 * Runs CheckRecentRunService the way the reading screens do after storing lastRun and enabled. It
 * checks that a single alarm is kept, three days after the latest lastRun. The alarm's intent is
 * passed to BaseNotificationPublisher by hand, and the reminder it posts must open
 * PrivacyPolicyActivity. After enabled is switched off, one more run must leave no alarm.
 */
package br.com.peldafen.bibliasagrada.jfa.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.share.PreferenceStore;
import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.PrivacyPolicyActivity;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.BaseNotificationPublisher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The "come back" reminder, moved three days past each run of the reading screens. */
@RunWith(RobolectricTestRunner.class)
public class CheckRecentRunServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    private void run() {
        // Each call builds a new service and runs one start command with start id 1, so whatever
        // carries over between runs lives in preferences or the alarm manager.
        Robolectric.buildService(CheckRecentRunService.class).create().startCommand(0, 1);
    }

    @Test
    public void theReminderFollowsTheLastRunAndStopsWhenDisabled() {
        // what the list and dictionary screens store before they start the service
        PreferenceStore prefs = new PreferenceStore(app);
        // Any fixed epoch value in milliseconds would do; only the offsets from it are checked.
        long lastRun = 1_700_000_000_000L;
        prefs.putLong("lastRun", lastRun);
        prefs.putBoolean("enabled", true);
        run();
        prefs.putLong("lastRun", lastRun + 1000);
        // The second run, with a later lastRun, must replace the first alarm rather than add a
        // second one.
        run();

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 1_700_000_001_000 + 3 × 86_400_000 = 1_700_259_201_000.
        assertEquals(lastRun + 1000 + 3 * AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs());
        Intent delivered = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(BaseNotificationPublisher.class.getName(), delivered.getComponent().getClassName());
        // Calling onReceive with the saved intent does what the alarm would do when it fires.
        new BaseNotificationPublisher().onReceive(app, delivered);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.recent_run_reminder), shadowOf(reminder).getContentText());
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        prefs.putBoolean("enabled", false);
        run();
        // With enabled false, the run cancels the pending alarm rather than moving it.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
