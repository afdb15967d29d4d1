/*
 * Answers yes/no questions, mostly about the platform API level; setY(Context) also reads a
 * Settings.Secure value whose key is decoded at run time by decodeString. Every method advances
 * the shared counters checkState and checkCounter modulo 128. A few methods branch on the
 * counters' parity, so their answers can depend on earlier calls. decodeString unmasks the key
 * schedule, then runs each two-int block of input through 16 Feistel rounds using putLong's
 * helpers.
 */
package com.velvetec.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.velvetec.internal.putLong;

public final class DependenciesNotFoundException {

    /**
     * checkState and checkCounter are written crosswise by the check methods; decodeState and
     * decodeCounter are written only by decodeString.
     */
    private static int checkState;
    private static int checkCounter = 1;
    private static int decodeState;
    private static int decodeCounter = 1;
    /**
     * Masked key material; decodeString unmasks it into both the key length and the subkeys used
     * by each round.
     */
    private static int[] keySchedule = {};

    // Decodes an encrypted string block by block with the key schedule held in putLong
    private static void decodeString(int[] data, int length, Object[] out) {
        putLong cipher = new putLong();
        char[] block = new char[4];
        // The buffer holds two chars per input int, and only the first length chars become the
        // String, so trailing padding is dropped.
        char[] result = new char[data.length * 2];
        int[] key = keySchedule;
        if (key != null) {
            int counter = decodeState + 11;
            decodeCounter = counter % 128;
            int keyLength;
            int[] decodedKey;
            int index;
            if (counter % 2 == 0) {
                keyLength = key.length;
                decodedKey = new int[keyLength];
                index = 1;
            } else {
                keyLength = key.length;
                decodedKey = new int[keyLength];
                index = 0;
            }
            while (index < keyLength) {
                int step = decodeCounter + 99;
                decodeState = step % 128;
                if (step % 2 != 0) {
                    decodedKey[index] = (int) (key[index] - -8813579239294404523L);
                    index %= 1;
                    continue;
                }
                decodedKey[index] = (int) (key[index] ^ 0x85afe060d2197855L);
                index++;
            }
            key = decodedKey;
        }
        // The length comes from the first unmasked copy; subkeys are filled from a second,
        // separately unmasked copy of keySchedule.
        int keyLength = key.length;
        int[] subkeys = new int[keyLength];
        int[] rawKey = keySchedule;
        if (rawKey != null) {
            int rawLength = rawKey.length;
            int[] decodedKey = new int[rawLength];
            int index = 0;
            while (index < rawLength) {
                int step = decodeState + 21;
                decodeCounter = step % 128;
                if (step % 2 != 0) {
                    decodedKey[index] = (int) (rawKey[index] ^ 0x85afe060d2197855L);
                    index++;
                } else {
                    decodedKey[index] = (int) (rawKey[index] + -8813579239294404523L);
                    index *= 0;
                }
            }
            rawKey = decodedKey;
        }
        // The key schedule needs at least 18 entries: rounds read subkeys 0 to 15, and the final
        // step reads 16 and 17.
        System.arraycopy(rawKey, 0, subkeys, 0, keyLength);
        cipher.isNeedRetry = 0;
        // cipher.isNeedRetry is the input position. Each pass consumes two ints as one block and
        // writes four chars; for example, position 2 reads data[2] and data[3] and fills result[4]
        // to result[7].
        while (true) {
            int position = cipher.isNeedRetry;
            if (position >= data.length) {
                break;
            }
            int first = data[position];
            // Each int is split into its high and low 16-bit chars.
            char c0 = block[0] = (char) (first >> 16);
            char c1 = block[1] = (char) first;
            char c2 = block[2] = (char) (data[position + 1] >> 16);
            position++;
            char c3 = block[3] = (char) data[position];
            // The four chars are rejoined into the block's left and right 32-bit halves.
            cipher.ResultCallback = (c0 << 16) + c1;
            cipher.setX = (c2 << 16) + c3;
            putLong.isNeedRetry(subkeys);
            // Each round XORs the left half with that round's subkey, passes it through
            // putLong.isNeedRetry, XORs that into the right half, and swaps the halves.
            for (int round = 0; round < 16; round++) {
                int mixed = putLong.isNeedRetry(cipher.ResultCallback ^= subkeys[round]) ^ cipher.setX;
                int previous = cipher.ResultCallback;
                cipher.ResultCallback = mixed;
                cipher.setX = previous;
            }
            int left = cipher.ResultCallback;
            int right = cipher.setX;
            // After the last round the halves are swapped back and whitened, right with subkey 16
            // and left with subkey 17.
            int newRight = left ^ subkeys[16];
            cipher.setX = newRight;
            int newLeft = right ^ subkeys[17];
            cipher.ResultCallback = newLeft;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            putLong.isNeedRetry(subkeys);
            int offset = cipher.isNeedRetry;
            result[offset * 2] = block[0];
            result[offset * 2 + 1] = block[1];
            result[offset * 2 + 2] = block[2];
            result[offset * 2 + 3] = block[3];
            cipher.isNeedRetry = offset + 2;
            int step = decodeState + 47;
            decodeCounter = step % 128;
        }
        out[0] = new String(result, 0, length);
    }

    /**
     * True from API 33 on, false below.
     */
    public static boolean setY() {
        int counter = checkCounter + 47;
        checkState = counter % 128;
        if (Build.VERSION.SDK_INT >= 33) {
            int next = checkState + 121;
            checkCounter = next % 128;
            return true;
        }
        int next = checkCounter + 113;
        checkState = next % 128;
        return false;
    }

    @TargetApi(19)
    public static boolean setY(Context context) {
        int counter = checkCounter + 51;
        checkState = counter % 128;
        if (VelveTecClientBootBroadcastReceiver()) {
            int next = checkState + 91;
            checkCounter = next % 128;
            int value;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                int[] encoded = {};
                // For any edge slop below 65536 the shift yields 0, so 13 chars are decoded.
                int length = 13 - (ViewConfiguration.getEdgeSlop() >> 16);
                Object[] decoded = new Object[1];
                decodeString(encoded, length, decoded);
                value = Settings.Secure.getInt(contentResolver, ((String) decoded[0]).intern());
                int step = checkCounter + 111;
                checkState = step % 128;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                value = 0;
            }
            if (value != 0) {
                int step = checkCounter + 87;
                checkState = step % 128;
                return true;
            }
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        int[] encoded = {};
        int length = Color.argb(0, 0, 0, 0) + 26;
        Object[] decoded = new Object[1];
        decodeString(encoded, length, decoded);
        if (!TextUtils.isEmpty(Settings.Secure.getString(contentResolver, ((String) decoded[0]).intern()))) {
            int current = checkCounter;
            checkState = (current + 85) % 128;
            checkState = (current + 115) % 128;
            return true;
        }
        return false;
    }

    public static boolean isApi28OrLater() {
        // True from API 28 on.
        if (Build.VERSION.SDK_INT >= 28) {
            int next = checkState + 47;
            checkCounter = next % 128;
            return true;
        }
        int next = checkCounter + 13;
        checkState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Always true, after advancing checkState.
     */
    public static boolean DependenciesNotFoundException() {
        int next = checkCounter + 21;
        checkState = next % 128;
        return true;
    }

    /**
     * Always true; setY(Context) branches on this result.
     */
    public static boolean VelveTecClientBootBroadcastReceiver() {
        int next = checkState + 69;
        checkCounter = next % 128;
        return true;
    }

    /**
     * True from API 29 on; false below, with the counters left untouched.
     */
    public static boolean ResultCallback() {
        if (Build.VERSION.SDK_INT >= 29) {
            int next = checkCounter + 39;
            checkState = next % 128;
            int after = checkState + 55;
            checkCounter = after % 128;
            return true;
        }
        return false;
    }

    /**
     * Always true.
     */
    public static boolean isSupported() {
        int next = checkCounter + 121;
        checkState = next % 128;
        return true;
    }

    public static boolean bindIsolatedService() {
        int counter = checkState + 55;
        checkCounter = counter % 128;
        // False below API 24.
        if (Build.VERSION.SDK_INT >= 24) {
            int next = checkState + 23;
            checkCounter = next % 128;
            int after = checkCounter + 1;
            checkState = after % 128;
            if (after % 2 != 0) {
                int trap = 90 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Always true.
     */
    public static boolean getObbDir() {
        int next = checkCounter + 83;
        checkState = next % 128;
        return true;
    }

    /**
     * Always false, after writing checkState twice.
     */
    public static boolean isMyIpServiceRunning() {
        int next = checkCounter + 71;
        checkState = next % 128;
        int after = checkCounter + 49;
        checkState = after % 128;
        return false;
    }

    /**
     * False below API 23. From 23 on, the answer is the parity of the advanced counter, so
     * repeated calls can differ; for example, checkState 0 gives 65, which is odd, so true.
     */
    public static boolean isNeedRetry() {
        if (Build.VERSION.SDK_INT < 23) {
            int next = checkCounter + 37;
            checkState = next % 128;
            return false;
        }
        int next = checkState + 65;
        checkCounter = next % 128;
        return next % 2 != 0;
    }

    /**
     * Always true, after advancing both counters.
     */
    public static boolean setAlwaysDrawnWithCacheEnabled() {
        int next = checkState + 93;
        checkCounter = next % 128;
        int after = checkCounter + 55;
        checkState = after % 128;
        return true;
    }

    /**
     * Always true; checkState ends as checkCounter + 61 modulo 128.
     */
    public static boolean setLayoutAnimation() {
        int next = checkCounter + 47;
        checkState = next % 128;
        int after = checkCounter + 61;
        checkState = after % 128;
        return true;
    }

    public static boolean setNavigationOnClickListener() {
        int counter = checkState + 55;
        checkCounter = counter % 128;
        // The API bound depends on counter parity: even checks against 112, odd against 30.
        // Example: checkState 1 gives 56, which is even, so any level below 112 takes the false
        // path.
        if (counter % 2 == 0 ? Build.VERSION.SDK_INT < 112 : Build.VERSION.SDK_INT < 30) {
            int next = checkCounter + 111;
            checkState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return false;
        }
        return true;
    }

    public static boolean setOnDragListener() {
        // True from API 22 on.
        if (Build.VERSION.SDK_INT >= 22) {
            int next = checkState + 103;
            checkCounter = next % 128;
            return true;
        }
        int next = checkCounter + 15;
        checkState = next % 128;
        return false;
    }

    public static boolean setOnFocusChangeListener() {
        int counter = checkCounter + 89;
        checkState = counter % 128;
        // The bound again depends on parity: an odd counter compares against 94, an even one
        // against 26.
        if (counter % 2 != 0 ? Build.VERSION.SDK_INT >= 94 : Build.VERSION.SDK_INT >= 26) {
            int next = checkState + 13;
            checkState = next % 128;
            if (next % 2 != 0) {
                return true;
            }
            int trap = 47 / 0;
            return true;
        }
        return false;
    }

    public static boolean setX() {
        // True from API 31 on.
        if (Build.VERSION.SDK_INT >= 31) {
            int next = checkState + 115;
            checkCounter = next % 128;
            return true;
        }
        int next = checkCounter + 101;
        checkState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }
}
