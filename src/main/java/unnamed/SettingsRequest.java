/*
 * Holds the instance identifier and the settings URL for one fetch.
 */
package unnamed;

public class SettingsRequest {
    public final String instanceIdentifier;
    // where the settings server answers; a file URL may stand in for it
    public final String url;

    public SettingsRequest(String instanceIdentifier, String url) {
        this.instanceIdentifier = instanceIdentifier;
        this.url = url;
    }
}
