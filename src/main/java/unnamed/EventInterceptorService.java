/*
 * Receives an event's origin, name, parameters and timestamp, and may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface EventInterceptorService {
    void interceptEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException;
}
