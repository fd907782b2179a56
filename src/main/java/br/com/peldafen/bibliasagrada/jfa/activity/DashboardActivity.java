/*
 * Runs the app's home screen: a reorderable grid of feature tiles whose clicks open readers,
 * search, studies, hymnals, maps, games and list dialogs. onCreate handles first-run preparation,
 * restores a backed-up translation after an interrupted download and raises rating, campaign,
 * redirect, update and policy prompts, while onResume rebuilds the grid on every return. Most
 * state travels through the PreferenceStore: dictionary and list screens are set up by keys
 * written just before their activity starts, and the tile order is kept as a colon-joined id
 * string. A picked theme color is saved and onResume called to repaint, and onDestroy calls
 * f(true) on background tasks held in fields.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.game.quiz.activity.GameGalleryActivity;
import br.com.peldafen.bibliasagrada.jfa.view.DynamicGridView;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import common.app.bible.core.base.adapter.DashboardGridAdapter;
import app.ui.adapter.DictionaryDefinitionAdapter;
import app.bible.db.ContentStore;
import app.bible.db.RemoteContentLoader;
import app.bible.model.Ad2;
import app.bible.model.MenuItem2;
import app.bible.model.VerseSelection;
import app.reminders.DevotionalNotifications;
import app.download.tasks.DictionaryDownloadTask;
import app.download.tasks.ImageDownloadTask;
import app.download.tasks.ImageLoadTask;
import app.download.tasks.TranslationDownloadTask;
import app.download.tasks.TranslationPrepareTask;
import app.ui.dialog.DialogHelper;
import common.app.bible.core.base.ui.LayoutUtils;
import app.ui.dialog.SchemaUtils;
import app.ui.dialog.ThemeUtils;
import app.share.ActivityNavigator;
import app.share.AlertDialogHelper;
import app.share.AppDialogs;
import app.share.ContextUtils;
import app.share.DateUtils;
import app.share.EmailUtils;
import app.core.shared.util.LocaleWrapper;
import app.share.LocaleStrings;
import common.app.shared.util.LocationUtils;
import app.share.NetworkUtils;
import app.share.PreferenceStore;
import app.share.ShareHelper;
import app.share.StoreUtils;
import app.share.ToastUtils;
import common.app.shared.util.UpdateChecker;
import app.share.dialog.CheckBoxAlertDialog;

import dmax.dialog.SpotsDialog;

import app.rating.RatingDialog;

import m.b.a.c_2;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class DashboardActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback
{

    /**
     * Tag for the drag-listener log lines; it holds the fully qualified class name.
     */
    private static final String logTag = DashboardActivity.class.getName();
    /**
     * Title strip of the color picker built most recently by showColorPicker or onChangeTheme.
     * ThemeColorListener paints it with the picked color, so it has to be assigned before any of
     * the dialog's buttons can be clicked; both builders set it before calling show().
     */
    public LinearLayout colorPickTitleLayout;
    /**
     * The open color picker, created by showColorPicker or onChangeTheme and dismissed by
     * ThemeColorListener once a color is chosen. Building a second picker replaces the reference,
     * so the listener dismisses whichever picker was built last.
     */
    public AlertDialog colorPickerDialog;
    private Ad2 dialogA = null;
    private Ad2 dialogB = null;


    /**
     * The reorderable tile grid. populateGrid looks it up on every resume; when the current
     * content view has no dynamic_grid it sets activity_grid again and repeats the lookup. The
     * topics hint in onResume also uses it as its target.
     */
    private DynamicGridView gridView;
    /**
     * Tile captions. loadLabels fills all of them from string resources at the start of each
     * populateGrid, so they follow the locale applied in attachBaseContext; populateGrid reads
     * them when it builds the tile list.
     */
    private String backupLabel;
    private String annotationsLabel;
    private String dailyBreadLabel;
    private String historicLabel;
    private String suggestionsLabel;
    private String hymnsLabel;
    private String readingPlanLabel;
    private String setupLabel;
    private String gamesLabel;
    private String marksLabel;
    private String favoritesLabel;
    private String bibleSelfHelpLabel;
    private String readBibleLabel;
    private String colorLabel;
    private String studiesLabel;
    private String languagesLabel;
    private String searchLabel;
    private String mapsLabel;
    private String translationsLabel;
    private String radioLabel;
    private String wordOfDayLabel;
    private String readingProgressLabel;
    private String shareLabel;
    private String topicsLabel;

    // request code for the location permission; never assigned, so it stays 0
    private int permissionRequestCode;

    /**
     * Checked by onDestroy, which calls f(true) on it when it is not null.
     */
    private ImageLoadTask downloadTask;

    /**
     * Set by showCampaignDialog when it starts loading a campaign image, so onDestroy can call
     * f(true) on that task.
     */
    private ImageDownloadTask campaignImageTask;

    /**
     * Set by openSelfHelp when it starts the self-help download; onDestroy calls f(true) on it
     * when set.
     */
    private TranslationDownloadTask selfHelpImageTask;

    /**
     * Set in onCreate on the first launch, when the app data is prepared behind a spinner;
     * onDestroy calls f(true) on it.
     */
    private TranslationPrepareTask appLoadTask;

    /**
     * Builds the rating prompt with the app name, contact email and subject, its title colored
     * with the effective theme color. With laterDuration true the prompt is shown at once; with
     * false, as onCreate passes, it is not shown here and the count 3 is handed to
     * rateAfterAccesses instead.
     */
    private void showRateDialog(final boolean laterDuration)
    {

        String appName = this.getString(R.string.app_name);
        String email = this.getString(R.string.email);
        String subject = this.getString(R.string.email_subject);

        RatingDialog ratingDialog = new RatingDialog(this, email, appName, subject);
        ContextCompat.getColor(this, R.color.theme);
        int theme = this.getEffectiveThemeColor();

        // Every text comes from string resources in the current language; 4 is passed as the
        // high-rating threshold, and the high and low buttons get the review and complaint labels
        // respectively.
        ratingDialog.setLanguage(this.getCurrentLanguage()).setTitle(this.getString(R.string.rate_msg_title)).setMessage(this.getString(R.string.rate_msg)).setStoreSkipped(false).setHighRatingThreshold(4).setTitleColor(theme)
                .setRatingMessage(this.getString(R.string.five_star_message1)).setLowRatingMessage(this.getString(R.string.five_star_message2)).setIgnoreLabel(this.getString(R.string.ignore)).setRemindLabel(this.getString(R.string.remind_me_later)).setHighRatingButton(this.getString(R.string.send_review)).setLowRatingButton(this.
                getString(R.string.send_complaints));
        if (laterDuration)
        {
            ratingDialog.show();
        }
        else
        {
            ratingDialog.rateAfterAccesses(3);
        }
    }


    /**
     * Shows a list of five map entries under a themed custom title. Entries 0 to 3 store a journey
     * title and id in preferences and start MissionMapsActivity; entry 4 searches for nearby
     * churches after location, network and permission checks.
     */
    private void showMapsDialog()
    {
        final View alertLayout = View.inflate(this, R.layout.listview, null);
        ListView listView = (ListView) alertLayout.findViewById(R.id.listView);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        int theme = this.getEffectiveThemeColor();

        View customTitleView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_title, null);
        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
        titleBackground.setBackgroundColor(theme);

        TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
        title.setText(this.getString(R.string.maps));

        alert.setCustomTitle(customTitleView);

        final AlertDialog dialog = alert.create();
        // The list layout is set with zero padding so it fills the dialog body under the custom
        // title.
        dialog.setView(alertLayout, 0, 0, 0, 0);

        // The order of these entries fixes the positions the click switch below handles; inserting
        // or moving one means renumbering the cases and the ids they store.
        final String[] items = new String[5];

        items[0] = this.getString(R.string.first_missionary_journey);
        items[1] = this.getString(R.string.seccond_missionary_journey);
        items[2] = this.getString(R.string.third_missionary_journey);
        items[3] = this.getString(R.string.journey_from_paul_to_rome);

        items[4] = this.getString(R.string.nearby_churches);

        ListAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // The list dialog closes before any branch runs, so a warning dialog or the next
                // screen is not left behind it.
                dialog.dismiss();

                switch (position)
                {
                    // Checks run in order: location services on, then network, then on API 23 and
                    // later the runtime fine-location permission. The first failing check shows
                    // its own dialog and stops there; below API 23 the permission is granted at
                    // install, so the search opens directly.
                    case 4:
                    {
                        if (LocationUtils.isLocationEnabled(DashboardActivity.this) == false)
                        {
                            String attention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showLocationDisabled(DashboardActivity.this, DashboardActivity.this.getThemeColor(), attention, true);
                        }
                        else if (!NetworkUtils.isConnected(DashboardActivity.this))
                        {
                            String attention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showNoConnection(DashboardActivity.this, DashboardActivity.this.getThemeColor(), attention, true);
                        }
                        else if (Build.VERSION.SDK_INT >= 23)
                        {
                            // Without the permission an explanation dialog comes first. Its
                            // positive button asks the system, passing permissionRequestCode,
                            // which stays 0 and so matches the check in
                            // onRequestPermissionsResult, where a grant opens the search.
                            if (ContextCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED)
                            {
                                int theme = DashboardActivity.this.getThemeColor();
                                AlertDialog.Builder confirm = new AlertDialog.Builder(DashboardActivity.this);

                                // The variable named no holds the continue label and goes on the
                                // positive button, which requests the permission; yes holds the
                                // not-now label and goes on the negative button, which only
                                // dismisses.
                                String no = LocaleStrings.getString(DashboardActivity.this, R.string.go_continue, DashboardActivity.this.getTranslationLocale());
                                String yes = LocaleStrings.getString(DashboardActivity.this, R.string.not_now, DashboardActivity.this.getTranslationLocale());
                                String warning = LocaleStrings.getString(DashboardActivity.this, R.string.warning, DashboardActivity.this.getTranslationLocale());
                                String confirmDeleteMessage = LocaleStrings.getString(DashboardActivity.this, R.string.request_permission_localization, DashboardActivity.this.getTranslationLocale());
                                String success = LocaleStrings.getString(DashboardActivity.this, R.string.study_removed_successfuly, DashboardActivity.this.getTranslationLocale());

                                View customTitleView = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.custom_dialog_title, null);
                                confirm.setCustomTitle(customTitleView);
                                LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
                                titleBackground.setBackgroundColor(theme);

                                TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
                                title.setText(warning);

                                confirm.setCustomTitle(customTitleView);
                                confirm.setMessage(confirmDeleteMessage);

                                confirm.setPositiveButton(no, new DialogInterface.OnClickListener()
                                {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        ActivityCompat.requestPermissions(DashboardActivity.this,
                                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                DashboardActivity.this.permissionRequestCode);
                                    }

                                }).setNegativeButton(yes, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                });
                                final AlertDialog alertDialog = confirm.create();
                                alertDialog.show();
                                // Button colors are set after show(), because AlertDialog hands
                                // out its buttons only once the dialog has been created and shown.
                                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(theme);
                                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(theme);
                            }
                            else
                            {
                                DashboardActivity.this.openMapsSearch();
                            }
                        }
                        else
                        {
                            DashboardActivity.this.openMapsSearch();
                        }
                        break;
                    }
                    // Positions map to ids one higher: 0 stores id 1, 1 stores 2, 2 stores 3 and
                    // 3, the journey to Rome, stores 4. Each case needs a connection before it
                    // writes MISSION_TITLE and MISSION_SELECTED_ID and starts the maps screen.
                    case 3:
                    {
                        if (!NetworkUtils.isConnected(DashboardActivity.this))
                        {
                            String attention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showNoConnection(DashboardActivity.this, DashboardActivity.this.getThemeColor(), attention, true);
                        }
                        else
                        {
                            String title = DashboardActivity.this.getString(R.string.journey_from_paul_to_rome);
                            // The title and id are written before the activity starts, so both are
                            // already in the store when MissionMapsActivity is created.
                            DashboardActivity.this.getPreferences().putString("MISSION_TITLE", title);
                            DashboardActivity.this.getPreferences().putInt("MISSION_SELECTED_ID", 4);

                            ActivityNavigator.start(DashboardActivity.this, MissionMapsActivity.class);
                        }
                        break;
                    }
                    case 2:
                    {
                        if (!NetworkUtils.isConnected(DashboardActivity.this))
                        {
                            String attention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showNoConnection(DashboardActivity.this, DashboardActivity.this.getThemeColor(), attention, true);
                        }
                        else
                        {
                            String title = DashboardActivity.this.getString(R.string.third_missionary_journey);
                            DashboardActivity.this.getPreferences().putString("MISSION_TITLE", title);
                            DashboardActivity.this.getPreferences().putInt("MISSION_SELECTED_ID", 3);

                            ActivityNavigator.start(DashboardActivity.this, MissionMapsActivity.class);
                        }
                        break;
                    }
                    case 1:
                    {
                        if (!NetworkUtils.isConnected(DashboardActivity.this))
                        {
                            String attention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showNoConnection(DashboardActivity.this, DashboardActivity.this.getThemeColor(), attention, true);
                        }
                        else
                        {
                            String title = DashboardActivity.this.getString(R.string.seccond_missionary_journey);
                            DashboardActivity.this.getPreferences().putString("MISSION_TITLE", title);
                            DashboardActivity.this.getPreferences().putInt("MISSION_SELECTED_ID", 2);

                            ActivityNavigator.start(DashboardActivity.this, MissionMapsActivity.class);
                        }
                        break;
                    }
                    case 0:
                    {
                        if (!NetworkUtils.isConnected(DashboardActivity.this))
                        {
                            String attention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showNoConnection(DashboardActivity.this, DashboardActivity.this.getThemeColor(), attention, true);
                        }
                        else
                        {
                            String title = DashboardActivity.this.getString(R.string.first_missionary_journey);
                            DashboardActivity.this.getPreferences().putString("MISSION_TITLE", title);
                            DashboardActivity.this.getPreferences().putInt("MISSION_SELECTED_ID", 1);

                            ActivityNavigator.start(DashboardActivity.this, MissionMapsActivity.class);
                        }
                        break;
                    }

                }
            }
        });
        dialog.show();
    }

    /**
     * Runs the same gate as the nearby-churches entry of showMapsDialog: location on, network up,
     * and on API 23 and later the fine-location permission, asked for after an explanation dialog.
     * When all hold, openMapsSearch runs straight away; otherwise the matching warning or the
     * explanation is shown.
     */
    private void requestLocationAccess()
    {
        if (LocationUtils.isLocationEnabled(this) == false)
        {
            String attention = this.getString(R.string.attention);
            AlertDialogHelper.showLocationDisabled(this, this.getThemeColor(), attention, true);
        }
        else if (!NetworkUtils.isConnected(this))
        {
            String attention = this.getString(R.string.attention);
            AlertDialogHelper.showNoConnection(this, this.getThemeColor(), attention, true);
        }
        else if (Build.VERSION.SDK_INT >= 23)
        {
            if (ContextCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
            {
                int theme = DashboardActivity.this.getThemeColor();
                AlertDialog.Builder confirm = new AlertDialog.Builder(DashboardActivity.this);

                // As in showMapsDialog, no carries the continue label for the positive button,
                // which requests the permission, and yes the not-now label for the negative one.
                String no = LocaleStrings.getString(DashboardActivity.this, R.string.go_continue, DashboardActivity.this.getTranslationLocale());
                String yes = LocaleStrings.getString(DashboardActivity.this, R.string.not_now, DashboardActivity.this.getTranslationLocale());
                String warning = LocaleStrings.getString(DashboardActivity.this, R.string.warning, DashboardActivity.this.getTranslationLocale());
                String confirmDeleteMessage = LocaleStrings.getString(DashboardActivity.this, R.string.request_permission_localization, DashboardActivity.this.getTranslationLocale());
                String success = LocaleStrings.getString(DashboardActivity.this, R.string.study_removed_successfuly, DashboardActivity.this.getTranslationLocale());

                View customTitleView = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.custom_dialog_title, null);
                confirm.setCustomTitle(customTitleView);
                LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
                titleBackground.setBackgroundColor(theme);

                TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
                title.setText(warning);

                confirm.setCustomTitle(customTitleView);
                confirm.setMessage(confirmDeleteMessage);
                confirm.setPositiveButton(no, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ActivityCompat.requestPermissions(DashboardActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                DashboardActivity.this.permissionRequestCode);
                    }
                })
                        .setNegativeButton(yes, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        });
                final AlertDialog alertDialog = confirm.create();
                alertDialog.show();
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(theme);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(theme);
            }
            else
            {
                DashboardActivity.this.openMapsSearch();
            }
        }
        else
        {
            DashboardActivity.this.openMapsSearch();
        }
    }

    /**
     * Shows a grid of 56 color buttons in a dialog styled dark or light by night mode.
     * colorPickTitleLayout and colorPickerDialog are assigned before show(), because the shared
     * ThemeColorListener reads both when a button is clicked.
     */
    private void showColorPicker()
    {
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.color_picker, null);
        TextView title = (TextView) alertLayout.findViewById(R.id.gameTitle);

        title.setText(this.getString(R.string.choose_a_color));
        this.colorPickTitleLayout = (LinearLayout) alertLayout.findViewById(R.id.colorPickTitle);

        AlertDialog.Builder alert;
        if (this.isNightModeEnabled())
        {
            alert = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(this,
                    android.R.style.Theme_DeviceDefault_Dialog));
        }
        else
        {
            alert = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        }

        Button color1Btn = (Button) alertLayout.findViewById(R.id.color1Btn);
        Button color2Btn = (Button) alertLayout.findViewById(R.id.color2Btn);
        Button color3Btn = (Button) alertLayout.findViewById(R.id.color3Btn);
        Button color4Btn = (Button) alertLayout.findViewById(R.id.color4Btn);
        Button color5Btn = (Button) alertLayout.findViewById(R.id.color5Btn);
        Button color6Btn = (Button) alertLayout.findViewById(R.id.color6Btn);
        Button color7Btn = (Button) alertLayout.findViewById(R.id.color7Btn);
        Button color8Btn = (Button) alertLayout.findViewById(R.id.color8Btn);
        Button color9Btn = (Button) alertLayout.findViewById(R.id.color9Btn);
        Button color10Btn = (Button) alertLayout.findViewById(R.id.color10Btn);
        Button color11Btn = (Button) alertLayout.findViewById(R.id.color11Btn);
        Button color12Btn = (Button) alertLayout.findViewById(R.id.color12Btn);
        Button color13Btn = (Button) alertLayout.findViewById(R.id.color13Btn);
        Button color14Btn = (Button) alertLayout.findViewById(R.id.color14Btn);
        Button color15Btn = (Button) alertLayout.findViewById(R.id.color15Btn);
        Button color16Btn = (Button) alertLayout.findViewById(R.id.color16Btn);
        Button color17Btn = (Button) alertLayout.findViewById(R.id.color17Btn);
        Button color18Btn = (Button) alertLayout.findViewById(R.id.color18Btn);
        Button color19Btn = (Button) alertLayout.findViewById(R.id.color19Btn);
        Button color20Btn = (Button) alertLayout.findViewById(R.id.color20Btn);
        Button color21Btn = (Button) alertLayout.findViewById(R.id.color21Btn);
        Button color22Btn = (Button) alertLayout.findViewById(R.id.color22Btn);
        Button color23Btn = (Button) alertLayout.findViewById(R.id.color23Btn);
        Button color24Btn = (Button) alertLayout.findViewById(R.id.color24Btn);
        Button color25Btn = (Button) alertLayout.findViewById(R.id.color25Btn);
        Button color26Btn = (Button) alertLayout.findViewById(R.id.color26Btn);
        Button color27Btn = (Button) alertLayout.findViewById(R.id.color27Btn);
        Button color28Btn = (Button) alertLayout.findViewById(R.id.color28Btn);
        Button color29Btn = (Button) alertLayout.findViewById(R.id.color29Btn);
        Button color30Btn = (Button) alertLayout.findViewById(R.id.color30Btn);
        Button color31Btn = (Button) alertLayout.findViewById(R.id.color31Btn);
        Button color32Btn = (Button) alertLayout.findViewById(R.id.color32Btn);
        Button color33Btn = (Button) alertLayout.findViewById(R.id.color33Btn);
        Button color34Btn = (Button) alertLayout.findViewById(R.id.color34Btn);
        Button color35Btn = (Button) alertLayout.findViewById(R.id.color35Btn);
        Button color36Btn = (Button) alertLayout.findViewById(R.id.color36Btn);
        Button color37Btn = (Button) alertLayout.findViewById(R.id.color37Btn);
        Button color38Btn = (Button) alertLayout.findViewById(R.id.color38Btn);
        Button color39Btn = (Button) alertLayout.findViewById(R.id.color39Btn);
        Button color40Btn = (Button) alertLayout.findViewById(R.id.color40Btn);
        Button color41Btn = (Button) alertLayout.findViewById(R.id.color41Btn);
        Button color42Btn = (Button) alertLayout.findViewById(R.id.color42Btn);
        Button color43Btn = (Button) alertLayout.findViewById(R.id.color43Btn);
        Button color44Btn = (Button) alertLayout.findViewById(R.id.color44Btn);
        Button color45Btn = (Button) alertLayout.findViewById(R.id.color45Btn);
        Button color46Btn = (Button) alertLayout.findViewById(R.id.color46Btn);
        Button color47Btn = (Button) alertLayout.findViewById(R.id.color47Btn);
        Button color48Btn = (Button) alertLayout.findViewById(R.id.color48Btn);
        Button color49Btn = (Button) alertLayout.findViewById(R.id.color49Btn);
        Button color50Btn = (Button) alertLayout.findViewById(R.id.color50Btn);
        Button color51Btn = (Button) alertLayout.findViewById(R.id.color51Btn);
        Button color52Btn = (Button) alertLayout.findViewById(R.id.color52Btn);
        Button color53Btn = (Button) alertLayout.findViewById(R.id.color53Btn);

        Button color54Btn = (Button) alertLayout.findViewById(R.id.color54Btn);
        Button color55Btn = (Button) alertLayout.findViewById(R.id.color55Btn);
        Button color56Btn = (Button) alertLayout.findViewById(R.id.color56Btn);

        // One listener instance serves all 56 buttons. It reads the color from the clicked
        // button's background, so each button in color_picker needs a plain ColorDrawable
        // background or the cast in ThemeColorListener fails.
        View.OnClickListener listener = new DashboardActivity.ThemeColorListener();
        color1Btn.setOnClickListener(listener);
        color2Btn.setOnClickListener(listener);
        color3Btn.setOnClickListener(listener);
        color4Btn.setOnClickListener(listener);
        color5Btn.setOnClickListener(listener);
        color6Btn.setOnClickListener(listener);
        color7Btn.setOnClickListener(listener);
        color8Btn.setOnClickListener(listener);
        color9Btn.setOnClickListener(listener);
        color10Btn.setOnClickListener(listener);
        color11Btn.setOnClickListener(listener);
        color12Btn.setOnClickListener(listener);
        color13Btn.setOnClickListener(listener);
        color14Btn.setOnClickListener(listener);
        color15Btn.setOnClickListener(listener);
        color16Btn.setOnClickListener(listener);
        color17Btn.setOnClickListener(listener);
        color18Btn.setOnClickListener(listener);
        color19Btn.setOnClickListener(listener);
        color20Btn.setOnClickListener(listener);
        color21Btn.setOnClickListener(listener);
        color22Btn.setOnClickListener(listener);
        color23Btn.setOnClickListener(listener);
        color24Btn.setOnClickListener(listener);
        color25Btn.setOnClickListener(listener);
        color26Btn.setOnClickListener(listener);
        color27Btn.setOnClickListener(listener);
        color28Btn.setOnClickListener(listener);
        color29Btn.setOnClickListener(listener);
        color30Btn.setOnClickListener(listener);
        color31Btn.setOnClickListener(listener);
        color32Btn.setOnClickListener(listener);
        color33Btn.setOnClickListener(listener);
        color34Btn.setOnClickListener(listener);
        color35Btn.setOnClickListener(listener);
        color36Btn.setOnClickListener(listener);
        color37Btn.setOnClickListener(listener);
        color38Btn.setOnClickListener(listener);
        color39Btn.setOnClickListener(listener);
        color40Btn.setOnClickListener(listener);
        color41Btn.setOnClickListener(listener);
        color42Btn.setOnClickListener(listener);
        color43Btn.setOnClickListener(listener);
        color44Btn.setOnClickListener(listener);
        color45Btn.setOnClickListener(listener);
        color46Btn.setOnClickListener(listener);
        color47Btn.setOnClickListener(listener);
        color48Btn.setOnClickListener(listener);
        color49Btn.setOnClickListener(listener);
        color50Btn.setOnClickListener(listener);
        color51Btn.setOnClickListener(listener);
        color52Btn.setOnClickListener(listener);
        color53Btn.setOnClickListener(listener);
        color54Btn.setOnClickListener(listener);
        color55Btn.setOnClickListener(listener);
        color56Btn.setOnClickListener(listener);

        alert.setView(alertLayout);

        this.colorPickerDialog = alert.create();
        this.getThemeColor();
        // The title strip starts in the current effective theme color and switches to the picked
        // color when a button is clicked.
        this.colorPickTitleLayout.setBackgroundColor(this.getEffectiveThemeColor());
        this.colorPickerDialog.show();
    }

    /**
     * The radio screen opens only with a connection; otherwise the no-connection warning is shown
     * instead.
     */
    private void openRadio()
    {
        if (!NetworkUtils.isConnected(DashboardActivity.this))
        {
            String attention = DashboardActivity.this.getString(R.string.attention);
            AlertDialogHelper.showNoConnection(DashboardActivity.this, DashboardActivity.this.getThemeColor(), attention, true);
        }
        else
        {
            ActivityNavigator.start(DashboardActivity.this, RadioActivity.class);
        }
    }

    /**
     * Shows the rating prompt immediately, through the laterDuration true path of showRateDialog.
     */
    private void showRatePrompt()
    {
        this.showRateDialog(true);
    }

    /**
     * Opens the reader at the stored book and chapter, both defaulting to 1, moved into the
     * allowed testament when the current translation holds only one. The two values travel to
     * MainActivity as string extras.
     */
    private void openBibleReader()
    {
        Hashtable<String, String> chaptersNavigationInfo = new Hashtable<>();
        boolean readOnlyOT = this.getPreferences().getBoolean("TRANSLATION_ONLY_OT", false);
        boolean readOnlyNT = this.getPreferences().getBoolean("TRANSLATION_ONLY_NT", false);
        int bookId = this.getPreferences().getInt("BOOK_ID", 1);
        int chapter = this.getPreferences().getInt("CHAPTER_NUMBER", 1);

        // books 1-39 are the Old Testament, 40 onwards the New Testament
        if (readOnlyOT && bookId > 39)
        {
            // With only the Old Testament, any New Testament book resets to book 1 chapter 1; book
            // 45 chapter 3, for example, becomes 1 and 1.
            bookId = 1;
            chapter = 1;
        }
        // With only the New Testament, an Old Testament book jumps to book 40 chapter 1; book 19
        // chapter 23 becomes 40 and 1. If both flags are set, book 45 first drops to 1 and then
        // rises to 40, so the reader opens at book 40.
        if (readOnlyNT && bookId < 40)
        {
            bookId = 40;
            chapter = 1;
        }

        chaptersNavigationInfo.put("BOOK_ID", Integer.toString(bookId));
        chaptersNavigationInfo.put("CHAPTER_NUMBER", Integer.toString(chapter));
        ActivityNavigator.startWithExtras(this, MainActivity.class, chaptersNavigationInfo);
    }

    private void openReadingProgress()
    {
        ActivityNavigator.startNew(this, ReadingProgressActivity.class);
    }

    /**
     * Builds the dashboard grid: looks up the view, loads the captions, makes the tile list from
     * the stored order or the default order 1 to 24, and installs an adapter using the column
     * count resource. Its listeners save the order after a drop, refresh during a drag, start edit
     * mode on long press and open a feature on click.
     */
    private void populateGrid(int theme)
    {
        this.gridView = (DynamicGridView) DashboardActivity.super.findViewById(R.id.dynamic_grid);
        this.loadLabels();

        final List<VerseSelection> items = new ArrayList<VerseSelection>();

        PreferenceStore p = this.getPreferences();

        // The stored order is the tile ids joined by colons, as the drop listener writes them, for
        // example "3:1:2:". String.split drops the trailing empty piece, so that string yields
        // "3", "1", "2" and the grid starts with annotations, then the reader, then search.
        String iconsOrderString = p.getString("dashboard-icons-order", null);
        String[] iconsOrder = null;
        if (iconsOrderString != null)
        {
            iconsOrder = iconsOrderString.split(":");
        }
        if (iconsOrderString != null)
        {
            // Each token is compared with every id; a token matching none adds nothing, an id
            // absent from the string gets no tile, and a repeated id adds its tile again.
            for (String item : iconsOrder)
            {
                // The first constructor argument is the tile id, which the drop listener reads
                // back through getBookId; the second is the icon, which the click listener reads
                // through getChapterNumber to choose the action.
                if (item.equals("1"))
                {
                    items.add(new VerseSelection(1, R.drawable.bible, this.readBibleLabel, false, 0));
                }
                if (item.equals("2"))
                {
                    items.add(new VerseSelection(2,
                            R.drawable.search, this.searchLabel, false, 0));
                }
                if (item.equals("3"))
                {
                    items.add(new VerseSelection(3, R.drawable.add_to_annotations,
                            this.annotationsLabel, false, 0));
                }
                if (item.equals("4"))
                {
                    items.add(new VerseSelection(4,
                            R.drawable.favorites, this.favoritesLabel, false, 0));
                }
                if (item.equals("5"))
                {
                    items.add(new VerseSelection(5,
                            R.drawable.highlights, this.marksLabel, false, 0));
                }
                if (item.equals("6"))
                {
                    items.add(new VerseSelection(6,
                            R.drawable.reading_progress, this.readingProgressLabel, false, 0));
                }
                if (item.equals("7"))
                {
                    items.add(new VerseSelection(7, R.drawable.languages,
                            this.translationsLabel, false, 1));
                }
                if (item.equals("8"))
                {
                    items.add(new VerseSelection(8,
                            R.drawable.historic, this.historicLabel, false, 0));
                }
                if (item.equals("9"))
                {
                    items.add(new VerseSelection(9, R.drawable.backup,
                            this.backupLabel, false, 0));
                }
                if (item.equals("10"))
                {
                    items.add(new VerseSelection(10, R.drawable.daily_bread,
                            this.dailyBreadLabel, false, 1));
                }
                if (item.equals("11"))
                {
                    items.add(new VerseSelection(11, R.drawable.word_of_day,
                            this.wordOfDayLabel, false, 1));
                }
                if (item.equals("12"))
                {
                    items.add(new VerseSelection(12, R.drawable.reading_plan,
                            this.readingPlanLabel, false, 1));
                }
                if (item.equals("13"))
                {
                    items.add(new VerseSelection(13, R.drawable.setup, this.setupLabel, false, 0));
                }
                if (item.equals("14"))
                {
                    items.add(new VerseSelection(14, R.drawable.maps, this.mapsLabel, false, 0));
                }
                if (item.equals("15"))
                {
                    items.add(new VerseSelection(15, R.drawable.more_apps,
                            this.suggestionsLabel, false, 1));
                }
                if (item.equals("16"))
                {
                    items.add(new VerseSelection(16, R.drawable.dictionary,
                            this.studiesLabel, false, 0));
                }
                if (item.equals("17"))
                {
                    String language = this.getCurrentLanguage();

                    items.add(new VerseSelection(17, R.drawable.hymn, this.hymnsLabel, false, 0));
                }
                if (item.equals("18"))
                {
                    items.add(new VerseSelection(18, R.drawable.radio, this.radioLabel, false, 0));
                }
                if (item.equals("19"))
                {
                    items.add(new VerseSelection(19, R.drawable.palette,
                            this.colorLabel, false, 0));
                }
                if (item.equals("20"))
                {
                    items.add(new VerseSelection(20, R.drawable.biblie_topics,
                            this.getString(R.string.topics), false, 0));
                }
                if (item.equals("21"))
                {
                    items.add(new VerseSelection(21,
                            R.drawable.share_dashboard, this.shareLabel, false, 0));
                }
                if (item.equals("22"))
                {
                    items.add(new VerseSelection(22,
                            R.drawable.change_languages, this.languagesLabel, false, 0));
                }
                if (item.equals("23"))
                {
                    items.add(new VerseSelection(23,
                            R.drawable.helping_hand, this.bibleSelfHelpLabel, false, 0));
                }
                if (item.equals("24"))
                {
                    items.add(new VerseSelection(24,
                            R.drawable.games, this.gamesLabel, false, 0));
                }
            }
        }
        else
        {
            items.add(new VerseSelection(1, R.drawable.bible, this.readBibleLabel, false, 0));
            items.add(new VerseSelection(2,
                    R.drawable.search, this.searchLabel, false, 0));
            items.add(new VerseSelection(3, R.drawable.add_to_annotations,
                    this.annotationsLabel, false, 0));
            items.add(new VerseSelection(4,
                    R.drawable.favorites, this.favoritesLabel, false, 0));
            items.add(new VerseSelection(5,
                    R.drawable.highlights, this.marksLabel, false, 0));
            items.add(new VerseSelection(6,
                    R.drawable.reading_progress, this.readingProgressLabel, false, 0));
            items.add(new VerseSelection(7, R.drawable.languages,
                    this.translationsLabel, false, 0));
            items.add(new VerseSelection(8,
                    R.drawable.historic, this.historicLabel, false, 0));
            items.add(new VerseSelection(9, R.drawable.backup,
                    this.backupLabel, false, 0));
            items.add(new VerseSelection(10, R.drawable.daily_bread,
                    this.dailyBreadLabel, false, 0));
            items.add(new VerseSelection(11, R.drawable.word_of_day,
                    this.wordOfDayLabel, false, 0));
            items.add(new VerseSelection(12, R.drawable.reading_plan,
                    this.readingPlanLabel, false, 0));
            items.add(new VerseSelection(13, R.drawable.setup, this.setupLabel, false, 0));
            items.add(new VerseSelection(14, R.drawable.maps, this.mapsLabel, false, 0));
            items.add(new VerseSelection(15, R.drawable.more_apps,
                    this.suggestionsLabel, false, 0));
            items.add(new VerseSelection(16, R.drawable.dictionary,
                    this.studiesLabel, false, 0));
            String language = this.getCurrentLanguage();
            items.add(new VerseSelection(17, R.drawable.hymn, this.hymnsLabel, false, 0));
            items.add(new VerseSelection(18, R.drawable.radio, this.radioLabel, false, 0));
            items.add(new VerseSelection(19, R.drawable.palette,
                    this.colorLabel, false, 0));
            items.add(new VerseSelection(20, R.drawable.biblie_topics,
                    this.topicsLabel, false, 0));

            items.add(new VerseSelection(21,
                    R.drawable.share_dashboard, this.shareLabel, false, 0));
            items.add(new VerseSelection(22,
                    R.drawable.change_languages, this.languagesLabel, false, 0));
            items.add(new VerseSelection(23,
                    R.drawable.helping_hand, this.bibleSelfHelpLabel, false, 0));
            items.add(new VerseSelection(24,
                    R.drawable.games, this.gamesLabel, false, 0));
        }

        // The background handed to the adapter is white in night mode and the theme color
        // otherwise.
        int background;
        if (this.isNightModeEnabled())
        {
            background = Color.WHITE;
        }
        else
        {
            background = this.getThemeColor();
        }

        // A null grid means the current content view has no dynamic_grid; activity_grid is set
        // again and the lookup repeated before the adapter is attached.
        if (this.gridView == null)
        {
            DashboardActivity.this.setContentView(R.layout.activity_grid);
            this.gridView = (DynamicGridView) DashboardActivity.super.findViewById(R.id.dynamic_grid);

        }
        // A new adapter is created on every call, so tiles and captions reflect the current order,
        // labels and background after each resume.
        this.gridView.setAdapter(new DashboardGridAdapter(DashboardActivity.this, items,
                this.getResources().getInteger(R.integer.column_count), background));
        this.gridView.setSaveEnabled(true);
        // After a drop, edit mode ends and the adapter's current order is saved as ids each
        // followed by a colon. Swapping the first two default tiles, for example, stores
        // "2:1:3:4:...:24:", which the next populateGrid splits back into that same order.
        this.gridView.setOnDropListener(new DynamicGridView.OnDropListener()
        {
            @Override
            public void onActionDrop()
            {
                DashboardActivity.this.gridView.stopEditMode();
                int itemCount = (DashboardActivity.this.gridView.getAdapter().getCount());
                StringBuilder iconsOrder = new StringBuilder();
                for (int i = 0; i < itemCount; i++)
                {
                    VerseSelection item = (VerseSelection) DashboardActivity.this.gridView.getAdapter().getItem(i);
                    iconsOrder.append(item.getBookId());
                    iconsOrder.append(":");

                }
                String iconsOrderStr = iconsOrder.toString();
                PreferenceStore p;
                p = DashboardActivity.this.getPreferences();
                p.putString("dashboard-icons-order", iconsOrderStr);
            }
        });
        // Each position change during a drag is logged and the grid refreshed so the tiles redraw
        // in their moved places.
        this.gridView.setOnDragListener(new DynamicGridView.OnDragListener()
        {

            @Override
            public void onDragPositionsChanged(final int originalPosition, final int currentPosition)
            {
                Log.d(DashboardActivity.logTag, String.format("drag item position changed from %d to %d",
                        originalPosition, currentPosition));
                DashboardActivity.this.gridView.refreshItems();
            }

            @Override
            public void onDragStarted(int dragIndex)
            {
                Log.d(DashboardActivity.logTag, "drag started at position " + dragIndex);
            }
        });

        // A long press starts drag-and-drop edit mode at the pressed tile; returning true consumes
        // the event so the ordinary click does not also open the feature.
        this.gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                DashboardActivity.this.gridView.startEditMode(position);
                return true;
            }

        });

        // The action is chosen by the tile's icon resource, not its position, so reordering tiles
        // does not change what they open. Each of the 24 icons used above has a case here; an icon
        // without one would do nothing.
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                VerseSelection item = (VerseSelection) parent.getAdapter().getItem(position);
                int icon = item.getChapterNumber();
                // Switching on R.drawable ids needs them to be compile-time constants, as they are
                // in an application module's R class.
                switch (icon)
                {
                    case R.drawable.add_to_annotations:
                    {
                        DashboardActivity.this.openAnnotations();
                        break;
                    }

                    case R.drawable.backup:
                    {
                        DashboardActivity.this.openBackup();
                        break;
                    }

                    case R.drawable.daily_bread:
                    {
                        DashboardActivity.this.showDailyBread();
                        break;
                    }
                    case R.drawable.games:
                    {

                        DashboardActivity.this.openGames();
                        break;
                    }
                    case R.drawable.maps:
                    {

                        DashboardActivity.this.showMapsDialog();
                        break;
                    }
                    case R.drawable.hymn:
                    {

                        DashboardActivity.this.showHymnbook();

                        break;
                    }
                    case R.drawable.bible:
                    {
                        DashboardActivity.this.openBibleReader();

                        break;
                    }
                    case R.drawable.biblie_topics:
                    {
                        DashboardActivity.this.openTopics();

                        break;
                    }
                    case R.drawable.change_languages:

                    {
                        DashboardActivity.this.showLanguageDialog();
                        break;
                    }

                    case R.drawable.more_apps:

                    {
                        DashboardActivity.this.showMoreAppsDialog();
                        break;
                    }
                    case R.drawable.helping_hand:

                    {
                        DashboardActivity.this.showSelfHelpDialog();
                        break;
                    }

                    case R.drawable.dictionary:

                    {
                        DashboardActivity.this.showDictionaryList();
                        break;
                    }

                    case R.drawable.reading_progress:

                    {
                        DashboardActivity.this.openReadingProgress();
                        break;
                    }
                    case R.drawable.highlights:

                    {
                        DashboardActivity.this.openHighlights();
                        break;
                    }
                    case R.drawable.languages:

                    {
                        DashboardActivity.this.openLanguages();
                        break;
                    }
                    case R.drawable.share_dashboard:

                    {
                        DashboardActivity.this.showShareDialog();
                        break;
                    }
                    case R.drawable.favorites:

                    {
                        DashboardActivity.this.openFavorites();
                        break;
                    }
                    case R.drawable.palette:

                    {
                        DashboardActivity.this.openColorPicker();
                        break;
                    }
                    case R.drawable.radio:

                    {
                        DashboardActivity.this.openRadio();
                        break;
                    }
                    case R.drawable.setup:

                    {
                        DashboardActivity.this.openSetup();
                        break;
                    }
                    case R.drawable.historic:

                    {
                        DashboardActivity.this.openHistoric();
                        break;
                    }

                    case R.drawable.search:

                    {
                        DashboardActivity.this.openSearchBible();
                        break;
                    }
                    case R.drawable.word_of_day:

                    {
                        DashboardActivity.this.openVerseOfDay();
                        break;
                    }
                    case R.drawable.reading_plan:

                    {
                        DashboardActivity.this.openReadingPlan();
                        break;
                    }
                }

            }
        });
    }

    /**
     * Schedules the daily bread reminder for today at the stored hour and minute, 8:30 by default,
     * in the device's time zone. Any exception while building or scheduling is dropped, so the
     * caller carries on without a reminder.
     */
    private void scheduleDailyBreadNotification()
    {
        try
        {
            final Notification notification = DevotionalNotifications.createDailyBreadNotification(
                    this, this.getString(R.string.daily_bread_ready), this.getString(R.string.daily_bread));

            // The stored hour and minute are local time, as the daily bread setup screen saves them.
            TimeZone gmt = TimeZone.getDefault();
            Calendar calendar = null;

            if (gmt != null)
            {
                calendar = Calendar.getInstance(gmt);
            }
            else
            {
                calendar = Calendar.getInstance();
            }

            // The calendar starts at the current moment and only the hour and minute are replaced,
            // so seconds and milliseconds stay as they are now and the date stays today. At
            // 14:10:42 with the defaults, the time passed on is today 08:30:42, earlier than now.
            long currentTime = System.currentTimeMillis();
            calendar.setTimeInMillis(currentTime);


            int hour = this.getPreferences().getInt("DAILY_BREAD_HOUR", 8);
            int minute = this.getPreferences().getInt("DAILY_BREAD_MINUTES", 30);

            calendar.set(GregorianCalendar.HOUR_OF_DAY, hour);
            calendar.set(GregorianCalendar.MINUTE, minute);

            // The notification and the prepared calendar go together to scheduleDailyBreadAlarm.
            DevotionalNotifications.scheduleDailyBreadAlarm(this, notification, calendar);
        }
        catch (Exception exception)
        {

        }

    }

    private void openAnnotations()
    {
        ActivityNavigator.start(this, SearchAnnotationsActivity.class);
    }

    private void openSearchBible()
    {
        ActivityNavigator.start(this, SearchBibleActivity.class);
    }

    private void openFavorites()
    {
        ActivityNavigator.start(this, SearchFavoritesActivity.class);
    }

    private void openHighlights()
    {
        ActivityNavigator.start(this, SearchMarksActivity.class);
    }

    private void openReadingPlan()
    {
        ActivityNavigator.start(this, SelectReadingPlanActivity.class);
    }

    private void openLanguages()
    {
        ActivityNavigator.start(this, SelectBibleTranslationTabActivity.class);
    }

    /**
     * Shows three self-help entries: what to read for a feeling, a prayer request by email and the
     * topics list. The list closes before the chosen action runs; the order of the cases in the
     * switch does not matter, only their numbers.
     */
    private void showSelfHelpDialog()
    {
        final View alertLayout = View.inflate(this, R.layout.listview, null);
        ListView listView = (ListView) alertLayout.findViewById(R.id.listView);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        int theme = this.getEffectiveThemeColor();
        View customTitleView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_title, null);
        alert.setCustomTitle(customTitleView);

        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
        titleBackground.setBackgroundColor(theme);

        TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
        title.setText(this.getString(R.string.bible_self_help));

        final AlertDialog dialog = alert.create();
        dialog.setView(alertLayout, 0, 0, 0, 0);

        final String[] items = new String[3];
        items[0] = this.getString(R.string.what_to_read_when_you_feel);
        items[1] = this.getString(R.string.ask_for_prayer);
        items[2] = this.getString(R.string.topics);

        ListAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                dialog.dismiss();
                switch (position)
                {
                    case 0:
                    {
                        DashboardActivity.this.openSelfHelp();
                        break;
                    }
                    case 2:
                    {
                        DashboardActivity.this.openTopics();
                        break;
                    }
                    case 1:
                    {
                        // The prayer request opens an email to the prayer_email address resource
                        // with the ask_for_prayer text as subject; the two nulls leave the
                        // remaining arguments empty.
                        EmailUtils.sendEmail(DashboardActivity.this,
                                DashboardActivity.this.getString(R.string.prayer_email),
                                DashboardActivity.this.getString(R.string.ask_for_prayer), null, null);
                        break;
                    }
                }

            }

        });

        dialog.show();
    }

    /**
     * Runs before a downloaded study or hymnal file is deleted: when the file exists and the item
     * has a subtitle, it opens that store, adds the favorite_id column if missing, reads the
     * favorite ids and passes them to saveFavorites under the subtitle. Any failure is dropped, so
     * the caller's deletion still goes ahead.
     */
    private void refreshDictionaryFavorite(final MenuItem2 selectedParentItem, final File tableFile)
    {
        try
        {
            if (tableFile.exists() && selectedParentItem != null)
            {
                if (selectedParentItem.getSubtitle() != null)
                {
                    final ContentStore contentStore = this.getDbHelper(selectedParentItem.getSubtitle());

                    // The column is added first so getFavoriteIds can run against stores created
                    // without it.
                    if (!contentStore.hasColumn("favorite_id"))
                    {
                        contentStore.addFavoriteColumn();
                    }

                    String dictionaryFavoriteValue = null;

                    if (selectedParentItem.getSubtitle() != null)
                    {
                        dictionaryFavoriteValue = contentStore.getFavoriteIds();
                    }
                    // Nothing is saved when getFavoriteIds returns null.
                    if (dictionaryFavoriteValue != null)
                    {
                        contentStore.saveFavorites(selectedParentItem.getSubtitle(), dictionaryFavoriteValue);
                    }
                }
            }

        }
        catch (Exception exception)
        {

        }
    }

    private void openSetup()
    {
        ActivityNavigator.start(this, SetupActivity.class);
    }

    /**
     * Reads every tile caption from string resources; populateGrid calls it first so the tiles
     * show text in the locale attachBaseContext applied.
     */
    private void loadLabels()
    {

        this.readBibleLabel = this.getString(R.string.read_bible);
        this.searchLabel = this.getString(R.string.search);
        this.favoritesLabel = this.getString(R.string.favorites);
        this.marksLabel = this.getString(R.string.marks);
        this.annotationsLabel = this.getString(R.string.annotations);
        this.historicLabel = this.getString(R.string.historic);
        this.setupLabel = this.getString(R.string.setup);
        this.translationsLabel = this.getString(R.string.translations);
        this.readingPlanLabel = this.getString(R.string.reading_plan);
        this.backupLabel = this.getString(R.string.backup);
        this.wordOfDayLabel = this.getString(R.string.word_of_day);
        this.suggestionsLabel = this.getString(R.string.suggestions);
        this.colorLabel = this.getString(R.string.color);
        this.mapsLabel = this.getString(R.string.maps);

        String language = this.getCurrentLanguage();
        this.studiesLabel = this.getString(R.string.studies);
        this.dailyBreadLabel = this.getString(R.string.daily_bread);
        this.hymnsLabel = this.getString(R.string.hymns);
        this.radioLabel = this.getString(R.string.radio_online);
        this.bibleSelfHelpLabel = this.getString(R.string.bible_self_help);
        this.languagesLabel = this.getString(R.string.languages);
        this.shareLabel = this.getString(R.string.share_this_app);
        this.topicsLabel = this.getString(R.string.topics);
        this.readingProgressLabel = this.getString(R.string.reading_progress);
        this.gamesLabel = this.getString(R.string.games);
    }

    /**
     * The palette tile opens the same color picker that showColorPicker builds.
     */
    private void openColorPicker()
    {
        this.showColorPicker();
    }


    /**
     * Shows a dialog asking the user to share the app, with one share button. The title strip is
     * the theme color by day and black by night, and the button text uses that same color.
     * Clicking the button hands the app name, package name, store URL and subject to ShareHelper.
     */
    private void showShareDialog()
    {
        final CheckBoxAlertDialog checkDialog = new CheckBoxAlertDialog(this,
                1, false);

        View customTitleView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_title, null);
        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);

        int backgroundColor;
        if (!this.isNightModeEnabled())
        {
            backgroundColor = this.getThemeColor();
        }
        else
        {
            backgroundColor = Color.BLACK;
        }

        titleBackground.setBackgroundColor(backgroundColor);

        TextView titleTextView = (TextView) customTitleView.findViewById(R.id.dialogTitle);
        titleTextView.setText(this.getString(R.string.share_this_app));
        // The title text gets its own background in the effective theme color, drawn over the
        // strip color set above.
        titleTextView.setBackgroundColor(this.getEffectiveThemeColor());

        checkDialog.setCustomTitle(customTitleView);

        checkDialog.setTitle(this.getString(R.string.share_this_app));
        checkDialog.setMessage(this.getString(R.string.share_this_app_motivation));
        Button shareAppButton = checkDialog.addButton(getString(R.string.share_this_app));
        shareAppButton.setTextColor(backgroundColor);

        View.OnClickListener shareClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {

                    String packageName = DashboardActivity.this.getPackageName();
                    String googlePlayUrl = DashboardActivity.this.getString(R.string.url_publisher_app_store);
                    String shareSubject = DashboardActivity.this.getString(R.string.share_this_app);
                    ShareHelper.shareTextWithSource(DashboardActivity.this,
                            DashboardActivity.this.getString(R.string.app_name),
                            DashboardActivity.this.getPackageName(),
                            googlePlayUrl, shareSubject);
                    // The dialog closes only after shareTextWithSource returns. If it throws, the error is
                    // swallowed and the dialog stays open.
                    checkDialog.dismiss();
                } catch (Exception e)
                {

                }
            }
        };
        shareAppButton.setOnClickListener(shareClickListener);
        checkDialog.show();
    }

    /**
     * Offers three interface languages. Positions 0, 1 and 2 call setLocale with en, es and pt.
     * The dashboard is then started anew so the new instance's attachBaseContext runs again and
     * its resources resolve in the stored language.
     */
    private void showLanguageDialog()
    {
        this.getCurrentLanguage();

        final View alertLayout = View.inflate(this, R.layout.listview, null);
        ListView listView = (ListView) alertLayout.findViewById(R.id.listView);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        int theme = this.getEffectiveThemeColor();

        View customTitleView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_title, null);
        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
        titleBackground.setBackgroundColor(theme);

        TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
        title.setText(this.getString(R.string.select_language));

        alert.setCustomTitle(customTitleView);

        final AlertDialog dialog = alert.create();
        dialog.setView(alertLayout, 0, 0, 0, 0);

        // The translation_1 label goes last, so the array order matches the cases below: 0 en, 1
        // es, 2 pt.
        String language2Content = this.getString(R.string.translation_1);
        final String[] items = new String[3];
        items[0] = this.getString(R.string.translation_2);
        items[1] = this.getString(R.string.translation_3);
        items[2] = language2Content;


        ListAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                dialog.dismiss();
                switch (position)
                {
                    case 0:
                    {
                        setLocale("en");
                        ActivityNavigator.startNew(DashboardActivity.this, DashboardActivity.class);
                        break;
                    }
                    case 1:
                    {
                        setLocale("es");
                        ActivityNavigator.startNew(DashboardActivity.this, DashboardActivity.class);
                        break;
                    }
                    case 2:
                    {
                        setLocale("pt");
                        ActivityNavigator.startNew(DashboardActivity.this, DashboardActivity.class);
                        break;
                    }
                    default:
                    {
                        setLocale("en");
                        ActivityNavigator.startNew(DashboardActivity.this, DashboardActivity.class);
                        break;
                    }
                }

            }

        });

        dialog.show();

    }

    /**
     * Shows the app-of-the-day dialog from the suggestions menu. Campaign texts are picked by the
     * stored userlanguage, falling back to the device language: pt reads the -br keys, es the
     * -ccb5 keys and any other language, such as fr, the -en keys. onStartUp is false, so
     * CAMPAIGN_DISPLAYED is left as it is.
     */
    private void showMoreAppsCampaign()
    {
        try
        {
            String defaultLanguage = Locale.getDefault().getLanguage();
            String storedLanguage = this.getPreferences().getString("userlanguage", defaultLanguage);
            String name = null;
            String imageUrl = null;
            String description = null;
            String packageName = null;
            packageName = this.getPreferences().getString("campaign-for-package", null);

            switch (storedLanguage)
            {
                case "pt":
                {
                    name = this.getPreferences().getString("campaign-name-br", null);
                    imageUrl = this.getPreferences().getString("campaign-image-url-br", null);
                    description = this.getPreferences().getString("campaign-description-br", null);

                    break;
                }
                case "es":
                {
                    name = this.getPreferences().getString("campaign-name-ccb5", null);
                    imageUrl = this.getPreferences().getString("campaign-image-url-ccb5", null);
                    description = this.getPreferences().getString("campaign-description-ccb5", null);

                    break;
                }
                case "en":
                {
                    name = this.getPreferences().getString("campaign-name-en", null);
                    imageUrl = this.getPreferences().getString("campaign-image-url-en", null);
                    description = this.getPreferences().getString("campaign-description-en", null);

                    break;
                }
                default:
                {
                    name = this.getPreferences().getString("campaign-name-en", null);
                    imageUrl = this.getPreferences().getString("campaign-image-url-en", null);
                    description = this.getPreferences().getString("campaign-description-en", null);

                    break;
                }
            }
            // A missing campaign package makes showCampaignDialog show a not-available toast
            // instead of the dialog; any exception here is dropped.
            this.showCampaignDialog(name, packageName, imageUrl, description, false);
        }
        catch (Exception exception)
        {

        }
    }

    /**
     * Creates and fills livro_catolico when the table does not exist yet, then closes the
     * database. Ids run from 1 to 73 because the loop stops below 74; ids 1 to 47 get AT and 48 to
     * 73 get NT, which is 47 and 26 rows.
     */
    private void seedCatholicBooks()
    {
        try
        {
            boolean tableExists = SchemaUtils.tableExists(this.getAppHelper().getWritableDatabase(), "livro_catolico");

            if (!tableExists)
            {
                SchemaUtils.createCatholicBookTable(this.getAppHelper().getWritableDatabase());

                final SQLiteDatabase database = this.getAppHelper().getWritableDatabase();

                int catholicBooksCount = 74;
                for (int i = 1; i < catholicBooksCount; i++)
                {
                    String testament = "";
                    if (i < 48)
                    {
                        testament = "AT";
                    }
                    else
                    {
                        testament = "NT";
                    }

                    // The "@id" placeholder is replaced first, in the id and in both text values,
                    // then "@2" with the testament. For i = 5 the row is (5,
                    // 'catholic_book5_name', 'catholic_book5_initials', 'AT').
                    String insertBook = "INSERT INTO 'livro_catolico' ('id','titulo','sigla','Testamento') VALUES (@id,'catholic_book@id_name','catholic_book@id_initials','@2')".replace("@id", Integer.toString(i)).replace("@2", testament);
                    database.execSQL(insertBook);
                }

                // If an insert throws, the remaining rows are skipped and the exception is
                // dropped; the table then exists, so a later call does not insert again.
                if (database != null)
                {
                    database.close();
                }
            }
        }
        catch (Exception exception)
        {

        }


    }

    /**
     * Starts the update check, then decides from a launch counter whether to show the updates
     * dialog. The counter is incremented after the try block, so it advances even when the check
     * throws.
     */
    private void checkAppUpdates()
    {
        try
        {
            final AppDialogs dialogHelper = new AppDialogs(this, this.getPackageName());
            final UpdateChecker updateChecker = new UpdateChecker(this, dialogHelper);
            updateChecker.check(this, this.getPackageName());

            // the update dialog is offered again only after more than 7 launches
            int counterDays = this.getPreferences().getInt("CHECK_APP_UPDATES_DAYS_COUNTER", 0);
            boolean newVersionAvailable = this.getPreferences().getBoolean("HAS_APP_UPDATE", false);
            // With an update flagged and the counter at 8, the counter is reset to 0 and the
            // dialog shown; the increment below then reads that 0 and stores 1. Without a flagged
            // update the counter keeps growing, so once it has passed 7 the dialog appears on the
            // first launch that finds an update flagged.
            if (counterDays > 7 && newVersionAvailable)
            {
                this.getPreferences().putInt("CHECK_APP_UPDATES_DAYS_COUNTER", 0);
                new AppDialogs(this, this.getPackageName()).showUpdatesAvailable(this, this.getThemeColor());
            }

        }
        catch (Exception exception)
        {

        }
        int counterDays = this.getPreferences().getInt("CHECK_APP_UPDATES_DAYS_COUNTER", 0);
        counterDays += 1;
        this.getPreferences().putInt("CHECK_APP_UPDATES_DAYS_COUNTER", counterDays);
    }

    /**
     * Opens the daily bread when its file is already in the app data directory; otherwise, with a
     * connection, starts its download, sets DAILY_BREAD_ON and schedules the daily reminder.
     * Without the file and offline it only shows the no-connection warning.
     */
    private void showDailyBread()
    {
        String defaultLanguage = ContextUtils.getLanguage(this);
        String storedLanguage = this.getPreferences().getString("userlanguage", defaultLanguage);
        // Only the pt and en cases build the audio path from this name; the es and default cases
        // spell their paths out.
        String dictionaryTableName = "pao_diario";
        String backupImage = "pao_diario_en.jpg";

        String audioPath = "";
        // File naming per language. "pt" checks pao_diario.mp3 and downloads pao_diario.jpg. "es"
        // checks pao_diario_es.mp3 and downloads pao_diario_es.jpg. "en" and any other language
        // check pao_diario_en.mp3 and download pao_diario_en.jpg.
        switch (storedLanguage)
        {
            case "pt":
            {
                dictionaryTableName = "pao_diario";

                backupImage = "pao_diario.jpg";
                audioPath = this.getApplicationInfo().dataDir + "/mp3/" + dictionaryTableName + ".mp3";

                break;
            }
            case "es":
            {
                backupImage = "pao_diario_es.jpg";
                audioPath = this.getApplicationInfo().dataDir + "/mp3/pao_diario_es.mp3";

                break;
            }
            case "en":
            {
                dictionaryTableName = "pao_diario_en";

                backupImage = "pao_diario_en.jpg";
                audioPath = this.getApplicationInfo().dataDir + "/mp3/" + dictionaryTableName + ".mp3";

                break;
            }
            default:
            {
                audioPath = this.getApplicationInfo().dataDir + "/mp3/pao_diario_en.mp3";
                break;
            }

        }

        // The presence of this file decides between opening and downloading; the download itself
        // is requested by the image name chosen above.
        File downloadedFile = new File(audioPath);

        if (!downloadedFile.exists())
        {
            if (!NetworkUtils.isConnected(this))
            {
                String attentionTitle = this.getString(R.string.attention);
                AlertDialogHelper.showNoConnection(this,
                        this.getThemeColor(), attentionTitle, true);
            }
            else
            {
                this.downloadDatabase(backupImage);
                // The flag is written to getSettings, not getPreferences.
                this.getSettings().putBoolean("DAILY_BREAD_ON", true);

                // The reminder is scheduled right after the download starts, without waiting for
                // it to finish.
                this.scheduleDailyBreadNotification();
            }
        }
        else
        {
            this.setDailyBreadDictionary();
        }
    }

    private void openGames()
    {
        if (!NetworkUtils.isConnected(this))
        {
            String attentionTitle = this.getString(R.string.attention);
            AlertDialogHelper.showNoConnection(this,
                    this.getThemeColor(), attentionTitle, true);

        }
        else
        {
            String physicalTestimony = this.getString(R.string.feature_available_from);
            // A new GregorianCalendar starts at the current moment and only year, month and day
            // are replaced, so the time of day is that of now. Calendar.MONTH counts from 0, so
            // the month value is one less than the month it names.
            Calendar calendar = new GregorianCalendar();

            calendar.set(Calendar.YEAR, 2020);
            calendar.set(Calendar.MONTH, 10);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date campaignDate = calendar.getTime();
            physicalTestimony = physicalTestimony.replace("@date", DateUtils.formatDate(campaignDate));

            RemoteContentLoader loader = new RemoteContentLoader();
            // RemoteContentLoader.loadGameMenu runs on every entry, even when the games stay locked.
            loader.loadGameMenu(this);

            Date today = DateUtils.now();
            if (today.after(campaignDate))
            {

                ActivityNavigator.startNew(this, GameGalleryActivity.class);

            }
            else
            {

                String atention = this.getString(R.string.attention);
                DialogHelper.showSimpleDialog(this, atention, physicalTestimony);
            }
        }

    }

    private void openHistoric()
    {
        ActivityNavigator.start(this, HistoricActivity.class);

    }

    /**
     * Opens a maps search for churches, centered on the device when a location is known. The fix
     * comes from the best provider's last known location, with any exception dropped, and
     * otherwise from LocationUtils.getLastLocation.
     */
    private void openMapsSearch()
    {


        LocationManager locationManager = (LocationManager)
                this.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        Location location = null;
        try
        {
            // With an empty Criteria and false, getBestProvider may pick a provider that is
            // switched off; getLastKnownLocation throws without location permission, and the catch
            // leaves the fix null.
            location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
        }
        catch (Exception exception)
        {

        }
        if (location == null)
        {
            location = LocationUtils.getLastLocation(this);
        }

        final StringBuilder url = new StringBuilder();
        if (location != null)
        {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // The search path is the localized church word followed by "/@latitude,longitude"; at
            // latitude -23.5 and longitude -46.6 it ends in "/@-23.5,-46.6".
            String mapsSearchStatement = url.append("http://www.google.com.br/maps/search/")
                    .append(this.getString(R.string.church))
                    .append("/@").append(Double.toString(latitude)).append(",").append(Double.
                            toString(longitude)).toString();
            ActivityNavigator.openUrl(this, mapsSearchStatement);
        }
        else
        {
            // Without any fix the search carries only the church word.
            String mapsSearchStatement = url.append("http://www.google.com.br/maps/search/").append(this.getString(R.string.church)).toString();
            ActivityNavigator.openUrl(this, mapsSearchStatement);
        }

    }

    /**
     * Compares each stored document version with the one held under the remote key, both
     * defaulting to "1.0", and shows the update dialog with that document's URL when they differ;
     * the privacy policy is checked first, then the terms of service. This method itself does not
     * store the new version.
     */
    private void checkPolicyUpdates()
    {
        String localVersion = this.getPreferences().getString("CURRENT_PRIVACY_POLICY_VERSION", "1.0");
        String remoteVersion = this.getPreferences().getString("privacy_policy_bible_version", "1.0");
        if (!localVersion.equals(remoteVersion))
        {
            String privacyPolicyUrl = "";
            String serverPrivacyPolicyUrl = this.getPreferences().getString("privacy_policy_bible_url", this.getString(R.string.privacy_policy_url));
            // Without a server URL, the built-in default URL is used.
            if (serverPrivacyPolicyUrl != null)
            {
                // The URL comes from the remote key or the built-in resource. When it ends in "/",
                // a language code is appended by matching the locale string: one containing "pt",
                // such as pt_BR, gives ".../pt", and one matching none of en, es or pt gives
                // ".../en".
                privacyPolicyUrl = this.getPreferences().getString("privacy_policy_bible_url", this.getString(R.string.privacy_policy_url));
                if (privacyPolicyUrl == null)
                {
                    privacyPolicyUrl = this.getString(R.string.privacy_policy_url);
                }
                String locale = ContextUtils.getLanguage(this);

                if (privacyPolicyUrl.endsWith("/") && locale != null)
                {
                    if (locale.contains("en"))
                    {
                        privacyPolicyUrl = privacyPolicyUrl.concat("en");
                    }
                    else if (locale.contains("es"))
                    {
                        privacyPolicyUrl = privacyPolicyUrl.concat("es");

                    }
                    else if (locale.contains("pt"))
                    {
                        privacyPolicyUrl = privacyPolicyUrl.concat("pt");

                    }
                    else
                    {
                        privacyPolicyUrl = privacyPolicyUrl.concat("en");
                    }
                }
            }
            String title = this.getString(R.string.privacy_policy);
            String message = this.getString(R.string.privacy_policy_updates);
            DialogHelper.showPrivacyPolicyDialog(this, message, privacyPolicyUrl);
        }
        localVersion = this.getPreferences().getString("CURRENT_TERMS_OF_SERVICE_VERSION", "1.0");
        remoteVersion = this.getPreferences().getString("terms_of_service_bible_version", "1.0");
        if (!localVersion.equals(remoteVersion))
        {
            String url = "";
            String serverUrl = this.getPreferences().getString("terms_of_service_bible_url", this.getString(R.string.terms_of_service_url));
            if (serverUrl != null)
            {
                url = this.getPreferences().getString("terms_of_service_bible_url", this.getString(R.string.terms_of_service_url));
                if (url == null)
                {
                    url = this.getString(R.string.terms_of_service_url);
                }
                String locale = ContextUtils.getLanguage(this);

                // The same language suffix rule as for the privacy policy; a URL not ending in "/"
                // is used unchanged.
                if (url.endsWith("/") && locale != null)
                {
                    if (locale.contains("en"))
                    {
                        url = url.concat("en");
                    }
                    else if (locale.contains("es"))
                    {
                        url = url.concat("es");

                    }
                    else if (locale.contains("pt"))
                    {
                        url = url.concat("pt");

                    }
                    else
                    {
                        url = url.concat("en");
                    }
                }
            }
            String title = this.getString(R.string.terms_of_service);
            String message = this.getString(R.string.terms_of_service_updates);
            DialogHelper.showPrivacyPolicyDialog(this, message, url);
        }
    }

    /**
     * Opens the topics list screen. The TABLE_CATEGORY strings are read and written back
     * unchanged, empty when never set, and dictAppName gets the topics title before
     * ListOfListActivity starts with the temas.mp3 file and no introduction.
     */
    private void openTopics()
    {
        String tableCategoryTitle = this.getString(R.string.topics_and_concordances);
        String titleStringTable = this.getPreferences().getString("TABLE_CATEGORY_STRING", "");
        String titleStringItemTable = this.getPreferences().getString("TABLE_CATEGORY_ITEM_STRING", "");
        try
        {
            this.getPreferences().putString("dictAppName", this.getString(R.string.topics_and_concordances));
        }
        catch (Exception exception)
        {

        }

        this.openListOfList(titleStringTable, titleStringItemTable,
                tableCategoryTitle, R.drawable.women_in_bible,
                R.string.topics_and_concordances,
                "temas.mp3", null);
    }

    /**
     * Lists the studies for the stored language plus a closing topics entry. A click opens a
     * downloaded study, downloads a missing one or opens topics; a long press on a downloaded
     * study offers to delete it after saving its favorites.
     */
    private void showDictionaryList()
    {
        final RemoteContentLoader loader = new RemoteContentLoader();

        final String defaultLanguage = Locale.getDefault().getLanguage();
        String language = "pt";

        // The device language is mapped to en, es or pt, any other to en; the "pt" set above is
        // overwritten in every branch. A stored userlanguage, when present, wins over this value.
        switch (defaultLanguage)
        {
            case "en":
            {
                language = "en";
                break;
            }
            case "es":
            {
                language = "es";
                break;
            }
            case "pt":
            {
                language = "pt";
                break;
            }
            default:
            {
                language = "en";
                break;
            }
        }
        String storedLanguage = this.getPreferences().getString("userlanguage", language);

        final List<MenuItem2> items = loader.loadDictionaries(this, storedLanguage);

        MenuItem2 topicsAndConcordances = new MenuItem2();
        String topicsTitle = this.getString(R.string.topics_and_concordances);
        topicsAndConcordances.setTitle(topicsTitle);
        topicsAndConcordances.setSubtitle("showTopics");
        // The list returned by loadDictionaries must accept add(), because the topics entry is appended
        // to it. The entry goes last and is told apart by its "showTopics" subtitle.
        items.add(topicsAndConcordances);

        View alertLayout = View.inflate(DashboardActivity.this, R.layout.listview, null);
        ListView listView = (ListView) alertLayout.findViewById(R.id.listView);
        AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this);
        int theme = DashboardActivity.this.getEffectiveThemeColor();

        View customTitleView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_title, null);
        alert.setCustomTitle(customTitleView);

        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
        titleBackground.setBackgroundColor(theme);

        TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
        title.setText(this.getString(R.string.select_study));

        final AlertDialog listDialog = alert.create();
        listDialog.setView(alertLayout, 0, 0, 0, 0);

        final String[] itemValues = new String[items.size()];
        for (int i = 0; i < items.size(); i++)
        {
            MenuItem2 item = items.get(i);
            itemValues[i] = item.getTitle();
        }

        // The adapter gets the full items list, so list positions index items directly in both
        // listeners.
        ListAdapter itemAdapter = new DictionaryDefinitionAdapter(this, R.id.bookId, R.layout.select_dictionary_defition_row_item, items);
        listView.setAdapter(itemAdapter);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // The study's file is dataDir/mp3/<subtitle>.mp3. For the topics entry that is
                // showTopics.mp3, which does not exist, so a long press there shows nothing.
                final MenuItem2 selectedItem = items.get(position);
                final String imageFileUrl = DashboardActivity.this.getApplicationInfo().dataDir + "/mp3/" + selectedItem.getSubtitle() + ".mp3";
                final File tableFile = new File(imageFileUrl);

                // tableNameStringDictionary is written on every long press, even when no file
                // exists and no dialog follows.
                DashboardActivity.this.getPreferences().putString("tableNameStringDictionary", selectedItem.getSubtitle());

                if (tableFile.exists())
                {

                    int theme = DashboardActivity.this.getThemeColor();
                    AlertDialog.Builder confirm = new AlertDialog.Builder(DashboardActivity.this);

                    // no holds the yes label and goes on the negative button, which deletes; yes
                    // holds the no label and goes on the positive button, which only dismisses.
                    String no = LocaleStrings.getString(DashboardActivity.this, R.string.yes, DashboardActivity.this.getTranslationLocale());
                    String yes = LocaleStrings.getString(DashboardActivity.this, R.string.no, DashboardActivity.this.getTranslationLocale());
                    String warning = LocaleStrings.getString(DashboardActivity.this, R.string.warning, DashboardActivity.this.getTranslationLocale());
                    String confirmDeleteMessage = LocaleStrings.getString(DashboardActivity.this, R.string.wish_remove_study, DashboardActivity.this.getTranslationLocale());
                    String success = LocaleStrings.getString(DashboardActivity.this, R.string.study_removed_successfuly, DashboardActivity.this.getTranslationLocale());

                    View customTitleView = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.custom_dialog_title, null);
                    confirm.setCustomTitle(customTitleView);
                    LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
                    titleBackground.setBackgroundColor(theme);

                    TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
                    title.setText(warning);

                    confirm.setCustomTitle(customTitleView);
                    confirm.setMessage(confirmDeleteMessage);

                    confirm.setNegativeButton(no,
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // The file is checked again because it may have gone since the
                                    // dialog opened. Favorites are saved before the delete, the
                                    // row's status button is reset to the download icon, a toast
                                    // confirms and the study list closes.
                                    if (tableFile.exists())
                                    {
                                        final String imageFileUrl = DashboardActivity.this.getApplicationInfo().dataDir + "/mp3/" + selectedItem.getSubtitle() + ".mp3";
                                        DashboardActivity.this.refreshDictionaryFavorite(selectedItem, tableFile);

                                        tableFile.delete();
                                        Button downloadButton = (Button) view.findViewById(R.id.download_status);
                                        if (downloadButton != null)
                                        {
                                            downloadButton.setBackgroundResource(R.drawable.download);
                                        }
                                        ToastUtils.show(DashboardActivity.this, success);

                                    }
                                    try
                                    {
                                        if (listDialog != null)
                                        {
                                            if (listDialog.isShowing())
                                            {
                                                listDialog.dismiss();
                                            }
                                        }
                                    }
                                    catch (Exception exception)
                                    {

                                    }
                                }
                            })
                            .setPositiveButton(yes, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            });

                    final AlertDialog alertDialog = confirm.create();

                    alertDialog.show();

                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(theme);
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(theme);
                }
                // Returning true consumes the long press so the click listener does not also open
                // or download the item.
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                listDialog.dismiss();
                MenuItem2 item = (MenuItem2) items.get(position);

                // The topics entry is recognized by its "showTopics" subtitle; every other entry
                // is treated as a study named by its subtitle.
                if (item != null && "showTopics".equals(item.getSubtitle()))
                {
                    openTopics();
                }
                else
                {
                    String imageFileUrl = DashboardActivity.this.getApplicationInfo().dataDir + "/mp3/" + item.getSubtitle() + ".mp3";
                    File imageFile = new File(imageFileUrl);

                    if (imageFile.exists())
                    {
                        DashboardActivity.this.openDictionary((MenuItem2) items.get(position));
                    }
                    else
                    {
                        if (NetworkUtils.isConnected(DashboardActivity.this))
                        {
                            // The download URL is server_base_url, or the base_url_server resource
                            // when unset, plus "/dictionaries/<subtitle>.jpg"; a subtitle abc
                            // gives ".../dictionaries/abc.jpg", handed to the task with the name
                            // abc.jpg and the item itself.
                            String imageUrl = DashboardActivity.this.getPreferences().getString("server_base_url",
                                    DashboardActivity.this.getString(R.string.base_url_server)).concat("/dictionaries/").concat(item.getSubtitle()).concat(".jpg");
                            // The spinner cannot be cancelled by the user and is given to
                            // DictionaryDownloadTask along with the URL.
                            AlertDialog dialog = new SpotsDialog.Builder().setContext(DashboardActivity.this).setMessage(DashboardActivity.this.getString(R.string.downloading_file_please_wait)).setCancelable(false).build();
                            dialog.show();
                            DictionaryDownloadTask backgroundTask = new DictionaryDownloadTask(DashboardActivity.this, imageUrl, dialog, item.getSubtitle().concat(".jpg"), item);
                            c_2.b(backgroundTask, new String[]{""});
                        }
                        else
                        {
                            String atention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showNoConnection(DashboardActivity.this,
                                    DashboardActivity.this.getThemeColor(), atention, true);
                        }
                    }
                }

            }
        });
        listDialog.show();
    }


    /**
     * Offers more apps, the app of the day and, when books-and-courses-off is false, recommended
     * books and courses. Each network-backed entry checks the connection first and shows the
     * warning when offline.
     */
    private void showMoreAppsDialog()
    {
        final View alertLayout = View.inflate(this, R.layout.listview, null);
        ListView listView = (ListView) alertLayout.findViewById(R.id.listView);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        int theme = this.getEffectiveThemeColor();

        View customTitleView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_title, null);
        alert.setCustomTitle(customTitleView);

        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
        titleBackground.setBackgroundColor(theme);

        TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
        title.setText(this.getString(R.string.suggestions));

        final AlertDialog dialog = alert.create();
        dialog.setView(alertLayout, 0, 0, 0, 0);

        String moreApps = this.getString(R.string.more_apps);
        String appOfTheDay = this.getString(R.string.app_of_day);
        String bookstore = this.getString(R.string.recommended_books_courses);
        final String[] items;

        // The flag defaults to true, so the third entry appears only once false has been stored
        // under this key.
        if (this.getPreferences().getBoolean("books-and-courses-off", true))
        {
            items = new String[2];
            items[0] = moreApps;
            items[1] = appOfTheDay;
        }
        else
        {
            items = new String[3];
            items[0] = moreApps;
            items[1] = appOfTheDay;
            items[2] = bookstore;
        }

        ListAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                dialog.dismiss();
                switch (position)
                {
                    case 0:
                    {
                        if (!NetworkUtils.isConnected(DashboardActivity.this))
                        {
                            String atention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showNoConnection(DashboardActivity.this,
                                    DashboardActivity.this.getThemeColor(), atention, true);
                        }
                        else
                        {
                            ActivityNavigator.start(DashboardActivity.this, MoreAppsActivity.class);
                        }
                        break;
                    }
                    case 1:
                    {
                        DashboardActivity.this.showMoreAppsCampaign();
                        break;
                    }
                    case 2:
                    {
                        // Position 2 exists only when the flag is false; it is read again before
                        // the affiliate products screen opens.
                        if (!DashboardActivity.this.getPreferences().getBoolean("books-and-courses-off", true))
                        {
                            if (!NetworkUtils.isConnected(DashboardActivity.this))
                            {
                                String atention = DashboardActivity.this.getString(R.string.attention);
                                AlertDialogHelper.showNoConnection(DashboardActivity.this,
                                        DashboardActivity.this.getThemeColor(), atention, true);
                            }
                            else
                            {
                                ActivityNavigator.start(DashboardActivity.this, AffiliateMarketingProductsActivity.class);
                            }
                        }


                        break;
                    }

                }

            }

        });

        dialog.show();
    }


    private void openVerseOfDay()
    {
        ActivityNavigator.start(this, VerseOfTheDayActivity.class);
    }

    /**
     * Opens the self-help lists once autoajudabiblia.mp3 is in the app data mp3 folder. Otherwise,
     * online, it downloads /bd/autoajudabiblia.jpg from the server base URL behind an
     * uncancellable spinner and keeps the task for onDestroy; offline it shows the warning.
     */
    private void openSelfHelp()
    {
        String fileUrl = this.getApplicationInfo().dataDir + "/mp3/autoajudabiblia.mp3";
        File apkFile = new File(fileUrl);

        if (!apkFile.exists())
        {
            if (!NetworkUtils.isConnected(this))
            {
                String atention = this.getString(R.string.attention);
                AlertDialogHelper.showNoConnection(DashboardActivity.this,
                        DashboardActivity.this.getThemeColor(), atention, true);
            }
            else
            {
                String remoteFile = this.getPreferences().getString("server_base_url", this.getString(R.string.base_url_server)) + "/bd/autoajudabiblia.jpg";
                AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setMessage(this.getString(R.string.loading)).setCancelable(false).build();
                dialog.show();
                TranslationDownloadTask backgroundTask = new TranslationDownloadTask(this, remoteFile, dialog, "autoajudabiblia.jpg");
                this.selfHelpImageTask = backgroundTask;
                c_2.b(backgroundTask, new String[]{""});
            }
        }
        else
        {
            String introductionText = this.getString(R.string.what_to_read_when_you_feel);
            String titleStringTable = this.getPreferences().getString("TABLE_CATEGORY_STRING", "");
            String titleStringItemTable = this.getPreferences().getString("TABLE_CATEGORY_ITEM_STRING", "");
            try
            {
                this.getPreferences().putString("dictAppName", this.getString(R.string.bible_self_help));
            }
            catch (Exception exception)
            {

            }

            // The list screen gets the self-help icon and title, the file name checked above and
            // the introduction text.
            this.openListOfList(titleStringTable, titleStringItemTable,
                    introductionText, R.drawable.helping_hand,
                    R.string.bible_self_help,
                    "autoajudabiblia.mp3", this.getString(R.string.bible_self_help_introdution));

        }
    }


    /**
     * Lists the hymnals for the stored language, with the same language mapping as
     * showDictionaryList. When harpa-off is true, one hymnal, matched by its exact title, is left
     * out. A click opens or downloads a hymnal, and a long press on a downloaded one offers to
     * delete it.
     */
    private void showHymnbook()
    {
        final RemoteContentLoader loader = new RemoteContentLoader();

        String defaultLanguage = Locale.getDefault().getLanguage();
        String language = "pt";

        switch (defaultLanguage)
        {
            case "en":
            {
                language = "en";
                break;
            }
            case "es":
            {
                language = "es";
                break;
            }
            case "pt":
            {
                language = "pt";
                break;
            }
            default:
            {
                language = "en";
                break;
            }
        }
        String storedLanguage = this.getPreferences().getString("userlanguage", language);

        final List<MenuItem2> items = loader.loadHymns(this, storedLanguage);

        if (storedLanguage != null)
        {
            final View alertLayout = View.inflate(DashboardActivity.this, R.layout.listview, null);
            ListView listView = (ListView) alertLayout.findViewById(R.id.listView);
            AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this);
            int theme = DashboardActivity.this.getEffectiveThemeColor();

            View customTitleView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_title, null);
            alert.setCustomTitle(customTitleView);

            LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
            titleBackground.setBackgroundColor(theme);

            TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
            title.setText(this.getString(R.string.select_hymnal));

            final AlertDialog listDialog = alert.create();
            listDialog.setView(alertLayout, 0, 0, 0, 0);

            boolean ctHarpaOff = this.getPreferences().getBoolean("harpa-off", false);
            // The filtered hymns list feeds the adapter and both listeners, so positions must
            // index hymns, not items; with the filter on, indexing items would pick the wrong
            // hymnal.
            final List<MenuItem2> hymns = new ArrayList<>();
            for (int i = 0; i < items.size(); i++)
            {
                MenuItem2 item = items.get(i);
                String hymnTitle = item.getTitle();
                if (ctHarpaOff)
                {
                    // The comparison is an exact string match; a title differing in case or
                    // accents stays in the list.
                    if (!hymnTitle.equals("Harpa Cristã"))
                    {
                        hymns.add(item);
                    }
                }
                else
                {
                    hymns.add(item);
                }
            }
            ListAdapter itemAdapter = new DictionaryDefinitionAdapter(this, R.id.bookId, R.layout.select_dictionary_defition_row_item, hymns);
            listView.setAdapter(itemAdapter);

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id)
                {
                    final MenuItem2 selectedItem = (MenuItem2) hymns.get(position);
                    DashboardActivity.this.getPreferences().putString("tableNameStringDictionary", selectedItem.getSubtitle());

                    final String imageFileUrl = DashboardActivity.this.getApplicationInfo().dataDir + "/mp3/" + selectedItem.getSubtitle() + ".mp3";
                    File tableFile = new File(imageFileUrl);

                    if (tableFile.exists())
                    {
                        int theme = DashboardActivity.this.getThemeColor();
                        AlertDialog.Builder confirm = new AlertDialog.Builder(DashboardActivity.this);

                        // As in the study list, no carries the yes label on the negative button,
                        // which deletes, and yes carries the no label on the positive button,
                        // which dismisses.
                        String no = LocaleStrings.getString(DashboardActivity.this, R.string.yes, DashboardActivity.this.getTranslationLocale());
                        String yes = LocaleStrings.getString(DashboardActivity.this, R.string.no, DashboardActivity.this.getTranslationLocale());
                        String warning = LocaleStrings.getString(DashboardActivity.this, R.string.warning, DashboardActivity.this.getTranslationLocale());
                        String confirmDeleteMessage = LocaleStrings.getString(DashboardActivity.this, R.string.wish_remove_hymn, DashboardActivity.this.getTranslationLocale());
                        String success = LocaleStrings.getString(DashboardActivity.this, R.string.hym_successfuly_removed, DashboardActivity.this.getTranslationLocale());

                        View customTitleView = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.custom_dialog_title, null);
                        confirm.setCustomTitle(customTitleView);
                        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
                        titleBackground.setBackgroundColor(theme);

                        TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);
                        title.setText(warning);

                        confirm.setCustomTitle(customTitleView);
                        confirm.setMessage(confirmDeleteMessage);

                        confirm.setNegativeButton(no,
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Favorites are saved inside their own try, so a failure
                                        // there does not stop the delete that follows.
                                        File tableFile = new File(imageFileUrl);
                                        if (tableFile.exists())
                                        {
                                            try
                                            {
                                                String imageFileUrl = DashboardActivity.this.getApplicationInfo().dataDir + "/mp3/" + selectedItem.getSubtitle() + ".mp3";
                                                File imageFile = new File(imageFileUrl);
                                                DashboardActivity.this.refreshDictionaryFavorite(selectedItem, tableFile);
                                            }
                                            catch (Exception exception)
                                            {
                                            }

                                            tableFile.delete();
                                            Button downloadButton = (Button) view.findViewById(R.id.download_status);
                                            if (downloadButton != null)
                                            {
                                                downloadButton.setBackgroundResource(R.drawable.download);
                                            }
                                            ToastUtils.show(DashboardActivity.this, success);
                                        }
                                        try
                                        {
                                            if (listDialog != null)
                                            {
                                                if (listDialog.isShowing())
                                                {
                                                    listDialog.dismiss();
                                                }
                                            }
                                        }
                                        catch (Exception exception)
                                        {

                                        }
                                    }
                                })
                                .setPositiveButton(yes, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                });

                        final AlertDialog alertDialog = confirm.create();

                        alertDialog.show();

                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(theme);
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(theme);
                    }
                    return true;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The list closes before the file check, so a spinner or warning takes its
                    // place.
                    listDialog.dismiss();
                    MenuItem2 item = hymns.get(position);
                    String imageFileUrl = DashboardActivity.this.getApplicationInfo().dataDir + "/mp3/" + item.getSubtitle() + ".mp3";
                    File imageFile = new File(imageFileUrl);

                    if (imageFile.exists())
                    {
                        DashboardActivity.this.openDictionary(hymns.get(position));
                    }
                    else
                    {
                        if (NetworkUtils.isConnected(DashboardActivity.this))
                        {
                            // Hymnals download from "/hymns/<subtitle>.jpg" under the server base
                            // URL, with the first-time download message on the spinner.
                            String imageUrl = DashboardActivity.this.getPreferences().getString("server_base_url",
                                    DashboardActivity.this.getString(R.string.base_url_server)).concat("/hymns/").concat(item.getSubtitle()).concat(".jpg");
                            AlertDialog dialog = new SpotsDialog.Builder().setContext(DashboardActivity.this).setMessage(DashboardActivity.this.getString(R.string.downloading_hymnbook_first_time)).setCancelable(false).build();
                            dialog.show();
                            DictionaryDownloadTask backgroundTask = new DictionaryDownloadTask(DashboardActivity.this, imageUrl, dialog, item.getSubtitle().concat(".jpg"), item);
                            c_2.b(backgroundTask, new String[]{""});
                        }
                        else
                        {
                            String atention = DashboardActivity.this.getString(R.string.attention);
                            AlertDialogHelper.showNoConnection(DashboardActivity.this,
                                    DashboardActivity.this.getThemeColor(), atention, true);
                        }
                    }
                }

            });
            listDialog.show();
        }
    }


    /**
     * Shows the app-of-the-day campaign at start-up until it has been shown once: only when
     * CAMPAIGN_DISPLAYED is false, the promoted package is not installed and campaign-active is
     * true. Texts are picked by language as in showMoreAppsCampaign, and passing true lets
     * showCampaignDialog set CAMPAIGN_DISPLAYED after showing.
     */
    public void showCampaignIfActive()
    {
        boolean alreadyDisplayed = this.getPreferences().getBoolean("CAMPAIGN_DISPLAYED", false);
        String packageName = this.getPreferences().getString("campaign-for-package", null);
        boolean packageExists = UpdateChecker.isAppInstalled(this, packageName);
        if (!alreadyDisplayed)
        {
            if (!packageExists)
            {
                try
                {
                    String defaultLanguage = Locale.getDefault().getLanguage();
                    String userLanguage = this.getPreferences().getString("userlanguage", defaultLanguage);

                    String name;
                    String imageUrl;
                    String description;

                    boolean campaignActive = this.getPreferences().getBoolean("campaign-active", false);
                    if (campaignActive)
                    {
                        switch (userLanguage)
                        {
                            case "pt":
                            {
                                name = this.getPreferences().getString("campaign-name-br", null);
                                imageUrl = this.getPreferences().getString("campaign-image-url-br", null);
                                description = this.getPreferences().getString("campaign-description-br", null);

                                break;
                            }
                            case "es":
                            {
                                name = this.getPreferences().getString("campaign-name-ccb5", null);
                                imageUrl = this.getPreferences().getString("campaign-image-url-ccb5", null);
                                description = this.getPreferences().getString("campaign-description-ccb5", null);

                                break;
                            }
                            case "en":
                            {
                                name = this.getPreferences().getString("campaign-name-en", null);
                                imageUrl = this.getPreferences().getString("campaign-image-url-en", null);
                                description = this.getPreferences().getString("campaign-description-en", null);

                                break;
                            }
                            default:
                            {
                                name = this.getPreferences().getString("campaign-name-en", null);
                                imageUrl = this.getPreferences().getString("campaign-image-url-en", null);
                                description = this.getPreferences().getString("campaign-description-en", null);

                                break;
                            }

                        }
                        this.showCampaignDialog(name, packageName, imageUrl, description, true);
                    }
                }
                catch (Exception cause)
                {

                }
            }
        }
    }

    /**
     * Shows a redirect dialog to another app while redirect-active is true and that package is not
     * installed, pacing it with REDIRECT_DISPLAY_COUNTER. Texts follow the stored language: pt
     * reads the -br keys, es the -ccb5 keys and others the -en keys. The counter moves only while
     * both conditions hold.
     */
    public void showRedirectIfActive()
    {
        int count = this.getPreferences().getInt("REDIRECT_DISPLAY_COUNTER", -1);
        String packageName = this.getPreferences().getString("redirect-redirectToPackage", null);
        boolean packageExists = UpdateChecker.isAppInstalled(this, packageName);
        if (!packageExists)
        {
            try
            {
                String defaultLanguage = Locale.getDefault().getLanguage();
                String userLanguage = this.getPreferences().getString("userlanguage", defaultLanguage);

                String name;
                String imageUrl;
                String description;


                if (this.getPreferences().getBoolean("redirect-active", false))
                {
                    switch (userLanguage)
                    {
                        case "pt":
                        {
                            name = this.getPreferences().getString("redirect-name-br", null);
                            imageUrl = this.getPreferences().getString("redirect-image-br", null);
                            description = this.getPreferences().getString("redirect-description-br", null);

                            break;
                        }
                        case "es":
                        {
                            name = this.getPreferences().getString("redirect-name-ccb5", null);
                            imageUrl = this.getPreferences().getString("redirect-image-ccb5", null);
                            description = this.getPreferences().getString("redirect-description-ccb5", null);

                            break;
                        }
                        case "en":
                        {
                            name = this.getPreferences().getString("redirect-name-en", null);
                            imageUrl = this.getPreferences().getString("redirect-image-en", null);
                            description = this.getPreferences().getString("redirect-description-en", null);

                            break;
                        }
                        default:
                        {
                            name = this.getPreferences().getString("redirect-name-en", null);
                            imageUrl = this.getPreferences().getString("redirect-image-en", null);
                            description = this.getPreferences().getString("redirect-description-en", null);

                            break;
                        }
                    }
                    // shown on the first launch and whenever the counter reaches 3, then the counter restarts at -3
                    if (count == -1 || count == 3)
                    {
                        this.showRedirectDialog(name, packageName, imageUrl, description);
                    }
                    // Traced from the default -1: it shows and stores 0; then 1, 2 and 3 pass
                    // without showing; at 3 it shows and stores -3; then -2 and -1; at -1 it shows
                    // again and stores 0. The dialog thus appears on calls 1, 5, 8, 12, 15 and so
                    // on.
                    if (count == 3)
                    {
                        this.getPreferences().putInt("REDIRECT_DISPLAY_COUNTER", -3);
                    }
                    else
                    {
                        this.getPreferences().putInt("REDIRECT_DISPLAY_COUNTER", (count + 1));
                    }

                }
            }
            catch (Exception cause)
            {

            }
        }
    }


    /**
     * Writes the dictionary screen's settings into preferences under the key matching each
     * parameter name, then starts DailyBreadDictionaryActivity. titleResId is resolved inside a
     * try, so an unknown id only skips dictAppName.
     */
    public void openDailyBreadDictionary(String tableNameString, String appNameString, int iconResourceIdString, int titleResId,
                                         boolean showTitleNumbersboolean, boolean showTitleInDetailboolean, boolean showAddToFavoriteboolean,
                                         boolean allowMultiLevelboolean, boolean hideDirectionalButtonsboolean, boolean centerHorizontalboolean,
                                         boolean replaceTitleboolean, String newTitleString, boolean showPaginationboolean)
    {
        this.getPreferences().putString("tableNameStringDictionary", tableNameString);
        this.getPreferences().putString("appNameStringDictionary", appNameString);
        this.getPreferences().putString("iconResourceIdStringDictionary", Integer.toString(iconResourceIdString));

        try
        {
            this.getPreferences().putString("dictAppName", this.getString(titleResId));
        }
        catch (Exception exception)
        {

        }
        this.getPreferences().putBoolean("showTitleNumbersbooleanDictionary", showTitleNumbersboolean);

        this.getPreferences().putBoolean("showAddToFavoritebooleanDictionary", showAddToFavoriteboolean);
        this.getPreferences().putBoolean("showTitleInDetailbooleanDictionary", showTitleInDetailboolean);

        this.getPreferences().putBoolean("allowMultiLevelbooleanDictionary", allowMultiLevelboolean);
        this.getPreferences().putBoolean("hideDirectionalButtonsbooleanDictionary", hideDirectionalButtonsboolean);
        this.getPreferences().putBoolean("centerHorizontalbooleanDictionary", centerHorizontalboolean);
        this.getPreferences().putBoolean("replaceTitlebooleanDictionary", replaceTitleboolean);

        this.getPreferences().putString("newTitleStringDictionary", newTitleString);
        this.getPreferences().putBoolean("showPaginationbooleanDictionary", showPaginationboolean);

        ActivityNavigator.start(this, DailyBreadDictionaryActivity.class);
    }

    /**
     * Maps a list item onto the keys the parameter-based openers write, then starts
     * DictionaryActivity: isEnabled becomes showTitleNumbers, isVisible showAddToFavorite,
     * isPinned showTitleInDetail, isShowTitle allowMultiLevel, isImportant hideDirectionalButtons,
     * isExpanded centerHorizontal, isLoggedOnly replaceTitle, getLink newTitle, isClickable
     * showPagination and isDownloadable the share flag. Changing this mapping changes how every
     * downloaded study and hymnal is shown.
     */
    public void openDictionary(MenuItem2 item)
    {

        this.getPreferences().putBoolean("share", item.isDownloadable());
        this.getPreferences().putString("tableNameStringDictionary", item.getSubtitle());
        this.getPreferences().putString("appNameStringDictionary", item.getTitle());

        this.getPreferences().putString("iconResourceIdStringDictionary", Integer.toString(item.getIconResource()));
        this.getPreferences().putString("dictAppName", item.getTitle());
        this.getPreferences().putBoolean("showTitleNumbersbooleanDictionary", item.isEnabled());

        this.getPreferences().putBoolean("showAddToFavoritebooleanDictionary", item.isVisible());
        this.getPreferences().putBoolean("showTitleInDetailbooleanDictionary", item.isPinned());

        this.getPreferences().putBoolean("allowMultiLevelbooleanDictionary", item.isShowTitle());
        this.getPreferences().putBoolean("hideDirectionalButtonsbooleanDictionary", item.isImportant());
        this.getPreferences().putBoolean("centerHorizontalbooleanDictionary", item.isExpanded());
        this.getPreferences().putBoolean("replaceTitlebooleanDictionary", item.isLoggedOnly());

        this.getPreferences().putString("newTitleStringDictionary", item.getLink());
        this.getPreferences().putBoolean("showPaginationbooleanDictionary", item.isClickable());

        ActivityNavigator.start(this, DictionaryActivity.class);
    }

    /**
     * The same key writes as openDailyBreadDictionary, ending in DictionaryActivity instead.
     */
    public void openDictionaryActivity(String tableNameString, String appNameString, int iconResourceIdString, int titleResId,
                                       boolean showTitleNumbersboolean, boolean showTitleInDetailboolean, boolean showAddToFavoriteboolean,
                                       boolean allowMultiLevelboolean, boolean hideDirectionalButtonsboolean, boolean centerHorizontalboolean,
                                       boolean replaceTitleboolean, String newTitleString, boolean showPaginationboolean)
    {
        this.getPreferences().putString("tableNameStringDictionary", tableNameString);
        this.getPreferences().putString("appNameStringDictionary", appNameString);
        this.getPreferences().putString("iconResourceIdStringDictionary", Integer.toString(iconResourceIdString));

        try
        {
            this.getPreferences().putString("dictAppName", this.getString(titleResId));
        }
        catch (Exception exception)
        {

        }
        this.getPreferences().putBoolean("showTitleNumbersbooleanDictionary", showTitleNumbersboolean);

        this.getPreferences().putBoolean("showAddToFavoritebooleanDictionary", showAddToFavoriteboolean);
        this.getPreferences().putBoolean("showTitleInDetailbooleanDictionary", showTitleInDetailboolean);

        this.getPreferences().putBoolean("allowMultiLevelbooleanDictionary", allowMultiLevelboolean);
        this.getPreferences().putBoolean("hideDirectionalButtonsbooleanDictionary", hideDirectionalButtonsboolean);
        this.getPreferences().putBoolean("centerHorizontalbooleanDictionary", centerHorizontalboolean);
        this.getPreferences().putBoolean("replaceTitlebooleanDictionary", replaceTitleboolean);

        this.getPreferences().putString("newTitleStringDictionary", newTitleString);
        this.getPreferences().putBoolean("showPaginationbooleanDictionary", showPaginationboolean);

        ActivityNavigator.start(this, DictionaryActivity.class);
    }

    /**
     * Stores the list screen's introduction, category strings, title, icon, title resource id and
     * data file name, then starts ListOfListActivity; a null introduction is stored as given.
     */
    public void openListOfList(String titleStringTable, String titleStringItemTable, String appNameString, int iconResourceIdString,
                               int appNameResourceIdInt, String dbfileName, String introductionText)
    {
        this.getPreferences().putString("LIST_OF_LIST_APP_INTRODUCTION", introductionText);

        this.getPreferences().putString("TABLE_CATEGORY_STRING", titleStringTable);
        this.getPreferences().putString("TABLE_CATEGORY_ITEM_STRING", titleStringItemTable);

        this.getPreferences().putString("LIST_OF_LIST_APP_NAME_STRING", appNameString);
        this.getPreferences().putString("ICON_RESOURCE_ID_STRING", Integer.toString(iconResourceIdString));

        this.getPreferences().putInt("APP_NAME_RESOURCE_ID_INT", appNameResourceIdInt);

        this.getPreferences().putString("LIST_OF_LIST_DB_FILE_NAME", dbfileName);
        ActivityNavigator.start(this, ListOfListActivity.class);
    }


    /**
     * TRANSLATION_LOCALE_CODE is also written by onCreate's restore and read by onResume to decide
     * whether to open the translation picker.
     */
    public void setTranslationLocale(String translationLocale)
    {
        this.getPreferences().putString("TRANSLATION_LOCALE_CODE", translationLocale);
    }

    /**
     * Returns a value from min to max, both included: min 3 and max 5 give nextInt(3), 0 to 2,
     * plus 3, so 3 to 5. max below min makes the bound zero or negative, and nextInt then throws
     * IllegalArgumentException.
     */
    public int randomInRange(int min, int max)
    {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Passes a null button to the backup dialog.
     */
    public void openBackup()
    {
        Button alertTitle = null;
        DialogHelper.showBackupDialog(this, alertTitle);
    }

    /**
     * The flag is read in onCreate through isTranslationProcessingDownload; true there makes
     * onCreate restore the backed-up translation, and onCreate then clears it.
     */
    public void setTranslationProcessing(boolean processing)
    {
        this.getPreferences().putBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", processing);
    }

    /**
     * Runs before onCreate, reading the store from the incoming base context. The stored
     * userlanguage, or pt when unset, becomes the locale of the wrapped context, which every later
     * string and layout in this activity resolves against.
     */
    @Override
    protected void attachBaseContext(Context base)
    {
        PreferenceStore p = this.getPreferencesFor(base);
        final String portugueseLanguage = "pt";
        String languageCode = p.getString("userlanguage", portugueseLanguage);
        Locale locale = new Locale(languageCode);
        base = LocaleWrapper.wrap(base, locale);
        super.attachBaseContext(base);
    }

    /**
     * Opens the daily bread table pao_diario with its title and icon. Matched to
     * openDailyBreadDictionary's parameters the flags give showTitleNumbers false,
     * showTitleInDetail true, showAddToFavorite true, allowMultiLevel true,
     * hideDirectionalButtons, centerHorizontal and replaceTitle false, no new title and no
     * pagination. The showAddToFavorite write just before is rewritten with the same true.
     */
    public void setDailyBreadDictionary()
    {
        String title = this.getString(R.string.daily_bread);
        String tableName = "pao_diario";
        int icon = R.drawable.daily_bread;
        int appId = R.string.daily_bread;

        this.getPreferences().putBoolean("showAddToFavoritebooleanDictionary", true);
        this.openDailyBreadDictionary(tableName, title, icon,
                appId,
                false, true, true, true, false, false, false, null, false);

    }

    /**
     * Builds the campaign dialog: name and description are hidden when null, and the icon starts
     * as the splash image and is replaced from imageUrl when that is non-empty. The later button
     * dismisses; the now button opens the store page for packageName. With a null packageName only
     * a not-available toast is shown.
     */
    public void showCampaignDialog(String name, final String packageName, String imageUrl, String description, final boolean onStartUp)
    {
        LayoutInflater campaignInflater = LayoutInflater.from(this);
        View campaignView = campaignInflater.inflate(R.layout.campaign, null);

        ImageView campaignAppIcon = (ImageView) campaignView.findViewById(R.id.campaignAppIcon);

        TextView campaignAppName = (TextView) campaignView.findViewById(R.id.campaignAppName);
        boolean nightModeOn = this.isNightModeEnabled();

        int theme = this.getEffectiveThemeColor();

        if (name != null)
        {
            campaignAppName.setText(name);
            campaignAppName.setVisibility(View.VISIBLE);
            campaignAppName.setTextColor(theme);
        }
        else
        {
            campaignAppName.setVisibility(View.GONE);
        }
        TextView campaignAppDescription = (TextView) campaignView.findViewById(R.id.campaignAppDescription);
        campaignAppDescription.setMovementMethod(new ScrollingMovementMethod());

        if (description != null)
        {

            campaignAppDescription.setText(description);
            campaignAppDescription.setVisibility(View.VISIBLE);
        }
        else
        {
            campaignAppDescription.setVisibility(View.GONE);
        }

        AlertDialog.Builder alert = null;
        if (nightModeOn)
        {
            alert = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(this,
                    android.R.style.Theme_DeviceDefault_Dialog_Alert));

        }
        else
        {
            alert = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_Alert));
        }

        View customTitleView = campaignInflater.inflate(R.layout.custom_dialog_title, null);
        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
        titleBackground.setBackgroundColor(this.getEffectiveThemeColor());

        TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);

        alert.setCustomTitle(customTitleView);
        title.setText(this.getString(R.string.app_of_day));

        alert.setNegativeButton(this.getString(R.string.download_later), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        alert.setPositiveButton(this.getString(R.string.download_now), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (packageName != null)
                {
                    StoreUtils.openStorePage(DashboardActivity.this, packageName);

                }
                dialog.dismiss();
            }
        });

        alert.setView(campaignView);
        final AlertDialog dialog = alert.create();

        if (packageName != null)
        {
            ImageView campaignAppIcon2 = (ImageView) campaignView.findViewById(R.id.campaignAppIcon);
            campaignAppIcon2.setImageResource(R.drawable.icon_splash);
            dialog.show();
            // CAMPAIGN_DISPLAYED is written only for the start-up call and only after show(), so a
            // call that ends in the toast leaves it unset.
            if (onStartUp)
            {
                this.getPreferences().putBoolean("CAMPAIGN_DISPLAYED", true);
            }

            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            // In night mode both buttons use white text, otherwise the theme color; the same color
            // goes to the image task.
            int negativeButtonColor = theme;
            if (nightModeOn)
            {
                negativeButtonColor = Color.WHITE;
            }

            negativeButton.setTextColor(negativeButtonColor);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(negativeButtonColor);

            if (imageUrl != null)
            {
                if (!"".equals(imageUrl))
                {
                    // The image task gets the icon view and the dialog and is kept in
                    // campaignImageTask so onDestroy can call f(true) on it.
                    ImageDownloadTask backgroundTask = new ImageDownloadTask(this, campaignAppIcon, dialog, imageUrl, negativeButtonColor);
                    this.campaignImageTask = backgroundTask;
                    c_2.b(backgroundTask, new String[]{""});
                }
            }
        }
        else
        {
            String message = this.getString(R.string.app_of_the_day_not_available);
            ToastUtils.show(this, message);
        }
    }

    /**
     * The backup getters read the saved translation settings that onCreate copies back when a
     * translation download was interrupted.
     */
    public String getBackupDictionaryPath()
    {
        return this.getPreferences().getString("BACKUP_TRANSLATION_DB_DICTIONARY_PATH", null);
    }

    public String getBackupVerseFilePath()
    {
        return this.getPreferences().getString("BACKUP_TRANSLATION_DB_VERSE_FILE_PATH", null);
    }

    /**
     * Falls back to the current translation locale when no backup locale is stored.
     */
    public String getBackupLocaleCode()
    {
        return this.getPreferences().getString("BACKUP_TRANSLATION_LOCALE_CODE", this.getTranslationLocale());
    }

    /**
     * Works like showCampaignDialog with a warning title in the theme color: a null name or
     * description hides that text, a null packageName gives a toast only, and without an image URL
     * the icon is hidden. The image task is not kept in a field.
     */
    public void showRedirectDialog(String name, final String packageName, String imageUrl, String description)
    {
        LayoutInflater campaignInflater = LayoutInflater.from(this);
        View d = campaignInflater.inflate(R.layout.redirect, null);


        ImageView redirectAppIcon = (ImageView) d.findViewById(R.id.campaignAppIcon);
        TextView redirectAppName = (TextView) d.findViewById(R.id.campaignAppName);
        int theme = this.getThemeColor();

        if (name != null)
        {
            redirectAppName.setText(name);
            redirectAppName.setVisibility(View.VISIBLE);
            redirectAppName.setTextColor(theme);
        }
        else
        {
            redirectAppName.setVisibility(View.GONE);
        }
        TextView redirectAppDescription = (TextView) d.findViewById(R.id.campaignAppDescription);
        redirectAppDescription.setMovementMethod(new ScrollingMovementMethod());

        if (description != null)
        {
            redirectAppDescription.setText(description);
            redirectAppDescription.setVisibility(View.VISIBLE);
        }
        else
        {
            redirectAppDescription.setVisibility(View.GONE);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        View customTitleView = campaignInflater.inflate(R.layout.custom_dialog_title, null);
        LinearLayout titleBackground = (LinearLayout) customTitleView.findViewById(R.id.dialogTitleBackground);
        titleBackground.setBackgroundColor(theme);

        TextView title = (TextView) customTitleView.findViewById(R.id.dialogTitle);

        alert.setCustomTitle(customTitleView);
        title.setText(this.getString(R.string.warning));

        alert.setNegativeButton(this.getString(R.string.download_later), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        alert.setPositiveButton(this.getString(R.string.download_now), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (packageName != null)
                {
                    StoreUtils.openStorePage(DashboardActivity.this, packageName);

                }
                dialog.dismiss();
            }
        });

        alert.setView(d);
        final AlertDialog dialog = alert.create();

        if (packageName != null)
        {
            ImageView campaignAppIcon2 = (ImageView) d.findViewById(R.id.campaignAppIcon);
            campaignAppIcon2.setImageResource(R.drawable.icon_splash);
            dialog.show();

            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(theme);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(theme);

            if (imageUrl != null && !"".equals(imageUrl))
            {
                ImageDownloadTask backgroundTask = new ImageDownloadTask(this, redirectAppIcon, dialog, imageUrl, theme);
                c_2.b(backgroundTask, new String[]{""});
            }
            else
            {
                redirectAppIcon.setVisibility(View.GONE);
            }
        }
        else
        {
            String message = this.getString(R.string.app_of_the_day_not_available);
            ToastUtils.show(this, message);
        }
    }

    public String getBackupInitials()
    {
        return this.getPreferences().getString("BACKUP_TRANSLATION_INITIALS", null);
    }

    /**
     * Delegates to ContextUtils.getLanguage on this activity; the rating prompt takes its language
     * from here.
     */
    public String getCurrentLanguage()
    {
        return ContextUtils.getLanguage(this);
    }

    public boolean isBackupNtOnly()
    {
        return this.getPreferences().getBoolean("BACKUP_TRANSLATION_ONLY_NT", false);
    }

    public boolean isBackupOtOnly()
    {
        return this.getPreferences().getBoolean("BACKUP_TRANSLATION_ONLY_OT", false);
    }

    public String getTranslationDictionaryPath()
    {
        return this.getPreferences().getString("TRANSLATION_DB_DICTIONARY_PATH", null);
    }

    public boolean isTranslationMostRead()
    {

        return this.getPreferences().getBoolean("TRANSLATION_MOST_READED", false);
    }

    public String getTranslationVersePath()
    {
        return this.getPreferences().getString("TRANSLATION_DB_VERSE_FILE_PATH", null);

    }

    public boolean isTranslationNtOnly()
    {

        return this.getPreferences().getBoolean("TRANSLATION_ONLY_NT", false);
    }

    public boolean isTranslationOtOnly()
    {
        return this.getPreferences().getBoolean("TRANSLATION_ONLY_OT", false);
    }

    public String getTranslationLanguage()
    {
        return this.getPreferences().getString("TRANSLATION_LANGUAGE", null);

    }

    public String getTranslationInitials()
    {
        return this.getPreferences().getString("TRANSLATION_INITIALS", null);
    }

    public String getTranslationName()
    {
        return this.getPreferences().getString("TRANSLATION_NAME", null);
    }

    public String getTranslationUrl()
    {
        return this.getPreferences().getString("TRANSLATION_URL", null);
    }

    /**
     * Builds the translation image file name from the lower-cased locale and initials: locale PT
     * with initials XYZ gives pt_xyz.jpg, and a null locale gives xyz.jpg. The initials must be
     * set, since toLowerCase is called on them directly.
     */
    public String getTranslationImageName()
    {
        String imageName = "";
        String translationCode = this.getTranslationLocale();
        if (translationCode != null)
        {
            imageName = imageName.concat(translationCode.toLowerCase());
            imageName = imageName.concat("_");
        }
        final String prefix = imageName.concat(this.getTranslationInitials().toLowerCase()).concat(".jpg");
        return prefix;
    }


    /**
     * Back opens the exit dialog instead of closing the dashboard directly.
     */
    @Override
    public void onBackPressed()
    {
        DialogHelper.showExitDialog(this);

    }

    /**
     * The same picker as showColorPicker, with the title strip in getThemeColor rather than the
     * effective theme color; the View argument is not read, so it can serve as a click handler.
     */
    public void onChangeTheme(
            @SuppressWarnings("unused")
            View v)
    {
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.color_picker, null);
        TextView title = (TextView) alertLayout.findViewById(R.id.gameTitle);

        title.setText(this.getString(R.string.choose_a_color));
        this.colorPickTitleLayout = (LinearLayout)
                alertLayout.findViewById(R.id.colorPickTitle);

        AlertDialog.Builder alert;
        if (this.isNightModeEnabled())
        {
            alert = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(DashboardActivity.this,
                    android.R.style.Theme_DeviceDefault_Dialog));
        }
        else
        {
            alert = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(DashboardActivity.this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog));
        }

        Button color1Btn = (Button) alertLayout.findViewById(R.id.color1Btn);
        Button color2Btn = (Button) alertLayout.findViewById(R.id.color2Btn);
        Button color3Btn = (Button) alertLayout.findViewById(R.id.color3Btn);
        Button color4Btn = (Button) alertLayout.findViewById(R.id.color4Btn);
        Button color5Btn = (Button) alertLayout.findViewById(R.id.color5Btn);
        Button color6Btn = (Button) alertLayout.findViewById(R.id.color6Btn);
        Button color7Btn = (Button) alertLayout.findViewById(R.id.color7Btn);
        Button color8Btn = (Button) alertLayout.findViewById(R.id.color8Btn);
        Button color9Btn = (Button) alertLayout.findViewById(R.id.color9Btn);
        Button color10Btn = (Button) alertLayout.findViewById(R.id.color10Btn);
        Button color11Btn = (Button) alertLayout.findViewById(R.id.color11Btn);
        Button color12Btn = (Button) alertLayout.findViewById(R.id.color12Btn);
        Button color13Btn = (Button) alertLayout.findViewById(R.id.color13Btn);
        Button color14Btn = (Button) alertLayout.findViewById(R.id.color14Btn);
        Button color15Btn = (Button) alertLayout.findViewById(R.id.color15Btn);
        Button color16Btn = (Button) alertLayout.findViewById(R.id.color16Btn);
        Button color17Btn = (Button) alertLayout.findViewById(R.id.color17Btn);
        Button color18Btn = (Button) alertLayout.findViewById(R.id.color18Btn);
        Button color19Btn = (Button) alertLayout.findViewById(R.id.color19Btn);
        Button color20Btn = (Button) alertLayout.findViewById(R.id.color20Btn);
        Button color21Btn = (Button) alertLayout.findViewById(R.id.color21Btn);
        Button color22Btn = (Button) alertLayout.findViewById(R.id.color22Btn);
        Button color23Btn = (Button) alertLayout.findViewById(R.id.color23Btn);
        Button color24Btn = (Button) alertLayout.findViewById(R.id.color24Btn);
        Button color25Btn = (Button) alertLayout.findViewById(R.id.color25Btn);
        Button color26Btn = (Button) alertLayout.findViewById(R.id.color26Btn);
        Button color27Btn = (Button) alertLayout.findViewById(R.id.color27Btn);
        Button color28Btn = (Button) alertLayout.findViewById(R.id.color28Btn);
        Button color29Btn = (Button) alertLayout.findViewById(R.id.color29Btn);
        Button color30Btn = (Button) alertLayout.findViewById(R.id.color30Btn);
        Button color31Btn = (Button) alertLayout.findViewById(R.id.color31Btn);
        Button color32Btn = (Button) alertLayout.findViewById(R.id.color32Btn);
        Button color33Btn = (Button) alertLayout.findViewById(R.id.color33Btn);
        Button color34Btn = (Button) alertLayout.findViewById(R.id.color34Btn);
        Button color35Btn = (Button) alertLayout.findViewById(R.id.color35Btn);
        Button color36Btn = (Button) alertLayout.findViewById(R.id.color36Btn);
        Button color37Btn = (Button) alertLayout.findViewById(R.id.color37Btn);
        Button color38Btn = (Button) alertLayout.findViewById(R.id.color38Btn);
        Button color39Btn = (Button) alertLayout.findViewById(R.id.color39Btn);
        Button color40Btn = (Button) alertLayout.findViewById(R.id.color40Btn);
        Button color41Btn = (Button) alertLayout.findViewById(R.id.color41Btn);
        Button color42Btn = (Button) alertLayout.findViewById(R.id.color42Btn);
        Button color43Btn = (Button) alertLayout.findViewById(R.id.color43Btn);
        Button color44Btn = (Button) alertLayout.findViewById(R.id.color44Btn);
        Button color45Btn = (Button) alertLayout.findViewById(R.id.color45Btn);
        Button color46Btn = (Button) alertLayout.findViewById(R.id.color46Btn);
        Button color47Btn = (Button) alertLayout.findViewById(R.id.color47Btn);
        Button color48Btn = (Button) alertLayout.findViewById(R.id.color48Btn);
        Button color49Btn = (Button) alertLayout.findViewById(R.id.color49Btn);
        Button color50Btn = (Button) alertLayout.findViewById(R.id.color50Btn);
        Button color51Btn = (Button) alertLayout.findViewById(R.id.color51Btn);
        Button color52Btn = (Button) alertLayout.findViewById(R.id.color52Btn);
        Button color53Btn = (Button) alertLayout.findViewById(R.id.color53Btn);

        Button color54Btn = (Button) alertLayout.findViewById(R.id.color54Btn);
        Button color55Btn = (Button) alertLayout.findViewById(R.id.color55Btn);
        Button color56Btn = (Button) alertLayout.findViewById(R.id.color56Btn);

        ThemeColorListener listener = new ThemeColorListener();
        color1Btn.setOnClickListener(listener);
        color2Btn.setOnClickListener(listener);
        color3Btn.setOnClickListener(listener);
        color4Btn.setOnClickListener(listener);
        color5Btn.setOnClickListener(listener);
        color6Btn.setOnClickListener(listener);
        color7Btn.setOnClickListener(listener);
        color8Btn.setOnClickListener(listener);
        color9Btn.setOnClickListener(listener);
        color10Btn.setOnClickListener(listener);
        color11Btn.setOnClickListener(listener);
        color12Btn.setOnClickListener(listener);
        color13Btn.setOnClickListener(listener);
        color14Btn.setOnClickListener(listener);
        color15Btn.setOnClickListener(listener);
        color16Btn.setOnClickListener(listener);
        color17Btn.setOnClickListener(listener);
        color18Btn.setOnClickListener(listener);
        color19Btn.setOnClickListener(listener);
        color20Btn.setOnClickListener(listener);
        color21Btn.setOnClickListener(listener);
        color22Btn.setOnClickListener(listener);
        color23Btn.setOnClickListener(listener);
        color24Btn.setOnClickListener(listener);
        color25Btn.setOnClickListener(listener);
        color26Btn.setOnClickListener(listener);
        color27Btn.setOnClickListener(listener);
        color28Btn.setOnClickListener(listener);
        color29Btn.setOnClickListener(listener);
        color30Btn.setOnClickListener(listener);
        color31Btn.setOnClickListener(listener);
        color32Btn.setOnClickListener(listener);
        color33Btn.setOnClickListener(listener);
        color34Btn.setOnClickListener(listener);
        color35Btn.setOnClickListener(listener);
        color36Btn.setOnClickListener(listener);
        color37Btn.setOnClickListener(listener);
        color38Btn.setOnClickListener(listener);
        color39Btn.setOnClickListener(listener);
        color40Btn.setOnClickListener(listener);
        color41Btn.setOnClickListener(listener);
        color42Btn.setOnClickListener(listener);
        color43Btn.setOnClickListener(listener);
        color44Btn.setOnClickListener(listener);
        color45Btn.setOnClickListener(listener);
        color46Btn.setOnClickListener(listener);
        color47Btn.setOnClickListener(listener);
        color48Btn.setOnClickListener(listener);
        color49Btn.setOnClickListener(listener);
        color50Btn.setOnClickListener(listener);
        color51Btn.setOnClickListener(listener);
        color52Btn.setOnClickListener(listener);
        color53Btn.setOnClickListener(listener);
        color54Btn.setOnClickListener(listener);
        color55Btn.setOnClickListener(listener);
        color56Btn.setOnClickListener(listener);

        alert.setView(alertLayout);

        this.colorPickerDialog = alert.create();

        int theme = this.getThemeColor();
        this.colorPickTitleLayout.setBackgroundColor(theme);

        this.colorPickerDialog.show();
    }


    /**
     * Start-up order: consume the first-run flag, record the screen mode, start first-run
     * preparation, set the layout, restore a translation whose download was cut off, clear the
     * processing flag and raise the prompts. The grid itself is built later, in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        boolean extractingOnFirstTime = this.getPreferences().getBoolean("EXTRACTING_BD_FROM_ZIP_BY_FIRST_TIME", true);
        // The flag is cleared before preparation finishes, so a launch interrupted during it does
        // not start the preparation again.
        this.getPreferences().putBoolean("EXTRACTING_BD_FROM_ZIP_BY_FIRST_TIME", false);
        if (this.isNightModeEnabled())
        {
            // SCREEN_MODE is 0 in night mode and 1 otherwise.
            this.getPreferences().putInt("SCREEN_MODE", 0);
        }
        else
        {
            this.getPreferences().putInt("SCREEN_MODE", 1);
        }
        if (extractingOnFirstTime)
        {
            // The uncancellable spinner is handed to TranslationPrepareTask, and the task is kept
            // so onDestroy can call f(true) on it.
            AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setMessage(this.getString(R.string.loading_app)).setCancelable(false).build();
            dialog.show();
            this.appLoadTask = new TranslationPrepareTask(this, dialog);
            c_2.b(this.appLoadTask, new String[]{""});

        }
        DashboardActivity.super.setContentView(R.layout.activity_grid);

        LayoutUtils.setup(this);

        // a translation download was interrupted: restore the previous translation
        if (this.isTranslationProcessingDownload())
        {
            String locale = this.getBackupLocaleCode();
            String initials = this.getBackupInitials();
            String verseFilePath = this.getBackupVerseFilePath();

            // The restore needs locale, initials and verse path; the dictionary path and testament
            // flags are copied as stored, a missing dictionary path being written as null.
            if (locale != null && initials != null && verseFilePath != null)
            {
                String dictionaryPath = this.getBackupDictionaryPath();

                this.getPreferences().putString("TRANSLATION_LOCALE_CODE", locale);
                this.getPreferences().putString("TRANSLATION_INITIALS", initials);
                this.getPreferences().putString("TRANSLATION_DB_VERSE_FILE_PATH", verseFilePath);
                this.getPreferences().putString("TRANSLATION_DB_DICTIONARY_PATH", dictionaryPath);
                this.getPreferences().putBoolean("TRANSLATION_ONLY_OT", this.isBackupOtOnly());
                this.getPreferences().putBoolean("TRANSLATION_ONLY_NT", this.isBackupNtOnly());
            }
        }

        // Cleared whether or not a restore happened, so the next start does not restore again.
        this.setTranslationProcessing(false);
        this.getPreferences().putString("RequestFromActivityConstants",
                "DashboardActivity");

        // The rating prompt takes the rateAfterAccesses(3) path here; the campaign, redirect,
        // update and policy checks follow in this order, each able to show its own dialog.
        this.showRateDialog(false);
        this.showCampaignIfActive();
        this.showRedirectIfActive();
        this.checkAppUpdates();
        this.checkPolicyUpdates();
    }

    /**
     * Each task gets f(true) inside its own try, so a failure on one does not skip the rest;
     * fields that are still null are passed over.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            if (this.campaignImageTask != null)
            {
                this.campaignImageTask.f(true);

            }
        }
        catch (Exception cause)
        {

        }

        try
        {
            if (this.downloadTask != null)
            {
                this.downloadTask.f(true);

            }
        }
        catch (Exception cause)
        {

        }

        try
        {
            if (this.selfHelpImageTask != null)
            {
                this.selfHelpImageTask.f(true);

            }
        }
        catch (Exception cause)
        {

        }

        try
        {
            if (this.appLoadTask != null)
            {
                this.appLoadTask.f(true);

            }
        }
        catch (Exception cause)
        {

        }

    }


    /**
     * Only request code 0 is handled, the value permissionRequestCode keeps. A grant opens the
     * church search; a denial or an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults)
    {
        if (requestCode != 0)
        {
            return;
        }
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            this.openMapsSearch();
        }
    }

    /**
     * Runs on every return to the dashboard, so order, labels and theme color are rebuilt each
     * time. It also opens the translation picker once, applies the background, shows the
     * topics-moved hint once and fires the in-app messaging event "main".
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        this.populateGrid(this.getThemeColor());
        String appFolder = this.getApplicationInfo().dataDir + "/mp3/";
        // Read then cleared at once, so the picker check runs on the first resume only. The picker
        // opens when no translation code is stored or it is neither en nor pt; es opens it, pt
        // does not.
        boolean showListTranslations = this.getPreferences().getBoolean("DashboardActivity.showAvailableLanguagesToDownload", true);
        this.getPreferences().putBoolean("DashboardActivity.showAvailableLanguagesToDownload", false);
        if (showListTranslations)
        {
            String code = this.getPreferences().getString("TRANSLATION_LOCALE_CODE", null);
            if (code == null || (!"en".equals(code) && !"pt".equals(code)))
            {
                ActivityNavigator.start(this, SelectBibleTranslationTabActivity.class);
            }
        }

        final LinearLayout layout = (LinearLayout) findViewById(R.id.background);
        // The background comes from the stored preferences and is reapplied on each resume, after
        // a theme change too.
        ThemeUtils.applyBackground(ThemeUtils.getBackground(this.getPreferences()), layout);
        // TOPICS_MOVED defaults to true and is set false after the hint, so the prompt over the
        // grid appears once.
        boolean topicsMoved = this.getPreferences().getBoolean("TOPICS_MOVED", true);
        if (topicsMoved)
        {
            String title = this.getString(R.string.topics_moved);
            MaterialTapTargetPrompt.Builder builder = (MaterialTapTargetPrompt.Builder) new MaterialTapTargetPrompt.Builder(this)
                    .setTarget(this.gridView).setBackgroundColour(this.getThemeColor())
                    .setPrimaryText(title).setSecondaryTextSize(35.0f).setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener()
                    {

                        @Override
                        public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state)
                        {

                        }
                    });

            builder.show();

            this.getPreferences().putBoolean("TOPICS_MOVED", false);
        }
        // The event fires on every resume, not only the first.
        FirebaseInAppMessaging fiam = FirebaseInAppMessaging.getInstance();
        fiam.triggerEvent("main");
    }

    public boolean isTranslationProcessingDownload()
    {
        return this.getPreferences().getBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", false);
    }

    /**
     * Applies a color chosen in the picker: the color is read from the clicked button's
     * ColorDrawable background, saved as THEME_COLOR, painted on the picker title and the picker
     * closed. onResume is then called directly, so the grid and background are rebuilt in the new
     * color without leaving the screen.
     */
    private class ThemeColorListener implements View.OnClickListener
    {
        private LinearLayout titleBackground;

        public ThemeColorListener()
        {
        }

        @Override
        public void onClick(View view)
        {
            // A background that is not a ColorDrawable throws ClassCastException here.
            int color = ((ColorDrawable) view.getBackground()).getColor();
            DashboardActivity.this.getPreferences().putInt("THEME_COLOR", color);
            DashboardActivity.this.colorPickTitleLayout.setBackgroundColor(color);
            DashboardActivity.this.colorPickerDialog.dismiss();

            DashboardActivity.this.onResume();
        }
    }

}
