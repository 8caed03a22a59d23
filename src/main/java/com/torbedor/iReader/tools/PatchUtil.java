package com.torbedor.iReader.tools;

/**
 * Builds a new plugin file from the old one and a binary diff (bspatch). The patcher is native
 * code that this app does not have: patch always fails (returns -1), so a diff update is not
 * applied. (VersionManager's only caller, pluginDiffPatch, is never called.)
 */
public class PatchUtil {

    public static int patch(String oldPath, String newPath, String patchPath) {
        return -1;
    }
}
