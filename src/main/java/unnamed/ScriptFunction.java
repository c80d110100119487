/*
 * A callable script value: a name, parameter names, a statement list and the scope it was created
 * in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ScriptFunction extends ScriptValue {
    public final String name;
    public final ArrayList parameters;
    public final ArrayList statements;
    public final ScriptContext closure;

    public ScriptFunction(String name, ArrayList parameters, ArrayList statements, ScriptContext closure) {
        // It has no content; typeOf reports "function", and toBoolean is true because it is
        // neither UNDEFINED nor NULL.
        super(null);
        this.name = name;
        this.parameters = parameters;
        this.statements = statements;
        this.closure = closure;
    }

    // arguments are already evaluated; missing ones are undefined
    public ScriptValue invoke(ScriptContext scope, List arguments) {
        // The locals chain to the closure, not to the caller's scope, so the body sees the
        // variables of the place where the function was defined.
        ScriptContext local = this.closure.child();
        for (int index = 0; index < this.parameters.size(); index++) {
            // Each parameter name is the toString of its list entry. Arguments beyond the
            // parameter count are ignored: with two parameters and one argument, the second
            // parameter is UNDEFINED.
            local.declare(this.parameters.get(index).toString(), index < arguments.size() ? (ScriptValue) arguments.get(index) : UNDEFINED);
        }
        ScriptValue result = OperatorGroup.run(local, this.statements, 0);
        // Only a ControlSignal carrying content yields a value; running off the end of the
        // statements, or a signal with no content, gives UNDEFINED.
        return result instanceof ControlSignal && result.content != null ? (ScriptValue) result.content : UNDEFINED;
    }

    @Override
    public String typeOf() {
        return "function";
    }
}
