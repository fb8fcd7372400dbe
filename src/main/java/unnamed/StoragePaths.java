/*
 * Holds the cache directory path, the external storage root plus a file separator, computed once
 * when Dirs is first loaded.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {

    public static final class Dirs {
        public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator;
    }
}
