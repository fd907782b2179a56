/*
 * Shows the app's recurring dialogs: update notices, EULA, welcome, rating and feedback. Most of
 * them are gated by a flag or timestamp read from a PreferenceStore, and the network-dependent
 * ones do nothing when NetworkUtils reports the device offline. The dialog methods build a
 * CheckBoxAlertDialog and wire its buttons to dismiss, store a preference or open a URL through
 * ActivityNavigator, then show it. Feedback and notice dialogs are delegated to helpers that only
 * the public constructor creates. countAndRate counts distinct days of use and calls the private
 * rating dialog when the count reaches a threshold.
 */
package app.share;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import app.share.update.UpdateInfo;
import app.share.dialog.CheckBoxAlertDialog;

public class AppDialogs {

    private String tag;

    /**
     * Only the public constructor assigns this field and feedbackHelper below, and showNotice and
     * showFeedback call straight through them.
     */
    private DialogHelper dialogHelper;

    private FeedbackHelper feedbackHelper = null;

    /**
     * Built by the public constructor, but the dialog methods each create their own local
     * PreferenceStore from the activity they receive rather than reading this one.
     */
    private PreferenceStore prefs;

    public String getTag() {
        return tag;
    }

    public PreferenceStore getPrefs() {
        return prefs;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPrefs(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    /**
     * Private, so outside code can only obtain instances through the public constructor.
     */
    private AppDialogs() {

    }

    /**
     * Shows the notice only when online and the info's date is later than the LAST_UPDATED millis.
     * The stored value defaults to 0, so the first call with any date after the epoch shows it.
     * Example: stored 1000 and info date 2000 shows the dialog and stores 2000; a later call with
     * 2000 again fails 2000 > 2000 and shows nothing.
     */
    public void showUpdate(Activity act, UpdateInfo info,
                           String okbtn,
                           String cancelbtn) {
        // Final copies so the anonymous click listeners below can capture these values.
        final Activity activity = act;
        final PreferenceStore prefs = new PreferenceStore(activity);
        final UpdateInfo info1 = info;
        if (NetworkUtils.isOnline(activity)) {
            long storedMillis = prefs.getLong(
                    "LAST_UPDATED", Long.valueOf(0));
            Date columnDate = info.getDate();
            Long current = columnDate.getTime();
            if (current > storedMillis) {
                final CheckBoxAlertDialog dialog = new CheckBoxAlertDialog(activity, 2,
                  false);
                // The message format must take the title as its argument (for example through %s);
                // a specifier with no matching argument makes String.format throw.
                String messageFormated = String.format(info.getMessageFormat(), info.getTitle());
                  dialog.setIcon(info.getIconRes());
                  dialog.setTitle(info.getTitle());
                  dialog.setMessage(messageFormated);
                  // Saved before the dialog is shown, so this date counts as seen whichever button
                  // the user presses or if the dialog is simply closed.
                  prefs.putLong("LAST_UPDATED",current);
                  dialog.negativeButton(cancelbtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      dialog.dismiss();
                    }
                  });
                  dialog.positiveButton(okbtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      String url = info1.getUrl();
                          ActivityNavigator.openUrl(activity, url);
                          dialog.dismiss();
                    }
                  });
                  dialog.show();
                }
              }
    }

    /**
     * Opens the feedback dialog through feedbackHelper only while online; offline the call does
     * nothing.
     */
    public void showFeedback(Activity activity,
                             String submitText,
                             String cancelText,
                             String fillAllFields) {
        if (NetworkUtils.isOnline(activity)) {
            feedbackHelper.showFeedbackDialog(activity, submitText, cancelText, fillAllFields);
        }
    }

    /**
     * Shown while online as long as SHOW_APP_UPDATED is unset or true. This method never writes
     * that flag, so every call meeting those conditions shows the dialog again.
     */
    public void showUpdated(Activity act,
                            int icon,
                            String title,
                            String message,
                            String url,
                            String okbtDialog,
                            String cancelbtn) {
        final Activity activity = act;
        final PreferenceStore prefs = new PreferenceStore(activity);
        final String lurl = url;
        // The flag defaults to true, so the dialog appears when the key has never been stored.
        if (NetworkUtils.isOnline(activity) && prefs.getBoolean("SHOW_APP_UPDATED",
          true)) {
            final CheckBoxAlertDialog dialog = new CheckBoxAlertDialog(activity, 2, false);
              dialog.setTitle(title);
              dialog.setMessage(message);
              dialog.negativeButton(cancelbtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  dialog.dismiss();
                }
              });
              dialog.positiveButton(okbtDialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  ActivityNavigator.openUrl(activity, lurl);
                  dialog.dismiss();
                }
              });
              dialog.show();
            }
  }

    /**
     * Uses the same online and SHOW_APP_UPDATED gate as showUpdated, but all texts come from app
     * resources and the title is a custom view whose background takes headerColor.
     */
    public void showUpdatesAvailable(Activity act,
                                     int headerColor) {
        final Activity activity = act;
        final PreferenceStore prefs = new PreferenceStore(activity);
        if (NetworkUtils.isOnline(activity) && prefs.getBoolean("SHOW_APP_UPDATED",
          true)) {
            final CheckBoxAlertDialog dialog = new CheckBoxAlertDialog(activity,
              2, false);
              LayoutInflater inflater = LayoutInflater.from(activity);
              // Inflated without a parent, so the layout's root layout parameters are not applied;
              // the view is then handed to the dialog as its title.
              View customLayout = inflater.inflate(AppResources.LayoutRes.custom_dialog_title, null);
              LinearLayout header = customLayout.findViewById(AppResources.IdRes.dialogTitleBackground);
              header.setBackgroundColor(headerColor);
              TextView title = customLayout.findViewById(AppResources.IdRes.dialogTitle);
              title.setText(activity.getString(AppResources.StringRes.updates_available));
              dialog.setCustomTitle(customLayout);
              dialog.setMessage(activity.getString(AppResources.StringRes.updates_available_message));
              Button cancelBtn = dialog.negativeButton(activity.getString(AppResources.StringRes.update_later));
              cancelBtn.setTextColor(Color.BLACK);
              cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  dialog.dismiss();
                }
              });
              Button okBtn = dialog.positiveButton(activity.getString(AppResources.StringRes.update_now));
              okBtn.setTextColor(Color.BLACK);
              okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // OK opens the https Play Store page for this app's own package name, not a
                  // caller-supplied URL.
                  String url = StoreUtils.playStoreUrl(activity.getPackageName());
                  ActivityNavigator.openUrl(activity, url);
                  dialog.dismiss();
                }
              });
              dialog.show();
            }
  }

    /**
     * Shown until the user ticks the dialog's checkbox and then presses either button; that stores
     * SHOW_EULA as false. The cancel button also finishes the activity, so declining closes the
     * screen whether or not the box is ticked.
     */
    public void showEula(Activity act,
                         int icon,
                         String title,
                         String message,
                         String okbtn,
                         String cancelbtn) {
        final Activity activity = act;
        final PreferenceStore prefs = new PreferenceStore(activity);
        // Defaults to true, so the EULA appears on first run before anything has been stored.
        if (prefs.getBoolean("SHOW_EULA", true)) {
            final CheckBoxAlertDialog dialog = new CheckBoxAlertDialog(activity,
              5, false);
              dialog.setIcon(icon);
              dialog.setTitle(title);
              dialog.setMessage(message);
              dialog
                .negativeButton(cancelbtn)
                .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (dialog.checkBox().isChecked()) {
                      // Inside this branch the box is checked, so the negation always stores false
                      // and hides the EULA on later calls.
                      prefs.putBoolean("SHOW_EULA", !dialog
                            .checkBox()
                            .isChecked());
                    }
                  dialog.dismiss();
                  activity.finish();
                }
              });
              dialog
                .positiveButton(okbtn)
                .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (dialog.checkBox().isChecked()) {

                      // Same rule as the cancel button: accepting only stops future EULAs when the
                      // checkbox is ticked.
                      prefs.putBoolean("SHOW_EULA", !dialog
                            .checkBox()
                            .isChecked());
                    }
                  dialog.dismiss();
                }
              });
              dialog.show();
            }
  }

    /**
     * Reached only from countAndRate. It uses the same checkbox pattern as showEula, keyed on
     * SHOW_RATE_APP, except that neither button finishes the activity and OK also opens link.
     */
    private void showRateDialog(Activity act,
                                     int icon,
                                     String title,
                                     String rateMessage,
                                     String link,
                                     String okbtn,
                                     String cancelbtn) {
       final Activity activity = act;
       final PreferenceStore prefs = new PreferenceStore(activity);
       final String url = link;
        // Once the user has ticked the box and pressed a button, this stays false; countAndRate
        // keeps counting days, but this method then shows nothing.
        if (prefs.getBoolean("SHOW_RATE_APP", true)) {
            final CheckBoxAlertDialog dialog = new CheckBoxAlertDialog(activity,
              5, false);
              dialog.setIcon(icon);
              dialog.setTitle(title);
              dialog.setMessage(rateMessage);
              dialog
                .negativeButton(cancelbtn)
                .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (dialog.checkBox().isChecked()) {
                      prefs.putBoolean("SHOW_RATE_APP", !dialog
                            .checkBox()
                            .isChecked());

                    }
                  dialog.dismiss();
                }
              });
              dialog
                .positiveButton(okbtn)
                .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (dialog.checkBox().isChecked()) {
                      prefs.putBoolean("SHOW_RATE_APP", !dialog
                            .checkBox()
                            .isChecked());
                    }
                  // The URL is opened even when the checkbox is unticked; the box only decides
                  // whether the prompt returns.
                  ActivityNavigator.openUrl(activity, url);
                  dialog.dismiss();
                }
              });
              dialog.show();
            }
  }

    /**
     * Gated by a caller-chosen preference key, so separate welcome messages are tracked
     * independently. No checkbox is involved: the first press of OK stores the key as false and
     * the dialog never shows again for that key.
     */
    public void showWelcome(
      final String key,
      Activity act, int icon,
      String title,
      String welcomeText,
      String okbtn, int headerColor) {
      final Activity activity = act;
      final PreferenceStore prefs = new PreferenceStore(activity);
      if (prefs.getBoolean(key, true)) {
            final CheckBoxAlertDialog dialog = new CheckBoxAlertDialog(activity, 1,
              false);
              LayoutInflater inflater = LayoutInflater.from(activity);
              View customLayout = inflater.inflate(AppResources.LayoutRes.custom_dialog_title, null);
              LinearLayout header = customLayout.findViewById(AppResources.IdRes.dialogTitleBackground);
              header.setBackgroundColor(headerColor);
              TextView titleBox = customLayout.findViewById(AppResources.IdRes.dialogTitle);
              titleBox.setText(activity.getString(AppResources.StringRes.welcome_title));
              dialog.setCustomTitle(customLayout);
              dialog.setIcon(icon);
              dialog.setTitle(title);
              dialog.setMessage(welcomeText);
              Button okButton = dialog.positiveButton(okbtn);
              // The OK label takes the same color as the custom title's background.
              okButton.setTextColor(headerColor);
              okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Written only from the OK button, so a dialog closed any other way reappears on
                  // the next call.
                  prefs.putBoolean(key, false);
                  dialog.dismiss();
                }
              });
              dialog.show();
            }
  }

    /**
     * Forwards the labels plus this app's package name to dialogHelper, only while online.
     */
    public void showNotice(
      Activity activity,
      int icon,
      String noticeTitle,
      String noticeText,
      String viewOnMarketBtn,
      String updateNowBtn,
      String okbuttonLabel) {
    if (NetworkUtils.isOnline(activity)) {
            String packageName = activity.getPackageName();
        dialogHelper
          .showNotice(
            activity,
            icon,
            noticeTitle,
            noticeText,
            viewOnMarketBtn,
            updateNowBtn,
            okbuttonLabel,
            packageName);
    }
}

    /**
     * Passes this instance to both helpers, and starts the tag as the given package name.
     */
    public AppDialogs(final Activity act,
                      String packageName) {
        feedbackHelper = new FeedbackHelper(this);
        this.dialogHelper = new DialogHelper(act, this);
        this.tag = packageName;
        this.prefs = new PreferenceStore(act);
    }

    /**
     * Counts distinct days of use in RATE_APP_DAYS_COUNTER and shows the rate dialog when the
     * count equals daysCounter on a new day. Example with daysCounter 3: days 1 to 3 store counts
     * 1, 2 and 3. On day 4 the count equals 3, so the dialog shows and the count becomes 1. It
     * then shows again on day 7, every third day after the first time.
     */
    public void countAndRate(Activity act,
                             int iconRes,
                             String rateTitle,
                             String rateText,
                             String ratePlayStore,
                             String yesButton,
                             String laterButton,
                             int daysCounter) {
      final Activity activity = act;
       final String link = ratePlayStore;
       final PreferenceStore prefs = new PreferenceStore(activity);
       int count = prefs.getInt("RATE_APP_DAYS_COUNTER", 0);
        String lastAccess = prefs
                .getString("LAST_DATE_ACCESS", null);
        // First run: there is no stored date yet, so start the count at 1 and record today.
        if (lastAccess != null) {
            // Compares at day granularity; later calls on the same day leave both the count and
            // the date untouched.
            if (DateUtils.isBeforeToday(lastAccess)) {
                if (count == daysCounter) {
                    showRateDialog(activity,
                                   iconRes,
                                   rateTitle,
                                   rateText,
                                   link,
                                   yesButton,
                                   laterButton);
                    // Reset before the increment below, so the day the dialog appears counts as
                    // day 1 of the next cycle.
                    count = 0;
                }
                count++;
                prefs.putString("LAST_DATE_ACCESS", DateUtils.todayString());
                prefs.putInt("RATE_APP_DAYS_COUNTER", count);
            }
        } else {
            count++;
            prefs.putString("LAST_DATE_ACCESS", DateUtils.todayString());
            prefs.putInt("RATE_APP_DAYS_COUNTER", count);
        }
    }


}
