/*
 * Inspects and alters the SQLite schema of a given database. tableExists queries sqlite_master,
 * and hasColumn reads the column names of an empty query. addColumn and createCatholicBookTable
 * change the schema, so callers use the two checks first to avoid repeating a change.
 */
package app.ui.dialog;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema checks and upgrades of the app's databases.
 */
public final class SchemaUtils {

    private SchemaUtils() {
    }

    public static boolean tableExists(SQLiteDatabase db, String table) {
        // The table name is bound as a parameter, so it needs no quoting.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // True exactly when sqlite_master holds a table row with that name.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        // The limit "0" returns no rows, but the cursor still carries the table's column names.
        Cursor cursor = db.query(table, null, null, null, null, null, null, "0");
        try {
            return cursor.getColumnIndex(column) >= 0;
        } finally {
            cursor.close();
        }
    }

    /** Adds the column; defaultValue is the SQL literal its rows start with. */
    public static void addColumn(SQLiteDatabase db, String table, String column, String type,
                                 String defaultValue) {
        // Table, column, type and default are concatenated into the SQL as they are, so each must
        // already be a valid identifier or literal; re-adding an existing column throws.
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type
                + " DEFAULT " + defaultValue);
    }

    public static void createCatholicBookTable(SQLiteDatabase db) {
        // Plain CREATE TABLE throws if livro_catolico already exists, so it runs only after
        // tableExists gives false.
        db.execSQL("CREATE TABLE livro_catolico (id INTEGER, titulo TEXT, sigla TEXT, Testamento TEXT)");
    }
}
