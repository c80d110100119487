/*
 * Sends billing log events through a transport unless initialization was marked as failed.
 */
package unnamed;

public class BillingLogTransport {
    public final int kind;
    public TransportRuntimeHolder transport;
    public boolean disabled;

    public BillingLogTransport(int kind) {
        this.kind = kind;
    }

    public void log(BillingLogEvent event) {
        // When disabled, the event is dropped after a warning, and transport may then be null.
        if (this.disabled) {
            BillingLogUtil.logWarning("BillingLogger", "Skipping logging since initialization failed.", null);
            return;
        }
        this.transport.send(event);
    }
}
