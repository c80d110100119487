/*
 * A MessageBuilder for BillingEventDetails with no setters of its own.
 */
package unnamed;

public class BillingEventDetailsBuilder extends MessageBuilder {
    public BillingEventDetailsBuilder(SerializableMessage message, boolean shared) {
        super(message, shared);
    }
}
