/*
 * A FilterInputStream that passes every read through to the wrapped stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ChunkInputStream extends FilterInputStream {
    public ChunkInputStream(InputStream in) {
        super(in);
    }
}
