/*
 * Receives typed query arguments by position; PooledSqlQuery stores each one in its array at index
 * minus one.
 */
package unnamed;

// Indexes are 1-based, as in SQLiteProgram.
public interface ProgramBinder {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
