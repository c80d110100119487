/*
 * Static helpers: null checks that throw NullPointerException, a number-to-int conversion used by
 * the script bitwise operators, and a close that logs instead of throwing.
 */
package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public class CommonUtils {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void ensureNotNull(Object value) {
        checkNotNull(value);
    }

    // JavaScript ToInt32: NaN and infinities give 0, other values wrap modulo 2^32.
    public static int toInt(double value) {
        return (int) (long) (value % 4294967296.0);
    }

    /**
     * A null closeable is skipped, and an IOException from close is logged, never rethrown.
     */
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
