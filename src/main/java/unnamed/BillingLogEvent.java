/*
 * The top-level billing log message: its builder sets the context under key 1, and static setters
 * place one event kind each under keys 2 to 7. Setting one kind leaves the others in place, so a
 * message can hold several.
 */
package unnamed;

public class BillingLogEvent extends SerializableMessage {
    /**
     * The message starts unshared, so the first setContext writes in place.
     */
    public static BillingLogEventBuilder newBuilder() {
        return new BillingLogEventBuilder(new BillingLogEvent(), false);
    }

    public static void setFailureEvent(BillingLogEvent message, BillingFailureEvent event) {
        message.fields.put(2, event);
    }

    public static void setSuccessEvent(BillingLogEvent message, BillingSuccessEvent event) {
        message.fields.put(3, event);
    }

    public static void setTraceEvent(BillingLogEvent message, BillingTraceEvent event) {
        message.fields.put(4, event);
    }

    public static void setActionEvent(BillingLogEvent message, BillingActionEvent event) {
        message.fields.put(5, event);
    }

    public static void setSettingsEvent(BillingLogEvent message, SettingsDetails details) {
        message.fields.put(6, details);
    }

    public static void setProductEvent(BillingLogEvent message, ProductEventDetails details) {
        message.fields.put(7, details);
    }
}
