/*
 * A shared Handler that posts work to the main looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
