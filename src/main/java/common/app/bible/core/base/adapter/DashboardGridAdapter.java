package common.app.bible.core.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.util.List;

import app.bible.model.VerseSelection;
import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * The dashboard tiles. Each VerseSelection holds the tile id (getBookId), its icon
 * (getChapterNumber) and its label (getVerseText). Tiles are drawn on the given colour, about as
 * tall as a column is wide; DynamicGridView moves them with reorderItems while a tile is dragged.
 */
public class DashboardGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<VerseSelection> items;
    private final int columnCount;
    private final int backgroundColor;

    public DashboardGridAdapter(Activity activity, List<VerseSelection> items, int columnCount,
                                int backgroundColor) {
        this.activity = activity;
        this.items = items;
        this.columnCount = columnCount;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public VerseSelection getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getBookId();
    }

    /**
     * Moves the tile at from to the position to; the tiles between shift by one.
     */
    public void reorderItems(int from, int to) {
        this.items.add(to, this.items.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.dashboard_tile, parent, false);
        }
        VerseSelection item = getItem(position);
        view.setBackgroundColor(this.backgroundColor);
        if (this.columnCount > 0) {
            view.setMinimumHeight(parent.getWidth() / this.columnCount);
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
