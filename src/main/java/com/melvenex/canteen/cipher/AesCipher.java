/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, in two styles. The key-spec
 * methods use the caller's key and IV, exchange text as UTF-8 and Base64 without line breaks, and
 * throw on any cipher error. The string-key and byte-key methods build a 256-bit key from the
 * SHA-256 of the key, carry a fresh IV in front of the cipher bytes, and turn null input or a
 * failure into null.
 */
package com.melvenex.canteen.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding. With a given key spec and IV, text goes to Base64 and back (the server's
 * form). With a key of any length (hashed to 256 bits), each encryption draws a random IV and
 * puts it before the cipher bytes; these forms return null on any failure.
 */
public class AesCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * One AES block; the IV placed before each output has exactly this length.
     */
    private static final int IV_LENGTH = 16;

    private final SecureRandom random;

    public AesCipher(SecureRandom random) {
        this.random = random;
    }

    public String encrypt(SecretKeySpec key, IvParameterSpec iv, String plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] bytes = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public String decrypt(SecretKeySpec key, IvParameterSpec iv, String encrypted) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] bytes = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Base64 of the IV and the cipher bytes of data.
     */
    public String encrypt(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        byte[] bytes = encrypt(key.getBytes(StandardCharsets.UTF_8), data.getBytes(StandardCharsets.UTF_8));
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public String decrypt(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            byte[] bytes = decrypt(key.getBytes(StandardCharsets.UTF_8), Base64.decode(data, Base64.NO_WRAP));
            return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public byte[] encrypt(byte[] key, byte[] data) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on each call, so encrypting the same data twice with the same key gives
            // different output.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);
            // copyOf keeps the IV in the first 16 bytes and grows the array, and the cipher bytes
            // fill the rest. For example, 5 bytes of data pad to one 16-byte block, giving a
            // 32-byte result.
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return result;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public byte[] decrypt(byte[] key, byte[] data) {
        // Data no longer than the IV has no cipher bytes after it, so it cannot be the output of
        // encrypt.
        if (data == null || data.length <= IV_LENGTH) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private SecretKeySpec keySpec(byte[] key) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so a key of any length becomes an AES-256 key.
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES");
    }
}
