/*
 * Wraps one message and a shared flag; subclass setters call prepareForWrite before they write.
 */
package unnamed;

// Builds a message copy-on-write: a message shared with one already built, or with the message
// that toBuilder() came from, is copied before the first write.
public class MessageBuilder {
    public SerializableMessage message;
    public boolean shared;

    public MessageBuilder(SerializableMessage message, boolean shared) {
        this.message = message;
        this.shared = shared;
    }

    public void prepareForWrite() {
        if (this.shared) {
            this.message = this.message.copy();
            this.shared = false;
        }
    }

    /**
     * Marks the message shared, so a later write on this builder copies it and the returned
     * message stays unchanged.
     */
    public Object build() {
        this.shared = true;
        return this.message;
    }
}
