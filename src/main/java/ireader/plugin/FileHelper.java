package ireader.plugin;

/**
 * File reading and writing for the small settings files (SpTmpCache); hands on to FileUtils.
 */
public class FileHelper {

    public static boolean writeBytesToFile(byte[] data, String path) {
        return FileUtils.writeBytesToFile(data, path);
    }

    /**
     * Returns "" for a missing or unreadable file.
     */
    public static String readFileToString(String path) {
        return FileUtils.readFileToString(path);
    }
}
