/*
 * Holds a single File, fixed at construction.
 */
package unnamed;

import java.io.File;

public class SettingsCacheFile {
    public final File file;

    public SettingsCacheFile(File file) {
        this.file = file;
    }
}
