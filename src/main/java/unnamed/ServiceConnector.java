/*
 * A type with no fields or methods of its own; ServiceClient holds one.
 */
package unnamed;

public class ServiceConnector {
}
