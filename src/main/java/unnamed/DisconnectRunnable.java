/*
 * Disconnects the request's HTTP connection when run.
 */
package unnamed;

public class DisconnectRunnable implements Runnable {
    public final ChannelRequest request;
    public final int kind;

    public DisconnectRunnable(ChannelRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Does nothing when no connection has been opened yet.
        if (this.request.connection != null) {
            this.request.connection.disconnect();
        }
    }
}
