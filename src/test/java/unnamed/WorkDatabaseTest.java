/*
 * Tests a Room-style work database on an in-memory SQLite database: a tag query, and
 * runMigrations. runMigrations finds a path of registered migrations between versions, falls back
 * to dropping and recreating the tables where the settings allow, and checks the schema
 * afterwards. Each test gets a fresh database with all tables created and four WorkTag rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkDatabaseTest {
    final SQLiteDatabase db = SQLiteDatabase.create(null);
    final SqliteDatabaseAdapter adapter = new SqliteDatabaseAdapter(db);
    final DatabaseSettings settings = new DatabaseSettings();
    final MultiTaskHelper migrator = new MultiTaskHelper(0, settings, new WorkSchemaDelegate(new WorkDatabase_Impl(db)));
    final ArrayList ran = new ArrayList();

    public WorkDatabaseTest() {
        WorkSchemaDelegate.createAllTables(adapter);
        // ('a', 'w1') appears twice, so w1 has three rows but only two distinct tags.
        db.execSQL("INSERT INTO WorkTag VALUES ('a', 'w1'), ('b', 'w1'), ('a', 'w1'), ('c', 'w2')");
    }

    @After
    public void close() {
        db.close();
    }

    void register(int from, int to, String sql) {
        ((TreeMap) settings.migrationRegistry.migrationsByVersion.computeIfAbsent(from, key -> new TreeMap())).put(to, (SchemaMigration) database -> {
            ran.add(from + "-" + to);
            if (sql != null) {
                database.execSql(sql);
            }
        });
    }

    long count(String table) {
        return DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void findsTheTagsOfOneWorkSpec() {
        MultiTaskHelper dao = new MultiTaskHelper(new WorkDatabase_Impl(db), 7);
        assertEquals(Set.of("a", "b"), new HashSet(dao.getTagsForWorkSpecId("w1")));
        assertTrue(dao.getTagsForWorkSpecId(null).isEmpty());
    }

    @Test
    public void runsTheLongestRegisteredJumpsAndWritesTheMasterTable() {
        register(1, 2, null);
        register(1, 3, null);
        register(3, 4, null);
        // From version 1 the larger jump to 3 is taken over the one to 2, then 3 to 4 follows, so
        // 1-2 never runs.
        migrator.runMigrations(adapter, 1, 4);
        assertEquals(List.of("1-3", "3-4"), ran);
        // Success writes the schema's identity hash into row 42 of room_master_table.
        assertEquals("c103703e120ae8cc73c9248622f3cd1e", DatabaseUtils.stringForQuery(db, "SELECT identity_hash FROM room_master_table WHERE id = 42", null));
    }

    @Test
    public void dropsAndRecreatesTheTablesOnlyWhereDestructiveMigrationIsAllowed() {
        register(1, 2, null);
        // No registered path leads from 1 to 3, or down from 3 to 2, so both calls fail and leave
        // the four tag rows in place.
        assertThrows(IllegalStateException.class, () -> migrator.runMigrations(adapter, 1, 3));
        assertThrows(IllegalStateException.class, () -> migrator.runMigrations(adapter, 3, 2));
        assertEquals(4, count("WorkTag"));
        settings.allowDestructiveDowngrade = true;
        migrator.runMigrations(adapter, 3, 2);
        assertEquals(0, count("WorkTag"));
        db.execSQL("INSERT INTO WorkSpec VALUES ('w3')");
        settings.allowDestructiveDowngrade = false;
        settings.requireMigration = false;
        // With requireMigration off, the missing upgrade path also drops and recreates the tables,
        // so no registered migration runs.
        migrator.runMigrations(adapter, 1, 3);
        assertEquals(0, count("WorkSpec"));
        assertTrue(ran.isEmpty());
    }

    @Test
    public void failsWhenAMigrationLeavesATableWrong() {
        register(1, 2, "ALTER TABLE WorkName ADD COLUMN extra");
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> migrator.runMigrations(adapter, 1, 2));
        // The added column leaves WorkName unlike the expected schema, and the error names that
        // table.
        assertTrue(error.getMessage().startsWith("Migration didn't properly handle: WorkName"));
    }
}
