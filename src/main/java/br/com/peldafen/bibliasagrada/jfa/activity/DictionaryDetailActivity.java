/*
 * Shows one dictionary entry from the table named in settings. The entry is picked by the settings
 * key currentIdIntDictionary, which every part of this class reads and writes. onCreate finds the
 * views, applies the saved screen mode and font size, and stores the table's first and last ids.
 * It then calls loadEntry, which loads the entry's picture with Glide, builds an HTML body with an
 * optional bold title, shows it, scrolls to the top and refreshes pagination. The prev and next
 * buttons move the stored id within the first/last range and call loadEntry again, while the font,
 * day/night and favorite buttons save their changes to settings or the database.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NavUtils;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.ads.AdRotator;
import app.bible.model.BibleVersion;
import app.share.ActivityNavigator;
import app.share.ActivityUtils;
import app.share.ColorUtils;
import app.share.ShareHelper;
import app.share.TitleFormatter;
import app.share.ToastUtils;
import app.share.ViewTinter;
import app.ui.dialog.DetailStyler;
import app.ui.dialog.ThemeUtils;

public class DictionaryDetailActivity extends BaseAppCompatActivity {

    /**
     * Updated on each onResume: both values rise together unless they are equal, in which case the
     * counter goes back to 0.
     */
    public int adInterval;
    public int adCounter = 1;
    private BibleVersion entry;
    private String sourceScreen = null;
    /**
     * Set by applyScreenMode and read by loadEntry when it styles the layout, so a reloaded entry
     * keeps the current mode.
     */
    private int screenMode;

    private TextView detailView = null;
    private TextView paginationView = null;
    private boolean isLoaded = false;

    private Button shareButton, dayNightButton, increaseFontButton,
            decreaseFontButton, favoriteButton;

    private FloatingActionButton nextButton, prevButton;
    private ImageView pictureView;
    /**
     * Created on the first scrollToTop call and reused after that, so it keeps the ScrollView
     * found on that first call.
     */
    private ScrollToTopTask scrollRunnable;

    /**
     * Steps the size down by 2 SP only while the current size is at least 16 SP. The check runs
     * before the step, so 16 still becomes 14, and 14 is the smallest size this button reaches.
     */
    private void decreaseFontSize() {
        DisplayMetrics dm = ActivityUtils.getDisplayMetrics(this);

        // Text size is read back in pixels and divided by the scaled density, so the step works in
        // the same units it is set in; at scaled density 2.0, 36px gives 18.
        float textSize = detailView.getTextSize() / (float) dm.scaledDensity;

        float minimumFontSize = 16.0f;

        if (textSize >= minimumFontSize) {
            float newFontSizeInSp = textSize - 2;

            // Sizes are stored and reapplied as SP, so the saved FONT_SIZE value matches what the
            // text view will later report divided by the scaled density.
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newFontSizeInSp);

            getPreferences().putFloat("FONT_SIZE", newFontSizeInSp);
        }
    }

    /**
     * Looks up the button fields and sets the arrow visibility. onCreate must call this before
     * applyScreenMode and before attaching listeners, because both use these fields.
     */
    private void setupButtons() {

        shareButton = (Button) findViewById(R.id.share);

        ViewTinter.tint(this, shareButton, R.color.button_color);

        dayNightButton = (Button) findViewById(R.id.day_night_mode);

        increaseFontButton = (Button) findViewById(R.id.increase_font);

        decreaseFontButton = (Button) findViewById(R.id.decrease_font);

        favoriteButton = (Button) findViewById(R.id.favorite);

        // hide the navigation buttons if necessary
        boolean hideNavigationButtons = getSettings().getBoolean("hideDirectionalButtonsbooleanDictionary", false);
        // When the setting was never written the default is false, so the arrows are shown.
        prevButton = (FloatingActionButton) findViewById(R.id.arrow_left);

        nextButton = (FloatingActionButton) findViewById(R.id.arrow_right);

        if (hideNavigationButtons) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every database lookup in this activity uses this name; an empty string is passed when the
     * key is unset.
     */
    private String getTableName() {
        return getSettings().getString("tableNameStringDictionary", "");
    }

    /**
     * Mirrors decreaseFontSize in the other direction: 40 SP still passes the check and becomes
     * 42, so 42 is the largest size reached.
     */
    private void increaseFontSize() {
        DisplayMetrics dm = ActivityUtils.getDisplayMetrics(this);

        float textSize = detailView.getTextSize() / (float) dm.scaledDensity;

        float maximumFontSize = 40.0f;

        if (textSize <= maximumFontSize) {
            float newFontSizeInSp = textSize + 2;

            detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newFontSizeInSp);

            getPreferences().putFloat("FONT_SIZE", newFontSizeInSp);
        }
    }


    /**
     * Posts the scroll to run on the UI thread 700 ms later, after the current loadEntry call has
     * finished, instead of scrolling at once.
     */
    private void scrollToTop() {

        ScrollView scroller = (ScrollView) findViewById(R.id.SCROLLER_ID);

        if (scrollRunnable == null)
            scrollRunnable = new ScrollToTopTask(scroller);

        if (scroller != null)
            scroller.postDelayed(scrollRunnable, 700L);
    }

    /**
     * Returns true when the key was never written.
     */
    private boolean showAds() {
        return getSettings().getBoolean("SHOW_ADS", true);
    }

    /**
     * Does nothing while the stored id is 0 or less, which is also the default when the key is
     * unset. Otherwise it fetches the entry and fills the picture, favorite star, text and
     * pagination.
     */
    private void loadEntry() {
        int currentId = getSettings().getInt("currentIdIntDictionary", 0);

        if (currentId > 0) {
            entry = getDbHelper(getTableName()).getEntry(currentId);

            // The entry's getName value is used as the picture URL; when it is null or empty, no
            // picture load starts.
            String pictureUrl = entry.getName();

            if (pictureUrl != null && !pictureUrl.isEmpty()) {
                pictureView = (ImageView) findViewById(R.id.picture);

                pictureView.setVisibility(View.VISIBLE);

                // A null or empty URL hides the image view instead of reaching this load.
                if (pictureView != null && pictureUrl != null && !pictureUrl.isEmpty()) {

                    // Glide loads the image in the background and puts it into pictureView. On
                    // failure the listener hides the view so no blank image area remains.
                    Glide
                            .with(this)
                            .load(pictureUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (pictureView != null)
                                        pictureView.setVisibility(View.GONE);

                                    // Returning false lets Glide go on with its usual failure
                                    // handling for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                               DataSource dataSource, boolean isFirstResource) {

                                    // Returning false lets Glide set the drawable on pictureView
                                    // as normal.
                                    return false;
                                }

                            })
                            .into(pictureView);

                }
            } else if (pictureView != null) {
                // pictureView is only looked up in the branch above, so this hide happens only
                // after an earlier entry had a picture. Otherwise the view keeps the visibility
                // set in the layout.
                pictureView.setVisibility(View.GONE);
            }

            if (entry != null) {
                String title = entry.getLanguage();
                String content = entry.getFileName();

                StringBuilder sb = new StringBuilder();

                boolean showTitle = getSettings().getBoolean("showTitleInDetailbooleanDictionary", false);
                boolean showTitleNumbers = getSettings().getBoolean("showTitleNumbersbooleanDictionary", false);
                boolean replaceTitle = getSettings().getBoolean("replaceTitlebooleanDictionary", false);

                if (title != null && content != null) {

                    String newTitle = getSettings().getString("newTitleStringDictionary", "");

                    // Example: with title and numbers on, id 12 and title "Abba", the builder ends
                    // up as "<b>12 - Abba</b><p/>" followed by the content.
                    if (showTitle) {
                        sb.append("<b>");

                        if (showTitleNumbers) {
                            sb.append(Integer.toString(currentId));
                            sb.append(" - ");

                        }

                        // With replaceTitle on, the title from settings takes the place of the
                        // entry's title. Its default is empty, which gives "<b></b>", or "<b>12 -
                        // </b>" when numbers are shown.
                        if (replaceTitle) {
                            if (newTitle != null) {
                                sb.append(newTitle);
                                sb.append("</b>");
                            }
                        } else {

                            if (title != null) {
                                sb.append(title);
                            }

                            sb.append("</b>");
                        }
                    }

                    if (entry != null) {
                        // The star shows the entry's isInstalled flag, the same flag
                        // FavoriteClickListener toggles.
                        int favoriteButtonBackground = R.drawable.staroff;

                        if (entry.isInstalled()) {
                            favoriteButtonBackground = R.drawable.staron;
                        }

                        if (favoriteButton != null)
                            favoriteButton.setBackgroundResource(favoriteButtonBackground);
                    }

                    // Separates the optional title from the content in the rendered HTML.
                    sb.append("<p/>");

                    if (content != null) {
                        sb.append(content);
                    }

                    // The text is only refreshed when detailView is already set. onCreate assigns
                    // it before it calls loadEntry.
                    if (detailView != null) {
                        detailView = (TextView) findViewById(R.id.detailContent);

                        String htmlContent = sb.toString();

                        if (htmlContent != null) {
                            // Legacy mode renders the <b> and <p/> tags built above as bold text
                            // and a paragraph break.
                            detailView.setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
                            ThemeUtils.applyLayoutMode(screenMode,
                                    (LinearLayout) findViewById(R.id.detailLayout));

                            // Runs after setText, so the styling applies to the text just set.
                            DetailStyler.apply(this, detailView, getSettings());
                        }

                        if (detailView != null) {
                            int lineCount = detailView.getLineCount();

                            // show 2 blank lines at the bottom
                            detailView.setMinLines(lineCount + 2);
                        }
                    }

                    // Both calls are reached only when the entry has a non-null title and content.
                    scrollToTop();

                    updatePagination();
                }
            }
        }
    }

    /**
     * Builds the text as current id, the localized preposition, then the last id, for example "5",
     * "of", "120". Nothing changes when the setting is off.
     */
    private void updatePagination() {
        boolean showPagination = getSettings().getBoolean("showPaginationbooleanDictionary", false);

        if (showPagination) {
            int currentId = getSettings().getInt("currentIdIntDictionary", 0);
            int lastId = getSettings().getInt("lastIdintDictionary", 0);

            String paginationText = Integer.toString(currentId) + " " +
                    getString(R.string.preposition_of) + " " + Integer.toString(lastId);

            if (paginationView != null) {
                paginationView.setText(paginationText);

                // The mode here comes from the SCREEN_MODE setting, not from the screenMode field.
                ThemeUtils.applyTextMode(ThemeUtils.getScreenMode(getSettings()), paginationView);
            }
        }
    }

    /**
     * Modes 0 night, 1 day and 2 sepia, as the day/night button cycles them.
     */
    public void applyScreenMode(int mode) {
        // Stored even for values outside 0 to 2, which change no colours below.
        screenMode = mode;

        LinearLayout detailLayout = (LinearLayout) findViewById(R.id.detailLayout);

        int sunResourceId = R.drawable.sun;
        int moonResourceId = R.drawable.moon;

        switch (mode) {
            case 0:
                dayNightButton.setBackgroundResource(moonResourceId);
                detailView.setBackgroundColor(Color.DKGRAY);
                detailView.setTextColor(Color.parseColor("#FFFFFF"));
                detailLayout.setBackgroundColor(Color.DKGRAY);

                break;

            case 1:
                dayNightButton.setBackgroundResource(sunResourceId);
                detailView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                detailView.setTextColor(Color.parseColor("#000000"));
                detailLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;

            case 2:
                dayNightButton.setBackgroundResource(R.drawable.sepia);
                detailView.setBackgroundColor(Color.parseColor("#CCA17F"));
                detailView.setTextColor(Color.parseColor("#000000"));
                detailLayout.setBackgroundColor(Color.parseColor("#CCA17F"));
                break;
        }

        // Tints again after each switch, because setBackgroundResource swaps in a new drawable.
        ViewTinter.tint(this, dayNightButton, R.color.button_color);
    }

    /**
     * super is not called, so the default back behaviour is replaced by opening DictionaryActivity
     * with a closing animation.
     */
    @Override
    public void onBackPressed() {
        ActivityNavigator.openActivity(this,
                DictionaryActivity.class);

        overridePendingTransition(0, R.anim.play_panel_close_background);
    }

    /**
     * Everything except the ad banner runs only when there is a support action bar, because all
     * setup sits inside that check.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_dictionary_detail);

        String appName = getSettings().getString("appNameStringDictionary", "");
        if (appName == null) appName = "";

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            int actionBarColorId = getThemeColor();

            // The theme colour is adjusted by the factor 0.5 for the text colour set below.
            // applyScreenMode then replaces that colour for modes 0 to 2.
            int actionBarColor = ColorUtils.adjustColor(actionBarColorId,
                    0.5f);

            // A theme colour of 0 leaves the action bar's default background.
            if (actionBarColorId != 0) {
                ColorDrawable colorDrawable = new ColorDrawable(actionBarColorId);
                actionBar.setBackgroundDrawable(colorDrawable);
            }

            String actionBarTitleColor = getString(R.color.action_bar_title_color);

            String htmlString = TitleFormatter.format(actionBarTitleColor, appName);
            actionBar.setTitle(HtmlCompat.fromHtml(htmlString, 0));

            LinearLayout adView = (LinearLayout) findViewById(R.id.adView);

            // Must be assigned before loadEntry, which only fills the text view when this field is
            // non-null.
            detailView = (TextView) findViewById(R.id.detailContent);

            detailView.setTextColor(actionBarColor);

            paginationView = (TextView) findViewById(R.id.dictionary_detail_footer);

            // This local copy hides the field; a default of 1 means day mode when nothing is
            // saved.
            int screenMode = getSettings().getInt("SCREEN_MODE", 1);

            LinearLayout favoriteLayout = (LinearLayout) findViewById(R.id.favoriteLayout);

            // setup buttons
            setupButtons();

            // Needs setupButtons to have run, because it sets dayNightButton's background.
            applyScreenMode(screenMode);

            // set the font size
            float fontSizeInSp = 20.0f;

            // A saved size from the font buttons replaces the 20 SP default.
            fontSizeInSp = getSettings().getFloat("FONT_SIZE", fontSizeInSp);

            // The saved size is applied as SP here, the same unit the font buttons store.
            detailView.setTextSize(fontSizeInSp);

            boolean centerHorizontal = getSettings().getBoolean(
                    "centerHorizontalbooleanDictionary", false);

            if (centerHorizontal) {
                detailView.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // Read here so the home button can go back to the favorites list when it opened this
            // screen.
            if (getIntent().getExtras() != null) {
                sourceScreen = getIntent().getExtras().getString("SOURCE_SCREEN");
            }

            // Read once here and passed to FavoriteClickListener.
            int currentId = getSettings().getInt("currentIdIntDictionary", 0);

            // get the first and last ids
            String tableName = getTableName();

            // Both ids are stored before loadEntry, so pagination and the prev/next buttons can
            // read them from settings.
            int firstId = getDbHelper(tableName).getFirstId();
            int lastId = getDbHelper(tableName).getLastId();

            getSettings().putInt("firstIdintDictionary", firstId);
            getSettings().putInt("lastIdintDictionary", lastId);

            loadEntry();

            boolean share = getSettings().getBoolean("share", true);

            if (!share) {
                shareButton.setVisibility(View.GONE);
            } else shareButton.setVisibility(View.VISIBLE);

            // Shares the text as currently shown in detailView, title included, through the app's
            // share dialog.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String text = detailView.getText().toString();
                    String publisher = getString(R.string.publisher_name);

                    String chooserTitle = getString(R.string.share_via);

                    String titleToAdd = getSettings().getString("appNameStringDictionary", "");

                    ShareHelper.showTextShareDialog(DictionaryDetailActivity.this, buildAppInfo(), text,
                            chooserTitle);
                }
            });

            // A long press shows the button's label as a toast. Returning true consumes the event,
            // so the click action does not also run.
            shareButton.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    try {
                        String text = getString(R.string.share);
                        ToastUtils.show(DictionaryDetailActivity.this, text);
                    } catch (Exception e) {
                    }
                    return true;
                }
            });

            boolean showAddToFavorite = getSettings().getBoolean("showAddToFavoritebooleanDictionary", false);

            if (showAddToFavorite) {
                favoriteLayout.setVisibility(View.VISIBLE);
            } else {
                favoriteLayout.setVisibility(View.GONE);
            }

            favoriteButton.setOnClickListener(new FavoriteClickListener(favoriteButton, currentId));

            int resourceId = R.drawable.staroff;

            // When the entry could not be loaded, the star keeps the background set in the layout.
            if (entry != null) {
                if (entry.isInstalled()) {
                    resourceId = R.drawable.staron;
                }

                favoriteButton.setBackgroundResource(resourceId);
            }

            favoriteButton.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ToastUtils.show(DictionaryDetailActivity.this,
                            getString(R.string.favorites));
                    return true;
                }
            });

            dayNightButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The modes cycle 0 to 1, 1 to 2 and 2 to 0. Any other saved value is kept and
                    // applied unchanged.
                    int screenMode = getSettings().getInt("SCREEN_MODE", 1);

                    switch (screenMode) {
                        case 0:
                            screenMode = 1;
                            break;

                        case 1:
                            screenMode = 2;
                            break;

                        case 2:
                            screenMode = 0;
                            break;

                        default:
                            break;
                    }

                    applyScreenMode(screenMode);
                    // Saved after applying, so the next click and onCreate start from this mode.
                    getSettings().putInt("SCREEN_MODE", screenMode);

                }
            });

            dayNightButton.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ToastUtils.show(DictionaryDetailActivity.this,
                            getString(R.string.day_night_mode));
                    return true;
                }
            });


            increaseFontButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    increaseFontSize();
                }
            });

            increaseFontButton.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ToastUtils.show(DictionaryDetailActivity.this,
                            getString(R.string.increase_font));
                    return true;
                }
            });

            decreaseFontButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    decreaseFontSize();
                }
            });

            decreaseFontButton.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ToastUtils.show(DictionaryDetailActivity.this,
                            getString(R.string.decrease_font));
                    return true;
                }
            });

            // Both arrows are drawn at 40% opacity.
            prevButton.setAlpha(0.4f);

            prevButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int firstId = getSettings().getInt("firstIdintDictionary", 0);
                    int currentId = getSettings().getInt("currentIdIntDictionary", 0);

                    // Example: with firstId 1 and currentId 1 nothing happens; with currentId 5
                    // the id becomes 4 and that entry loads.
                    if (currentId > firstId) {
                        --currentId;

                        getSettings().putInt("currentIdIntDictionary", currentId);
                        loadEntry();
                    }
                }
            });

            nextButton.setAlpha(0.4f);
            nextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int lastId = getSettings().getInt("lastIdintDictionary", 0);
                    int currentId = getSettings().getInt("currentIdIntDictionary", 0);

                    // Stops at the last id stored in onCreate; from lastId - 1, one more click
                    // loads the last entry.
                    if (currentId < lastId) {
                        ++currentId;

                        getSettings().putInt("currentIdIntDictionary", currentId);
                        loadEntry();
                    }
                }
            });
        }
        // Runs whether or not there is an action bar, unlike the setup above.
        AdRotator adRotator = new AdRotator(this);
        adRotator.showBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Drops the reference to the scroll task when the activity is destroyed.
            scrollRunnable = null;
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        if (item == null) {
            return false;
        }

        // The home button goes back to the favorites list when that list opened this screen.
        // Otherwise NavUtils goes to the parent activity declared in the manifest.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity
                if (sourceScreen != null) {

                    if (sourceScreen.equals("FAVORITES_SCREEN")) {
                        NavUtils.navigateUpTo(this,
                                new Intent(this, DictionaryFavoritesActivity.class));
                    } else
                        NavUtils.navigateUpFromSameTask(this);
                } else
                    NavUtils.navigateUpFromSameTask(this);

                overridePendingTransition(0, R.anim.play_panel_close_background);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Turned on here and released in onStop, so the screen stays on only while the activity is
        // visible.
        boolean keepScreenActive = getSettings().getBoolean("KEEP_SCREEN_ACTIVE", true);

        if (keepScreenActive) {
            ActivityUtils.keepScreenOn(this);
        }

        updatePagination();

        if (adCounter == adInterval) {
            adCounter = 0;
        } else {
            adInterval++;
            adCounter++;
        }

        getSettings().getBoolean("SHOW_NOT_RELEVANTS_ADS", false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ActivityUtils.releaseScreenOn(this);
    }

    /**
     * Static, so the task holds only the ScrollView and no reference to the activity.
     * fullScroll(FOCUS_UP) moves to the top of the content, and any exception is dropped.
     */
    private static class ScrollToTopTask implements Runnable {

        protected ScrollView scrollView;

        public ScrollToTopTask(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void run() {
            try {
                scrollView.fullScroll(View.FOCUS_UP);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Toggles the loaded entry's favorite flag, updates the star and shows a toast, then saves the
     * flag to the database for the current table.
     */
    private class FavoriteClickListener implements View.OnClickListener {
        private Button button;

        @Override
        public void onClick(View v) {
            if (entry != null) {
                entry.setInstalled(!entry.isInstalled());

                int resourceId = R.drawable.staroff;

                if (entry.isInstalled()) {
                    resourceId = R.drawable.staron;
                }

                button.setBackgroundResource(resourceId);

                String text;

                if (entry.isInstalled())
                    text = getString(R.string.added_to_favorites);
                else
                    text = getString(R.string.removed_from_favorites);

                ToastUtils.show(DictionaryDetailActivity.this, text);

                // The id is read from settings at click time, so it follows any prev/next
                // navigation since onCreate.
                int currentId = getSettings().getInt("currentIdIntDictionary", 0);
                String tableName = getTableName();

                getDbHelper(tableName).setFavorite(currentId, entry.isInstalled());
            }
        }

        private FavoriteClickListener() {
            super();
        }

        private FavoriteClickListener(Button button, int currentId) {
            this.button = button;
        }
    }
}
