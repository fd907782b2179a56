package app.share;

import java.io.File;

/**
 * File operations on the app's downloaded content.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
