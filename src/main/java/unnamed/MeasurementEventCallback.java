/*
 * Declares one callback that receives a measurement event's origin, name, parameters and
 * timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface MeasurementEventCallback {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
