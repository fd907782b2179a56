/*
 * Builds and schedules three daily reminders: daily bread, reading plan and word of the day. Each
 * create method first makes sure the notification channels exist on Android 8 and later. It then
 * builds a NotificationCompat with icons, an optional default sound read from preferences, the
 * given title and text, and a PendingIntent that opens the matching activity. The schedule methods
 * put a built Notification into a broadcast Intent for a publisher receiver and register a
 * repeating daily RTC_WAKEUP alarm that starts at the given Calendar time. Each kind uses one
 * fixed number as both notification ID and request code (word of day 1, daily bread 2, reading
 * plan 3, base 11), so scheduling again replaces the earlier alarm instead of adding one.
 */
package app.reminders;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.DailyBreadActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.SelectReadingPlanActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.VerseOfTheDayActivity;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.BaseNotificationPublisher;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.DailyBreadNotificationPublisher;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.ReadingPlanNotificationPublisher;
import br.com.peldafen.bibliasagrada.jfa.broadcast_receiver.VerseOfDayNotificationPublisher;

import app.share.DateUtils;
import app.share.PreferenceStore;

import java.util.Calendar;

public class DevotionalNotifications {

    /**
     * Besides returning the notification, this writes today's long date and the day of the year
     * into preferences, so calling it changes stored state even if the notification is never
     * shown.
     */
    public static Notification createDailyBreadNotification(Context context, String content, String ticket) {
        // createChannels is an instance method, so a throwaway instance is used; it only creates
        // channels that are missing, so repeated calls do not recreate existing channels.
        final DevotionalNotifications devotionalNotifications = new DevotionalNotifications();
        devotionalNotifications.createChannels(context);

        // getIdentifier returns 0 when the package has no drawable named icon, which the check
        // below catches.
        int iconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
        // Fall back to the application icon
        if(iconId==0)
        {
            iconId =context.getApplicationInfo().icon;
        }
        // The channel ID has to match the one registered in createDailyBreadChannel; on Android 8
        // and later a notification posted to an unregistered channel is not shown.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "DAILY_BREAD_CHANNEL_ID")
                        .setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                        .setCategory(context.getString(R.string.daily_bread))
                        .setPriority(0);
        // JELLY_BEAN is API 16, so from 16 on small_icon is used; the second branch applies below
        // 16.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setSmallIcon(R.drawable.small_icon);
        }
        else if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT_WATCH)
        {
            mBuilder.setSmallIcon(R.drawable.icon);
        } else
        {
            mBuilder.setSmallIcon(context.getApplicationInfo().icon);
        }

        getPreferences(context).getBoolean("DAILY_BREAD_VIBRATION", true);

        // Sound is on by default when the user never stored a choice.
        boolean sound = getPreferences(context).getBoolean("DAILY_BREAD_SOUND", true);

        // When sound is off no sound is set here; on Android 8 and later the channel's own
        // settings decide the sound either way.
        if(sound) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        // The ticket argument becomes the visible title, and content becomes the body text.
        mBuilder.setContentTitle(ticket);
        mBuilder.setShowWhen(false);

        mBuilder.setContentText(content);
        // Priority 0 is PRIORITY_DEFAULT, the same value already set in the builder chain.
        mBuilder.setPriority(0);
        Intent notificationIntent = new Intent(context, DailyBreadActivity.class);
        // todayLong may return null, in which case the previously stored title is kept.
        String todayDate = DateUtils.todayLong(context);
        if(todayDate!=null)
            getPreferences(context).putString("DAILY_BREAD_TITLE", todayDate);

        // The day-of-year value is stored here and sent again as the ID extra below.
        getPreferences(context).putInt("DAILY_BREAD_PK", DateUtils.dayOfYear());

        notificationIntent.putExtra("ID", DateUtils.dayOfYear());
        notificationIntent.putExtra("SOURCE_SCREEN", "ALL_ITEMS");
        // Request code 33 differs from those of the other two builders (44 and 22), so the three
        // content intents never share one PendingIntent; FLAG_UPDATE_CURRENT matters here because
        // extras are not part of PendingIntent identity, so without it an older ID extra would
        // stay.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 33, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = mBuilder.build();
        // The PendingIntent is set on the built Notification directly, which has the same effect
        // as setContentIntent on the builder.
        notification.contentIntent = contentIntent;
        return notification;
    }

    /**
     * Unlike the daily bread builder, this one writes nothing to preferences, and its sound
     * defaults to off.
     */
    public static Notification createReadingPlanNotification(Context context, String content, String ticket) {
        final DevotionalNotifications devotionalNotifications = new DevotionalNotifications();
        devotionalNotifications.createChannels(context);

        int iconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
        // Fall back to the application icon
        if(iconId==0)
        {
            iconId =context.getApplicationInfo().icon;
        }
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "READING_PLAN_CHANNEL_ID")
                        .setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                        .setCategory(context.getString(R.string.reading_plan))
                        .setPriority(0);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setSmallIcon(R.drawable.small_icon);
        }
        else if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT_WATCH)
        {
            mBuilder.setSmallIcon(R.drawable.icon);
        } else
        {
            mBuilder.setSmallIcon(context.getApplicationInfo().icon);
        }

        getPreferences(context).getBoolean("READING_PLAN_VIBRATION", true);

        boolean sound = getPreferences(context).getBoolean("READING_PLAN_SOUND", false);

        if(sound) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        mBuilder.setContentTitle(ticket);
        mBuilder.setShowWhen(false);
        mBuilder.setContentText(content);
        mBuilder.setPriority(0);
        Intent notificationIntent = new Intent(context, SelectReadingPlanActivity.class);
        // Flags 0 are enough because the intent carries no extras; an existing PendingIntent with
        // request code 44 is reused as it is.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 44, notificationIntent, 0);
        Notification notification = mBuilder.build();
        notification.contentIntent = contentIntent;
        return notification;
    }

    /**
     * Opens VerseOfTheDayActivity with sound on by default; it leaves priority at the value set in
     * the builder chain.
     */
    public static Notification createWordOfDayNotification(Context context, String content, String ticket) {
        final DevotionalNotifications devotionalNotifications = new DevotionalNotifications();
        devotionalNotifications.createChannels(context);

        int iconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
        // Fall back to the application icon
        if(iconId==0)
        {
            iconId =context.getApplicationInfo().icon;
        }

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "WORD_OF_DAY_CHANNEL_ID")
                .setAutoCancel(true)
                .setCategory(context.getString(R.string.word_of_day))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                .setPriority(0);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setSmallIcon(R.drawable.small_icon);
        } else if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT_WATCH)
        {
            mBuilder.setSmallIcon(R.drawable.icon);
        } else
        {
            mBuilder.setSmallIcon(context.getApplicationInfo().icon);
        }

        getPreferences(context).getBoolean("WORD_OF_DAY_VIBRATION", true);

        boolean sound = getPreferences(context).getBoolean("WORD_OF_DAY_SOUND", true);

        if(sound) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        mBuilder.setContentTitle(ticket);
        mBuilder.setShowWhen(false);
        mBuilder.setContentText(content);
        Intent notificationIntent = new Intent(context, VerseOfTheDayActivity.class);
        // Request code 22 keeps this content intent apart from the daily bread (33) and reading
        // plan (44) ones.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 22, notificationIntent, 0);
        Notification notification = mBuilder.build();
        notification.contentIntent = contentIntent;
        return notification;
    }

    /**
     * A new PreferenceStore is created on every call, so a method that reads and writes several
     * keys builds several stores.
     */
    public static PreferenceStore getPreferences(Context context){
        return new PreferenceStore(context);
    }

    /**
     * Schedules the given notification through BaseNotificationPublisher with ID 11, used as both
     * the notification ID extra and the broadcast request code.
     */
    public static void scheduleBaseNotification(Context context, Notification notification, Calendar calendar){

        final Intent notificationIntent = new Intent(context, BaseNotificationPublisher.class);
        int id = 11;
        notificationIntent.putExtra(BaseNotificationPublisher.notificationIdKey, id);
        notificationIntent.putExtra(BaseNotificationPublisher.notificationKey, notification);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
        // code, so the new notification replaces the stored one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm first fires at the Calendar time and then about every 24 hours, waking the
        // device; a start time already in the past makes AlarmManager fire right away, and since
        // API 19 repeating alarms are inexact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Schedules the daily bread notification under ID and request code 2, first removing any daily
     * bread notification still on screen from an earlier schedule.
     */
    public static void scheduleDailyBreadAlarm(Context context, Notification notification, Calendar calendar){
        final Intent notificationIntent = new Intent(context, DailyBreadNotificationPublisher.class);

        final NotificationManager manager2 = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The stored ID is -1 until this method has run once. Example: the first call reads -1 and
        // cancels nothing, then stores 2; every later call reads 2 and cancels the shown
        // notification with tag notificationKey and ID 2.
        int lastId = getPreferences(context).getInt("LAST_DAILY_BREAD_ID", -1);

        if(lastId>0)
            manager2.cancel(DailyBreadNotificationPublisher.notificationKey, 2);

        getPreferences(context).putInt("LAST_DAILY_BREAD_ID", 2);

        notificationIntent.putExtra(DailyBreadNotificationPublisher.notificationIdKey, 2);
        notificationIntent.putExtra(DailyBreadNotificationPublisher.notificationKey, notification);

        // Request code 2 with FLAG_UPDATE_CURRENT makes a reschedule reuse the same PendingIntent
        // with the new notification extra, so setRepeating replaces the previous alarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Schedules the reading plan alarm under ID and request code 3, kept apart from the daily bread
     * alarm.
     */
    public static void scheduleReadingPlanAlarm(Context context, Notification notification, Calendar calendar){
        final Intent notificationIntent = new Intent(context, ReadingPlanNotificationPublisher.class);

        final NotificationManager manager2 = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Same pattern as the daily bread alarm: -1 on the first call skips the cancel, and 3 is
        // stored for later calls.
        int lastId = getPreferences(context).getInt("LAST_READING_PLAN_ID", -1);

        if(lastId>0)
            manager2.cancel(ReadingPlanNotificationPublisher.notificationKey, 3);

        getPreferences(context).putInt("LAST_READING_PLAN_ID", 3);

        notificationIntent.putExtra(ReadingPlanNotificationPublisher.notificationIdKey, 3);
        notificationIntent.putExtra(ReadingPlanNotificationPublisher.notificationKey, notification);

        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 3, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Schedules the word of day notification under ID and request code 1, following the same
     * cancel, store and schedule steps as the daily bread alarm.
     */
    public static void scheduleWordOfDayAlarm(Context context, Notification notification, Calendar calendar){
        final Intent notificationIntent = new Intent(context, VerseOfDayNotificationPublisher.class);

        final NotificationManager manager2 = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        int lastId = getPreferences(context).getInt("LAST_WORD_OF_DAY_ID", -1);

        if(lastId>0)
            manager2.cancel(VerseOfDayNotificationPublisher.notificationKey, 1);

        getPreferences(context).putInt("LAST_WORD_OF_DAY_ID", 1);

        notificationIntent.putExtra(VerseOfDayNotificationPublisher.notificationIdKey, 1);
        notificationIntent.putExtra(VerseOfDayNotificationPublisher.notificationKey, notification);

        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Channels exist only on API 26 and later, so earlier versions do nothing. Each channel is
     * created only when getNotificationChannel finds none with that ID, so a channel whose name
     * was set in one language keeps that name after a language change.
     */
    public void createChannels(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // create Daily Bread channel
            if(notificationManager.getNotificationChannel("DAILY_BREAD_CHANNEL_ID")  == null)
                createDailyBreadChannel(context);
            // create Word of Day channel
            if(notificationManager.getNotificationChannel("WORD_OF_DAY_CHANNEL_ID")  == null)
                createWordOfDayChannel(context);
            // create Reading Plan channel
            if(notificationManager.getNotificationChannel("READING_PLAN_CHANNEL_ID")  == null)
                createReadingPlanChannel(context);
        }
    }

    /**
     * Registers the daily bread channel with default importance, named by the upper-cased daily
     * bread string in the current locale.
     */
    public void createDailyBreadChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String name = context.getString(R.string.daily_bread).toUpperCase();
            String CHANNEL_ID = "DAILY_BREAD_CHANNEL_ID";
            final NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            final String description = "DAILY_BREAD_DESCRIPTION";
            notificationChannel.setDescription(description);
            final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Creating a channel whose ID already exists does not reset the user's settings for
            // it; only its name and description can change.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Same as the daily bread channel, for the reading plan ID that createReadingPlanNotification
     * posts to.
     */
    public void createReadingPlanChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String name = context.getString(R.string.reading_plan).toUpperCase();
            String CHANNEL_ID = "READING_PLAN_CHANNEL_ID";
            final NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            final String description = "READING_PLAN_DESCRIPTION";
            notificationChannel.setDescription(description);
            final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Same as the daily bread channel, for the word of day ID that createWordOfDayNotification
     * posts to.
     */
    public void createWordOfDayChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String name = context.getString(R.string.word_of_day).toUpperCase();
            String CHANNEL_ID = "WORD_OF_DAY_CHANNEL_ID";
            final NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            final String description = "VERSE_OF_DAY_DESCRIPTION";
            notificationChannel.setDescription(description);
            final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
