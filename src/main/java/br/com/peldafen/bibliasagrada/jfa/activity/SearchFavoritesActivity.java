/*
 * Lets the user list favorite verses, filtered by a scope and, for the book scope, by a single
 * book. onCreate builds the title bar, the translation shortcut, the book and scope spinners and
 * the search button. The button calls search, which asks the app helper for favorites using the
 * two spinner positions. It then either shows a toast when nothing matches or passes the verses to
 * showResults, which rewrites each one into an HTML heading plus text and binds the list with open
 * and long-click handlers. The scope listener shows the book spinner only for the book scope, and
 * onResume reapplies the stored theme color.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.content.res.Configuration;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.ui.adapter.VerseAdapter;
import app.ui.actions.FavoriteLongClickListener;
import app.ui.actions.VerseOpenClickListener;
import app.ui.dialog.ThemeUtils;
import app.bible.model.Verse;
import app.share.ActivityNavigator;
import app.share.ColorUtils;
import app.share.ToastUtils;

import java.util.List;

public class SearchFavoritesActivity extends BaseActivity {

	/**
	 * Only showResults assigns this, so it stays null until the first search that finds favorites;
	 * search checks for that before clearing it.
	 */
	private ListView resultsList;
	private Spinner scopeSpinner;
	private Spinner bookSpinner;

	/**
	 * Reads the stored translation initials; the result is null when none were ever saved.
	 */
	public String getTranslationAbbreviation() {
		String translationInfo = getPreferences().getString("TRANSLATION_INITIALS", null);

		return translationInfo;
	}

	private void showResults(List<Verse> verses) {

		for (Verse verse : verses) {
			// Masking with 0xFFFFFF drops the alpha byte so the format always gives six hex
			// digits, e.g. an opaque 0xFF336699 becomes "#336699".
			String boldFont = " <b><font color=\"" + String.format("#%06X", (0xFFFFFF & ColorUtils.lighten(getThemeColor(), 0.8f))) + "\">";

			// Overwrites each verse's translation text in place. The new text is the book name,
			// then the getVerse() value, a colon and getVerseNumber() in bold lightened color,
			// then " - " and the old text.
			verse.setTranslation(boldFont + verse.getBookName() + "</font></b>" + boldFont + verse.getVerse() + ":" + verse.getVerseNumber() + " </font></b>- "
					+ verse.getTranslation());
		}

		VerseAdapter verseAdapter = new VerseAdapter(this, R.layout.verse_item, R.id.historicDescription, verses);
		// The list view is looked up here and not in onCreate; this is the point where resultsList
		// stops being null.
		resultsList = (ListView) findViewById(R.id.searchResults);
		resultsList.setAdapter(verseAdapter);

		VerseOpenClickListener clickListener = new VerseOpenClickListener(this);
		resultsList.setOnItemClickListener(clickListener);
		resultsList.setOnItemLongClickListener(new FavoriteLongClickListener(this, resultsList));
		resultsList.requestFocus();

	}

	private void search() {

		// The scope position goes through as is, 0 to 3 in the order of scopeArray. The book
		// position is shifted by one, so the first title in the spinner is sent as 1. The book
		// value is sent even when another scope is chosen and the book spinner is hidden.
		List<Verse> verses = getAppHelper().loadFavoriteVerses(scopeSpinner.getSelectedItemPosition(), bookSpinner.getSelectedItemPosition() + 1);

		// On an empty result any list shown earlier is cleared, so old hits do not stay on screen
		// beside the "no favorites" toast.
		if (verses.size() == 0) {

			int color = getThemeColor();

			ToastUtils.show(this, getString(R.string.search_no_favorites));

			if (resultsList != null) {
				resultsList.setAdapter(null);
			}
		} else {
			showResults(verses);
		}
	}

	@Override
	public void onBackPressed() {
		// After the default back handling the activity is also finished explicitly.
		super.onBackPressed();
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.search_without_word);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.searchTitleContainer);
		TextView gameTitle = (TextView) findViewById(R.id.gameTitle);
		gameTitle.setText(getString(R.string.search_favorites));

		int color = getThemeColor();
		linearLayout.setBackgroundColor(color);

		color = getThemeColor();
		TextView gameAbbreviationTranslation = (TextView) findViewById(R.id.abbreviation_translation);
		gameAbbreviationTranslation.setText(getTranslationAbbreviation());
		// Tapping the translation initials stores "MainActivity" under the
		// RequestFromActivityConstants key, then opens the translation picker tabs.
		gameAbbreviationTranslation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPreferences().putString("RequestFromActivityConstants", "MainActivity");
				ActivityNavigator.navigate(SearchFavoritesActivity.this, SelectBibleTranslationTabActivity.class);
			}
		});

		// book input
		String[] spinnerArray = getAppHelper().getBookTitles();

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, spinnerArray);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bookSpinner = (Spinner) findViewById(R.id.spBooks);
		bookSpinner.setAdapter(spinnerArrayAdapter);
		// The book spinner needs no reaction to its own selection; search reads its position only
		// when it runs.
		bookSpinner.setOnItemSelectedListener(new NoOpSelectionListener());
		// Below API level 29 the spinner background is tinted with a PorterDuff multiply filter.
		if (Build.VERSION.SDK_INT < 29) {
			bookSpinner.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
		// The book spinner starts hidden and disabled; ScopeSelectedListener turns it on only for
		// the book scope.
		bookSpinner.setVisibility(View.GONE);
		bookSpinner.setEnabled(false);

		// scope input
		
		CharSequence[] scopeArray = { getString(R.string.search_scope_all), getString(R.string.search_scope_old_testament), getString(R.string.search_scope_new_testament),
				getString(R.string.search_scope_book), };
		// The order of scopeArray fixes the positions that search sends and that
		// ScopeSelectedListener tests: all 0, Old Testament 1, New Testament 2, book 3.
		scopeSpinner = (Spinner) findViewById(R.id.spScope);

		if (Build.VERSION.SDK_INT < 29) {
			bookSpinner.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}

		ArrayAdapter<CharSequence> scopeArrayAdapter = new ArrayAdapter<CharSequence>(this, R.layout.support_simple_spinner_dropdown_item, scopeArray);
		scopeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		scopeSpinner.setAdapter(scopeArrayAdapter);
		scopeSpinner.setOnItemSelectedListener(new ScopeSelectedListener());

		if (Build.VERSION.SDK_INT < 29) {
			scopeSpinner.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}

		Button btn = (Button) findViewById(R.id.searchBtn);
		btn.setText(getString(R.string.search));
		btn.setTextColor(Color.WHITE);

		// BlendModeColorFilter exists only from API 29, so older versions fall back to the
		// PorterDuff multiply filter.
		if (Build.VERSION.SDK_INT >= 29) {
			btn.getBackground().setColorFilter(new BlendModeColorFilter(color, BlendMode.MULTIPLY));
		} else {
			btn.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				search();

			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The color is read again on every resume, so a theme chosen on another screen shows when
		// the user comes back; applyTheme gets the whole root view.
		int highlightColor = ThemeUtils.resolveThemeColor(getPreferences());
		View parentView = findViewById(R.id.linearlayout).getRootView();
		ThemeUtils.applyTheme(highlightColor, (ViewGroup) parentView);
	}

	public class ScopeSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// Position 3 is the book scope, and it is the only one that shows, enables and makes
			// the book spinner clickable; every other position hides and disables it again.
			if (pos == 3) {
				bookSpinner.setEnabled(true);
				bookSpinner.setClickable(true);
				bookSpinner.setVisibility(View.VISIBLE);
			} else {
				bookSpinner.setVisibility(View.GONE);
				bookSpinner.setEnabled(false);
				bookSpinner.setClickable(false);
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
			// Do nothing.
		}
	}

	/**
	 * A stateless listener that ignores every selection event.
	 */
	public static class NoOpSelectionListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

}
