/*
 * Keeps two parallel lists in a private SharedPreferences file: TriggerUris.store writes them from
 * a Bundle's arrays, and getTriggerUriTimestamps reads them back into a SparseArray keyed by
 * source.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Arrays;

// Trigger URI times are stored as two comma-separated lists: sources and their timestamps.
public class MeasurementPreferences {
    public final SharedPreferences preferences;
    public final TriggerUris triggerUris = new TriggerUris();

    public MeasurementPreferences(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    public SparseArray getTriggerUriTimestamps() {
        SparseArray timestamps = new SparseArray();
        // An empty source list yields an empty SparseArray without reading the timestamps.
        String sources = this.preferences.getString("uriSources", "");
        if (!sources.isEmpty()) {
            String[] source = sources.split(",");
            String[] timestamp = this.preferences.getString("uriTimestamps", "").split(",");
            for (int index = 0; index < source.length; index++) {
                // Entries pair by position, so "3,7" with "100,200" gives 3 -> 100 and 7 -> 200; a
                // later duplicate source overwrites the earlier one.
                timestamps.put(Integer.parseInt(source[index]), Long.valueOf(timestamp[index]));
            }
        }
        return timestamps;
    }

    public class TriggerUris {
        public void store(Bundle bundle) {
            // Arrays.toString gives "[3, 7]", and the regex strips brackets and spaces to leave
            // "3,7". Both keys go in one edit, and apply writes them asynchronously.
            preferences.edit()
                    .putString("uriSources", Arrays.toString(bundle.getIntArray("uriSources")).replaceAll("[\\[\\] ]", ""))
                    .putString("uriTimestamps", Arrays.toString(bundle.getLongArray("uriTimestamps")).replaceAll("[\\[\\] ]", ""))
                    .apply();
        }
    }
}
