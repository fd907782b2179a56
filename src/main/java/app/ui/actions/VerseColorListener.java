/*
 * Click handler for one color in the verse color palette. For every selected row of the list's
 * VerseAdapter2 it writes the color into the row's hidden text views, paints the row background,
 * updates the Verse flags and stores the mark in the database. Afterwards it hides the action
 * menu, which also clears the selection, then hides the palette and shows the filter and footer
 * bars again.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.db.BibleDatabase;
import app.bible.model.Verse;
import app.share.ListViewUtils;
import app.ui.adapter.VerseAdapter2;

import java.util.List;

public class VerseColorListener implements View.OnClickListener {

    private Activity activity;
    /**
     * Palette position, normally 1 to 10, saved as given and mapped to a background color in
     * onClick.
     */
    private int colorIndex;
    private ListView listView;
    private BibleDatabase verseRepository;

    public VerseColorListener(Activity activity, ListView listView, int colorIndex){
        this.activity = activity;
        this.listView = listView;
        this.colorIndex = colorIndex;
        this.verseRepository = new BibleDatabase(activity);
    }

    private void hideColorPalette() {
        final LinearLayout colorPalette = activity.findViewById(R.id.color_palete);
        colorPalette.setVisibility(View.GONE);
    }

    private void hideMenuActions() {
        LinearLayout menuActions = activity.findViewById(R.id.menu_actions);
        menuActions.setVisibility(View.GONE);
        this.clearSelection();
    }

    /**
     * A list with header or footer views wraps its adapter in a HeaderViewListAdapter, so the real
     * adapter is unwrapped first; anything that is not a VerseAdapter2 makes the cast fail.
     */
    private VerseAdapter2 resolveAdapter(){
        VerseAdapter2 adapter;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (VerseAdapter2) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (VerseAdapter2) listView.getAdapter();
        }
        return adapter;
    }

    /**
     * Each selected position is deselected on its item, then the list returned by getSelectedIds
     * is emptied in place.
     */
    private void clearSelection() {
        final List<Integer> selectedIds = getAdapter().getSelectedIds();
        for (int i : selectedIds) {
            getAdapter().getItem(i).setSelected(false);
        }
        selectedIds.clear();
    }

    public VerseAdapter2 getAdapter(){
        return resolveAdapter();
    }

    @Override
    public void onClick(View v) {
                // Selected IDs are list positions, used both to find the row view and to read the
                // Verse item.
                final List<Integer> selectedIds = getAdapter().getSelectedIds();
                for (int i : selectedIds) {
                    final View view = ListViewUtils.getItemView(i, listView);
                    final Verse item = (Verse) listView.getItemAtPosition(i);
                    final TextView marked = view.findViewById(R.id.marked);
                    final TextView markColor = view.findViewById(R.id.markColor);
                    markColor.setText(Integer.toString(colorIndex));
                    marked.setText(Boolean.toString(true));
                    // Color 1 is the default, so index 1 and any value outside 2 to 10 give
                    // color_to_appy_1; for example index 4 gives color_to_appy_4 and index 12
                    // gives color_to_appy_1, though 12 is still what gets stored.
                    int backgroundColor = R.color.color_to_appy_1;
                    switch (colorIndex){
                        case 2:
                            backgroundColor = R.color.color_to_appy_2;
                            break;
                        case 3:
                            backgroundColor = R.color.color_to_appy_3;
                            break;
                        case 4:
                            backgroundColor = R.color.color_to_appy_4;
                            break;
                        case 5:
                            backgroundColor = R.color.color_to_appy_5;
                            break;
                        case 6:
                            backgroundColor = R.color.color_to_appy_6;
                            break;
                        case 7:
                            backgroundColor = R.color.color_to_appy_7;
                            break;
                        case 8:
                            backgroundColor = R.color.color_to_appy_8;
                            break;
                        case 9:
                            backgroundColor = R.color.color_to_appy_9;
                            break;
                        case 10:
                            backgroundColor = R.color.color_to_appy_10;
                            break;
                        default:
                            break;
                    }
                    // The item is deselected here, but the ID list is only emptied later by
                    // hideMenuActions.
                    item.setSelected(false);
                    item.setPosition(colorIndex);
                    item.setBookmarked(true);
                    ((LinearLayout)view).setBackgroundResource(backgroundColor);
                    // Persists the mark with the same color index shown on the row.
                    verseRepository.setMarked(item.getChapter(), item.getVerse(), item.getVerseNumber(), true, colorIndex);
                }
                // Must run after the loop: it clears the selected IDs that the loop iterates over.
                hideMenuActions();
                hideColorPalette();
                final LinearLayout filter = activity.findViewById(R.id.filter);
                filter.setVisibility(View.VISIBLE);
                final LinearLayout footer = activity.findViewById(R.id.footer);
                footer.setVisibility(View.VISIBLE);
    }
}
