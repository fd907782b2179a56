package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Opens the app's screens. The callers use many names for the same few moves: start a screen on
 * top of the caller, start it and finish the caller, bring back a screen already in the stack, or
 * restart it on a cleared task.
 */
public class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * Starts the screen on top of the caller. A context that is not an Activity (a receiver, a
     * task holding the application context) needs FLAG_ACTIVITY_NEW_TASK to start one.
     */
    public static void startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startIntent(context, new Intent(context, cls));
    }

    /** The values go in as String extras under their keys (BOOK_ID, CHAPTER_NUMBER ...). */
    public static void startActivity(Context context, Class<?> cls, Map<String, String> extras) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        startIntent(context, intent);
    }

    public static void start(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void open(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void openActivity(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void navigate(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void navigateTo(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void openIntent(Context context, Intent intent) {
        startIntent(context, intent);
    }

    public static void startWithExtras(Context context, Class<?> cls, Map<String, String> extras) {
        startActivity(context, cls, extras);
    }

    public static void openWithExtras(Context context, Class<?> cls, Map<String, String> extras) {
        startActivity(context, cls, extras);
    }

    public static void openWithParams(Context context, Class<?> cls, Map<String, String> extras) {
        startActivity(context, cls, extras);
    }

    /**
     * Brings the screen back if it is already in the stack, closing the ones above it, instead of
     * stacking a second copy.
     */
    public static void openTop(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void navigateBack(Activity activity, Class<?> cls) {
        openTop(activity, cls);
    }

    public static void navigateBackTo(Activity activity, Class<?> cls) {
        openTop(activity, cls);
    }

    public static void returnToActivity(Activity activity, Class<?> cls) {
        openTop(activity, cls);
    }

    /** Starts the screen and finishes the caller, so Back does not return to it. */
    public static void switchTo(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
        activity.finish();
    }

    public static void openAndFinish(Activity activity, Class<?> cls) {
        switchTo(activity, cls);
    }

    /**
     * Restarts the screen on top of a cleared task, so screens do not stack up (the dashboard is
     * restarted this way after a language change).
     */
    public static void startNew(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the address in the app that handles it (browser, store, maps). */
    public static void openUrl(Context context, String url) {
        startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Closes every screen of the app. */
    public static void exitApplication(Activity activity) {
        activity.finishAffinity();
    }
}
