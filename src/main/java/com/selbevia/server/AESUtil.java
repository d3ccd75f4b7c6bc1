/*
 * Encrypts a byte array with AES in ECB mode without padding, always under the class's KEY. AES
 * splits the input into 16-byte blocks, pads a short final block itself, and sends each block
 * through encrypt to crypt, which returns null on a wrong key length or any cipher failure.
 */
package com.selbevia.server;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final int KEY_SIZE = 16;

    private static final int BLOCK_SIZE   = 16;

    public static final byte[] KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /*
     * data 必须为16的整数倍
     * */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return crypt(data, key, Cipher.ENCRYPT_MODE);
    }

    private static byte[] crypt(byte[] data, byte[] key, int mode) {
        // A key that is not 16 bytes long yields null before any Cipher is created.
        if (key.length != KEY_SIZE) {
            return null;
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");

            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return  cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] AES(byte[] input) {
        SecureRandom random = new SecureRandom();
        // Rounds up to whole blocks: 20 input bytes give ceil(1.25) = 2 blocks, so 32 bytes, and
        // empty input gives an empty result.
        byte[] result = new byte[(int)Math.ceil(input.length / (double) BLOCK_SIZE) * BLOCK_SIZE];
        int offset = 0;

        for (int i = 0; i < input.length; i += BLOCK_SIZE) {
            byte[] temp = Arrays.copyOfRange(input, i, Math.min(i + BLOCK_SIZE, input.length));
            byte[] block = new byte[BLOCK_SIZE];

            if (temp.length < BLOCK_SIZE) {
                // Short last block: zero-fill, then a random non-zero byte in the final position
                System.arraycopy(temp, 0, block, 0, temp.length);
                Arrays.fill(block, temp.length, BLOCK_SIZE - 1, (byte)0);
                // nextInt(255) + 1 yields 1 to 255, so the last byte is never zero.
                block[BLOCK_SIZE - 1] = (byte)(random.nextInt(255) + 1);
            } else {
                System.arraycopy(temp, 0, block, 0, BLOCK_SIZE);
            }

            byte[] tempResult = encrypt(block, AESUtil.KEY);

            // On a null result nothing is copied and offset does not advance.
            if (tempResult != null) {
                System.arraycopy(tempResult, 0, result, offset, BLOCK_SIZE);
                offset += BLOCK_SIZE;
            }
        }
        return result;
    }


}
