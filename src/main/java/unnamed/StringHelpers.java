/*
 * Puts prefix before value, so withPrefix("b", "a") gives "ab".
 */
package unnamed;

public class StringHelpers {
    public static String withPrefix(String value, String prefix) {
        return prefix + value;
    }
}
