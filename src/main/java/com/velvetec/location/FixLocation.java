/*
 * Holds one position as an Android Location that sentence handlers fill in field by field, plus a
 * satellite count, an HDOP value and a flag for whether a time has been recorded. The public
 * constructor zeroes latitude, longitude, altitude, accuracy, bearing, speed and time, and
 * attaches an empty extras bundle. It gets its provider name from the class's string decoder.
 * After handlers store values, refreshTimestamp decides the stamp. A location with no satellites
 * is marked unstamped. The first refresh with satellites records wall-clock and elapsed-realtime
 * time, and later refreshes keep that time until the count drops to zero again.
 */
package com.velvetec.location;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.util.DependenciesNotFoundException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Location filled in from parsed position sentences; it also keeps a
 * satellite count and a precision value.
 */
public final class FixLocation extends Location {
    private static boolean decodeFromBytes = true;
    private static int stepA;
    private static int stepB = 1;
    private static int stepC;
    private static int stepD = 1;
    private static char[] decodeTable = {};
    private static int decodeKey = -1851249678;
    private static boolean decodeFromChars = true;

    /**
     * Written only by setSatelliteCount; refreshTimestamp treats zero or any negative count as no
     * usable position and clears the stamp.
     */
    private int satelliteCount = 0;
    /**
     * Horizontal dilution of precision copied from parsed sentences; it stays 0 until a handler
     * calls setHdop.
     */
    private float hdop = 0.0f;
    /**
     * True once refreshTimestamp has recorded a time for the current run of positions with
     * satellites, so later refreshes leave that first time in place.
     */
    private boolean timeStamped = false;
    private Map extras = new LinkedHashMap();

    /**
     * Calls the location super constructor and resets every value.
     * @param provider the location provider to identify the location source
     */
    private FixLocation(String provider) {
        super(provider);
        this.setLatitude(0.0);
        this.setLongitude(0.0);
        this.setAltitude(0.0);
        this.setAccuracy(0.0f);
        this.setBearing(0.0f);
        this.setSpeed(0.0f);
        this.setTime(0L);
        // The nanosecond clock is reset only when this check passes; refreshTimestamp uses the
        // same guard before setting it.
        if (DependenciesNotFoundException.isSupported()) {
            this.setElapsedRealtimeNanos(0L);
        }
        this.hdop = 0f;
        this.satelliteCount = 0;
        this.timeStamped = false;
        // Starts the extras as an empty Bundle rather than leaving whatever the superclass holds.
        this.setExtras(new Bundle());
    }

    public FixLocation() {
        // Every instance is built with the same decoded provider name.
        this(providerName());
    }

    /**
     * Decodes the provider name handed to {@link Location}.
     */
    private static String providerName() {
        // Color.alpha(0) is 0, so the offset is 127; the decoder adds it to each signed source
        // byte to form a table index.
        int offset = Color.alpha(0) + 127;
        Object[] out = new Object[1];
        decodeString(null, offset, null, "", out);
        // Interned so the provider string of every instance refers to one shared object.
        return ((String) out[0]).intern();
    }

    /**
     * Decodes an obfuscated string and stores it in {@code out[0]}.
     */
    private static void decodeString(int[] codes, int offset, String chars, String bytesSource, Object[] out) {
        try {
            Object bytesValue = bytesSource;
            Object charsValue = chars;
            int step = stepC + 109;
            stepD = step % 128;
            if (step % 2 == 0) {
                int trap = 79 / 0;
                if (bytesSource != null) {
                    bytesValue = bytesSource.getBytes("ISO-8859-1");
                }
            } else if (bytesSource != null) {
                // ISO-8859-1 maps each source char to exactly one byte, so the byte count equals
                // the string length.
                bytesValue = bytesSource.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) bytesValue;
            if (chars != null) {
                step = stepD + 107;
                stepC = step % 128;
                charsValue = chars.toCharArray();
            }
            char[] charArray = (char[]) charsValue;
            DecodeCursor cursor = new DecodeCursor();
            char[] table = decodeTable;
            if (table != null) {
                step = stepC + 99;
                stepD = step % 128;
                int length = table.length;
                char[] unmasked = new char[length];
                int start = step % 2 == 0 ? 1 : 0;
                // Each table entry is XORed with the long constant and narrowed back to a char, so
                // only the low 16 bits of the mask matter.
                for (int n = start; n < length; n++) {
                    unmasked[n] = (char) (int) (table[n] ^ 0xddba221d91a82b46L);
                }
                table = unmasked;
            }
            // The key subtracted from every looked-up char is the low 32 bits of the same mask
            // XORed with decodeKey.
            int key = (int) (0xddba221d91a82b46L ^ decodeKey);
            if (decodeFromBytes) {
                // Reads the input from last to first: output position n comes from input position
                // length-1-n, looked up in the table after adding offset, then reduced by the key.
                char[] result = new char[cursor.length = bytes.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    int n = cursor.index;
                    result[n] = (char) (table[bytes[cursor.length - 1 - n] + offset] - key);
                    cursor.index = n + 1;
                    stepD = (stepC + 67) % 128;
                }
                String value = new String(result);
                step = stepC + 71;
                stepD = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                out[0] = value;
                return;
            }
            if (decodeFromChars) {
                // Same reversed walk over the char input, except that offset is subtracted from
                // each char before the table lookup.
                char[] result = new char[cursor.length = charArray.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    int n = cursor.index;
                    result[n] = (char) (table[charArray[cursor.length - 1 - n] - offset] - key);
                    cursor.index = n + 1;
                }
                out[0] = new String(result);
                return;
            }
            char[] result = new char[cursor.length = codes.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                int n = cursor.index;
                int length = cursor.length;
                step = stepD + 99;
                stepC = step % 128;
                if (step % 2 != 0) {
                    result[n] = (char) (table[codes[length * 0 - n] * offset] / key);
                    n--;
                } else {
                    length--;
                    result[n] = (char) (table[codes[length - n] - offset] - key);
                    n++;
                }
                cursor.index = n;
            }
            out[0] = new String(result);
        } catch (Throwable e) {
            // Any failure, such as an index outside the table or a missing charset, propagates
            // unchanged through rethrow.
            throw rethrow(e);
        }
    }

    public final void setSatelliteCount(int value) {
        int step = stepB + 63;
        int next = step % 128;
        stepA = next;
        boolean odd = step % 2 != 0;
        this.satelliteCount = value;
        if (odd) {
            throw null;
        }
        next += 89;
        stepB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final float getHdop() {
        int start = stepA;
        stepB = (start + 33) % 128;
        // Returns the last value passed to setHdop, or 0 straight after construction.
        float value = this.hdop;
        stepB = (start + 65) % 128;
        return value;
    }

    public final void setHdop(float value) {
        int step = stepB + 97;
        stepA = step % 128;
        boolean odd = step % 2 != 0;
        this.hdop = value;
        if (odd) {
            throw null;
        }
    }

    public final boolean isTimeStamped() {
        int start = stepB;
        stepA = (start + 35) % 128;
        boolean value = this.timeStamped;
        int step = start + 109;
        stepA = step % 128;
        if (step % 2 == 0) {
            return value;
        }
        int trap = 80 / 0;
        return value;
    }

    public final void refreshTimestamp() {
        // With no satellites the stamp is cleared and no time is written, so the next refresh that
        // sees satellites records a new time.
        if (this.satelliteCount <= 0) {
            this.timeStamped = false;
            return;
        } else if (!this.timeStamped) {
            try {
                // A failure while setting the time is swallowed; the location is still marked
                // stamped below.
                this.setTime(System.currentTimeMillis());
            } catch (Exception e) {
            }

            try {
                if (DependenciesNotFoundException.isSupported()) {
                    stepB = (stepA + 87) % 128;
                    // Elapsed realtime is taken from SystemClock, which keeps counting in deep
                    // sleep and is unaffected by wall-clock changes.
                    this.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                }
            } catch (Exception e) {
            }
        }

        // Reached both after a new stamp and when the location was already stamped.
        this.timeStamped = true;
        int step = stepB + 93;
        stepA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so a caller can write "throw rethrow(e)" and satisfy
        // the compiler; because of erasure the cast is unchecked, and the method never returns
        // normally.
        throw (T) thrown;
    }

}
