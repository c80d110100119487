/*
 * A SerializableMessage subtype that declares no members of its own.
 */
package unnamed;

public class SettingsDetails extends SerializableMessage {
}
