/*
 * Supplies navigation drawer rows from a list of Preference items, each row showing an icon and a
 * title from list_item_drawer. The count and order come straight from the given list, and each
 * position doubles as the item id.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Preference;
import app.share.PreferenceStore;

import java.util.List;

/**
 * Drawer Adapter
 */
public class DrawerAdapter extends BaseAdapter {
    private Context context;
    private List<Preference> items;

    /**
     * Created on the first getPrefs call and reused after that.
     */
    private PreferenceStore prefs;

    public DrawerAdapter(Context context, List<Preference> items) {
        this.context = context;
        this.items = items;
    }

    private PreferenceStore getPrefs() {
        if (prefs == null) {
            prefs = new PreferenceStore(context);
        }
        return prefs;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in. A recycled row is
        // overwritten with the current item's icon and title.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.list_item_drawer, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);
        TextView textView = (TextView) convertView.findViewById(R.id.listItemTitle);

        // The item's getCount value is used directly as the drawable resource id for the icon.
        imageView.setImageResource(items.get(position).getCount());
        textView.setText(items.get(position).getName());

        return convertView;
    }
}
