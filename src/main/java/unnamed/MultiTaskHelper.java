/*
 * Gathers many unrelated small helpers into one class. The kind number and two untyped slots,
 * primary and secondary, decide what each instance holds: a script operator table, billing event
 * logging, Room migration and tag queries for the work database, a Play services availability
 * cache, Gservices string lookup, measurement trigger URI retries, Crashlytics settings caching,
 * or channel reads. Each constructor fills the slots for one role, and each method casts them back
 * to the types it expects, so a method only works on an instance built for its role. The billing
 * log methods share primary as the current log context and secondary as the transport, and some of
 * them replace primary with a rebuilt context that later events also carry. The trigger callbacks
 * onFailure and onSuccess call zza_2 to persist the record's timestamp before handing control back
 * to the registrar.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.work.impl.WorkDatabase_Impl;

import com.android.billingclient.api.BillingResult;
import com.bluewizard.slayawaycampfree.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every interface method is implemented here whatever the kind, but only the ones matching the
 * constructor used will work; calling another one fails with a ClassCastException when the slots
 * are cast.
 */
public class MultiTaskHelper implements ChunkReader, DatabaseInitializer, SuccessContinuation, SqlQuery, ValueProvider, MigrationHandler, OnCompleteListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, RegistrationCallback, BackgroundTask, MeasurementEventInterceptor, GservicesSupplier, InstanceSupplier {
    /**
     * Role tag fixed at construction; the int constructors branch on it, and zza_2 takes the
     * channel-read path for 16 and the trigger-timestamp path for every other value.
     */
    public final int kind;
    /**
     * First role slot, cast by each method to the type its role needs; the billing count methods
     * reassign it with rebuilt contexts, so it is not final.
     */
    public Object primary;
    /**
     * Second role slot: the listener map for kind 27, the fallback operator group for the operator
     * table, the transport for billing, and the registrar for trigger callbacks.
     */
    public Object secondary;

    /**
     * Builds an empty helper for kind 11, a pair of sorted handler and listener maps for kind 27,
     * or the script operator table for every other kind.
     */
    public MultiTaskHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 11 leaves both slots null, so only code that reads neither slot can run on such
            // an instance.
            case 11:
                return;
            case 27:
                // Keys are Integer priorities; applyBindingsToAll walks both maps in ascending key
                // order, so a lower key runs earlier.
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                return;
            default:
                // operator code -> group that evaluates it; group 6 handles everything unregistered
                this.primary = new HashMap();
                // The group evaluateFunction uses for any operator code missing from the map.
                this.secondary = new OperatorGroup(6);
                OperatorGroup bitwise = new OperatorGroup(0);
                bitwise.operators.add(ScriptOperator.BITWISE_AND);
                bitwise.operators.add(ScriptOperator.BITWISE_LEFT_SHIFT);
                bitwise.operators.add(ScriptOperator.BITWISE_NOT);
                bitwise.operators.add(ScriptOperator.BITWISE_OR);
                bitwise.operators.add(ScriptOperator.BITWISE_RIGHT_SHIFT);
                bitwise.operators.add(ScriptOperator.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwise.operators.add(ScriptOperator.BITWISE_XOR);
                // Each register call maps every listed operator's code to its group, so if two
                // groups listed the same operator the later registration would own that code.
                registerOperatorGroup(bitwise);
                OperatorGroup comparison = new OperatorGroup(1);
                comparison.operators.add(ScriptOperator.EQUALS);
                comparison.operators.add(ScriptOperator.GREATER_THAN);
                comparison.operators.add(ScriptOperator.GREATER_THAN_EQUALS);
                comparison.operators.add(ScriptOperator.IDENTITY_EQUALS);
                comparison.operators.add(ScriptOperator.IDENTITY_NOT_EQUALS);
                comparison.operators.add(ScriptOperator.LESS_THAN);
                comparison.operators.add(ScriptOperator.LESS_THAN_EQUALS);
                comparison.operators.add(ScriptOperator.NOT_EQUALS);
                registerOperatorGroup(comparison);
                OperatorGroup controlFlow = new OperatorGroup(2);
                controlFlow.operators.add(ScriptOperator.APPLY);
                controlFlow.operators.add(ScriptOperator.BLOCK);
                controlFlow.operators.add(ScriptOperator.BREAK);
                controlFlow.operators.add(ScriptOperator.CASE);
                controlFlow.operators.add(ScriptOperator.DEFAULT);
                controlFlow.operators.add(ScriptOperator.CONTINUE);
                controlFlow.operators.add(ScriptOperator.DEFINE_FUNCTION);
                controlFlow.operators.add(ScriptOperator.FN);
                controlFlow.operators.add(ScriptOperator.IF);
                controlFlow.operators.add(ScriptOperator.QUOTE);
                controlFlow.operators.add(ScriptOperator.RETURN);
                controlFlow.operators.add(ScriptOperator.SWITCH);
                controlFlow.operators.add(ScriptOperator.TERNARY);
                registerOperatorGroup(controlFlow);
                OperatorGroup logical = new OperatorGroup(3);
                logical.operators.add(ScriptOperator.AND);
                logical.operators.add(ScriptOperator.NOT);
                logical.operators.add(ScriptOperator.OR);
                registerOperatorGroup(logical);
                OperatorGroup loops = new OperatorGroup(4);
                loops.operators.add(ScriptOperator.FOR_IN);
                loops.operators.add(ScriptOperator.FOR_IN_CONST);
                loops.operators.add(ScriptOperator.FOR_IN_LET);
                loops.operators.add(ScriptOperator.FOR_LET);
                loops.operators.add(ScriptOperator.FOR_OF);
                loops.operators.add(ScriptOperator.FOR_OF_CONST);
                loops.operators.add(ScriptOperator.FOR_OF_LET);
                loops.operators.add(ScriptOperator.WHILE);
                registerOperatorGroup(loops);
                OperatorGroup arithmetic = new OperatorGroup(5);
                arithmetic.operators.add(ScriptOperator.ADD);
                arithmetic.operators.add(ScriptOperator.DIVIDE);
                arithmetic.operators.add(ScriptOperator.MODULUS);
                arithmetic.operators.add(ScriptOperator.MULTIPLY);
                arithmetic.operators.add(ScriptOperator.NEGATE);
                arithmetic.operators.add(ScriptOperator.POST_DECREMENT);
                arithmetic.operators.add(ScriptOperator.POST_INCREMENT);
                arithmetic.operators.add(ScriptOperator.PRE_DECREMENT);
                arithmetic.operators.add(ScriptOperator.PRE_INCREMENT);
                arithmetic.operators.add(ScriptOperator.SUBTRACT);
                registerOperatorGroup(arithmetic);
                OperatorGroup general = new OperatorGroup(7);
                general.operators.add(ScriptOperator.ASSIGN);
                general.operators.add(ScriptOperator.CONST);
                general.operators.add(ScriptOperator.CREATE_ARRAY);
                general.operators.add(ScriptOperator.CREATE_OBJECT);
                general.operators.add(ScriptOperator.EXPRESSION_LIST);
                general.operators.add(ScriptOperator.GET);
                general.operators.add(ScriptOperator.GET_INDEX);
                general.operators.add(ScriptOperator.GET_PROPERTY);
                general.operators.add(ScriptOperator.NULL);
                general.operators.add(ScriptOperator.SET_PROPERTY);
                general.operators.add(ScriptOperator.TYPEOF);
                general.operators.add(ScriptOperator.UNDEFINED);
                general.operators.add(ScriptOperator.VAR);
                // Seven groups are registered, numbered 0 to 5 and 7; group 6 is never put in the
                // map and is reached only as the fallback.
                registerOperatorGroup(general);
                return;
        }
    }

    /**
     * Deletes a database by path, skipping the in-memory name ":memory:" in any letter case and
     * blank or whitespace-only paths, which have no file behind them.
     */
    public static void deleteDatabaseFile(String path) {
        if (path.equalsIgnoreCase(":memory:") || path.trim().length() == 0) {
            return;
        }
        // The warning is written before the attempt, so it appears even when the deletion then
        // fails.
        Log.w("SupportSQLite", "deleting the database file: " + path);
        try {
            // SQLiteDatabase.deleteDatabase also removes the journal, shared-memory and
            // write-ahead-log files that belong to the database.
            SQLiteDatabase.deleteDatabase(new File(path));
        } catch (Exception e) {
            Log.w("SupportSQLite", "delete failed: ", e);
        }
    }

    /**
     * Wraps one failure event in a log event stamped with the given context and sends it through
     * the transport in secondary; a null event is ignored, and any error while building or sending
     * is logged, never thrown.
     */
    public void logClientEvent(BillingFailureEvent event, BillingLogContext logContext) {
        if (event == null) {
            return;
        }
        try {
            BillingLogTransport transport = (BillingLogTransport) this.secondary;
            BillingLogEventBuilder eventBuilder = BillingLogEvent.newBuilder();
            eventBuilder.setContext(logContext);
            // Every direct write to a builder's message in these billing methods is preceded by
            // prepareForWrite; keep that pairing when setting more fields.
            eventBuilder.prepareForWrite();
            BillingLogEvent.setFailureEvent((BillingLogEvent) eventBuilder.message, event);
            transport.log((BillingLogEvent) eventBuilder.build());
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Success-event counterpart of logClientEvent: the event goes into the log event's success
     * field, with the same null check and error handling.
     */
    public void logClientEventWithTrace(BillingSuccessEvent event, BillingLogContext logContext) {
        if (event == null) {
            return;
        }
        try {
            BillingLogTransport transport = (BillingLogTransport) this.secondary;
            BillingLogEventBuilder eventBuilder = BillingLogEvent.newBuilder();
            eventBuilder.setContext(logContext);
            eventBuilder.prepareForWrite();
            BillingLogEvent.setSuccessEvent((BillingLogEvent) eventBuilder.message, event);
            transport.log((BillingLogEvent) eventBuilder.build());
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Reads length bytes from the source into the byte array in primary, starting at the running
     * offset kept in secondary[0], then advances that offset so the next chunk lands right after
     * it; chunks of 4 and 6 bytes move the offset 0, 4, 10. The source is closed whether the read
     * succeeds or not, and a failed read leaves the offset where it was.
     */
    @Override
    public void readChunk(ChunkInputStream source, int length) throws IOException {
        int[] offset = (int[]) this.secondary;
        try {
            source.read((byte[]) this.primary, offset[0], length);
            offset[0] += length;
        } finally {
            source.close();
        }
    }

    /**
     * Returns the SQL text held in primary; bindTo supplies its arguments from secondary.
     */
    @Override
    public String getSql() {
        return (String) this.primary;
    }

    /**
     * Binds each argument in secondary at a 1-based position, because the index is incremented
     * before binding: arguments {null, "a", true} become bindNull(1), bindString(2, "a"),
     * bindLong(3, 1). A null array binds nothing.
     */
    @Override
    public void bindTo(ProgramBinder program) {
        Object[] bindArgs = (Object[]) this.secondary;
        if (bindArgs != null) {
            int length = bindArgs.length;
            int index = 0;
            while (index < length) {
                Object arg = bindArgs[index];
                index++;
                if (arg == null) {
                    program.bindNull(index);
                } else if (arg instanceof byte[]) {
                    program.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // Floats are widened to double, and every integral type and Boolean goes
                    // through bindLong, so only the null, blob, double, long and string bind calls
                    // are ever made.
                    program.bindDouble(index, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    program.bindDouble(index, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    program.bindLong(index, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    program.bindLong(index, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    program.bindLong(index, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    program.bindLong(index, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    program.bindString(index, (String) arg);
                } else {
                    // Any other type throws, naming its 1-based position; the arguments before it
                    // have already been bound by then.
                    if (!(arg instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                    }
                    program.bindLong(index, ((Boolean) arg).booleanValue() ? 1L : 0L);
                }
            }
        }
    }

    /**
     * Looks up a string resource by name in the package stored in secondary; getIdentifier returns
     * 0 when no such resource exists, and that case yields null instead of a resource exception.
     */
    public String getStringByName(String name) {
        String packageName = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Returns the distinct tags stored for one work spec id, in cursor order; a null id binds SQL
     * NULL, and since "=" never matches NULL in SQLite that gives an empty list.
     */
    public ArrayList getTagsForWorkSpecId(String workSpecId) {
        ArrayList tags;
        WorkDatabase_Impl database = (WorkDatabase_Impl) this.primary;
        PooledSqlQuery statement = PooledSqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        // Room rejects blocking queries made inside a suspending transaction; this check raises
        // that error before the query runs.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement, null);
        try {
            // The list is presized to the row count, so filling it never grows it.
            tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
        } finally {
            // The cursor is closed first and the statement released after it, on both the success
            // and the failure path.
            cursor.close();
            statement.release();
        }
        return tags;
    }

    /**
     * Forwards one measurement event to the interceptor in primary. A RemoteException from that
     * call is logged as a warning through the measurement context, or dropped silently when the
     * context is null; other exceptions propagate.
     */
    public void forwardEventToInterceptor(String origin, String name, Bundle bundle, long timestamp) {
        try {
            ((EventInterceptorService) this.primary).interceptEvent(origin, name, bundle, timestamp);
        } catch (RemoteException e) {
            MeasurementContext scope = ((AppMeasurementDynamiteService) this.secondary).a;
            if (scope != null) {
                MeasurementLogger logger = scope.logger;
                MeasurementContext.checkReady(logger);
                logger.warningLog.logWithValue(e, "Event interceptor threw exception");
            }
        }
    }

    @Override
    public Object get() {
        SystemClockSource primaryClock = new SystemClockSource(6);
        SystemClockSource secondaryClock = new SystemClockSource(5);
        Object schemaManager = ((InstanceProvider) this.primary).get();
        InstanceProvider nameProvider = (InstanceProvider) this.secondary;
        return new EventStore(primaryClock, secondaryClock, StoreConfig.defaults, (StoreSchemaManager) schemaManager, nameProvider);
    }

    /**
     * Brings the database from fromVersion to toVersion. It first looks for a chain of registered
     * migrations, runs it and validates the schema; only when there are no settings or no chain
     * does it fall back to dropping and recreating every table, and only if the settings allow
     * that.
     */
    public void runMigrations(SqliteDatabaseAdapter database, int fromVersion, int toVersion) {
        List list;
        WorkSchemaDelegate delegate = (WorkSchemaDelegate) this.secondary;
        DatabaseSettings settings = (DatabaseSettings) this.primary;
        if (settings != null) {
            MigrationRegistry registry = settings.migrationRegistry;
            Objects.requireNonNull(registry);
            if (fromVersion == toVersion) {
                // Equal versions need no migration, so an empty chain is used; it still drops the
                // FTS sync triggers, validates, and rewrites the master table.
                list = Collections.EMPTY_LIST;
            } else {
                // walk the registered migrations from the start version towards the target
                ArrayList path = new ArrayList();
                list = path;
                boolean upgrade = toVersion > fromVersion;
                int current = fromVersion;
                while (upgrade ? current < toVersion : current > toVersion) {
                    // migrationsByVersion maps a start version to a sorted map from end version to
                    // migration; no entry for the current version means the chain is broken.
                    TreeMap targets = (TreeMap) registry.migrationsByVersion.get(current);
                    if (targets == null) {
                        list = null;
                        break;
                    }
                    // Upgrades try end versions from highest down and downgrades from lowest up,
                    // so each step takes the longest jump that does not pass the target. From 1 to
                    // 4 with 1→2, 1→3, 2→4 and 3→4 registered: at 1, 3 is tried before 2 and
                    // taken; at 3, 4 is taken, giving the chain [1→3, 3→4].
                    Iterator iterator = (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
                    boolean found = false;
                    while (iterator.hasNext()) {
                        Integer target = (Integer) iterator.next();
                        int targetVersion = target.intValue();
                        if (upgrade ? targetVersion <= toVersion && targetVersion > current : targetVersion >= toVersion && targetVersion < current) {
                            path.add(targets.get(target));
                            current = targetVersion;
                            found = true;
                            break;
                        }
                    }
                    // No end version in range from this start means there is no chain; list
                    // becomes null, and the destructive fallback below decides what happens.
                    if (!found) {
                        list = null;
                        break;
                    }
                }
            }
            if (list != null) {
                ArrayList triggerNames = new ArrayList();
                Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                Iterator triggerIterator = triggerNames.iterator();
                while (triggerIterator.hasNext()) {
                    String triggerName = (String) triggerIterator.next();
                    // Only triggers with this prefix are dropped, and this happens before any
                    // migration runs; all other triggers stay in place.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        database.execSql("DROP TRIGGER IF EXISTS " + triggerName);
                    }
                }
                Iterator migrationIterator = list.iterator();
                while (migrationIterator.hasNext()) {
                    ((SchemaMigration) migrationIterator.next()).migrate(database);
                }
                // The schema is validated only after the whole chain has run; the master table is
                // written only when validation passes, otherwise the mismatch text is thrown.
                SchemaValidation validation = WorkSchemaDelegate.validate(database);
                if (validation.valid) {
                    createRoomMasterTable(database);
                    return;
                }
                throw new IllegalStateException(StringHelpers.withPrefix(validation.expectedFound, "Migration didn't properly handle: "));
            }
        }
        // Reached when there are no settings or no chain. It throws unless settings exist and
        // either this is a downgrade with destructive downgrade allowed or migrations are not
        // required. Going from 3 to 2 with allowDestructiveDowngrade set drops the tables, while
        // going from 2 to 3 with requireMigration set throws.
        if (settings == null || !((fromVersion > toVersion && settings.allowDestructiveDowngrade) || !settings.requireMigration)) {
            throw new IllegalStateException("A migration from " + fromVersion + " to " + toVersion + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
        // Destructive fallback: all seven tables are dropped and then recreated empty by
        // createAllTables, so every stored row is lost.
        database.execSql("DROP TABLE IF EXISTS `Dependency`");
        database.execSql("DROP TABLE IF EXISTS `WorkSpec`");
        database.execSql("DROP TABLE IF EXISTS `WorkTag`");
        database.execSql("DROP TABLE IF EXISTS `SystemIdInfo`");
        database.execSql("DROP TABLE IF EXISTS `WorkName`");
        database.execSql("DROP TABLE IF EXISTS `WorkProgress`");
        database.execSql("DROP TABLE IF EXISTS `Preference`");
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) delegate.database;
        if (workDatabase.mCallbacks != null) {
            int size = workDatabase.mCallbacks.size();
            for (int index = 0; index < size; index++) {
                Objects.requireNonNull((DatabaseCallback) workDatabase.mCallbacks.get(index));
            }
        }
        WorkSchemaDelegate.createAllTables(database);
    }

    /**
     * Creates the master table if it is missing and stores the identity hash under the fixed id
     * 42; INSERT OR REPLACE makes repeated calls overwrite that one row instead of adding rows.
     */
    public void createRoomMasterTable(DatabaseConnection db) {
        SqliteDatabaseAdapter database = (SqliteDatabaseAdapter) db;
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Returns the Play services availability code for the client's minimum APK version and caches
     * each answer in the SparseIntArray in primary, keyed by that version; -1 stands for no cached
     * value.
     */
    public int resolvePlayServicesAvailability(Context context, ApiClientInfo client) {
        CommonUtils.checkNotNull(context);
        CommonUtils.checkNotNull(client);
        int minApkVersion = client.getMinApkVersion();
        SparseIntArray availability = (SparseIntArray) this.primary;
        int cached;
        synchronized (availability) {
            cached = availability.get(minApkVersion, -1);
        }
        // Fast path: a cached code, success or failure, is returned without a query; failure codes
        // are cached too, so for this instance a version is checked at most once unless a higher
        // success settles it.
        if (cached != -1) {
            return cached;
        }
        // The scan and the Play services query both run while holding the cache lock, so
        // concurrent checks on this helper run one at a time.
        synchronized (availability) {
            // a newer version already known to be available means this one is available as well
            int result = ConnectionResult.SUCCESS;
            int index = 0;
            while (true) {
                if (index >= availability.size()) {
                    result = -1;
                    break;
                }
                int keyAt = availability.keyAt(index);
                // Only a cached SUCCESS (0) for a strictly higher version short-circuits the
                // query. For example, with {20: 0} cached, asking for 15 returns 0 without a
                // query, while asking for 25 queries Play services.
                if (keyAt > minApkVersion && availability.get(keyAt) == ConnectionResult.SUCCESS) {
                    break;
                }
                index++;
            }
            // Still -1 after the scan means no higher version is cached as SUCCESS, so Play
            // services is asked directly; either way the answer is stored under the requested
            // version.
            if (result == -1) {
                result = ((GoogleApiAvailabilityLight) this.secondary).isGooglePlayServicesAvailable(context, minApkVersion);
            }
            availability.put(minApkVersion, result);
            return result;
        }
    }

    /**
     * Returns the Gservices string for the key in secondary, using the process-wide cache in
     * GservicesHolder. The first call creates the cache and registers a content observer; later
     * calls clear every typed cache once the invalidated flag has been set; misses are read from
     * the content provider. Returns null when there is no ContentResolver, when the lookup fails,
     * or when the key has no row.
     */
    public Object getGservicesString() {
        GservicesClient client = (GservicesClient) this.primary;
        String key = (String) this.secondary;
        Context context = client.context;
        Objects.requireNonNull(context);
        ContentResolver contentResolver = context.getContentResolver();
        GservicesValueCache cache = GservicesHolder.cache;
        if (contentResolver == null) {
            Failures.reportError("ContentResolver needed with GservicesDelegateSupplier.init()");
            return null;
        }
        Object version;
        synchronized (cache) {
            HashMap strings = cache.strings;
            AtomicBoolean invalidated = cache.invalidated;
            // A null strings map marks a cache not yet set up; creating it and registering the
            // observer inside the lock keeps the observer from being registered twice.
            if (strings == null) {
                invalidated.set(false);
                cache.strings = new HashMap(16, 1.0f);
                // version is an identity token: a new Object each time the cache is created or
                // reset, compared by reference below to detect a reset during the query.
                cache.version = new Object();
                contentResolver.registerContentObserver(GservicesUris.contentUri, true, new GservicesObserver(cache));
            } else if (invalidated.getAndSet(false)) {
                cache.strings.clear();
                cache.boolCache.clear();
                cache.intCache.clear();
                cache.longCache.clear();
                cache.floatCache.clear();
                cache.version = new Object();
            }
            version = cache.version;
            // containsKey rather than get, so a cached null for a key without a row is returned
            // without querying again.
            if (cache.strings.containsKey(key)) {
                return cache.strings.get(key);
            }
        }
        String value;
        try {
            Uri uri = GservicesUris.contentUri;
            // An unstable client is acquired for each query and released in the finally block
            // below, after the cursor is closed.
            ContentProviderClient providerClient = contentResolver.acquireUnstableContentProviderClient(uri);
            if (providerClient == null) {
                throw new GservicesException("Unable to acquire ContentProviderClient");
            }
            try {
                // The key is passed in the selection-args position with no selection; the value
                // comes from column 1 of the first row, and an empty cursor yields null.
                try (Cursor cursor = providerClient.query(uri, null, null, new String[]{key}, null)) {
                    if (cursor == null) {
                        throw new GservicesException("ContentProvider query returned null cursor");
                    }
                    value = cursor.moveToFirst() ? cursor.getString(1) : null;
                }
            } catch (RemoteException e) {
                throw new GservicesException("ContentProvider query failed", e);
            } finally {
                providerClient.release();
            }
        } catch (GservicesException e) {
            return null;
        }
        synchronized (cache) {
            // only cache the value if the cache was not reset meanwhile
            if (version == cache.version) {
                cache.strings.put(key, value);
            }
        }
        return value;
    }

    /**
     * Creates a new ServiceClient on each call from a connector made by the primary factory, the
     * shared main-thread handler and a helper from the secondary factory; a null handler fails the
     * guard before the helper is made.
     */
    @Override
    public ServiceClient zzb() {
        ServiceConnector connector = (ServiceConnector) ((ComponentFactory) this.primary).zzb();
        Handler handler = MainThreadHandler.handler;
        Guards.checkNotNull(handler);
        ServiceHelper helper = ((HelperFactory) this.secondary).zzb();
        return new ServiceClient(connector, handler, helper);
    }

    /**
     * Keys are each operator's numeric code as a decimal string, matching the call names
     * evaluateFunction looks up; an operator with code 12 is stored under "12", and a code already
     * present is overwritten by the latest group.
     */
    public void registerOperatorGroup(OperatorGroup group) {
        Iterator iterator = group.operators.iterator();
        while (iterator.hasNext()) {
            ((HashMap) this.primary).put(Integer.toString(((ScriptOperator) iterator.next()).code), group);
        }
    }

    /**
     * Logs a failure event stamped with whatever context primary holds at that moment, which
     * logEventWithCount may have just replaced.
     */
    public void logEventWithRetry(BillingFailureEvent event) {
        try {
            logClientEvent(event, (BillingLogContext) this.primary);
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Evaluates a FunctionCall by passing its name, the scope and its unevaluated argument list to
     * the group registered for that name, or to the fallback group in secondary; any other value
     * is returned as it is. The scope must be non-null even when the value comes back unchanged.
     */
    public ScriptValue evaluateFunction(ScriptContext scope, ScriptValue value) {
        CommonUtils.ensureNotNull(scope);
        if (!(value instanceof FunctionCall)) {
            return value;
        }
        FunctionCall call = (FunctionCall) value;
        ArrayList arguments = call.arguments;
        String name = call.name;
        HashMap groups = (HashMap) this.primary;
        return (groups.containsKey(name) ? (OperatorGroup) groups.get(name) : (OperatorGroup) this.secondary).evaluate(name, scope, arguments);
    }

    /**
     * Removes the completion source in primary from the registry's pending set when the task
     * completes, whether it succeeded, failed or was cancelled.
     */
    @Override
    public void onComplete(Task task) {
        ((PendingTaskRegistry) this.secondary).pendingSources.remove((TaskCompletionSource) this.primary);
    }

    /**
     * Shows the loaded consent form on the activity in primary and reports its dismissal to the
     * listener in secondary.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show((Activity) this.primary, (ConsentForm.OnConsentFormDismissedListener) this.secondary);
    }

    /**
     * Handles a failed trigger URI registration. It clears the in-progress flag, classifies the
     * error, and then requeues the record with no retry scheduled, requeues it with a backoff
     * retry, or drops it and starts the next trigger. checkOnWorkerThread requires the worker
     * thread.
     */
    @Override
    public void onFailure(Throwable error) {
        TriggerUriRecord record = (TriggerUriRecord) this.primary;
        TriggerUriRegistrar registrar = (TriggerUriRegistrar) this.secondary;
        registrar.checkOnWorkerThread();
        registrar.registrationInProgress = false;
        MeasurementContext scope = registrar.scope;
        MeasurementConfig config = scope.config;
        MeasurementLogger logger = scope.logger;
        // 1: retriable, 2: retry with backoff, 3: drop the URI
        int outcome = 2;
        // Classification happens only while this flag is enabled; otherwise every failure takes
        // the backoff path. backgroundRestricted is cleared on each classified failure and set
        // again only for a retriable error whose message contains "Background".
        if (config.isEnabled(null, MeasurementFlags.CLASSIFY_TRIGGER_ERRORS)) {
            String message = error.getMessage();
            registrar.backgroundRestricted = false;
            // A null message skips both checks and keeps the backoff outcome.
            if (message != null) {
                // Retriable cases: any IllegalStateException, a message mentioning garbage
                // collection, or an exception class named ServiceUnavailableException.
                if ((error instanceof IllegalStateException) || message.contains("garbage collected") || error.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true;
                    }
                    outcome = 1;
                } else if ((error instanceof SecurityException) && !message.endsWith("READ_DEVICE_CONFIG")) {
                    outcome = 3;
                }
            }
        }
        if (outcome != 1) {
            if (outcome == 2) {
                // The record is requeued before the delay check, so it stays pending even when no
                // retry gets scheduled below.
                registrar.getPendingTriggerUris().add(record);
                // The delay doubles after each scheduled retry, 1, 2, 4, 8 seconds and so on; once
                // it exceeds the flag's maximum it is reset to 1 and nothing is scheduled from
                // here. With a maximum of 10, retries are scheduled after 1, 2, 4 and 8 seconds,
                // and the next failure, at 16, resets instead.
                if (registrar.retryDelaySeconds > ((Integer) MeasurementFlags.MAX_TRIGGER_RETRY_DELAY.get(null)).intValue()) {
                    registrar.retryDelaySeconds = 1;
                    MeasurementContext.checkReady(logger);
                    logger.warningLog.logWithTwoValues("registerTriggerAsync failed. May try later. App ID, throwable", MeasurementLogger.safeValue(scope.getAppInfo().getAppId()), MeasurementLogger.safeValue(error.toString()));
                    return;
                }
                MeasurementContext.checkReady(logger);
                logger.warningLog.logWithThreeValues("registerTriggerAsync failed. App ID, delay in seconds, throwable", MeasurementLogger.safeValue(scope.getAppInfo().getAppId()), MeasurementLogger.safeValue(String.valueOf(registrar.retryDelaySeconds)), MeasurementLogger.safeValue(error.toString()));
                // The retry task is created once and reused for every later backoff.
                if (registrar.retryTask == null) {
                    registrar.retryTask = new TriggerRetryTask(registrar, scope, 1);
                }
                // Seconds are converted to milliseconds for the schedule call, and the delay is
                // doubled only after scheduling.
                registrar.retryTask.schedule(1000L * registrar.retryDelaySeconds);
                registrar.retryDelaySeconds *= 2;
                return;
            }
            MeasurementContext.checkReady(logger);
            logger.errorLog.logWithTwoValues("registerTriggerAsync failed. Dropping URI. App ID, Throwable", MeasurementLogger.safeValue(scope.getAppInfo().getAppId()), error);
            // zza_2 stores the record's timestamp for its source, the same step onSuccess takes
            // for a registered URI.
            zza_2();
            registrar.retryDelaySeconds = 1;
            registrar.registerNextTrigger();
            return;
        }
        // Retriable errors reset the backoff and requeue the record without scheduling a retry
        // here.
        MeasurementContext.checkReady(logger);
        logger.warningLog.logWithTwoValues("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", MeasurementLogger.safeValue(scope.getAppInfo().getAppId()), MeasurementLogger.safeValue(error.toString()));
        registrar.retryDelaySeconds = 1;
        registrar.getPendingTriggerUris().add(record);
    }

    /**
     * Persists the record's timestamp through zza_2 first, then clears the in-progress flag and
     * resets the backoff, and only then starts the next trigger, so that trigger sees an idle
     * registrar.
     */
    @Override
    public void onSuccess(Object result) {
        TriggerUriRegistrar registrar = (TriggerUriRegistrar) this.secondary;
        registrar.checkOnWorkerThread();
        zza_2();
        registrar.registrationInProgress = false;
        registrar.retryDelaySeconds = 1;
        MeasurementLogger logger = registrar.scope.logger;
        MeasurementContext.checkReady(logger);
        logger.verboseLog.logWithValue(((TriggerUriRecord) this.primary).uri, "Successfully registered trigger URI");
        registrar.registerNextTrigger();
    }

    /**
     * Runs every handler in primary and then every listener in secondary, each map in ascending
     * key order, and each call gets the same wrapper around the bundle.
     */
    public void applyBindingsToAll(ScriptContext scope, TaskBundle bundle) {
        EventWrapper wrapper = new EventWrapper(bundle);
        TreeMap handlers = (TreeMap) this.primary;
        for (Integer key : (Set<Integer>) handlers.keySet()) {
            // A fresh clone of the payload is taken before each handler so that handler's changes
            // can be undone.
            EventState snapshot = ((EventState) bundle.payload).clone();
            ScriptValue result = ((ScriptFunction) handlers.get(key)).invoke(scope, Collections.singletonList(wrapper));
            int code;
            if (result instanceof NumericValue) {
                code = CommonUtils.toInt(((NumericValue) result).value);
            } else {
                code = -1;
            }
            // a result of 2 or a non-numeric result restores the event state
            if (code != 2 && code != -1) {
                continue;
            }
            bundle.payload = snapshot;
        }
        TreeMap listeners = (TreeMap) this.secondary;
        // Listeners run after all handlers, and their results never change the payload.
        for (Integer key : (Set<Integer>) listeners.keySet()) {
            ScriptValue result = ((ScriptFunction) listeners.get(key)).invoke(scope, Collections.singletonList(wrapper));
            if (result instanceof NumericValue) {
                CommonUtils.toInt(((NumericValue) result).value);
            }
        }
    }

    /**
     * Rebuilds the context in primary with the given event count and keeps it there, so this event
     * and every later one from this helper carries that count; then logs the event.
     */
    public void logEventWithCount(BillingFailureEvent event, int count) {
        try {
            MessageBuilder contextBuilder = ((BillingLogContext) this.primary).toBuilder();
            contextBuilder.prepareForWrite();
            BillingLogContext.setEventCount((BillingLogContext) contextBuilder.message, count);
            this.primary = (BillingLogContext) contextBuilder.build();
            logEventWithRetry(event);
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    public void logEventWithCountAndDelay(BillingFailureEvent event, int count, long timing) {
        try {
            MessageBuilder contextBuilder = ((BillingLogContext) this.primary).toBuilder();
            contextBuilder.prepareForWrite();
            BillingLogContext.setEventCount((BillingLogContext) contextBuilder.message, count);
            BillingLogContext logContext = (BillingLogContext) contextBuilder.build();
            this.primary = logContext;
            // A timing of 0 means no timing is set; a non-zero timing goes only into the context
            // copy used for this event, while primary keeps the count but not the timing.
            if (timing != 0) {
                BillingLogContextBuilder timedBuilder = logContext.toBuilder();
                timedBuilder.setTiming(timing);
                logContext = (BillingLogContext) timedBuilder.build();
            }
            logClientEvent(event, logContext);
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Rebuilds the event with its details' flag set to the given value and logs the rebuilt event;
     * if the rebuild fails, nothing is logged.
     */
    public void logEventWithDelayAndFlag(BillingFailureEvent event, long timing, boolean flag) {
        BillingFailureEvent flaggedEvent;
        try {
            MessageBuilder eventBuilder = event.toBuilder();
            MessageBuilder detailsBuilder = event.getDetails().toBuilder();
            detailsBuilder.prepareForWrite();
            BillingEventDetails.setFlag((BillingEventDetails) detailsBuilder.message, flag);
            eventBuilder.prepareForWrite();
            BillingFailureEvent.setDetails((BillingFailureEvent) eventBuilder.message, (BillingEventDetails) detailsBuilder.build());
            flaggedEvent = (BillingFailureEvent) eventBuilder.build();
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
            return;
        }
        // The context is read after the event is rebuilt; primary is not reassigned here, unlike
        // in the count variants.
        BillingLogContext logContext = (BillingLogContext) this.primary;
        try {
            if (timing != 0) {
                BillingLogContextBuilder contextBuilder = logContext.toBuilder();
                contextBuilder.setTiming(timing);
                logContext = (BillingLogContext) contextBuilder.build();
            }
            logClientEvent(flaggedEvent, logContext);
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Combines the count and the flag variants: the count is stored in primary first, so it
     * remains there even if the event rebuild then fails and nothing is logged.
     */
    public void logEventWithCountDelayAndFlag(BillingFailureEvent event, int count, long timing, boolean flag) {
        BillingFailureEvent flaggedEvent;
        try {
            MessageBuilder contextBuilder = ((BillingLogContext) this.primary).toBuilder();
            contextBuilder.prepareForWrite();
            BillingLogContext.setEventCount((BillingLogContext) contextBuilder.message, count);
            this.primary = (BillingLogContext) contextBuilder.build();
            MessageBuilder eventBuilder = event.toBuilder();
            MessageBuilder detailsBuilder = event.getDetails().toBuilder();
            detailsBuilder.prepareForWrite();
            BillingEventDetails.setFlag((BillingEventDetails) detailsBuilder.message, flag);
            eventBuilder.prepareForWrite();
            BillingFailureEvent.setDetails((BillingFailureEvent) eventBuilder.message, (BillingEventDetails) detailsBuilder.build());
            flaggedEvent = (BillingFailureEvent) eventBuilder.build();
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
            return;
        }
        BillingLogContext logContext = (BillingLogContext) this.primary;
        try {
            if (timing != 0) {
                BillingLogContextBuilder timedBuilder = logContext.toBuilder();
                timedBuilder.setTiming(timing);
                logContext = (BillingLogContext) timedBuilder.build();
            }
            logClientEvent(flaggedEvent, logContext);
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Continuation that blocks until a DelegatingCallable submitted through the workers object in
     * primary yields settings JSON, then applies that JSON through the controller in secondary. It
     * always returns a task already completed with null; a null JSON leaves the controller
     * untouched, and failures of the blocking wait propagate.
     */
    @Override
    public Task then(Object result) throws InterruptedException, ExecutionException, JSONException {
        SettingsController controller = (SettingsController) this.secondary;
        JSONObject settingsJson = (JSONObject) ((CrashlyticsWorkers) this.primary).c.b.submit(new DelegatingCallable(this, 2)).get();
        FileWriter writer = null;
        if (settingsJson != null) {
            SettingsData settings = controller.parser.parse(settingsJson);
            SettingsCacheFile cacheFile = controller.cacheFile;
            Objects.requireNonNull(cacheFile);
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...");
            }
            try {
                // expires_at is put into the JSON before it is written, so the cache file carries
                // the expiry the parser computed.
                settingsJson.put("expires_at", settings.expiresAtMillis);
                writer = new FileWriter(cacheFile.file);
                writer.write(settingsJson.toString());
                writer.flush();
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
            } finally {
                CommonUtils.closeQuietly(writer, "Failed to close settings writer.");
            }
            SettingsController.logSettings("Loaded settings: ", settingsJson);
            // The request's instance identifier is saved to private shared preferences; apply
            // writes it asynchronously.
            String instanceIdentifier = controller.request.instanceIdentifier;
            SharedPreferences.Editor editor = controller.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit();
            editor.putString("existing_instance_identifier", instanceIdentifier);
            editor.apply();
            // The current settings are replaced first, then the pending settings task is
            // completed; trySetResult does nothing if that task already has a result.
            controller.settings.set(settings);
            ((TaskCompletionSource) controller.settingsTask.get()).trySetResult(settings);
        }
        return Tasks.forResult(null);
    }

    /**
     * Success-event counterpart of logEventWithDelayAndFlag: it rebuilds the event's details with
     * the flag and sends the result through logClientEventWithTrace.
     */
    public void logClientEventWithDelayAndFlag(BillingSuccessEvent event, long timing, boolean flag) {
        BillingSuccessEvent flaggedEvent;
        try {
            MessageBuilder eventBuilder = event.toBuilder();
            MessageBuilder detailsBuilder = event.getDetails().toBuilder();
            detailsBuilder.prepareForWrite();
            BillingEventDetails.setFlag((BillingEventDetails) detailsBuilder.message, flag);
            eventBuilder.prepareForWrite();
            BillingSuccessEvent.setDetails((BillingSuccessEvent) eventBuilder.message, (BillingEventDetails) detailsBuilder.build());
            flaggedEvent = (BillingSuccessEvent) eventBuilder.build();
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
            return;
        }
        BillingLogContext logContext = (BillingLogContext) this.primary;
        try {
            if (timing != 0) {
                BillingLogContextBuilder contextBuilder = logContext.toBuilder();
                contextBuilder.setTiming(timing);
                logContext = (BillingLogContext) contextBuilder.build();
            }
            logClientEventWithTrace(flaggedEvent, logContext);
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Sends a trace event stamped with the context in primary through the transport in secondary;
     * errors are logged, not thrown.
     */
    public void logTraceEvent(BillingTraceEvent traceEvent) {
        try {
            BillingLogEventBuilder eventBuilder = BillingLogEvent.newBuilder();
            eventBuilder.setContext((BillingLogContext) this.primary);
            eventBuilder.prepareForWrite();
            BillingLogEvent.setTraceEvent((BillingLogEvent) eventBuilder.message, traceEvent);
            ((BillingLogTransport) this.secondary).log((BillingLogEvent) eventBuilder.build());
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Logs a billing-result update as an action event of type 4 with the
     * IN_APP_BILLING_RESULT_UPDATE_ACTION action. The response code and debug message are attached
     * only when a result is given, and a non-zero timing goes into a context copy for this event
     * only.
     */
    public void logBillingResultUpdate(BillingResult billingResult, long timing) {
        MessageBuilder actionBuilder;
        BillingLogEventBuilder eventBuilder;
        try {
            actionBuilder = BillingActionEvent.newBuilder();
            actionBuilder.prepareForWrite();
            BillingActionEvent.setActionType((BillingActionEvent) actionBuilder.message, 4);
            actionBuilder.prepareForWrite();
            BillingActionEvent.setAction((BillingActionEvent) actionBuilder.message, BillingAction.IN_APP_BILLING_RESULT_UPDATE_ACTION);
            if (billingResult != null) {
                BillingResultDetailsBuilder resultBuilder = BillingResultDetails.newBuilder();
                resultBuilder.setResponseCode(billingResult.getResponseCode());
                resultBuilder.prepareForWrite();
                BillingResultDetails.setDebugMessage((BillingResultDetails) resultBuilder.message, billingResult.getDebugMessage());
                actionBuilder.prepareForWrite();
                BillingActionEvent.setResult((BillingActionEvent) actionBuilder.message, (BillingResultDetails) resultBuilder.build());
            }
            eventBuilder = BillingLogEvent.newBuilder();
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
            return;
        }
        BillingLogContext logContext = (BillingLogContext) this.primary;
        try {
            if (timing != 0) {
                BillingLogContextBuilder contextBuilder = logContext.toBuilder();
                contextBuilder.setTiming(timing);
                logContext = (BillingLogContext) contextBuilder.build();
            }
            eventBuilder.setContext(logContext);
            eventBuilder.prepareForWrite();
            BillingLogEvent.setActionEvent((BillingLogEvent) eventBuilder.message, (BillingActionEvent) actionBuilder.build());
            ((BillingLogTransport) this.secondary).log((BillingLogEvent) eventBuilder.build());
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Logs purchase details as an action event of type 2 with its result field cleared, stamped
     * with the context in primary.
     */
    public void logPurchaseEvent(PurchaseDetails purchaseDetails) {
        try {
            BillingLogTransport transport = (BillingLogTransport) this.secondary;
            BillingLogEventBuilder eventBuilder = BillingLogEvent.newBuilder();
            eventBuilder.setContext((BillingLogContext) this.primary);
            MessageBuilder actionBuilder = BillingActionEvent.newBuilder();
            actionBuilder.prepareForWrite();
            BillingActionEvent.clearResult((BillingActionEvent) actionBuilder.message);
            actionBuilder.prepareForWrite();
            BillingActionEvent.setActionType((BillingActionEvent) actionBuilder.message, 2);
            actionBuilder.prepareForWrite();
            BillingActionEvent.setPurchaseDetails((BillingActionEvent) actionBuilder.message, purchaseDetails);
            BillingActionEvent actionEvent = (BillingActionEvent) actionBuilder.build();
            eventBuilder.prepareForWrite();
            BillingLogEvent.setActionEvent((BillingLogEvent) eventBuilder.message, actionEvent);
            transport.log((BillingLogEvent) eventBuilder.build());
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Logs settings details as a settings event with the current context; errors are logged, not
     * thrown.
     */
    public void logSettingsEvent(SettingsDetails settingsDetails) {
        try {
            BillingLogTransport transport = (BillingLogTransport) this.secondary;
            BillingLogEventBuilder eventBuilder = BillingLogEvent.newBuilder();
            eventBuilder.setContext((BillingLogContext) this.primary);
            eventBuilder.prepareForWrite();
            BillingLogEvent.setSettingsEvent((BillingLogEvent) eventBuilder.message, settingsDetails);
            transport.log((BillingLogEvent) eventBuilder.build());
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Logs product details with the current context; a null argument logs nothing.
     */
    public void logProductEvent(ProductEventDetails productDetails) {
        if (productDetails == null) {
            return;
        }
        try {
            BillingLogEventBuilder eventBuilder = BillingLogEvent.newBuilder();
            eventBuilder.setContext((BillingLogContext) this.primary);
            eventBuilder.prepareForWrite();
            BillingLogEvent.setProductEvent((BillingLogEvent) eventBuilder.message, productDetails);
            ((BillingLogTransport) this.secondary).log((BillingLogEvent) eventBuilder.build());
        } catch (Throwable th) {
            BillingLogUtil.logWarning("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Performs one step that depends on kind: kind 16 reads once from a channel, and any other
     * kind stores a trigger timestamp. Checked exceptions such as IOException are rethrown
     * unchanged through sneakyThrow, because the overridden method declares none.
     */
    @Override
    public void zza_2() {
        try {
            int index = 0;
            switch (this.kind) {
                case 16: {
                    ChannelRequest request = (ChannelRequest) this.primary;
                    ByteBuffer buffer = (ByteBuffer) this.secondary;
                    ReadableByteChannel channel = request.channel;
                    CallbackExecutor callbacks = request.callbacks;
                    int read;
                    if (channel != null) {
                        // readCount grows with each read attempt; a null channel counts as end of
                        // stream and is not counted.
                        request.readCount++;
                        read = channel.read(buffer);
                    } else {
                        read = -1;
                    }
                    // Any read that does not report end of stream, including one that reads 0
                    // bytes, posts onReadCompleted with the same buffer.
                    if (read != -1) {
                        ResponseDetails response = request.responseDetails;
                        callbacks.post(new TaskBundle(14, callbacks, response, buffer), "onReadCompleted");
                    } else {
                        Channel currentChannel = request.channel;
                        if (currentChannel != null) {
                            currentChannel.close();
                        }
                        // The compareAndSet from 5 to 7 lets only one caller fire the disconnect
                        // and the final onSucceeded, even if end of stream is seen more than once;
                        // when the state is not 5, the channel is still closed but nothing is
                        // reported.
                        if (request.state.compareAndSet(5, 7)) {
                            request.execute(new DisconnectRunnable(request, 0), "fireDisconnect");
                            ResponseDetails response = request.responseDetails;
                            callbacks.postFinal(new CallbackRunnable(callbacks, response, 0), "onSucceeded");
                        }
                    }
                    return;
                }
                default: {
                    MeasurementContext scope = ((TriggerUriRegistrar) this.secondary).scope;
                    MeasurementPreferences preferences = scope.preferences;
                    MeasurementContext.checkInitialized(preferences);
                    SparseArray triggerUris = preferences.getTriggerUriTimestamps();
                    TriggerUriRecord record = (TriggerUriRecord) this.primary;
                    // put replaces any earlier timestamp for the same source, so one timestamp is
                    // kept per source: stored {3: 100} plus a record for source 3 at 250 gives {3:
                    // 250}.
                    triggerUris.put(record.source, record.timestamp);
                    int[] sources = new int[triggerUris.size()];
                    long[] timestamps = new long[triggerUris.size()];
                    // Keys and values are copied into two parallel arrays in the SparseArray's
                    // ascending key order, so uriSources[i] pairs with uriTimestamps[i].
                    while (index < triggerUris.size()) {
                        sources[index] = triggerUris.keyAt(index);
                        timestamps[index] = ((Long) triggerUris.valueAt(index)).longValue();
                        index++;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putIntArray("uriSources", sources);
                    bundle.putLongArray("uriTimestamps", timestamps);
                    // The whole map is written back each time, not just the new entry.
                    preferences.triggerUris.store(bundle);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Argument order differs from the three-argument constructor: the secondary value comes first
     * and kind comes last.
     */
    public MultiTaskHelper(Object secondaryValue, boolean marker, Object primaryValue, int kind) {
        this.kind = kind;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }

    /**
     * Constructor for roles whose two slots the caller supplies ready-made, such as the trigger
     * callbacks and the channel read.
     */
    public MultiTaskHelper(int kind, Object primaryValue, Object secondaryValue) {
        this.kind = kind;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
    }

    /**
     * Kind 9: holds a completion source and the registry that onComplete removes it from; a null
     * registry fails at once.
     */
    public MultiTaskHelper(PendingTaskRegistry registry, TaskCompletionSource source) {
        this.kind = 9;
        this.primary = source;
        Objects.requireNonNull(registry);
        this.secondary = registry;
    }

    /**
     * Kind 5: stores the app resources and the package name that owns a known string resource;
     * getStringByName then looks up names in that package.
     */
    public MultiTaskHelper(Context context) {
        this.kind = 5;
        CommonUtils.checkNotNull(context);
        Resources resources = context.getResources();
        this.primary = resources;
        this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 17: creates the billing log transport, with messages encoded as their toByteArray bytes
     * under the proto encoding; if the transport runtime cannot be set up, the transport is marked
     * disabled instead of the constructor failing.
     */
    public MultiTaskHelper(Context context, BillingLogContext logContext) {
        this.kind = 17;
        BillingLogTransport transport = new BillingLogTransport(6);
        try {
            TransportRuntimeHolder.initialize(context);
            transport.transport = TransportRuntimeHolder.getInstance().newFactory(TransportTargets.defaultTarget).getTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), message -> ((SerializableMessage) message).toByteArray());
        } catch (Throwable th) {
            transport.disabled = true;
        }
        this.secondary = transport;
        this.primary = logContext;
    }

    /**
     * Kind 18: registers a listener adapter for this helper on the measurement SDK and starts with
     * an empty set in primary.
     */
    public MultiTaskHelper(AppMeasurementSdk appMeasurementSdk, MeasurementEventCallback callback) {
        this.kind = 18;
        this.secondary = callback;
        appMeasurementSdk.registerOnMeasurementEventListener(new MeasurementEventListenerAdapter(this, 0));
        this.primary = new HashSet();
    }

    /**
     * Kind 24: only secondary is set, and primary stays null.
     */
    public MultiTaskHelper(ComponentReference reference) {
        this.kind = 24;
        this.secondary = reference;
    }

    /**
     * Kind 8: each instance gets its own empty availability cache, so answers are not shared
     * between instances.
     */
    public MultiTaskHelper(GoogleApiAvailability availability) {
        this.kind = 8;
        this.primary = new SparseIntArray();
        CommonUtils.checkNotNull(availability);
        this.secondary = availability;
    }

    /**
     * Pairs the work database with an entity adapter: kind 7 selects adapter kind 6, and every
     * other kind selects adapter kind 3.
     */
    public MultiTaskHelper(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.primary = database;
                this.secondary = new WorkEntityAdapter(database, 6);
                return;
            default:
                this.primary = database;
                this.secondary = new WorkEntityAdapter(database, 3);
                return;
        }
    }

    // rethrows checked exceptions that the overridden method does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
