/*
 * Logs an error message under the Gservices tag.
 */
package unnamed;

import android.util.Log;

public class Failures {
    public static void reportError(String message) {
        Log.e("Gservices", message);
    }
}
