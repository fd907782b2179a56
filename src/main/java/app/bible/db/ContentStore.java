package app.bible.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bible.model.BibleVersion;
import app.share.ContextUtils;
import app.share.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A study, hymnal or dictionary, or the daily bread (pao_diario). The file dataDir/mp3/<table>.mp3
 * (for the daily bread, the user's language's file) holds the table <table>(id, palavra, descricao,
 * fav[, imagem]) and is attached under the table's own name for each call, the way
 * DailyBreadDatabase attaches the daily bread. Entries come back as BibleVersion, filled like
 * DailyBreadDatabase fills it: abbreviation = id, language = title (palavra), fileName = HTML body
 * (descricao), installed = favourite (fav 'true'), name = picture URL (imagem).
 */
public class ContentStore extends AppDatabaseHelper {

    private final Context context;
    private final String tableName;

    public ContentStore(Context context, String tableName) {
        super(context, DATABASE_NAME, null, 2);
        this.context = context;
        this.tableName = tableName;
    }

    /**
     * Attaches the content file to the open app database. Without the file, queries on it throw
     * SQLiteException, and each caller returns its empty result.
     */
    private void attach(SQLiteDatabase db) {
        File file = new File(context.getApplicationInfo().dataDir + "/mp3/" + fileName() + ".mp3");
        if (file.isFile()) {
            db.execSQL("attach database ? as " + tableName, new Object[]{file.getPath()});
        }
    }

    /**
     * The daily bread's table is pao_diario in each language's file, and the file is the one the
     * dashboard checks for the user's language: pao_diario (pt), pao_diario_es, or pao_diario_en
     * for any other language.
     */
    private String fileName() {
        if (!"pao_diario".equals(tableName)) {
            return tableName;
        }
        String language = new PreferenceStore(context).getString("userlanguage", ContextUtils.getLanguage(context));
        return "pt".equals(language) ? tableName : "es".equals(language) ? "pao_diario_es" : "pao_diario_en";
    }

    private String table() {
        return tableName + "." + tableName;
    }

    private List<BibleVersion> loadEntries(String condition, String... args) {
        List<BibleVersion> entries = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getWritableDatabase();
            attach(db);
            c = db.rawQuery("select * from " + table() + " where " + condition + " order by id", args);
            // the daily bread table has no picture column
            int picture = c.getColumnIndex("imagem");
            while (c.moveToNext()) {
                BibleVersion entry = new BibleVersion(Integer.toString(c.getInt(c.getColumnIndex("id"))),
                        "true".equals(c.getString(c.getColumnIndex("fav"))),
                        c.getString(c.getColumnIndex("palavra")), c.getString(c.getColumnIndex("descricao")));
                entry.setName(picture < 0 ? null : c.getString(picture));
                entries.add(entry);
            }
        } catch (RuntimeException ex) {
            // a missing or unreadable file lists nothing
        } finally {
            if (c != null) c.close();
            if (db != null) db.close();
        }
        return entries;
    }

    private int loadInt(String query) {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getWritableDatabase();
            attach(db);
            c = db.rawQuery(query, null);
            return c.moveToNext() ? c.getInt(0) : 0;
        } catch (RuntimeException ex) {
            return 0;
        } finally {
            if (c != null) c.close();
            if (db != null) db.close();
        }
    }

    private void execute(String sql, Object... args) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            attach(db);
            db.execSQL(sql, args);
        } catch (RuntimeException ex) {
            // nothing to change without the file
        } finally {
            if (db != null) db.close();
        }
    }

    /**
     * @return the entry, or an empty entry when there is none, since the detail screen reads it
     *         at once
     */
    public BibleVersion getEntry(int id) {
        List<BibleVersion> entries = loadEntries("id = ?", Integer.toString(id));
        return entries.isEmpty() ? new BibleVersion() : entries.get(0);
    }

    /**
     * All entries in id order, for the entry list of the study, hymnal or daily bread.
     */
    public List<BibleVersion> getEntries() {
        return loadEntries("1 = 1");
    }

    public int getFirstId() {
        return loadInt("select min(id) from " + table());
    }

    public int getLastId() {
        return loadInt("select max(id) from " + table());
    }

    public void setFavorite(int id, boolean favorite) {
        execute("update " + table() + " set fav = ? where id = ?", Boolean.toString(favorite), id);
    }

    public List<BibleVersion> getFavorites() {
        return loadEntries("fav = 'true'");
    }

    /**
     * The favourite ids as one text, e.g. "3,17,40", kept by the dashboard before the file is
     * replaced by a new download and given back to applyValue afterwards.
     */
    public String getFavoriteIds() {
        StringBuilder ids = new StringBuilder();
        for (BibleVersion entry : getFavorites()) {
            ids.append(ids.length() > 0 ? "," : "").append(entry.getAbbreviation());
        }
        return ids.toString();
    }

    /**
     * Marks as favourites the ids of a text made by getFavoriteIds.
     */
    public void applyValue(String favoriteIds) {
        for (String id : favoriteIds.split(",")) {
            if (!id.trim().isEmpty()) {
                setFavorite(Integer.parseInt(id.trim()), true);
            }
        }
    }

    public void saveFavorites(String key, String favoriteIds) {
        new PreferenceStore(context).putString(key, favoriteIds);
    }

    public String getValue(String key) {
        return new PreferenceStore(context).getString(key, null);
    }

    public boolean hasColumn(String column) {
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getWritableDatabase();
            attach(db);
            c = db.rawQuery("pragma " + tableName + ".table_info(" + tableName + ")", null);
            while (c.moveToNext()) {
                if (column.equalsIgnoreCase(c.getString(c.getColumnIndex("name")))) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException ex) {
            return false;
        } finally {
            if (c != null) c.close();
            if (db != null) db.close();
        }
    }

    public void addFavoriteColumn() {
        execute("alter table " + table() + " add column favorite_id INTEGER");
    }
}
