/*
 * Turns settings JSON into an expiry time: now plus cache_duration seconds, 3600 by default, so 60
 * gives now plus 60000 ms.
 */
package unnamed;

import org.json.JSONObject;

public class SettingsParser {
    public SettingsData parse(JSONObject json) {
        return new SettingsData(System.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L);
    }
}
