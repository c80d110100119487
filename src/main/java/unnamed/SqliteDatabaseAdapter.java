/*
 * A thin adapter over SQLiteDatabase. query runs raw SQL with no bound arguments and returns a
 * Cursor for the caller to close, and execSql runs a statement that returns no rows.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqliteDatabaseAdapter implements DatabaseConnection {
    public final SQLiteDatabase database;

    public SqliteDatabaseAdapter(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor query(String sql) {
        return this.database.rawQuery(sql, null);
    }

    public void execSql(String sql) {
        this.database.execSQL(sql);
    }
}
