/*
 * Lists the whole translation catalog, switches the current translation on tap and downloads its
 * file if it is missing. The current selection lives in the shared preferences under TRANSLATION_*
 * keys; before a switch, each value is copied to a BACKUP_* key. A tap on an entry that is not
 * downloaded saves the list position, backs up and overwrites the selection, then either starts
 * MainActivity or, when the file is absent and the device is online, starts a
 * TranslationInstallTask behind a progress dialog. A preference flag limits this to one download
 * at a time. The saved position restores the scroll when the view is created, and onDestroy
 * cancels any running task.
 */
package app.ui.translation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.MainActivity;

import app.bible.db.BibleDatabase;
import app.bible.db.RemoteContentLoader;
import app.bible.model.WordEntry;
import app.download.tasks.TranslationInstallTask;
import app.share.ActivityNavigator;
import app.share.ContextUtils;
import app.share.NetworkUtils;
import app.share.PreferenceStore;
import app.share.ToastUtils;
import app.ui.adapter.TranslationSelectAdapter;

import java.io.File;
import java.util.List;

public class TranslationSelectFragment extends Fragment {

	private BibleDatabase translationStore;

	private TranslationInstallTask downloadTask;

	private PreferenceStore preferences;

	ListView translationList;

	/**
	 * The row before the stored position goes to the top, keeping the current first child's
	 * offset; for example position 5 selects index 4, and a first child with top 40 and padding 8
	 * gives offset 32. Called from onCreateView before layout, the list has no child yet, so the
	 * offset is 0.
	 */
	private void scrollToSelected(int position) {
		final int index = position - 1;
		View v= translationList.getChildAt(0);
		int offset=(v==null)?0:v.getTop()-translationList.getPaddingTop();
		translationList.setSelectionFromTop(index,offset);
	}

	/**
	 * The database helper is created lazily on first use, since an activity is needed to build it.
	 */
	private BibleDatabase getTranslationStore() {
		if (translationStore == null) {
			translationStore = new BibleDatabase(getActivity());
		}
		return translationStore;
	}

	PreferenceStore getPreferences() {
		if (preferences == null) {
			preferences = new PreferenceStore(getActivity());
		}
		return preferences;
	}

	public String getDictionaryPath() {
		return getPreferences().getString("TRANSLATION_DB_DICTIONARY_PATH", null);
	}

	public String getVerseFilePath() {
		return getPreferences().getString("TRANSLATION_DB_VERSE_FILE_PATH", null);
	}

	/**
	 * Builds the name of the download file from the stored locale and initials; for example locale
	 * "PT" with initials "ARC" gives "pt_arc.jpg", and a null locale gives just "arc.jpg".
	 */
	public String getImageName() {
		final String localeCode = getLocaleCode();
		final StringBuilder sb = new StringBuilder();
		if (localeCode != null) {
			sb.append(localeCode.toLowerCase());
			sb.append("_");
		}
		sb.append(getInitials().toLowerCase());
		sb.append(".jpg");

		return sb.toString();
	}

	public String getLanguage() {
		return getPreferences().getString("TRANSLATION_LANGUAGE", null);
	}

	public String getLocaleCode() {
		return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
	}

	public boolean isMostRead() {
		return getPreferences().getBoolean("TRANSLATION_MOST_READED", false);
	}

	public String getInitials() {
		return getPreferences().getString("TRANSLATION_INITIALS", null);
	}

	public String getName() {
		return getPreferences().getString("TRANSLATION_NAME", null);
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

		final List<WordEntry> translations = new RemoteContentLoader().loadTranslations(getActivity());
		final TranslationSelectAdapter translationAdapter = new TranslationSelectAdapter(getActivity(),
				R.id.bookId, R.layout.select_reading_plan_row, translations);
		translationList.setAdapter(translationAdapter);
		translationList.setLongClickable(true);
		
		translationList.setOnItemLongClickListener(new TranslationLongClickListener(this, translations));
		translationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View v,
					final int position, final long id) {
				final WordEntry selectedTranslation = (WordEntry) v
						.getTag();

				// Entries already marked as downloaded are ignored by a tap.
				if (!selectedTranslation.isDownloaded()) {
					// The tapped position is saved so the list scrolls back near it on the next
					// creation.
					getPreferences().putInt("LAST_SELECTED_TRANSLATION_INDEX", position);

					final File translationFile = new File(selectedTranslation.getFileName());

					// The current selection is read in full before anything is overwritten, so it
					// can be copied to the BACKUP_* keys.
					String oldTranslation = getPreferences().getString("TRANSLATION_LANGUAGE", null);
					String oldLanguageCode = getPreferences().getString("TRANSLATION_LOCALE_CODE", null);
					boolean oldIsMostReaded = getPreferences().getBoolean("TRANSLATION_MOST_READED", false);
					boolean oldIsOnlyOt = getPreferences().getBoolean("TRANSLATION_ONLY_OT", false);
					boolean oldIsOnlyNt = getPreferences().getBoolean("TRANSLATION_ONLY_NT", false);
					String oldInitials = getPreferences().getString("TRANSLATION_INITIALS", null);
					String oldName = getPreferences().getString("TRANSLATION_NAME", null);
					String oldUrl = getPreferences().getString("TRANSLATION_URL", null);
					String oldVerseFilePath = getPreferences().getString("TRANSLATION_DB_VERSE_FILE_PATH", null);
					String oldDictionaryPath = getPreferences().getString("TRANSLATION_DB_DICTIONARY_PATH", null);

					getPreferences().putString("BACKUP_TRANSLATION_LANGUAGE",
						oldTranslation);
					getPreferences().putString("BACKUP_TRANSLATION_LOCALE_CODE",
						oldLanguageCode);
					getPreferences().putBoolean("BACKUP_TRANSLATION_MOST_READED",
						oldIsMostReaded);
					getPreferences().putBoolean("BACKUP_TRANSLATION_ONLY_OT",
							oldIsOnlyOt);
					getPreferences().putBoolean("BACKUP_TRANSLATION_ONLY_NT",
							oldIsOnlyNt);
					getPreferences().putString("BACKUP_TRANSLATION_INITIALS",
						oldInitials);
					getPreferences().putString("BACKUP_TRANSLATION_NAME",
						oldName);
					getPreferences().putString("BACKUP_TRANSLATION_URL",
						oldUrl);
					getPreferences().putString("BACKUP_TRANSLATION_DB_VERSE_ALIAS",
						"versiculo");
					getPreferences().putString("BACKUP_TRANSLATION_DB_DICTIONARY_ALIAS",
						"dicionario");
					getPreferences().putString("BACKUP_TRANSLATION_DB_VERSE_FILE_PATH",
						oldVerseFilePath);
					getPreferences().putString("BACKUP_TRANSLATION_DB_DICTIONARY_PATH",
						oldDictionaryPath);

					// From here the tapped entry becomes the stored selection, so the getters
					// below now return its values.
					getPreferences().putString("TRANSLATION_LANGUAGE",
						selectedTranslation.getDefinition());
					getPreferences().putString("TRANSLATION_LOCALE_CODE",
						selectedTranslation.getWord());
					getPreferences().putBoolean("TRANSLATION_MOST_READED",
						selectedTranslation.isLearned());
					getPreferences().putBoolean("TRANSLATION_ONLY_OT",
							selectedTranslation.isHidden());
					getPreferences().putBoolean("TRANSLATION_ONLY_NT",
							selectedTranslation.isReviewed());
					getPreferences().putString("TRANSLATION_INITIALS",
						selectedTranslation.getVariant());
					getPreferences().putString("TRANSLATION_NAME",
						selectedTranslation.getMeaning());
					getPreferences().putString("TRANSLATION_URL",
							selectedTranslation.getCategory());

					getPreferences().putString("TRANSLATION_DB_VERSE_ALIAS",
							"versiculo");
					getPreferences().putString("TRANSLATION_DB_DICTIONARY_ALIAS",
							"dicionario");
					getPreferences().putString(
							"TRANSLATION_DB_VERSE_FILE_PATH",
							selectedTranslation.getFileName());
					getPreferences().putString(
							"TRANSLATION_DB_DICTIONARY_PATH",
							selectedTranslation.getAudioPath());

					// A missing file means the translation must be downloaded before it can be
					// opened.
					if (!translationFile.exists()) {
						// Baixar a traducao
						if (NetworkUtils.isConnected(getActivity())) {
							// The flag lives in the preferences, not in a field, so it still
							// blocks a second download after the fragment is recreated.
							if (!isProcessingDownload()) {
								setProcessingDownload(true);
								final AlertDialog progressDialog = new dmax.dialog.SpotsDialog.Builder()
								.setContext(getActivity())
								.setMessage(getActivity().getString(R.string.downloading_translation_wait_please))
								.setCancelable(false)
								.build();
								progressDialog.show();
								// getVerseFilePath now returns the tapped entry's file path,
								// written just above.
								selectedTranslation.setBasePath(getVerseFilePath());
								String tmpUrl = getPreferences().getString("server_base_url",
											getString(R.string.base_url_server));
								// The server base comes from the server_base_url preference or, if
								// unset, the string resource, giving for example a base followed
								// by "/bible-translations/pt_arc.jpg".
								final String downloadUrl = tmpUrl  + "/bible-translations/" + getImageName();
								// Each of these keys is written again with the value just read
								// from it.
								getPreferences().putString("TRANSLATION_LOCALE_CODE",
										getLocaleCode());
								getPreferences().putString("TRANSLATION_INITIALS",
										getInitials());
								getPreferences().putString(
										"TRANSLATION_DB_VERSE_FILE_PATH",
										getVerseFilePath());
								getPreferences().putString(
										"TRANSLATION_DB_DICTIONARY_PATH",
										getDictionaryPath());
								getPreferences().putBoolean("TRANSLATION_ONLY_OT", isOnlyOt());
								getPreferences().putBoolean("TRANSLATION_ONLY_NT", isOnlyNt());
								// The task is kept in downloadTask so onDestroy can cancel it.
								m.b.a.c_2.b(downloadTask = new TranslationInstallTask(getActivity(), downloadUrl, progressDialog, ContextUtils.get(getActivity())), new String[]{""});
							} else {
								ToastUtils.show(getActivity(), getActivity().getString(R.string.processing_downloading_translation));
							}
						} else {
							ToastUtils.show(getActivity(), getActivity().getString(R.string.internet_connection_required));
						}
					} else {
						getPreferences().putString("TRANSLATION_LOCALE_CODE",
								getLocaleCode());
						getPreferences().putString("TRANSLATION_INITIALS",
								getInitials());
						getPreferences().putString(
								"TRANSLATION_DB_VERSE_FILE_PATH",
								getVerseFilePath());
						getPreferences().putString(
								"TRANSLATION_DB_DICTIONARY_PATH",
								getDictionaryPath());
						getPreferences().putBoolean("TRANSLATION_ONLY_OT", isOnlyOt());
						getPreferences().putBoolean("TRANSLATION_ONLY_NT", isOnlyNt());

						ActivityNavigator.open(getActivity(), MainActivity.class);
					}
				}
			}
		});

		// Defaults to position 0 when nothing was saved.
		scrollToSelected(getPreferences().getInt("LAST_SELECTED_TRANSLATION_INDEX", 0));
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any error while cancelling is ignored, and the reference is cleared so it is not
		// cancelled twice.
		try {
			if (downloadTask != null) {
				downloadTask.cancelTask(true);
				downloadTask = null;
			}
		} catch (Exception e) {
		}
	}

	public String getUrl() {
		return getPreferences().getString("TRANSLATION_URL", null);
	}

	public boolean isOnlyNt() {
		return getPreferences().getBoolean(
				"TRANSLATION_ONLY_NT", false);
	}

	public boolean isOnlyOt() {
		return getPreferences().getBoolean(
				"TRANSLATION_ONLY_OT", false);
	}

	/**
	 * Reports the preference-stored flag that allows only one download at a time.
	 */
	public boolean isProcessingDownload() {
		return getPreferences().getBoolean(
				"TRANSLATION_IS_PROCESSING_DOWNLOAD", false);
	}

	public void setLocaleCode(final String code) {
		getPreferences().putString("TRANSLATION_LOCALE_CODE", code);
	}

	public void setProcessingDownload(boolean processingDownload) {
		getPreferences().putBoolean("TRANSLATION_IS_PROCESSING_DOWNLOAD", processingDownload);
	}
}
