package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringJoiner;

// A script value: content is a String, a Boolean, an ArrayList of ScriptValue (array) or a HashMap
// of String to ScriptValue (object); NULL and UNDEFINED have none. Conversions follow JavaScript.
public class ScriptValue {
    /**
     * UNDEFINED and NULL both have null content and are told apart only by identity; any other
     * value with null content counts as neither of them.
     */
    public static final ScriptValue UNDEFINED = new ScriptValue(null);
    public static final ScriptValue NULL = new ScriptValue(null);
    public final Object content;

    public ScriptValue(Object content) {
        this.content = content;
    }

    /**
     * Trims strings first: " 42 " gives 42 and "" gives 0, while "abc" gives NaN. UNDEFINED,
     * arrays and objects give NaN.
     */
    public double toNumber() {
        if (this == NULL) {
            return 0;
        }
        if (this.content instanceof Boolean) {
            return (Boolean) this.content ? 1 : 0;
        }
        if (this.content instanceof String) {
            String text = ((String) this.content).trim();
            try {
                return text.isEmpty() ? 0 : Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
        return Double.NaN;
    }

    /**
     * Any value other than a boolean or a string, including arrays and objects, is true unless it
     * is UNDEFINED or NULL.
     */
    public boolean toBoolean() {
        if (this.content instanceof Boolean) {
            return (Boolean) this.content;
        }
        if (this.content instanceof String) {
            return !((String) this.content).isEmpty();
        }
        return this != UNDEFINED && this != NULL;
    }

    @Override
    public String toString() {
        if (this.content instanceof ArrayList) {
            StringJoiner joined = new StringJoiner(",");
            for (Object item : (ArrayList) this.content) {
                // Each item uses its own toString, so nested arrays flatten: [1,[2,3]] gives
                // "1,2,3".
                joined.add(item.toString());
            }
            return joined.toString();
        }
        return this == UNDEFINED ? "undefined" : this == NULL ? "null" : this.content instanceof HashMap ? "[object Object]" : String.valueOf(this.content);
    }

    public String typeOf() {
        // NULL, arrays and objects all report "object".
        return this == UNDEFINED ? "undefined" : this.content instanceof String ? "string" : this.content instanceof Boolean ? "boolean" : "object";
    }

    public ScriptValue getProperty(String key) {
        if (this.content instanceof HashMap) {
            // A missing key gives UNDEFINED, never null.
            return (ScriptValue) ((HashMap) this.content).getOrDefault(key, UNDEFINED);
        }
        if (this.content instanceof String && key.equals("length")) {
            return new NumericValue(((String) this.content).length());
        }
        if (this.content instanceof ArrayList) {
            ArrayList items = (ArrayList) this.content;
            if (key.equals("length")) {
                return new NumericValue(items.size());
            }
            // A key that is not an integer gives -1 and falls through to UNDEFINED, as does an
            // index of size or more.
            int index = index(key);
            if (index >= 0 && index < items.size()) {
                return (ScriptValue) items.get(index);
            }
        }
        return UNDEFINED;
    }

    /**
     * Strings, UNDEFINED, NULL and non-integer array keys are left unchanged without an error.
     */
    public void setProperty(String key, ScriptValue value) {
        int index = index(key);
        if (this.content instanceof HashMap) {
            ((HashMap) this.content).put(key, value);
        } else if (this.content instanceof ArrayList && index >= 0) {
            ArrayList items = (ArrayList) this.content;
            // Pads the gap with UNDEFINED: setting "4" on a two-item array fills indexes 2 and 3
            // and leaves the size at 5.
            while (items.size() <= index) {
                items.add(UNDEFINED);
            }
            items.set(index, value);
        }
    }

    /**
     * Gives -1 for anything Integer.parseInt rejects, which callers treat as no index.
     */
    static int index(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
