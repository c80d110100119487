/*
 * Holds schema migrations indexed by their start version.
 */
package unnamed;

import java.util.HashMap;

public class MigrationRegistry {
    // start version -> TreeMap of end version -> SchemaMigration
    public final HashMap migrationsByVersion = new HashMap();
}
