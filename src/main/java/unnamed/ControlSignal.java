/*
 * A script value that ends nested statements early.
 */
package unnamed;

// Carries BREAK, CONTINUE and RETURN (whose content is the returned value) out of nested statements.
public class ControlSignal extends ScriptValue {
    /**
     * BREAK and CONTINUE are distinct instances, both with null content, and are told apart only
     * by identity.
     */
    public static final ControlSignal BREAK = new ControlSignal(null);
    public static final ControlSignal CONTINUE = new ControlSignal(null);

    public ControlSignal(ScriptValue returned) {
        super(returned);
    }
}
