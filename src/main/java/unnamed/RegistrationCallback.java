/*
 * Reports one outcome: a result object on success or the error on failure.
 */
package unnamed;

public interface RegistrationCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
