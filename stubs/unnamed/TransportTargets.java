// Stand-in for the telemetry transport's backends.
package unnamed;

public class TransportTargets {
    public static final String defaultTarget = "default";
}
