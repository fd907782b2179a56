/*
 * Reads and writes the app's SQLite data: book lists, verse text, search results, reading
 * progress, per-verse user data (marks, favourites, notes, read flags) and a reading history.
 * Verse text lives in a separate database file whose path comes from preferences; methods that
 * read verses attach that file under the alias versiculo and then query getVerseTableName(), while
 * books, user data and history come from the helper's own database. Each method that opens the
 * database runs one or a few statements built by text replacement, then closes cursor and database
 * in a finally block before returning. SQLite errors are caught in the public method that raised
 * them or in its caller: a corrupt database shows a dialog, other errors are swallowed, and the
 * method returns its default value. Reading statistics are derived from the versiculo_compl.lido
 * flags that setChapterRead writes.
 */
package app.bible.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.config.BibleConstants;
import app.bible.model.Article;
import app.bible.model.Devotional;
import app.bible.model.Verse;
import app.bible.model.VerseNote;
import app.share.ContextUtils;
import app.share.DateUtils;
import app.share.LocaleStrings;
import app.share.PreferenceStore;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.SchemaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps no open connection between calls: each method gets the database from the helper and closes
 * it before returning, so anything that must persist across calls lives in the database, the verse
 * file or the preferences.
 */
public class BibleDatabase extends AppDatabaseHelper {

    /**
     * Kept from the constructor and used for localized strings, error dialogs, the preference
     * store and the default verse-file path.
     */
    private Context context;
    /**
     * Stays null until the first getSettings call; read it only through that method.
     */
    private PreferenceStore settings;

    /**
     * No database is opened here; the first getWritableDatabase call in one of the methods below
     * does that.
     */
    public BibleDatabase(Context context) {
        // Passes the helper's DATABASE_NAME, a null third argument and 2 on to AppDatabaseHelper.
        super(context, DATABASE_NAME, null, 2);
        this.context = context;
    }

    /**
     * Attaches the file at dbname to db under dbAlias so that later queries can name
     * dbAlias.table. Nothing is attached when dbname is null, the path is not an existing regular
     * file, or the alias is null or empty; the caller's query on versiculo.versiculo then fails
     * and its own catch returns the default. On an error the connection is closed and an
     * SQLiteException is thrown to the caller.
     */
    private void attachDatabase(SQLiteDatabase db, String dbAlias, String dbname) {

        if (dbname != null) {

            try {
                File f = new File(dbname);
                boolean d = f.exists();
                boolean isFile = f.isFile();

                // Without this check, SQLite's ATTACH on a missing path would create a new empty
                // database file there instead of failing.
                if (d && isFile) {
                    if (dbAlias != null && !"".equals(dbAlias)) {
                        // Both values are spliced into the statement as text; with alias versiculo
                        // the statement reads attach database '<path>' as versiculo.
                        String attach = "attach database '?path' as ?dbAlias";
                        attach = attach.replace("?path", dbname);
                        attach = attach.replace("?dbAlias", dbAlias);

                        // Every caller closes the database in its finally block, which drops the
                        // attachment, so each call that reads verses has to attach the file again
                        // after opening.
                        db.execSQL(attach);
                    }
                }

            } catch (SQLiteDatabaseCorruptException ex) {

                // A corrupt file closes the connection and tells the user, then is passed to the
                // caller as a plain SQLiteException, whose own catch returns its default result.
                String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
                String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

                try {
                    if (db != null) {
                        // Closed here before the rethrow; the caller's finally will try to close
                        // it again and swallow any error from that second close.
                        db.close();
                    }
                } catch (Exception ex2) {
                }

                try {

                    // Kept in its own try so that a failure showing the dialog still lets the
                    // exception be rethrown below.
                    DialogHelper.showConfirmDialog(context, attention, message);

                } catch (Exception dialEx) {

                }
                throw new SQLiteException(ex.toString());
            } catch (SQLiteException ex) {
                // Any other attach failure closes the connection and is passed to the caller,
                // whose own catch then returns its empty or default result.
                try {

                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                }
                // Rethrown unchanged so the caller's SQLiteException catch handles it and returns
                // its default.
                throw ex;
            } catch (Exception ex2) {
                try {

                    if (db != null) {
                        db.close();
                    }
                } catch (Exception e) {
                }
                // Other exceptions, such as a runtime error from the File checks, are wrapped as
                // SQLiteException so callers that catch only SQLite types still handle them.
                throw new SQLiteException(ex2.toString());
            }
        }
    }


    /**
     * Creates the PreferenceStore on first use and returns that same instance on later calls.
     */
    private PreferenceStore getSettings() {
        if (settings == null) {
            settings = new PreferenceStore(context);
        }
        return settings;
    }

	/**
	 * Translation locale from the TRANSLATION_LOCALE_CODE preference, "pt" when the key is unset;
	 * used for the error-dialog strings and as the fallback for book-name translation.
	 */
	@Override
	public String getLocaleCode() {
		return getSettings().getString(
				"TRANSLATION_LOCALE_CODE",
				"pt");
	}

	/**
	 * Fills one testament's half of dev: the book list from loadBooks, the sum of each book's
	 * read-chapter count and the sum of each book's last chapter number. OLD_TESTAMENT sums go to
	 * setStartVerse and setEndChapter, any other value's to setStartChapter and setEndVerse;
	 * getReadingStatistics reads them back in those same pairs. testament must not be null.
	 */
	private void fillStatistics(Devotional dev, String testament) {
		List<Article> books = loadBooks(testament);

		// The book list goes to setReadings for OLD_TESTAMENT and to setNotes for anything else.
		if (testament.equals(BibleConstants.OLD_TESTAMENT))
			dev.setReadings(books);
		else
			dev.setNotes(books);

		int wordCount;
		int totalWordCount = 0;

		// This loop has to run before the next one: countReadVerses stores wordCount on each
		// Article, and fillBookProgress in the second loop divides that stored value by the book's
		// last chapter to set its percentage.
		for (Article book : books) {
			// countReadVerses counts the chapters of the book with lido = 'true'.
			// setChapterRead writes one such row per chapter.
			wordCount = countReadVerses(book).getWordCount();

			totalWordCount = totalWordCount + wordCount;
		}

		if (testament.equals(BibleConstants.OLD_TESTAMENT))
			dev.setStartVerse(totalWordCount);
		else
			dev.setStartChapter(totalWordCount);

		int pageNumber;
		int totalPageNumber = 0;

		for (Article book : books) {
			// Example: two books whose last chapters are 50 and 40 add up to 90. getLastChapter
			// gives 1 when there is no verse-file path or a query fails, so such a book still adds
			// 1 to the total.
			pageNumber = fillBookProgress(book).getPageNumber();

			totalPageNumber = totalPageNumber + pageNumber;
		}

		if (testament.equals(BibleConstants.OLD_TESTAMENT))
			dev.setEndChapter(totalPageNumber);
		else
			dev.setEndVerse(totalPageNumber);
	}

	/**
	 * Returns a Devotional holding both testaments' book lists and totals, plus two percentages as
	 * text: title for the OLD_TESTAMENT group (read chapters over total chapters) and subtitle for
	 * the other group. Each call opens and closes the database several times per book through
	 * fillStatistics.
	 */
	public Devotional getReadingStatistics() {
		Devotional dev = new Devotional();

		// The two calls write disjoint setters, so their order does not change the result.
		fillStatistics(dev, BibleConstants.OLD_TESTAMENT);
		fillStatistics(dev, BibleConstants.NEW_TESTAMENT);


		// -- MONTA ESTATISTICA DA LEITURA --------------------------------

		double numerator = dev.getStartVerse();
		double denominator = dev.getEndChapter();
		// Example: 45 read chapters out of 900 gives 45 / 900 * 100 = 5.0, formatted below as
		// 5.00%. A total of 0 gives NaN (0/0) or Infinity, which String.format prints as NaN or
		// Infinity.
		double result = (numerator / denominator) * 100.0;

		numerator = dev.getStartChapter();
		denominator = dev.getEndVerse();

		double result2 = (numerator / denominator) * 100.0;

		// String.format uses the default locale, so the decimal separator may be a comma, as in
		// 5,00%.
		dev.setTitle(String.format("%.2f", result) + "%");
		dev.setSubtitle(String.format("%.2f", result2) + "%");

		return dev;
	}

	/**
	 * Returns the number of verse rows for bookId and chapter in the attached verse table; 0 when
	 * the path preference and its fallback are both null or any SQLite error occurs.
	 */
	public int countVerses(int bookId, int chapter) {

		SQLiteDatabase db = null;
		Cursor c = null;

		try {

			// The attach and the query below must run on this same connection, since an attachment
			// belongs to the connection that made it.
			db = this.getWritableDatabase();

			// The verse file path comes from TRANSLATION_DB_VERSE_FILE_PATH, with getAudioPath as
			// the default when the key is unset; the other verse-reading methods read it the same
			// way.
			String pathDb = this.getSettings().getString(
					"TRANSLATION_DB_VERSE_FILE_PATH",
					getAudioPath(context));

			// A null path skips the query entirely and returns 0 without touching the verse file.
			if (pathDb != null) {

				attachDatabase(db, "versiculo", pathDb);

				// ?1 and ?2 are not bind markers here; they are replaced as text, so bookId 1 and
				// chapter 3 give v.id_livro = 1 and v.Capitulo = 3.
				String selectQuery = "SELECT v.id from ?verseTable v where v.id_livro = ?1 and v.Capitulo = ?2";

				selectQuery = selectQuery.replace("?verseTable", getVerseTableName());
				selectQuery = selectQuery.replace("?1", Integer.toString(bookId));
				selectQuery = selectQuery.replace("?2", Integer.toString(chapter));

				c = db.rawQuery(selectQuery, null);

				// getCount gives the row count without stepping through the cursor.
				int count = c.getCount();

				return count;
			} else {
				return 0;
			}

        } catch (SQLiteDatabaseCorruptException ex) {

            // SQLiteDatabaseCorruptException extends SQLiteException, so its catch has to come
            // first; here it only shows a dialog, and the method falls through to return 0.
            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            // Cursor and then database are closed, each in its own try so a failure closing one
            // still closes the other; closing the database also drops the attached verse file.
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }


        // Reached only after a caught exception, since the try block returns on both of its normal
        // paths.
        return 0;
    }

	/**
	 * Returns the books of one group as Articles with position = Livro.id, title = stored title,
	 * author = translated title and source = testamentCategory. Ids up to 39 are selected for
	 * OLD_TESTAMENT and ids above 39 for any other value. A null testamentCategory throws inside
	 * the try, and the general catch then returns the still-empty list.
	 */
	public List<Article> loadBooks(String testamentCategory) {

		List<Article> items = new ArrayList<>();

		String condition = " id <= 39";

		String selectQuery;

			SQLiteDatabase db = null;
			Cursor c = null;

			try {

				db = this.getWritableDatabase();

				// @condition is a text marker that is replaced below with the id range.
				selectQuery = "SELECT id, titulo from Livro where @condition ;";

				if (!testamentCategory.equals(BibleConstants.OLD_TESTAMENT)) {
					condition = " id > 39";
				}

				selectQuery = selectQuery.replace("@condition", condition);

				c = db.rawQuery(selectQuery, null);

				while (c.moveToNext()) {
					int id = c.getInt(c.getColumnIndex("id"));
					String bookTitle = c.getString(c.getColumnIndex("titulo"));

					try {
						c.getString(c.getColumnIndex("Testamento"));

					} catch (Exception ex) {

					}

					Article book = new Article();
					book.setPosition(id);

					// The language comes from the userlanguage preference, falling back to
					// getLocaleCode(); it is read again for every row.
					String localeCode = getSettings().getString(
							"userlanguage",
							getLocaleCode());
					String name = LocaleStrings.translate(context, bookTitle, localeCode);

					// The untranslated title is kept in title and the translated one in author, so
					// callers can use either.
					book.setTitle(bookTitle);
					book.setAuthor(name);
					book.setSource(testamentCategory);
					items.add(book);

				}

            } catch (SQLiteDatabaseCorruptException ex) {

                String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
                String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

                try {

                    DialogHelper.showConfirmDialog(context, attention, message);

                } catch (Exception dialEx) {

                }

            } catch (SQLiteException ex) {

            } catch (Exception ex) {

            } finally {
                try {
                    if (c != null)
                        c.close();
                } catch (Exception closeDbEx4) {
                }
                try {

                    if (db != null)
                        db.close();
                } catch (Exception closeDbEx3) {
                }
            }


        return items;
    }

	/**
	 * Sets article's wordCount to the number of distinct chapters of book article.getPosition()
	 * that are flagged read, and returns the same object. On an error the article comes back with
	 * whatever wordCount it already had.
	 */
	public Article countReadVerses(Article article) {

		SQLiteDatabase db = null;
		Cursor c = null;
		int count = 0;

		try {

			db = this.getWritableDatabase();

			// lido is stored as the text 'true' or 'false', not as an integer, so the comparison
			// has to use the quoted string. setChapterRead also sets lido on the chapter's verse
			// rows (favourites, marks, notes), so the chapters are counted, not the rows.
			String selectQuery = "SELECT count(distinct vc.capitulo) as counter from versiculo_compl vc, Livro l where vc.id_livro = ?1 and vc.lido = 'true' and l.id = vc.id_livro";

			// The book id comes from the Article's position, which loadBooks set to Livro.id.
			selectQuery = selectQuery.replace("?1", Integer.toString(article.getPosition()));

			c = db.rawQuery(selectQuery, null);

			while (c.moveToNext()) {
				// An aggregate query returns exactly one row, so this runs once; with no read
				// chapters count(...) gives 0.
				count = c.getInt(c.getColumnIndex("counter"));

				article.setWordCount(count);
			}
		} catch (SQLiteDatabaseCorruptException ex) {

			String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
			String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

			try {

				DialogHelper.showConfirmDialog(context, attention, message);

			} catch (Exception dialEx) {

			}

		} catch (SQLiteException ex) {

		} catch (Exception ex) {

		} finally {
			try {
				if (c != null)
					c.close();
			} catch (Exception closeDbEx4) {
			}
			try {

				if (db != null)
					db.close();
			} catch (Exception closeDbEx3) {
			}
		}

		return article;
	}

	/**
	 * Builds the default verse-file path under the application's data directory. Returns null when
	 * context2 is null or the lookup throws, and callers that check for null then skip their verse
	 * query.
	 */
	private String getAudioPath(Context context2) {

		try {

			if (context2 != null) {
				return context2.getApplicationInfo().dataDir + "/mp3/"
						+ "/en_kjv.mp3";
			}
		} catch (Exception ex) {
			return null;
		}

		return null;
	}

	/**
	 * Schema-qualified name: the first versiculo is the alias passed to attachDatabase, the second
	 * the table inside the attached file, so the attach must run on the connection before any
	 * query that uses this name.
	 */
	public String getVerseTableName() {
		return "versiculo" + "." + "versiculo";
	}

	/**
	 * Counts every historico row, including rows whose verse cannot be joined; loadHistory returns
	 * only joined rows, so the two counts can differ. Gives 0 on failure.
	 */
	public int countHistory() {
		SQLiteDatabase db = null;
		Cursor c = null;

		try {

			db = this.getWritableDatabase();

			String selectQuery = "select id from historico;";

			c = db.rawQuery(selectQuery, null);

			int count = c.getCount();

			return count;

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return 0;

    }

	/**
	 * Returns MAX(capitulo) in the verse table for bookId. The result is 1 when the path is null
	 * or a query fails. A book with no verse rows makes MAX return NULL, which getInt reads as 0.
	 */
	public int getLastChapter(int bookId) {

		SQLiteDatabase db = null;
		Cursor c = null;

		// Default returned on the null-path branch and after any caught exception.
		int result = 1;

		try {


			db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                // bookId is concatenated directly into the text; only ?verseTable is a placeholder
                // here.
                String selectQuery = "SELECT MAX(capitulo) as Last_Chapter from ?verseTable where id_livro = " + bookId;

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());
                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());

                c = db.rawQuery(selectQuery, null);

                while (c.moveToNext()) {

                    result = c.getInt(c.getColumnIndex("Last_Chapter"));
                }

                return result;

            } else {
                return 1;
            }

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } catch (Exception ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return result;
    }

    /**
     * Returns the smallest timelong in historico, the millisecond time insertHistory writes. An
     * empty table makes min() NULL, which getLong reads as 0; failures also give 0.
     */
    public long getOldestHistoryTime() {

        SQLiteDatabase db = null;
        Cursor c = null;
        long result = 0;

        try {

            db = this.getWritableDatabase();

            c = db.rawQuery(
                    "select min(timelong) as timelong from historico",
                    null);

            while (c.moveToNext()) {

                result = c.getLong(c.getColumnIndex("timelong"));
            }

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return result;
    }

    /**
     * Stores the book's last chapter as pageNumber and its read share as category text; wordCount
     * must already hold the read-chapter count from countReadVerses. Example: 3 read of 50
     * chapters gives 3 / 50 * 100 = 6.0, stored as 6%. The int cast truncates, so 2 read of 3
     * gives 66.67 and is stored as 66%.
     */
    public Article fillBookProgress(Article book) {

        int pageNumber = getLastChapter(book.getPosition());

        book.setPageNumber(pageNumber);

        double numerator = book.getWordCount();
        double denominator = pageNumber;
        // With pageNumber 0, zero read chapters give NaN, which the int cast turns into 0, and any
        // read chapter gives Infinity, which the cast turns into Integer.MAX_VALUE.
        double result = (numerator / denominator) * 100.0;

        book.setCategory(((int) result) + "%");

        return book;
    }

    /**
     * Looks up the verse-table id for a book, chapter and verse number. Returns the last matching
     * id, 0 when the query runs and nothing matches, and 1 when the path is null or a query fails;
     * findVerseIdInBible returns 0 in those same cases.
     */
    public int findVerseId(int bookId, int chapter, int number) {

        SQLiteDatabase db = null;
        Cursor c = null;
        int result = 1;

        try {


            db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                String selectQuery = "SELECT versiculo.id FROM ?verseTable versiculo where versiculo.id_livro =?1 and versiculo.capitulo = ?2 and versiculo.numero = ?3";

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName().trim());
                selectQuery = selectQuery.replace("?1", Integer.toString(bookId).trim());
                selectQuery = selectQuery.replace("?2", Integer.toString(chapter).trim());
                selectQuery = selectQuery.replace("?3", Integer.toString(number).trim());

                c = db.rawQuery(selectQuery, null);

                // Reset from the default 1 only after the query has run, which is what makes 0
                // mean no match.
                result = 0;

                while (c.moveToNext()) {

                    result = c.getInt(c.getColumnIndex("id"));
                }

                return result;
            }

            return 1;

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {

            try {
                if (c != null && c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return 1;

    }

    /**
     * Inserts a user-data row for one verse with marcado and favorito 'false' and no note; lido
     * and cor_marcacao are not written. It inserts without checking for an existing row, so
     * callers check hasVerseRecord first.
     */
    public void insertVerseRecord(int bookId, int chapterId, int id) {
        SQLiteDatabase db = null;
        try {


            db = this.getWritableDatabase();
            // The three ids are substituted as text into the VALUES list.
            db.execSQL("insert into versiculo_compl (id_livro, capitulo, numero, marcado, favorito, anotacao) values (?1,?2,?3, 'false', 'false', null);".replace("?1",
                    Integer.toString(bookId)).replace("?2", Integer.toString(chapterId)).replace("?3",
                    Integer.toString(id)));
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }
        }
    }

    /**
     * The second argument is compared against capitulo, so this checks a chapter's read flag. Any
     * row marked 'true' makes the result true.
     */
    public boolean isVerseRead(int bookId, int verseId) {

        SQLiteDatabase db = null;
        Cursor c = null;
        boolean result = false;

        try {


            db = this.getWritableDatabase();
            // insertVerseRecord does not write lido, so a row it created counts here only after
            // lido has been given a value elsewhere, such as by setChapterRead's update.
            String selectQuery = "SELECT lido from versiculo_compl where id_livro = ?1 and capitulo = ?2";
            selectQuery = selectQuery.replace("?1", Integer.toString(bookId));
            selectQuery = selectQuery.replace("?2", Integer.toString(verseId));
            c = db.rawQuery(selectQuery, null);
            while (c.moveToNext()) {
                String x = c.getString(c.getColumnIndex("lido"));

                result = result || ("true".equals(x));
            }
            return result;

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {

            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return result;
    }

    /**
     * Returns every Livro title translated with getLocaleCode(), one slot per row in cursor order.
     * The result is an empty array when the query fails before sizing; if an exception stops the
     * loop after sizing, the array is returned with null in the slots not yet filled.
     */
    public String[] getBookTitles() {
        SQLiteDatabase db = null;
        Cursor c = null;
        String[] bookTitles = new String[]{};

        try {

            db = this.getWritableDatabase();
            String selectQuery = "SELECT titulo from Livro;";
            c = db.rawQuery(selectQuery, null);
            // The array is sized from getCount before the loop, so the index stays within bounds.
            int count = c.getCount();
            bookTitles = new String[count];
            int i = 0;

            while (c.moveToNext()) {
                String title = c.getString(c.getColumnIndex("titulo"));
                String localeCode = getLocaleCode();

                // Translated with getLocaleCode(), while loadBooks prefers the userlanguage
                // preference.
                bookTitles[i] = LocaleStrings.translate(context, title, localeCode);
                i++;
            }
            return bookTitles;
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } catch (Exception ex) {

        } finally {

            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return bookTitles;

    }

    /**
     * Same lookup as findVerseId but also requires a Livro row for the book; returns 0 for no
     * match, a null path or a failure.
     */
    public int findVerseIdInBible(int book, int chapter, int verse) {
        SQLiteDatabase db = null;
        int result = 0;
        Cursor c = null;


        try {


            db = this.getWritableDatabase();

            StringBuilder query = new StringBuilder();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                // The ids are concatenated directly into the text; livro is joined so that only
                // verses of a listed book are found.
                query.append("SELECT v.id from ?verseTable v, livro  l where l.id = v.id_livro and  v.id_livro = " + book + " and Capitulo = " + chapter + " and numero = " + verse);

                String selectQuery = query.toString();

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());

                c = db.rawQuery(selectQuery, null);

                while (c.moveToNext()) {
                    result = c.getInt(c.getColumnIndex("id"));
                }

                return result;
            }

            return 0;
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {

            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return result;

    }

    /**
     * Returns one Verse per verse row of the chapter, with user data from versiculo_compl where a
     * row exists. Fields are filled as position = cor_marcacao, verse = the chapter argument,
     * bookId = verse-table id, chapter = id_livro, text = note and translation = numero, a dot and
     * the verse text; code that reads these Verses depends on that mapping.
     */
    public List<Verse> loadChapterVerses(int bookId, int chapter) {
        List<Verse> verses = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;

        try {

            db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                // The left join keeps verses that have no versiculo_compl row; their marcado,
                // favorito and anotacao read as null and cor_marcacao reads as 0. The book and
                // chapter filters sit in the inner join's ON clause, which for an inner join acts
                // like WHERE.
                String selectQuery = "SELECT v.id, vc.marcado, vc.cor_marcacao, vc.favorito, vc.anotacao, l.titulo, v.numero, v.texto, v.id_livro from ?verseTable v inner join livro  as l on l.id = v.id_livro and  v.id_livro = ?1 and v.Capitulo = ?2 left join versiculo_compl as vc on v.id_livro = vc.id_livro and v.capitulo = vc.capitulo and v.numero = vc.numero";

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());
                selectQuery = selectQuery.replace("?1", Integer.toString(bookId));
                selectQuery = selectQuery.replace("?2", Integer.toString(chapter));

                c = db.rawQuery(selectQuery, null);

                while (c.moveToNext()) {
                    Verse verse = new Verse();

                    int id = c.getInt(c.getColumnIndex("id"));
                    String marked = c.getString(c.getColumnIndex("marcado"));
                    int colorMark = c.getInt(c.getColumnIndex("cor_marcacao"));
                    String highlight = c.getString(c.getColumnIndex("favorito"));
                    String note = c.getString(c.getColumnIndex("anotacao"));
                    String title = c.getString(c.getColumnIndex("titulo"));
                    int number = c.getInt(c.getColumnIndex("numero"));
                    int bookAux = c.getInt(c.getColumnIndex("id_livro"));

                    verse.setBookmarked(marked);
                    verse.setPosition(colorMark);
                    verse.setBookName(LocaleStrings.translate(context, title, getLocaleCode()));
                    verse.setVerse(chapter);
                    verse.setHighlighted(highlight);
                    verse.setText(note);
                    verse.setBookId(id);
                    verse.setVerseNumber(number);
                    verse.setChapter(bookAux);
                    // Example: numero 3 gives a translation starting with "3. " followed by the
                    // text.
                    verse.setTranslation(number + ". "
                            + c.getString(c.getColumnIndex("texto")));
                    verses.add(verse);
                }
            }

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } catch (Exception ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return verses;
    }

    /**
     * True when a versiculo_compl row exists for this book, chapter and verse number.
     * setAnnotation, setFavorite and setMarked use it to decide whether insertVerseRecord must run
     * first. It is false on failure or when no row matches.
     */
    public boolean hasVerseRecord(int bookId, int chapterId, int verseId) {
        SQLiteDatabase db = null;
        boolean result = false;
        Cursor c = null;

        try {


            db = this.getWritableDatabase();
            String selectQuery = "SELECT id from versiculo_compl where id_livro = ?1 and capitulo = ?2 and numero = ?3";
            selectQuery = selectQuery.replace("?1", Integer.toString(bookId));
            selectQuery = selectQuery.replace("?2", Integer.toString(chapterId));
            selectQuery = selectQuery.replace("?3", Integer.toString(verseId));
            c = db.rawQuery(selectQuery, null);
            result = false;

            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex("id"));

                // the last row read decides the result
                result = id > 0;
            }

            return result;
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx2) {
            }
            try {
                if (db != null) db.close();
            } catch (Exception closeDbEx1) {
            }
        }

        return result;
    }

    /**
     * Returns the untranslated Livro title for bookId, or the empty string when no row matches or
     * the query fails.
     */
    public String getBookTitle(int bookId) {
        SQLiteDatabase db = null;
        Cursor c = null;
        String result = "";

        try {


            db = this.getWritableDatabase();
            // bookId is concatenated directly into the statement.
            String selectQuery = "SELECT titulo from Livro where id = " + bookId;
            c = db.rawQuery(selectQuery, null);
            while (c.moveToNext()) {
                result = c.getString(c.getColumnIndex("titulo"));
            }
            return result;

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return result;
    }

    /**
     * Same as getBookTitles but over livro_catolico, including the empty-array and partly-filled
     * results.
     */
    public String[] getCatholicBookTitles() {
        SQLiteDatabase db = null;
        Cursor c = null;
        String[] bookTitles = new String[]{};

        try {

            db = this.getWritableDatabase();
            String selectQuery = "SELECT titulo from livro_catolico;";

            c = db.rawQuery(selectQuery, null);

            int count = c.getCount();
            bookTitles = new String[count];
            int i = 0;


            while (c.moveToNext()) {
                String title = c.getString(c.getColumnIndex("titulo"));
                String localeCode = getLocaleCode();

                bookTitles[i] = LocaleStrings.translate(context, title, localeCode);
                i++;
            }
            return bookTitles;

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } catch (Exception ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return bookTitles;
    }

    /**
     * Finds verses whose text contains every term in argsQuery. category picks the scope: 0 all
     * books, 1 testamento 'AT', 2 testamento 'NT', 3 only bookId. Terms are bound as LIKE
     * arguments, while bookId is concatenated. An empty list comes back when the path is null,
     * argsQuery is null or the query fails.
     */
    public List<Verse> searchVerses(String[] argsQuery, int category, int bookId) {
        SQLiteDatabase db = null;
        List<Verse> verses = new ArrayList<>();
        Cursor c = null;

        try {

            db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {


                attachDatabase(db, "versiculo", pathDb);

                StringBuilder query = new StringBuilder();
                query.append("SELECT V.id_livro, L.titulo, V.id, V.capitulo, V.numero, V.texto FROM ?verseTable V, Livro L where ");

                List<String> likeArgs = new ArrayList<>();

                int i = 0;

                // Each term adds a LIKE clause ending in AND, which the category clause then
                // completes. Example: terms light and day with category 0 give two LIKE clauses
                // bound to %light% and %day%, followed by L.id = V.id_livro ORDER BY .... With no
                // terms only the category clause filters.
                while (i < argsQuery.length) {
                    query.append(" V.texto like ? AND ");
                    // SQLite's LIKE ignores ASCII case by default, and a % or _ inside a term acts
                    // as a wildcard.
                    likeArgs.add("%" + argsQuery[i] + "%");
                    i++;
                }
                // A category outside 0 to 3 leaves the query ending in AND, so rawQuery throws and
                // the empty list is returned.
                switch (category) {
                    case 0:
                        query.append(" L.id = V.id_livro ORDER BY V.id, V.capitulo, V.numero;");
                        break;
                    case 1:
                        query.append(" L.id = V.id_livro AND L.testamento = 'AT' ORDER BY V.id, V.capitulo, V.numero;");
                        break;
                    case 2:
                        query.append(" L.id = V.id_livro AND L.testamento = 'NT' ORDER BY V.id, V.capitulo, V.numero;");
                        break;
                    case 3:
                        // Category 3 has no ORDER BY, so its rows come in whatever order SQLite
                        // returns them.
                        query.append(" L.id = V.id_livro AND V.id_livro = "
                                + bookId + ";");
                        break;
                }

                String selectQuery = query.toString();

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());

                // likeArgs fills the ? markers in order; the table name was substituted as text
                // first, since a bind marker cannot stand for a table name.
                c = db.rawQuery(selectQuery, likeArgs.toArray(new String[0]));

                while (c.moveToNext()) {
                    Verse verse = new Verse();
                    int bookAux = c.getInt(c.getColumnIndex("id_livro"));
                    String title = c.getString(c.getColumnIndex("titulo"));
                    int bookIdAux = c.getInt(c.getColumnIndex("id"));
                    int verseIdAux = c.getInt(c.getColumnIndex("capitulo"));
                    int number = c.getInt(c.getColumnIndex("numero"));
                    String text = c.getString(c.getColumnIndex("texto"));

                    verse.setBookName(LocaleStrings.translate(context, title, getLocaleCode()));
                    // Mapping: bookId = verse-table id, chapter = id_livro, verse = capitulo,
                    // verseNumber = numero, and translation = the plain text, without the number
                    // prefix that loadChapterVerses adds.
                    verse.setBookId(bookIdAux);
                    verse.setChapter(bookAux);
                    verse.setVerse(verseIdAux);
                    verse.setVerseNumber(number);
                    verse.setTranslation(text);
                    verses.add(verse);
                }
            }

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } catch (Exception ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx2) {
            }
            try {
                if (db != null) db.close();
            } catch (Exception closeDbEx1) {
            }
        }

        return verses;
    }

    /**
     * Returns every verse with a non-empty note across all books, with no ORDER BY. The fields
     * match loadChapterVerses, except that translation holds the text without a number prefix. An
     * empty list comes back when the path is null or the query fails.
     */
    public List<Verse> loadAnnotatedVerses() {

        SQLiteDatabase db = null;
        List<Verse> verses = new ArrayList<>();

        Cursor c = null;

        try {
            db = this.getWritableDatabase();

            StringBuilder query = new StringBuilder();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                // The verse table and livro are joined by comma; the inner join's ON clause keeps
                // only the verses of that book that have a note.
                query.append("SELECT v.id, v.id_livro, v.capitulo, vc.marcado, vc.cor_marcacao, vc.favorito, vc.anotacao, l.titulo, v.numero, v.texto from ?verseTable v, livro l JOIN versiculo_compl as vc ON v.id_livro = vc.id_livro and v.capitulo = vc.capitulo and v.numero = vc.numero and l.id = v.id_livro and vc.anotacao not null and vc.anotacao != '';");

                String selectQuery = query.toString();

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());


                c = db.rawQuery(selectQuery, null);

                if (c.getCount() > 0) {
                    verses = new ArrayList<>();
                }

                while (c.moveToNext()) {
                    Verse verse = new Verse();
                    int bookId = c.getInt(c.getColumnIndex("id"));
                    // id_livro, capitulo and numero are read as strings and parsed; for integer
                    // values getString gives their decimal digits, which parseInt reads back.
                    String bookAux = c.getString(c.getColumnIndex("id_livro"));
                    String marked = c.getString(c.getColumnIndex("marcado"));
                    int position = c.getInt(c.getColumnIndex("cor_marcacao"));
                    String verseAux = c.getString(c.getColumnIndex("capitulo"));
                    String highlight = c.getString(c.getColumnIndex("favorito"));
                    String text = c.getString(c.getColumnIndex("anotacao"));
                    String title = c.getString(c.getColumnIndex("titulo"));
                    String verseNumber = c.getString(c.getColumnIndex("numero"));

                    verse.setBookmarked(marked);
                    verse.setPosition(position);
                    verse.setBookName(LocaleStrings.translate(context, title, getLocaleCode()));
                    verse.setChapter(Integer.parseInt(bookAux));
                    verse.setVerse(Integer.parseInt(verseAux));
                    verse.setVerseNumber(Integer.parseInt(verseNumber));
                    verse.setHighlighted(highlight);
                    verse.setText(text);
                    verse.setBookId(bookId);
                    verse.setTranslation(c.getString(c.getColumnIndex("texto")));
                    verses.add(verse);
                }

            }

            return verses;
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return verses;
    }

    /**
     * Returns verses that have a note, with the note in text and the verse text in translation.
     * category 0 lists all books, 1 'AT', 2 'NT', 3 only bookId; any other value adds no filter,
     * so it behaves like 0.
     */
    public List<Verse> loadNotedVerses(int category, int bookId) {
        SQLiteDatabase db = null;
        List<Verse> verses = new ArrayList<>();

        Cursor c = null;

        try {

            db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                StringBuilder query = new StringBuilder();
                query.append("SELECT v.id, vc.marcado, vc.anotacao, vc.cor_marcacao, vc.favorito, vc.anotacao, l.titulo, v.numero, v.texto, v.id_livro, v.capitulo from ?verseTable v, livro l, versiculo_compl vc where l.id = v.id_livro ");

                switch (category) {
                    case 0:
                        break;
                    case 1:
                        query.append(" and l.testamento = 'AT' ");
                        break;
                    case 2:
                        query.append(" and l.testamento = 'NT' ");
                        break;
                    case 3:
                        query.append(" and v.id_livro = " + bookId);
                        break;
                }

                // anotacao != '' is NULL for a null note, so rows without a note are left out as
                // well as rows with an empty one; setAnnotation stores an empty string for a null
                // message, which drops that verse from this list.
                query.append(" and v.id_livro = vc.id_livro and v.capitulo = vc.capitulo and v.numero = vc.numero and vc.anotacao != '' ORDER BY V.id, V.capitulo, V.numero;");


                String selectQuery = query.toString();

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());


                c = db.rawQuery(selectQuery, null);

                while (c.moveToNext()) {
                    Verse verse = new Verse();

                    int bookIdAux = c.getInt(c.getColumnIndex("id_livro"));
                    String title = c.getString(c.getColumnIndex("titulo"));
                    int bookAux = c.getInt(c.getColumnIndex("id"));
                    int verseIdAux = c.getInt(c.getColumnIndex("capitulo"));
                    int number = c.getInt(c.getColumnIndex("numero"));
                    String text = c.getString(c.getColumnIndex("texto"));
                    String note = c.getString(c.getColumnIndex("anotacao"));

                    verse.setBookName(LocaleStrings.translate(context, title, getLocaleCode()));
                    verse.setBookId(bookAux);
                    verse.setChapter(bookIdAux);
                    verse.setVerse(verseIdAux);
                    verse.setVerseNumber(number);
                    verse.setTranslation(text);
                    verse.setText(note);
                    verses.add(verse);
                }
            }

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return verses;
    }

    /**
     * Returns one Verse per Livro row, carrying only book data: chapter = Livro.id, with bookName
     * and bookAbbreviation translated using the userlanguage preference or, when that is unset,
     * getLocaleCode(). TRANSLATION_ONLY_OT is checked first, so when both preferences are true
     * only 'AT' books are listed.
     */
    public List<Verse> loadAllBooks() {
        List<Verse> items = new ArrayList<>();

        String localeCode = getSettings().getString(
                "userlanguage",
                getLocaleCode());

        Cursor c = null;

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            boolean onlyOt = getSettings().getBoolean("TRANSLATION_ONLY_OT", false);
            boolean onlyNt = getSettings().getBoolean("TRANSLATION_ONLY_NT", false);

            String selectQuery = "SELECT l.id, l.sigla, l.titulo from Livro l;";

            if (onlyOt) {
                selectQuery = "SELECT l.id, l.sigla, l.titulo from Livro l where testamento = 'AT';";
            } else if (onlyNt) {
                selectQuery = "SELECT l.id, l.sigla, l.titulo from Livro l where testamento = 'NT';";
            }

            c = db.rawQuery(selectQuery, null);

            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex("id"));
                String sigla = null;

                Verse book = new Verse();

                book.setChapter(id);

                String title = c.getString(c.getColumnIndex("titulo"));
                title = LocaleStrings.translate(context, title, localeCode);

                book.setBookName(title);

                sigla = c.getString(c.getColumnIndex("sigla"));

                sigla = LocaleStrings.translate(context, sigla, localeCode);

                book.setBookAbbreviation(sigla);

                items.add(book);
            }
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, localeCode);
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return items;

    }

    /**
     * Returns one verse's text and location; the second argument filters capitulo and the third
     * filters numero. With no match, a null path or a failure, an empty Verse is returned; with
     * several matches the last row wins. Fields: verse = capitulo, bookId = verse-table id,
     * verseNumber = numero, chapter = id_livro.
     */
    public Verse getVerse(int book, int verseNumber, int chapterNumber) {
        Verse verse = new Verse();
        SQLiteDatabase db = null;
        Cursor c = null;

        try {

            db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                String selectQuery = "SELECT v.id, v.capitulo, l.titulo, v.numero, v.texto, v.id_livro from ?verseTable v, livro l where l.id = v.id_livro and v.id_livro = ?1 and v.capitulo = ?2 and v.numero = ?3;";

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName().trim());
                selectQuery = selectQuery.replace("?1", Integer.toString(book).trim());
                selectQuery = selectQuery.replace("?2", Integer.toString(verseNumber).trim());
                selectQuery = selectQuery.replace("?3", Integer.toString(chapterNumber).trim());

                c = db.rawQuery(selectQuery, null);

                // Without matching rows the empty Verse made at the start is returned unchanged.
                if (c.getCount() > 0) {

                    while (c.moveToNext()) {

                        verse = new Verse();

                        int bookIdAux = c.getInt(c.getColumnIndex("id"));
                        int verseIdAux = c.getInt(c.getColumnIndex("capitulo"));
                        String title = c.getString(c.getColumnIndex("titulo"));
                        int number = c.getInt(c.getColumnIndex("numero"));
                        int bookAux = c.getInt(c.getColumnIndex("id_livro"));

                        // Here the fallback for userlanguage is the device's default language, not
                        // getLocaleCode() as in the other methods.
                        String langauge = Locale.getDefault().getLanguage();
                        String userlanguage = getSettings().getString(
                                "userlanguage",
                                langauge);

                        verse.setBookName(LocaleStrings.translate(context, title, userlanguage));
                        verse.setVerse(verseIdAux);
                        verse.setBookId(bookIdAux);
                        verse.setVerseNumber(number);
                        verse.setChapter(bookAux);
                        verse.setTranslation(c.getString(c.getColumnIndex("texto")));
                    }

                }

                return verse;
            } else {
                return new Verse();
            }

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } catch (Exception ex) {

        } finally {

            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return verse;
    }

    /**
     * Same as loadAllBooks but over livro_catolico, with the same preference check where 'AT' wins
     * when both are set.
     */
    public List<Verse> loadCatholicBooks() {
        List<Verse> items = new ArrayList<>();

        String userlanguage = getSettings().getString(
                "userlanguage",
                getLocaleCode());

        Cursor c = null;

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();


            boolean onlyOt = getSettings().getBoolean("TRANSLATION_ONLY_OT", false);
            boolean onlyNt = getSettings().getBoolean("TRANSLATION_ONLY_NT", false);

            String selectQuery = "SELECT l.id, l.sigla, l.titulo from livro_catolico l;";

            if (onlyOt) {
                selectQuery = "SELECT l.id, l.sigla, l.titulo from livro_catolico l where testamento = 'AT';";
            } else if (onlyNt) {
                selectQuery = "SELECT l.id, l.sigla, l.titulo from livro_catolico l where testamento = 'NT';";
            }

            c = db.rawQuery(selectQuery, null);

            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex("id"));
                String sigla = null;

                Verse book = new Verse();

                book.setChapter(id);

                String title = c.getString(c.getColumnIndex("titulo"));
                title = LocaleStrings.translate(context, title, userlanguage);

                book.setBookName(title);

                sigla = c.getString(c.getColumnIndex("sigla"));

                sigla = LocaleStrings.translate(context, sigla, userlanguage);

                book.setBookAbbreviation(sigla);

                items.add(book);

            }

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, userlanguage);
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return items;
    }

    /**
     * Returns verses whose versiculo_compl.favorito is the text 'true', the form setFavorite
     * writes through Boolean.toString. category works as in loadNotedVerses. Fields: bookId =
     * verse-table id, chapter = id_livro, verse = capitulo, verseNumber = numero, translation =
     * text.
     */
    public List<Verse> loadFavoriteVerses(int category, int bookId) {
        List<Verse> verses = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;

        try {
            db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                StringBuilder query = new StringBuilder();

                // Three tables are joined in WHERE; the category filter goes between the book join
                // and the user-data join, each piece starting with and. Example: category 3 with
                // bookId 5 adds and v.id_livro = 5.
                query.append("SELECT v.id, vc.marcado, vc.cor_marcacao, vc.favorito, vc.anotacao, l.titulo, v.numero, v.texto, v.id_livro, v.capitulo from ?verseTable v, livro l, versiculo_compl vc where l.id = v.id_livro ");

                switch (category) {
                    case 0:
                        break;
                    case 1:
                        query.append(" and l.testamento = 'AT' ");
                        break;
                    case 2:
                        query.append(" and l.testamento = 'NT' ");
                        break;
                    case 3:
                        query.append(" and v.id_livro = " + bookId);
                        break;
                }

                query.append(" and v.id_livro = vc.id_livro and v.capitulo = vc.capitulo and v.numero = vc.numero and vc.favorito = 'true' ORDER BY V.id, V.capitulo, V.numero;");


                String selectQuery = query.toString();

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());

                c = db.rawQuery(selectQuery, null);

                while (c.moveToNext()) {
                    Verse verse = new Verse();

                    int bookIdAux = c.getInt(c.getColumnIndex("id_livro"));
                    String title = c.getString(c.getColumnIndex("titulo"));
                    int bookAux = c.getInt(c.getColumnIndex("id"));
                    int verseIdAux = c.getInt(c.getColumnIndex("capitulo"));
                    int number = c.getInt(c.getColumnIndex("numero"));
                    String text = c.getString(c.getColumnIndex("texto"));

                    verse.setBookName(LocaleStrings.translate(context, title,
                            getLocaleCode()));
                    verse.setBookId(bookAux);
                    verse.setChapter(bookIdAux);
                    verse.setVerse(verseIdAux);
                    verse.setVerseNumber(number);
                    verse.setTranslation(text);
                    verses.add(verse);
                }

            }

            return verses;
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return verses;
    }

    /**
     * Returns verses with marcado 'true', optionally limited to one colour: a position above 1
     * adds cor_marcacao = '<position>', while 0 or 1 returns every colour. category works as in
     * loadFavoriteVerses. Besides the fields set there, position and bookmarked are filled from
     * cor_marcacao and marcado.
     */
    public List<Verse> loadMarkedVerses(int position, int category, int bookId) {
        List<Verse> verses = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;

        try {
            db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                StringBuilder query = new StringBuilder();

                query.append(
                        "SELECT v.id, vc.marcado, vc.cor_marcacao, vc.favorito, vc.anotacao, l.titulo, v.numero, v.texto, v.id_livro, v.capitulo from ?verseTable v, livro l, versiculo_compl vc where l.id = v.id_livro ");

                if (position > 1) {
                    query.append(" and vc.cor_marcacao = '?1'");
                }

                switch (category) {
                    case 0:
                        break;
                    case 1:
                        query.append(" and l.testamento = 'AT' ");
                        break;
                    case 2:
                        query.append(" and l.testamento = 'NT' ");
                        break;
                    case 3:
                        query.append(" and v.id_livro = " + bookId);
                        break;
                }

                query.append(" and v.id_livro = vc.id_livro and v.capitulo = vc.capitulo and v.numero = vc.numero and vc.marcado = 'true' ORDER BY V.id, V.capitulo, V.numero;");

                query.toString();

                String selectQuery = query.toString();

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());

                // ?1 is present only when the colour filter was added; otherwise replace finds
                // nothing. Example: position 3 gives cor_marcacao = '3', the quoted form setMarked
                // writes.
                selectQuery = selectQuery.replace("?1", Integer.toString(position));


                c = db.rawQuery(selectQuery, null);

                while (c.moveToNext()) {
                    Verse verse = new Verse();

                    int bookIdAux = c.getInt(c.getColumnIndex("id_livro"));
                    String title = c.getString(c.getColumnIndex("titulo"));
                    int bookAux = c.getInt(c.getColumnIndex("id"));
                    int verseIdAux = c.getInt(c.getColumnIndex("capitulo"));
                    int number = c.getInt(c.getColumnIndex("numero"));
                    String text = c.getString(c.getColumnIndex("texto"));
                    int colorMark = c.getInt(c.getColumnIndex("cor_marcacao"));
                    String marked = c.getString(c.getColumnIndex("marcado"));

                    verse.setBookName(LocaleStrings.translate(context, title, getLocaleCode()));
                    verse.setBookId(bookAux);
                    verse.setChapter(bookIdAux);
                    verse.setVerse(verseIdAux);
                    verse.setVerseNumber(number);
                    verse.setTranslation(text);
                    verse.setPosition(colorMark);
                    verse.setBookmarked(marked);

                    verses.add(verse);
                }

            }

            return verses;

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return verses;
    }

    /**
     * Returns the text of every verse containing query, with the term bound as a LIKE argument.
     * pathDb is not checked here; attachDatabase skips a null path, and the query then cannot find
     * versiculo.versiculo. The result is null when the query fails before the array is made, so
     * callers must handle a null array.
     */
    public String[] searchVerseTexts(String query) {
        String[] result = null;
        Cursor c = null;
        SQLiteDatabase db = null;


        try {
            db = this.getWritableDatabase();

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            attachDatabase(db, "versiculo", pathDb);

            String selectQuery;
            selectQuery = "SELECT texto FROM ?verseTable where texto like ?";
            selectQuery = selectQuery.replace("?verseTable", getVerseTableName());

            // The term is wrapped in % on both sides, so it matches anywhere in the text.
            c = db.rawQuery(selectQuery, new String[]{"%" + query + "%"});

            int count = c.getCount();
            result = new String[count];
            int i = 0;

            while (c.moveToNext()) {
                result[i] = c.getString(c.getColumnIndex("texto"));
                i++;
            }
            return result;
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return result;
    }

    /**
     * Returns the history newest first, one VerseNote per historico row that joins both a book and
     * a verse. Fields: bookId = historico id (the value deleteHistory takes), timestamp =
     * timelong, tag = its localized text, verse = capitulo, verseNumber = numero, chapter =
     * id_livro.
     */
    public List<VerseNote> loadHistory() {

        SQLiteDatabase db = null;
        List<VerseNote> verses = new ArrayList<VerseNote>();

        Cursor c = null;

        try {

            db = this.getWritableDatabase();

            String accept = " and v.id_livro = h.id_livro ";

            // When SchemaUtils.hasColumn reports no id_versiculo column in historico,
            // SchemaUtils.addColumn is called for it with INTEGER and "1"; the join below uses
            // that column.
            if (!SchemaUtils.hasColumn(db, "historico", "id_versiculo")) {
                db = this.getWritableDatabase();
                SchemaUtils.addColumn(db,
                        "historico", "id_versiculo", "INTEGER", "1");
            }

            db = this.getWritableDatabase();

            StringBuilder query = new StringBuilder();
            // History rows are matched to verses on book, id_capitulo and id_versiculo, so a row
            // whose verse is missing from the attached file is left out.
            query.append("SELECT h.id as historicId, h.timelong, v.capitulo, l.titulo, v.numero, v.texto, v.id_livro from ?verseTable v, livro  l, historico h where l.id = h.id_livro and v.id_livro = l.id and v.capitulo = h.id_capitulo and v.numero = h.id_versiculo ");

            String pathDb = this.getSettings().getString(
                    "TRANSLATION_DB_VERSE_FILE_PATH",
                    getAudioPath(context));

            if (pathDb != null) {

                attachDatabase(db, "versiculo", pathDb);

                query.append(accept);
                // Newest first; addHistory relies on this order when it deletes from the end of
                // the list.
                query.append("order by timelong desc");

                String selectQuery = query.toString();

                selectQuery = selectQuery.replace("?verseTable", getVerseTableName());

                c = db.rawQuery(selectQuery, null);

                if (c.getCount() > 0) {

                    while (c.moveToNext()) {
                        VerseNote verse = new VerseNote();

                        int id = c.getInt(c.getColumnIndex("historicId"));
                        long timestamp = c.getLong(c.getColumnIndex("timelong"));
                        // DateUtils.formatMillisLocalized turns timelong into the display text
                        // stored in tag, while the raw milliseconds stay in timestamp.
                        String timestampText = DateUtils.formatMillisLocalized(timestamp);
                        int bookIdAux = c.getInt(c.getColumnIndex("capitulo"));
                        String title = c.getString(c.getColumnIndex("titulo"));
                        int bookAux = c.getInt(c.getColumnIndex("numero"));
                        int verseIdAux = c.getInt(c.getColumnIndex("id_livro"));

                        verse.setBookId(id);
                        verse.setTimestamp(timestamp);
                        verse.setTag(timestampText);
                        // The book name is translated into the language ContextUtils.getLanguage
                        // returns, not the preference used elsewhere.
                        verse.setBookName(LocaleStrings.translate(context, title,
                                ContextUtils.getLanguage(context)));
                        verse.setVerse(bookIdAux);
                        verse.setVerseNumber(bookAux);
                        verse.setChapter(verseIdAux);
                        verse.setTranslation(c.getString(c.getColumnIndex("texto")));
                        verses.add(verse);
                    }

                }

            }

            return verses;

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } catch (IllegalStateException ex) {

        } finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }
        }

        return verses;
    }

    /**
     * Saves message as the note of one verse, creating its versiculo_compl row first when
     * hasVerseRecord finds none. A null message is stored as an empty string, which
     * loadNotedVerses and loadAnnotatedVerses both treat as no note.
     */
    public void setAnnotation(int bookId, int chapterId, int id, String message) {

        SQLiteDatabase db = null;

        String query = "update versiculo_compl set anotacao = ? where id_livro = ?1 and capitulo = ?2 and numero = ?3";

        try {
            // Runs before this method opens its own connection; hasVerseRecord and
            // insertVerseRecord each open and close the database themselves.
            boolean result = hasVerseRecord(bookId, chapterId, id);

            if (!result) {
                insertVerseRecord(bookId, chapterId, id);
            }

            db = this.getWritableDatabase();

            String annotation;

            if (message == null) {
                annotation = "";
            } else {
                annotation = message;
            }

            query = query.replace("?1", Integer.toString(bookId));
            query = query.replace("?2", Integer.toString(chapterId));
            query = query.replace("?3", Integer.toString(id));

            // The note text is bound to the lone ?, while the ids were replaced as text; since ?1
            // to ?3 are already gone, exactly one marker remains for the single argument.
            db.execSQL(query, new Object[]{annotation});

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String errmessage = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, errmessage);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }
        }
    }

    /**
     * Marks a chapter read or unread. If hasChapterRecord finds a row of the chapter with lido
     * set, lido is updated on every row of that chapter, verse rows included; otherwise a row with
     * only id_livro, capitulo and lido is inserted. Example: the first call for book 1 chapter 3
     * with true inserts one row; a later call with false finds it and sets lido to 'false' on
     * every row of 1:3.
     */
    public void setChapterRead(int book, int currentChapter, boolean readed) {
        // The statement is chosen before this method opens its connection; hasChapterRecord opens
        // and closes its own.
        boolean result = hasChapterRecord(book, currentChapter, readed);
        // Stored as the text 'true' or 'false', the form countReadVerses, isVerseRead and
        // hasChapterRecord compare against.
        String value = readed ? "true" : "false";
        String query;

        if (result) {

            query = "update versiculo_compl set lido = '?lido' where id_livro = ?1 and capitulo = ?2".replace(
                    "?lido", value).replace("?1", Integer.toString(book))
                    .replace("?2", Integer.toString(currentChapter));
        } else {

            query = "insert into versiculo_compl (id_livro, capitulo, lido) values (?1, ?2, '?3');"
                    .replace("?1", Integer.toString(book))
                    .replace("?2", Integer.toString(currentChapter))
                    .replace("?3", value);
        }


        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();
            db.execSQL(query);
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }
        }
    }

    /**
     * Sets the favourite flag of one verse to 'true' or 'false', creating its row first when
     * hasVerseRecord finds none. The check and the insert each run on their own connection before
     * this one is opened.
     */
    public void setFavorite(int bookId, int chapterId, int id, boolean highlighted) {
        boolean value = hasVerseRecord(bookId, chapterId, id);

        String query = null;

        SQLiteDatabase db = null;

        try {

            if (!value) {
                insertVerseRecord(bookId, chapterId, id);
            }

            db = this.getWritableDatabase();


            // Boolean.toString gives 'true' or 'false', the values loadFavoriteVerses compares
            // with.
            query = "update versiculo_compl set favorito = '?status' where id_livro = ?1 and capitulo = ?2 and numero = ?3".replace("?status", Boolean.toString(highlighted));

            query = query.replace("?1", Integer.toString(bookId));
            query = query.replace("?2", Integer.toString(chapterId));
            query = query.replace("?3", Integer.toString(id));

            db.execSQL(query);

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }
        }

    }

    /**
     * Adds a history entry, first trimming when loadHistory returns more than 2000 entries. Since
     * that list is newest first, indices from 1998 up are the oldest. Example: 2005 entries delete
     * indices 1998 to 2004 (7 rows), leaving 1998 before the insert and 1999 after. Only rows
     * loadHistory can join to a verse are counted or deleted.
     */
    public void addHistory(int book, int currentChapter, int currentItem) {

        try {

            List<VerseNote> history = loadHistory();

            if (history.size() > 2000) {

                for (int i = 1998; i < history.size(); i++) {

                    // getBookId holds the historico id that loadHistory stored, which
                    // deleteHistory matches against the id column.
                    deleteHistory(history.get(i).getBookId());
                }
            }

            insertHistory(book, currentChapter, currentItem);

        } catch (Exception ex4) {
            // Any exception that reaches here deletes every history row.
            clearHistory();
        }

    }

    /**
     * Writes one history row with the current time in milliseconds. The same id_versiculo check as
     * in loadHistory runs first, since this insert names that column. Book, chapter and verse are
     * written as quoted text.
     */
    private void insertHistory(int book, int currentChapter, int currentItem) {

        SQLiteDatabase db = null;
        try {

            long dateNow = System.currentTimeMillis();
            db = this.getWritableDatabase();

            if (!SchemaUtils.hasColumn(db, "historico", "id_versiculo")) {
                db = this.getWritableDatabase();
                SchemaUtils.addColumn(db,
                        "historico", "id_versiculo", "INTEGER", "1");
            }

            db = this.getWritableDatabase();
            // timeLong is written as a number; SQLite column names ignore case, so this is the
            // timelong that loadHistory and getOldestHistoryTime read.
            db.execSQL(
                    "insert into historico (timeLong, id_livro, id_capitulo, id_versiculo) values (?1, '?2', '?3', '?4');"
                            .replace("?1", Long.toString(dateNow))
                            .replace("?2", Integer.toString(book))
                            .replace("?3", Integer.toString(currentChapter))
                            .replace("?4", Integer.toString(currentItem))
            );
        } catch (SQLiteDatabaseCorruptException ex) {

            // On a corrupt database the history is cleared instead of showing a dialog here;
            // clearHistory shows its own dialog if it also meets corruption.
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception ex2) {

            }

            clearHistory();

        } catch (SQLiteException ex) {

        } finally {
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }
        }

    }

    /**
     * Deletes the historico row whose id equals the argument; despite the parameter name, that is
     * the id loadHistory puts in getBookId. Any SQLite failure closes the database and clears all
     * history.
     */
    public void deleteHistory(int book) {

        SQLiteDatabase db = null;
        try {

            db = this.getWritableDatabase();
            // The id is substituted as text; an id with no matching row deletes nothing.
            db.execSQL("delete from historico where id  = ?1".replace("?1",
                    Integer.toString(book)));

        } catch (SQLiteDatabaseCorruptException ex) {

            try {

                if (db != null) {
                    db.close();
                }
            } catch (Exception ex2) {

            }

            clearHistory();

        } catch (SQLiteException ex) {
            try {

                if (db != null) {
                    db.close();
                }
            } catch (Exception ex2) {

            }

            clearHistory();
        } finally {
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }
        }

    }

    /**
     * Deletes every historico row; a corrupt database shows the usual dialog, and other SQLite
     * errors are swallowed.
     */
    public void clearHistory() {

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();
            db.execSQL("delete from historico;");
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }
        }
    }

    /**
     * Runs one caller-supplied statement as given. The method returns nothing and swallows SQLite
     * errors, so the caller gets no sign of whether it ran.
     */
    public void execSql(String sql) {

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();
            db.execSQL(sql);
        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }
        }

    }

    /**
     * Runs the statements in order without a transaction: each one commits on its own, and a
     * failing statement stops the loop, leaving earlier ones applied and later ones not run.
     */
    public void execSqlBatch(List<String> sqlList) {

        SQLiteDatabase db = null;

        try {

            db = this.getWritableDatabase();

            for (String s : sqlList) {
                db.execSQL(s);
            }

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException ex) {

        } finally {
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx1) {
            }

        }
    }

	/**
	 * Any row for the chapter with lido set makes the result true. With no rows at all, the result is false.
	 */
	public boolean hasChapterRecord(int bookId, int chapterId, boolean status) {
		boolean result = false;
		SQLiteDatabase db = null;
        	Cursor c = null;

        try {
			db = this.getWritableDatabase();

			// setChapterRead uses the result to choose between update and insert; after a failure
			// the result stays false, which leads it to insert.
			String selectQuery = "select lido from versiculo_compl where id_livro"
					+ " = ?1 and capitulo = ?2;";

			selectQuery = selectQuery.replace("?1", Integer
					.toString(bookId));
			selectQuery = selectQuery.replace("?2", Integer
					.toString(chapterId));

			c = db.rawQuery(selectQuery, null);

			while (c.moveToNext()) {
				// any row with lido set decides the result
				result = result || "true".equals(c.getString(c.getColumnIndex("lido")))
						|| "false".equals(c.getString(c.getColumnIndex("lido")));
			}

        } catch (SQLiteDatabaseCorruptException ex) {

            String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
            String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

            try {

                DialogHelper.showConfirmDialog(context, attention, message);

            } catch (Exception dialEx) {

            }

        } catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
            try {
                if (c != null)
                    c.close();
            } catch (Exception closeDbEx4) {
            }
            try {

                if (db != null)
                    db.close();
            } catch (Exception closeDbEx3) {
            }

		}

		return result;
	}

	/**
	 * Sets marcado to 'true' or 'false' and cor_marcacao to position as quoted text for one verse,
	 * creating its row first when hasVerseRecord finds none. loadMarkedVerses filters on these
	 * values: position 3 is stored as '3' and found by a colour filter of 3.
	 */
	public void setMarked(int currentBook, int currentChapter, int id,
			boolean status, int position) {

		SQLiteDatabase db = null;
		String query = null;

		try {

			boolean result = hasVerseRecord(currentBook, currentChapter, id);

			if (!result) {
				insertVerseRecord(currentBook, currentChapter, id);
			}

			db = this.getWritableDatabase();

			// Both values are quoted, so cor_marcacao is written as text such as '3' rather than
			// as a bare number.
			query = "update versiculo_compl set marcado = '?status', cor_marcacao = '?corMarcacao' where id_livro = ?1 and capitulo = "
					+ "?2 and numero = ?3;";

			query = query.replace("?status", Boolean.toString(status));
			query = query.replace("?corMarcacao", Integer
					.toString(position));
			query = query.replace("?1", Integer.toString(currentBook));
			query = query.replace("?2", Integer.toString(currentChapter));
			query = query.replace("?3", Integer.toString(id));

			db.execSQL(query);

		} catch (SQLiteDatabaseCorruptException ex) {

			String attention = LocaleStrings.getString(context, R.string.attention, getLocaleCode());
			String message = LocaleStrings.getString(context, R.string.exception_database_error, getLocaleCode());

			try {

				DialogHelper.showConfirmDialog(context, attention, message);

			} catch (Exception dialEx) {

			}

		} catch (SQLiteException ex) {

		} finally {
			try {

				if (db != null)
					db.close();
			} catch (Exception closeDbEx1) {
			}
		}

	}

}
