// Stand-in for the telemetry transport that would upload billing logs to Google's backend: one
// class serves as runtime, factory and transport, and send writes each message to the log.
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.util.function.Function;

public class TransportRuntimeHolder {
    static TransportRuntimeHolder instance;
    public Context context;
    public String target;
    public String name;
    public PayloadEncoding encoding;
    public Function transformer;

    /**
     * Each call replaces the instance here; the real runtime keeps its first one.
     */
    public static void initialize(Context context) {
        TransportRuntimeHolder runtime = new TransportRuntimeHolder();
        runtime.context = context.getApplicationContext();
        instance = runtime;
    }

    /**
     * Returns null before initialize, whereas the real runtime throws IllegalStateException.
     */
    public static TransportRuntimeHolder getInstance() {
        return instance;
    }

    public TransportRuntimeHolder newFactory(String target) {
        TransportRuntimeHolder factory = new TransportRuntimeHolder();
        factory.context = this.context;
        factory.target = target;
        return factory;
    }

    public TransportRuntimeHolder getTransport(String name, PayloadEncoding encoding, Function transformer) {
        TransportRuntimeHolder transport = newFactory(this.target);
        transport.name = name;
        transport.encoding = encoding;
        transport.transformer = transformer;
        return transport;
    }

    public void send(Object message) {
        byte[] bytes = (byte[]) this.transformer.apply(message);
        Log.i(this.name, this.target + " " + this.encoding.name + " " + Base64.encodeToString(bytes, Base64.NO_WRAP));
    }
}
