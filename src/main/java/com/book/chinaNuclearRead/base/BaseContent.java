package com.book.chinaNuclearRead.base;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * The current organisation key and the download directories (under the app's files directory).
 */
public class BaseContent {
    // The home organisation, used when no other one is chosen.
    public static String orgKeyHome = "home";
    // The organisation sent with every request (header "orgKey").
    public static String orgKey = orgKeyHome;

    // Library files (pdf etc.); ends with a separator.
    public static String pdfDownPath = PathUtils.getInternalAppFilesPath() + File.separator + "pdf" + File.separator;
    // Downloaded ebooks.
    public static String bookDownPath = PathUtils.getInternalAppFilesPath() + File.separator + "book";
    // Downloaded update packages.
    public static String apkDownPath = PathUtils.getInternalAppFilesPath() + File.separator + "apk";
}
