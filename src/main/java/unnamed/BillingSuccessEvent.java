/*
 * A message carrying its details under key 1.
 */
package unnamed;

public class BillingSuccessEvent extends SerializableMessage {
    public BillingSuccessEventBuilder toBuilder() {
        return new BillingSuccessEventBuilder(this, true);
    }

    /**
     * When key 1 is absent, a new empty details object is returned but not stored, so changes to
     * it never reach this event.
     */
    public BillingEventDetails getDetails() {
        return (BillingEventDetails) this.fields.getOrDefault(1, new BillingEventDetails());
    }

    public static void setDetails(BillingSuccessEvent message, BillingEventDetails details) {
        message.fields.put(1, details);
    }
}
