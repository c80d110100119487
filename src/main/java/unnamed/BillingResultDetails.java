/*
 * A message with the response code under key 1, set by its builder, and a debug message under key
 * 2.
 */
package unnamed;

public class BillingResultDetails extends SerializableMessage {
    public static BillingResultDetailsBuilder newBuilder() {
        return new BillingResultDetailsBuilder(new BillingResultDetails(), false);
    }

    public static void setDebugMessage(BillingResultDetails message, String debugMessage) {
        message.fields.put(2, debugMessage);
    }
}
