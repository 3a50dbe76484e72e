/*
 * Wraps one lazily created AesCipher in static helpers. The two-argument forms pass a
 * caller-supplied key string straight to the cipher. The one-argument forms build a 16-byte AES
 * key from KEY via transKey and an IV from the bytes of IV, and print any exception instead of
 * throwing it.
 */
package com.melvenex.canteen.server_cipher;

import com.melvenex.canteen.cipher.AesCipher;
import com.melvenex.canteen.security_random_provider.AndroidSecurityRandomProvider;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESPlus {
    public static final String KEY = "REPLACE_WITH_AES_KEY";
    public static final String IV = "ajdiaisdioajiods";

    /**
     * Created on the first call to getCipher and reused by every later call.
     */
    private static AesCipher cipher;

    public static String encrypt(String plain) {
        try {
            return getCipher().encrypt(
                    getSecretKeySpec(),
                    getIvParameterSpec(),
                    plain);
        } catch (Exception e) {
            e.printStackTrace();
            return plain;
        }
    }

    public static String decrypt(String cipher) {
        try {
            return getCipher().decrypt(
                    getSecretKeySpec(),
                    getIvParameterSpec(),
                    cipher);
        } catch (Exception e) {
            e.printStackTrace();
            return cipher;
        }
    }

    public static String decrypt(String cipher, String key){
        return getCipher().decrypt(key, cipher);
    }

    public static String encrypt(String cipher, String key){
        return getCipher().encrypt(key, cipher);
    }

    private static AesCipher getCipher() {
        if (cipher == null) {
            cipher = new AesCipher(new AndroidSecurityRandomProvider().provide());
        }
        return cipher;
    }

    private static IvParameterSpec getIvParameterSpec() throws Exception {
        return new IvParameterSpec(IV.getBytes());
    }

    private static SecretKeySpec getSecretKeySpec() {
        byte[] bytes = transKey(KEY).getBytes();
        // The key is fixed at 16 bytes: a longer derived string is cut after its first 16 bytes,
        // and a shorter one leaves the remaining bytes zero.
        byte[] key = new byte[16];
        for (int i = 0; i < bytes.length && i < key.length; i++) {
            key[i] = bytes[i];
        }
        return new SecretKeySpec(key, "AES");
    }

    private static String transKey(String orig) {
        if (orig == null) {
            return "";
        }
        StringBuilder key = new StringBuilder();
        int move;
        // The loop runs length minus one times and each time appends the decimal value of the
        // second character plus i. For the string "abc", 'b' is 98, so it appends "98" then "99",
        // giving "9899".
        for (int i = 0; i < orig.length() - 1; i++) {
            move = (orig.charAt(1) + i);
            key.append(move);
        }

        return key.toString();
    }

}
