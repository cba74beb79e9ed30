/*
 * Hashes a string with SHA-1 over its ISO-8859-1 bytes and returns the 20-byte digest as 40
 * lowercase hex characters.
 */
package com.teldetro.kairossdkandroid.helper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AeSimpleSHA1 {
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();

        nextByte: for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            // Bytes are sign-extended to int, so the mask keeps just the high nibble: 0xA3 (-93)
            // gives 10.
            int halfByte = b >>> 4 & 0xF;
            int twoHalf = 0;
            while (true) {
                if ((0 <= halfByte) && (halfByte <= 9)) {
                    // 48 is '0', so nibbles 0 to 9 become '0' to '9'.
                    buf.append((char)(48 + halfByte));
                } else {
                    // 87 + 10 is 97, 'a', so nibbles 10 to 15 become 'a' to 'f'; 0xA3 yields "a3".
                    buf.append((char)(87 + halfByte));
                }
                halfByte = b & 0xF;
                // The second pass, after the low nibble, moves on to the next byte.
                if (twoHalf >= 1) continue nextByte;
                twoHalf++;
            }
        }
        return buf.toString();
    }

    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] textBytes = text.getBytes("iso-8859-1");
        md.update(textBytes, 0, textBytes.length);
        byte[] sha1hash = md.digest();
        return convertToHex(sha1hash);
    }
}
