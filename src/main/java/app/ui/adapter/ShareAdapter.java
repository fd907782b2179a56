/*
 * Binds ShareItem rows into a list view. Each row is inflated from the layout given at
 * construction, and the item's icon, label and package name are written into fixed view ids, which
 * that layout must contain.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import br.com.peldafen.bibliasagrada.jfa.R;
import app.share.content.ShareItem;

/**
 * Rows of a share list: icon, label, and the package name in a hidden TextView that the click
 * handlers read back.
 */
public class ShareAdapter extends ArrayAdapter<ShareItem> {

    private final int rowLayout;

    public ShareAdapter(Activity activity, int rowLayout, List<ShareItem> items) {
        // The layout also goes to the parent, but getView below inflates and binds every row
        // itself.
        super(activity, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three fields are overwritten below, so no value
        // from the row's earlier item stays visible.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        ShareItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.shareIcon)).setImageDrawable(item.getIcon());
        ((TextView) row.findViewById(R.id.shareLabel)).setText(item.getLabel());
        ((TextView) row.findViewById(R.id.packageName)).setText(item.getPackageName());
        return row;
    }
}
