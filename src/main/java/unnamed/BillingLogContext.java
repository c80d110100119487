/*
 * A message holding an event count under key 1; timing is set through its builder.
 */
package unnamed;

public class BillingLogContext extends SerializableMessage {
    public BillingLogContextBuilder toBuilder() {
        return new BillingLogContextBuilder(this, true);
    }

    public static void setEventCount(BillingLogContext message, int count) {
        message.fields.put(1, count);
    }
}
