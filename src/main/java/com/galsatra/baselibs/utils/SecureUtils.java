/*
 * MD5 hex digests, and DES encryption of byte arrays with a text key.
 */
package com.galsatra.baselibs.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecureUtils {

    /**
     * Lower-case hex md5 of the UTF-8 text.
     */
    public static String md5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives the unsigned value, so byte -1 becomes ff; the 16 digest bytes
                // give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encryptDES(byte[] data, String key) throws Exception {
        return des(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decryptDES(byte[] data, String key) throws Exception {
        return des(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] des(int mode, byte[] data, String key) throws Exception {
        // ECB with PKCS5 padding rounds the output up to a multiple of 8 bytes, e.g. 5 bytes give
        // 8 and 8 give 16.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first 8 bytes of the UTF-8 key and throws if there are fewer.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher.doFinal(data);
    }
}
