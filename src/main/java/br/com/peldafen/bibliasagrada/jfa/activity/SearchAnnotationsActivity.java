package br.com.peldafen.bibliasagrada.jfa.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;
import app.share.ColorUtils;
import app.ui.actions.AnnotationLongClickListener;
import app.ui.actions.VerseOpenClickListener;
import app.ui.adapter.VerseAdapter;
import app.ui.dialog.ThemeUtils;

import java.util.List;

/**
 * Lists every annotated verse. A tap opens the verse in the reader, a long press removes the
 * annotation, and the row's button opens the annotation editor.
 */
public class SearchAnnotationsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_annotations);
		((TextView) findViewById(R.id.gameTitle)).setText(getString(R.string.annotations));
	}

	/**
	 * The list is loaded again on every resume, so notes edited in the reader show up here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		((LinearLayout) findViewById(R.id.searchTitleContainer)).setBackgroundColor(getThemeColor());

		// Scope 0 takes every book; the book id is then not read.
		List<Verse> verses = getAppHelper().loadNotedVerses(0, 0);
		String boldFont = " <b><font color=\"" + String.format("#%06X", (0xFFFFFF & ColorUtils.lighten(getThemeColor(), 0.8f))) + "\">";
		for (Verse verse : verses) {
			// " Book chapter:verse - text": the leading space leaves VerseAdapter's own coloured
			// prefix empty.
			verse.setTranslation(boldFont + verse.getBookName() + " " + verse.getVerse() + ":" + verse.getVerseNumber()
					+ "</font></b> - " + verse.getTranslation());
		}

		ListView list = (ListView) findViewById(R.id.bibleVerseListContent);
		list.setAdapter(new VerseAdapter(this, R.layout.verse_item, R.id.historicDescription, verses));
		list.setOnItemClickListener(new VerseOpenClickListener(this));
		list.setOnItemLongClickListener(new AnnotationLongClickListener(this, list));

		ThemeUtils.applyTheme(ThemeUtils.resolveTheme(getPreferences()), list);
	}
}
