/*
 * Holds an int kind, fixed at construction, and nothing else.
 */
package unnamed;

public class SystemClockSource {
    public final int kind;

    public SystemClockSource(int kind) {
        this.kind = kind;
    }
}
