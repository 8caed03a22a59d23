package com.book.chinaNuclearRead.network.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Saves a downloaded body to a file. */
public class FileUtil {

    /**
     * Writes the body to destFileDir/destFileName, creating the directory, and returns the file.
     * The directory may or may not end with a separator and the name may start with one.
     */
    public static File saveFile2(ResponseBody body, String destFileDir, String destFileName) throws IOException {
        File file = new File(destFileDir, destFileName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = body.byteStream();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
            in.close();
        }
        return file;
    }
}
