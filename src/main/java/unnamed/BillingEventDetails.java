/*
 * A message holding one boolean under key 1; toBuilder shares this instance until the builder
 * writes.
 */
package unnamed;

public class BillingEventDetails extends SerializableMessage {
    public BillingEventDetailsBuilder toBuilder() {
        return new BillingEventDetailsBuilder(this, true);
    }

    public static void setFlag(BillingEventDetails message, boolean flag) {
        message.fields.put(1, flag);
    }
}
