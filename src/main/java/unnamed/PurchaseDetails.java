/*
 * A message type that adds nothing to SerializableMessage's numbered fields.
 */
package unnamed;

public class PurchaseDetails extends SerializableMessage {
}
