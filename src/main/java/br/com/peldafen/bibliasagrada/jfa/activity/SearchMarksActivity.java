/*
 * Lists verses the user has marked with a highlight color, filtered by color, by scope and
 * optionally by a book. onCreate only sets the layout. onResume builds the title bar, the
 * translation shortcut, the color, book and scope spinners and the search button, so all of them
 * are rebuilt each time the screen comes back. search sends the three spinner positions to the app
 * helper and either shows a "no marks" toast or passes the verses to showResults. showResults
 * rewrites each verse into an HTML heading plus text and binds the list with open and mark
 * long-click handlers.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.AlertDialog;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import bible.core.reader.android.app.adapter.ColorSpinnerAdapter;
import app.ui.adapter.VerseAdapter;
import app.ui.actions.VerseMarkLongClickListener;
import app.ui.actions.VerseOpenClickListener;
import app.ui.dialog.ThemeUtils;
import app.bible.db.BibleDatabase;
import app.bible.model.Verse;
import app.share.ActivityNavigator;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.share.ToastUtils;

import dmax.dialog.SpotsDialog;

import java.util.List;

public class SearchMarksActivity extends BaseActivity {

	/**
	 * This is null until the first search that finds marks, because only showResults assigns it.
	 */
	private ListView resultsList;
	private AlertDialog loadingDialog;
	private PreferenceStore translationStore;
	BibleDatabase marksStore;
	private Spinner colorSpinner;
	private Spinner scopeSpinner;
	private Spinner bookSpinner;

	private void showResults(List<Verse> verses) {

		for (Verse verse : verses) {
			// A theme color of 0 falls back to the R.color.theme resource, so the heading color is
			// not built from 0.
			int color = getThemeColor();
			if (color == 0) {
				color = ContextCompat.getColor(this, R.color.theme);
			}
			// The 0xFFFFFF mask removes alpha so the hex has six digits, e.g. an opaque 0xFF2E7D32
			// gives "#2E7D32".
			String boldFont = " <b><font color=\"" + String.format("#%06X", (0xFFFFFF & ColorUtils.lighten(color, 0.8f))) + "\">";

			// Replaces each verse's translation in place. The new text is a bold, lightened
			// heading of the book name and the getVerse() value, a colon and getVerseNumber(),
			// followed by " - " and the old text.
			verse.setTranslation(boldFont + verse.getBookName() + "</font></b>" + boldFont + verse.getVerse() + ":" + verse.getVerseNumber() + " </font></b>- "
					+ verse.getTranslation());
		}

		VerseAdapter verseAdapter = new VerseAdapter(this, R.layout.verse_item, R.id.historicDescription, verses);
		resultsList = (ListView) findViewById(R.id.searchResults);
		resultsList.setAdapter(verseAdapter);

		VerseOpenClickListener clickListener = new VerseOpenClickListener(this);
		resultsList.setOnItemClickListener(clickListener);
		resultsList.setOnItemLongClickListener(new VerseMarkLongClickListener(this, resultsList));
		resultsList.requestFocus();

	}

	private void search() {

		// The color position is shifted by one, so "all colors" at position 0 is sent as 1 and the
		// last color at 9 as 10. The scope goes as its position, 0 to 3. The book goes as its
		// position plus one, so the first title is 1. All three are sent even when the book
		// spinner is hidden.
		List<Verse> verses = getAppHelper().loadMarkedVerses(colorSpinner.getSelectedItemPosition() + 1, scopeSpinner.getSelectedItemPosition(),
				bookSpinner.getSelectedItemPosition() + 1);

		// An empty result clears any list shown earlier, beside the "no marks" toast.
		if (verses.size() == 0) {

			int color = getThemeColor();

			ToastUtils.show(this, getString(R.string.search_no_marks));

			if (resultsList != null) {
				resultsList.setAdapter(null);
			}
		} else {
			showResults(verses);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the layout is set here; everything that depends on preferences is wired in
		// onResume.
		setContentView(R.layout.search_marks);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so the title color, the translation initials and the theme
		// are read again after the user returns, for example from the translation picker opened
		// below.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.searchTitleContainer);

		int color = getThemeColor();
		TextView gameTitle = (TextView) findViewById(R.id.title);
		gameTitle.setText(getString(R.string.search_marks));

		// A theme color of 0 leaves the layout's own background in place.
		if (color != 0) {
			linearLayout.setBackgroundColor(color);
		}

		TextView gameAbbreviationTranslation = (TextView) findViewById(R.id.abbreviation_translation);
		gameAbbreviationTranslation.setText(getTranslationAbbreviation());
		// Stores "MainActivity" under RequestFromActivityConstants, then opens the translation
		// picker tabs.
		gameAbbreviationTranslation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPreferences().putString("RequestFromActivityConstants", "MainActivity");
				ActivityNavigator.navigate(SearchMarksActivity.this, SelectBibleTranslationTabActivity.class);
			}
		});
		// colour input
		colorSpinner = (Spinner) findViewById(R.id.spColor);
		// Ten entries: index 0 is "all" and indices 1 to 9 are the mark colors; search shifts the
		// chosen index by one before querying.
		String[] colorArray = { getString(R.string.mark_color_all), getString(R.string.mark_color_1), getString(R.string.mark_color_2),
				getString(R.string.mark_color_3), getString(R.string.mark_color_4), getString(R.string.mark_color_5), getString(R.string.mark_color_6),
				getString(R.string.mark_color_7), getString(R.string.mark_color_8), getString(R.string.mark_color_9) };

		int highlightColor = ThemeUtils.resolveThemeColor(getPreferences());

		// Besides the labels and the row layout, the adapter receives the resolved theme color.
		ColorSpinnerAdapter colorSpinnerAdapter = new ColorSpinnerAdapter(this, R.layout.item_color_row, colorArray, highlightColor);

		colorSpinner.setAdapter(colorSpinnerAdapter);

		// Below API 29 the spinner backgrounds are tinted with a PorterDuff multiply filter; the
		// button further down uses BlendModeColorFilter on API 29 and later.
		if (Build.VERSION.SDK_INT < 29) {
			colorSpinner.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}

		// book input
		bookSpinner = (Spinner) findViewById(R.id.spBooks);

		String[] spinnerArray = getAppHelper().getBookTitles();

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, spinnerArray);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		if (Build.VERSION.SDK_INT < 29) {
			bookSpinner.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}

		bookSpinner.setAdapter(spinnerArrayAdapter);
		// The book spinner starts hidden and disabled; the scope listener reveals it for the book
		// scope.
		bookSpinner.setVisibility(View.GONE);
		bookSpinner.setEnabled(false);
		bookSpinner.setOnItemSelectedListener(new NoOpSelectionListener());

		// scope input
		CharSequence[] scopeArray = { getString(R.string.search_scope_all), getString(R.string.search_scope_old_testament), getString(R.string.search_scope_new_testament),
				getString(R.string.search_scope_book), };

		// The positions of scopeArray are what search sends and what the scope listener tests: all
		// 0, Old Testament 1, New Testament 2, book 3.
		scopeSpinner = (Spinner) findViewById(R.id.spScope);
		scopeSpinner.setOnItemSelectedListener(new ScopeSelectedListener());

		ArrayAdapter<CharSequence> scopeArrayAdapter = new ArrayAdapter<CharSequence>(this, R.layout.support_simple_spinner_dropdown_item, scopeArray);
		scopeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		scopeSpinner.setAdapter(scopeArrayAdapter);

		if (Build.VERSION.SDK_INT < 29) {
			scopeSpinner.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}

		loadingDialog = new SpotsDialog.Builder().setContext(this).setMessage(getString(R.string.loading)).setCancelable(true).build();

		Button btn = (Button) findViewById(R.id.searchBtn);
		btn.setText(getString(R.string.search));
		btn.setTextColor(Color.WHITE);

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
		// The theme is applied last, to the parent of R.id.linearlayout, after the spinners and
		// button have been styled.
		ViewParent parentView = findViewById(R.id.linearlayout).getParent();
		ThemeUtils.applyTheme(ThemeUtils.resolveThemeColor(getPreferences()), (ViewGroup) parentView);

	}

	/**
	 * Returns the stored translation initials, or null when none were saved.
	 */
	public String getTranslationAbbreviation() {
		String translationInfo = getPreferences().getString("TRANSLATION_INITIALS", null);

		return translationInfo;
	}

	public class ScopeSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// Position 3, the book scope, is the only one that shows and enables the book spinner.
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
	 * A stateless listener that ignores every selection.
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
