/*
 * Runs the migrations that move a database from one version to another.
 */
package unnamed;

public interface MigrationHandler {
    void runMigrations(SqliteDatabaseAdapter database, int fromVersion, int toVersion);
}
