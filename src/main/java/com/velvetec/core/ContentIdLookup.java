/*
 * Reads an identifier from a content provider once and keeps the result in a static cache.
 * getInstance() is the only entry point. It returns the cached instance while that instance holds
 * a non-empty id. Otherwise it queries a URI built by decode() and stores column 1 as a
 * hexadecimal string, or it stores a status string. Log and error messages go to static methods
 * that are found by reflection and kept in ClassResolver.methodCache under int keys. Exceptions
 * from the query still produce a cached instance, while other throwables close the cursor and
 * propagate through sneakyThrow().
 */
package com.velvetec.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ClassResolver;
import com.velvetec.internal.DecodeCursor;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Reads an identifier from a content provider and caches the result.
 */
public final class ContentIdLookup {
    /**
     * Shared by every caller of getInstance(); it is replaced whenever a new query runs.
     */
    private static ContentIdLookup instance;
    /**
     * The four key chars are never used directly: decode() XORs each one with a 64-bit constant
     * and truncates the result to a char before mixing it into a round.
     */
    private static char key1 = '\ua6d5';
    private static char key2 = '\uded6';
    private static char key3 = '\ua2e5';
    private static char key4 = '\u91a9';
    // Counters that drive opaque branch conditions.
    private static int counter;
    /**
     * These counters are stored modulo 128, so they always stay in 0..127; only the parity of the
     * sums taken from them is tested.
     */
    private static int counterSeed = 1;
    private static int cipherCounter;
    private static int cipherSeed = 1;
    /**
     * Hexadecimal form of the provider's numeric value; it stays null whenever status is set
     * instead.
     */
    private String id;
    private String status;

    /**
     * Decodes an obfuscated string; the result is stored in out[0].
     */
    private static void decode(String encoded, int length, Object[] out) {
        // A null input produces a null array here, so the chars.length read below throws
        // NullPointerException.
        char[] chars = (char[]) ((encoded != null ? 0 : 1) != 1 ? encoded.toCharArray() : encoded);
        DecodeCursor cursor = new DecodeCursor();
        // The output buffer matches the input length, but only the first length chars become the
        // string, so length must not exceed the input length.
        char[] result = new char[chars.length];
        cursor.position = 0;
        char[] block = new char[2];
        // Each pass deciphers one pair of chars, so the input is expected to have an even length;
        // an odd length would read one past the end.
        while (true) {
            int position = cursor.position;
            if ((position < chars.length ? 0 : 1) != 0) {
                out[0] = new String(result, 0, length);
                return;
            }
            int step = cipherCounter + 99;
            cipherSeed = step % 128;
            int regular = step % 2 == 0 ? 0 : 1;
            int sum = 58224;
            int round;
            // On the regular path the pair is taken from two adjacent positions, starting at the
            // cursor.
            if (regular != 0) {
                block[0] = chars[position];
                position++;
                block[1] = chars[position];
                round = 0;
            } else {
                block[0] = chars[position];
                block[1] = chars[position << 1];
                round = 1;
            }
            // Sixteen rounds undo the mixing. block[1] is updated first from block[0], and
            // block[0] is then updated from the new block[1], so swapping these two steps would
            // give a different result.
            while (round < 16) {
                char high = block[1];
                char low = block[0];
                char mixed = (char) (high - (low + sum ^ (low << 4) + (char) (int) (key3 ^ 0x816e088a2d98bca2L)
                        ^ (low >>> 5) + (char) (int) (key4 ^ 0x816e088a2d98bca2L)));
                block[1] = mixed;
                int mix = mixed + sum ^ (mixed << 4) + (char) (int) (key1 ^ 0x816e088a2d98bca2L);
                block[0] = (char) (low - ((mixed >>> 5) + (char) (int) (key2 ^ 0x816e088a2d98bca2L) ^ mix));
                // sum drops by 40503 each round, starting from 58224; it soon goes negative as an
                // int, but only the low 16 bits survive the char casts.
                sum -= 40503;
                round++;
                int roundStep = cipherSeed + 47;
                cipherCounter = roundStep % 128;
                int roundParity = roundStep % 2;
            }
            // The pair is written back at the cursor position, and moving the cursor on by two is
            // what ends the outer loop.
            int index = cursor.position;
            result[index] = block[0];
            result[index + 1] = block[1];
            cursor.position = index + 2;
        }
    }

    /**
     * Returns the cached lookup if it holds an identifier, otherwise queries the content provider
     * and caches the new result.
     */
    public static ContentIdLookup getInstance(Context context) {
        try {
            int entry = counterSeed + 43;
            counter = entry % 128;
            if (entry % 2 != 0) {
                throw null;
            }
            ContentIdLookup cached = instance;
            // Only an instance with a non-empty id is reused, so an instance that holds only a
            // status triggers a new query on the next call.
            if ((cached != null ? 0 : 1) != 1 && !TextUtils.isEmpty(cached.id)) {
                int step = counter + 63;
                counterSeed = step % 128;
                int parity = step % 2;
                return instance;
            }
            if (context == null) {
                // For packed position 0 the child index is -1, so the message length is 60.
                int messageLength = ExpandableListView.getPackedPositionChild(0L) + 61;
                Object[] messageOut = new Object[1];
                decode("",
                        messageLength, messageOut);
                String message = ((String) messageOut[0]).intern();
                try {
                    Object[] args = {message};
                    Map cache = ClassResolver.methodCache;
                    // The Method is cached under a fixed int key, so loadClass and getMethod run
                    // only on the first miss.
                    Object method = cache.get(-1695338580);
                    if (method == null) {
                        method = ((Class) ClassResolver.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 42,
                                (char) (2658 - AndroidCharacter.getMirror('0')),
                                6292 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                .getMethod("", String.class);
                        cache.put(-1695338580, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Returns without creating or caching an instance, so a later call with a
                    // context still queries the provider.
                    return null;
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions thrown by the target, so the cause is
                    // unwrapped and thrown itself; the outer catch then passes it on through
                    // sneakyThrow.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            ContentIdLookup lookup = new ContentIdLookup();
            Cursor cursor = null;
            Throwable failure;
            // Labelled blocks route failures. break report leads to the Exception path, which sets
            // a status, reports the error and still caches the instance. break fail leads to the
            // path that closes the cursor and rethrows.
            fail: {
                Exception error;
                report: {
                    int cursorState;
                    try {
                        // Color.blue(0) is 0, so the log message length is 46.
                        int logLength = 46 - Color.blue(0);
                        Object[] logOut = new Object[1];
                        decode("",
                                logLength, logOut);
                        String logMessage = ((String) logOut[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = logMessage;
                            // The reflective call receives false followed by the log message,
                            // matching its (boolean, String) signature.
                            args[0] = Boolean.FALSE;
                            Map cache = ClassResolver.methodCache;
                            Object method = cache.get(1738245613);
                            if (method == null) {
                                method = ((Class) ClassResolver.loadClass(42
                                        - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        (char) (2610 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 6292))
                                        .getMethod("", boolean.class, String.class);
                                cache.put(1738245613, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        float minVolume = AudioTrack.getMinVolume();
                        // AudioTrack.getMinVolume() returns 0.0, so the sign term is 0 and the URI
                        // length is 42.
                        int uriLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42;
                        Object[] uriOut = new Object[1];
                        decode("",
                                uriLength, uriOut);
                        Uri uri = Uri.parse(((String) uriOut[0]).intern());
                        // Any velocity below 65536 shifts to 0, giving a selection argument of
                        // length 10.
                        int argLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10;
                        Object[] argOut = new Object[1];
                        decode("", argLength, argOut);
                        String[] selectionArgs = {((String) argOut[0]).intern()};
                        cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null);
                        // 93 marks a null cursor and 50 marks a usable one; this value decides the
                        // first branch below.
                        cursorState = cursor == null ? 93 : 50;
                    } catch (Exception e) {
                        error = e;
                        // The query may have thrown before assigning the cursor, so the cursor is
                        // cleared to keep later close checks consistent.
                        cursor = null;
                        break report;
                    } catch (Throwable t) {
                        failure = t;
                        cursor = null;
                        break fail;
                    }
                    try {
                        done: {
                            if (cursorState != 50) {
                                // '0' has no mirror character, so getMirror returns 48 and the
                                // status length is 3.
                                int statusLength = 51 - AndroidCharacter.getMirror('0');
                                Object[] statusOut = new Object[1];
                                decode("", statusLength, statusOut);
                                lookup.status = ((String) statusOut[0]).intern();
                                break done;
                            }
                            // An empty cursor fails moveToFirst and falls through to the status
                            // assignment after this if.
                            if (cursor.moveToFirst()) {
                                int step = counter + 5;
                                counterSeed = step % 128;
                                int parity = step % 2;
                                // Both parity branches test the same thing: at least two columns,
                                // because the value is read from column 1.
                                if (parity == 0 ? cursor.getColumnCount() >= 2
                                        : (cursor.getColumnCount() < 2 ? 39 : 32) != 39) {
                                    // Column 1 is parsed as a decimal long and re-rendered in hex,
                                    // so "255" becomes "ff". A null or non-numeric value throws
                                    // NumberFormatException, which takes the Exception path.
                                    lookup.id = Long.toHexString(Long.parseLong(cursor.getString(1)));
                                    break done;
                                }
                            }
                            // Thread priority ranges from -20 to 19, so adding 20 and shifting
                            // right by 6 always gives 0, and the status length is 3.
                            int statusLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3;
                            Object[] statusOut = new Object[1];
                            decode("", statusLength, statusOut);
                            lookup.status = ((String) statusOut[0]).intern();
                            int step = counter + 15;
                            counterSeed = step % 128;
                            int parity = step % 2;
                        }
                    } catch (Exception e) {
                        error = e;
                        break report;
                    } catch (Throwable t) {
                        failure = t;
                        break fail;
                    }
                    // The cursor is closed before the instance is cached and returned.
                    if (cursor != null && !cursor.isClosed()) {
                        int step = counter + 121;
                        counterSeed = step % 128;
                        if (step % 2 != 0) {
                            cursor.close();
                            instance = lookup;
                            return lookup;
                        }
                        cursor.close();
                        int trap = 57 / 0;
                    }
                    instance = lookup;
                    return lookup;
                }
                try {
                    // Any touch slop below 256 shifts to 0, so the status length is 3.
                    int statusLength = 3 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] statusOut = new Object[1];
                    decode("", statusLength, statusOut);
                    lookup.status = ((String) statusOut[0]).intern();
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    // The packed position for group 0 is 0, so the sign term is 0 and the message
                    // length is 55.
                    int messageLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 55;
                    Object[] messageOut = new Object[1];
                    decode("",
                            messageLength, messageOut);
                    String message = ((String) messageOut[0]).intern();
                    // The exception message is passed as a varargs-style array, and the reporter
                    // receives (error, message, details).
                    Object[] details = {error.getMessage()};
                    try {
                        Object[] args = new Object[3];
                        args[2] = details;
                        args[1] = message;
                        args[0] = error;
                        Map cache = ClassResolver.methodCache;
                        Object method = cache.get(-79310196);
                        if (method == null) {
                            method = ((Class) ClassResolver.loadClass(42 - KeyEvent.keyCodeFromString(""),
                                    (char) (2609 - TextUtils.lastIndexOf("", '0')),
                                    MotionEvent.axisFromString("") + 6293))
                                    .getMethod("", Throwable.class, String.class, Object[].class);
                            cache.put(-79310196, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    failure = t;
                    break fail;
                }
                if (cursor != null && !cursor.isClosed()) {
                    int step = counter + 113;
                    counterSeed = step % 128;
                    if (step % 2 == 0) {
                        cursor.close();
                        throw null;
                    }
                    cursor.close();
                    instance = lookup;
                    return lookup;
                }
                instance = lookup;
                return lookup;
            }
            // For non-Exception throwables the cursor is closed first, and then the original
            // throwable is rethrown.
            if (cursor != null && !cursor.isClosed()) {
                int step = counterSeed + 123;
                counter = step % 128;
                int parity = step % 2;
                cursor.close();
                if (parity != 0) {
                    throw null;
                }
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Written as a throw so the compiler treats the path as ending; sneakyThrow itself
            // always throws and never returns.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the identifier read from the content provider.
     */
    public final String getId() {
        // Returns null when the query ended with a status instead of a value.
        int step = counter + 71;
        counterSeed = step % 128;
        if ((step % 2 == 0 ? 90 : 38) == 90) {
            throw null;
        }
        return id;
    }

    /**
     * Returns the status set when no identifier could be read.
     */
    public final String getStatus() {
        // Null after a successful read, because only one of id and status is set on each path.
        int step = counter + 81;
        counterSeed = step % 128;
        if ((step % 2 == 0 ? 36 : 35) == 36) {
            throw null;
        }
        return status;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged, checked or not,
        // without a throws clause on the callers.
        throw (T) thrown;
    }
}
