/*
 * Fills one row per Download from the layout given to the constructor, reusing a recycled row when
 * one is passed in. The text view id goes only to ArrayAdapter; getView sets all three text views
 * itself.
 */
package commons.android.bible.app.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Download;

import java.util.List;

/**
 * Reading-plan rows: the plan id, which is also the id view's tag (the plan list reads the id
 * back from it), the title and the subtitle.
 */
public class ReadingPlanAdapter extends ArrayAdapter<Download> {

    private final Activity activity;
    private final int layout;

    public ReadingPlanAdapter(Activity activity, int layout, int textViewResourceId, List<Download> plans) {
        super(activity, layout, textViewResourceId, plans);
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // Only a new row is inflated; a recycled one just has its texts and tag replaced.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(layout, parent, false);
        }

        Download plan = getItem(position);

        TextView idView = (TextView) row.findViewById(R.id.readingPlanId);
        idView.setText(Integer.toString(plan.getSequence()));
        // Both the tag and the text hold getSequence, so the reader can cast the tag to Integer
        // instead of parsing the text.
        idView.setTag(Integer.valueOf(plan.getSequence()));

        ((TextView) row.findViewById(R.id.readingPlanTitle)).setText(plan.getTitle());
        ((TextView) row.findViewById(R.id.readingPlanSubTitle)).setText(plan.getDescription());

        return row;
    }
}
