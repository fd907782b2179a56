package common.app.bible.core.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.util.List;

import app.bible.model.VerseSelection;
import app.ui.adapter.ListGridAdapter;
import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * The dashboard tiles. Each VerseSelection holds the tile id (getBookId), its icon
 * (getChapterNumber) and its label (getVerseText). Tiles are drawn on the given colour, about as
 * tall as a column is wide; DynamicGridView moves them with selectRange while a tile is dragged.
 */
public class DashboardGridAdapter extends ListGridAdapter {

    private final Activity activity;
    private final int backgroundColor;

    public DashboardGridAdapter(Activity activity, List<VerseSelection> items, int columnCount,
                                int backgroundColor) {
        super(activity, items, columnCount);
        this.activity = activity;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public VerseSelection getItem(int position) {
        return (VerseSelection) super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.dashboard_tile, parent, false);
        }
        VerseSelection item = getItem(position);
        view.setBackgroundColor(this.backgroundColor);
        if (getColumnCount() > 0) {
            view.setMinimumHeight(parent.getWidth() / getColumnCount());
        }
        ((ImageView) view.findViewById(R.id.tileIcon)).setImageResource(item.getChapterNumber());
        TextView label = (TextView) view.findViewById(R.id.tileLabel);
        label.setText(item.getVerseText());
        // dark text on a light tile (white in night mode), white text on the theme colour
        label.setTextColor(ColorUtils.calculateLuminance(this.backgroundColor) > 0.5
                ? Color.BLACK : Color.WHITE);
        return view;
    }
}
