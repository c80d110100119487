/*
 * Logs under the tag FA at warning, error and verbose priority, with one Channel per level.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

public class MeasurementLogger {
    public final Channel warningLog = new Channel(Log.WARN);
    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel verboseLog = new Channel(Log.VERBOSE);

    /**
     * Returns the string unchanged.
     */
    public static Object safeValue(String value) {
        return value;
    }

    public static class Channel {
        final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        /**
         * Takes the value before the message, unlike the other two methods.
         */
        public void logWithValue(Object value, String message) {
            write(message, value);
        }

        public void logWithTwoValues(String message, Object first, Object second) {
            write(message, first, second);
        }

        public void logWithThreeValues(String message, Object first, Object second, Object third) {
            write(message, first, second, third);
        }

        /**
         * Formats the message, a colon, then the values in brackets, so logWithTwoValues("Stored",
         * 1, "x") prints "Stored: [1, x]".
         */
        void write(String message, Object... values) {
            Log.println(this.priority, "FA", message + ": " + Arrays.toString(values));
        }
    }
}
