/*
 * An interface with one no-argument method that returns a ServiceHelper.
 */
package unnamed;

public interface HelperFactory {
    ServiceHelper zzb();
}
