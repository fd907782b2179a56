package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import com.bumptech.glide.Glide;

import app.bible.model.ContentBlock;
import app.share.StoreUtils;

import java.util.List;

/**
 * Rows of the "more apps" list: the icon loaded from the block's title (an image URL), the app
 * name from its text and the description from its subtitle. Tapping a row opens the store page of
 * the package held in its source.
 */
public class AppAdapter extends ArrayAdapter<ContentBlock> {

	private final Activity activity;

	public AppAdapter(Activity activity, List<ContentBlock> apps) {
		super(activity, R.layout.more_apps_row, apps);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.more_apps_row, parent, false);
		}
		final ContentBlock app = getItem(position);

		((TextView) row.findViewById(R.id.appName)).setText(app.getText());
		((TextView) row.findViewById(R.id.appDescription)).setText(app.getSubtitle());
		ImageView icon = (ImageView) row.findViewById(R.id.appIcon);
		Glide.with(activity).load(app.getTitle()).into(icon);

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StoreUtils.openStorePage(activity, app.getSource());
			}
		});
		return row;
	}
}
