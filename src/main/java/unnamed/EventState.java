/*
 * Holds an event's properties as named script values; clone copies the map only, so values stay
 * shared.
 */
package unnamed;

import java.util.HashMap;

public class EventState {
    // property name -> ScriptValue
    public HashMap properties = new HashMap();

    @Override
    public EventState clone() {
        EventState copy = new EventState();
        copy.properties = new HashMap(this.properties);
        return copy;
    }
}
