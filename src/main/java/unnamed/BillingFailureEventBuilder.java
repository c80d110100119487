/*
 * A MessageBuilder for BillingFailureEvent that adds nothing beyond copy-on-write.
 */
package unnamed;

public class BillingFailureEventBuilder extends MessageBuilder {
    public BillingFailureEventBuilder(SerializableMessage message, boolean shared) {
        super(message, shared);
    }
}
