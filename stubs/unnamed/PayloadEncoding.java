// Stand-in for the telemetry transport's payload encoding.
package unnamed;

public class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
