/*
 * Holds the dependencies of an event store: a wall clock, a monotonic clock, store configuration,
 * a schema manager and a provider of names.
 */
package unnamed;

public class EventStore {
    public final SystemClockSource wallClock;
    public final SystemClockSource monotonicClock;
    public final StoreConfig config;
    public final StoreSchemaManager schemaManager;
    public final InstanceProvider nameProvider;

    /**
     * Both clocks have the same type, so swapping the first two arguments compiles but mixes them
     * up.
     */
    public EventStore(SystemClockSource wallClock, SystemClockSource monotonicClock, StoreConfig config, StoreSchemaManager schemaManager, InstanceProvider nameProvider) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.nameProvider = nameProvider;
    }
}
