/*
 * Holds a single GservicesValueCache created when the class loads.
 */
package unnamed;

// The one Gservices cache of the process.
public class GservicesHolder {
    public static final GservicesValueCache cache = new GservicesValueCache();
}
