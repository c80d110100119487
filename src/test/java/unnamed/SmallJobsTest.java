/*
 * Checks one small helper job per test: deleting a database file, binding query arguments, reading
 * a chunk at an offset, looking up strings, caching Play services availability, clearing a
 * completed task from a registry, showing a consent form, and building a service client and an
 * event store. Each test builds the helper with just the arguments its job needs and checks the
 * result directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentForm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallJobsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deletesADatabaseFileButSkipsMemoryAndBlankPaths() throws Exception {
        File file = File.createTempFile("work", ".db");
        MultiTaskHelper.deleteDatabaseFile(file.getPath());
        assertFalse(file.exists());
        // An in-memory database name and a blank path are skipped; the test passes as long as
        // neither call throws.
        MultiTaskHelper.deleteDatabaseFile(":memory:");
        MultiTaskHelper.deleteDatabaseFile("  ");
    }

    @Test
    public void bindsEachArgumentTypeAndReportsAnUnsupportedOne() {
        ArrayList bound = new ArrayList();
        ProgramBinder recorder = new ProgramBinder() {
            public void bindNull(int index) {
                bound.add(index + "=null");
            }

            public void bindLong(int index, long value) {
                bound.add(index + "=" + value + "L");
            }

            public void bindDouble(int index, double value) {
                bound.add(index + "=" + value + "D");
            }

            public void bindString(int index, String value) {
                bound.add(index + "='" + value + "'");
            }

            public void bindBlob(int index, byte[] value) {
                bound.add(index + "=blob" + value.length);
            }
        };
        Object[] args = {null, new byte[2], 1.5f, 2.5, 3L, 4, (short) 5, (byte) 6, "x", true};
        MultiTaskHelper query = new MultiTaskHelper(0, "SELECT ?", args);
        // Arguments bind at 1-based indexes: byte[] as a blob, float and double as doubles, long,
        // int, short and byte as longs, a String as text, and true as 1.
        query.bindTo(recorder);
        assertEquals("SELECT ?", query.getSql());
        assertEquals("[1=null, 2=blob2, 3=1.5D, 4=2.5D, 5=3L, 6=4L, 7=5L, 8=6L, 9='x', 10=1L]", bound.toString());
        // A plain Object has no binding, and the error message gives its 1-based index, 2.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> new MultiTaskHelper(0, "", new Object[]{"a", new Object()}).bindTo(recorder));
        assertTrue(error.getMessage().contains("at index 2"));
    }

    @Test
    public void readsAChunkAtTheOffsetAndClosesTheStream() throws Exception {
        byte[] target = new byte[5];
        int[] offset = {1};
        boolean[] closed = {false};
        ChunkInputStream source = new ChunkInputStream(new ByteArrayInputStream(new byte[]{7, 8, 9}) {
            public void close() {
                closed[0] = true;
            }
        });
        // Three bytes go into target starting at offset 1, filling indexes 1 to 3, and offset
        // advances to 1 + 3 = 4; the stream is closed afterwards.
        new MultiTaskHelper(0, target, offset).readChunk(source, 3);
        assertArrayEquals(new byte[]{0, 7, 8, 9, 0}, target);
        assertEquals(4, offset[0]);
        assertTrue(closed[0]);
    }

    @Test
    public void findsAStringByName() {
        MultiTaskHelper strings = new MultiTaskHelper(context);
        assertEquals("Google Play services has a problem.", strings.getStringByName("common_google_play_services_unknown_issue"));
        // An unknown name gives null rather than an exception.
        assertNull(strings.getStringByName("no_such_string"));
    }

    @Test
    public void cachesPlayServicesAvailabilityPerVersion() {
        MultiTaskHelper availability = new MultiTaskHelper(GoogleApiAvailability.getInstance());
        int answer = availability.resolvePlayServicesAvailability(context, () -> 20);
        // The helper's answer matches the platform's own check for the version 20 that the lambda
        // gives, and it is cached in primary under that version.
        assertEquals(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, 20), answer);
        assertEquals(answer, ((android.util.SparseIntArray) availability.primary).get(20));
        // a cached 0 for a higher version answers without asking
        ((android.util.SparseIntArray) availability.primary).put(30, 0);
        assertEquals(0, availability.resolvePlayServicesAvailability(context, () -> 25));
    }

    @Test
    public void removesACompletedSourceFromTheRegistry() {
        PendingTaskRegistry registry = new PendingTaskRegistry();
        TaskCompletionSource source = new TaskCompletionSource();
        registry.pendingSources.add(source);
        // Runnable::run calls the listener inside setResult, so the source is already gone from
        // the registry when the assertion runs.
        source.getTask().addOnCompleteListener(Runnable::run, new MultiTaskHelper(registry, source));
        source.setResult("done");
        assertTrue(registry.pendingSources.isEmpty());
    }

    @Test
    public void showsTheConsentFormOnTheStoredActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The listener interface declares no methods, so the empty body is enough.
        ConsentForm.OnConsentFormDismissedListener listener = new ConsentForm.OnConsentFormDismissedListener() {
        };
        Object[] shown = new Object[2];
        // Given the loaded form, the helper calls show with the activity and dismissal listener it
        // was built with, which the lambda records.
        new MultiTaskHelper(0, activity, listener).onConsentFormLoadSuccess((a, l) -> {
            shown[0] = a;
            shown[1] = l;
        });
        assertArrayEquals(new Object[]{activity, listener}, shown);
    }

    @Test
    public void buildsAServiceClientOnTheMainThreadHandler() {
        ServiceConnector connector = new ServiceConnector();
        ServiceHelper helper = new ServiceHelper();
        // The client takes the connector and helper from the two factories, and a handler bound to
        // the main looper.
        ServiceClient client = new MultiTaskHelper(0, (ComponentFactory) () -> connector, (HelperFactory) () -> helper).zzb();
        assertSame(connector, client.connector);
        assertSame(Looper.getMainLooper(), client.handler.getLooper());
        assertSame(helper, client.helper);
    }

    @Test
    public void buildsANewEventStoreEachCall() {
        StoreSchemaManager schemaManager = new StoreSchemaManager();
        InstanceProvider names = () -> "events.db";
        MultiTaskHelper provider = new MultiTaskHelper(0, (InstanceProvider) () -> schemaManager, names);
        EventStore store = (EventStore) provider.get();
        assertSame(schemaManager, store.schemaManager);
        assertSame(names, store.nameProvider);
        assertSame(StoreConfig.defaults, store.config);
        // Each get builds a new store from the schema manager, the name provider itself and the
        // default config.
        assertNotSame(store, provider.get());
    }
}
