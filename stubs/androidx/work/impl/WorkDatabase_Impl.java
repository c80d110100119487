// Stand-in for WorkManager's generated database: runs queries on an open SQLiteDatabase.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.List;

import unnamed.ProgramBinder;
import unnamed.SqlQuery;

public class WorkDatabase_Impl {
    public final SQLiteDatabase database;
    public List mCallbacks;

    public WorkDatabase_Impl(SQLiteDatabase database) {
        this.database = database;
    }

    // There are no suspending transactions here, so there is nothing to check.
    public void assertNotSuspendingTransaction() {
    }

    /**
     * Unlike Room's query, this has no main-thread check and binds the query's arguments straight
     * onto the compiled program of the given SQLiteDatabase.
     */
    public Cursor query(SqlQuery query, CancellationSignal signal) {
        return this.database.rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(new ProgramBinder() {
                public void bindNull(int index) {
                    program.bindNull(index);
                }

                public void bindLong(int index, long value) {
                    program.bindLong(index, value);
                }

                public void bindDouble(int index, double value) {
                    program.bindDouble(index, value);
                }

                public void bindString(int index, String value) {
                    program.bindString(index, value);
                }

                public void bindBlob(int index, byte[] value) {
                    program.bindBlob(index, value);
                }
            });
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), null, null, signal);
    }
}
