/*
 * Holds the epoch-millisecond instant at which the settings expire.
 */
package unnamed;

public class SettingsData {
    public final long expiresAtMillis;

    public SettingsData(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }
}
