package sk.evlenex.sellevia.newpokec.cache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import sk.evlenex.sellevia.android.core.cache.CacheManager;
import sk.evlenex.sellevia.android.core.executor.TaskExecutor;
import sk.evlenex.sellevia.android.core.executor.ThreadExecutor;

/**
 * Local cache manager
 *
 */
public class CacheManagerImpl implements CacheManager {

    /**
     * Writes run on this executor, while reads run on the caller's thread.
     */
    private final ThreadExecutor threadExecutor;

    public CacheManagerImpl() {
        threadExecutor = TaskExecutor.get();
    }

    /**
     * Reads string value from cached file
     *
     * @param file cached file
     * @return string content from cache file
     */
    @Override
    public String read(final File file) {
        // A missing file gives an empty string, never null.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (!file.exists()) {
                return stringBuilder.toString();
            }
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            try {
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    // Every line, the last one included, gets "\n" appended, so a file without a final
                    // newline comes back with one. Lines ending in "\r\n" come back ending in "\n".
                    stringBuilder.append(line + "\n");
                }
            } finally {
                bufferedReader.close();

                fileReader.close();
            }
        } catch (IOException e) {
            // On an IOException the caller gets whatever was read before the failure.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Checks if cached file exists
     *
     * @param file cached file
     * @return true if cache file exists, else false
     */
    @Override
    public boolean exist(File file) {
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves content into cache file asynchronously; an existing file is left untouched
     *
     * @param dir         directory where to save cached content
     * @param file        file name of cached content
     * @param fileContent string content to save to cache file
     */
    @Override
    public void write(File dir, String file, String fileContent) {
        File dirFile = dir;
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File fname = new File(dir, file);
        // This returns before the file is written, so a read straight after may still find it
        // missing or empty.
        executeAsynchronously(new CacheWriter(fname, fileContent));
    }

    @Override
    public void clearDirectory(File file) {
        if (file.exists()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    clearDirectory(child);
                }
            }
            file.delete();
        }
    }

    /**
     * Being static, it holds no reference to the manager while queued.
     */
    private static class CacheWriter implements Runnable {

        File file;
        String fileContent;

        CacheWriter(File file, String fileContent) {
            this.file = file;
            this.fileContent = fileContent;
        }

        @Override
        public void run() {
            // An existing file is never overwritten, so a later write to the same name is dropped.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    // FileWriter and the FileReader in read both use the platform default charset.
                    FileWriter fileWriter = new FileWriter(file);
                    try {
                        fileWriter.write(fileContent);
                    } finally {
                        fileWriter.close();
                    }
                } catch (IOException e) {
                    file.delete();
                    e.printStackTrace();
                }

            }

        }
    }

    private void executeAsynchronously(Runnable command) {
        threadExecutor.execute(command);
    }
}
