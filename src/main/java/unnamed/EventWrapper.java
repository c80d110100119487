/*
 * Exposes a TaskBundle's EventState payload to scripts through getProperty and setProperty.
 */
package unnamed;

// An event as a script value: its properties are those of the bundle's payload as it stands.
public class EventWrapper extends ScriptValue {
    public final TaskBundle bundle;

    public EventWrapper(TaskBundle bundle) {
        super(null);
        this.bundle = bundle;
    }

    @Override
    public ScriptValue getProperty(String key) {
        // The payload is cast on every access, so it must hold an EventState; an absent key yields
        // UNDEFINED.
        return (ScriptValue) ((EventState) this.bundle.payload).properties.getOrDefault(key, UNDEFINED);
    }

    @Override
    public void setProperty(String key, ScriptValue value) {
        ((EventState) this.bundle.payload).properties.put(key, value);
    }
}
