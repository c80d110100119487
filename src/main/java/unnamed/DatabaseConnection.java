/*
 * A marker interface with no methods, passed to DatabaseInitializer.
 */
package unnamed;

public interface DatabaseConnection {
}
