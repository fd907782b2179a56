package app.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import java.util.List;

public class StoreUtils {

    public static String playStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
    public static String marketUrl(String packageName) {
        return "market://details?id=" + packageName;
    }

    /**
     * Opens this app's own listing. NEW_TASK lets the call work from a non-Activity context, and
     * RESET_TASK_IF_NEEDED together with the explicit component sends the user into the Play app's
     * task.
     */
    public static void openPlayStore(Context context) {
        boolean result = false;
        String packageName = context.getPackageName();
        String marketUrl = marketUrl(packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(marketUrl));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> candidates = manager
                .queryIntentActivities(marketIntent, 0);
        // queryIntentActivities returns every handler of the market intent; the loop stops at the
        // first one from the Play app.
        for (ResolveInfo candidate : candidates) {

            String candidatePackagename = candidate.activityInfo.applicationInfo.packageName;

            if (candidatePackagename.equals("com.android.vending")) {
                ComponentName cn = new ComponentName(
                        candidate.activityInfo.applicationInfo.packageName,
                        candidate.activityInfo.name);
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Setting the component makes the intent explicit, so other market apps are not
                // offered.
                marketIntent.setComponent(cn);
                context.startActivity(marketIntent);
                result = true;
                break;

            }

        }
        if (!result) {
            String webmarketUrl = playStoreUrl(packageName);
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webmarketUrl));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }



    /**
     * The context must be an Activity, because the feedback button and the sizing code cast it.
     * The negative button, labelled rateNow, opens this app's listing; the neutral button only
     * closes the dialog; the positive button emails feedback with device details appended.
     */
    public static void showRatingDialog(final Context context,
                                        String title,
                                        String message,
                                        String rateNow,
                                        String later,
                                        int rateImage,
                                        int sendFeedbackImage,
                                        String appName,
                                        String emailAddress,
                                        String emailBody,
                                        String sendFeedback
    ) {
        final String packageName = context.getPackageName();
        final String marketUrl = marketUrl(packageName);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(rateNow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(marketUrl));

                PackageManager manager = context.getPackageManager();

                List<ResolveInfo> candidates = manager
                        .queryIntentActivities(marketIntent, 0);

                boolean result = false;

                for (ResolveInfo candidate : candidates) {

                    String candidatePackagename = candidate.activityInfo.applicationInfo.packageName;

                    if (candidatePackagename.equals("com.android.vending")) {
                        ComponentName cn = new ComponentName(
                                candidate.activityInfo.applicationInfo.packageName,
                                candidate.activityInfo.name);
                        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        marketIntent.setComponent(cn);
                        context.startActivity(marketIntent);
                        result = true;
                        break;

                    }

                }

                if (!result) {
                    String webmarketUrl = playStoreUrl(packageName);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(webmarketUrl));
                    // This web fallback carries no NEW_TASK flag, which works here because the
                    // context is an Activity.
                    context.startActivity(webIntent);
                }

            }
        });
        builder.setNeutralButton(later, null);

        builder.setPositiveButton(sendFeedback, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String displayInfo = MetricsUtils.deviceInfo((Activity) context);

                // The body is the caller's text, then the app name, then the device info,
                // separated by single spaces.
                String emailTextBody = emailBody+ " " + appName + " "
                        + displayInfo;

                EmailUtils.sendEmail((Activity) context,
                        emailAddress, emailTextBody, "", null);
            }
        });
        final AlertDialog dialog = builder.create();
        // Must come before the sizing and coloring below: AlertDialog builds its buttons and
        // message view only once shown, and getButton returns null before that.
        dialog.show();

        final Activity activity = (Activity) context;

        int displayHeight = DisplayUtils.getScreenHeight(activity);
        int displayWidth = DisplayUtils.getScreenWidth(activity);

        // Integer math: a 1920-pixel-high screen gives 1440, and a 1080-pixel-wide one gives 1080
        // - 72 = 1008.
        int dialogHeight = (displayHeight * 3) / 4;

        int dialogWidth = displayWidth - (displayWidth / 15);

        dialog.getWindow().setLayout(dialogWidth, dialogHeight);

        ((TextView) dialog.findViewById(android.R.id.message))
                .setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
    }

    public static void openStorePage(Activity context, String packageName) {
        try {

            String marketUrl = marketUrl(packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(marketUrl));
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> candidates = manager
                    .queryIntentActivities(marketIntent, 0);
            boolean result = false;
            for (ResolveInfo candidate : candidates) {

                String candidatePackagename = candidate.activityInfo.applicationInfo.packageName;

                if (candidatePackagename.equals("com.android.vending")) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(marketUrl)));

                    result = true;
                    break;

                }

            }

            if (!result) {
                String webmarketUrl = playStoreUrl(packageName);

                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(webmarketUrl)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as openStorePage, but it accepts any Context: both intents carry NEW_TASK, which
     * starting an activity from outside an Activity requires, and exceptions propagate to the
     * caller.
     */
    public static void openStorePageFrom(Context context, String packageName) {

        String marketUrl = marketUrl(packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(marketUrl));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> candidates = manager
                .queryIntentActivities(marketIntent, 0);
        boolean result = false;
        for (ResolveInfo candidate : candidates) {

            String candidatePackagename = candidate.activityInfo.applicationInfo.packageName;

            if (candidatePackagename.equals("com.android.vending")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(marketUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                result = true;
                break;

            }

        }
        if (!result) {
            String webmarketUrl = playStoreUrl(packageName);

            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(webmarketUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Falls back to defaultUrl only when no activity handles link. An ActivityNotFoundException
     * from the second attempt propagates to the caller.
     */
    public static void openLink(Activity activity, String link, String defaultUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(link)));
        } catch (ActivityNotFoundException ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(defaultUrl)));
        }
    }

}
