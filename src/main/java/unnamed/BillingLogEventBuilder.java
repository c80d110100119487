/*
 * A builder whose setContext copies a shared event before storing the context under key 1.
 */
package unnamed;

public class BillingLogEventBuilder extends MessageBuilder {
    public BillingLogEventBuilder(SerializableMessage message, boolean shared) {
        super(message, shared);
    }

    public void setContext(BillingLogContext context) {
        prepareForWrite();
        this.message.fields.put(1, context);
    }
}
