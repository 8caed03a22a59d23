package com.book.chinaNuclearRead.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords before they are sent to the backend: AES/ECB/PKCS5Padding, Base64 output.
 * The key is a setting: the system property "app.aes.key" (16 characters), with a plain
 * placeholder as default. The backend stores and compares what it receives.
 */
public class AES {
    public static final String KEY_PROPERTY = "app.aes.key";
    private static final String DEFAULT_KEY = "AES_KEY_SETTING_";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String plain) {
        if (plain == null) return null;
        try {
            byte[] key = System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(UTF8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }
}
