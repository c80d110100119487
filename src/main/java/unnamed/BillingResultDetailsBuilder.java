/*
 * A builder whose setResponseCode copies a shared message, then stores the code under key 1.
 */
package unnamed;

public class BillingResultDetailsBuilder extends MessageBuilder {
    public BillingResultDetailsBuilder(SerializableMessage message, boolean shared) {
        super(message, shared);
    }

    public void setResponseCode(int responseCode) {
        prepareForWrite();
        this.message.fields.put(1, responseCode);
    }
}
