/*
 * A runnable that, when executed, reports success of the stored response to the executor's
 * callback.
 */
package unnamed;

public class CallbackRunnable implements Runnable {
    public final CallbackExecutor callbacks;
    public final ResponseDetails response;
    public final int kind;

    public CallbackRunnable(CallbackExecutor callbacks, ResponseDetails response, int kind) {
        this.callbacks = callbacks;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callbacks.callback.onSucceeded(this.response);
    }
}
