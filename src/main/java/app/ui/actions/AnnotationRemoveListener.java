/*
 * Dialog button handler that deletes one verse's annotation: it clears it in the database and on
 * the in-memory Verse, hides the given button, and reloads every annotated verse into a new
 * HistoricVerseAdapter set on the activity's verse list.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.db.BibleDatabase;
import app.bible.model.Verse;
import app.ui.adapter.HistoricVerseAdapter;

import java.util.List;

public class AnnotationRemoveListener implements DialogInterface.OnClickListener {

    private Activity activity;
    private Button button;
    private Verse annotation;
    private BibleDatabase verseRepository;

    public AnnotationRemoveListener(Activity activity, Button button, Verse annotation){
        this.button = button;
        this.activity = activity;
        this.verseRepository = new BibleDatabase(activity);
        this.annotation = annotation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passing null as the text clears the stored annotation, the same call the long-click
        // listener uses to delete.
        verseRepository.setAnnotation(annotation.getChapter(),
                annotation.getVerse(),
                annotation.getVerseNumber(),
                null);

        // Emptying the object's text keeps the in-memory Verse in line with the cleared database
        // row.
        annotation.setText("");

        button.setVisibility(View.GONE);
        final LinearLayout linearLayout = (LinearLayout) button.getParent();
        final ListView listView = (ListView) linearLayout.getParent();

        //LOAD THE NEW HISTORIC ANNOTATED LIST
        final List<Verse> bibleAnnotations = verseRepository.loadAnnotatedVerses();
        final HistoricVerseAdapter adapter = new HistoricVerseAdapter(activity,
                R.layout.verse_item, R.id.historicDescription,
                bibleAnnotations);
        final ListView bibleListContent = activity.findViewById(R.id.bibleVerseListContent);
        bibleListContent.setAdapter(adapter);

        dialog.dismiss();
    }
}
