/*
 * The content URI of the Gservices provider, parsed once.
 */
package unnamed;

import android.net.Uri;

public class GservicesUris {
    public static final Uri contentUri = Uri.parse("content://com.google.android.gsf.gservices");
}
