/*
 * Each scope holds its own variable map and the set of its names marked constant, while child
 * scopes link to their parent and share its helper. Reads and assignments walk outward from the
 * current scope to the nearest scope that declares the name. Declarations always land in the
 * current scope.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

// A scope of variables; names are looked up through the enclosing scopes.
public class ScriptContext {
    public final MultiTaskHelper helper;
    public final ScriptContext parent;
    final HashMap variables = new HashMap();
    final HashSet constants = new HashSet();

    public ScriptContext(MultiTaskHelper helper) {
        // A top-level scope has no parent, so lookups stop here.
        this(helper, null);
    }

    ScriptContext(MultiTaskHelper helper, ScriptContext parent) {
        this.helper = helper;
        this.parent = parent;
    }

    public ScriptValue evaluate(ScriptValue value) {
        return this.helper.evaluateFunction(this, value);
    }

    public ScriptContext child() {
        return new ScriptContext(this.helper, this);
    }

    /**
     * Shadows any outer variable of the same name and replaces an earlier value in this same
     * scope.
     */
    public void declare(String name, ScriptValue value) {
        this.variables.put(name, value);
    }

    public void declareConstant(String name, ScriptValue value) {
        declare(name, value);
        this.constants.add(name);
    }

    public ScriptValue read(String name) {
        return (ScriptValue) scopeOf(name).variables.get(name);
    }

    /**
     * Changes the nearest declaring scope: with x declared in the parent, assigning x from a child
     * updates the parent's map. Undeclared names throw instead of being created.
     */
    public void assign(String name, ScriptValue value) {
        ScriptContext scope = scopeOf(name);
        // Only the scope that was found is checked, so a plain inner x that shadows a constant
        // outer x can still be assigned.
        if (scope.constants.contains(name)) {
            throw new IllegalStateException("Assignment to constant variable: " + name);
        }
        scope.variables.put(name, value);
    }

    ScriptContext scopeOf(String name) {
        for (ScriptContext scope = this; scope != null; scope = scope.parent) {
            if (scope.variables.containsKey(name)) {
                return scope;
            }
        }
        // Reached only after the root scope also lacks the name.
        throw new IllegalArgumentException(name + " is not defined");
    }
}
