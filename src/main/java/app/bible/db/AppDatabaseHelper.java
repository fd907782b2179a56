package app.bible.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bible.books.BookNames;
import app.share.PreferenceStore;

/**
 * The app's own SQLite file, kept as dataDir/mp3/auxiliar.mp3 beside the content files (the file
 * BackupManagerActivity backs up). It holds the books (Livro), the user's marks, favourites, notes
 * and read chapters (versiculo_compl) and the reading history (historico). The subclasses attach
 * the content files to it for each call.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "auxiliar.mp3";

    private final Context appContext;

    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The file name is resolved under the app's "mp3" folder, which is created when missing.
        super(context, context.getApplicationInfo().dataDir + "/mp3/" + name, factory, version);
        this.appContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Livro (id INTEGER PRIMARY KEY, titulo TEXT, sigla TEXT, testamento TEXT)");
        // Booleans are the texts 'true' and 'false'; numero is null on the rows that mark a whole
        // chapter as read.
        db.execSQL("CREATE TABLE versiculo_compl (id INTEGER PRIMARY KEY AUTOINCREMENT, id_livro INTEGER,"
                + " capitulo INTEGER, numero INTEGER, marcado TEXT, cor_marcacao INTEGER, favorito TEXT,"
                + " anotacao TEXT, lido TEXT DEFAULT 'false')");
        db.execSQL("CREATE TABLE historico (id INTEGER PRIMARY KEY AUTOINCREMENT, timelong INTEGER,"
                + " id_livro INTEGER, id_capitulo INTEGER, id_versiculo INTEGER DEFAULT 1)");

        // Titles and abbreviations are resource names ("book1_name", "book1_initials") that
        // LocaleStrings.translate turns into the reader's language. Books 1 to 39 are the Old
        // Testament.
        for (int id = 1; id <= 66; id++) {
            String key = "book" + BookNames.getBookKey(id);
            db.execSQL("INSERT INTO Livro (id, titulo, sigla, testamento) VALUES (?, ?, ?, ?)",
                    new Object[]{id, key + "_name", key + "_initials", id <= 39 ? "AT" : "NT"});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 2 is the first schema this helper creates, so there is nothing to migrate.
    }

    /**
     * The locale of the stored translation, "pt" until one is chosen.
     */
    public String getLocaleCode() {
        return new PreferenceStore(appContext).getString("TRANSLATION_LOCALE_CODE", "pt");
    }

    public String getLanguage() {
        return getLocaleCode();
    }
}
