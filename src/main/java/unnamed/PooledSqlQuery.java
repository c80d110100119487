/*
 * acquire hands out a query with fresh argument slots, the bind methods fill those slots, bindTo
 * passes the SQL and arguments to a MultiTaskHelper, and release empties the query and puts it
 * back. The shared pool list is locked on itself for every read and change. From acquire until
 * release, one caller holds the query alone.
 */
package unnamed;

import java.util.ArrayList;

// A query whose arguments are recorded by the bind calls and replayed onto a program by bindTo.
// Released queries wait in a small pool for the next acquire.
public class PooledSqlQuery implements SqlQuery, ProgramBinder {
    /**
     * Holds at most 15 released queries; further releases are simply not kept.
     */
    static final ArrayList pool = new ArrayList();
    public String sql;
    public Object[] args;

    public static PooledSqlQuery acquire(int argCount, String sql) {
        PooledSqlQuery query;
        synchronized (pool) {
            query = pool.isEmpty() ? new PooledSqlQuery() : (PooledSqlQuery) pool.remove(pool.size() - 1);
        }
        query.sql = sql;
        // A new array on every acquire means values from an earlier use never carry over, and
        // every slot starts as null.
        query.args = new Object[argCount];
        return query;
    }

    public void release() {
        // Cleared before pooling, so a pooled query holds no SQL or arguments and any bind after
        // release throws NullPointerException.
        this.sql = null;
        this.args = null;
        synchronized (pool) {
            if (pool.size() < 15) {
                pool.add(this);
            }
        }
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(ProgramBinder program) {
        new MultiTaskHelper(0, this.sql, this.args).bindTo(program);
    }

    @Override
    public void bindNull(int index) {
        // Index 1 goes to args[0]; index 0 or any index above argCount throws
        // ArrayIndexOutOfBoundsException.
        this.args[index - 1] = null;
    }

    @Override
    public void bindLong(int index, long value) {
        this.args[index - 1] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        this.args[index - 1] = value;
    }

    @Override
    public void bindString(int index, String value) {
        this.args[index - 1] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.args[index - 1] = value;
    }
}
