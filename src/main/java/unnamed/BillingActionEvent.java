/*
 * A message whose static setters write the action type, action, result and purchase details into
 * its field map under keys 1 to 4.
 */
package unnamed;

public class BillingActionEvent extends SerializableMessage {
    public static MessageBuilder newBuilder() {
        // The fresh message is unshared, so the builder's first write needs no copy.
        return new MessageBuilder(new BillingActionEvent(), false);
    }

    /**
     * Static setters bypass any builder and change the message even after it was built.
     */
    public static void setActionType(BillingActionEvent message, int actionType) {
        message.fields.put(1, actionType);
    }

    public static void setAction(BillingActionEvent message, BillingAction action) {
        message.fields.put(2, action);
    }

    public static void setResult(BillingActionEvent message, BillingResultDetails result) {
        message.fields.put(3, result);
    }

    public static void clearResult(BillingActionEvent message) {
        message.fields.remove(3);
    }

    public static void setPurchaseDetails(BillingActionEvent message, PurchaseDetails details) {
        message.fields.put(4, details);
    }
}
