/*
 * An interface with one no-argument method that returns an Object.
 */
package unnamed;

public interface ComponentFactory {
    Object zzb();
}
