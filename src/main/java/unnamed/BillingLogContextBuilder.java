/*
 * A builder whose setTiming copies a shared message first, then stores the long under key 2.
 */
package unnamed;

public class BillingLogContextBuilder extends MessageBuilder {
    public BillingLogContextBuilder(SerializableMessage message, boolean shared) {
        super(message, shared);
    }

    public void setTiming(long timing) {
        prepareForWrite();
        this.message.fields.put(2, timing);
    }
}
