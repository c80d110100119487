/*
 * Reads a flag's value as a Boolean, so only boolean flags may be passed.
 */
package unnamed;

public class MeasurementConfig {
    public boolean isEnabled(String appId, MeasurementFlags flag) {
        return (Boolean) flag.get(appId);
    }
}
