/*
 * Marks the cache invalidated when observed content changes; because no Handler is passed,
 * onChange may run on any thread.
 */
package unnamed;

import android.database.ContentObserver;

public class GservicesObserver extends ContentObserver {
    public final GservicesValueCache cache;

    public GservicesObserver(GservicesValueCache cache) {
        super(null);
        this.cache = cache;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.cache.invalidated.set(true);
    }
}
