/*
 * Lists only the translations whose database files exist on the device and lets the user switch to
 * one of them. It loads the full catalog, keeps entries whose file path exists and shows them
 * through a TranslationSelectAdapter. A long press opens the removal dialog of
 * InstalledLongClickListener, which shares the same list and adapter. A tap writes the chosen
 * entry's fields into the shared preferences under the TRANSLATION_* keys and starts MainActivity.
 */
package app.ui.translation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.MainActivity;

import app.bible.db.RemoteContentLoader;
import app.bible.model.WordEntry;
import app.share.ActivityNavigator;
import app.share.PreferenceStore;
import app.ui.adapter.TranslationSelectAdapter;
import app.ui.dialog.ThemeUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstalledTranslationFragment extends Fragment {


	private PreferenceStore preferences;

	private RemoteContentLoader translationCatalog;

	ListView translationList;

	/**
	 * The preference store is created lazily on first use, since an activity is needed to build
	 * it.
	 */
	PreferenceStore getPreferences() {
		if (preferences == null) {
			preferences = new PreferenceStore(getActivity());
		}
		return preferences;
	}

	private RemoteContentLoader getTranslationCatalog() {
		if (translationCatalog == null) {
			translationCatalog = new RemoteContentLoader();
		}
		return translationCatalog;
	}

	/**
	 * Falls back to "pt" when no locale code has been saved.
	 */
	public String getLocaleCode() {
		return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
	}

	public String getInitials() {
		return getPreferences().getString("TRANSLATION_INITIALS", null);
	}

	public void setLocaleCode(final String code) {
		getPreferences().putString("TRANSLATION_LOCALE_CODE", code);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		super.onResume();

		final View v = inflater.inflate(R.layout.select_translation_listview,
				container, false);

		translationList = (ListView) v.findViewById(R.id.listView);
		translationList.setDivider(null);

		final List<WordEntry> allTranslations = getTranslationCatalog().loadTranslations(getActivity());
		// A copy-on-write list is used because the removal listener later shrinks it through the
		// adapter.
		final List<WordEntry> installed = new CopyOnWriteArrayList<>();
		// An entry counts as installed only if it has a file path and that file is present;
		// entries with a null path are skipped.
		for (WordEntry translation : allTranslations) {
			String filePath = translation.getFileName();
			if (filePath != null && new File(filePath).exists()) {
				installed.add(translation);
			}
		}

		final TranslationSelectAdapter translationAdapter = new TranslationSelectAdapter(getActivity(),
				R.id.bookId, R.layout.select_reading_plan_row, installed);
		ThemeUtils.apply(ThemeUtils.getTheme(getPreferences()), translationList);
		translationList.setAdapter(translationAdapter);
		translationList.setLongClickable(true);
		translationList.setOnItemLongClickListener(new InstalledLongClickListener(
				this, installed, translationAdapter));
		translationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View v,
					final int position, final long id) {

				final WordEntry selectedTranslation = (WordEntry) v
						.getTag();

				// The entry's word is stored as the locale code before anything else is written.
				setLocaleCode(selectedTranslation.getWord());
				try {
					// Any failure while finishing the current activity is ignored, so the
					// navigation below still runs.
					getActivity().finish();
				} catch (Exception e) {
				}
				// The preferences are written after MainActivity has been asked to open, within
				// this same click handler.
				ActivityNavigator.open(getActivity(), MainActivity.class);

				getPreferences().putString("TRANSLATION_LANGUAGE", selectedTranslation
						.getDefinition());
				getPreferences().putBoolean("TRANSLATION_MOST_READED", selectedTranslation
						.isLearned());
				getPreferences().putString("TRANSLATION_NAME", selectedTranslation
						.getMeaning());
				getPreferences().putString("TRANSLATION_URL", selectedTranslation
						.getCategory());

				// The verse and dictionary table aliases are fixed strings, not taken from the
				// entry.
				getPreferences().putString("TRANSLATION_DB_VERSE_ALIAS",
						"versiculo");
				getPreferences().putString("TRANSLATION_DB_DICTIONARY_ALIAS",
						"dicionario");
				// This stores again the locale code written by setLocaleCode at the start of the
				// handler.
				getPreferences().putString(
						"TRANSLATION_LOCALE_CODE", getLocaleCode());
				getPreferences().putString(
						"TRANSLATION_INITIALS", selectedTranslation
								.getVariant());
				getPreferences().putString(
						"TRANSLATION_DB_VERSE_FILE_PATH",
						selectedTranslation.getFileName());
				getPreferences().putString(
						"TRANSLATION_DB_DICTIONARY_PATH",
						selectedTranslation.getAudioPath());

				// The two testament-only flags come from the entry's hidden and reviewed fields.
				getPreferences().putBoolean("TRANSLATION_ONLY_OT",
						selectedTranslation.isHidden());
				getPreferences().putBoolean("TRANSLATION_ONLY_NT",
						selectedTranslation.isReviewed());

			}
		});

		return v;
	}
}
