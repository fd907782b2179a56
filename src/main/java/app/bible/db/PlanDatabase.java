/*
 * Reads and updates reading plans stored in a separate SQLite file. For the length of each call,
 * that file is attached to the app's main database under the alias planos_estudos. Every public
 * method follows the same path: open the helper's writable database, attach the plans file, run
 * one query or update, then close the cursor and database in finally, so no connection or
 * attachment is kept between calls. Plan rows from plano_leitura are copied into Download objects
 * and per-plan chapter rows into Filter objects, reusing their generic fields. Composite
 * operations such as stopPlan and restartPlan chain several of these calls, each on its own
 * connection. SQLite errors are swallowed and callers get empty or default values; corruption also
 * shows a localized dialog.
 */
package app.bible.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Download;
import app.bible.model.Filter;
import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.ui.dialog.DialogHelper;

import app.bible.books.BookNames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Database access for reading plans; callers receive only plain values, lists or filled objects,
 * never a cursor, so no result depends on a connection staying open.
 */
public class PlanDatabase extends AppDatabaseHelper {
    /**
     * Serves as both the attach alias and the base of the plans file name; several SQL strings
     * below spell planos_estudos literally, so the two must stay equal.
     */
    private final String plansDbName = "planos_estudos";

    /**
     * Created lazily by getSettings and read only for the locale code.
     */
    private PreferenceStore settings;
    private Context appContext;

    /**
     * Opens the helper's main database at schema version 2 with the default cursor factory; the
     * plans file is not touched until a query method runs.
     */
    public PlanDatabase(Context context) {
        super(context, AppDatabaseHelper.DATABASE_NAME, null, 2);
        appContext = context;
    }

    /**
     * Anexa um outro banco de dados a classe de banco de dados atual.
     */
    private void attachDatabase(SQLiteDatabase db, String dbAlias, String dbPath) {
        // Attaches only when dbPath names an existing regular file and the alias is non-empty.
        // Otherwise it returns silently, and later queries on planos_estudos tables fail with
        // SQLiteException, which callers swallow, so a missing plans file yields empty lists, an
        // empty string or false. Path and alias are spliced into the SQL text: a path of
        // dataDir/mp3/planos_estudos.mp3 becomes attach database 'dataDir/mp3/planos_estudos.mp3'
        // as planos_estudos.
        File database = null;
        try {
            if (dbPath != null) {
                database = new File(dbPath);

                boolean exists = database.exists();
                boolean file = database.isFile();

                if (exists && file) {
                    if (dbAlias != null && !"".equals(dbAlias)) {
                        db.execSQL("attach database '?path' as ?dbAlias".replace("?path", dbPath).replace("?dbAlias", dbAlias));
                    }
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            // Corruption shows a localized warning and is rethrown as a plain SQLiteException. The
            // callers' corrupt-specific catch does not match that plain type, so their generic
            // SQLiteException branch swallows it and the dialog appears once, not twice.
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            // Closes the connection before rethrowing; callers close it again in their finally
            // blocks, which is why every close is wrapped in its own try.
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception ex) {
            }

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
            throw new SQLiteException(e.toString());
        } catch (SQLiteException e) {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e1) {
            }
            throw e;
        } catch (Exception ex) {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e1) {
            }
            throw new SQLiteException(ex.toString());
        }
    }

    /**
     * Builds the preference store on first use; later calls return the same instance.
     */
    private PreferenceStore getSettings() {
        if (settings == null) {
            settings = new PreferenceStore(appContext);
        }
        return settings;
    }


    /**
     * Retorna o identificador da localização que está sendo utilizada.
     */
    @Override
    public String getLocaleCode() {
        // Falls back to "pt" when no translation locale has been stored; the result selects the
        // language of dialog texts and of the book labels built in loadReadings.
        return getSettings().getString("TRANSLATION_LOCALE_CODE", "pt");
    }


    // Carrega os planos cadastrados (somente as informações sobre o plano, não os capítulos associados a ele)
    public List<Download> getAllPlans() {
        // Returns an empty list, never null, when appContext is null, the plans file is absent or
        // any SQLite error occurs.
        List<Download> plans = new ArrayList<Download>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            // anexa o banco de dados dos planos de estudo.
            if (appContext != null) {
                // The attachment is redone on every call because the previous call closed the
                // database in its finally block.
                attachDatabase(db, plansDbName, appContext.getApplicationInfo().dataDir + "/mp3/" + plansDbName + ".mp3");

                // carrega os planos de leitura cadastrados.
                cursor = db.rawQuery(
                        "SELECT " +
                                "id, " +
                                "titulo, " +
                                "subtitulo, " +
                                "duracao_dias, " +
                                "duracao_dias_customizado, " +
                                "total_capitulos, " +
                                "capitulos_por_dia, " +
                                "data_inicio, " +
                                "ultimo_livro_lido, " +
                                "ultimo_capitulo_lido, " +
                                "nome_tabela, " +
                                "ativo, " +
                                "imagem_fundo " +
                                "from " + plansDbName + "." + "plano_leitura",
                        null);

                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Download fields are reused. sequence holds the plan id, width the
                        // duration in days and height the custom duration. depth holds total
                        // chapters, priority chapters per day and timestamp the start time. count
                        // and total hold the last book and chapter read, url the chapter table
                        // name, completed the ativo flag and path the background image.
                        Download plan = new Download();

                        plan.sequence = cursor.getInt(cursor.getColumnIndex("id"));
                        plan.title = cursor.getString(cursor.getColumnIndex("titulo"));
                        plan.description = cursor.getString(cursor.getColumnIndex("subtitulo"));
                        plan.width = cursor.getInt(cursor.getColumnIndex("duracao_dias"));
                        plan.height = cursor.getInt(cursor.getColumnIndex("duracao_dias_customizado"));
                        plan.depth = cursor.getInt(cursor.getColumnIndex("total_capitulos"));
                        plan.priority = cursor.getInt(cursor.getColumnIndex("capitulos_por_dia"));
                        plan.timestamp = cursor.getLong(cursor.getColumnIndex("data_inicio"));
                        plan.count = cursor.getInt(cursor.getColumnIndex("ultimo_livro_lido"));
                        plan.total = cursor.getInt(cursor.getColumnIndex("ultimo_capitulo_lido"));
                        plan.url = cursor.getString(cursor.getColumnIndex("nome_tabela"));
                        // ativo is stored as the text 'true' or 'false'; any other value,
                        // including NULL, maps to false.
                        plan.completed = "true".equals(cursor.getString(cursor.getColumnIndex("ativo")));
                        plan.path = cursor.getString(cursor.getColumnIndex("imagem_fundo"));

                        plans.add(plan);
                    }
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            // The cursor is closed before the database it came from, and each close is wrapped so
            // that a failing close cannot replace the list already built with an exception.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }

        return plans;
    }

    public String getVerseTableName() {
        // Returns the schema-qualified form alias.table, naming the versiculo table inside a
        // database attached as versiculo; nothing in this class attaches that alias, so it must
        // already be attached on the connection that uses the name.
        return "versiculo" + "." + "versiculo";
    }

    // Carrega todos os planos cadastrados que estão ativos (este método não carrega os itens associados)
    public List<Download> getActivePlans() {
        // Uses the same mapping as getAllPlans, limited by the where clause to rows whose ativo
        // text equals 'true', so every returned plan has completed set to true.
        List<Download> plans = new ArrayList<Download>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            // anexa o banco de dados dos planos de estudo.
            if (appContext != null) {
                attachDatabase(db, plansDbName, appContext.getApplicationInfo().dataDir + "/mp3/" + plansDbName + ".mp3");

                // carrega os planos de leitura ativos.
                cursor = db.rawQuery(
                        "SELECT " +
                                "id, " +
                                "titulo, " +
                                "subtitulo, " +
                                "duracao_dias, " +
                                "duracao_dias_customizado, " +
                                "total_capitulos, " +
                                "capitulos_por_dia, " +
                                "data_inicio, " +
                                "ultimo_livro_lido, " +
                                "ultimo_capitulo_lido, " +
                                "nome_tabela, " +
                                "ativo, " +
                                "imagem_fundo " +
                                "from " + plansDbName + "." + "plano_leitura " +
                                "where ativo = 'true'",
                        null);

                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        Download plan = new Download();

                        plan.sequence = cursor.getInt(cursor.getColumnIndex("id"));
                        plan.title = cursor.getString(cursor.getColumnIndex("titulo"));
                        plan.description = cursor.getString(cursor.getColumnIndex("subtitulo"));
                        plan.width = cursor.getInt(cursor.getColumnIndex("duracao_dias"));
                        plan.height = cursor.getInt(cursor.getColumnIndex("duracao_dias_customizado"));
                        plan.depth = cursor.getInt(cursor.getColumnIndex("total_capitulos"));
                        plan.priority = cursor.getInt(cursor.getColumnIndex("capitulos_por_dia"));
                        plan.timestamp = cursor.getLong(cursor.getColumnIndex("data_inicio"));
                        plan.count = cursor.getInt(cursor.getColumnIndex("ultimo_livro_lido"));
                        plan.total = cursor.getInt(cursor.getColumnIndex("ultimo_capitulo_lido"));
                        plan.url = cursor.getString(cursor.getColumnIndex("nome_tabela"));
                        plan.completed = "true".equals(cursor.getString(cursor.getColumnIndex("ativo")));
                        plan.path = cursor.getString(cursor.getColumnIndex("imagem_fundo"));

                        plans.add(plan);
                    }
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }

        return plans;
    }

    // Carrega o plano de estudo recebido pelo parâmetro.
    public List<Filter> getPlanReadings(int planId) {
        // getPlanTableName returns "" rather than null when no plan matches or its query fails. In
        // that case loadReadings runs with an empty table name, its query fails inside its own
        // catch and an empty list comes back.
        List<Filter> readingPlans = null;

        String tableName = getPlanTableName(planId);

        if (tableName != null) {
            readingPlans = loadReadings(planId, tableName);
        } else {
            readingPlans = new ArrayList<Filter>();
        }

        return readingPlans;
    }

    // Carrega o plano cadastrado com o id recebido (este método não carrega os itens associados)
    public Download getPlan(int planId) {
        // Starts as a fresh Download, so the method never returns null; when no row has the id,
        // the caller gets an object with default field values.
        Download plan = new Download();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            // anexa o banco de dados dos planos de estudo.
            attachPlanDatabase(db);

            // carrega o plano de leitura com o id recebido.
            cursor = db.rawQuery(
                    "SELECT " +
                            "id, " +
                            "titulo, " +
                            "subtitulo, " +
                            "duracao_dias, " +
                            "duracao_dias_customizado, " +
                            "total_capitulos, " +
                            "capitulos_por_dia, " +
                            "data_inicio, " +
                            "ultimo_livro_lido, " +
                            "ultimo_capitulo_lido, " +
                            "nome_tabela, " +
                            "ativo " +
                            "from " + plansDbName + "." + "plano_leitura " +
                            "where id = ?1"
                            .replace("?1", Integer.toString(planId)),

                    null);

            if (cursor.getCount() > 0) {
                // When several rows match, the last one's values win, because each iteration
                // overwrites the same object.
                while (cursor.moveToNext()) {
                    plan.sequence = cursor.getInt(cursor.getColumnIndex("id"));
                    plan.title = cursor.getString(cursor.getColumnIndex("titulo"));
                    plan.description = cursor.getString(cursor.getColumnIndex("subtitulo"));
                    plan.width = cursor.getInt(cursor.getColumnIndex("duracao_dias"));
                    plan.height = cursor.getInt(cursor.getColumnIndex("duracao_dias_customizado"));
                    plan.depth = cursor.getInt(cursor.getColumnIndex("total_capitulos"));
                    plan.priority = cursor.getInt(cursor.getColumnIndex("capitulos_por_dia"));
                    plan.timestamp = cursor.getLong(cursor.getColumnIndex("data_inicio"));
                    plan.count = cursor.getInt(cursor.getColumnIndex("ultimo_livro_lido"));
                    plan.total = cursor.getInt(cursor.getColumnIndex("ultimo_capitulo_lido"));
                    plan.url = cursor.getString(cursor.getColumnIndex("nome_tabela"));
                    plan.completed = "true".equals(cursor.getString(cursor.getColumnIndex("ativo")));
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }

        return plan;
    }

    public boolean isChapterRead(int planId, int bookId, int chapterId) {
        boolean chapterRead = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // The table is looked up before this method opens its own connection. getPlanTableName
            // closes the helper's database in finally, so opening first would leave this method
            // holding a closed handle. For bookId 43 and chapterId 3, the filter reads
            // es.id_livro=43 and es.capitulo = 3.
            String tableName = getPlanTableName(planId);

            db = this.getWritableDatabase();

            attachPlanDatabase(db);

            cursor = db.rawQuery("SELECT es.lido from planos_estudos.?tableName es where es.id_livro=?1 and es.capitulo = ?2"
                            .replace("?tableName", tableName)
                            .replace("?1", Integer.toString(bookId))
                            .replace("?2", Integer.toString(chapterId)),

                    null);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // A missing row or any lido value other than 'true' leaves the result false.
                    chapterRead = "true".equals(cursor.getString(
                            cursor.getColumnIndex("lido")));
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }

        return chapterRead;
    }


    public String getPlanTableName(int planId) {
        // Starts as "", so a missing row or a swallowed error returns an empty string, not null.
        String tableName = "";
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            attachPlanDatabase(db);

            // The planId is spliced into the text; planId 12 gives where pl.id = 12. When several
            // rows match, the last name read wins.
            cursor = db.rawQuery("SELECT pl.nome_tabela from planos_estudos.plano_leitura pl where pl.id = ?1"
                    .replace("?1", Integer.toString(planId)), null);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    tableName = cursor.getString(cursor.getColumnIndex("nome_tabela"));
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }

        return tableName;
    }


    public boolean isPlanActive(int planId) {
        // A false result covers three cases alike: the plan is inactive, the plan does not exist,
        // or the query failed.
        boolean isActive = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            attachPlanDatabase(db);

            cursor = db.rawQuery("SELECT ativo from planos_estudos.plano_leitura where id = ?1"
                    .replace("?1", Integer.toString(planId)), null);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    isActive = "true".equals(cursor.getString(cursor.getColumnIndex("ativo")));
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }

        return isActive;
    }

    public void stopPlan(int planId) {
        try {
            // Resets a plan in three steps, each on its own connection with no shared transaction.
            // It looks up the chapter table, clears the row's active flag and progress columns,
            // then marks every chapter unread. A failure in the last step leaves the plan row
            // already changed, and any exception is swallowed.
            String tableName = getPlanTableName(planId);

            if (tableName != null) {
                setPlanInactive(planId);
                setTableRead(tableName, false);
            }
        } catch (Exception ex) {
        }
    }

    public void restartPlan(int planId) {
        try {
            // Runs the same three steps as stopPlan, but sets the row active with a fresh start
            // time, so a restart begins with progress cleared and all chapters unread.
            String tableName = getPlanTableName(planId);

            if (tableName != null) {
                setPlanActive(planId);
                setTableRead(tableName, false);
            }
        } catch (Exception ex) {
        }
    }

    private void setPlanActive(int planId) {
        SQLiteDatabase db = null;

        try {
            // Reached from restartPlan; like every writer here it opens, attaches and closes its
            // own connection.
            db = this.getWritableDatabase();

            attachPlanDatabase(db);

            // data_inicio receives System.currentTimeMillis() in epoch milliseconds, which getPlan
            // reads back with getLong; the custom duration and the last book and chapter are
            // cleared to NULL.
            db.execSQL(("update planos_estudos.plano_leitura set ativo = 'true', data_inicio = ?1, duracao_dias_customizado = null, ultimo_livro_lido = null , ultimo_capitulo_lido = null where id = ?2;")
                    .replace("?1", Long.toString(System.currentTimeMillis()))
                    .replace("?2", Integer.toString(planId))
            );
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    private void setPlanInactive(int planId) {
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            attachPlanDatabase(db);

            // Mirrors setPlanActive but also sets data_inicio to NULL, so an inactive plan carries
            // no start time.
            db.execSQL(("update planos_estudos.plano_leitura set ativo = 'false', data_inicio = null, duracao_dias_customizado = null, ultimo_livro_lido = null , ultimo_capitulo_lido = null where id = ?1;")
                    .replace("?1", Integer.toString(planId))
            );
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }
    }


    public void setStartDate(int planId) {
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            attachPlanDatabase(db);

            // Only the start time changes; the active flag, custom duration and last-read columns
            // keep their values.
            db.execSQL(("update planos_estudos.plano_leitura set data_inicio = ?1 where id = ?2;")
                    .replace("?1", Long.toString(System.currentTimeMillis()))
                    .replace("?2", Integer.toString(planId))
            );
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    public void setTableRead(String tableName, boolean isRead) {
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            attachPlanDatabase(db);

            if (tableName != null) {

                // Sets lido on every row of the table, with no where clause; isRead false writes
                // lido = 'false'. The name has no planos_estudos prefix, so SQLite resolves it by
                // name across the main and attached databases.
                db.execSQL(("update ?tableName set lido = '?1';")
                        .replace("?tableName", tableName)
                        .replace("?1", Boolean.toString(isRead))
                );
            }

        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    public void setChapterRead(int planId, int bookId, int chapterId, boolean isRead) {
        SQLiteDatabase db = null;

        try {
            // Looks up the table before opening its own connection, for the same reason as in
            // isChapterRead.
            String tableName = getPlanTableName(planId);

            if (tableName != null) {
                db = this.getWritableDatabase();

                attachPlanDatabase(db);

                // For isRead true, bookId 43 and chapterId 3, this produces set lido = 'true'
                // where id_livro = 43 and capitulo = 3. The flag is written as text to match the
                // "true".equals checks in the readers.
                db.execSQL(("update planos_estudos.?tableName set lido = '?1' where id_livro = ?2 and capitulo = ?3")
                        .replace("?tableName", tableName)
                        .replace("?1", Boolean.toString(isRead))
                        .replace("?2", Integer.toString(bookId))
                        .replace("?3", Integer.toString(chapterId))
                );
            }

        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
            // This is the only swallowed SQLite error in the class that prints its stack trace.
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    private void attachPlanDatabase(SQLiteDatabase db) {
        // Builds the plans file path from the application's data directory, under the mp3 folder,
        // with the alias as the file's base name.
        attachDatabase(db, plansDbName, appContext.getApplicationInfo().dataDir + "/mp3/" + plansDbName + ".mp3");
    }

    // Carrega o plano de leitura recebido pelo parâmetro.
    private List<Filter> loadReadings(int planId, String tableName) {
        // Reads every row of the given chapter table with no filter and no ORDER BY, so row order
        // is whatever SQLite returns; each row becomes one Filter.
        List<Filter> readings = new ArrayList<Filter>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            db = this.getWritableDatabase();

            // anexa o banco de dados dos planos de estudo.
            attachPlanDatabase(db);

            // carrega os capítulos do plano de leitura.
            cursor = db.rawQuery(
                    ("SELECT " +
                            "id, " +
                            "id_livro, " +
                            "livro, " +
                            "capitulo, " +
                            "lido, " +
                            "dia, " +
                            "id_plano " +
                            "from " + "?1")
                            .replace("?1", tableName)
                            .replace("?2", Integer.toString(planId)),

                    null);

            if (cursor.getCount() > 0) {
                // One builder serves every row and is reset with setLength(0), so a resource name
                // never carries text from the previous row.
                StringBuilder sb = new StringBuilder();
                while (cursor.moveToNext()) {
                    Filter reading = new Filter();

                    sb.setLength(0);

                    // Filter fields are reused. startIndex holds the row id, startOffset the book
                    // key from BookNames and label the localized book name. endOffset holds the
                    // chapter, enabled the read flag, priority the day number and endIndex the
                    // plan id.
                    reading.startIndex = cursor.getInt(cursor.getColumnIndex("id"));
                    reading.startOffset = BookNames.getBookKey(cursor.getInt(cursor.getColumnIndex("id_livro")));
                    sb.append("book").append(reading.startOffset).append("_name");
                    // The label is the string resource named book, then the key, then _name,
                    // fetched in the current locale from getLocaleCode.
                    reading.label = LocaleStrings.getStringByName(appContext, sb.toString(), getLocaleCode());
                    reading.endOffset = cursor.getInt(cursor.getColumnIndex("capitulo"));
                    reading.enabled = "true".equals(cursor.getString(cursor.getColumnIndex("lido")));
                    reading.priority = cursor.getInt(cursor.getColumnIndex("dia"));
                    reading.endIndex = cursor.getInt(cursor.getColumnIndex("id_plano"));

                    readings.add(reading);
                }
            }
        } catch (SQLiteDatabaseCorruptException e) {
            String warning = LocaleStrings.getString(appContext, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(appContext, R.string.exception_database_error, getLocaleCode());

            try {
                DialogHelper.showConfirmDialog(appContext, warning, message);
            } catch (Exception ex) {
            }
        } catch (SQLiteException e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                }
            }
        }

        return readings;
    }
}
