/*
 * Decides where each launch of the app goes and shows the privacy policy and terms screen when
 * needed. onCreate first reads optional intent extras ("url", "webview", "package",
 * "book"/"chapter"/"verse", "activity"). If any usable one is present, it routes straight to a
 * browser, an in-app web view, a store page, a Bible chapter, or a feature screen or dialog, and
 * then strips the routing extras. Without such extras it runs the AppInitializer steps. It then
 * shows the policy screen on first run or when a stored policy or terms version differs from the
 * published one; otherwise it moves on to the splash or ad-consent screen. Several helpers hand
 * their settings to the next screen by writing shared preferences and only then opening it, so
 * each helper writes its preferences before it navigates.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import br.com.peldafen.bibliasagrada.jfa.service.AppInitializer;

import dmax.dialog.SpotsDialog;

import lib.task.executor.FileDownloader;
import app.download.tasks.TranslationDownloadTask;
import app.reminders.DevotionalNotifications;
import app.share.ActivityNavigator;
import app.share.AlertDialogHelper;
import app.share.ContextUtils;
import app.share.NetworkUtils;
import app.share.ShareHelper;
import app.share.StoreUtils;
import app.share.dialog.CheckBoxAlertDialog;
import app.ui.dialog.DialogHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

public class PrivacyPolicyActivity extends BaseActivity {
    private boolean dialogShown;

    private boolean alreadyRedirected = false;

    /**
     * Reads the saved book and chapter and clamps them to the testament the installed translation
     * holds. With the only-OT flag, books above 39 reset to 1:1. With the only-NT flag, books
     * below 40 reset to 40:1. For example, BOOK_ID 45 chapter 3 under only-OT becomes 1:1, and
     * BOOK_ID 19 chapter 5 under only-NT becomes 40:1. If both flags are set, book 45 is first
     * reset to 1 and then to 40, so it ends at 40:1. The values go to MainActivity as string
     * params, not as preferences.
     */
    private void openReadingChapter(){
        Hashtable<String, String> params = new Hashtable<String, String>();
        boolean isOnlyOT = getPreferences().getBoolean("TRANSLATION_ONLY_OT",
                false);
        boolean isOnlyNT = getPreferences().getBoolean("TRANSLATION_ONLY_NT",
                false);

        // Missing keys default to book 1, chapter 1, so a fresh install opens 1:1.
        int bookId = getPreferences().getInt("BOOK_ID", 1);
        int chapterId = getPreferences().getInt("CHAPTER_NUMBER", 1);

        if (isOnlyOT) {
            if (bookId > 39) {
                bookId = 1;
                chapterId = 1;
            }
        }
        // This check runs after the OT check rather than in an else, so its result wins when both
        // flags are true.
        if (isOnlyNT) {
            if (bookId < 40) {
                bookId = 40;
                chapterId = 1;
            }
        }

        params.put("BOOK_ID", Integer.toString(bookId));
        params.put("CHAPTER_NUMBER", Integer.toString(chapterId));

        ActivityNavigator.openWithParams(this, MainActivity.class, params);
    }

    /**
     * Builds the word-of-day notification and hands it to the alarm scheduler for today's date at
     * the stored hour and minute, which default to 12:00. Any exception from building or
     * scheduling is swallowed, so the agree button that calls this still goes on to navigate.
     */
    private void scheduleWordOfDayNotification() {
        try {
            Notification notification = DevotionalNotifications.createWordOfDayNotification(this,
                    getString(R.string.verse_of_the_day_ready), getString(R.string.word_of_day));

            // The time is built on the device's zone, as the set-up screen does. Today's date is
            // kept and only the hour and minute are replaced.
            TimeZone timeZone = TimeZone.getDefault();
            // A null default zone falls back to Calendar.getInstance(), so the calendar is never
            // built from a null zone.
            Calendar calendar = timeZone != null ? Calendar
                    .getInstance(timeZone) : Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            int hour = getPreferences().getInt("WORD_OF_DAY_HOUR", 12);
            int minutes = getPreferences().getInt("WORD_OF_DAY_MINUTES", 0);

            // Only the hour and minute are overwritten, so seconds and milliseconds keep the
            // values from the current moment. For example, with a stored 7:30 and a current time
            // of 15:12:44.120, the result is 07:30:44.120 today.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);

            DevotionalNotifications.scheduleWordOfDayAlarm(this, notification, calendar);

        } catch (Exception ex) {

        }
    }

    /**
     * Shows a single-button dialog that asks the user to share the app. Its custom title and the
     * button text are tinted with the theme color. The dialog is dismissed only after the share
     * call returns without throwing; if sharing fails, the exception is swallowed and the dialog
     * stays open.
     */
    private void showShareDialog(){
        final CheckBoxAlertDialog mDialog = new CheckBoxAlertDialog(
                PrivacyPolicyActivity.this, 1,
                false);
        LayoutInflater inflater = LayoutInflater.from(PrivacyPolicyActivity.this);
        View titleView = inflater.inflate(
                R.layout.custom_dialog_title, null);
        LinearLayout bg = (LinearLayout) titleView
                .findViewById(R.id.dialogTitleBackground);
        bg.setBackgroundColor(getThemeColor());
        TextView tv = (TextView) titleView
                .findViewById(R.id.dialogTitle);
        tv.setText(getString(R.string.share_this_app));
        tv.setBackgroundColor(getThemeColor());
        // The custom title view is set before setTitle and setMessage, so the themed header
        // replaces the plain title area.
        mDialog.setCustomTitle(titleView);
        mDialog.setTitle(getString(R.string.share_this_app));
        mDialog.setMessage(getString(R.string.share_this_app_motivation));

        Button shareButton = mDialog.createButton(getString(R.string.share_this_app));

        shareButton.setTextColor(getThemeColor());

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String appName = getString(R.string.app_name);
                    String packageName = getPackageName();
                    String appUrl = getString(R.string.url_publisher_app_store);
                    String subject = getString(R.string.share_this_app);

                    ShareHelper.shareTextWithSource(PrivacyPolicyActivity.this, appName, packageName, appUrl, subject);

                    mDialog.dismiss();
                } catch (Exception ex) {

                }
            }
        });

        mDialog.show();
    }

    /**
     * Replaces the content with the policy layout and wires three controls: a policy link, a terms
     * link and the agree button. Each link opens its page in a web dialog. The agree button ends
     * the first-run flow.
     */
    private void showPrivacyPolicyScreen() {
        setContentView(R.layout.privacy_policy);

        LinearLayout mainTitleContainer = (LinearLayout) findViewById(R.id.mainTitleContainer);
        TextView mainTitle = (TextView) findViewById(R.id.mainTitle);
        mainTitle.setText(getString(R.string.privacy_policy_and_terms_of_service));
        int color = getThemeColor();

        mainTitle.setTextColor(Color.WHITE);

        // A theme color of 0 leaves the layout's own background on the title container, while the
        // title text is forced to white either way.
        if (color != 0) {
            mainTitleContainer.setBackgroundColor(color);
        }

        TextView privacyPolicyText = (TextView) findViewById(R.id.privacy_policy);

        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from a preference and falls back to a string resource when the key
                // is missing. A stored null is also replaced by the resource on the following
                // line.
                String url = getPreferences().getString("privacy_policy_bible_url", getString(R.string.privacy_policy_url));

                if (url == null) {
                    url = getString(R.string.privacy_policy_url);
                }

                String userLanguage = ContextUtils.getLanguage(PrivacyPolicyActivity.this);

                // URLs ending in "/" get a language suffix
                if (url.endsWith("/") && userLanguage != null) {
                    if (userLanguage.contains("en")) {
                        url = url.concat("en");
                    } else if (userLanguage.contains("es")) {
                        url = url.concat("es");
                    } else if (userLanguage.contains("pt")) {
                        url = url.concat("pt");
                    } else {
                        url = url.concat("en");
                    }
                }

                String title = getString(R.string.privacy_policy);
                DialogHelper.showWebDialog(PrivacyPolicyActivity.this, title,
                        url);
            }
        });

        TextView termsOfServiceText = (TextView) findViewById(R.id.term_of_service);

        termsOfServiceText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same preference-then-resource lookup and language suffix rule as the policy
                // link, applied to the terms page.
                String url = getPreferences().getString("terms_of_service_bible_url", getString(R.string.terms_of_service_url));

                String userLanguage = ContextUtils.getLanguage(PrivacyPolicyActivity.this);

                if (url.endsWith("/") && userLanguage != null) {
                    if (userLanguage.contains("en")) {
                        url = url.concat("en");
                    } else if (userLanguage.contains("es")) {
                        url = url.concat("es");
                    } else if (userLanguage.contains("pt")) {
                        url = url.concat("pt");
                    } else {
                        url = url.concat("en");
                    }
                }

                String title = getString(R.string.terms_of_service);
                DialogHelper.showWebDialog(PrivacyPolicyActivity.this, title,
                        url);
            }
        });

        Button i_agree_button = (Button) findViewById(R.id.i_agree_btn);
        i_agree_button.setBackgroundColor(getThemeColor());
        // On agree, the notification is scheduled first. The next screen is the splash if ad
        // consent was already chosen, otherwise the consent screen. IS_FIRST_RUN is set to false
        // after the switch call, so later launches skip the policy screen unless a version
        // mismatch forces it back.
        i_agree_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleWordOfDayNotification();

                boolean hasSelectedAds = getPreferences().getBoolean("USER_SELECTED_AD_CONSENT", false);
                if (hasSelectedAds) {
                    ActivityNavigator.switchTo(PrivacyPolicyActivity.this, SplashActivity.class);
                } else {
                    ActivityNavigator.switchTo(PrivacyPolicyActivity.this, ConsentAdsActivity.class);
                }

                getPreferences().putBoolean("IS_FIRST_RUN", false);
            }
        });
    }

    /**
     * Same consent-based routing as the agree button, but without scheduling the notification or
     * touching IS_FIRST_RUN; used on launches that need no policy screen.
     */
    private void openSplashScreen() {
        boolean hasSelectedAds = getPreferences().getBoolean("USER_SELECTED_AD_CONSENT", false);

        if (hasSelectedAds) {
            ActivityNavigator.switchTo(this, SplashActivity.class);
        } else {
            ActivityNavigator.switchTo(this, ConsentAdsActivity.class);
        }
    }

    /**
     * Reopens the topics list with the table names saved by the previous list session (empty
     * strings if none). Because openListOfList writes those same keys back, the stored table names
     * are kept as they were, while the name, icon, media file name and a null introduction are
     * replaced.
     */
    private void openTopicsAndConcordances(){
        String appName = getString(R.string.topics_and_concordances);
        String tableName = getPreferences().getString(
                "TABLE_CATEGORY_STRING", "");
        String tableItemName = getPreferences().getString(
                "TABLE_CATEGORY_ITEM_STRING",
                "");

        getPreferences().putString("dictAppName",
                getString(R.string.topics_and_concordances));

        openListOfList(
                tableName,
                tableItemName,
                appName,
                R.drawable.women_in_bible,
                R.string.topics_and_concordances,
                "temas.mp3",
                null);
    }

    /**
     * Opens the self-help list only when its media file already exists under the app's data
     * directory in an mp3 folder. If the file is missing and there is no network, an attention
     * alert is shown. If the file is missing and the network is up, a download is started behind a
     * non-cancelable progress dialog. In both missing-file branches this call does not open the
     * list.
     */
    private void openBibleSelfHelp(){
        String fileName = getApplicationInfo().dataDir
                + "/mp3/autoajudabiblia.mp3";

        File file = new File(fileName);

        if (!file.exists()) {
            if (!NetworkUtils.isConnected(this)) {
                String dialogTitle = getString(R.string.attention);

                AlertDialogHelper.showAlert(this, getThemeColor(),
                        dialogTitle, true);
            } else {
                // The download address is the server base URL preference (falling back to a string
                // resource) followed by a fixed path. The task is also given the target file name
                // and the progress dialog to manage.
                String assetsImagePath = getPreferences().getString("server_base_url", getString(R.string.base_url_server)) + "/bd/autoajudabiblia.jpg";

                AlertDialog progressDialog = new SpotsDialog.Builder()
                        .setContext(this)
                        .setMessage(getString(R.string.loading))
                        .setCancelable(false)
                        .build();
                progressDialog.show();

                FileDownloader.execute(
                        new TranslationDownloadTask(this, assetsImagePath,
                                progressDialog, "autoajudabiblia.jpg"), new String[]{""});
            }
        } else {
            String appName = getString(R.string.bible_self_help);
            String tableName = getPreferences().getString(
                    "TABLE_CATEGORY_STRING", "");
            String tableItemName = getPreferences().getString(
                    "TABLE_CATEGORY_ITEM_STRING",
                    "");

            getPreferences().putString("dictAppName",
                    getString(R.string.bible_self_help));

            // Unlike the topics entry, this passes an introduction text, which openListOfList
            // stores for the list screen.
            openListOfList(
                    tableName,
                    tableItemName,
                    appName,
                    R.drawable.helping_hand,
                    R.string.bible_self_help,
                    "autoajudabiblia.mp3",
                    getString(R.string.bible_self_help_introdution));
        }
    }

    /**
     * Returns true when either the privacy policy or the terms version accepted by the user
     * differs from the published version. Both sides default to "1.0", so missing keys compare
     * equal and yield false. For example, a current policy of "1.0" against a published "1.1"
     * returns true, even if the terms versions match.
     */
    private boolean isPolicyUpdateRequired(){
        boolean isPolicyUpdateRequired = false;

        boolean updatePrivacyPolicy = !getPreferences().getString(
                "CURRENT_PRIVACY_POLICY_VERSION",
                "1.0").equals(
                getPreferences().getString("privacy_policy_bible_version",
                "1.0"));

        // A mismatch only ever sets the flag to true; the later terms check cannot clear it.
        if (updatePrivacyPolicy) {
            isPolicyUpdateRequired = true;
            String url = getPreferences().getString("privacy_policy_bible_url", null);
            if (url != null) {
                url = getPreferences().getString("privacy_policy_bible_url", getString(R.string.privacy_policy_url));

                if (url == null) {
                    url = getString(R.string.privacy_policy_url);
                }

                String userLanguage = ContextUtils.getLanguage(PrivacyPolicyActivity.this);

                if (url.endsWith("/") && userLanguage != null) {
                    if (userLanguage.contains("en")) {
                        url = url.concat("en");
                    } else if (userLanguage.contains("es")) {
                        url = url.concat("es");
                    } else if (userLanguage.contains("pt")) {
                        url = url.concat("pt");
                    } else {
                        url = url.concat("en");
                    }
                }
            }
        }

        boolean updateTermsOfService = !getPreferences().getString(
                "CURRENT_TERMS_OF_SERVICE_VERSION",
                "1.0").equals(
                getPreferences().getString(
                        "terms_of_service_bible_version",
                        "1.0"));

        if (updateTermsOfService) {
            isPolicyUpdateRequired = true;
            String url = getPreferences().getString("terms_of_service_bible_url", null);

            if (url != null) {
                url = getPreferences().getString("terms_of_service_bible_url",
                        getString(R.string.terms_of_service_url));

                if (url == null) {
                    url = getString(R.string.terms_of_service_url);
                }

                String userLanguage = ContextUtils.getLanguage(PrivacyPolicyActivity.this);

                if (url.endsWith("/") && userLanguage != null) {
                    if (userLanguage.contains("en")) {
                        url = url.concat("en");
                    } else if (userLanguage.contains("es")) {
                        url = url.concat("es");
                    } else if (userLanguage.contains("pt")) {
                        url = url.concat("pt");
                    } else {
                        url = url.concat("en");
                    }
                }
            }
        }
        return isPolicyUpdateRequired;
    }

    /**
     * Shows a list dialog of hymnals, but only when a user language is known; with a null language
     * nothing appears. Each list position maps to one hymnal table in the switch below, so the
     * order of items and the case numbers must stay in step.
     */
    private void showHymnalChooser(){
        String userLanguage = getUserLanguage();

        if (userLanguage != null ) {
            View view = View.inflate(this, R.layout.listview, null);
            ListView lv = (ListView) view
                    .findViewById(R.id.listView);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    PrivacyPolicyActivity.this);
            LayoutInflater inflater = LayoutInflater.from(PrivacyPolicyActivity.this);
            View titleView = inflater.inflate(
                    R.layout.custom_dialog_title, null);
            alertDialogBuilder.setCustomTitle(titleView);
            LinearLayout bg = (LinearLayout) titleView
                    .findViewById(R.id.dialogTitleBackground);
            bg.setBackgroundColor(getEffectiveThemeColor());
            TextView tv = (TextView) titleView
                    .findViewById(R.id.dialogTitle);
            tv.setText(getString(R.string.select_hymnal));

            final AlertDialog alertDialog = alertDialogBuilder.create();
            // The list view is attached with zero padding so it fills the dialog body under the
            // custom title.
            alertDialog.setView(view, 0, 0, 0, 0);

            final String harpaFiel = getString(R.string.hymns_2);
            final String harpaC = getString(R.string.hymns_3);
            final String harpaMetodista = getString(R.string.hymns_4);
            final String harpaNC = getString(R.string.hymns_5);
            final String harpaCP = getString(R.string.hymns_1);
            String[] items;

            boolean isHarpaCristaOff = getPreferences().getBoolean("harpa-off", false);

            // With the "harpa-off" flag the array has four entries, so position 4 can never be
            // clicked and that hymnal stays hidden. Without the flag it is added last, which keeps
            // the first four positions the same in both cases.
            if (isHarpaCristaOff) {
                items = new String[4];
                items[0] = harpaFiel;
                items[1] = harpaC;
                items[2] = harpaMetodista;
                items[3] = harpaNC;
            } else {
                items = new String[5];
                items[0] = harpaFiel;
                items[1] = harpaC;
                items[2] = harpaMetodista;
                items[3] = harpaNC;
                items[4] = harpaCP;
            }

            ArrayAdapter<String> ap = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, items);
            lv.setAdapter(ap);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int i, long l) {
                    // The chooser is dismissed before the dictionary screen is opened, so it is
                    // not left behind that screen.
                    alertDialog.dismiss();

                    // Each case passes the same option set except for the entry-number and
                    // title-in-detail flags. For example, position 1 hides entry numbers but shows
                    // titles in detail, and position 4 shows both.
                    switch (i) {
                        case 0:
                            openDictionary("hinos_cantor_cristao",
                                    harpaFiel, R.drawable.icon_object,
                                    R.string.hymns_2, true, false, true,
                                    true, false, true, false, null,
                                    true);
                            break;

                        case 1:
                            openDictionary("hinos_culto_cristao",
                                    harpaC, R.drawable.icon_object,
                                    R.string.hymns_3, false, true, true,
                                    true, false, true, false, null,
                                    true);
                            break;

                        case 2:
                            openDictionary("hinos_metodista",
                                    harpaMetodista, R.drawable.icon_object,
                                    R.string.hymns_4, true, true, true,
                                    true, false, true, false, null,
                                    true);
                            break;

                        case 3:
                            openDictionary("hinos_novo_cantico",
                                    harpaNC, R.drawable.icon_object,
                                    R.string.hymns_5, true, false, true,
                                    true, false, true, false, null,
                                    true);
                            break;

                        case 4:
                            openDictionary("hinos_harpa_crista",
                                    harpaCP, R.drawable.icon_object,
                                    R.string.hymns_1, true, true, true,
                                    true, false, true, false, null,
                                    true);
                            break;

                        default:
                            break;
                    }
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Stores every display option in shared preferences and then opens DictionaryActivity with no
     * intent extras. The parameters land under different key names: removeTTS goes to
     * hideDirectionalButtons, showPrint goes to centerHorizontal, TitleByItemNumber goes to
     * replaceTitle, and showAllOption goes to allowMultiLevel. A null newTitle is stored as given.
     */
    public void openDictionary(String table_name, String title,
                               int iconResource, int appnameResource, boolean showEntryNumbers, boolean showTitleD,
                               boolean showFavoriteOption, boolean showAllOption, boolean removeTTS,
                               boolean showPrint, boolean TitleByItemNumber, String newTitle, boolean showPagination) {
        getPreferences().putString("tableNameStringDictionary", table_name);
        getPreferences().putString("appNameStringDictionary", title);
        // The icon resource id is stored as a decimal string, not an int.
        getPreferences().putString("iconResourceIdStringDictionary",
                Integer.toString(iconResource));

        // If the app-name resource cannot be resolved, the exception is swallowed and dictAppName
        // keeps whatever value it held before.
        try {
            getPreferences().putString("dictAppName", getString(appnameResource));
        } catch (Exception ex) {

        }

        getPreferences()
                .putBoolean("showTitleNumbersbooleanDictionary", showEntryNumbers);
        getPreferences().putBoolean("showAddToFavoritebooleanDictionary",
                showFavoriteOption);
        getPreferences().putBoolean("showTitleInDetailbooleanDictionary", showTitleD);
        getPreferences().putBoolean("allowMultiLevelbooleanDictionary", showAllOption);
        getPreferences().putBoolean("hideDirectionalButtonsbooleanDictionary", removeTTS);
        getPreferences().putBoolean("centerHorizontalbooleanDictionary", showPrint);
        getPreferences().putBoolean("replaceTitlebooleanDictionary", TitleByItemNumber);
        getPreferences().putString("newTitleStringDictionary", newTitle);
        getPreferences().putBoolean("showPaginationbooleanDictionary", showPagination);

        ActivityNavigator.open(this, DictionaryActivity.class);
    }

    /**
     * Stores the list configuration in shared preferences and then opens ListOfListActivity.
     * frame_title is saved as the category-item table, the icon id is saved as a string, and the
     * app-name resource is saved as an int. A null introduction is written as given.
     */
    public void openListOfList(String listTableName, String frame_title,
                               String app_name, int iconResource, int appNameResource, String dbFileName,
                               String introduction) {
        getPreferences().putString("LIST_OF_LIST_APP_INTRODUCTION",
                introduction);
        getPreferences().putString("TABLE_CATEGORY_STRING", listTableName);
        getPreferences().putString("TABLE_CATEGORY_ITEM_STRING",
                frame_title);

        getPreferences().putString("LIST_OF_LIST_APP_NAME_STRING", app_name);
        getPreferences().putString("ICON_RESOURCE_ID_STRING",
                Integer.toString(iconResource));
        getPreferences().putInt("APP_NAME_RESOURCE_ID_INT",
                appNameResource);
        getPreferences().putString("LIST_OF_LIST_DB_FILE_NAME", dbFileName);
        ActivityNavigator.open(this, ListOfListActivity.class);
    }

    /**
     * The override does nothing and does not call super, so pressing back on this screen neither
     * closes it nor navigates.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Routes by intent extras when present; otherwise it initializes the app and picks between the
     * policy screen and the splash or consent flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String activity = null;
        String bookId = null;
        String chapterId = null;
        String verse = null;
        String url = null;
        String webViewTitle = null;
        String webViewURL = null;
        String playStorePackage = null;

        // If reading the intent throws partway, the values read so far are kept and the rest stay
        // null. The routing decision below is made from whatever was collected.
        try{
            if (getIntent().hasExtra("activity")) {
                activity = getIntent().getStringExtra("activity");
            }

            if (getIntent().hasExtra("book")) {
                bookId = getIntent().getStringExtra("book");
            }

            if (getIntent().hasExtra("chapter")) {
                chapterId = getIntent().getStringExtra("chapter");
            }

            if (getIntent().hasExtra("verse")) {
                verse = getIntent().getStringExtra("verse");
            }

            if (getIntent().hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            }

            if (getIntent().hasExtra("webview")) {
                webViewURL = getIntent().getStringExtra("webview");

                // Only http or https addresses are kept for the web view; anything else is
                // dropped. A title may still be read, but it has no effect once the URL is null.
                if (!isWebUrl(webViewURL)) {
                    webViewURL = null;
                }

                if (getIntent().hasExtra("title")) {
                    webViewTitle = getIntent().getStringExtra("title");
                }
            }

            if (getIntent().hasExtra("package")) {
                playStorePackage = getIntent().getStringExtra("package");
            }
        } catch(Exception ex){

        }

        // Intent extras route straight to a screen; otherwise run the normal startup
        if (activity != null || (bookId != null && chapterId != null) || url != null || webViewURL != null || playStorePackage != null) {
            // Precedence when several extras are present: url, then webview, then package, then
            // book and chapter, then activity. For example, an intent carrying both "url" and
            // "book"/"chapter" only opens the URL.
            if (url != null) {
                ActivityNavigator.openUrl(this, url);
            } else if(webViewURL != null){
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("WEBVIEW_TITLE", webViewTitle);
                intent.putExtra("WEBVIEW_URL", webViewURL);
                startActivity(intent);
            } else if (playStorePackage != null){
                // The dashboard is started before the store page is requested.
                ActivityNavigator.switchTo(this, DashboardActivity.class);
                StoreUtils.openStorePage(this,
                        playStorePackage);
            } else if (bookId != null && chapterId != null) {
                // Parsing stops at the first non-numeric value and the exception is swallowed. For
                // example, book "43" with chapter "x" writes BOOK_ID 43 and then fails, so no
                // chapter opens. A bad verse fails before anything is written.
                try {
                    if (verse != null) {
                        getPreferences().putInt("VERSE_NUMBER",
                                Integer.parseInt(verse));
                    }

                    getPreferences().putInt("BOOK_ID", Integer.parseInt(bookId));
                    getPreferences().putInt("CHAPTER_NUMBER",
                            Integer.parseInt(chapterId));

                    openReadingChapter();
                } catch (Exception ex) {

                }
            } else if (activity != null) {
                // Activity names map to ids in two steps. An unrecognized name leaves the id at
                // -1, which matches no case, so nothing is opened.
                int activityId = -1;

                switch(activity){
                    case "reading-plan":
                        activityId = 0;
                        break;
                    case "subjects":
                        activityId = 1;
                        break;
                    case "radio":
                        activityId = 2;
                        break;
                    case "self-help":
                        activityId = 3;
                        break;
                    case "hymns":
                        activityId = 4;
                        break;
                    case "share":
                        activityId = 5;
                        break;
                }

                switch (activityId){
                    case 0:
                        ActivityNavigator.open(this, SelectReadingPlanActivity.class);
                        break;
                    case 1:
                        openTopicsAndConcordances();
                        break;
                    case 2:
                        ActivityNavigator.open(this, RadioActivity.class);
                        break;
                    case 3:
                        openBibleSelfHelp();
                        break;
                    case 4:
                        showHymnalChooser();
                        break;
                    case 5:
                        showShareDialog();
                        break;
                }
            }

            // After routing, the routing extras are removed from this activity's intent. Any
            // failure while removing them is ignored.
            try{
                getIntent().removeExtra("activity");
                getIntent().removeExtra("book");
                getIntent().removeExtra("chapter");
                getIntent().removeExtra("verse");
                getIntent().removeExtra("url");
                getIntent().removeExtra("package");
            } catch(Exception ex){

            }
        }else{
            // Runs the initializer steps in a fixed sequence, each given this activity, before the
            // language and the policy state are checked.
            AppInitializer appInitializer = new AppInitializer();

            appInitializer.initDefaults(this);
            appInitializer.initTheme(this);
            appInitializer.initFonts(this);
            appInitializer.initTranslations(this);
            appInitializer.initDatabases(this);
            appInitializer.initNotifications(this);
            appInitializer.initAudio(this);
            appInitializer.initBookmarks(this);
            appInitializer.initReadingPlans(this);
            appInitializer.initDictionaries(this);
            appInitializer.initHymnals(this);

            String currentLanguage;

            // Maps the device language to en, es or pt, with every other language treated as en.
            switch (Locale.getDefault().getLanguage()) {
                case "en":
                    currentLanguage = "en";
                    break;
                case "es":
                    currentLanguage = "es";
                    break;
                case "pt":
                    currentLanguage = "pt";
                    break;
                default:
                    currentLanguage = "en";
                    break;
            }

            getPreferences().getString("userlanguage", currentLanguage);
            appInitializer.initLanguage(this);

            // IS_FIRST_RUN defaults to true, so a fresh install shows the policy screen until the
            // agree button clears it.
            boolean isFirstRun = getPreferences().getBoolean("IS_FIRST_RUN", true);
            // The version check runs even on first run; either condition alone is enough to show
            // the policy screen.
            boolean policyUpdateRequired = isPolicyUpdateRequired();

            if (isFirstRun || policyUpdateRequired) {
                showPrivacyPolicyScreen();
            } else {
                openSplashScreen();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Delegates to ContextUtils. The hymnal chooser relies on this returning null to skip its
     * dialog.
     */
    public String getUserLanguage() {
        return ContextUtils.getLanguage(this);
    }

    /**
     * Accepts a value only when its parsed scheme is http or https, ignoring case. For example, a
     * value starting "HTTPS:" passes, while one with a "javascript" scheme, or a bare word with no
     * scheme (parsed scheme null), returns false. A null input returns false before parsing.
     */
    private static boolean isWebUrl(String value) {
        if (value == null) {
            return false;
        }
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
