// Stand-in for the FBReaderJ reader engine (org.geometerplus.*, not served by any registry):
// named UI texts. The stand-in has no resource files: a text's value is its key.
package org.geometerplus.zlibrary.core.resources;

public class ZLResource {

    private final String name;

    private ZLResource(String name) {
        this.name = name;
    }

    public static ZLResource resource(String key) {
        return new ZLResource(key);
    }

    public ZLResource getResource(String key) {
        return new ZLResource(key);
    }

    public String getValue() {
        return name;
    }
}
