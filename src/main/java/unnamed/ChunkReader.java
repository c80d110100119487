/*
 * Reads a given number of bytes from a ChunkInputStream and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ChunkReader {
    void readChunk(ChunkInputStream source, int length) throws IOException;
}
