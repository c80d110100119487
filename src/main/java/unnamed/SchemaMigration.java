/*
 * One schema change, carried out through the given database adapter.
 */
package unnamed;

public interface SchemaMigration {
    void migrate(SqliteDatabaseAdapter database);
}
