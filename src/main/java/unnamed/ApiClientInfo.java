/*
 * Exposes the minimum APK version a client requires, as one int.
 */
package unnamed;

public interface ApiClientInfo {
    int getMinApkVersion();
}
