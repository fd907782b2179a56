/*
 * Shows one daily devotional entry as styled HTML text, with controls for font size, day, night
 * and sepia modes, sharing and a favorite star. Each onResume rebuilds the screen through
 * loadDailyBread. That call first has initPreferences rewrite the display flags, then picks an mp3
 * file name by language, opens a DailyBreadDatabase, and lets loadContent fetch the entry by a
 * stored key or by the day of the year. The preference store from getPreferences is the shared
 * state: SCREEN_MODE and FONT_SIZE keep the reader's choices across resumes, while the keys ending
 * in DailyBread are rewritten on every load. View fields are only valid once loadDailyBread has
 * set the content view, so setupButtons, applyScreenMode and loadContent run after it in that
 * order.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.AdRotator;
import app.bible.db.DailyBreadDatabase;
import app.bible.model.BibleVersion;
import app.ui.dialog.DetailStyler;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.ThemeUtils;
import app.lib.bible.reader.core.ui.WindowHelper;
import app.share.ActivityNavigator;
import app.share.ActivityUtils;
import app.share.AlertDialogHelper;
import app.share.ContextUtils;
import app.share.DateUtils;
import app.share.LocaleStrings;
import app.share.NetworkUtils;
import app.share.ShareHelper;
import app.share.TitleFormatter;
import app.share.ToastUtils;
import app.share.ViewTinter;
import br.com.peldafen.bibliasagrada.jfa.R;

import java.io.File;

public class DailyBreadActivity extends BaseAppCompatActivity {
    private TextView detailView                      = null;
    private TextView footerView                      = null;
    private String   appName;
    /**
     * Entry loaded by loadContent; the favorite listener and the star drawable read and flip its
     * installed flag, so it must be set before the favorite button is drawn.
     */
    private BibleVersion dailyPage;
    /**
     * Last mode passed to applyScreenMode, where 0 is night, 1 is day and 2 is sepia; it starts at
     * day.
     */
    private int screenMode             = 1;
    /**
     * Stepped on each onResume together with lastIndex. Starting from 1 and 0, both rise by one
     * per resume, so they stay one apart and the reset to 0 is not reached unless they are set
     * from outside.
     */
    public  int currentIndex           = 1;
    public  int lastIndex;
    private Button           shareButton;
    private Button           dayNightButton;
    private Button           increaseFontButton;
    private Button           decreaseFontButton;
    private Button           favoriteButton;



    /**
     * Opened in loadDailyBread with the language's file name; loadContent reads the day's entry
     * from it, so it must exist before loadContent runs.
     */
    private DailyBreadDatabase pageStore;

    /**
     * Text size is read in pixels and divided by the scaled density to get sp. For example, 48px at
     * scaled density 3 is 16sp, which is allowed and becomes 14. The size shrinks only while it is
     * at least 16, so it can never go below 14.
     */
    private void decreaseFontSize() {
        final DisplayMetrics metrics = ActivityUtils.getDisplayMetrics(this);

        float size = detailView.getTextSize() / metrics.scaledDensity;
        if(size >= 16) {
            size -= 2;
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            getPreferences().setFloat("FONT_SIZE", size);
        }
    }

    /**
     * Looks up the toolbar buttons into the fields used by the listeners and by applyScreenMode,
     * then shows or hides the two floating arrows by a stored flag. Since initPreferences writes
     * that flag as true on each load, the arrows are hidden unless the key is changed afterwards.
     */
    private void setupButtons() {
        shareButton = findViewById(R.id.share);
        ViewTinter.tint(this, shareButton, R.color.button_color);
        dayNightButton    = findViewById(R.id.day_night_mode);
        increaseFontButton = findViewById(R.id.increase_font);
        decreaseFontButton = findViewById(R.id.decrease_font);
        favoriteButton    = findViewById(R.id.favorite);

        final FloatingActionButton leftButton  = findViewById(R.id.arrow_left);
        leftButton.setAlpha(0.8f);
        final FloatingActionButton rightButton = findViewById(R.id.arrow_right);
        rightButton.setAlpha(0.8f);
        final boolean hideButtons = getPreferences().getBoolean("hideDirectionalButtonsbooleanDailyBread", true);
        if (hideButtons) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Mirror of decreaseFontSize with an upper bound: the size grows by 2sp only while it is at
     * most 40, so 40 becomes 42 and 42 stays put, which gives a ceiling of 42sp. The new size goes
     * to FONT_SIZE, which loadDailyBread reads back on the next resume.
     */
    private void increaseFontSize() {
        final DisplayMetrics metrics = ActivityUtils.getDisplayMetrics(this);

        float size = detailView.getTextSize() / metrics.scaledDensity;
        if(size <= 40) {
            size += 2;
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            getPreferences().setFloat("FONT_SIZE", size);
        }
    }

    /**
     * Reads the SHOW_ADS flag, treating a missing key as true.
     */
    private boolean shouldShowAds() {
        return getPreferences().getBoolean("SHOW_ADS", true);
    }

    /**
     * Builds the detail text for one entry as HTML: an optional bold heading, the entry's bold
     * title, then the body split into paragraphs. It also wires the attribution line to open a
     * link. It reads pageStore and the DailyBread display flags, so it must follow initPreferences
     * and the database setup in loadDailyBread.
     */
    private void loadContent() {
        // A stored key of 0 means none was chosen, so the entry for today's day of the year is
        // shown instead.
        int pk = getPreferences().getInt("DAILY_BREAD_PK", 0);
        if(pk == 0) {
            pk = DateUtils.dayOfYear();
        }
        dailyPage = pageStore.getEntry(pk);
        // The entry's getLanguage and getFileName values are used here as the title and the body
        // text.
        String title = dailyPage.getLanguage();
        String content = dailyPage.getFileName();
        // A null title or body becomes an empty string, so content.replace below cannot throw and
        // no append writes the word null.
        if (title==null)
            title="";
        if (content==null)
            content="";


        if (title != null && content != null) {
            final StringBuilder stringBuilder = new StringBuilder();
            final boolean showTitle = getPreferences().getBoolean("showTitleInDetailbooleanDailyBread", true);
            final boolean replaceTitle = getPreferences().getBoolean("replaceTitlebooleanDailyBread", true);
            final String newTitle = getPreferences().getString("newTitleStringDailyBread", "");

            // With the flags written by initPreferences, the heading is the replacement title,
            // which is the stored DAILY_BREAD_TITLE or today's long date; otherwise the entry's
            // own title is used.
            if (showTitle) {
                stringBuilder.append("<b>");
                if (replaceTitle) {
                    if (newTitle!=null)
                        stringBuilder.append(newTitle);
                    stringBuilder.append("</b>");
                } else {
                    if (title!=null)
                        stringBuilder.append(title);
                    stringBuilder.append("</b>");
                }
            }

            // After the heading the entry title is printed in bold again, so with replaceTitle off
            // and showTitle on, the title appears both as the heading and here.
            stringBuilder.append("<p/>");

             stringBuilder.append("<br/>");
            stringBuilder.append("<b>");
                if (title!=null)
            stringBuilder.append(title);
           stringBuilder.append("</b>");
   stringBuilder.append("<br/><br/>");

            // Each period followed by a space, and each question mark, gets two line breaks after
            // it, turning sentences into paragraphs. For example, "Rest. Pray? Amen" becomes
            // Rest., two breaks, Pray?, two breaks, " Amen", then a space and two more breaks. A
            // period at the very end has no space after it and stays as is.
            stringBuilder.append(content.replace(". ", ".<br/><br/>").replace("?","?<br/><br/>")+" "+"<br/><br/>");
            // The footer text and the link both come from string resources; the click handler
            // opens the link through ActivityNavigator.
            final String footer=getString(R.string.daily_bread_footer);
            TextView attribution=(TextView) findViewById(R.id.attribution);
            attribution.setText(footer);
            final String LINK=getString(R.string.daily_bread_attribution);
            attribution.setVisibility(View.VISIBLE);

            attribution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(LINK!=null) {
                        ActivityNavigator.openUrl(DailyBreadActivity.this, LINK);
                    }
                }
            });

            stringBuilder.append("<b>");
            stringBuilder.append("</b>");


            detailView = (TextView)findViewById(R.id.detailContent);
            if (detailView != null) {
                // Legacy HTML mode separates block elements with blank lines; DetailStyler then
                // applies the stored styling to the same view.
                detailView.setText(HtmlCompat.fromHtml(  stringBuilder.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));

                DetailStyler.applyTo(this, detailView, getPreferences());

                // The minimum line count is set to the current line count plus two, which leaves
                // room below the text.
                detailView.setMinLines(detailView.getLineCount()+2);
            }
        }
    }

    /**
     * Writes "current of last" into the footer from stored ids; ids 3 and 10 give "3 ", the
     * localized preposition, then " 10". initPreferences turns this flag off on each load, so in
     * that case the footer is left as it is.
     */
    private void updatePagination() {
        final boolean showPagination = getPreferences().getBoolean("showPaginationbooleanDailyBread", true);
        final int currentId = getPreferences().getInt("currentIdIntDailyBread", 1);
        final int lastId = getPreferences().getInt("lastIdintDailyBread", 1);

        if (showPagination) {
            final String od = LocaleStrings.getLocalizedString(this, R.string.preposition_of, getTranslationLocale());
            final String paginationText = currentId + " " + od + " " + lastId;
            footerView.setText(paginationText);
        }
    }

    /**
     * Click handler that flips the entry's installed flag, which this screen uses as its favorite
     * state. It then swaps the star drawable to match and shows the localized added or removed
     * message.
     */
    private class FavoriteClickListener implements View.OnClickListener {

        private Button favoriteButton;

        private FavoriteClickListener() {
        }

        private FavoriteClickListener(Button favoriteButton, int unused) {
            this.favoriteButton = favoriteButton;
        }

        @Override
        public void onClick(View v) {
            dailyPage.setInstalled(!dailyPage.isInstalled());
            final int buttonImage = dailyPage.isInstalled() ? R.drawable.staron : R.drawable.staroff;
            favoriteButton.setBackgroundResource(buttonImage);

            String message = null;

            if (dailyPage.isInstalled()) {
                message = LocaleStrings.getLocalizedString(DailyBreadActivity.this, R.string.added_to_favorites, getTranslationLocale());
            } else {
                message = LocaleStrings.getLocalizedString(DailyBreadActivity.this, R.string.removed_from_favorites, getTranslationLocale());
            }
            ToastUtils.showToast(DailyBreadActivity.this, message);
        }
    }

    /**
     * Rebuilds the whole screen; it is called from each onResume, so the views, listeners and
     * database are created anew each time the activity comes back.
     */
    private void loadDailyBread() {


        // The content view comes first because every findViewById below, and setupButtons, depend
        // on it.
        setContentView(R.layout.fragment_daily_bread_detail);
        initPreferences(this);

        appName = getString(R.string.daily_bread);
        getPreferences().setString("appNameStringDailyBread", appName);

        // SCREEN_MODE is taken from the system night setting only while no mode is stored, so a
        // mode chosen with the button is kept when the screen resumes.
        if (getPreferences().getInt("SCREEN_MODE", -1) == -1) {
            if (isNightModeEnabled()) {
                getPreferences().setInt("SCREEN_MODE", 0);
            } else {
                getPreferences().setInt("SCREEN_MODE", 1);
            }
        }

        // Language code from the stored userlanguage, defaulting to the device language. The codes
        // pt, en and es have their own files, and any other code falls back to the English one.
        final String pcl=getPreferences().getString("userlanguage", ContextUtils.getDefaultLanguage(this));
        String adt=null;
        switch (pcl){
            case "pt":
                adt = getApplicationInfo().dataDir+"/mp3/pao_diario.mp3";
                break;
            case "en":
                adt = getApplicationInfo().dataDir+"/mp3/pao_diario_en.mp3";
                break;
            case "es":
                adt = getApplicationInfo().dataDir+"/mp3/pao_diario_es.mp3";
                break;
            default: adt = getApplicationInfo().dataDir+"/mp3/pao_diario_en.mp3";

        }








        // If the audio file is missing, the dashboard is opened when a network is available and an
        // alert is shown when offline; either way loading continues below.
        File myMedia = new File (adt);
        if (!myMedia.exists()) {
            if (NetworkUtils.isConnected(this)) {
                ActivityNavigator.startActivity(this, DashboardActivity.class);
            } else {
                AlertDialogHelper.showAlert(this, getThemeColor(), getString(R.string.attention), true);
            }
        }

        // initPreferences has just written this key as pao_diario, so the branch is entered on a
        // normal load.
        String tableName =  getPreferences().getString("tableNameStringDailyBread", null);
        if(tableName != null) {

            // lang reduces the code to pt, en or es, so the next switch only sees these three
            // values.
            String lang=null;
            switch (pcl){
                case "pt":
                    lang = "pt";

                    break;
                case "en":
                    lang = "en";

                    break;
                case "es":
                    lang = "es";

                    break;
                default: lang =  "en";
            }



            // Uses the same file names as the audio path above, without the directory.
            String ddt=null;
            switch (lang){
                case "pt":
                    ddt = "pao_diario.mp3";
                    break;
                case "en":
                    ddt = "pao_diario_en.mp3";
                    break;
                case "es":
                    ddt = "pao_diario_es.mp3";
                    break;
                default: ddt =  "pao_diario_en.mp3";

            }


            pageStore = new DailyBreadDatabase(this,"pao_diario",ddt);


            // The action bar calls are wrapped so that a failing call leaves the bar as it is
            // instead of stopping the load.
            if(getSupportActionBar() != null) {
                try {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                } catch(Exception e) { }
            }
            final int themeColor = getThemeColor();
            // A theme color of 0 leaves the action bar background untouched.
            if(themeColor != 0) {
                try {
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(themeColor));
                } catch(Exception e) { }
            }

            // The title color comes from a color resource read as a string and is passed to
            // TitleFormatter with the app name; the result is rendered as HTML.
            final String color = getString(R.color.action_bar_title_color);
            final String titleText = TitleFormatter.formatTitle(color, appName);

            getSupportActionBar().setTitle(HtmlCompat.fromHtml(titleText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            final LinearLayout adView = (LinearLayout)findViewById(R.id.adView);
                        detailView = (TextView)findViewById(R.id.detailContent);
            footerView = (TextView)findViewById(R.id.dictionary_detail_footer);
            final LinearLayout favoriteLayout = (LinearLayout)findViewById(R.id.favoriteLayout);

            // Must be called after a content view is specified
            setupButtons();

            // This local mode shadows the field, and applyScreenMode stores it into the field. It
            // needs dayNightButton and detailView, which are both assigned above.
            int screenMode = getPreferences().getInt("SCREEN_MODE", 1);
            applyScreenMode(screenMode);
            // Falls back to 20sp when no size has been stored.
            float fontSize = getPreferences().getFloat("FONT_SIZE", 20.0f);

            // The size is applied in sp, the same unit the font buttons store.
            detailView.setTextSize(fontSize);

            // initPreferences stores false for this flag, so the text keeps the layout's gravity
            // on a normal load.
            if (getPreferences().getBoolean("centerHorizontalbooleanDailyBread", true)) {
                detailView.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // get intent
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                final String sourceScreen = extras.getString("SOURCE_SCREEN");
            }

            // Must run before the favorite star is drawn below, since that reads dailyPage.
            loadContent();

            // Shares the text as displayed, read from detailView after HTML rendering, so the
            // markup is gone and the line breaks remain.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CharSequence text = detailView.getText();
                    final String content = text.toString();
                    final String copyrightText = LocaleStrings.getLocalizedString(DailyBreadActivity.this, R.string.publisher_name, getTranslationLocale());
                    final String shareVia = LocaleStrings.getLocalizedString(DailyBreadActivity.this, R.string.share_via, getTranslationLocale());
                    ShareHelper.showTextShareDialog(DailyBreadActivity.this, buildAppInfo(), content, shareVia);
                }
            });

            // A long press on each toolbar button only shows the button's name in a toast, and
            // returning true consumes the event.
            shareButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtils.showToast(DailyBreadActivity.this, getString(R.string.share));
                    return true;
                }
            });

            // initPreferences stores false here, so the favorite row is hidden on a normal load.
            boolean showFavorites = getPreferences().getBoolean("showAddToFavoritebooleanDailyBread", true);
            if (showFavorites) {
                favoriteLayout.setVisibility(View.VISIBLE);
            } else {
                favoriteLayout.setVisibility(View.GONE);
            }

            final int buttonImage = dailyPage.isInstalled() ? R.drawable.staron : R.drawable.staroff;
            favoriteButton.setBackgroundResource(buttonImage);

            favoriteButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtils.showToast(DailyBreadActivity.this, getString(R.string.favorites));
                    return true;
                }
            });

            // Cycles the mode from day (1) to sepia (2) to night (0) and back to day, applies it,
            // then stores it so the next resume keeps it. A stored value outside 0 to 2 is applied
            // and saved unchanged.
            dayNightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int screenMode = getPreferences().getInt("SCREEN_MODE", 1);
                    switch (screenMode) {
                        case 1:
                            screenMode = 2;
                            break;
                        case 2:
                            screenMode = 0;
                            break;
                        case 0:
                            screenMode = 1;
                            break;
                    }
                    applyScreenMode(screenMode);
                    getPreferences().setInt("SCREEN_MODE", screenMode);
                }
            });

            dayNightButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtils.showToast(DailyBreadActivity.this, getString(R.string.day_night_mode));
                    return true;
                }
            });

            // The font buttons change the size in 2sp steps, within the bounds kept by
            // increaseFontSize and decreaseFontSize.
            increaseFontButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    increaseFontSize();
                }
            });

            increaseFontButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtils.showToast(DailyBreadActivity.this, getString(R.string.increase_font));
                    return true;
                }
            });

            decreaseFontButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decreaseFontSize();
                }
            });

            decreaseFontButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtils.showToast(DailyBreadActivity.this, getString(R.string.decrease_font));
                    return true;
                }
            });

            new AdRotator(this).onFallback(getThemeColor());
        }
    }

    /**
     * Writes the DailyBread display flags on each call, so any other value saved under these keys
     * is replaced whenever the screen loads. The replacement title is the stored
     * DAILY_BREAD_TITLE, or today's long date when that is empty.
     */
    public void initPreferences(final Context context) {

        final String today = getPreferences().getString("DAILY_BREAD_TITLE", "");
        final String finalToday = today.equals("") ? DateUtils.todayLong(context) : today;


                // The same table name is also written under a Dictionary key.
                getPreferences().setString("tableNameStringDictionary", "pao_diario");


        getPreferences().setString("tableNameStringDailyBread", "pao_diario");
        getPreferences().setString("appNameStringDailyBread", context.getString(R.string.daily_bread));
        getPreferences().setInt("appNameResourceIdIntDailyBread", R.string.daily_bread);
        getPreferences().setBoolean("showTitleNumbersbooleanDailyBread", false);
        getPreferences().setBoolean("showTitleInDetailbooleanDailyBread", true);
        getPreferences().setBoolean("showAddToFavoritebooleanDailyBread", false);
        getPreferences().setBoolean("allowMultiLevelbooleanDailyBread", true);
        getPreferences().setBoolean("hideDirectionalButtonsbooleanDailyBread", true);
        getPreferences().setBoolean("centerHorizontalbooleanDailyBread", false);
        getPreferences().setBoolean("replaceTitlebooleanDailyBread", true);
        getPreferences().setString("newTitleStringDailyBread", finalToday);
        getPreferences().setBoolean("showPaginationbooleanDailyBread", false);
    }

    /**
     * Colors the text and the layout for mode 0 (night), 1 (day) or 2 (sepia) and sets the
     * matching icon; any other value only re-tints the button. It needs dayNightButton and
     * detailView to be assigned first, which is why loadDailyBread calls setupButtons and looks up
     * detailView before calling it.
     */
    public void applyScreenMode(int screenMode) {
        this.screenMode = screenMode;
        LinearLayout detailLayout = (LinearLayout) findViewById(R.id.detailLayout);
        switch(screenMode) {
            case 0: {
                // night mode
                dayNightButton.setBackgroundResource(R.drawable.moon);
                detailView.setBackgroundColor(Color.DKGRAY);
                detailView.setTextColor(Color.parseColor("#FFFFFF"));
                detailLayout.setBackgroundColor(Color.DKGRAY);
                break;
            }
            case 1: {
                // day mode
                dayNightButton.setBackgroundResource(R.drawable.sun);
                detailView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                detailView.setTextColor(Color.parseColor("#000000"));
                detailLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            }
            case 2: {
                // sepia mode
                dayNightButton.setBackgroundResource(R.drawable.sepia);
                detailView.setBackgroundColor(Color.parseColor("#CCA17F"));
                detailView.setTextColor(Color.parseColor("#000000"));
                detailLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                detailLayout.setBackgroundColor(Color.parseColor("#CCA17F"));
                break;
            }
        }

        ViewTinter.tint(this, dayNightButton, R.color.button_color);
    }

    /**
     * Back leads to the dashboard with a custom exit animation and then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        ActivityNavigator.navigateTo(DailyBreadActivity.this, DashboardActivity.class);
        overridePendingTransition(0, R.anim.play_panel_close_background);

        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Every menu item leads to the dashboard; returning false reports the event as not consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActivityNavigator.navigateTo(DailyBreadActivity.this, DashboardActivity.class);
        overridePendingTransition(0, R.anim.play_panel_close_background);

        return false;
    }

    /**
     * Releases the keep-screen-on request that onResume may have made.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActivityUtils.releaseScreen(this);
    }

    /**
     * Rebuilds the screen, then applies the window style and keep-screen-on, advances the index
     * counters, offers the daily notification once and repaints the layout by the ThemeUtils mode.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadDailyBread();

        WindowHelper.applyWindowStyle(this);

        // keep screen on
        if(getPreferences().getBoolean("KEEP_SCREEN_ACTIVE", true)) {
            ActivityUtils.keepScreenOn(this);
        }

        if(currentIndex == lastIndex) {
            currentIndex = 0;
        } else {
            currentIndex++;
            lastIndex++;
        }

        getPreferences().getBoolean("SHOW_NOT_RELEVANTS_ADS", false);

        // The offer appears only once: the flag is cleared after the dialog is shown, so later
        // resumes skip it.
        if(getPreferences().getBoolean("OFFER_DAILY_BREAD_NOTIFICATION", true)) {
            DialogHelper.showDailyBreadOffer(this);
            getPreferences().setBoolean("OFFER_DAILY_BREAD_NOTIFICATION", false);
        }

        // This mode comes from ThemeUtils rather than SCREEN_MODE. Because it runs after
        // loadDailyBread, its layout color replaces the one set by applyScreenMode when the two
        // modes differ, and values outside 0 to 2 leave the layout untouched.
        int screenMode = ThemeUtils.getThemeMode(getPreferences());

        View detailLayout = findViewById(R.id.detailLayout);
        switch(screenMode) {
            case 0: {
                // night mode
                detailLayout.setBackgroundColor(Color.DKGRAY);
                break;
            }
            case 1: {
                // day mode
                detailLayout.setBackgroundColor(Color.WHITE);
                break;
            }
            case 2: {
                // sepia mode
                detailLayout.setBackgroundColor(Color.parseColor("#CCA17F"));
                break;
            }
        }
    }


}
