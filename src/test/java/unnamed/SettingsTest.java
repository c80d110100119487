/*
 * Covers three jobs: reading Gservices strings through a cache that a content-provider change
 * notification clears, loading settings JSON from a URL into a cache file and a published task,
 * and stepping a request that reads its response channel into a small buffer. The settings tests
 * go through settingsLoader, whose helper holds the controller that the assertions read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    final Context context = RuntimeEnvironment.getApplication();

    public SettingsTest() {
        // the cache lives as long as the process: start each test with a new one
        GservicesHolder.cache.strings = null;
    }

    Object gservices(String key) {
        // Each call builds a new client and helper, so any remembered value comes from the shared
        // GservicesHolder cache.
        return new MultiTaskHelper(0, new GservicesClient(context), key).getGservicesString();
    }

    @Test
    public void cachesGservicesValuesUntilTheyChange() {
        GservicesProvider provider = Robolectric.setupContentProvider(GservicesProvider.class, "com.google.android.gsf.gservices");
        ContentValues values = new ContentValues();
        values.put("key", "one");
        provider.insert(GservicesUris.contentUri, values);
        assertEquals("one", gservices("key"));
        assertNull(gservices("missing"));
        // Writing the map directly sends no change notification, so both the cached hit and the
        // cached miss stay as they were.
        provider.values.put("key", "two");
        provider.values.put("missing", "found");
        assertEquals("one", gservices("key"));
        assertNull(gservices("missing"));
        values.put("key", "three");
        // insert notifies observers of the uri, which clears the cache, so both keys are read
        // again.
        provider.insert(GservicesUris.contentUri, values);
        assertEquals("three", gservices("key"));
        assertEquals("found", gservices("missing"));
    }

    @Test
    public void answersNullWithoutAProvider() {
        assertNull(gservices("key"));
    }

    MultiTaskHelper settingsLoader(String url, File cacheFile) {
        SettingsController controller = new SettingsController(context, new SettingsRequest("instance-1", url), new SettingsCacheFile(cacheFile));
        return new MultiTaskHelper(0, new CrashlyticsWorkers(Executors.newSingleThreadExecutor()), controller);
    }

    @Test
    public void loadsCachesAndPublishesSettings() throws Exception {
        File source = File.createTempFile("settings", ".json");
        Files.writeString(source.toPath(), "{\"cache_duration\": 60, \"session\": 5}");
        File cacheFile = File.createTempFile("settings", ".cache");
        MultiTaskHelper loader = settingsLoader(source.toURI().toString(), cacheFile);
        long before = System.currentTimeMillis();
        // The assertions read the controller straight after then returns, so the load has finished
        // by then.
        loader.then(null);
        SettingsController controller = (SettingsController) loader.secondary;
        SettingsData settings = (SettingsData) controller.settings.get();
        // cache_duration 60 is in seconds: the expiry is the load time plus 60000 ms, so it lies
        // between the clock before loading plus 60000 and now plus 60000.
        assertTrue(settings.expiresAtMillis >= before + 60000 && settings.expiresAtMillis <= System.currentTimeMillis() + 60000);
        JSONObject cached = new JSONObject(Files.readString(cacheFile.toPath()));
        assertEquals(5, cached.getInt("session"));
        // The cache file keeps the fetched fields and adds expires_at, with the same value as the
        // published settings.
        assertEquals(settings.expiresAtMillis, cached.getLong("expires_at"));
        assertSame(settings, ((TaskCompletionSource) controller.settingsTask.get()).getTask().getResult());
        // The request's instance id is also saved in the Crashlytics shared preferences.
        assertEquals("instance-1", context.getSharedPreferences("com.google.firebase.crashlytics", 0).getString("existing_instance_identifier", null));
    }

    @Test
    public void changesNothingWhenTheSettingsCannotBeRead() throws Exception {
        File cacheFile = new File(context.getCacheDir(), "settings.cache");
        MultiTaskHelper loader = settingsLoader(new File(context.getCacheDir(), "missing.json").toURI().toString(), cacheFile);
        loader.then(null);
        // A URL to a file that does not exist fails to load, leaving the settings unset and the
        // cache file unwritten.
        assertNull(((SettingsController) loader.secondary).settings.get());
        assertFalse(cacheFile.exists());
    }

    @Test
    public void readsAChannelThenSucceedsOnce() {
        ArrayList events = new ArrayList();
        ChannelRequest request = new ChannelRequest();
        request.channel = Channels.newChannel(new ByteArrayInputStream("abcdef".getBytes()));
        // Callbacks run inline on the calling thread, so events keeps the order in which the
        // reader reported them.
        request.callbacks = new CallbackExecutor(Runnable::run, new CallbackExecutor.Callback() {
            public void onReadCompleted(ResponseDetails response, ByteBuffer buffer) {
                events.add(new String(buffer.array(), 0, buffer.position()));
                // Clearing lets the next read fill the buffer from 0 again; a full 4-byte buffer
                // would have no room left.
                buffer.clear();
            }

            public void onSucceeded(ResponseDetails response) {
                events.add("succeeded");
            }
        });
        request.executor = Runnable::run;
        request.connection = new HttpURLConnection(null) {
            public void disconnect() {
                events.add("disconnected");
            }

            public boolean usingProxy() {
                return false;
            }

            public void connect() {
            }
        };
        request.state.set(5);
        // With a 4-byte buffer, the six bytes arrive as abcd and then ef before the end of the
        // stream.
        MultiTaskHelper reader = new MultiTaskHelper(16, request, ByteBuffer.allocate(4));
        reader.zza_2();
        reader.zza_2();
        reader.zza_2();
        assertFalse(request.channel.isOpen());
        // a missing channel is read as the end of the stream too
        request.channel = null;
        reader.zza_2();
        assertEquals("[abcd, ef, disconnected, succeeded]", events.toString());
        assertEquals(3, request.readCount);
        // Over the four calls each chunk comes once, and the connection is disconnected before the
        // single success. readCount ends at 3, and the state moves from 5 to 7.
        assertEquals(7, request.state.get());
    }
}
