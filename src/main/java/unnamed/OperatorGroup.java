/*
 * Interprets script syntax trees. evaluate takes a call's name and its unevaluated argument nodes,
 * maps the name to a ScriptOperator, and evaluates only the nodes that operator needs through
 * value, number and integer, which hand each node to ScriptContext.evaluate. Statement lists run
 * through run and loop bodies through pass, and both stop on a ControlSignal. That signal travels
 * outward as an ordinary return value until a loop or SWITCH consumes it or it leaves evaluate.
 * Blocks, for-let loops, switch bodies and let or const iterations get scopes from
 * ScriptContext.child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Evaluates the operators of one group: 0 bitwise, 1 comparison, 2 control flow, 3 logical,
// 4 loops, 5 arithmetic, 7 general; group 6 calls the function declared under the name.
// Arguments arrive unevaluated, and each operator evaluates those it uses.
public class OperatorGroup {
    /**
     * Only group 6 changes behaviour here; every other group uses the same operator switch.
     */
    public final int group;
    public final ArrayList operators = new ArrayList();

    public OperatorGroup(int group) {
        this.group = group;
    }

    /**
     * Returns the value of one call; argument nodes are evaluated in argument order, and only when
     * the chosen operator reads them.
     */
    public ScriptValue evaluate(String name, ScriptContext scope, ArrayList arguments) {
        if (this.group == 6) {
            // The function is found by name through scope.read, and anything else throws
            // IllegalArgumentException.
            ScriptValue function = scope.read(name);
            if (!(function instanceof ScriptFunction)) {
                throw new IllegalArgumentException(name + " is not a function");
            }
            // All arguments are evaluated left to right before the function is invoked.
            return ((ScriptFunction) function).invoke(scope, evaluateAll(scope, arguments, 0));
        }
        // The name is parsed as a decimal position in ScriptOperator.values(). A non-numeric name
        // throws NumberFormatException, and an out-of-range one throws
        // ArrayIndexOutOfBoundsException.
        ScriptOperator operator = ScriptOperator.values()[Integer.parseInt(name)];
        int count = arguments.size();
        switch (operator) {
            // Bitwise operands go through toInt first, so 5.7 & 3 becomes 5 & 3 = 1, and NaN acts
            // as 0.
            case BITWISE_AND:
                return new NumericValue(integer(scope, arguments, 0) & integer(scope, arguments, 1));
            case BITWISE_OR:
                return new NumericValue(integer(scope, arguments, 0) | integer(scope, arguments, 1));
            case BITWISE_XOR:
                return new NumericValue(integer(scope, arguments, 0) ^ integer(scope, arguments, 1));
            case BITWISE_NOT:
                // For example, ~0 is -1 and ~5.9 is ~5 = -6.
                return new NumericValue(~integer(scope, arguments, 0));
            // Java's int shifts already take the count mod 32
            case BITWISE_LEFT_SHIFT:
                return new NumericValue(integer(scope, arguments, 0) << integer(scope, arguments, 1));
            case BITWISE_RIGHT_SHIFT:
                return new NumericValue(integer(scope, arguments, 0) >> integer(scope, arguments, 1));
            case BITWISE_UNSIGNED_RIGHT_SHIFT:
                // The int result is read as unsigned, so -1 >>> 0 gives 4294967295 instead of -1.
                return new NumericValue(Integer.toUnsignedLong(integer(scope, arguments, 0) >>> integer(scope, arguments, 1)));
            case EQUALS:
                return bool(looseEquals(value(scope, arguments, 0), value(scope, arguments, 1)));
            case NOT_EQUALS:
                return bool(!looseEquals(value(scope, arguments, 0), value(scope, arguments, 1)));
            case IDENTITY_EQUALS:
                return bool(strictEquals(value(scope, arguments, 0), value(scope, arguments, 1)));
            case IDENTITY_NOT_EQUALS:
                return bool(!strictEquals(value(scope, arguments, 0), value(scope, arguments, 1)));
            case LESS_THAN:
            case LESS_THAN_EQUALS:
            case GREATER_THAN:
            // Both operands are evaluated and converted before the type check, so their side
            // effects always happen.
            case GREATER_THAN_EQUALS: {
                ScriptValue left = value(scope, arguments, 0);
                ScriptValue right = value(scope, arguments, 1);
                double x = left.toNumber();
                double y = right.toNumber();
                int order;
                // Two strings compare by String.compareTo, so "10" < "9" is true because '1' sorts
                // before '9'. Any other pair compares as numbers, so 10 < "9" is false.
                if (left.content instanceof String && right.content instanceof String) {
                    order = ((String) left.content).compareTo((String) right.content);
                } else if (Double.isNaN(x) || Double.isNaN(y)) {
                    // NaN on either side makes all four comparisons false.
                    return bool(false);
                } else {
                    order = x < y ? -1 : x > y ? 1 : 0;
                }
                return bool(operator == ScriptOperator.LESS_THAN ? order < 0 : operator == ScriptOperator.LESS_THAN_EQUALS ? order <= 0 : operator == ScriptOperator.GREATER_THAN ? order > 0 : order >= 0);
            }
            case BLOCK:
                // The statements run in a fresh child scope, and a BREAK, CONTINUE or RETURN
                // inside stops the block and is returned unchanged to the enclosing construct.
                return run(scope.child(), arguments, 0);
            case IF:
            case TERNARY:
                // Only the chosen branch is evaluated; when there is no else node, value returns
                // UNDEFINED for index 2.
                return value(scope, arguments, value(scope, arguments, 0).toBoolean() ? 1 : 2);
            case BREAK:
                // BREAK and CONTINUE are shared singletons, which pass and SWITCH recognise by
                // identity.
                return ControlSignal.BREAK;
            case CONTINUE:
                return ControlSignal.CONTINUE;
            case RETURN:
                // A bare return with no argument wraps UNDEFINED.
                return new ControlSignal(value(scope, arguments, 0));
            case FN:
            case DEFINE_FUNCTION: {
                // The name is argument 0 taken as text without evaluation. The parameter list is
                // the ArrayList content of evaluated argument 1, for example a QUOTE. The
                // remaining nodes form the unevaluated body, and the defining scope is captured.
                ScriptFunction function = new ScriptFunction(arguments.get(0).toString(), (ArrayList) value(scope, arguments, 1).content, new ArrayList(arguments.subList(2, count)), scope);
                // Only DEFINE_FUNCTION binds the name in the current scope; FN yields an unbound
                // function value.
                if (operator == ScriptOperator.DEFINE_FUNCTION) {
                    scope.declare(function.name, function);
                }
                return function;
            }
            case APPLY:
                // Argument 0 must evaluate to a ScriptFunction and argument 1 to a value whose
                // content is an ArrayList of already evaluated arguments, or a ClassCastException
                // is thrown.
                return ((ScriptFunction) value(scope, arguments, 0)).invoke(scope, (ArrayList) value(scope, arguments, 1).content);
            case QUOTE:
                // Returns the argument nodes themselves, unevaluated, in a new list, so later
                // changes to it leave this call's arguments intact.
                return new ScriptValue(new ArrayList(arguments));
            case SWITCH: {
                // runs from the first CASE strictly equal to the value, else from DEFAULT, until BREAK
                ScriptValue subject = value(scope, arguments, 0);
                int start = -1;
                // Case tests are evaluated in order, and the search stops at the first match, so
                // later case expressions are never evaluated. Every argument after the subject
                // must be a FunctionCall.
                for (int index = 1; index < count && start < 0; index++) {
                    FunctionCall clause = (FunctionCall) arguments.get(index);
                    if (isOperator(clause, ScriptOperator.CASE) && strictEquals(subject, value(scope, clause.arguments, 0))) {
                        start = index;
                    }
                }
                // DEFAULT is sought only when no CASE matched, wherever it stands among the
                // clauses.
                for (int index = 1; index < count && start < 0; index++) {
                    if (isOperator((FunctionCall) arguments.get(index), ScriptOperator.DEFAULT)) {
                        start = index;
                    }
                }
                // All clauses share one child scope, so a declaration in one case is visible in
                // the cases that fall through after it.
                ScriptContext inner = scope.child();
                // start stays -1 when nothing matched and there is no DEFAULT, and then no clause
                // runs. For example, a switch on 2 over case 1, case 2 and default runs case 2's
                // body, then default's, unless a BREAK intervenes.
                for (int index = start; start > 0 && index < count; index++) {
                    FunctionCall clause = (FunctionCall) arguments.get(index);
                    // A CASE clause skips its test at index 0, while a DEFAULT clause runs all its
                    // arguments.
                    ScriptValue result = run(inner, clause.arguments, isOperator(clause, ScriptOperator.CASE) ? 1 : 0);
                    if (result instanceof ControlSignal) {
                        // BREAK ends the switch with UNDEFINED; CONTINUE and RETURN are handed
                        // outward unchanged.
                        return result == ControlSignal.BREAK ? ScriptValue.UNDEFINED : result;
                    }
                }
                return ScriptValue.UNDEFINED;
            }
            case CASE:
                // Outside SWITCH, a CASE or DEFAULT just runs its body in the given scope.
                return run(scope, arguments, 1);
            case DEFAULT:
                return run(scope, arguments, 0);
            case AND: {
                ScriptValue left = value(scope, arguments, 0);
                // Short-circuits and returns an operand rather than a boolean, so 0 AND x gives 0
                // without evaluating x.
                return left.toBoolean() ? value(scope, arguments, 1) : left;
            }
            case OR: {
                ScriptValue left = value(scope, arguments, 0);
                // 0 OR 5 gives 5, and 3 OR x gives 3 without evaluating x.
                return left.toBoolean() ? left : value(scope, arguments, 1);
            }
            case NOT:
                return bool(!value(scope, arguments, 0).toBoolean());
            case WHILE:
                // The condition is re-evaluated before every pass. pass returns null to keep
                // looping, UNDEFINED after BREAK, or a RETURN signal to hand outward.
                while (value(scope, arguments, 0).toBoolean()) {
                    ScriptValue end = pass(scope, arguments.get(1));
                    if (end != null) {
                        return end;
                    }
                }
                return ScriptValue.UNDEFINED;
            case FOR_LET: {
                // One child scope serves init, test, update and body, so a variable declared in
                // init is shared by all passes, not rebound per pass.
                ScriptContext loop = scope.child();
                // Argument 0 runs once; argument 1 is tested before each pass, and argument 2 runs
                // after each pass, including passes ended by CONTINUE.
                for (value(loop, arguments, 0); value(loop, arguments, 1).toBoolean(); value(loop, arguments, 2)) {
                    ScriptValue end = pass(loop, arguments.get(3));
                    if (end != null) {
                        return end;
                    }
                }
                return ScriptValue.UNDEFINED;
            }
            case FOR_IN:
            case FOR_IN_LET:
            case FOR_IN_CONST:
            case FOR_OF:
            case FOR_OF_LET:
            case FOR_OF_CONST: {
                // FOR_IN goes over the keys of an object or the indices of an array, FOR_OF over the
                // elements of an array or the characters of a string
                String variable = arguments.get(0).toString();
                Object target = value(scope, arguments, 1).content;
                // FOR_IN_LET and FOR_IN_CONST also start with FOR_IN, so all three iterate keys.
                boolean keys = operator.name().startsWith("FOR_IN");
                // Items are collected before the body runs, so changing the target inside the loop
                // does not change which items are visited.
                ArrayList items = new ArrayList();
                // Object keys come in HashMap iteration order, which is unspecified.
                if (target instanceof HashMap && keys) {
                    for (Object key : ((HashMap) target).keySet()) {
                        items.add(new ScriptValue(key));
                    }
                }
                // Objects get length 0 here, so a FOR_IN over a string and a FOR_OF over an object
                // visit nothing.
                int length = target instanceof ArrayList ? ((ArrayList) target).size() : target instanceof String && !keys ? ((String) target).length() : 0;
                for (int index = 0; index < length; index++) {
                    // For the array ["a","b"], FOR_IN yields "0" and "1" as strings, while FOR_OF
                    // yields the stored element values.
                    items.add(keys ? new ScriptValue(String.valueOf(index)) : target instanceof String ? new ScriptValue(String.valueOf(((String) target).charAt(index))) : ((ArrayList) target).get(index));
                }
                for (Object item : items) {
                    ScriptContext passScope = scope;
                    // Plain FOR_IN and FOR_OF assign the variable through the current scope, so it
                    // holds the last item after the loop. The LET and CONST forms give each pass a
                    // fresh child scope with its own binding.
                    if (operator == ScriptOperator.FOR_IN || operator == ScriptOperator.FOR_OF) {
                        scope.assign(variable, (ScriptValue) item);
                    } else {
                        passScope = scope.child();
                        if (operator.name().endsWith("_CONST")) {
                            passScope.declareConstant(variable, (ScriptValue) item);
                        } else {
                            passScope.declare(variable, (ScriptValue) item);
                        }
                    }
                    ScriptValue end = pass(passScope, arguments.get(2));
                    if (end != null) {
                        return end;
                    }
                }
                return ScriptValue.UNDEFINED;
            }
            case ADD: {
                ScriptValue left = value(scope, arguments, 0);
                ScriptValue right = value(scope, arguments, 1);
                // A string on either side means concatenation, so 1 + "2" gives "12"; otherwise
                // both sides go through toNumber and are added.
                if (left.content instanceof String || right.content instanceof String) {
                    return new ScriptValue(left.toString() + right.toString());
                }
                return new NumericValue(left.toNumber() + right.toNumber());
            }
            case SUBTRACT:
                return new NumericValue(number(scope, arguments, 0) - number(scope, arguments, 1));
            case MULTIPLY:
                return new NumericValue(number(scope, arguments, 0) * number(scope, arguments, 1));
            case DIVIDE:
                // Plain double division, so 1 / 0 gives Infinity and 0 / 0 gives NaN.
                return new NumericValue(number(scope, arguments, 0) / number(scope, arguments, 1));
            case MODULUS:
                // Java's double remainder keeps the sign of the dividend, so -5 % 3 gives -2.
                return new NumericValue(number(scope, arguments, 0) % number(scope, arguments, 1));
            case NEGATE:
                return new NumericValue(-number(scope, arguments, 0));
            case PRE_INCREMENT:
            case PRE_DECREMENT:
            case POST_INCREMENT:
            case POST_DECREMENT: {
                // The operand is a variable name taken as text, not evaluated.
                String variable = arguments.get(0).toString();
                double old = scope.read(variable).toNumber();
                // Names ending in INCREMENT add 1, and the DECREMENT forms subtract 1.
                NumericValue updated = new NumericValue(old + (operator.name().endsWith("INCREMENT") ? 1 : -1));
                scope.assign(variable, updated);
                // With x at 5, POST_INCREMENT returns 5 and PRE_INCREMENT returns 6; both leave x
                // at 6.
                return operator.name().startsWith("PRE") ? updated : new NumericValue(old);
            }
            case VAR:
                // The name is taken as text, and a missing initialiser declares UNDEFINED; the
                // declaration itself evaluates to UNDEFINED.
                scope.declare(arguments.get(0).toString(), value(scope, arguments, 1));
                return ScriptValue.UNDEFINED;
            case CONST:
                scope.declareConstant(arguments.get(0).toString(), value(scope, arguments, 1));
                return ScriptValue.UNDEFINED;
            case ASSIGN: {
                // The right side is evaluated before the assignment and then returned, so nested
                // assignments pass the value along.
                ScriptValue assigned = value(scope, arguments, 1);
                scope.assign(arguments.get(0).toString(), assigned);
                return assigned;
            }
            case GET:
                return scope.read(arguments.get(0).toString());
            case CREATE_ARRAY:
                return new ScriptValue(evaluateAll(scope, arguments, 0));
            case CREATE_OBJECT: {
                HashMap object = new HashMap();
                // Arguments are key, value pairs, with each key converted by toString, and a later
                // duplicate key overwrites the earlier one. An odd last argument is never
                // evaluated, so ["a", 1, "b"] gives {a: 1}.
                for (int index = 0; index + 1 < count; index += 2) {
                    object.put(value(scope, arguments, index).toString(), value(scope, arguments, index + 1));
                }
                return new ScriptValue(object);
            }
            case GET_PROPERTY:
            case GET_INDEX:
                // The key is converted to text, so an index of 1.0 is looked up as "1" through
                // NumericValue.toString.
                return value(scope, arguments, 0).getProperty(value(scope, arguments, 1).toString());
            case SET_PROPERTY: {
                // Evaluation order is target, then value, then key, not argument order.
                ScriptValue target = value(scope, arguments, 0);
                ScriptValue assigned = value(scope, arguments, 2);
                target.setProperty(value(scope, arguments, 1).toString(), assigned);
                return assigned;
            }
            case EXPRESSION_LIST: {
                ScriptValue last = ScriptValue.UNDEFINED;
                // Evaluates every expression for its side effects and returns the last one; an
                // empty list gives UNDEFINED.
                for (int index = 0; index < count; index++) {
                    last = value(scope, arguments, index);
                }
                return last;
            }
            case TYPEOF:
                return new ScriptValue(value(scope, arguments, 0).typeOf());
            case NULL:
                return ScriptValue.NULL;
            default:
                // UNDEFINED
                return ScriptValue.UNDEFINED;
        }
    }

    // runs statements in order, stopping at and returning the first BREAK, CONTINUE or RETURN
    static ScriptValue run(ScriptContext scope, List statements, int from) {
        // The value of each statement is discarded, and only a ControlSignal escapes; from lets
        // CASE skip its test node.
        for (int index = from; index < statements.size(); index++) {
            ScriptValue result = scope.evaluate((ScriptValue) statements.get(index));
            if (result instanceof ControlSignal) {
                return result;
            }
        }
        return ScriptValue.UNDEFINED;
    }

    // one pass of a loop body: null to go on, otherwise what the loop returns
    static ScriptValue pass(ScriptContext scope, Object body) {
        // For example, BREAK gives UNDEFINED to end the loop, CONTINUE or an ordinary value gives
        // null, and RETURN is returned as is.
        ScriptValue result = scope.evaluate((ScriptValue) body);
        if (result == ControlSignal.BREAK) {
            return ScriptValue.UNDEFINED;
        }
        return result instanceof ControlSignal && result != ControlSignal.CONTINUE ? result : null;
    }

    static ScriptValue value(ScriptContext scope, List arguments, int index) {
        // A missing argument reads as UNDEFINED instead of throwing, which lets optional operands
        // such as an else branch be left out.
        return index < arguments.size() ? scope.evaluate((ScriptValue) arguments.get(index)) : ScriptValue.UNDEFINED;
    }

    static double number(ScriptContext scope, List arguments, int index) {
        return value(scope, arguments, index).toNumber();
    }

    static int integer(ScriptContext scope, List arguments, int index) {
        return CommonUtils.toInt(number(scope, arguments, index));
    }

    static ArrayList evaluateAll(ScriptContext scope, List arguments, int from) {
        ArrayList values = new ArrayList();
        for (int index = from; index < arguments.size(); index++) {
            values.add(value(scope, arguments, index));
        }
        return values;
    }

    static ScriptValue bool(boolean value) {
        return new ScriptValue(value);
    }

    static boolean isOperator(FunctionCall call, ScriptOperator operator) {
        // Compares the call's name with the operator's code in decimal, so CASE and DEFAULT
        // clauses are recognised without evaluating them.
        return call.name.equals(Integer.toString(operator.code));
    }

    // same type and value; arrays, objects and functions by identity
    static boolean strictEquals(ScriptValue left, ScriptValue right) {
        // Numbers compare with ==, so NaN never equals itself and 0 equals -0.
        if (left instanceof NumericValue && right instanceof NumericValue) {
            return left.toNumber() == right.toNumber();
        }
        // Strings and booleans compare by equals, so "1" and true differ. Anything else, including
        // a number against a string, must be the same object, so two arrays with equal elements
        // differ.
        return left.content instanceof String || left.content instanceof Boolean ? left.content.equals(right.content) : left == right;
    }

    // null equals undefined; numbers with strings or booleans compare as numbers
    static boolean looseEquals(ScriptValue left, ScriptValue right) {
        // NULL and UNDEFINED are recognised by identity with the shared constants, so null ==
        // undefined is true and null == 0 is false.
        boolean leftNullish = left == ScriptValue.NULL || left == ScriptValue.UNDEFINED;
        boolean rightNullish = right == ScriptValue.NULL || right == ScriptValue.UNDEFINED;
        if (leftNullish || rightNullish) {
            return leftNullish && rightNullish;
        }
        // Two primitives with different typeOf values compare by toNumber; same-typed or
        // non-primitive pairs fall back to strictEquals.
        if (isPrimitive(left) && isPrimitive(right) && !left.typeOf().equals(right.typeOf())) {
            return left.toNumber() == right.toNumber();
        }
        return strictEquals(left, right);
    }

    static boolean isPrimitive(ScriptValue value) {
        // Arrays, objects and functions are not primitive here, so they never take the numeric
        // path; null and undefined are handled before this test.
        return value instanceof NumericValue || value.content instanceof String || value.content instanceof Boolean;
    }
}
