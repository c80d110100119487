/*
 * Holds a mutable set of pending sources, created empty when the registry is.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class PendingTaskRegistry {
    public final Set pendingSources = new HashSet();
}
