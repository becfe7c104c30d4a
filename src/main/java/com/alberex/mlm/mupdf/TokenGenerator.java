/*
 * Encrypts strings with AES in CBC mode without cipher padding and returns lowercase hex. It first
 * pads the text with zero characters to a 16-byte multiple, and decrypt reverses the steps and
 * strips trailing zero bytes. The shared instance gets its IV and key from NativeUtils. One Cipher
 * object is reused and re-initialised on every call.
 */
package com.alberex.mlm.mupdf;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TokenGenerator {
    static char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private Cipher cipher;
    private IvParameterSpec ivspec;
    private SecretKeySpec keyspec;

    private static TokenGenerator instance;

    /**
     * The first call builds the object from the native IV and key; every later call returns that
     * same object.
     */
    public static TokenGenerator getInstance() {
        if (instance == null) {
            instance = new TokenGenerator(NativeUtils.getInstance().getIv(), NativeUtils.getInstance().getSy());
        }
        return instance;
    }

    /**
     * For AES the key must be 16, 24 or 32 bytes and the IV 16 bytes, otherwise cipher.init fails
     * in generate or decrypt.
     */
    public TokenGenerator(String iv, String key) {
        ivspec = new IvParameterSpec(iv.getBytes());
        keyspec = new SecretKeySpec(key.getBytes(), "AES");

        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

    }

    public String generate(String text) {
        byte[] encrypted = null;

        try {
            try {
                // Re-initialising before each operation restarts the CBC chain from the IV, so
                // equal inputs always give equal output.
                cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

                // NoPadding accepts only input whose length is a multiple of 16, which padString
                // provides.
                encrypted = cipher.doFinal(padString(text).getBytes());
            } catch (Exception e) {
                throw new Exception("[encrypt] " + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytesToHex(encrypted);
    }

    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }


        byte[] decrypted = null;

        try {
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            decrypted = cipher.doFinal(hexToBytes(code));

            // drop the zero bytes used as padding
            if (decrypted.length > 0) {
                int trim = 0;
                // Counts zeros from the end: "abc" padded with 13 zeros decrypts to 16 bytes, trim
                // becomes 13, and 3 bytes remain. Zero bytes that really ended the text are
                // removed as well.
                for (int i = decrypted.length - 1; i >= 0; i--) {
                    if (decrypted[i] == 0) {
                        trim++;
                    } else {
                        break;
                    }
                }

                if (trim > 0) {
                    byte[] newArray = new byte[decrypted.length - trim];
                    System.arraycopy(decrypted, 0, newArray, 0,
                            decrypted.length - trim);

                    decrypted = newArray;
                }
            }
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }

        return decrypted;
    }

    /**
     * Each byte becomes two hex digits, high nibble first: 0x0A gives "0a" and -1 (0xFF) gives
     * "ff", so the output is twice the array length.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[(v & 0xF0) >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Reads two characters per byte, so "0aff" gives {0x0A, (byte)0xFF}. An odd final character is
     * ignored, and input shorter than two characters returns null.
     */
    public static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(
                        str.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }

    // pads with zero chars until its bytes reach the next multiple of the AES block size
    private static String padString(String source) {
        char paddingChar = 0;
        int size = 16;
        // For "abc", x is 3 and 13 zero chars are added. Text already at 16 bytes gets a full
        // extra 16, so padding is never empty.
        int x = source.getBytes().length % size;
        int padLength = size - x;

        for (int i = 0; i < padLength; i++) {
            source += paddingChar;
        }

        return source;
    }
}
