/*
 * Holds a database object and an int kind, both fixed at construction.
 */
package unnamed;

public class WorkEntityAdapter {
    public final Object database;
    public final int kind;

    public WorkEntityAdapter(Object database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
