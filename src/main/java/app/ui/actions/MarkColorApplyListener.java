/*
 * Works on a verse list that has multi-selection. For each selected position it resets the row's
 * marked and markColor text views, clears the verse's selected and bookmarked flags and repaints
 * the row for the current screen mode. It then stores each verse as unmarked with color 0. The bar
 * changes run only after the loop, because hiding the menu also empties the selection the loop
 * reads.
 */
package app.ui.actions;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.ui.adapter.VerseAdapter2;
import app.share.PreferenceStore;
import app.share.ListViewUtils;
import app.bible.db.BibleDatabase;
import app.bible.model.Verse;

import java.util.List;

/**
 * Removes the mark from every selected verse row (the palette's first slot). It then hides the menu
 * and palette and shows the filter and footer bars.
 */
public class MarkColorApplyListener implements View.OnClickListener {

    private Activity activity;
    private BibleDatabase marks;
    private PreferenceStore preferences;
    /**
     * Copied into each cleared verse's position field during onClick.
     */
    private int markColor;
    private ListView listView;

    public MarkColorApplyListener(Activity activity, ListView listView, int markColor){
        this.activity = activity;
        this.listView  = listView;
        this.markColor = markColor;
        this.marks = new BibleDatabase(this.activity);
    }

    private void hidePalette(){
        LinearLayout actions = (LinearLayout) activity.findViewById(R.id.color_palete);
        actions.setVisibility(View.GONE);
    }

    /**
     * Also empties the selection, so it must run only after onClick has finished reading the
     * selected ids.
     */
    private void hideMenuActions(){
        LinearLayout actions = (LinearLayout) activity.findViewById(R.id.menu_actions);
        actions.setVisibility(View.GONE);
        clearSelection();
    }

    private PreferenceStore getPreferences(){
        if(preferences == null){
            preferences = new PreferenceStore(activity);
        }
        return preferences;
    }

    /**
     * Walks the selected positions again, setting each verse's flags to false and its position to
     * 0 and rewriting its database mark as false with color 0. It then empties the list returned
     * by the adapter, so the next click sees no selection.
     */
    private void clearSelection(){
        List<Integer> selection =getSelectionAdapter().getSelectedIds();
        for (int position : selection){
            Verse verse = getSelectionAdapter().getItem(position);
            verse.setSelected(false);
            verse.setBookmarked(false);
            verse.setPosition(0);
            marks.setMarked(verse.getChapter(), verse.getVerse(), verse.getVerseNumber(), false, 0);
        }
        // Cleared after the loop, not inside it, so the list is not changed while being iterated.
        selection.clear();
    }

    /**
     * When the list has header or footer views, its adapter is a HeaderViewListAdapter that wraps
     * the real VerseAdapter2.
     */
    public VerseAdapter2 getSelectionAdapter(){
        // Unwraps first, because casting the wrapper itself to VerseAdapter2 would throw
        // ClassCastException.
        if(listView.getAdapter() instanceof HeaderViewListAdapter){
            return (VerseAdapter2)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
        }else {
            return (VerseAdapter2) listView.getAdapter();
        }
    }


    @Override
    public void onClick(View view) {
        List<Integer> selection = getSelectionAdapter().getSelectedIds();
        for (int position : selection){
            View itemView = ListViewUtils.getItemView(position, listView);
            Verse verse = (Verse)listView.getItemAtPosition(position);
            TextView markedTv = ((TextView) itemView.findViewById(R.id.marked));
            TextView markColorTv = (TextView) itemView.findViewById(R.id.markColor);
            // The row keeps its mark state as text in these views, reset to "0" and "false" so the
            // row reads as unmarked.
            markColorTv.setText(Integer.toString(0));
            markedTv.setText(Boolean.toString(false));
            markedTv.setText(Boolean.toString(false));
            verse.setSelected(false);
            verse.setPosition(markColor);
            verse.setBookmarked(false);


            // row background follows the screen mode: 0 dark, 1 light, 2 sepia
            int screenMode = getPreferences().getInt("SCREEN_MODE", 1);
            // With no stored SCREEN_MODE the default 1 paints the row white. A stored value such
            // as 3 falls to default and leaves the background unchanged.
            switch (screenMode){
                case 0:{

                    ((LinearLayout)itemView).setBackgroundColor(Color.parseColor("#000000"));
                    break;
                }
                case 1:{

                    ((LinearLayout)itemView).setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
                }
                case 2:{

                    ((LinearLayout)itemView).setBackgroundColor(Color.parseColor("#CCA17F"));
                    break;
                }
                default:{

                    break;
                }
            }


            marks.setMarked(verse.getChapter(), verse.getVerse(), verse.getVerseNumber(), false, 0);
        }
        // Runs after the loop because it clears the selection list that the loop iterates.
        hideMenuActions();
        hidePalette();
        LinearLayout actions = (LinearLayout) activity.findViewById(R.id.filter);
        actions.setVisibility(View.VISIBLE);
        actions = (LinearLayout) activity.findViewById(R.id.footer);
        actions.setVisibility(View.VISIBLE);
    }
}
