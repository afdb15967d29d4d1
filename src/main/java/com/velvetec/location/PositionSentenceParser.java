/*
 * Parses delimited position sentences into a FixLocation by looking up a handler for each
 * sentence's first field. A static map links decoded sentence names to five handlers. Each handler
 * checks its own field count and non-blank fields, converts degrees-and-minutes coordinates with a
 * hemisphere sign, and writes only the values it reads. parseSentence requires a decoded prefix,
 * splits on a decoded separator, and upper-cases the first part to pick a handler. It then calls
 * refreshTimestamp whether or not a handler was found. Every handler parses all its numbers before
 * calling any setter, so a rejected sentence leaves the location untouched.
 */
package com.velvetec.location;

import android.text.TextUtils;

import com.velvetec.internal.IndexCounter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PositionSentenceParser {
    /**
     * Keyed by decoded sentence names; lookups upper-case the first field, so an entry matches
     * only if its key is stored in upper case.
     */
    private static final Map handlers;
    /**
     * Masked key stream set by initKeyTable in the static initializer before any literal is
     * decoded; decodeLiteral reads it on every call.
     */
    private static char[] decodeKey;
    private static int stepA = 1;
    private static int stepB = 0;
    private static int stepC = 1;
    private static int stepD = 0;

    /**
     * Decodes an obfuscated string literal and stores it in {@code out[0]}.
     */
    private static void decodeLiteral(String base64Secret, boolean omitKeyLength, int[] params, Object[] out) {
        try {
            byte[] secretBytes = base64Secret == null ? null : base64Secret.getBytes("");
            IndexCounter keyGen = new IndexCounter();
            // params holds, in order, the start index in the key stream, the number of chars to
            // take, an amount subtracted from every char, and a left-rotation count.
            int hashOffset = params[0];

            int keyLength = params[1];
            int hashLength = params[2];
            int baseOffset = params[3];
            char[] keyStream = decodeKey;
            if (keyStream != null) {
                int length = keyStream.length;
                char[] unmasked = new char[length];
                int i = 0;
                // Unmasks each key char by XOR with the long constant, keeping only the low 16
                // bits.
                while (i < length) {
                    unmasked[i] = (char) (int) (keyStream[i] ^ 0x8734b9e8ea6ecd67L);
                    i++;
                    stepB = (stepC + 77) % 128;
                }
                keyStream = unmasked;
            }
            char[] secretKey = new char[keyLength];
            // Takes keyLength chars starting at hashOffset; a range outside the stream throws and
            // is rethrown by the catch.
            System.arraycopy(keyStream, hashOffset, secretKey, 0, keyLength);
            // With secret bytes, each output char is twice its key char minus the previous output
            // char, plus one where the matching byte is 1. For example, key values 50 and 60 with
            // bytes 0 and 1 give 100, then 1+120-100 = 21.
            if (secretBytes != null) {
                stepB = (stepC + 51) % 128;
                char chainByte = 0;
                char[] decoded = new char[secretKey.length];
                keyGen.index = 0;
                while (keyGen.index < keyLength) {
                    int pos = keyGen.index;
                    if (secretBytes[pos] == 1) {
                        decoded[pos] = (char) (1 + (2 * secretKey[pos]) - chainByte);
                    } else {
                        decoded[pos] = (char) ((2 * secretKey[pos]) - chainByte);
                    }
                    chainByte = decoded[pos];
                    keyGen.index = pos + 1;
                }
                secretKey = decoded;
            }
            // Rotates left by baseOffset: ABCDE rotated by 2 becomes CDEAB.
            if (baseOffset > 0) {
                char[] shifted = new char[secretKey.length];
                System.arraycopy(secretKey, 0, shifted, 0, shifted.length);
                System.arraycopy(shifted, 0, secretKey, secretKey.length - baseOffset, baseOffset);
                System.arraycopy(shifted, baseOffset, secretKey, 0, secretKey.length - baseOffset);
            }
            // Reverses the chars when the flag is set, so abc becomes cba.
            if (omitKeyLength) {
                char[] copy = new char[secretKey.length];
                keyGen.index = 0;
                while (!(keyGen.index >= secretKey.length)) {
                    copy[keyGen.index] = secretKey[secretKey.length - keyGen.index - 1];
                    keyGen.index++;
                }
                secretKey = copy;
            }
            // Subtracts params[2] from every char; char arithmetic wraps modulo 65536.
            if (hashLength > 0) {
                keyGen.index = 0;
                while (!(keyGen.index >= secretKey.length)) {
                    secretKey[keyGen.index] -= params[2];
                    keyGen.index++;
                }
            }
            out[0] = new String(secretKey);
        } catch (Throwable e) {
            // Any failure propagates unchanged through checkResponse.
            throw checkResponse(e);
        }
    }

    static final class SpeedCourseHandler implements SentenceHandler {
        private SpeedCourseHandler() {
        }

        @Override
        public final boolean handle(String[] parts, FixLocation fix) {
            // Needs at least nine fields, with fields 1 and 3 through 8 non-blank; field 2 is
            // never read. Field 1 is HDOP, 3 and 4 latitude and hemisphere, 5 and 6 longitude, 7
            // speed and 8 bearing.
            if (parts.length >= 9 && !isBlank(parts[1]) && !isBlank(parts[3]) && !isBlank(parts[4]) && !isBlank(parts[5]) && !isBlank(parts[6]) && !isBlank(parts[7]) && !isBlank(parts[8])) {
                float latitude = PositionSentenceParser.parseLatitude(parts[3], parts[4]);
                // Float.MAX_VALUE is the coordinate parsers' failure result, so this test rejects
                // a latitude that could not be read.
                if (latitude >= Float.MAX_VALUE) {
                    return false;
                }
                float longitude = PositionSentenceParser.parseLongitude(parts[5], parts[6]);
                if (longitude >= Float.MAX_VALUE) {
                    return false;
                }
                float hdop;
                float speed;
                float bearing;
                // All three numbers are parsed before any setter runs, so one bad field leaves the
                // location unchanged.
                try {
                    hdop = Float.parseFloat(parts[1]);
                    speed = Float.parseFloat(parts[7]);
                    bearing = Float.parseFloat(parts[8]);
                } catch (NumberFormatException e) {
                    return false;
                }
                fix.setLatitude(latitude);
                fix.setLongitude(longitude);
                fix.setHdop(hdop);
                fix.setSpeed(speed);
                fix.setBearing(bearing);
                return true;
            }
            return false;
        }
    }

    static final class SpeedOnlyHandler implements SentenceHandler {
        private SpeedOnlyHandler() {
        }

        @Override
        public final boolean handle(String[] parts, FixLocation fix) {
            // Reads only field 3, as speed; position and every other value keep what earlier
            // sentences set.
            if (parts.length >= 4 && !isBlank(parts[3])) {
                try {
                    fix.setSpeed(Float.parseFloat(parts[3]));
                } catch (NumberFormatException e) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    static final class FullFixHandler implements SentenceHandler {
        private FullFixHandler() {
        }

        @Override
        public final boolean handle(String[] parts, FixLocation fix) {
            // Needs ten fields, with 1 to 6 and 9 non-blank. Field 1 is HDOP, 2 and 3 latitude, 4
            // and 5 longitude, 6 the satellite count and 9 altitude; fields 7 and 8 are ignored.
            if (parts.length >= 10 && !isBlank(parts[1]) && !isBlank(parts[2]) && !isBlank(parts[3]) && !isBlank(parts[4]) && !isBlank(parts[5]) && !isBlank(parts[6]) && !isBlank(parts[9])) {
                float latitude = PositionSentenceParser.parseLatitude(parts[2], parts[3]);
                if (latitude >= Float.MAX_VALUE) {
                    return false;
                }
                float longitude = PositionSentenceParser.parseLongitude(parts[4], parts[5]);
                if (longitude >= Float.MAX_VALUE) {
                    return false;
                }
                float hdop;
                int satelliteCount;
                float altitude;
                try {
                    hdop = Float.parseFloat(parts[1]);
                    // The count must be a plain integer; a value such as 7.0 fails parseInt and
                    // rejects the whole sentence.
                    satelliteCount = Integer.parseInt(parts[6]);
                    altitude = Float.parseFloat(parts[9]);
                } catch (NumberFormatException e) {
                    return false;
                }
                fix.setLatitude(latitude);
                fix.setLongitude(longitude);
                fix.setHdop(hdop);
                // No other handler sets the satellite count, and refreshTimestamp relies on it to
                // decide whether to stamp.
                fix.setSatelliteCount(satelliteCount);
                fix.setAltitude(altitude);
                return true;
            }
            return false;
        }
    }

    static final class PositionOnlyHandler implements SentenceHandler {
        private PositionOnlyHandler() {
        }

        @Override
        public final boolean handle(String[] parts, FixLocation fix) {
            // Field 1 and 2 give latitude and hemisphere, 3 and 4 longitude, and 5 HDOP.
            if (parts.length >= 6 && !isBlank(parts[1]) && !isBlank(parts[2]) && !isBlank(parts[3]) && !isBlank(parts[4]) && !isBlank(parts[5])) {
                float latitude = PositionSentenceParser.parseLatitude(parts[1], parts[2]);
                if (latitude >= Float.MAX_VALUE) {
                    return false;
                }
                float longitude = PositionSentenceParser.parseLongitude(parts[3], parts[4]);
                if (longitude >= Float.MAX_VALUE) {
                    return false;
                }
                float hdop;
                try {
                    hdop = Float.parseFloat(parts[5]);
                } catch (NumberFormatException e) {
                    return false;
                }
                fix.setLatitude(latitude);
                fix.setLongitude(longitude);
                fix.setHdop(hdop);
                return true;
            }
            return false;
        }
    }

    static final class AltitudeHandler implements SentenceHandler {
        private AltitudeHandler() {
        }

        @Override
        public final boolean handle(String[] parts, FixLocation fix) {
            // Reads only field 1, as altitude.
            if (parts.length >= 2 && !isBlank(parts[1])) {
                try {
                    fix.setAltitude(Float.parseFloat(parts[1]));
                } catch (NumberFormatException e) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Every implementation returns true only after it has written values into the location, and
     * false when it rejects the sentence without changing anything.
     */
    public interface SentenceHandler {
        boolean handle(String[] parts, FixLocation fix);
    }

    static {
        // Must run first, because every decodeLiteral call below reads decodeKey.
        initKeyTable();
        handlers = new LinkedHashMap();
        Object[] obj = new Object[1];
        decodeLiteral("", false, new int[] {}, obj);
        // Each handler is stored under its decoded, interned name; two equal names would leave
        // only the later handler in the map.
        handlers.put(obj[0].toString().intern(), new FullFixHandler());
        obj = new Object[1];
        decodeLiteral("", false, new int[] {}, obj);
        handlers.put(obj[0].toString().intern(), new PositionOnlyHandler());
        obj = new Object[1];
        decodeLiteral("", false, new int[] {}, obj);
        handlers.put(obj[0].toString().intern(), new SpeedCourseHandler());
        obj = new Object[1];
        decodeLiteral("", true, new int[] {}, obj);
        handlers.put(obj[0].toString().intern(), new AltitudeHandler());
        obj = new Object[1];
        decodeLiteral("", false, new int[] {}, obj);
        handlers.put(obj[0].toString().intern(), new SpeedOnlyHandler());
        int step = stepA + 31;
        stepD = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public static boolean isSupported(String sentence) {
        stepA = (stepD + 89) % 128;
        // Null or empty input is rejected before splitting.
        if (TextUtils.isEmpty(sentence)) {
            return false;
        }
        Object[] obj = new Object[1];
        decodeLiteral("", true, new int[] {}, obj);
        // The decoded separator goes to String.split, which treats it as a regular expression.
        String[] sentenceParts = sentence.split(obj[0].toString().intern());
        if (sentenceParts.length > 0) {
            stepD = (stepA + 123) % 128;
            // Only the first field decides; a known sentence name with missing fields still counts
            // as supported.
            if (handlers.containsKey(sentenceParts[0].toUpperCase())) {
                stepD = (stepA + 111) % 128;
                stepA = (stepD + 41) % 128;
                return true;
            }
        }
        return false;
    }

    private static float parseLongitude(String value, String hemisphere) {
        int step = stepD + 45;
        stepA = step % 128;
        float longitude;
        try {
            if (step % 2 == 0) {
                longitude = (Float.parseFloat(value.substring(2)) + 60.0F) / Float.parseFloat(value.substring(0, 5));
                Object[] objArray = new Object[1];
                decodeLiteral("", true, new int[] {}, objArray);
                if (!hemisphere.startsWith(objArray[0].toString().intern())) {
                    return longitude;
                }
            } else {
                // Three degree digits followed by minutes: 12230.5 gives 122 + 30.5/60 = 122.508.
                longitude = Float.parseFloat(value.substring(3)) / 60.0F + Float.parseFloat(value.substring(0, 3));
                Object[] objArray = new Object[1];
                decodeLiteral("", true, new int[] {}, objArray);
                // The value is returned as is unless the hemisphere field starts with the decoded
                // marker, in which case it is negated below.
                if (!hemisphere.startsWith(objArray[0].toString().intern())) {
                    return longitude;
                }
            }
        } catch (Exception e) {
            // Any substring or number failure, including a short or null field, returns
            // Float.MAX_VALUE, which the handlers test for.
            return Float.MAX_VALUE;
        }
        float negated = -longitude;
        step = stepD + 85;
        stepA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return negated;
    }

    private static float parseLatitude(String value, String hemisphere) {
        float latitude;
        boolean negate;
        try {
            // Two degree digits followed by minutes: 4807.038 gives 48 + 7.038/60 = 48.1173.
            latitude = Float.parseFloat(value.substring(2)) / 60.0F + Float.parseFloat(value.substring(0, 2));
            Object[] objArray = new Object[1];
            decodeLiteral("", true, new int[] {}, objArray);
            // A hemisphere starting with the decoded marker makes the latitude negative.
            negate = hemisphere.startsWith(objArray[0].toString().intern());
        } catch (Exception e) {
            return Float.MAX_VALUE;
        }
        if (!negate) {
            return latitude;
        }
        stepD = (stepA + 23) % 128;
        stepA = (stepD + 21) % 128;
        return -latitude;
    }

    static void initKeyTable() {
        // Sets the masked key stream that decodeLiteral copies from; the static initializer calls
        // this before decoding any handler name.
        decodeKey = new char[] {};
    }

    public static boolean parseSentence(String sentence, FixLocation targetFix) {
        stepD = (stepA + 5) % 128;
        boolean handled = false;
        Object[] o = new Object[1];
        decodeLiteral("", false, new int[] {}, o);
        // A sentence without the decoded prefix is ignored: no split, no handler and no timestamp
        // refresh.
        if (sentence.startsWith(o[0].toString().intern())) {
            stepA = (stepD + 65) % 128;
            o = new Object[1];
            decodeLiteral("", true, new int[] {}, o);
            String[] sentenceParts = sentence.split(o[0].toString().intern());
            // An empty split result returns false before refreshTimestamp is reached.
            if (sentenceParts.length == 0) {
                return handled;
            }
            // Upper-casing lets lower-case sentence names match the stored keys.
            String handlerKey = sentenceParts[0].toUpperCase();
            Map map = handlers;
            if (map.containsKey(handlerKey)) {
                int step = stepA + 45;
                stepD = step % 128;
                if (step % 2 != 0) {
                    ((SentenceHandler) map.get(handlerKey)).handle(sentenceParts, targetFix);
                    throw null;
                }
                // handled takes the handler's verdict, so false here means the sentence type was
                // known but its fields were rejected.
                handled = ((SentenceHandler) map.get(handlerKey)).handle(sentenceParts, targetFix);
            }
            // Runs even when no handler matched or the handler rejected the sentence, so a
            // satellite count from an earlier full sentence still decides the stamp.
            targetFix.refreshTimestamp();
        }
        return handled;
    }

    private static boolean isBlank(String value) {
        stepA = (stepD + 101) % 128;
        // TextUtils.isEmpty is true only for null or zero length, so a whitespace-only field
        // counts as present and then fails number parsing.
        boolean empty = TextUtils.isEmpty(value);
        stepA = (stepD + 19) % 128;
        return empty;
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException checkResponse(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write "throw checkResponse(e)"; the
        // erased cast lets checked throwables pass through undeclared.
        throw (T) thrown;
    }
}
