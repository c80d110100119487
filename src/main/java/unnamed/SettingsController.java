/*
 * Holds what settings loading works with: the context, a parser, the cache file, the request, the
 * current settings and the task that callers wait on. settings starts empty, and settingsTask
 * starts with an unfinished TaskCompletionSource; both are AtomicReferences, so each can be
 * replaced atomically.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class SettingsController {
    public final Context context;
    public final SettingsParser parser = new SettingsParser();
    public final SettingsCacheFile cacheFile;
    public final SettingsRequest request;
    public final AtomicReference settings = new AtomicReference();
    public final AtomicReference settingsTask = new AtomicReference(new TaskCompletionSource());

    public SettingsController(Context context, SettingsRequest request, SettingsCacheFile cacheFile) {
        this.context = context;
        this.request = request;
        this.cacheFile = cacheFile;
    }

    /**
     * Writes the prefix followed by the JSON text to the debug log under a fixed tag.
     */
    public static void logSettings(String prefix, JSONObject json) {
        Log.d("FirebaseCrashlytics", prefix + json.toString());
    }
}
