/*
 * Bundles a service connector, an Android Handler and a helper, all fixed at construction.
 */
package unnamed;

import android.os.Handler;

public class ServiceClient {
    public final ServiceConnector connector;
    public final Handler handler;
    public final ServiceHelper helper;

    public ServiceClient(ServiceConnector connector, Handler handler, ServiceHelper helper) {
        this.connector = connector;
        this.handler = handler;
        this.helper = helper;
    }
}
