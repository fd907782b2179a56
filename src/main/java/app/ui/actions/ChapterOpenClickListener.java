/*
 * Handles taps in a reading-progress list. The tapped item's position is stored as the selected
 * reading item. The book, chapter and verse picker then starts with its static selectedTab set to
 * 1. Items whose position is zero or negative do nothing.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import br.com.peldafen.bibliasagrada.jfa.activity.ReadingProgressActivity;
import br.com.peldafen.bibliasagrada.jfa.activity.SelectBookChapterVerseTabActivity;

import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.bible.db.BibleDatabase;
import app.bible.model.Article;
import app.config.BibleConstants;

public class ChapterOpenClickListener implements AdapterView.OnItemClickListener {

    private Activity activity;
    private BibleDatabase marks;
    private PreferenceStore preferences;

    /**
     * Hidden, so every instance receives its activity through the public constructor.
     */
    private ChapterOpenClickListener(){

    }
    public void saveStringPreference(String value){
        ((ReadingProgressActivity)activity).getPreferenceStore().putString(BibleConstants.SELECTED_READING_TEXT, value);
    }
    /**
     * The cast means this listener only works when built with a ReadingProgressActivity; any other
     * activity throws ClassCastException on the first saved click.
     */
    public void saveIntPreference(int value){
        ((ReadingProgressActivity)activity).getPreferenceStore().putInt(BibleConstants.SELECTED_READING_ITEM, value);
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Article article = (Article)arg0.getItemAtPosition(position);
        int chapterNumber = article.getPosition();
        if(chapterNumber>0){
            saveIntPreference(chapterNumber);
            // Set before navigation, so the value is already in place when the picker activity
            // starts.
            SelectBookChapterVerseTabActivity.selectedTab=1;
            ActivityNavigator.start(activity, SelectBookChapterVerseTabActivity.class);
        }
    }
    public ChapterOpenClickListener(Activity activity){
        this.activity  = activity;
    }
}
