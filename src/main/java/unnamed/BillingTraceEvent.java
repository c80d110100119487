/*
 * A message type with no accessors or setters of its own.
 */
package unnamed;

public class BillingTraceEvent extends SerializableMessage {
}
