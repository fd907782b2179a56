/*
 * Shows the chapters of the current book as a grid of numbered, theme-tinted square buttons, five
 * per row. Book, chapter and tab state live in getPreferences() under BibleConstants keys and are
 * read and written by the small accessors, which return 0 or an empty string when a key is unset.
 * onResume asks getAppHelper for the last chapter of the stored book, saves it as the chapter
 * count and rebuilds the grid from scratch. Tapping a button stores its 1-based chapter number and
 * sets currentTabIndex to 2, and back goes to MainActivity.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.config.BibleConstants;
import app.bible.db.BibleDatabase;
import app.share.ActivityNavigator;
import app.share.DisplayUtils;
import app.share.PreferenceStore;

public class ShowChaptersTabActivity extends BaseActivity {

    private BibleDatabase chapterState;

    int chapterOffset;

    int bookOffset;
    private PreferenceStore prefs;


    /**
     * The number of buttons drawn. onResume sets it from the book's last chapter, so it reads 0
     * before the first resume.
     */
    public int getChapterCount() {
        return getPreferences().getInt(BibleConstants.KEY_CHAPTER_COUNT, 0);
    }

    public int getBookIndex() {
        return getPreferences().getInt(BibleConstants.KEY_BOOK_INDEX, 0);
    }

    public String getBookTitle() {
        return getPreferences().getString(BibleConstants.KEY_BOOK_TITLE, "");
    }

    public int getSavedTab() {
        return getPreferences().getInt(BibleConstants.KEY_SAVED_TAB, 0);
    }

    public String getVersion() {
        return getPreferences().getString(BibleConstants.KEY_VERSION, "");
    }

    public void setVersion(String version) {
        getPreferences().putString(BibleConstants.KEY_VERSION, version);
    }

    public void setBookIndex(int bookIndex) {
        getPreferences().putInt(BibleConstants.KEY_BOOK_INDEX, bookIndex);
    }

    public String getBookName() {
        return getPreferences().getString(BibleConstants.KEY_BOOK_NAME, "");
    }

    public void setBookName(String bookName) {
        getPreferences().putString(BibleConstants.KEY_BOOK_NAME, bookName);
    }

    /**
     * Holds a 1-based chapter number, because the click handler stores the button id: tapping "3"
     * stores 3.
     */
    public int getChapterIndex() {
        return getPreferences().getInt(BibleConstants.KEY_CHAPTER_INDEX, 0);
    }

    public void setChapterIndex(int index) {
        getPreferences().putInt(BibleConstants.KEY_CHAPTER_INDEX, index);
    }

    public void setPageCount(int length) {
        getPreferences().putInt(BibleConstants.KEY_PAGE_COUNT, length);
    }

    public int getPageCount() {
        return getPreferences().getInt(BibleConstants.KEY_PAGE_COUNT, 0);
    }

    public void setChapterCount(int length) {
        getPreferences().putInt(BibleConstants.KEY_CHAPTER_COUNT, length);
    }

    public void setBookTitle(String title) {
        getPreferences().putString(BibleConstants.KEY_BOOK_TITLE, title);
    }

    public void setSavedTab(int savedTab) {
        getPreferences().putInt(BibleConstants.KEY_SAVED_TAB, savedTab);
    }

    /**
     * super is not called, so the default back handling does not run, and navigating to
     * MainActivity takes its place.
     */
    @Override
    public void onBackPressed() {
        ActivityNavigator.navigateTo(ShowChaptersTabActivity.this, MainActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linearlayout);
        // Records MainActivity as the requesting screen each time this activity is created.
        getPreferences().putString("RequestFromActivityConstants", "MainActivity");
    }


    /**
     * Rebuilds the grid on every resume, after emptying the container.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The last chapter number is used directly as the count: a book whose last chapter is 50
        // gets 50 buttons labeled 1 to 50.
        int lastChapter = getAppHelper().getLastChapter(this.getBookIndex());
        setChapterCount(lastChapter);
        LinearLayout linearLayoutTags = (LinearLayout) this.findViewById(R.id.linear_layout_tags);
        // Clearing first keeps repeated resumes from stacking a second grid under the first.
        linearLayoutTags.removeAllViews();
        linearLayoutTags.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rowLayoutTags = new LinearLayout(this);
        rowLayoutTags.setGravity(Gravity.CENTER);
        rowLayoutTags.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayoutTags.addView(rowLayoutTags);

        Display display = DisplayUtils.getDisplay(this);
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        // Each button is a sixth of the screen width, so five of them fill about five sixths of a
        // row: 1080 px gives 180 px squares and 900 px per row.
        int buttonSize = (int) (screenWidth / 6);
        final int themeColor = getThemeColor();
        // The loop index is 0-based, while labels and ids are index + 1.
        for (int chapter = 0; chapter < this.getChapterCount(); chapter++) {
            // Five chapter buttons per row
            if (chapter % 5 == 0) {
                rowLayoutTags = new LinearLayout(this);
                rowLayoutTags.setGravity(Gravity.CENTER);
                rowLayoutTags.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayoutTags.addView(rowLayoutTags);
            }
            //add Button to LinearLayout
            Button button = new Button(this);
            // Set Button layout
            button.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText(Integer.toString(chapter + 1));
            button.setTextSize(20);
            button.setTextColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= 29) {
                button.getBackground().setColorFilter(new BlendModeColorFilter(themeColor, BlendMode.MULTIPLY));
            } else {
                button.getBackground().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            }
            button.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
            // The id doubles as the chapter number read back in the click handler, so ids here run
            // from 1 to the chapter count.
            button.setId(chapter + 1);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowChaptersTabActivity.this.setChapterIndex(v.getId());
                    getPreferences().putInt("currentTabIndex", 2);

                }
            });
            rowLayoutTags.addView(button);

            // Pad the last row with invisible buttons so it keeps the same layout
            if (chapter + 1 == this.getChapterCount()) {
                // With 23 chapters, 23 % 5 = 3, so two invisible buttons follow chapter 23; with
                // 25 chapters nothing is added. INVISIBLE buttons still take space, so the
                // centered last row stays aligned with the columns above.
                if (this.getChapterCount() % 5 != 0) {
                    for (int j = 0; j < 5 - (this.getChapterCount() % 5); j++) {
                        Button button1 = new Button(this);
                        // Set Button layout
                        button1.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        button1.setText(Integer.toString(chapter + 2));
                        button1.setTextSize(20);
                        button1.setVisibility(View.INVISIBLE);
                        button1.setBackgroundColor(themeColor);
                        button1.setTextColor(Color.WHITE);
                        button1.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
                        button1.setId(chapter + 2);
                        rowLayoutTags.addView(button1);
                    }
                }
            }
        }
    }
}
