/*
 * Checks that AESUtil.encrypt is one-block AES in ECB mode under the given key, and that
 * AESUtil.AES fills its input up to whole 16-byte blocks before encrypting.
 */
package com.selbevia.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.math.BigInteger;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtilTest {
    @Test
    public void encryptIsAes128Ecb() {
        // FIPS-197's known answer for a zero key and a zero block.
        assertEquals("66e94bd4ef8a2c3b884cfa59ca342b2e",
                String.format("%032x", new BigInteger(1, AESUtil.encrypt(new byte[16], AESUtil.KEY))));
        // An 8-byte key is not a valid AES key size, and encrypt answers with null rather than an
        // exception.
        assertNull(AESUtil.encrypt(new byte[16], new byte[8]));
    }

    @Test
    public void aesFillsAShortLastBlock() throws Exception {
        byte[] input = new byte[20];
        Arrays.fill(input, (byte) 7);
        byte[] output = AESUtil.AES(input);
        assertEquals(32, output.length);
        assertArrayEquals(AESUtil.encrypt(Arrays.copyOf(input, 16), AESUtil.KEY), Arrays.copyOf(output, 16));

        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.KEY, "AES"));
        // Decrypting the second block with the JDK cipher shows the fill: 20 bytes leave 4 sevens,
        // then 11 zeros, then a non-zero final byte.
        byte[] last = cipher.doFinal(output, 16, 16);
        assertArrayEquals(new byte[]{7, 7, 7, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, Arrays.copyOf(last, 15));
        assertNotEquals(0, last[15]);

        // Input that is already a multiple of 16 gains no extra block.
        assertEquals(32, AESUtil.AES(new byte[32]).length);
    }
}
