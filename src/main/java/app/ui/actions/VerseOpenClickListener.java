/*
 * Opens a tapped verse in the main reading screen. The verse's getChapter, getVerse and
 * getVerseNumber values go out as string extras under BOOK_ID, CHAPTER_NUMBER and VERSE_NUMBER.
 * They are also saved as ints under matching preference keys and recorded in history. MainActivity
 * is started only when the database finds a verse id greater than zero.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import br.com.peldafen.bibliasagrada.jfa.activity.MainActivity;

import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.bible.db.BibleDatabase;
import app.bible.model.Verse;

import java.util.Hashtable;

public class VerseOpenClickListener implements AdapterView.OnItemClickListener {

    private Activity activity;
    private BibleDatabase marks;
    private PreferenceStore preferences;

    private VerseOpenClickListener(){

    }

    /**
     * The database helper is created on the first click instead of at construction.
     */
    private BibleDatabase getMarks(){
        if(marks == null){
            marks = new BibleDatabase(activity);
        }
        return marks;
    }
    private PreferenceStore getPreferences(){
        if(preferences == null){
            preferences = new PreferenceStore(activity);
        }
        return preferences;
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Verse verse = (Verse) arg0.getItemAtPosition(position); 

        Hashtable<String, String> params = new Hashtable<String, String>();

        String bookId =Integer.toString(verse.getChapter());
        String chapterNumber = Integer.toString(verse.getVerse());
        String verseNumber =  Integer.toString(verse.getVerseNumber());

        params.put("BOOK_ID", bookId);
        params.put("CHAPTER_NUMBER", chapterNumber);
        params.put("VERSE_NUMBER", verseNumber);

        // Saved before the verse lookup, so preferences and history are updated even when no
        // activity starts.
        getPreferences().putInt("BOOK_ID", verse.getChapter());
        getPreferences().putInt("CHAPTER_NUMBER", verse.getVerse());
        getPreferences().putInt("VERSE_NUMBER", verse.getVerseNumber());

        getMarks().addHistory(verse.getChapter(),verse.getVerse(),verse.getVerseNumber());

        // a verse number of zero or less means the chapter start
        int verseNumberToSearch = verse.getVerseNumber() <=0?1:verse.getVerseNumber();
        // For example, verse number -1 searches verse 1, while the VERSE_NUMBER extra still
        // carries "-1".
        int verseId = getMarks().findVerseId(verse.getChapter(),verse.getVerse(),verseNumberToSearch);
            if(verseId>0){
                ActivityNavigator.startWithExtras(activity, MainActivity.class, params);
        }
    }
    public VerseOpenClickListener(Activity activity){
        this.activity  = activity;
    }
}
