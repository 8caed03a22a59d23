package com.book.chinaNuclearRead.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Intents that open a downloaded document in another app.
 */
public class OpenFiles {
    /**
     * Must match the authority of a FileProvider declared in the app manifest;
     * FileProvider.getUriForFile throws IllegalArgumentException when no provider matches or the
     * file lies outside its configured paths.
     */
    private static final String AUTHORITY = "com.book.chinaNuclearRead.fileprovider";

    /**
     * ACTION_VIEW for the file, with the MIME type of the server's document type (pdf, doc, xls,
     * ppt, txt ...) or, failing that, of the file's extension.
     */
    public static Intent getFileIntent(Context c, String filePath, String type) {
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(c, AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        String mime = mimeOf(type);
        if (mime == null) {
            int dot = filePath.lastIndexOf('.');
            mime = dot >= 0 ? mimeOf(filePath.substring(dot + 1)) : null;
        }
        if (mime == null) {
            mime = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Needed when c is not an Activity, because starting an activity from another context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mime);
        return intent;
    }

    /**
     * Matching ignores case and surrounding spaces, so " PDF" gives "application/pdf". Null or an
     * unknown type gives null, which tells the caller to try the next source.
     */
    private static String mimeOf(String type) {
        if (type == null) return null;
        switch (type.toLowerCase(Locale.ROOT).trim()) {
            case "pdf":
                return "application/pdf";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "txt":
                return "text/plain";
            case "epub":
                return "application/epub+zip";
            case "zip":
                return "application/zip";
            case "mp4":
                return "video/*";
            case "mp3":
                return "audio/*";
            case "jpg":
            case "jpeg":
            case "png":
                return "image/*";
            default:
                return null;
        }
    }
}
