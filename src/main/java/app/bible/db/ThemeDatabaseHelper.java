/*
 * Reads themes and their verse references from SQLite files stored under the app's data directory,
 * and fills those references with formatted verse text. Each public query opens the helper's
 * writable database, attaches the theme file as "temas" and the verse file as "versiculo", runs
 * its SQL, and closes the cursor and database in finally. Because every call closes the database,
 * the next call opens it again and must attach both files again. The usual order is getThemes,
 * then getThemeVerses for a chosen id, then loadVerseTexts on the returned references.
 */
package app.bible.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import br.com.peldafen.bibliasagrada.jfa.R;

import androidx.core.content.ContextCompat;

import app.bible.model.BibleReference;
import app.bible.model.ProgressItem;
import app.bible.util.ThemeComparator;
import app.share.ContextUtils;
import app.share.LocaleStrings;
import app.share.ColorUtils;
import app.share.PreferenceStore;
import app.ui.dialog.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ThemeDatabaseHelper extends AppDatabaseHelper {

	private Activity activity;
	/**
	 * A file name, not a folder: it is resolved against dataDir + "/mp3/" and attached under the
	 * alias "temas".
	 */
	private String audioFolder;
	/**
	 * Created on first use by getPreferences; read it through that method rather than directly.
	 */
	private PreferenceStore preferences;

	public ThemeDatabaseHelper(Activity activity, String audioFolder) {
		// Passes version 2 and a null cursor factory to AppDatabaseHelper.
		super(activity, DATABASE_NAME, null, 2);
		this.audioFolder = audioFolder;
		this.activity = activity;
	}

	@Override
	 public String getLocaleCode() {
  		// Falls back to "pt" when no locale is stored; used for error dialog strings and for
  		// translating book titles.
  		return getPreferences().getString("TRANSLATION_LOCALE_CODE", "pt");
	}

	/**
	 * Does nothing when the path is null, the file is missing or not a regular file, or the alias
	 * is null or empty. On any SQLite or other failure it closes db, so a caller that goes on to
	 * query it gets an IllegalStateException, which every public method here catches.
	 */
	private void attachDatabase(SQLiteDatabase db, String contentName, String audioPath) {
		File file;
		if (audioPath == null)
			return;

		try {
			file = new File(audioPath);
			if (file.exists() && file.isFile() && contentName != null && !"".equals(contentName)) {
				// ?path and ?dbAlias are plain text tokens swapped in with String.replace, not
				// SQLite bind parameters; the path ends up inside the single quotes.
				String query = ("attach database '?path' as ?dbAlias");
					 query = query.replace("?path",  audioPath);
					 query = query.replace("?dbAlias", contentName);
				db.execSQL(query);
			}
		} catch (SQLiteDatabaseCorruptException ex) {
			String errorTitle = LocaleStrings.getLocalizedString(activity, R.string.attention , getLocaleCode());
			String errorMessage = LocaleStrings.getLocalizedString(activity,
					R.string.exception_database_error , getLocaleCode());

			try {
				DialogHelper.showSimpleDialog(activity, errorTitle, errorMessage);
			} catch (Exception e) {
				if(db != null)
					try{ db.close(); } catch(Exception e1) { }
			}

			if(db != null)
				try{ db.close(); } catch(Exception e) { }

		} catch (SQLiteException ex) {
			try {
				if(db != null) db.close();
			}catch(Exception e) { }

		} catch (Exception e) {
			if(db != null)
				try{	db.close(); } catch(Exception e1) { }
		}
	}

	private String getDefaultAudioPath(Context ctx) {
		String path = null;
		if(ctx != null)
			try {
				// Used only when no verse file path has been stored in preferences.
				path = ctx.getApplicationInfo().dataDir + "/mp3//en_kjv.mp3";
			} catch (Exception e) {
				path = null;
			}
		return path;
	}

	private PreferenceStore getPreferences() {
		if(preferences == null)
			preferences = new PreferenceStore(activity);
		return preferences;
	}

	/**
	 * Attaches the theme file first and the verse file second; both must be attached before the
	 * SQL that names their aliases runs.
	 */
	private void attachAudioDatabases(SQLiteDatabase db, String audioSQLiteFn) {
		String verseSQLiteFn;

		try {
			//theme database file
			verseSQLiteFn =  activity.getApplicationInfo().dataDir + "/mp3/" + audioSQLiteFn;
			attachDatabase(db, "temas", verseSQLiteFn);

			//verse database file
			verseSQLiteFn = getPreferences().getString("TRANSLATION_DB_VERSE_FILE_PATH", getDefaultAudioPath(activity));
			if(verseSQLiteFn != null)
				attachDatabase(db, "versiculo", verseSQLiteFn);

		} catch(Exception e) {
			if(db != null)
				try { db.close(); } catch(Exception e1) { }
		}

	}

	public List<ProgressItem> getThemes() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<ProgressItem> progressItems;
		int themeId;
		String themeValue, rawSql;

		rawSql  = "select id, descricao from temas.tema where id <> 41;";

		try {
			progressItems = new ArrayList<>();

			// Each call opens the database and reattaches both files, because the finally block
			// closes it.
			db = getWritableDatabase();
			attachAudioDatabases(db, audioFolder);

			cursor = db.rawQuery(rawSql, null);
			while (cursor.moveToNext()) {
				themeId = cursor.getInt(cursor.getColumnIndex("id"));
				themeValue = cursor.getString(cursor.getColumnIndex("descricao"));
				// Descriptions are translated with the device language code from ContextUtils, not
				// the stored locale code.
				themeValue = LocaleStrings.translate(activity, themeValue, ContextUtils.getLanguageCode(activity));

				progressItems.add(new ProgressItem(themeId, themeValue));
			}

			// The returned order comes from ThemeComparator over the translated items, not from
			// the SQL.
			Collections.sort(progressItems, new ThemeComparator());
			return progressItems;

		} catch (SQLiteDatabaseCorruptException ex) {
			String errorTitle = LocaleStrings.getLocalizedString(activity, R.string.attention  , getLocaleCode());
			String errorMessage = LocaleStrings.getLocalizedString(activity,
					R.string.exception_database_error  , getLocaleCode());

			try {
				DialogHelper.showSimpleDialog(activity, errorTitle, errorMessage);
			} catch(Exception e) { }

			return new ArrayList<>();

		} catch (IllegalStateException e) {
			return new ArrayList<>();

		} catch (SQLiteException ex) {
			return new ArrayList<>();

		} finally {
			try {
				if (cursor != null) cursor.close();
			} catch (Exception e) { }

			try {
				if (db != null) db.close();
			} catch (Exception e) { }
		}

	}

	public String getVerseTableName() {
		// Names the table in the database attached under the "versiculo" alias.
		return "versiculo" + "."
				+ "versiculo";
	}

	public List<BibleReference> getThemeVerses(
			int id_tema) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<BibleReference> bibleReferences;
		BibleReference bibleReference;
		int id, id_livro, capitulo, id_tema2;
		String numero, rawSql;

		rawSql  = "select vt.id, vt.id_tema, vt.id_livro, vt.capitulo, vt.numero "
				+ "from " + "temas" + ".versiculo_tema vt "
				+ "where vt.id_tema = ?1;";

		try {
			bibleReferences = new ArrayList<>();

			db = getWritableDatabase();
			attachAudioDatabases(db, audioFolder);

			// The id is written into the SQL as decimal text; for example, 7 gives "where
			// vt.id_tema = 7".
			rawSql = rawSql.replace("?1", Integer.toString(id_tema));
			cursor = db.rawQuery(rawSql, null);

			while (cursor.moveToNext()) {
				id = cursor.getInt(cursor.getColumnIndex("id"));
				id_tema2 = cursor.getInt(cursor.getColumnIndex("id_tema"));
				id_livro = cursor.getInt(cursor.getColumnIndex("id_livro"));
				capitulo = cursor.getInt(cursor.getColumnIndex("capitulo"));
				numero = cursor.getString(cursor.getColumnIndex("numero"));

				// The translation starts as null; loadVerseTexts fills it in later.
				bibleReference = new BibleReference(
						id,
						id_tema2,
						id_livro,
						capitulo,
						numero, null);

				bibleReferences.add(bibleReference);
			}

			return bibleReferences;

		} catch (SQLiteDatabaseCorruptException ex) {
			String errorTitle = LocaleStrings.getLocalizedString(activity, R.string.attention  , getLocaleCode());
			String errorMessage = LocaleStrings.getLocalizedString(activity,
					R.string.exception_database_error  , getLocaleCode());

			try {
				DialogHelper.showSimpleDialog(activity, errorTitle, errorMessage);
			} catch(Exception e) { }

			return new ArrayList<>();

		} catch (IllegalStateException e) {
			return new ArrayList<>();

		} catch (SQLiteException ex) {
			return new ArrayList<>();

		} finally {
			try {
				if (cursor != null) cursor.close();
			} catch (Exception e) { }

			try {
				if (db != null) db.close();
			} catch (Exception e) { }
		}

	}

	/**
	 * Chooses a query for each non-null reference from its verses string, fills in the reference's
	 * translation and title, and returns only the references whose text is non-empty. These are
	 * the same objects that were passed in, changed in place. A null list returns an empty list.
	 */
	public List<BibleReference> loadVerseTexts(List<BibleReference> references) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String texto, title, query, hexColor, resolved;
		StringBuilder result;
		List<BibleReference> bibleReferences;
		String rawSql;
		int color, colorDarker, numbersOfVerses, numero;

		rawSql = "select l.titulo, v.numero, v.texto"
				+ " from ?table v, " + "livro"
				+ " l where v.id_livro=?id_livro and v.capitulo = ?capitulo and l.id = v.id_livro" +
				" and v.numero = ?1;";

		bibleReferences = new ArrayList<>();
		if (references == null)
			return bibleReferences;

		query = null;
		try {
			db = getWritableDatabase();
			attachAudioDatabases(db, audioFolder);

			color = ContextCompat.getColor(activity, R.color.theme);
			colorDarker = ColorUtils.darken(color, 0.8F);
			// The darkened theme color is masked to 24 bits and formatted as "#RRGGBB"; for
			// example, 0xFF336699 gives "#336699".
			hexColor = String.format("#%06X", (0xFFFFFF & colorDarker));

			for (BibleReference reference : references) {
				if (reference == null)
					continue;

				// A non-empty verses value with no hyphen is a single verse, and its trimmed value
				// goes into ?1.
				if (reference.getVerses() != null && !reference.getVerses().isEmpty() && !reference.getVerses().contains("-")) {

					query = rawSql.replace("?table", getVerseTableName());
					query = query.replace("?id_livro", Integer.toString(reference.getBookId()));
					query = query.replace("?capitulo", Integer.toString(reference.getChapter()));
					query = query.replace("?1", reference.getVerses().trim());
				} else if ( reference.getVerses() != null && reference.getVerses().contains("-")) {

					// A range such as "3-5" becomes "3 and 5", giving "v.numero between 3 and 5
					// and v.id_livro=...".
					resolved = reference.getVerses().replace("-", " and ");
					query = "select l.titulo, v.numero, v.texto"
					+ " from ?table v, " + "livro"
					+ " l where v.numero between ?between and "
					+ "v.id_livro=?id_livro and l.id = v.id_livro and v.capitulo = ?capitulo;";

						query = query.replace("?table", getVerseTableName());
						query = query.replace("?between", resolved);
						query = query.replace("?id_livro", Integer.toString(reference.getBookId()));
						query = query.replace("?capitulo", Integer.toString(reference.getChapter()));
				}
				else if ( reference.getVerses() == null || "".equals(reference.getVerses()) ) {

					query = "select l.titulo, v.numero, v.texto"
							+ " from ?table v, " + "livro"
							+ " l where v.id_livro=?id_livro and l.id = v.id_livro and v.capitulo = ?capitulo;";

					query = query.replace("?table", getVerseTableName());
					query = query.replace("?id_livro", Integer.toString(reference.getBookId()));
					query = query.replace("?capitulo", Integer.toString(reference.getChapter()));
				}

				// Closes the previous reference's cursor before reusing the variable; the last
				// cursor is closed in finally.
				if (cursor != null) cursor.close();
				cursor = db.rawQuery(query, null);

				result = new StringBuilder();
				// The row count decides the formatting. With more than one row, each verse gets a
				// bold, colored number prefix and a trailing <p/>; a single row is plain text.
				// Rows with blank text still count, even though they are skipped below.
				numbersOfVerses = cursor.getCount();
				title = null;
				while (cursor.moveToNext()) {
					numero = cursor.getInt(cursor.getColumnIndex("numero"));
					texto = cursor.getString(cursor.getColumnIndex("texto"));
					// The title comes from the last row read and stays null when the query returns
					// no rows.
					title = cursor.getString(cursor.getColumnIndex("titulo"));
					title = LocaleStrings.translate(activity, title, getLocaleCode() );

					if (texto == null || texto.trim().equals(""))
						continue;

					if (numbersOfVerses > 1) {
						result.append("<b><font color=\"");
						result.append(hexColor);
						result.append("\">");
						result.append(numero);
						result.append(". </font></b>");
					}

					result.append(texto);
					if (numbersOfVerses > 1)
						result.append("<p/>");
				}

				reference.setTranslation(result.toString());
				reference.setTitle(title);
				// References with no text are dropped from the result but have still been changed.
				if(reference.getTranslation() != null && !reference.getTranslation().equals(""))
					bibleReferences.add(reference);
			}

			return bibleReferences;

		} catch (SQLiteDatabaseCorruptException ex) {
			String errorTitle = LocaleStrings.getLocalizedString(activity, R.string.attention  , getLocaleCode());
			String errorMessage = LocaleStrings.getLocalizedString(activity,
					R.string.exception_database_error  , getLocaleCode());

			try {
				DialogHelper.showSimpleDialog(activity, errorTitle, errorMessage);
			} catch(Exception e) { }

			// After a failure, the references completed before the error are still returned.
			return bibleReferences;

		} catch (IllegalStateException e) {
			return bibleReferences;

		} catch (SQLiteException ex) {
			return bibleReferences;

		} finally {
			try {
				if (cursor != null) cursor.close();
			} catch (Exception e) { }

			try {
				if (db != null) db.close();
			} catch (Exception e) { }
		}
	}
}
