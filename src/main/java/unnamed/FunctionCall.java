/*
 * A script node that pairs a name with unevaluated argument nodes, interpreted by
 * OperatorGroup.evaluate.
 */
package unnamed;

import java.util.ArrayList;

// An unevaluated call: name is an operator code as a decimal string, or a function name.
public class FunctionCall extends ScriptValue {
    public String name;
    public ArrayList arguments;

    public FunctionCall(String name, ArrayList arguments) {
        super(null);
        this.name = name;
        this.arguments = arguments;
    }
}
