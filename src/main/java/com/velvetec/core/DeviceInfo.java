/*
 * Captures the device's build properties into one object and serializes them as JSON. fromBuild
 * copies the android.os.Build values into a new instance, and toString writes each value under a
 * key string rebuilt at call time. Each key comes from one of two private decoders that read the
 * static tables and key ints. Every public method and both decoders also step two pairs of static
 * counters, callCounter/callSeed and tempCounter/tempSeed, which all instances share. Those
 * counters only steer parity branches inside the methods.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.PairDecodeState;
import com.velvetec.internal.ShiftDecodeState;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    /**
     * Three static ints, each XORed with a fixed long constant inside decodeShifted to give an
     * index offset, a length offset and the first character's base; changing any of them shifts
     * every key built by that decoder.
     */
    private static int keyA = 665750934;
    private static int keyB = -964413800;
    private static int keyC = 1182301166;
    /**
     * Static lookup tables read by the decoders; shortTable stays null unless assigned, and it is
     * read only when byteTable is null.
     */
    private static short[] shortTable;
    /**
     * Each method adds a small constant to one counter of a pair and stores the sum mod 128 in the
     * other, so every counter stays in 0..127; only the parity of the sums is ever tested.
     */
    private static int callCounter;
    private static int callSeed = 1;
    private static int tempCounter;
    private static int tempSeed = 1;
    private static byte[] byteTable = {};
    private static char[] charTable = {};
    /**
     * XORed with a long constant in decodePairs to give the side length of the square charTable,
     * which is indexed as row * size + column.
     */
    private static char charSeed = '\u82c7';
    /**
     * Build values copied by fromBuild; an instance made with the default constructor leaves all
     * of these null.
     */
    private String board;
    private String bootloader;
    private String brand;
    private String device;
    private String fingerprint;
    private String hardware;
    private String manufacturer;
    private String model;
    private String product;
    private String tags;

    // Rebuilds a key string by walking the byte or short table backwards from a start index.
    private static void decodeShifted(short delta, int charBase, int lengthBase, byte mask, int start, Object[] out) {
        ShiftDecodeState state = new ShiftDecodeState();
        StringBuilder builder = new StringBuilder();
        // The caller's lengthBase is offset by a keyB-derived value; a result of exactly -1 means
        // the real length is stored in a table entry at start instead of being passed in.
        int length = lengthBase + (int) (keyB ^ 0x8eb3c610c68436c5L);
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            // Works on a decoded copy of byteTable, so the static array itself is never altered.
            byte[] bytes = byteTable;
            if (bytes != null) {
                int count = bytes.length;
                byte[] decoded = new byte[count];
                int index = 0;
                while (index < count) {
                    int next = tempSeed + 11;
                    tempCounter = next % 128;
                    if (next % 2 != 0) {
                        decoded[index] = (byte) (int) (bytes[index] - -8163963924140247355L);
                        index %= 1;
                        continue;
                    }
                    decoded[index] = (byte) (int) (bytes[index] ^ 0x8eb3c610c68436c5L);
                    index++;
                }
                bytes = decoded;
            }
            // With no byteTable the length is read from shortTable; otherwise it is a byteTable
            // entry plus a keyB-derived adjustment, and the byte cast keeps it within -128..127.
            if ((bytes != null ? 43 : 40) != 43) {
                length = (short) ((short) (int) (shortTable[start + (int) (keyA ^ 0x8eb3c610c68436c5L)] ^ 0x8eb3c610c68436c5L)
                        + (int) (keyB ^ 0x8eb3c610c68436c5L));
            } else {
                int round = tempCounter + 119;
                tempSeed = round % 128;
                byte first;
                long adjust;
                if (round % 2 == 0) {
                    first = (byte) (int) (byteTable[start >> (int) (keyA - -8163963924140247355L)] ^ 0x8eb3c610c68436c5L);
                    adjust = keyB & 0x8eb3c610c68436c5L;
                } else {
                    first = (byte) (int) (byteTable[start + (int) (keyA ^ 0x8eb3c610c68436c5L)] ^ 0x8eb3c610c68436c5L);
                    adjust = keyB ^ 0x8eb3c610c68436c5L;
                }
                length = (byte) (first + (int) adjust);
            }
        }
        // A length of zero or less appends nothing, so out[0] receives an empty string.
        if (length > 0) {
            int next = tempCounter + 65;
            tempSeed = next % 128;
            int parity = next % 2;
            // Points state.index at the last table entry of this key, one further along when the
            // length came from the table. The key is then read backwards from there.
            state.index = start + length - 2 + (int) (keyA ^ 0x8eb3c610c68436c5L) + ((fromTable != 0 ? 87 : 45) != 45 ? 1 : 0);
            // The first character comes from charBase and keyC alone, not from the table; the loop
            // below needs it as its starting point.
            builder.append(state.current = (char) ((int) (keyC ^ 0x8eb3c610c68436c5L) + charBase));
            state.previous = state.current;
            byte[] bytes = byteTable;
            if (bytes != null) {
                int step = tempCounter + 3;
                tempSeed = step % 128;
                int count;
                byte[] decoded;
                if (step % 2 == 0) {
                    count = bytes.length;
                    decoded = new byte[count];
                } else {
                    count = bytes.length;
                    decoded = new byte[count];
                }
                int index = 0;
                while (index < count) {
                    decoded[index] = (byte) (int) (bytes[index] ^ 0x8eb3c610c68436c5L);
                    index++;
                    int turn = tempSeed + 107;
                    tempCounter = turn % 128;
                    int turnParity = turn % 2;
                }
                bytes = decoded;
            }
            // Chooses the table for the main loop: byteTable whenever it exists, otherwise
            // shortTable.
            int useBytes = (bytes != null ? 1 : 0) != 1 ? 0 : 1;
            state.count = 1;
            // Each later character is the previous one plus ((entry + delta) ^ mask), so the table
            // stores steps between characters. For example, a previous 'a' (97) and a step of 2
            // give 'c' (99). state.count starts at 1 because the first character is already
            // appended, so the key ends up exactly length characters long.
            while ((state.count < length ? 1 : 0) != 0) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (byteTable[state.index--] ^ 0x8eb3c610c68436c5L);
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (int) (shortTable[state.index--] ^ 0x8eb3c610c68436c5L);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // The key is handed back through the one-element out array instead of a return value.
        out[0] = builder.toString();
    }

    // Rebuilds a key string by substituting character pairs through the square char table.
    private static void decodePairs(String encoded, int length, byte shift, Object[] out) {
        // A null input stays null here instead of becoming an empty array.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        PairDecodeState state = new PairDecodeState();
        // charTable is XOR-decoded into a copy before use, leaving the static array as it is.
        char[] table = charTable;
        if ((table != null ? 71 : 32) == 71) {
            int count = table.length;
            char[] decoded = new char[count];
            int step = tempSeed + 47;
            tempCounter = step % 128;
            int stepParity = step % 2;
            for (int index = 0; index < count; index++) {
                decoded[index] = (char) (int) (table[index] ^ 0xbfffd3272b0b82c3L);
            }
            table = decoded;
        }
        char size = (char) (int) (charSeed ^ 0xbfffd3272b0b82c3L);
        char[] result = new char[length];
        int pairLength;
        // For an odd length the last character has no partner, so it is only shifted down by
        // shift, and the pair loop stops one short of it.
        if ((length % 2 != 0 ? 0 : 1) != 1) {
            int step = tempSeed + 79;
            tempCounter = step % 128;
            if (step % 2 != 0) {
                pairLength = length + 80;
                result[pairLength] = (char) (chars[pairLength] - shift);
            } else {
                pairLength = length - 1;
                result[pairLength] = (char) (chars[pairLength] - shift);
            }
        } else {
            pairLength = length;
        }
        // Walks the input two characters at a time; a pairLength of 0 or 1 skips the pair
        // substitution entirely.
        if (pairLength > 1) {
            state.position = 0;
            while (true) {
                int position = state.position;
                if ((position < pairLength ? 14 : 42) != 14) {
                    break;
                }
                char first = chars[position];
                state.first = first;
                char second = chars[position + 1];
                state.second = second;
                // A pair of identical characters cannot be placed in the grid, so both are just
                // shifted down by shift.
                if (first == second) {
                    result[position] = (char) (first - shift);
                    result[position + 1] = (char) (second - shift);
                } else {
                    // Splits each character code into a grid row and column by dividing by the
                    // side length and taking the remainder.
                    int firstRow = first / size;
                    state.firstRow = firstRow;
                    int firstColumn = first % size;
                    state.firstColumn = firstColumn;
                    int secondRow = second / size;
                    state.secondRow = secondRow;
                    int secondColumn = second % size;
                    state.secondColumn = secondColumn;
                    // Same column: each character moves up one row, wrapping around. Adding size -
                    // 1 before % keeps the result non-negative; with size 5, row 0 becomes (0 + 4)
                    // % 5 = 4.
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = state.firstRow = (firstRow + size - 1) % size;
                        int shiftedSecondRow = state.secondRow = (secondRow + size - 1) % size;
                        result[position] = table[shiftedFirstRow * size + firstColumn];
                        result[position + 1] = table[shiftedSecondRow * size + secondColumn];
                    } else if (firstRow == secondRow) {
                        int step = tempSeed + 125;
                        tempCounter = step % 128;
                        int stepParity = step % 2;
                        int shiftedFirstColumn = state.firstColumn = (firstColumn + size - 1) % size;
                        int shiftedSecondColumn = state.secondColumn = (secondColumn + size - 1) % size;
                        result[position] = table[firstRow * size + shiftedFirstColumn];
                        result[position + 1] = table[secondRow * size + shiftedSecondColumn];
                    } else {
                        result[position] = table[firstRow * size + secondColumn];
                        result[position + 1] = table[secondRow * size + firstColumn];
                    }
                }
                position += 2;
                state.position = position;
            }
        }
        int index = 0;
        while (index < length) {
            int step = tempCounter + 119;
            tempSeed = step % 128;
            if (step % 2 == 0) {
                result[index] |= 0x46b1;
                index += 79;
                continue;
            }
            // Every character then gets a final XOR with a fixed constant before the string is
            // built.
            result[index] ^= 0x359a;
            index++;
        }
        out[0] = new String(result);
    }

    /**
     * Build values are constants for the running device, so every call returns a new object with
     * the same contents; the counter step afterwards does not affect the result.
     */
    public static DeviceInfo fromBuild() {
        DeviceInfo info = new DeviceInfo();
        info.board = Build.BOARD;
        info.bootloader = Build.BOOTLOADER;
        info.brand = Build.BRAND;
        info.device = Build.DEVICE;
        info.fingerprint = Build.FINGERPRINT;
        info.hardware = Build.HARDWARE;
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.product = Build.PRODUCT;
        info.tags = Build.TAGS;
        int step = callCounter + 75;
        callSeed = step % 128;
        int stepParity = step % 2;
        return info;
    }

    @Override
    public final String toString() {
        // Puts each Build field under its rebuilt key. Android's JSONObject.put removes the
        // mapping for a null value, so fields that were never set are left out of the output.
        JSONObject object = new JSONObject();
        try {
            // The decoder arguments come from platform calls with constant inputs. For example,
            // TextUtils.lastIndexOf on an empty string returns -1, so boardDelta is -1 - (-1) = 0.
            short boardDelta = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
            int boardBase = 2130948919 - View.resolveSizeAndState(0, 0, 0);
            int boardLength = -94 - TextUtils.getOffsetAfter("", 0);
            byte boardMask = (byte) (-70 - KeyEvent.keyCodeFromString(""));
            int boardStart = 517293229 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] boardKey = new Object[1];
            decodeShifted(boardDelta, boardBase, boardLength, boardMask, boardStart, boardKey);
            // intern() makes the key the canonical pooled String instance before it goes into the
            // map.
            object.put(((String) boardKey[0]).intern(), board);

            int bootloaderLength = KeyEvent.getDeadChar(0, 0) + 10;
            byte bootloaderShift = (byte) (73 - View.getDefaultSize(0, 0));
            Object[] bootloaderKey = new Object[1];
            // bootloader, brand, device, fingerprint and model use decodePairs with an empty
            // encoded string and a call-derived length and shift. The other five fields use
            // decodeShifted.
            decodePairs("", bootloaderLength, bootloaderShift, bootloaderKey);
            object.put(((String) bootloaderKey[0]).intern(), this.bootloader);

            int brandLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 5;
            byte brandShift = (byte) (Color.blue(0) + 22);
            Object[] brandKey = new Object[1];
            decodePairs("", brandLength, brandShift, brandKey);
            object.put(((String) brandKey[0]).intern(), brand);

            int deviceLength = 6 - TextUtils.getOffsetBefore("", 0);
            byte deviceShift = (byte) (TextUtils.indexOf("", '0', 0) + 76);
            Object[] deviceKey = new Object[1];
            decodePairs("", deviceLength, deviceShift, deviceKey);
            object.put(((String) deviceKey[0]).intern(), device);

            int fingerprintLength = (android.os.Process.myPid() >> 22) + 11;
            byte fingerprintShift = (byte) (31 - ExpandableListView.getPackedPositionChild(0L));
            Object[] fingerprintKey = new Object[1];
            decodePairs("", fingerprintLength, fingerprintShift, fingerprintKey);
            object.put(((String) fingerprintKey[0]).intern(), this.fingerprint);

            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The nested comparisons turn a float or long into its sign, -1, 0 or 1, which is then
            // added to a base number.
            short hardwareDelta = (short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
            int hardwareBase = 2130948925 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int hardwareLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 95;
            byte hardwareMask = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) - 59);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int hardwareStart = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 517293234;
            Object[] hardwareKey = new Object[1];
            decodeShifted(hardwareDelta, hardwareBase, hardwareLength, hardwareMask, hardwareStart, hardwareKey);
            object.put(((String) hardwareKey[0]).intern(), hardware);

            short manufacturerDelta = (short) KeyEvent.normalizeMetaState(0);
            long manufacturerRealtime = SystemClock.elapsedRealtime();
            int manufacturerBase = 2130948931 - (manufacturerRealtime < 0L ? -1 : manufacturerRealtime == 0L ? 0 : 1);
            long manufacturerGroup = ExpandableListView.getPackedPositionForGroup(0);
            int manufacturerLength = -94 - (manufacturerGroup < 0L ? -1 : manufacturerGroup == 0L ? 0 : 1);
            float manufacturerPoint = PointF.length(0.0F, 0.0F);
            byte manufacturerMask = (byte) ((manufacturerPoint > 0.0F ? 1 : manufacturerPoint == 0.0F ? 0 : -1) + 10);
            float manufacturerVolume = AudioTrack.getMaxVolume();
            int manufacturerStart = 517293243 - (manufacturerVolume > 0.0F ? 1 : manufacturerVolume == 0.0F ? 0 : -1);
            Object[] manufacturerKey = new Object[1];
            decodeShifted(manufacturerDelta, manufacturerBase, manufacturerLength, manufacturerMask, manufacturerStart, manufacturerKey);
            object.put(((String) manufacturerKey[0]).intern(), manufacturer);

            int modelLength = 5 - Drawable.resolveOpacity(0, 0);
            float modelVolume = AudioTrack.getMaxVolume();
            byte modelShift = (byte) (99 - (modelVolume > 0.0F ? 1 : modelVolume == 0.0F ? 0 : -1));
            Object[] modelKey = new Object[1];
            decodePairs("", modelLength, modelShift, modelKey);
            object.put(((String) modelKey[0]).intern(), model);

            short productDelta = (short) Color.alpha(0);
            int productBase = 2130948933 + Gravity.getAbsoluteGravity(0, 0);
            int productLength = -94 - (ViewConfiguration.getLongPressTimeout() >> 16);
            float productPoint = PointF.length(0.0F, 0.0F);
            byte productMask = (byte) ((productPoint > 0.0F ? 1 : productPoint == 0.0F ? 0 : -1) - 34);
            int productStart = 517293253 - TextUtils.lastIndexOf("", '0');
            Object[] productKey = new Object[1];
            decodeShifted(productDelta, productBase, productLength, productMask, productStart, productKey);
            object.put(((String) productKey[0]).intern(), this.product);

            short tagsDelta = (short) View.resolveSizeAndState(0, 0, 0);
            int tagsBase = 2130948937 - KeyEvent.keyCodeFromString("");
            int tagsLength = TextUtils.getOffsetAfter("", 0) - 94;
            byte tagsMask = (byte) (54 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            int tagsStart = 517293261 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] tagsKey = new Object[1];
            decodeShifted(tagsDelta, tagsBase, tagsLength, tagsMask, tagsStart, tagsKey);
            object.put(((String) tagsKey[0]).intern(), tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        int step = callSeed + 65;
        callCounter = step % 128;
        int stepParity = step % 2;
        return json;
    }

    public final String getModel() {
        // The counter updates share the static state of all instances; the value returned is the
        // field read at the time of the call.
        int counter = callCounter;
        int step = counter + 15;
        callSeed = step % 128;
        int stepParity = step % 2;
        String model = this.model;
        // Both steps start from the same callCounter read, so only the second write to callSeed is
        // kept.
        int nextStep = counter + 51;
        callSeed = nextStep % 128;
        if ((nextStep % 2 == 0 ? 17 : 26) != 26) {
            throw null;
        }
        return model;
    }

    public final String getBoard() {
        int step = callCounter + 9;
        // Chains the pair: callSeed comes from callCounter, and callCounter is then advanced from
        // the new callSeed.
        int seed = callSeed = step % 128;
        int stepParity = step % 2;
        String board = this.board;
        int nextStep = seed + 117;
        callCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 42 : 46) != 42) {
            return board;
        }
        int trap = 54 / 0;
        return board;
    }

    public final String getDevice() {
        int step = callCounter + 75;
        callSeed = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        return device;
    }

    public final String getManufacturer() {
        // Both writes to callCounter derive from the same callSeed read, so the later one, seed +
        // 15, is what remains.
        int seed = callSeed;
        int step = seed + 23;
        callCounter = step % 128;
        int stepParity = step % 2;
        String manufacturer = this.manufacturer;
        int nextStep = seed + 15;
        callCounter = nextStep % 128;
        if ((nextStep % 2 != 0 ? 80 : 30) == 80) {
            throw null;
        }
        return manufacturer;
    }

    public final String getProduct() {
        int step = callCounter + 83;
        callSeed = step % 128;
        String product;
        if ((step % 2 == 0 ? 60 : 25) != 25) {
            product = this.product;
            int trap = 94 / 0;
        } else {
            product = this.product;
        }
        return product;
    }

    public final String getBootloader() {
        int step = callSeed + 9;
        callCounter = step % 128;
        String bootloader;
        if ((step % 2 != 0 ? 0 : 83) != 83) {
            bootloader = this.bootloader;
            int trap = 5 / 0;
        } else {
            bootloader = this.bootloader;
        }
        return bootloader;
    }

    public final String getTags() {
        int step = callSeed + 35;
        // Chains the pair: the new callCounter feeds the next callSeed.
        int counter = callCounter = step % 128;
        int stepParity = step % 2;
        String tags = this.tags;
        int nextStep = counter + 69;
        callSeed = nextStep % 128;
        if ((nextStep % 2 == 0 ? 57 : 90) != 90) {
            int trap = 90 / 0;
        }
        return tags;
    }

    public final String getHardware() {
        // Every path returns the stored hardware string. Both writes to callCounter start from one
        // callSeed read, and the seed + 79 result remains.
        int seed = callSeed;
        int step = seed + 105;
        callCounter = step % 128;
        int stepParity = step % 2;
        String hardware = this.hardware;
        int nextStep = seed + 79;
        callCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return hardware;
    }

    public final String getFingerprint() {
        // Always returns the stored fingerprint; callSeed ends as (callCounter + 83) mod 128,
        // because the second write replaces the first.
        int counter = callCounter;
        int step = counter + 23;
        callSeed = step % 128;
        int stepParity = step % 2;
        String fingerprint = this.fingerprint;
        int nextStep = counter + 83;
        callSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return fingerprint;
    }

    public final String getBrand() {
        // Always returns the stored brand; callSeed ends as (callCounter + 81) mod 128, because
        // the second write replaces the first.
        int counter = callCounter;
        int step = counter + 63;
        callSeed = step % 128;
        int stepParity = step % 2;
        String brand = this.brand;
        int nextStep = counter + 81;
        callSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return brand;
    }
}
