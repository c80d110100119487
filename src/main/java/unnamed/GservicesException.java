/*
 * A checked exception for Gservices failures, with or without a cause.
 */
package unnamed;

public class GservicesException extends Exception {
    public GservicesException(String message) {
        super(message);
    }

    public GservicesException(String message, Throwable cause) {
        super(message, cause);
    }
}
