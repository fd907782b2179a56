/*
 * Binds a list of verses to rows of the verse_item layout. getView reuses a recycled row when one
 * is given, fills its number fields and an HTML heading from the verse, and wires an annotation
 * button that is shown only for verses with non-blank text. Preferences are opened lazily on first
 * use, and the heading's font size comes from a settable field.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.ui.actions.NoteActionListener;

import java.util.List;

/**
 * 
 * 
 *         Adapter for the Historic Verses. Gets a HistoricVerse and adapts it
 *         for the view
 * 
 */
public class HistoricVerseAdapter extends ArrayAdapter<Verse> {

	private Activity activity;
	private PreferenceStore preferences;
	private float textSize = 20;

	public HistoricVerseAdapter(Activity activity, int resource,
			int textViewResourceId, List<Verse> objects) {
		super(activity, resource, textViewResourceId, objects);

		this.activity = activity;
	}

	/**
	 * Opened on the first call and reused for later lookups.
	 */
	private PreferenceStore getPreferences() {
		if (preferences == null) {
			preferences = new PreferenceStore(activity);
		}
		return preferences;
	}

	/**
	 * Returns the stored translation locale code, or "pt" when none is stored.
	 */
	public String getLocaleCode() {
		return getPreferences().getString(
				"TRANSLATION_LOCALE_CODE", "pt");
	}

	/**
	 * @return the textSize
	 */
	public float getTextSize() {
		return textSize;
	}

	/**
	 * @param textSize
	 *            the textSize to set
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final LayoutInflater inflater = (LayoutInflater) super.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A recycled row is reused as it is. Every view below is set again, so no value from the
		// row's previous verse remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.verse_item, null);
		}

		Verse historicVerse = getItem(position);

		((TextView) convertView.findViewById(R.id.verseId))
				.setText(Integer.toString(historicVerse.getBookId()));

		((TextView) convertView.findViewById(R.id.bookId))
				.setText(Integer.toString(historicVerse.getChapter()));
		((TextView) convertView.findViewById(R.id.chapterId))
				.setText(Integer.toString(historicVerse.getVerse()));

		final TextView annotation = (TextView) convertView
				.findViewById(R.id.annotation);
		annotation.setText(historicVerse.getText());

		TextView descricao = (TextView) convertView
				.findViewById(R.id.historicDescription);
		descricao.setText(historicVerse.getTranslation());
		// The heading is HTML: a bold, coloured prefix of the book name and two numbers, followed
		// by the translation. For book "John" with 3 and 16, "John 3:16 " appears in bold before
		// the text, and legacy mode keeps the font color tag working.
		descricao.setText(HtmlCompat.fromHtml(
				"<b><font color=\"" + ColorUtils.getColor(activity,R.color.verse_number_color)
						+ "\">" + historicVerse.getBookName() + " "
						+ historicVerse.getVerse() + ":"
						+ historicVerse.getVerseNumber() + " </font></b>"
						+ historicVerse.getTranslation(), HtmlCompat.FROM_HTML_MODE_LEGACY));
		// Applies the adapter-wide size, 20 by default, to this description view only.
		descricao.setTextSize(getTextSize());

		final Button button = (Button) convertView
				.findViewById(R.id.btnSeeAnnotation);
		button.setText(activity.getString(R.string.see_annotations));
		// A new listener on each bind ties the button to this row's verse and annotation view. A
		// recycled row therefore never acts on an earlier verse.
		button.setOnClickListener(new NoteActionListener(activity, button,
				historicVerse, annotation));

		// Null, empty or whitespace-only text hides the button.
		if (historicVerse.getText() != null
				&& historicVerse.getText().trim().length() > 0) {
			button.setVisibility(View.VISIBLE);
			annotation.setText(historicVerse.getText());
		} else {
			button.setVisibility(View.GONE);
		}
		return convertView;
	}
}
