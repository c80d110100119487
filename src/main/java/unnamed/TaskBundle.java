/*
 * A Runnable carrying a kind code and three untyped slots, where run acts according to the kind.
 * For kind 14, primary must be a CallbackExecutor, secondary a ResponseDetails and payload a
 * ByteBuffer, or the casts throw ClassCastException. Every other kind does nothing.
 */
package unnamed;

import java.nio.ByteBuffer;

public class TaskBundle implements Runnable {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object payload;

    public TaskBundle(int kind, Object primary, Object secondary, Object payload) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
    }

    @Override
    public void run() {
        // kind 14: a read completed
        if (this.kind == 14) {
            ((CallbackExecutor) this.primary).callback.onReadCompleted((ResponseDetails) this.secondary, (ByteBuffer) this.payload);
        }
    }
}
