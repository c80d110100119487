/*
 * Declares one method that takes a measurement event's origin, name, bundle and timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface MeasurementEventInterceptor {
    void forwardEventToInterceptor(String origin, String name, Bundle bundle, long timestamp);
}
