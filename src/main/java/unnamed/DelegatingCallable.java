/*
 * The helper's secondary must be a SettingsController. call opens the request URL, reads the whole
 * body and parses it as UTF-8 text into one JSON object.
 */
package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;

// Kind 2: fetches the settings JSON of the helper's SettingsController, or null when that fails.
public class DelegatingCallable implements Callable {
    public final MultiTaskHelper helper;
    public final int kind;

    public DelegatingCallable(MultiTaskHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Object call() {
        SettingsRequest request = ((SettingsController) this.helper.secondary).request;
        // Try-with-resources closes the stream on every path, including a parse failure.
        try (InputStream input = new URL(request.url).openStream()) {
            return new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e);
            return null;
        }
    }
}
