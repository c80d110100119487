/*
 * Runs a small JavaScript-like interpreter on call trees built by call. Each node names a
 * ScriptOperator by its numeric code or a user function by its name. One evaluator and one
 * ScriptContext per test keep declared variables and functions between run calls, and each result
 * is compared by its string form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static unnamed.ScriptOperator.*;

import java.util.ArrayList;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest {
    final MultiTaskHelper evaluator = new MultiTaskHelper(0);
    final ScriptContext scope = new ScriptContext(evaluator);

    // strings and numbers become script values; other values are taken as they are
    static FunctionCall call(Object operator, Object... arguments) {
        ArrayList values = new ArrayList();
        for (Object argument : arguments) {
            // Numbers are widened to double, so 1 and 1.5 alike become a NumericValue.
            values.add(argument instanceof Number ? new NumericValue(((Number) argument).doubleValue()) : argument instanceof String ? new ScriptValue(argument) : argument);
        }
        return new FunctionCall(operator instanceof ScriptOperator ? String.valueOf(((ScriptOperator) operator).code) : (String) operator, values);
    }

    String run(Object operator, Object... arguments) {
        return evaluator.evaluateFunction(scope, call(operator, arguments)).toString();
    }

    @Test
    public void runsAFunctionThatSumsAnArrayCalledByName() {
        run(DEFINE_FUNCTION, "sum", call(CREATE_ARRAY, "items"),
                call(VAR, "total", 0),
                call(FOR_OF_CONST, "item", call(GET, "items"),
                        call(IF, call(AND, call(GREATER_THAN, call(GET, "item"), 1), call(NOT, call(IDENTITY_EQUALS, call(GET, "item"), "2"))),
                                call(ASSIGN, "total", call(ADD, call(GET, "total"), call(GET, "item"))))),
                call(RETURN, call(BITWISE_OR, call(GET, "total"), 0)));
        // Tracing sum over [1, 2, 3]: 1 fails the greater-than test, 2 passes because the number
        // is not identical to the string "2", and 3 passes, so total is 5.
        assertEquals("5", run("sum", call(CREATE_ARRAY, 1, 2, 3)));
        assertEquals("function", run(TYPEOF, call(GET, "sum")));
    }

    @Test
    public void followsJavaScriptRules() {
        assertEquals("a1", run(ADD, "a", 1));
        assertEquals("3", run(ADD, 1, 2));
        assertEquals("1.5,a", run(CREATE_ARRAY, 1.5, "a"));
        assertEquals("true", run(EQUALS, "1", 1));
        assertEquals("false", run(IDENTITY_EQUALS, "1", 1));
        assertEquals("true", run(EQUALS, call(NULL), call(UNDEFINED)));
        assertEquals("false", run(IDENTITY_EQUALS, call(NULL), call(UNDEFINED)));
        // undefined converts to NaN, and any comparison with NaN is false.
        assertEquals("false", run(LESS_THAN, "a", call(UNDEFINED)));
        // Both operands are strings, so they compare by character, and '1' sorts before '9'.
        assertEquals("true", run(LESS_THAN, "10", "9"));
        // The shift count is taken modulo 32, so this shifts by 0 and reads -1 as an unsigned
        // 32-bit value.
        assertEquals("4294967295", run(BITWISE_UNSIGNED_RIGHT_SHIFT, -1, 32));
        // AND and OR stop at the operand that decides, so the undeclared name is never read
        assertEquals("1", run(OR, 1, call(GET, "undeclared")));
        assertEquals("0", run(AND, 0, call(GET, "undeclared")));
    }

    @Test
    public void breaksAndContinuesLoopsAndFallsThroughSwitchCases() {
        run(VAR, "s", 0);
        run(FOR_LET, call(VAR, "i", 0), call(LESS_THAN, call(GET, "i"), 10), call(PRE_INCREMENT, "i"),
                call(BLOCK, call(IF, call(EQUALS, call(GET, "i"), 2), call(CONTINUE)),
                        call(IF, call(EQUALS, call(GET, "i"), 4), call(BREAK)),
                        call(ASSIGN, "s", call(ADD, call(GET, "s"), call(GET, "i")))));
        // The loop skips 2 and stops at 4, so s is 0 + 1 + 3 = 4.
        assertEquals("4", run(GET, "s"));
        run(VAR, "r", "");
        run(SWITCH, 2, call(CASE, 1, call(ASSIGN, "r", "one")),
                call(CASE, 2, call(ASSIGN, "r", call(ADD, call(GET, "r"), "two"))),
                call(CASE, 3, call(ASSIGN, "r", call(ADD, call(GET, "r"), "three")), call(BREAK)),
                call(DEFAULT, call(ASSIGN, "r", "default")));
        // Case 2 matches and runs on into case 3 until the break, so r is empty plus two plus
        // three, and default never runs.
        assertEquals("twothree", run(GET, "r"));
    }

    @Test
    public void refusesAssigningAConstantAndReadingAnUndeclaredName() {
        run(CONST, "c", 1);
        // Assigning a const fails with IllegalStateException, while reading or calling an
        // undeclared name fails with IllegalArgumentException.
        assertThrows(IllegalStateException.class, () -> run(ASSIGN, "c", 2));
        assertThrows(IllegalArgumentException.class, () -> run(GET, "undeclared"));
        assertThrows(IllegalArgumentException.class, () -> run("undeclared"));
    }

    @Test
    public void keepsAHandlersChangesOnlyWhenItReturnsANumberOtherThanTwo() {
        MultiTaskHelper bindings = new MultiTaskHelper(27);
        // The payload's properties start as count = 0, and the handlers below write to them.
        TaskBundle bundle = new TaskBundle(0, null, null, new EventState());
        ((EventState) bundle.payload).properties.put("count", new NumericValue(0));
        ((TreeMap) bindings.primary).put(1, handler("count", 1, 1));
        ((TreeMap) bindings.primary).put(2, handler("count", 99, 2));
        ((TreeMap) bindings.primary).put(3, handler("extra", 5, "kept?"));
        run(VAR, "seen", 0);
        ((TreeMap) bindings.secondary).put(1, evaluator.evaluateFunction(scope, call(FN, "", call(CREATE_ARRAY, "e"),
                call(ASSIGN, "seen", call(GET_PROPERTY, call(GET, "e"), "count")), call(RETURN, 2))));
        // Handler 1 sets count to 1 and returns 1, so its change is kept. Handler 2 returns 2 and
        // handler 3 returns a string, so their writes of 99 and of extra are dropped. The function
        // in secondary then reads count as 1.
        bindings.applyBindingsToAll(scope, bundle);
        assertEquals("1", run(GET, "seen"));
        assertEquals("{count=1}", ((EventState) bundle.payload).properties.toString());
    }

    // a handler that sets one property of the event and returns the given result
    ScriptValue handler(String property, Object value, Object result) {
        return evaluator.evaluateFunction(scope, call(FN, "", call(CREATE_ARRAY, "e"),
                call(SET_PROPERTY, call(GET, "e"), property, value), call(RETURN, result)));
    }
}
