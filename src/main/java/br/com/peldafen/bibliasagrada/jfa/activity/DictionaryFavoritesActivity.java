/*
 * Lists the dictionary favorites and opens a chosen one in DictionaryDetailActivity. onResume
 * styles the action bar and reads the favorites for the table named in preferences. It shows an
 * empty layout when there are none; otherwise it builds one Passage per entry and binds them with
 * FavoritesListAdapter. onItemClick reads the id from the row, stores it under
 * currentIdIntDictionary, which the detail screen loads, and passes FAVORITES_SCREEN so the detail
 * screen's home button returns here.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.BibleVersion;
import app.bible.model.Passage;
import app.share.PreferenceStore;
import app.share.TitleFormatter;
import app.ui.adapter.FavoritesListAdapter;

import java.util.ArrayList;
import java.util.List;

	public class DictionaryFavoritesActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener{

	List<Passage> favorites;
	ListView listView;
	private PreferenceStore unusedPreferences;
	private PreferenceStore preferences;
	private DictionaryDetailActivity detailActivity = new DictionaryDetailActivity();

	/**
	 * Creates the store on first use and returns the same one after that.
	 */
	private PreferenceStore getLocalPreferences() {
		if (preferences == null) {
			preferences = new PreferenceStore(this);
		}

		return preferences;
	}

   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_favorites);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView tv = (TextView) view.findViewById(R.id.pk);
		String strId = (String) tv.getText();

		// Throws NumberFormatException if the row's pk text is not a whole number.
		int pk = Integer.parseInt(strId);

		Intent viewVerseIntent = new Intent(this,
				DictionaryDetailActivity.class);

		getPreferences().putInt("currentIdIntDictionary", pk);

		// The detail screen checks this extra to decide where its home button goes.
		viewVerseIntent.putExtra("SOURCE_SCREEN",
				"FAVORITES_SCREEN");

		startActivity(viewVerseIntent);

		String actionBarTitleColor = getString(R.color.action_bar_title_color);

		String appName = getString(R.string.app_name);

		String htmlTitle = TitleFormatter.format(actionBarTitleColor,
					appName);

		getSupportActionBar().setTitle(HtmlCompat.fromHtml(htmlTitle, 0));
	}


	@Override
	public void onResume() {
		super.onResume();

		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);

		// set the action bar color
		int actionBarColor = getThemeColor();

		if (actionBarColor != 0) {
			ColorDrawable colorDrawable = new ColorDrawable(actionBarColor);
			actionBar.setBackgroundDrawable(colorDrawable);
		} else
			actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.theme)));

		String actionBarTitleColor = getString(R.color.action_bar_title_color);

		String actionBarTitle = getString(R.string.favorites);

		String htmlTitle = TitleFormatter.format(actionBarTitleColor,
				actionBarTitle);

		getSupportActionBar().setTitle(HtmlCompat.fromHtml(htmlTitle, 0));

		List<BibleVersion> tmpFavorites;

		String dicTableName = getPreferences().getString("tableNameStringDictionary", "");

		tmpFavorites = getDbHelper(dicTableName).getFavorites();

		// With no favorites the whole layout is replaced, so no list or click listener is set up.
		if (tmpFavorites.isEmpty()) {
			setContentView(R.layout.fragment_empty_favorites);
		} else {
			favorites = new ArrayList<Passage>();

			for (int i = 0; i < tmpFavorites.size(); i++) {
				String text = tmpFavorites.get(i).getLanguage();
				// Each entry's abbreviation is parsed as the row id and its language is used as
				// the row text; a value that is not an integer throws here.
				Passage passage = new Passage(Integer.parseInt(tmpFavorites.get(i)
						.getAbbreviation()), R.drawable.staron, "", text);

				favorites.add(passage);
			}

			listView = (ListView) findViewById(R.id.list);

			FavoritesListAdapter adapter = new FavoritesListAdapter(this,
					R.layout.favorites_list_row, favorites);

			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
	}
}
