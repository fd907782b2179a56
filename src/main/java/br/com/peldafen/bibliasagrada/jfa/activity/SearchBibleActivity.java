/*
 * Searches the Bible text for verses that contain every typed word and lists them as styled rows.
 * onCreate builds the title, the translation label, both spinners and the search button. search()
 * reads the word field and the two spinner positions and gets the matches from
 * getAppHelper().searchVerses. It then rewrites each verse's text into an HTML row and hands the
 * list to VerseAdapter. onResume reapplies the theme colour to the whole view tree each time the
 * screen comes back.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;
import app.share.ActivityNavigator;
import app.share.ColorUtils;
import app.share.ToastUtils;
import app.ui.actions.VerseOpenClickListener;
import app.ui.adapter.VerseAdapter;
import app.ui.dialog.ThemeUtils;

import java.util.List;

/**
 * Bible text search: finds the verses of the current translation that hold every typed word,
 * within the whole Bible, one testament or one book. A tap on a result opens it in the reader.
 */
public class SearchBibleActivity extends BaseActivity {

	/**
	 * Null until the first search that finds verses; a search with no results clears its adapter
	 * only when it already exists.
	 */
	private ListView resultsList;
	private EditText wordInput;
	private Spinner scopeSpinner;
	private Spinner bookSpinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search);

		int color = getThemeColor();
		((LinearLayout) findViewById(R.id.searchTitleContainer)).setBackgroundColor(color);
		((TextView) findViewById(R.id.gameTitle)).setText(getString(R.string.search));

		// The translation label opens the translation chooser, as on the favourites screen.
		TextView abbreviationTranslation = (TextView) findViewById(R.id.abbreviation_translation);
		abbreviationTranslation.setText(getPreferences().getString("TRANSLATION_INITIALS", null));
		abbreviationTranslation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Written before navigating, so the value is already in preferences when the
				// translation chooser starts.
				getPreferences().putString("RequestFromActivityConstants", "MainActivity");
				ActivityNavigator.navigate(SearchBibleActivity.this, SelectBibleTranslationTabActivity.class);
			}
		});

		wordInput = (EditText) findViewById(R.id.searchWord);

		ArrayAdapter<String> bookAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, getAppHelper().getBookTitles());
		bookAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bookSpinner = (Spinner) findViewById(R.id.spBooks);
		bookSpinner.setAdapter(bookAdapter);
		// Hidden until the scope spinner selects position 3, yet every search reads its position
		// whatever the scope.
		bookSpinner.setVisibility(View.GONE);

		// Scope positions are the categories of searchVerses: 0 all, 1 old, 2 new, 3 one book.
		CharSequence[] scopes = { getString(R.string.search_scope_all), getString(R.string.search_scope_old_testament),
				getString(R.string.search_scope_new_testament), getString(R.string.search_scope_book) };
		ArrayAdapter<CharSequence> scopeAdapter = new ArrayAdapter<CharSequence>(this, R.layout.support_simple_spinner_dropdown_item, scopes);
		scopeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		scopeSpinner = (Spinner) findViewById(R.id.spScope);
		scopeSpinner.setAdapter(scopeAdapter);
		scopeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Position 3 is the single-book scope, the only one that needs a book; choosing
				// any other scope hides the book list again.
				bookSpinner.setVisibility(pos == 3 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		Button btn = (Button) findViewById(R.id.searchBtn);
		btn.setText(getString(R.string.search));
		btn.setTextColor(Color.WHITE);
		btn.setBackgroundColor(color);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				search();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		ThemeUtils.applyTheme(ThemeUtils.resolveThemeColor(getPreferences()), (ViewGroup) findViewById(R.id.linearlayout).getRootView());
	}

	/**
	 * Each word typed, separated by spaces, must appear in the verse text; nothing is searched
	 * while the field is empty.
	 */
	private void search() {
		String words = wordInput.getText().toString().trim();
		// An empty field returns here, because split would otherwise turn "" into one empty word.
		if (words.length() == 0) {
			return;
		}
		// Trimming first keeps split from yielding a leading empty word, so "  love   god "
		// becomes ["love", "god"]. The book position counts from zero, so adding 1 passes the
		// first entry as 1.
		List<Verse> verses = getAppHelper().searchVerses(words.split("\\s+"), scopeSpinner.getSelectedItemPosition(),
				bookSpinner.getSelectedItemPosition() + 1);

		if (verses.size() == 0) {
			ToastUtils.show(this, getString(R.string.search_no_results));
			if (resultsList != null) {
				resultsList.setAdapter(null);
			}
			return;
		}

		// Same row as the favourites list: " <b>Book</b> <b>chapter:verse </b>- text" in the
		// lightened theme colour.
		String boldFont = " <b><font color=\"" + String.format("#%06X", (0xFFFFFF & ColorUtils.lighten(getThemeColor(), 0.8f))) + "\">";
		for (Verse verse : verses) {
			// The Verse objects are changed in place: their translation now holds the whole HTML
			// row, with book and reference first and then the original text.
			verse.setTranslation(boldFont + verse.getBookName() + "</font></b>" + boldFont + verse.getVerse() + ":" + verse.getVerseNumber() + " </font></b>- "
					+ verse.getTranslation());
		}

		// Looked up only here, after a non-empty result, which is why the empty case above checks
		// for null.
		resultsList = (ListView) findViewById(R.id.searchResults);
		resultsList.setAdapter(new VerseAdapter(this, R.layout.verse_item, R.id.historicDescription, verses));
		resultsList.setOnItemClickListener(new VerseOpenClickListener(this));
		resultsList.requestFocus();
	}
}
