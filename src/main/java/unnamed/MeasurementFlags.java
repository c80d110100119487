/*
 * Flags carrying fixed values; get returns the same value for every app id.
 */
package unnamed;

public class MeasurementFlags {
    public static final MeasurementFlags CLASSIFY_TRIGGER_ERRORS = new MeasurementFlags(true);
    // seconds
    public static final MeasurementFlags MAX_TRIGGER_RETRY_DELAY = new MeasurementFlags(60);
    public Object value;

    MeasurementFlags(Object value) {
        this.value = value;
    }

    public Object get(String appId) {
        return this.value;
    }
}
