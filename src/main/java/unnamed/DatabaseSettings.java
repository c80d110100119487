/*
 * Migration settings: a registry, downgrade permission off and required migrations on, by default.
 */
package unnamed;

public class DatabaseSettings {
    public MigrationRegistry migrationRegistry = new MigrationRegistry();
    public boolean allowDestructiveDowngrade;
    public boolean requireMigration = true;
}
