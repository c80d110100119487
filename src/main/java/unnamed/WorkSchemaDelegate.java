package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkSchemaDelegate {
    // each table of the work database with the columns that key its rows
    static final String[][] TABLES = {
            {"Dependency", "work_spec_id", "prerequisite_id"},
            {"WorkSpec", "id"},
            {"WorkTag", "tag", "work_spec_id"},
            {"SystemIdInfo", "work_spec_id", "system_id"},
            {"WorkName", "name", "work_spec_id"},
            {"WorkProgress", "work_spec_id", "progress"},
            {"Preference", "key", "long_value"}};
    public Object database;

    public WorkSchemaDelegate(Object database) {
        this.database = database;
    }

    public static void createAllTables(SqliteDatabaseAdapter db) {
        for (String[] table : TABLES) {
            // Columns get no declared types, and an existing table is left as it is even if its
            // columns differ.
            db.execSql("CREATE TABLE IF NOT EXISTS `" + table[0] + "` (`" + String.join("`, `", columns(table)) + "`)");
        }
    }

    public static SchemaValidation validate(SqliteDatabaseAdapter db) {
        for (String[] table : TABLES) {
            ArrayList found = new ArrayList();
            // A missing table yields no rows, so found stays empty and the check fails for that
            // table.
            Cursor cursor = db.query("PRAGMA table_info(`" + table[0] + "`)");
            try {
                while (cursor.moveToNext()) {
                    found.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            } finally {
                cursor.close();
            }
            // List equality depends on order, so the same columns in a different order still count
            // as a mismatch.
            if (!found.equals(columns(table))) {
                // For example, a missing WorkSpec table gives "WorkSpec\n Expected:\n[id]\n
                // Found:\n[]".
                return new SchemaValidation(false, table[0] + "\n Expected:\n" + columns(table) + "\n Found:\n" + found);
            }
        }
        return new SchemaValidation(true, null);
    }

    static List columns(String[] table) {
        // A view that skips the table name: {"WorkSpec", "id"} gives [id].
        return Arrays.asList(table).subList(1, table.length);
    }
}
