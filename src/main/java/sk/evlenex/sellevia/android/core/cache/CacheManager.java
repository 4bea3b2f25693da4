/*
 * Declares file-cache operations: checking that a file exists, clearing a directory, and writing
 * and reading string contents.
 */
package sk.evlenex.sellevia.android.core.cache;

import java.io.File;

public interface CacheManager {
    boolean exist(File file);

    void clearDirectory(File dir);

    void write(File dir, String fileName, String data);

    String read(File file);
}
