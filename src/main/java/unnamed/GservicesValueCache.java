/*
 * Cached Gservices lookups: raw strings, a version token, an invalidation flag set by
 * GservicesObserver, and per-type maps for parsed boolean, int, long and float values.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class GservicesValueCache {
    // key -> value, null until first use
    public HashMap strings;
    // replaced whenever the cache is reset
    public Object version;
    public final AtomicBoolean invalidated = new AtomicBoolean();
    public final HashMap boolCache = new HashMap();
    public final HashMap intCache = new HashMap();
    public final HashMap longCache = new HashMap();
    public final HashMap floatCache = new HashMap();
}
