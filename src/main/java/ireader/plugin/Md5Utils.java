/*
 * Computes MD5 digests of strings, byte arrays and files, and converts between bytes and
 * hexadecimal text. The two md5 overloads hash their input and format the result through
 * toHexString as lowercase hex. md5Lowercase produces the same text for a non-null string, but it
 * goes through the uppercase HEX_DIGITS table in toHex and then lowercases. md5File and md5Digest
 * return the raw 16 bytes. Failures show up in different ways: an empty string, null, or a printed
 * stack trace.
 */
package ireader.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>
 * 加密工具
 * </p>
 *
 */
public class Md5Utils {

    /**
     * Uppercase nibble table used only by toHex.
     */
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * md5加密方法
     *
     * @param strSrc
     *            源字符串
     * @return 加密后的md5后的字符串，失败返回空字符串
     */
    public static String md5(String strSrc) {
        byte[] buff = null;
        // A null string gives "" here, whereas md5(byte[]) and md5Digest give null for null input.
        if (strSrc == null) {
            return "";
        }
        // A new MessageDigest is made on each call. The string is encoded with String.getBytes()
        // in the platform default charset, so the hash of non-ASCII text depends on that charset.
        MessageDigest md5Digest = null;
        try {
            // 初始化MD5的摘要算数法对象
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            return "";
        }
        // 更新需要进行摘要计算的字符串
        md5Digest.update(strSrc.getBytes());
        // 完成摘要计算
        buff = md5Digest.digest();
        // 16进制的字符串表示
        return toHexString(buff);
    }

    /**
     * 计算指定字节数组的MD5值，并以十六进制字符串返回
     *
     * @param data 源数据
     * @return md5加密后的字符串，data为null时返回null，失败返回空字符串
     *
     */
    public static String md5(byte[] data) {
        byte[] buff = null;
        // Null data gives null, while an unavailable algorithm gives "".
        if (data == null) {
            return null;
        }
        MessageDigest md5Digest = null;
        try {
            // 初始化MD5的摘要算数法对象
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            return "";
        }
        // 更新需要进行摘要计算的数据
        md5Digest.update(data);
        // 完成摘要计算
        buff = md5Digest.digest();
        // 16进制的字符串表示
        return toHexString(buff);
    }

    /**
     * 计算指定文件的MD5值
     *
     * @param file 源文件
     * @return 文件MD5加密后的byte数组，失败返回null
     *
     */
    public static byte[] md5File(File file) {
        FileInputStream in = null;
        try {
            // JCA algorithm names are case-insensitive, so "md5" selects the same digest as "MD5".
            MessageDigest md = MessageDigest.getInstance("md5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            // Reading ends only at -1; a zero-length read just adds nothing to the digest.
            while ((len = in.read(buffer)) > -1) {
                md.update(buffer, 0, len);
            }
            // Returns the raw 16-byte digest; pass it to toHexString to get 32 hex characters.
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after one of the catch blocks, so null means the file could not be read or
        // hashed.
        return null;

    }

    /**
     * 用于将每个字节对应为16进制表达
     *
     * @param bts byte数组
     * @return 对应16进制的字符串
     */
    public static String toHexString(byte[] bts) {
        // 16进制的字符串表示
        StringBuffer sb = new StringBuffer();
        // For a Byte argument, %x prints the unsigned value, so 0x0A becomes "0a" and -1 becomes
        // "ff"; a 16-byte digest yields 32 lowercase characters.
        for (int i = 0; i < bts.length; i++) {
            sb.append(String.format("%02x", bts[i])); // String.format用于格式化字符串
        }
        return sb.toString();
    }

    /**
     * 获得文本md5加密后的摘要
     *
     * @param strSrc 待加密文本
     * @return 摘要字节数组，失败返回null
     */
    public static byte[] md5Digest(String strSrc) {
        // Unlike md5(String), null input and a missing algorithm both give null.
        if (strSrc == null) {
            return null;
        }
        MessageDigest md5Digest = null;
        try {
            // 初始化MD5的摘要算数法对象
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
        // 更新需要进行摘要计算的字符串
        md5Digest.update(strSrc.getBytes());
        // 完成摘要计算
        return md5Digest.digest();
    }

    private static final String toHex(byte[] bDigest) {// 用来将字节转换成 16 进制表示的字符
        // The capacity is two characters per byte. Masking before the shift keeps negative bytes
        // in range: byte 0x3C gives (0x30>>>4)=3 then 0x0C, so "3C"; byte -1 gives "FF".
        StringBuilder sb = new StringBuilder(2 * bDigest.length);
        for (int i = 0; i < bDigest.length; i++) {
            sb.append(HEX_DIGITS[(bDigest[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[bDigest[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 将16进制数字解码成byte[]数组
     *
     * @param strHex 待解码的16进制数字串
     * @return 解码后的byte数组
     */
    public static byte[] hexToBytes(String strHex) {
        StringBuffer sb = new StringBuffer(strHex);
        // The input must have an even length, because an odd length makes the final substring run
        // past the end and throw. For example, "0aff" gives {10, -1}, since BigInteger("ff",16) is
        // 255 and byteValue wraps it to -1.
        int len = sb.length() / 2;
        byte[] result = new byte[len];
        String temp;
        for (int i = 0; i < sb.length(); i += 2) {
            temp = sb.substring(i, i + 2);
            BigInteger bi = new BigInteger(temp, 16);
            result[i / 2] = bi.byteValue();
        }
        return result;
    }

    /**
     * md5加密
     *
     * @return 返回小写的md5值
     */
    public static final String md5Lowercase(String password) {
        // Any exception, including a null password, is printed, and "" is returned; for non-null
        // input the result equals md5(String).
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(password.getBytes());
            return toHex(digest.digest()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
