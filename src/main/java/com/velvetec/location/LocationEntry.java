/*
 * Represents two kinds of location data in one class. The first is a named point with latitude,
 * longitude and accuracy, read from delimited text and printed by toString. The second is a record
 * with url, status, timestamp, retry count, name, label, description and payload fields that
 * converts to and from org.json objects and arrays. Separators, JSON keys and error messages are
 * built at runtime by three private decoders instead of being literal strings. A JSON failure is
 * passed to a handler method found by reflection and cached in ReflectionCache.methods, then
 * rethrown unchanged, and static counters stepped by most methods pick branches by parity.
 */
package com.velvetec.location;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.internal.ShiftDecodeState;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import androidx.annotation.NonNull;
import com.velvetec.client.ReflectionCache;
import com.velvetec.core.CoreConstants;
import com.velvetec.internal.DecryptCursor;
import com.velvetec.internal.CipherState;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public final class LocationEntry {
    /**
     * Set by parse from the fourth text field and printed last by toString; the JSON methods
     * neither read nor write it.
     */
    private int accuracy;
    private static int counterA = 0;
    /**
     * Latitude and longitude are written only by their setters, which parse calls; neither value
     * appears in the JSON form.
     */
    private double latitude;
    private double longitude;
    private static int counterB = 1;
    /**
     * Shared by both forms: parse and setName fill it for the point, and the JSON constructor and
     * fromJson fill it for the record. equals compares on this field alone.
     */
    private String name;
    /**
     * XORed with a fixed constant in decodeString, and the low 32 bits of that result are
     * subtracted from every character.
     */
    private static int xorKey = 1706977846;
    /**
     * counterC and counterD are stepped only inside decodeString; counterA and counterB are
     * stepped by the point accessors, parse, toString and equals.
     */
    private static int counterC = 0;
    private static int counterD = 1;

    // Decodes an encoded string constant: shifts each char, then optionally rotates and reverses it; the result goes to out[0].
    private static void decodeString(int n, boolean reverse, int op, int mod, String input, Object[] out) {
        // A null input leaves this null, so the loop below fails on its first read unless n is 0.
        Object chars = input;
        int step = counterD + 35;
        counterC = step % 128;
        int i2 = step % 2;
        if (input != null) {
            step = counterC + 59;
            counterD = step % 128;
            if (step % 2 == 0) {
                input.toCharArray();
                throw null;
            }
            chars = input.toCharArray();
        }
        char[] source = (char[]) chars;
        ShiftDecodeState holder = new ShiftDecodeState();
        char[] result = new char[n];
        holder.index = 0;
        // Only the first n characters of the input are read, so the input must hold at least n.
        // Each one becomes (c + op) minus the low 32 bits of the key value, narrowed to char.
        while (holder.index < n) {
            int i = holder.index;
            holder.current = source[i];
            result[i] = (char) (holder.current + op);
            long j = xorKey ^ 0xf0bf3d1565be6a45L;
            result[i] = (char) (result[i] - ((int) j));
            holder.index = i + 1;
        }
        // Rotates left by mod places: with n = 5 and mod = 2, "abcde" becomes "cdeab". mod must
        // not exceed n, or the array copies fail.
        if (mod > 0) {
            holder.shift = mod;
            char[] bufArray = new char[n];
            System.arraycopy(result, 0, bufArray, 0, n);
            System.arraycopy(bufArray, 0, result, n - holder.shift, holder.shift);
            System.arraycopy(bufArray, holder.shift, result, 0, n - holder.shift);
        }
        // Reversal runs after the rotation, so the example above ends as "baedc".
        if (reverse) {
            char[] bufArray2 = new char[n];
            holder.index = 0;
            while (holder.index < n) {
                int i = holder.index;
                counterD = (counterC + 7) % 128;
                int i4 = (counterC + 7) % 2;
                bufArray2[i] = result[(n - i) - 1];
                holder.index = i + 1;
            }
            result = bufArray2;
        }
        out[0] = new String(result);
    }

    /**
     * Stores the name used by toString and equals; the surrounding counter steps do not depend on
     * the new value.
     */
    public final void setName(String name2) {
        boolean z;
        counterB = (counterA + 91) % 128;
        if (counterB % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        this.name = name2;
        if (z) {
            throw null;
        }
        int z4 = counterB + 25;
        counterA = z4 % 128;
        if (z4 % 2 != 0) {
            throw null;
        }
    }

    public final String getName() {
        counterA = (counterB + 11) % 128;
        String r1 = this.name;
        if (counterA % 2 != 0) {
            int i = 22 / 0;
        }
        return r1;
    }

    public final void setLatitude(double latitude2) {
        counterB = (counterA + 23) % 128;
        boolean z = counterB % 2 == 0;
        this.latitude = latitude2;
        if (z) {
            int i3 = 14 / 0;
        }
        counterA = (counterB + 55) % 128;
        int i = (counterB + 55) % 2;
    }

    public final double getLatitude() {
        counterB = (counterA + 85) % 128;
        if (counterB % 2 == 0) {
            throw null;
        }
        return this.latitude;
    }

    public final void setLongitude(double longitude2) {
        boolean intgr;
        counterB = (counterA + 27) % 128;
        if (counterB % 2 == 0) {
            intgr = true;
        } else {
            intgr = false;
        }
        this.longitude = longitude2;
        if (intgr) {
            int i2 = 59 / 0;
        }
    }

    public final double getLongitude() {
        counterA = (counterB + 71) % 128;
        double longitude2 = this.longitude;
        counterB = (counterA + 99) % 128;
        if (counterB % 2 == 0) {
            throw null;
        }
        return longitude2;
    }

    /**
     * Both counter steps start from the same snapshot of counterA, so the second assignment to
     * counterB is the one that remains: with counterA at 0, counterB ends at 55.
     */
    public final void setAccuracy(int accuracy2) {
        int i = counterA;
        counterB = (i + 91) % 128;
        int i1 = (i + 91) % 2;
        this.accuracy = accuracy2;
        counterB = (i + 55) % 128;
        int i2 = (i + 55) % 2;
    }

    public final int getAccuracy() {
        // Both steps read the same snapshot g of counterB. With g = 1, counterA is set to 114 and
        // then to 42, which is even, so the value is returned.
        int g = counterB;
        counterA = (g + 113) % 128;
        int accuracy2 = this.accuracy;
        counterA = (g + 41) % 128;
        if (counterA % 2 != 0) {
            throw null;
        }
        return accuracy2;
    }

    /**
     * Expects text that splits into exactly four fields: a name, latitude and longitude as
     * doubles, and accuracy as an int. Any other count throws an Exception whose message is a
     * decoded prefix followed by the input. That exception, and any NumberFormatException from the
     * number parsing, is caught below and rethrown unchanged through rethrow. As a result, checked
     * exceptions leave this method without being declared.
     */
    public static LocationEntry parse(String input) {
        try {
            int length = TextUtils.getOffsetBefore("", 0) + 1;
            int op = (ViewConfiguration.getLongPressTimeout() >> 16) + 159;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] obj = new Object[1];
            decodeString(length, true, op, elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1, "", obj);
            // String.split treats the separator as a regular expression and drops trailing empty
            // fields, so text that ends in separators can yield fewer than four parts and be
            // rejected. A null input fails here with a NullPointerException, which is rethrown in
            // the same way.
            String[] parts = input.split(((String) obj[0]).intern());
            // The entry is built with the no-argument constructor, so its url is the empty string
            // and the other record fields keep their defaults.
            LocationEntry geoEventPayloadB = new LocationEntry();
            // The name is set first and then the three numbers in order. If a number is malformed,
            // parsing stops with the earlier fields already set on an entry that is then
            // discarded.
            if (parts.length == 4) {
                counterB = (counterA + 91) % 128;
                boolean z = counterB % 2 != 0;
                geoEventPayloadB.setName(parts[0]);
                geoEventPayloadB.setLatitude(Double.parseDouble(parts[1]));
                geoEventPayloadB.setLongitude(Double.parseDouble(parts[2]));
                geoEventPayloadB.setAccuracy(Integer.parseInt(parts[3]));
                counterB = (counterA + 41) % 128;
                int i = (counterA + 41) % 2;
                counterA = (counterB + 3) % 128;
                if ((counterB + 3) % 2 != 0) {
                    throw null;
                }
                return geoEventPayloadB;
            }
            StringBuilder sb = new StringBuilder();
            Object[] obj2 = new Object[1];
            decodeString(23 - View.combineMeasuredStates(0, 0), false, 207 - TextUtils.lastIndexOf("", '0', 0), 17 - View.MeasureSpec.getSize(0), "", obj2);
            // The input is appended after the decoded prefix, so the message shows the rejected
            // text in full.
            throw new Exception(sb.append(((String) obj2[0]).intern()).append(input).toString());
        } catch (Throwable thrown) {
            // Every throwable, including the Exception thrown just above, reaches the caller
            // unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Joins name, latitude, longitude and accuracy with three decoded separators and ends with
        // ')'. StringBuilder appends a null name as "null".
        StringBuilder append = new StringBuilder().append(this.name);
        Object[] obj = new Object[1];
        decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 1, true, (ViewConfiguration.getEdgeSlop() >> 16) + 155, (android.os.Process.myPid() >> 22) + 1, "", obj);
        StringBuilder append2 = append.append(((String) obj[0]).intern()).append(this.latitude);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] obj2 = new Object[1];
        decodeString(maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1, true, 159 - View.resolveSizeAndState(0, 0, 0), 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", obj2);
        StringBuilder append3 = append2.append(((String) obj2[0]).intern()).append(this.longitude);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] obj3 = new Object[1];
        decodeString(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, true, View.MeasureSpec.getMode(0) + 159, 1 - (KeyEvent.getMaxKeyCode() >> 16), "", obj3);
        String result = append3.append(((String) obj3[0]).intern()).append(this.accuracy).append(')').toString();
        int i = counterB + 97;
        counterA = i % 128;
        if (i % 2 == 0) {
            return result;
        }
        int i10 = 83 / 0;
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // An object of any other type, or null, is never equal to this entry.
        boolean equals = other instanceof LocationEntry;
        if (!equals) {
            counterA = (counterB + 11) % 128;
            return false;
        }
        // Only the names are compared, and TextUtils.equals treats two null names as equal. Two
        // entries that differ only in coordinates or record fields are therefore equal.
        boolean z = TextUtils.equals(this.name, ((LocationEntry) other).getName());
        counterA = (counterB + 17) % 128;
        if (counterA % 2 != 0) {
            throw null;
        }
        return z;
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as it is, without
     * wrapping. Declaring a RuntimeException return lets callers write throw rethrow(t), and the
     * method never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable blankFinal) throws T {
        throw (T) blankFinal;
    }

    /**
     * Fields of the JSON record form, written by the eight-argument constructor and by fromJson,
     * and read by toJson and the getters below.
     */
    private String url;
    private int status;
    private long timestamp;
    private int retryCount;
    private String label;
    private String description;
    private String payload;
    /**
     * Decoder key state for decrypt and decryptWithOffset, all assigned in initKeys during class
     * initialization.
     */
    private static char[] keyChars;
    private static int keySeed;
    private static boolean keyLocked;
    private static boolean keyReady;
    private static long maskLong;
    private static int maskInt;
    private static char maskChar;
    /**
     * Four more counters stepped by the record methods; counterQ and counterS start at 1 in the
     * static block.
     */
    private static int counterP;
    private static int counterQ;
    private static int counterR;
    private static int counterS;

    static {
        counterQ = 1;
        counterS = 1;
        // initKeys runs during class initialization, so the key state is set before any static or
        // instance method can call a decoder.
        initKeys();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getLongPressTimeout();
        TextUtils.indexOf("", '0', 0);
        android.os.Process.myPid();
        TextUtils.indexOf("", "", 0);
        android.os.Process.getElapsedCpuTime();
        TextUtils.indexOf("", '0', 0);
        TextUtils.getOffsetAfter("", 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getScrollBarSize();
        ViewConfiguration.getMaximumFlingVelocity();
        View.combineMeasuredStates(0, 0);
        Color.rgb(0, 0, 0);
        int next = counterP + 21;
        counterQ = (next % 128);
        int parity = next % 2;
    }

    /**
     * Leaves every field except url at its default of 0 or null; parse and fromJson then fill in
     * only what they find.
     */
    public LocationEntry() {
        url = "";
    }

    // Decodes an obfuscated string into result[0].
    private static void decrypt(int[] encodedData, int offset, String keyString, String fallbackKeyString, Object[] result) {
        try {
            char[] keyText;
            // Java bytes are signed, so any byte with its high bit set is negative when offset is
            // added to it below.
            byte[] fallbackBytes = (fallbackKeyString != null) ? fallbackKeyString.getBytes("") : null;
            char[] keyChars = (keyString != null) ? keyString.toCharArray() : null;
            DecryptCursor cursor = new DecryptCursor();
            char[] chars = LocationEntry.keyChars;
            // The stored key table is unmasked into a fresh array by XOR with a fixed constant,
            // narrowed to char; the static table itself is never changed.
            if (chars != null) {
                char[] decodedKey = new char[chars.length];
                int keyIndex = 0;
                while (keyIndex < decodedKey.length) {
                    decodedKey[keyIndex] = (char) (chars[keyIndex] ^ 0xddba221d91a82b46L);
                    keyIndex++;
                }
                chars = decodedKey;
            }
            // The seed is the low 32 bits of the same constant XORed with keySeed, and it is
            // subtracted from every entry looked up in the table.
            int seed = (int) (0xddba221d91a82b46L ^ LocationEntry.keySeed);
            // The static flags choose one of three input forms. keyLocked uses the fallback bytes
            // with offset added, keyReady uses the key string with offset subtracted, and
            // otherwise the int array is used with offset subtracted. With the values set in
            // initKeys keyLocked is true, so the fallback branch is the one taken.
            if (!LocationEntry.keyLocked) {
                if (LocationEntry.keyReady) {
                    keyText = new char[(cursor.length = keyChars.length)];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        int next = counterR + 15;
                        counterS = (next % 128);
                        int parity = next % 2;
                        char[] decodedChar = new char[1];
                        // Every branch reads its input from the end: output position 0 comes from
                        // the last input element and position 1 from the one before it, so the
                        // text holds the table lookups in reverse input order.
                        decodedChar[0] = (char) (chars[keyChars[cursor.length - 1 - (cursor.index++)] - offset] - seed);
                        keyText[cursor.index - 1] = decodedChar[0];
                    }
                    result[0] = new String(keyText);
                    return;
                }
                keyText = new char[(cursor.length = encodedData.length)];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    keyText[cursor.index] = (char) (chars[encodedData[cursor.length - 1 - cursor.index] - offset] - seed);
                    cursor.index++;
                }
                String str = new String(keyText);
                int next = counterS + 19;
                counterR = (next % 128);
                int parity = next % 2;
                result[0] = str;
            } else {
                keyText = new char[(cursor.length = fallbackBytes.length)];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    int next = counterS + 53;
                    counterR = (next % 128);
                    char[] target = keyText;
                    int parity = next % 2;
                    char[] decodedChar = new char[1];
                    decodedChar[0] = (char) (chars[fallbackBytes[cursor.length - 1 - cursor.index] + offset] - seed);
                    target[cursor.index] = decodedChar[0];
                    cursor.index++;
                }
                result[0] = new String(keyText);
            }
        } catch (Throwable error) {
            // Any failure inside is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(error);
        }
    }

    // Decodes an obfuscated string with a rolling key into result[0].
    private static void decryptWithOffset(String fallbackKeyString, char keyMask, String keyString, String keyString2, int offset, Object[] result) {
        char[] keyString2Chars;
        if (keyString2 != null) {
            int next = counterR + 49;
            counterS = (next % 128);
            int parity = next % 2;
            keyString2Chars = keyString2.toCharArray();
        } else {
            keyString2Chars = null;
        }
        char[] keyChars;
        if (keyString != null) {
            int next = counterS + 53;
            counterR = (next % 128);
            if (next % 2 != 0) {
                keyChars = keyString.toCharArray();
                int trap = 77 / 0;
            } else {
                keyChars = keyString.toCharArray();
            }
        } else {
            keyChars = null;
        }
        char[] fallbackKeyChars;
        if (fallbackKeyString != null) {
            int next = counterS + 65;
            counterR = (next % 128);
            int parity = next % 2;
            fallbackKeyChars = fallbackKeyString.toCharArray();
        } else {
            fallbackKeyChars = null;
        }
        CipherState cipher = new CipherState();
        // The keys are copied so the caller's strings are never changed. Both copies must hold at
        // least four characters, because the slots below run from 0 to 3.
        char[] keyChars1 = new char[keyChars.length];
        char[] keyChars2 = new char[keyString2Chars.length];
        System.arraycopy(keyChars, 0, keyChars1, 0, keyChars.length);
        System.arraycopy(keyString2Chars, 0, keyChars2, 0, keyString2Chars.length);
        // Before mixing, the first character of the first key is XORed with keyMask and the offset
        // is added to the third character of the second key. The same keys therefore give
        // different output for a different mask or offset.
        keyChars1[0] ^= keyMask;
        keyChars2[2] += (char) offset;
        char[] encoded = new char[fallbackKeyChars.length];
        cipher.index = 0;
        int next = counterR + 23;
        counterS = (next % 128);
        int parity = next % 2;
        while (cipher.index < encoded.length) {
            // The slots rotate with the index: at i = 0 the base slot is 0, the mix slot is 2 and
            // the next slot is 3; at i = 1 they are 1, 3 and 0.
            int baseSlot = cipher.index % 4;
            int mixSlot = (cipher.index + 2) % 4;
            int nextSlot = (cipher.index + 3) % 4;
            // The largest product is 65535 * 32718 = 2144174130, and adding a char keeps the sum
            // at or below 2144239665, under Integer.MAX_VALUE, so these int sums cannot overflow.
            cipher.accumulator = (char) ((keyChars1[baseSlot] * 32718 + keyChars2[mixSlot]) % 65535);
            // The second key's next slot takes the quotient built from the first key's next slot,
            // and then that slot is overwritten with the accumulator. Each position therefore
            // changes the state that later positions read.
            keyChars2[nextSlot] = (char) ((keyChars1[nextSlot] * 32718 + keyChars2[mixSlot]) / 65535);
            keyChars1[nextSlot] = cipher.accumulator;
            // The three mask terms are longs, so the whole XOR is computed in long and narrowed to
            // char, keeping its low 16 bits.
            encoded[cipher.index] = (char) (fallbackKeyChars[cipher.index] ^ cipher.accumulator ^ (maskLong ^ 0x92e9e780c10cfc8L) ^ (maskInt ^ 0x92e9e780c10cfc8L) ^ (maskChar ^ 0x92e9e780c10cfc8L));
            cipher.index++;
        }
        result[0] = new String(encoded);
    }

    /**
     * Converts each entry to a JSONObject in list order. If any conversion fails, or the list is
     * null, the exception goes to the handler and is then rethrown, so no partial array is
     * returned.
     */
    public static JSONArray toJsonArray(List<LocationEntry> carbonUrls) throws Exception {
        try {
            JSONArray jsonArray = new JSONArray();
            try {
                Iterator<LocationEntry> it = carbonUrls.iterator();
                while (it.hasNext()) {
                    jsonArray.put(it.next().toJson());
                }
            } catch (Exception e) {
                // Reports the failure through a reflectively resolved handler, then rethrows it.
                char keyMask = (char) (13445 - TextUtils.indexOf("", '0', 0, 0));
                int offset = -586039773 + (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                Object[] decoded = new Object[1];
                decryptWithOffset("", keyMask, "", "", offset, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = e;
                    Map methods = ReflectionCache.methods;
                    // The handler Method is cached under one fixed key that the other three
                    // failure paths in this class also use, so later failures reuse it instead of
                    // resolving the class again.
                    Object method = methods.get(-79310196);
                    if (method == null) {
                        int classIndex = 42 - ExpandableListView.getPackedPositionGroup(0L);
                        char classKey = (char) (Color.argb(0, 0, 0, 0) + 2610);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(classIndex, classKey,
                                6292 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        methods.put(-79310196, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    // Method.invoke wraps the handler's own exception in an
                    // InvocationTargetException. Taking the cause rethrows the handler's exception
                    // itself, and any other invoke failure is thrown as it is.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // Reached only when the handler returns normally; the original exception then
                // propagates.
                throw e;
            }
            int next = counterP + 101;
            counterQ = (next % 128);
            int parity = next % 2;
            int next2 = counterP + 113;
            counterQ = (next2 % 128);
            if (next2 % 2 == 0) {
                throw null;
            }
            return jsonArray;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Writes the url, status, timestamp, retry count, name, label, description and payload fields,
     * each under a key decoded just before its put. JSONObject.put removes the key when the value
     * is null, so a null name, for example, leaves no entry. Accuracy, latitude and longitude are
     * not written.
     */
    private JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            try {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int urlIndex = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126;
                Object[] urlKey = new Object[1];
                decrypt(null, urlIndex, null, "", urlKey);
                // Keys are decoded again on every call and interned, so repeated conversions share
                // one String instance per key.
                json.put(((String) urlKey[0]).intern(), url);
                float minVolume = AudioTrack.getMinVolume();
                int statusIndex = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] statusKey = new Object[1];
                decrypt(null, statusIndex, null, "", statusKey);
                json.put(((String) statusKey[0]).intern(), status);
                // The timestamp, label and description values get their keys from
                // decryptWithOffset; the other five get theirs from decrypt.
                char timestampMask = (char) (-1 - android.os.Process.getGidForName(""));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int timestampOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                Object[] timestampKey = new Object[1];
                decryptWithOffset("", timestampMask, "", "", timestampOffset, timestampKey);
                json.put(((String) timestampKey[0]).intern(), timestamp);
                int retryCountIndex = TextUtils.indexOf("", "") + 127;
                Object[] retryCountKey = new Object[1];
                decrypt(null, retryCountIndex, null, "", retryCountKey);
                json.put(((String) retryCountKey[0]).intern(), retryCount);
                float complexToFloat = TypedValue.complexToFloat(0);
                int nameIndex = 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] nameKey = new Object[1];
                decrypt(null, nameIndex, null, "", nameKey);
                json.put(((String) nameKey[0]).intern(), name);
                char labelMask = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                int labelOffset = TextUtils.indexOf("", '0', 0, 0) + 1;
                Object[] labelKey = new Object[1];
                decryptWithOffset("", labelMask, "", "", labelOffset, labelKey);
                json.put(((String) labelKey[0]).intern(), label);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char descriptionMask = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                int descriptionOffset = ViewConfiguration.getLongPressTimeout() >> 16;
                Object[] descriptionKey = new Object[1];
                decryptWithOffset("", descriptionMask, "", "", descriptionOffset, descriptionKey);
                json.put(((String) descriptionKey[0]).intern(), description);
                int payloadIndex = ExpandableListView.getPackedPositionType(0L) + 127;
                Object[] payloadKey = new Object[1];
                decrypt(null, payloadIndex, null, "", payloadKey);
                json.put(((String) payloadKey[0]).intern(), payload);
            } catch (Exception e) {
                // Reports the failure through a reflectively resolved handler, then rethrows it.
                char keyMask = (char) (android.os.Process.getGidForName("") + 1);
                float maxVolume = AudioTrack.getMaxVolume();
                int offset = 752598757 + (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                Object[] decoded = new Object[1];
                decryptWithOffset("", keyMask, "", "", offset, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = e;
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-79310196);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getTouchSlop() >> 8) + 42,
                                (char) (2658 - AndroidCharacter.getMirror('0')), 6292 - Drawable.resolveOpacity(0, 0)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        methods.put(-79310196, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                throw e;
            }
            int next = counterP + 13;
            counterQ = (next % 128);
            int parity = next % 2;
            int next2 = counterQ + 95;
            counterP = (next2 % 128);
            if (next2 % 2 != 0) {
                throw null;
            }
            return json;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Reads each of the eight record fields only when json.has reports its key, and each key is
     * decoded twice, once for the check and once for the typed read. Missing keys leave the
     * defaults of a fresh entry: an empty url, zero numbers and null strings. A value that cannot
     * be coerced makes getInt or getLong throw a JSONException, which goes to the handler and is
     * rethrown.
     */
    private static LocationEntry fromJson(JSONObject json) {
        try {
            LocationEntry entry = new LocationEntry();
            try {
                int urlCheckIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
                Object[] urlCheckKey = new Object[1];
                decrypt(null, urlCheckIndex, null, "", urlCheckKey);
                if (json.has(((String) urlCheckKey[0]).intern())) {
                    int urlIndex = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
                    Object[] urlKey = new Object[1];
                    decrypt(null, urlIndex, null, "", urlKey);
                    entry.url = json.getString(((String) urlKey[0]).intern());
                }
                int statusCheckIndex = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
                Object[] statusCheckKey = new Object[1];
                decrypt(null, statusCheckIndex, null, "", statusCheckKey);
                if (json.has(((String) statusCheckKey[0]).intern())) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int statusIndex = 127 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    Object[] statusKey = new Object[1];
                    decrypt(null, statusIndex, null, "", statusKey);
                    entry.status = json.getInt(((String) statusKey[0]).intern());
                }
                char timestampCheckMask = (char) View.resolveSize(0, 0);
                int timestampCheckOffset = ViewConfiguration.getScrollBarSize() >> 8;
                Object[] timestampCheckKey = new Object[1];
                decryptWithOffset("", timestampCheckMask, "", "", timestampCheckOffset, timestampCheckKey);
                // The timestamp is read with getLong, so a value that toJson wrote from the long
                // field comes back at full width.
                if (json.has(((String) timestampCheckKey[0]).intern())) {
                    char timestampMask = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int timestampOffset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    Object[] timestampKey = new Object[1];
                    decryptWithOffset("", timestampMask, "", "", timestampOffset, timestampKey);
                    entry.timestamp = json.getLong(((String) timestampKey[0]).intern());
                }
                float minVolume = AudioTrack.getMinVolume();
                int retryCountCheckIndex = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] retryCountCheckKey = new Object[1];
                decrypt(null, retryCountCheckIndex, null, "", retryCountCheckKey);
                if (json.has(((String) retryCountCheckKey[0]).intern())) {
                    float length = PointF.length(0.0F, 0.0F);
                    int retryCountIndex = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127;
                    Object[] retryCountKey = new Object[1];
                    decrypt(null, retryCountIndex, null, "", retryCountKey);
                    entry.retryCount = json.getInt(((String) retryCountKey[0]).intern());
                }
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int nameCheckIndex = 126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                Object[] nameCheckKey = new Object[1];
                decrypt(null, nameCheckIndex, null, "", nameCheckKey);
                if (json.has(((String) nameCheckKey[0]).intern())) {
                    int nameIndex = 127 - TextUtils.indexOf("", "", 0, 0);
                    Object[] nameKey = new Object[1];
                    decrypt(null, nameIndex, null, "", nameKey);
                    entry.name = json.getString(((String) nameKey[0]).intern());
                }
                char labelCheckMask = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int labelCheckOffset = View.getDefaultSize(0, 0);
                Object[] labelCheckKey = new Object[1];
                decryptWithOffset("", labelCheckMask, "", "", labelCheckOffset, labelCheckKey);
                if (json.has(((String) labelCheckKey[0]).intern())) {
                    char labelMask = (char) TextUtils.getCapsMode("", 0, 0);
                    int labelOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    Object[] labelKey = new Object[1];
                    decryptWithOffset("", labelMask, "", "", labelOffset, labelKey);
                    entry.label = json.getString(((String) labelKey[0]).intern());
                }
                char descriptionCheckMask = (char) TextUtils.getTrimmedLength("");
                int descriptionCheckOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
                Object[] descriptionCheckKey = new Object[1];
                decryptWithOffset("", descriptionCheckMask, "", "", descriptionCheckOffset, descriptionCheckKey);
                if (json.has(((String) descriptionCheckKey[0]).intern())) {
                    int next = counterP + 11;
                    counterQ = (next % 128);
                    int parity = next % 2;
                    char descriptionMask = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int descriptionOffset = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] descriptionKey = new Object[1];
                    decryptWithOffset("", descriptionMask, "", "", descriptionOffset, descriptionKey);
                    entry.description = json.getString(((String) descriptionKey[0]).intern());
                }
                int payloadCheckIndex = MotionEvent.axisFromString("") + 128;
                Object[] payloadCheckKey = new Object[1];
                decrypt(null, payloadCheckIndex, null, "", payloadCheckKey);
                if (json.has(((String) payloadCheckKey[0]).intern())) {
                    int next = counterP + 91;
                    counterQ = (next % 128);
                    int parity = next % 2;
                    String payload;
                    if (parity == 0) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int payloadIndex = 323 / (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        Object[] payloadKey = new Object[1];
                        decrypt(null, payloadIndex, null, "", payloadKey);
                        payload = json.getString(((String) payloadKey[0]).intern());
                    } else {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int payloadIndex = 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        Object[] payloadKey = new Object[1];
                        decrypt(null, payloadIndex, null, "", payloadKey);
                        payload = json.getString(((String) payloadKey[0]).intern());
                    }
                    entry.payload = payload;
                }
            } catch (Exception e) {
                // Reports the failure through a reflectively resolved handler, then rethrows it.
                int messageIndex = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
                Object[] decoded = new Object[1];
                decrypt(null, messageIndex, null, "", decoded);
                String message = ((String) decoded[0]).intern();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = message;
                    args[0] = e;
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(-79310196);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(41 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (TextUtils.indexOf("", '0') + 2611), TextUtils.getOffsetAfter("", 0) + 6292))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        methods.put(-79310196, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                throw e;
            }
            int next = counterQ + 29;
            counterP = (next % 128);
            if (next % 2 != 0) {
                throw null;
            }
            return entry;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Null label and description become empty strings, while url and name are stored as given. The
     * payload joins the names found in CoreConstants.securityNames for each id, using the id's
     * decimal text when there is no name. A decoded separator is placed before every entry.
     */
    public LocationEntry(String url, int status, long timestamp, int retryCount, String name, String label, String description, int[] payloadIds) {
        this.url = url;
        this.status = status;
        this.timestamp = timestamp;
        this.retryCount = retryCount;
        this.name = name;
        this.label = label == null ? "" : label;
        this.description = description == null ? "" : description;
        // A null or empty id array gives an empty payload, never null.
        if (payloadIds == null || payloadIds.length <= 0) {
            this.payload = "";
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int id : payloadIds) {
            String idName = (String) CoreConstants.securityNames.get(id);
            // The separator is decoded again for every id.
            int separatorIndex = 127 - (android.os.Process.myPid() >> 22);
            Object[] separator = new Object[1];
            decrypt(null, separatorIndex, null, "", separator);
            builder.append(((String) separator[0]).intern());
            if (idName == null) {
                idName = String.valueOf(id);
            }
            builder.append(idName);
        }
        // substring(1) drops the first character of the built text, which removes a one-character
        // separator from the front. For ids 4 and 7 with no names and separator s, "s4s7" becomes
        // "4s7".
        this.payload = builder.substring(1);
    }

    public final String getUrl() {
        int next = counterQ + 123;
        counterP = (next % 128);
        int parity = next % 2;
        String str = this.url;
        int next2 = counterQ + 45;
        counterP = (next2 % 128);
        int parity2 = next2 % 2;
        return str;
    }

    public final int getStatus() {
        int next = counterQ + 73;
        counterP = (next % 128);
        int parity = next % 2;
        int i = this.status;
        int next2 = counterQ + 43;
        counterP = (next2 % 128);
        int parity2 = next2 % 2;
        return i;
    }

    public final long getTimestamp() {
        long value;
        int next = counterQ + 113;
        counterP = (next % 128);
        if (next % 2 != 0) {
            value = this.timestamp;
            int trap = 43 / 0;
        } else {
            value = this.timestamp;
        }
        return value;
    }

    public final int getRetryCount() {
        int next = counterQ + 103;
        counterP = (next % 128);
        int parity = next % 2;
        int i = this.retryCount;
        int next2 = counterQ + 51;
        counterP = (next2 % 128);
        int parity2 = next2 % 2;
        return i;
    }

    /**
     * Non-null for entries built by the eight-argument constructor, which replaces a null label
     * with an empty string; fromJson entries without a label key return null.
     */
    public final String getLabel() {
        String str;
        int next = counterP + 43;
        counterQ = (next % 128);
        if (next % 2 != 0) {
            str = this.label;
        } else {
            str = this.label;
            int trap = 58 / 0;
        }
        int next2 = counterP + 69;
        counterQ = (next2 % 128);
        int parity = next2 % 2;
        return str;
    }

    /**
     * Follows the same null rule as getLabel.
     */
    public final String getDescription() {
        int next = counterP + 57;
        counterQ = (next % 128);
        int parity = next % 2;
        String str = this.description;
        int next2 = counterQ + 17;
        counterP = (next2 % 128);
        if (next2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Entries from the eight-argument constructor always have a non-null payload. Entries from the
     * default constructor, or from fromJson without a payload key, return null.
     */
    public final String getPayload() {
        int base = counterQ;
        int next = base + 55;
        counterP = (next % 128);
        if (next % 2 != 0) {
            throw null;
        }
        String str = this.payload;
        int next2 = base + 9;
        counterP = (next2 % 128);
        if (next2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Builds entries in array order through fromJson, and the index advances only after a
     * successful add. If an element is not an object or fails to parse, the handler runs and the
     * exception is rethrown, so a partial list is never returned.
     */
    public static List<LocationEntry> fromJsonArray(@NonNull JSONArray jsonArray) throws Exception {
        try {
            List<LocationEntry> list = new ArrayList<>();
            int i = 0;
            while (i < jsonArray.length()) {
                int next = counterP + 89;
                counterQ = (next % 128);
                int parity = next % 2;
                try {
                    // getJSONObject throws a JSONException for an element that is not an object. A
                    // failure inside fromJson has already gone through its own handler and reaches
                    // the handler here a second time.
                    list.add(fromJson(jsonArray.getJSONObject(i)));
                    i++;
                } catch (Exception e) {
                    // Reports the failure through a reflectively resolved handler, then rethrows it.
                    char keyMask = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 9968);
                    int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 451996672;
                    Object[] decoded = new Object[1];
                    decryptWithOffset("", keyMask, "", "", offset, decoded);
                    String message = ((String) decoded[0]).intern();
                    Object[] details = {e.getMessage()};
                    try {
                        Object[] args = new Object[3];
                        args[2] = details;
                        args[1] = message;
                        args[0] = e;
                        Map methods = ReflectionCache.methods;
                        Object method = methods.get(-79310196);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getScrollBarFadeDuration() >> 16)
                                    + 42, (char) (2610 - (android.os.Process.myTid() >> 22)),
                                    6292 - View.getDefaultSize(0, 0)))
                                    .getMethod("", Throwable.class, String.class, Object[].class);
                            methods.put(-79310196, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                    throw e;
                }
            }
            int base = counterQ;
            int next = base + 55;
            counterP = (next % 128);
            int parity = next % 2;
            int next2 = base + 15;
            counterP = (next2 % 128);
            int parity2 = next2 % 2;
            return list;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Sets every piece of decoder state at once. keyLocked and keyReady are both true, and decrypt
     * checks keyLocked first, so keyReady has no effect on which branch runs.
     */
    static void initKeys() {
        LocationEntry.keyLocked = true;
        LocationEntry.keyChars = new char[0];
        LocationEntry.keySeed = -1851249738;
        LocationEntry.keyReady = true;
        LocationEntry.maskLong = 2088857183654824950L;
        LocationEntry.maskInt = 202428360;
        LocationEntry.maskChar = 53192;
    }

    // Rethrows a throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
