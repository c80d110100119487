/*
 * Supplies one Gservices value as an Object.
 */
package unnamed;

public interface GservicesSupplier {
    Object getGservicesString();
}
