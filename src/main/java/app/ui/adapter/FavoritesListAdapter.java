/*
 * Fills rows of Passage items using a view holder. The first time a row is inflated, its three
 * child views are looked up once and cached in the row's tag. Recycled rows read them back from
 * the tag instead of searching again. Each row shows the start position, a "start - text" label
 * and an image.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Passage;

import java.util.List;

public class FavoritesListAdapter extends ArrayAdapter<Passage> {

    Context context;

    public FavoritesListAdapter(Context context, int resourceId, List<Passage> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /* private view holder class */
    private static class ViewHolder {
        TextView numberView;
        TextView nameView;
        ImageView iconView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Passage rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.favorites_list_row, null);
            holder = new ViewHolder();

            holder.numberView = (TextView) convertView.findViewById(R.id.pk);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);

            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        holder.numberView.setText(Integer.toString(rowItem.getStartPosition()));
        // With start position 12 and text "Psalm 23", the label reads "12 - Psalm 23".
        String nameText = Integer.toString(rowItem.getStartPosition())
                + " - "
                + rowItem.getText();
        holder.nameView.setText(nameText);
        holder.iconView.setImageResource(rowItem.getEndPosition());

        return convertView;
    }
}
