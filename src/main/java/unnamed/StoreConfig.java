/*
 * Has no state; defaults is one shared instance.
 */
package unnamed;

public class StoreConfig {
    public static final StoreConfig defaults = new StoreConfig();
}
