/*
 * Builds a centered grid of numbered, square chapter buttons, five per row, for the current
 * selection, and sends a tap to the verse tab of the surrounding ViewPager. The number of buttons
 * comes from BibleDatabase.getLastChapter and is written to PreferenceStore before the loop, which
 * then reads it back through getChapterCount on each pass. Each button is tinted gray when
 * BibleDatabase reports it read, and otherwise with the theme color at 0.6 alpha. All getters and
 * setters share one lazily created PreferenceStore, and both helpers are built from getActivity(),
 * so they need the fragment to be attached.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.app.Activity;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.config.BibleConstants;
import app.bible.db.BibleDatabase;
import app.ui.translation.VerseGridFragment;
import app.share.ColorUtils;
import app.share.DisplayUtils;
import app.share.PreferenceStore;

/**
 * Implementação das funçôes Visualizar ou navegar pelo livro/capítulo/versículo considerando os
 * preferences/configurações definidos pelo usuário
 */
public class ChapterGridFragment extends Fragment {

	private BibleDatabase readingProgress;
	private PreferenceStore settings;

	int bookIndex;
	int chapterIndex;

	/**
	 * Creates the database helper on first use and reuses it afterwards; getActivity() is null
	 * before attach, so calling this earlier would build the helper with a null context.
	 */
	private BibleDatabase getReadingProgress() {
		if (readingProgress == null) {
			readingProgress = new BibleDatabase(getActivity());
		} // end if
		return readingProgress;
	}

	private PreferenceStore getSettings() {
		if (settings == null) {
			settings = new PreferenceStore(getActivity());
		} // end if
		return settings;
	}

	/**
	 * Returns an empty string when nothing has been stored; the int getters below return 0 in the
	 * same case.
	 */
	public String getSelectedBook() {
		return getSettings().getString(BibleConstants.SELECTED_BOOK, "");
	}

	public int getSelectedChapter() {
		return getSettings().getInt(BibleConstants.SELECTED_CHAPTER, 0);
	}

	public String getSelectedVerse() {
		return getSettings().getString(BibleConstants.SELECTED_VERSE, "");
	}

	public int getSelectedVerseNumber() {
		return getSettings().getInt(BibleConstants.SELECTED_VERSE_NUMBER, 0);
	}

	/**
	 * A stored value of 0 counts as unset and falls back to R.color.theme, so fully transparent
	 * black can never be kept as the theme color.
	 */
	public int getThemeColor(Activity context) {
		int color = getSettings().getInt("THEME_COLOR", 0);
		if (color == 0)
			color = ContextCompat.getColor(context, R.color.theme);
		return color;
	}

	public int getBookId() {
		return getSettings().getInt(BibleConstants.BOOK_ID, 0);
	}

	public int getChapterCount() {
		return getSettings().getInt(BibleConstants.CHAPTER_COUNT, 0);
	}

	public String getSelectedBookName() {
		return getSettings().getString(BibleConstants.SELECTED_BOOK_NAME, "");
	}

	public int getVerseCount() {
		return getSettings().getInt(BibleConstants.VERSE_COUNT, 0);
	}

	public void setSelectedBook(String selectedBook) {
		getSettings().putString(BibleConstants.SELECTED_BOOK, selectedBook);
	}

	public void setSelectedChapter(int selectedChapter) {
		getSettings().putInt(BibleConstants.SELECTED_CHAPTER, selectedChapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Registra a origem da requisição
		getSettings().putString("RequestFromActivityConstants", "MainActivity");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onResume();

		View rootView = inflater.inflate(R.layout.linearlayout, container, false);

		LinearLayout linearLayout;
		// Points at the row currently being filled; each new row replaces it, and buttons are
		// always added to the latest one.
		LinearLayout linearLayouthorizontal = null;
		//Obtem o numero de capítulos
		int chapterCount = getReadingProgress().getLastChapter(getSelectedChapter());
		//Define o numero de capítulos
		setChapterCount(chapterCount);

		//É ESSAA O TOPCHAPTERs VERTICAL
		linearLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_tags);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// Seeds the current row so it is never null. Because the loop opens a fresh row at i == 0,
		// this row gets no buttons and stays as an empty centered row above the grid; with a count
		// of 0 it is the only row.
		LinearLayout lledtloltaaahtntcclol = new LinearLayout(getActivity());
		lledtloltaaahtntcclol.setGravity(Gravity.CENTER);
		lledtloltaaahtntcclol.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(lledtloltaaahtntcclol);
		linearLayouthorizontal = lledtloltaaahtntcclol;

		Display display = DisplayUtils.getDisplay(getActivity());
		Point size = new Point();
		display.getSize(size);
		// Each button is a square one sixth of the display width, so a full row of five spans five
		// sixths. For example, a 1080 px wide display gives 180 px buttons and a 900 px row,
		// centered by the row gravity.
		int width = size.x / 6;

		//Init Colors Capítulos
		int chapterColor = ColorUtils.themeAlpha(getThemeColor(getActivity()), 0.6f);
		for (int i = 0; i < getChapterCount(); i++) {
			// Opens a new row at indexes 0, 5, 10 and so on, so 12 chapters give rows of 5, 5 and
			// 2.
			if ((i % 5) == 0) {
				LinearLayout ln = new LinearLayout(getActivity());
				ln.setGravity(Gravity.CENTER);
				ln.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				linearLayout.addView(ln);
				linearLayouthorizontal = ln;
			}
			Button button = new Button(getActivity());
			button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			button.setText(Integer.toString(i + 1));
			button.setTextSize(15);
			button.setTextColor(Color.WHITE);
			//Define background
			boolean verse_read = getReadingProgress().isVerseRead(getSelectedChapter(), i + 1);
			// API 29 added BlendModeColorFilter, and older versions take the PorterDuff overload;
			// both multiply the default button background by the chosen color.
			if (Build.VERSION.SDK_INT >= 29) {
				if (verse_read) {
					button.getBackground().setColorFilter(new BlendModeColorFilter(Color.GRAY, BlendMode.MULTIPLY));
				} else {
					button.getBackground().setColorFilter(new BlendModeColorFilter(chapterColor, BlendMode.MULTIPLY));
				}
			} else {
				if (verse_read) {
					button.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				} else {
					button.getBackground().setColorFilter(chapterColor, PorterDuff.Mode.MULTIPLY);
				}
			}

			button.setLayoutParams(new LinearLayout.LayoutParams(width, width));
			// The id is the 1-based number shown on the button; the click handler reads it back
			// from the view instead of capturing i.
			button.setId(i + 1);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the tapped number under the SELECTED_VERSE_NUMBER key before
					// switching tabs, so the verse tab can read it.
					setSelectedVerseNumber(v.getId());

					ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);

					// When an adapter is present, it is detached and replaced with a new one
					// holding fresh book, chapter and verse fragments in that order, so the tab
					// indexes 0 to 2 below match.
					if (viewPager.getAdapter() != null) {
						viewPager.setAdapter(null);

						FragmentManager fm = getParentFragmentManager();
						if (fm == null) {
							fm = getFragmentManager();
						}

						SelectBookChapterVerseTabActivity.TabPagerAdapter adapter = new SelectBookChapterVerseTabActivity.TabPagerAdapter(fm);
						adapter.addFragment(new SelectBookFragment(), getString(R.string.book));
						adapter.addFragment(new ChapterGridFragment(), getString(R.string.chapter_upper_case));
						adapter.addFragment(new VerseGridFragment(), getString(R.string.verse));

						viewPager.setAdapter(adapter);
					}

					// Ends on index 2, the verse tab; in the adapter order above, index 1 is the
					// chapter tab.
					viewPager.setCurrentItem(1);
					viewPager.setCurrentItem(2);
				}

			});
			linearLayouthorizontal.addView(button);

			//Se o número de capítulos for menor que valor inicial(ou seja funçoa um linear layout) os outros elementos são colocados transparentes
			if (((i + 1) == getChapterCount()) && ((getChapterCount() % 5) != 0)) {
				//Obtem o valor para ajustar o máximo de linearlayouts
				int maxlinearlayout = 5;
				//Começa a dar a volta a partir do que faltar para completar
				int a = (maxlinearlayout - (getChapterCount() % 5));

				// With 23 chapters, 23 % 5 is 3, so a is 2 and two placeholders fill the last row;
				// when the count is a multiple of 5 this block is skipped.
				for (int c = 0; c < a; c++) {
					//Para cada posição faltante adiciona um botão invisível
					Button buttonaux = new Button(getActivity());
					buttonaux.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					buttonaux.setText(Integer.toString(i + 2));
					buttonaux.setTextSize(15);
					// INVISIBLE, unlike GONE, keeps the placeholder's width-by-width space, so the
					// last row's real buttons line up with the full rows above instead of being
					// centered on their own.
					buttonaux.setVisibility(View.INVISIBLE);
					buttonaux.setBackgroundColor(chapterColor);
					buttonaux.setTextColor(Color.WHITE);
					buttonaux.setLayoutParams(new LinearLayout.LayoutParams(width, width));
					buttonaux.setId(i + 2);
					linearLayouthorizontal.addView(buttonaux);
				}
				;
			} ;
		} ;

		return rootView;

	}

	public void setSelectedVerse(String selectedVerse) {
		getSettings().putString(BibleConstants.SELECTED_VERSE, selectedVerse);
	}

	public void setSelectedVerseNumber(int selectedVerseNumber) {
		getSettings().putInt(BibleConstants.SELECTED_VERSE_NUMBER, selectedVerseNumber);
	}

	public void setBookId(int index) {
		getSettings().putInt(BibleConstants.BOOK_ID, index);
	}

	/**
	 * Written during onCreateView; getChapterCount then returns this value as the loop bound.
	 */
	public void setChapterCount(int chapterCount) {
		getSettings().putInt(BibleConstants.CHAPTER_COUNT, chapterCount);
	}

	public void setSelectedBookName(String bookName) {
		getSettings().putString(BibleConstants.SELECTED_BOOK_NAME, bookName);
	}
	public void setVerseCount(int verseCount) {
		getSettings().putInt(BibleConstants.VERSE_COUNT, verseCount);
	}
}
// end class ChapterGridFragment
