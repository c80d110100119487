/*
 * One queued trigger: a URI string, an int source and a timestamp, none of which change after
 * construction.
 */
package unnamed;

public class TriggerUriRecord {
    public final String uri;
    public final int source;
    public final long timestamp;

    public TriggerUriRecord(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }
}
