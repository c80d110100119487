/*
 * Fields are keyed by Integer field number in a TreeMap, so toByteArray always writes them in
 * ascending field order. Each value's Java type picks its wire encoding, and nested messages are
 * encoded recursively and embedded as length-delimited bytes. copy gives a message whose map can
 * change without touching the original.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// A message whose fields are kept by field number and written in protobuf's wire format.
public class SerializableMessage implements Cloneable {
    public TreeMap fields = new TreeMap();

    public SerializableMessage copy() {
        try {
            SerializableMessage copy = (SerializableMessage) clone();
            // A new map of the same entries; the nested values themselves are still shared with
            // the original.
            copy.fields = new TreeMap(this.fields);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            // An empty map gives an empty byte array.
            for (Map.Entry field : (Set<Map.Entry>) this.fields.entrySet()) {
                int number = (Integer) field.getKey();
                Object value = field.getValue();
                if (value instanceof Integer) {
                    // Field 1 holding Integer 3 writes 08 03: the tag is 1 << 3 with wire type 0.
                    output.writeInt32(number, (Integer) value);
                } else if (value instanceof Long) {
                    output.writeInt64(number, (Long) value);
                } else if (value instanceof Boolean) {
                    output.writeBool(number, (Boolean) value);
                } else if (value instanceof BillingAction) {
                    output.writeEnum(number, ((BillingAction) value).number);
                } else if (value instanceof String) {
                    output.writeString(number, (String) value);
                } else {
                    // Any other value must be a SerializableMessage, or the cast throws
                    // ClassCastException. An empty nested message in field 2 writes 12 00.
                    output.writeByteArray(number, ((SerializableMessage) value).toByteArray());
                }
            }
            // CodedOutputStream buffers its writes, so without this flush the returned bytes would
            // be incomplete.
            output.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
