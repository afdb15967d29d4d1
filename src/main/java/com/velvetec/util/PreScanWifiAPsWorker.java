/*
 * Hex encoding helpers. bytesToHex writes lowercase digits with no separators, and bytesToColonHex
 * writes uppercase pairs joined by colons using lookup tables that the static block fills.
 */
package com.velvetec.util;

public final class PreScanWifiAPsWorker {
    private static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final char[] HEX_HIGH_NIBBLE = new char[256];
    private static final char[] HEX_LOW_NIBBLE = new char[256];

    private static final byte[] HEX_DECODE_TABLE;

    static {
        int i;
        for (i = 0; i < 256; ++i) {
            char[] hexChars = HEX_CHARS;
            // Both tables are indexed by an unsigned byte value, so 0xAB (171) maps to 'A' in the
            // high table and 'B' in the low table.
            HEX_HIGH_NIBBLE[i] = hexChars[i >> 4 & 15];
            HEX_LOW_NIBBLE[i] = hexChars[i & 15];
        }

        HEX_DECODE_TABLE = new byte[103];

        for (i = 0; i <= 70; i++) {
            HEX_DECODE_TABLE[i] = (byte) -1;
        }

        byte i2;
        for (i2 = 0; i2 < 10; i2++) {
            HEX_DECODE_TABLE[i2 + 48] = i2;
        }

        for (i2 = 0; i2 < 6; i2++) {
            HEX_DECODE_TABLE[i2 + 65] = (byte) (i2 + 10);
            HEX_DECODE_TABLE[i2 + 97] = (byte) (i2 + 10);
        }
    }

    public static String bytesToHex(byte[] data) {
        byte[] HEX_CHAR_TABLE = new byte[]{(byte) 48, (byte) 49, (byte) 50, (byte) 51, (byte) 52, (byte) 53, (byte) 54, (byte) 55, (byte) 56, (byte) 57, (byte) 97, (byte) 98, (byte) 99, (byte) 100, (byte) 101, (byte) 102};
        // The output holds two characters per input byte, and an empty input gives an empty
        // string.
        byte[] hexChars = new byte[data.length << 1];

        for (int i = 0; i < data.length; ++i) {
            // Masking with 255 turns negative bytes into 0 to 255, so -1 becomes 255 and encodes
            // as "ff".
            int piece = data[i] & 255;
            int index = i << 1;
            hexChars[index] = HEX_CHAR_TABLE[piece >>> 4];
            hexChars[index + 1] = HEX_CHAR_TABLE[piece & 15];
        }

        return new String(hexChars);
    }

    public static String bytesToColonHex(byte[] arr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; ++i) {
            int v = arr[i] & 255;
            sb.append(HEX_HIGH_NIBBLE[v]);
            sb.append(HEX_LOW_NIBBLE[v]);
            // Colons go only between pairs, so {0x0A, 0xFF} gives "0A:FF" and a single byte gives
            // no colon.
            if (i < arr.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }
}
