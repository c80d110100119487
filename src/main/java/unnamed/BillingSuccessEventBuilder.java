/*
 * A MessageBuilder for BillingSuccessEvent that adds nothing beyond copy-on-write.
 */
package unnamed;

public class BillingSuccessEventBuilder extends MessageBuilder {
    public BillingSuccessEventBuilder(SerializableMessage message, boolean shared) {
        super(message, shared);
    }
}
