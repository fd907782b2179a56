/*
 * Saves a verse annotation from a dialog. The constructor pre-fills the given text view with the
 * verse's current text. When the dialog button is clicked, the edited text goes to the database
 * and back into the verse object, and the given button is made visible. A toast then confirms the
 * save and the dialog closes.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.share.PreferenceStore;
import app.share.ToastUtils;
import app.bible.db.BibleDatabase;
import app.bible.model.Verse;

public class AnnotationSaveListener implements DialogInterface.OnClickListener{

    private Activity activity;
    private BibleDatabase marks;
    private PreferenceStore preferences;
    private Button saveButton;
    private Verse verse;
    private TextView noteView;

public AnnotationSaveListener(Activity activity, Button annotationButton, Verse verse, TextView noteView) {
    this.activity = activity;
    // Each listener instance opens its own database helper at construction.
    this.marks = new BibleDatabase(this.activity);
    this.saveButton = annotationButton;
    this.verse = verse;
    this.noteView = noteView;
    noteView.setText(verse.getText());
}

/**
 * Created on first use only, so a listener whose locale is never read creates no preference store.
 */
private PreferenceStore getPreferences() {
    if(preferences == null){
        preferences = new PreferenceStore(activity);
    }
    return preferences;
}
/**
 * Falls back to "pt" when no locale code has been stored.
 */
public String getTranslationLocale(){
    return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
}
@Override
public void onClick(DialogInterface dialog, int which) {
    String annotation =  noteView.getText().toString();
    // The database row is keyed by getChapter, getVerse and getVerseNumber in that order, the same
    // triple the other listeners here pass to the database.
    marks.setAnnotation(verse.getChapter(), verse.getVerse(), verse.getVerseNumber(), annotation);
    verse.setText(annotation);
    saveButton.setVisibility(View.VISIBLE);
    String annotationSaved = activity.getString(R.string.annotation_saved);
    ToastUtils.show(activity, annotationSaved);
    dialog.dismiss();
}
}
