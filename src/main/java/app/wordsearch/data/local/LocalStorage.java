package app.wordsearch.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite database the word-search games are kept in: one row per game in "game" and one row
 * per hidden word in "game_word".
 */
public class LocalStorage extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "word_search.db";
    private static final int DATABASE_VERSION = 1;

    public LocalStorage(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The grid is stored as its rows joined by newlines.
        db.execSQL("CREATE TABLE game (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, "
                + "duration INTEGER, grid TEXT)");
        db.execSQL("CREATE TABLE game_word (game_id INTEGER, position INTEGER, string TEXT, "
                + "answered INTEGER, PRIMARY KEY (game_id, position))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
