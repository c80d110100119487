/*
 * A type with no members, passed as the response to read-completed callbacks.
 */
package unnamed;

public class ResponseDetails {
}
