/*
 * Pairs an executor with a callback that receives read data and success; post and postFinal both
 * hand the runnable straight to the executor.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

// Runs the caller's callbacks on the caller's executor.
public class CallbackExecutor {
    public final Executor executor;
    public final Callback callback;

    public CallbackExecutor(Executor executor, Callback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void post(Runnable runnable, String name) {
        this.executor.execute(runnable);
    }

    public void postFinal(Runnable runnable, String name) {
        post(runnable, name);
    }

    /**
     * Both methods run on whatever thread the executor supplies, so implementations must not
     * assume the caller's thread.
     */
    public interface Callback {
        void onReadCompleted(ResponseDetails response, ByteBuffer buffer);

        void onSucceeded(ResponseDetails response);
    }
}
