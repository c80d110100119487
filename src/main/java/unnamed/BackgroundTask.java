/*
 * A single no-argument void method, implemented by the work passed around as this type.
 */
package unnamed;

public interface BackgroundTask {
    void zza_2();
}
