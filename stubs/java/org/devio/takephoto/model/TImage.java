// Stand-in for TakePhoto (org.devio.takephoto, not served by any registry):
// a picked image, by file path.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
