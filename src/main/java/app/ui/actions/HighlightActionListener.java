/*
 * Opens the edit-annotation dialog for one verse when a view is clicked. It hands over the verse,
 * button and note view fixed at construction and keeps no other state.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bible.model.Verse;
import app.ui.dialog.DialogHelper;

public class HighlightActionListener implements View.OnClickListener{

    private Activity activity;
    private Button button;
    private TextView noteView;
    private Verse verse;

    public HighlightActionListener(Activity activity, Button button, Verse verse, TextView noteView){
        this.activity = activity;
        this.button = button;
        this.verse = verse;
        this.noteView = noteView;
    }
    @Override
    public void onClick(View v) {
        DialogHelper.showEditAnnotationDialog(activity, verse, button,noteView);
    }

}
