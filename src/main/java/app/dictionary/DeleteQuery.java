/*
 * Supplies the SQL text for shared, reusable delete statements, and one update, chosen by the
 * index given with the database. SharedSQLiteStatement calls createQuery to build the statement
 * that callers acquire, bind and release.
 */
package app.dictionary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQuery extends SharedSQLiteStatement {
    public final int $$routerIndex;

    public DeleteQuery(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.$$routerIndex = i;
    }

    @Override
    public final String createQuery() {
        switch (this.$$routerIndex) {
            case 0:
                return "DELETE FROM clipboard_history WHERE content = ?";
            case 1:
                return "DELETE FROM clipboard_history WHERE id = ?";
            case 2:
                return "DELETE FROM clipboard_history";
            case 3:
                return "DELETE FROM clipboard_history WHERE createdAt < ?";
            case 4:
                // Keeps only the newest rows. With ? bound to 50, the 50 rows latest by createdAt
                // survive, ties going to the higher id, and all other rows are deleted.
                return "DELETE FROM clipboard_history WHERE id NOT IN (SELECT id FROM clipboard_history ORDER BY createdAt DESC, id DESC LIMIT ?)";
            case 5:
                return "DELETE FROM input_history";
            case 6:
                return "DELETE FROM input_history WHERE createdAt < ?";
            case 7:
                return "DELETE FROM lexicon WHERE term = ?";
            case 8:
                return "DELETE FROM pinyin_learning";
            case 9:
                return "DELETE FROM pinyin_learning WHERE term NOT IN (SELECT term FROM pinyin_learning ORDER BY useCount DESC, lastUsedAt DESC LIMIT ?)";
            case 10:
                return "DELETE FROM prediction_learning";
            case 11:
                // Trims by rowid, keeping the rows ranked highest by useCount, then lastUsedAt.
                return "DELETE FROM prediction_learning WHERE rowid NOT IN (SELECT rowid FROM prediction_learning ORDER BY useCount DESC, lastUsedAt DESC LIMIT ?)";
            case 12:
                return "DELETE FROM typing_dictionary WHERE term = ?";
            default:
                // Index 13 and any unmatched value: adds the two bound amounts to the row with id
                // 0. Binding 1500 and 3 to a row holding 0 and 0 leaves 1500 and 3.
                return "UPDATE usage_stats SET dictationDurationMs = dictationDurationMs + ?, dictationUnits = dictationUnits + ? WHERE id = 0";
        }
    }
}
