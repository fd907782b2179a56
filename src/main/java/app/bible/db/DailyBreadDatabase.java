/*
 * Reads one row from a separate SQLite file by attaching it to the app's own database. getEntry
 * drives the flow: attachAudioDatabase builds the file path, attachDatabase runs ATTACH when the
 * file exists, then the query runs and the cursor and database are closed in finally. A
 * corrupt-database error shows a localized dialog, and every failure ends in an empty or null
 * entry rather than a thrown exception.
 */
package app.bible.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.DailyBreadActivity;

import app.bible.model.BibleVersion;
import app.share.ActivityNavigator;
import app.share.LocaleStrings;
import app.ui.dialog.DialogHelper;

import java.io.File;

public class DailyBreadDatabase extends AppDatabaseHelper {

	private Context context = null;
	private String dataDir;

	public DailyBreadDatabase(Context context, String name, String dataDir) {
		super(context, AppDatabaseHelper.DATABASE_NAME, null, 2);
		this.dataDir = dataDir;
		this.context = context;
	}

	private void attachDatabase(SQLiteDatabase db, String dbAlias, String dbFile) {
		if (dbFile != null) {
			try {
				File f = new File(dbFile);
				boolean dirExists = f.exists();
				boolean isFile = f.isFile();
				// ATTACH runs only for an existing regular file and a non-empty alias; otherwise
				// nothing is attached, and the later query on pao_diario.pao_diario fails with an
				// SQLiteException, which getEntry catches.
				if (dirExists == true && isFile == true && dbAlias != null && dbAlias.equals("") == false) {
					StringBuilder attach = new StringBuilder();
					attach.append("attach database '?path' as ?dbAlias");
					String commandText = attach.toString();
					commandText = commandText.replace("?path", dbFile);
					commandText = commandText.replace("?dbAlias", dbAlias);
					db.execSQL(commandText);
				}
			} catch (SQLiteDatabaseCorruptException e) {
				String title = LocaleStrings.getString(context, R.string.attention, this.getLanguage());
				String description = LocaleStrings.getString(context, R.string.exception_database_error, this.getLanguage());
				try {
					DialogHelper.showConfirmDialog(context, title, description);
				} catch (Exception dialogEx) {
					if (db != null) { 
						try {
							db.close();
						} catch (Exception closeEx) {}
					} 
				}
				if (db != null) { 
					try {
						db.close();
					} catch (Exception closeEx) {}
				}
			} catch (SQLiteException ex) {
				// Any attach failure closes db, so getEntry's next rawQuery on it throws
				// IllegalStateException, which getEntry handles by starting DailyBreadActivity.
				if (db != null) {
					try {
						db.close();
					} catch (Exception closeEx) {}
				}
			} catch (Exception ex) {
				if (db != null) {
					try {
						db.close();
					} catch (Exception closeEx) {}
				}				
			}
		}
	}

	/**
	 * Attaches the file from the app's "mp3" data folder under the alias "pao_diario".
	 */
	private void attachAudioDatabase(SQLiteDatabase db, String fileName) {
		// For example, a data folder "/data/data/pkg" and fileName "pd.db" give
		// "/data/data/pkg/mp3/pd.db".
		String extDBDir = context.getApplicationInfo().dataDir + "/mp3";
		extDBDir += "/";
		extDBDir += fileName;
		attachDatabase(db, "pao_diario", extDBDir);
	}

	/**
	 * @return the entry with the given id, null when no row matches, or an empty entry after a database error
	 */
	public BibleVersion getEntry(int id) {
		BibleVersion entry = null;
		Cursor rs = null;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			attachAudioDatabase(db, dataDir);
			String sql = "select pao_diario.id, pao_diario.fav, pao_diario.palavra, pao_diario.descricao from pao_diario.pao_diario pao_diario where pao_diario.id = ?id;";
			// The id is written into the SQL text, so id 7 gives "where pao_diario.id = 7;".
			sql = sql.replace("?id", Integer.toString(id));
			rs = db.rawQuery(sql, null);
			// If several rows match, the last one wins; with no rows, entry stays null and null is
			// returned.
			while (rs.moveToNext()) {
				entry = new BibleVersion();
				// Fields are reused: abbreviation holds the id, installed the favourite flag,
				// language the palavra column and fileName the descricao column.
				entry.setAbbreviation(Integer.toString(rs.getInt(rs.getColumnIndex("id"))));
				String fav = rs.getString(rs.getColumnIndex("fav"));
				boolean isFav = false;
				// Only the exact text "true" marks a favourite; null or any other value gives
				// false.
				if (fav != null)
					isFav = fav.equals("true");
				entry.setInstalled(isFav);
				entry.setLanguage(rs.getString(rs.getColumnIndex("palavra")));
				entry.setFileName(rs.getString(rs.getColumnIndex("descricao")));
			}
			return entry;
		} catch (SQLiteDatabaseCorruptException e) {
			String title = LocaleStrings.getString(context, R.string.attention, this.getLanguage());
			String description = LocaleStrings.getString(context, R.string.exception_database_error, this.getLanguage());
			try {
				DialogHelper.showConfirmDialog(context, title, description);
			} catch (Exception dialogEx) {}
		} catch (SQLiteException ex) {
			
		} catch (IllegalStateException ex) {
			// After the restart, control falls through to the empty entry below.
			ActivityNavigator.startActivity(context, DailyBreadActivity.class);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception rsEx) {}
			}
			if (db != null) {
				try {
					db.close();
				} catch (Exception dbEx) {}
			}
		}
		// Reached only after one of the exceptions above was caught.
		return new BibleVersion();
	}
}
