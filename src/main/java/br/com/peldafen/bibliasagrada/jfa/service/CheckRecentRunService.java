package br.com.peldafen.bibliasagrada.jfa.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.PrivacyPolicyActivity;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.BaseNotificationPublisher;

import app.reminders.DevotionalNotifications;
import app.share.PreferenceStore;

import java.util.Calendar;

/**
 * Started by the list and dictionary screens each time they run, after they store the time of
 * the run (preference lastRun). While reminders are enabled (preference enabled), it moves the
 * "come back" reminder to DELAY_MS after that run, so the reminder shows only when the app has
 * not been used for that long; when they are disabled, it cancels the reminder.
 */
public class CheckRecentRunService extends Service {

    private static final long DELAY_MS = 3 * AlarmManager.INTERVAL_DAY;

    private static final String CHANNEL_ID = "RECENT_RUN_CHANNEL_ID";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            PreferenceStore preferences = new PreferenceStore(this);

            if (preferences.getBoolean("enabled", false)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(preferences.getLong("lastRun", System.currentTimeMillis()) + DELAY_MS);
                DevotionalNotifications.scheduleBaseNotification(this, createReminder(), calendar);
            } else {
                // The same request code and receiver as scheduleBaseNotification's alarm
                Intent alarmIntent = new Intent(this, BaseNotificationPublisher.class);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(PendingIntent.getBroadcast(this, 11, alarmIntent, 0));
            }
        } catch (Exception ignored) {
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * The reminder opens the app at its start screen.
     */
    private Notification createReminder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 55, intent, 0);

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.small_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.recent_run_reminder))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
    }
}
