/*
 * Writes a warning to the Android log with an optional throwable.
 */
package unnamed;

import android.util.Log;

public class BillingLogUtil {
    public static void logWarning(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
