package ireader.plugin;

import android.util.Base64;

/**
 * Standard Base64 of keys and signatures (the PKCS#8 / X.509 key text and the RSA signatures that
 * RsaSigner and RsaUtils read and write).
 */
public class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
