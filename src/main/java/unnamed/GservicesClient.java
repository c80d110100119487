/*
 * Holds one Android Context.
 */
package unnamed;

import android.content.Context;

public class GservicesClient {
    public final Context context;

    public GservicesClient(Context context) {
        this.context = context;
    }
}
