/*
 * Holds the state of one HTTP request whose body is read through a channel: connection, channel,
 * response, callbacks, a read count and an atomic state.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class ChannelRequest {
    public ReadableByteChannel channel;
    public CallbackExecutor callbacks;
    public int readCount;
    public ResponseDetails responseDetails;
    // 5 while reading, 7 once succeeded
    public final AtomicInteger state = new AtomicInteger();
    public HttpURLConnection connection;
    public Executor executor;

    /**
     * The executor must be set before the first call.
     */
    public void execute(Runnable runnable, String name) {
        this.executor.execute(runnable);
    }
}
