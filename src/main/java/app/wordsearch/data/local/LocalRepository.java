/*
 * Maps GameData onto two SQLite tables. saveGame inserts a game whose id is 0, along with its grid
 * and words, and for a stored game rewrites only its name, its duration and each word's answered
 * flag. getGame and getGames both go through queryGames, which rebuilds each grid and attaches its
 * words through queryWords.
 */
package app.wordsearch.data.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.wordsearch.data.GameRepository;
import app.wordsearch.domain.GameData;
import app.wordsearch.domain.WordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the games in the LocalStorage database.
 */
public class LocalRepository implements GameRepository {

    private LocalStorage storage;

    public LocalRepository(LocalStorage storage) {
        this.storage = storage;
    }

    @Override
    public void saveGame(GameData game) {
        SQLiteDatabase db = storage.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", game.getName());
        values.put("duration", game.getDuration());
        // A nonzero id means the game is already stored, so only progress is written here and the
        // grid and word texts are left as they are.
        if (game.getId() != 0) {
            String[] gameId = {String.valueOf(game.getId())};
            db.update("game", values, "id = ?", gameId);
            for (WordItem word : game.getWords()) {
                ContentValues answered = new ContentValues();
                answered.put("answered", word.isAnswered() ? 1 : 0);
                // Words are matched by position, which WordItem.getId holds. A word with no stored
                // row updates nothing.
                db.update("game_word", answered, "game_id = ? AND position = ?",
                        new String[]{gameId[0], String.valueOf(word.getId())});
            }
            return;
        }

        StringBuilder grid = new StringBuilder();
        for (char[] row : game.getGrid()) {
            // A newline goes only between rows, so a 3x3 grid becomes "ABC\nDEF\nGHI" with no
            // trailing separator.
            if (grid.length() > 0)
                grid.append('\n');
            grid.append(row);
        }
        values.put("grid", grid.toString());
        // The id that insert returns is set on the game before the words are written, because each
        // word row needs it as game_id. Android's insert returns -1 when the row fails.
        game.setId(db.insert("game", null, values));
        for (WordItem word : game.getWords()) {
            ContentValues wordValues = new ContentValues();
            wordValues.put("game_id", game.getId());
            wordValues.put("position", word.getId());
            wordValues.put("string", word.getString());
            wordValues.put("answered", word.isAnswered() ? 1 : 0);
            db.insert("game_word", null, wordValues);
        }
    }

    @Override
    public GameData getGame(long id) {
        List<GameData> games = queryGames("id = ?", new String[]{String.valueOf(id)});
        // Returns null when no row has that id.
        return games.isEmpty() ? null : games.get(0);
    }

    @Override
    public List<GameData> getGames() {
        return queryGames(null, null);
    }

    private List<GameData> queryGames(String selection, String[] selectionArgs) {
        SQLiteDatabase db = storage.getReadableDatabase();
        List<GameData> games = new ArrayList<>();
        // Sorted by id descending, so getGames lists the newest game first.
        Cursor cursor = db.query("game", new String[]{"id", "name", "duration", "grid"},
                selection, selectionArgs, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                // Splitting undoes the join done in saveGame: "ABC\nDEF" gives the rows ABC and
                // DEF.
                String[] rows = cursor.getString(3).split("\n");
                char[][] grid = new char[rows.length][];
                for (int i = 0; i < rows.length; i++)
                    grid[i] = rows[i].toCharArray();
                // Each game's words are read with a second query on the same database while this
                // cursor is still open.
                games.add(new GameData(cursor.getLong(0), cursor.getString(1), cursor.getInt(2),
                        grid, queryWords(db, cursor.getLong(0))));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return games;
    }

    private List<WordItem> queryWords(SQLiteDatabase db, long gameId) {
        List<WordItem> words = new ArrayList<>();
        Cursor cursor = db.query("game_word", new String[]{"position", "string", "answered"},
                "game_id = ?", new String[]{String.valueOf(gameId)}, null, null, "position");
        try {
            while (cursor.moveToNext()) {
                WordItem word = new WordItem(cursor.getInt(0), cursor.getString(1));
                // saveGame stores this flag as 1 or 0, and any nonzero value reads as answered.
                word.setAnswered(cursor.getInt(2) != 0);
                words.add(word);
            }
        } finally {
            cursor.close();
        }
        return words;
    }
}
