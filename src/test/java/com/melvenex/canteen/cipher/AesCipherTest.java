/*
 * Round-trips text through the server cipher AESPlus, and text and bytes through an AesCipher
 * built on a key from AndroidSecurityRandomProvider, checking both what comes back and what must
 * differ.
 */
package com.melvenex.canteen.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.melvenex.canteen.security_random_provider.AndroidSecurityRandomProvider;
import com.melvenex.canteen.server_cipher.AESPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
    @Test
    public void serverTextRoundTripsAndNonCipherTextComesBack() {
        String cipher = AESPlus.encrypt("手机号13800000000");
        assertNotEquals("手机号13800000000", cipher);
        assertEquals("手机号13800000000", AESPlus.decrypt(cipher));
        // Input that is not cipher text comes back unchanged instead of raising an error.
        assertEquals("not a cipher", AESPlus.decrypt("not a cipher"));
    }

    @Test
    public void keyedRoundTripUsesFreshIvAndNeedsTheSameKey() {
        AesCipher aes = new AesCipher(new AndroidSecurityRandomProvider().provide());
        String cipher = aes.encrypt("cache-key", "oss secret");
        // Two encryptions of the same text under the same key give different results.
        assertNotEquals(cipher, aes.encrypt("cache-key", "oss secret"));
        assertEquals("oss secret", aes.decrypt("cache-key", cipher));
        // The wrong key is not expected to throw, only to fail to give back the text.
        assertNotEquals("oss secret", aes.decrypt("other-key", cipher));
        byte[] image = "png bytes".getBytes(StandardCharsets.UTF_8);
        // The byte-array overloads take the key as bytes and round-trip arbitrary data.
        assertArrayEquals(image, aes.decrypt("k".getBytes(), aes.encrypt("k".getBytes(), image)));
    }
}
