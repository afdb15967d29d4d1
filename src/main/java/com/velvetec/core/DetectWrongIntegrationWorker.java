/*
 * Builds a snapshot of device values in create and exposes it through getters. create resolves
 * helper methods by reflection through ReflectionCache, memoizing each Method in
 * ReflectionCache.methodCache under a fixed int key, and stores what they return. Optional stages
 * read two Settings.System values, with one of them scaled by getSystemResourceInt, the night mode
 * via readNightMode, and the physical diagonal via computeDiagonalInches. Strings these steps
 * need, such as setting names and format patterns, are built at call time by decodeXor and
 * decodeShifted from the static character tables. Exceptions raised inside a step go with their
 * message to a reflected reporting method and become a null, -1 or 255 result, while Errors and
 * failures of the report call itself propagate unchecked through sneakyThrow. Most methods also
 * rewrite the shared static counters, which are plain fields with no synchronization.
 */
package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.IndexHolder;
import com.velvetec.internal.PositionHolder;
import com.velvetec.util.DependenciesNotFoundException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Container class for several device data points: screen size, display
 * values, system settings and the UI night mode.
 */

public final class DetectWrongIntegrationWorker {
    /**
     * Only the low 16 bits of this key's mix with the other constant in decodeXor reach the
     * output, because each decoded value is narrowed to a char before it goes into the string;
     * changing it changes every character decodeXor yields at an index above zero.
     */
    private static long cipherKey = 1311140519299187456L;
    // Counters that drive the opaque branch conditions.
    private static int flowCounter;
    /**
     * Starts at 1 and, like the other three counters, is only ever assigned a non-negative sum
     * taken % 128, so it stays within 0..127.
     */
    private static int flowSeed = 1;
    /**
     * Written only by decodeXor and decodeShifted, together with decodeSeed, so decoding a string
     * advances these two counters but never the flow counters.
     */
    private static int decodeCounter;
    private static int decodeSeed = 1;
    /**
     * decodeXor reads xorTable[offset + index] for every index below count, so each call needs the
     * table to hold at least offset + count characters or it ends in
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] xorTable = {};
    /**
     * decodeShifted XORs every entry with a constant into a fresh array before slicing, so this
     * array itself is never modified; params[0] + params[1] must stay within its length.
     */
    private static char[] shiftTable = {};
    /**
     * Filled from the reflected Context helper in create; computeDiagonalInches later receives its
     * x and y as pixel width and height, and a null value at that point makes create fail and
     * return null.
     */
    private Point screenSize;
    /**
     * Unboxed from the Integer the reflected helper returns, so a null result raises a
     * NullPointerException that create treats as a failure.
     */
    private int level;
    /**
     * Stored exactly as the reflected helper returns it; null is kept as is.
     */
    private String label;
    /**
     * Unboxed from a Boolean, with the same null rule as level.
     */
    private boolean enabled;
    /**
     * Zero unless includeSettings is true; then a system setting divided by getSystemResourceInt,
     * rounded by a reflected formatter and parsed back into a float.
     */
    private float ratio;
    /**
     * True only when the decoded system setting read in create equals exactly 1; stays false when
     * includeSettings is false.
     */
    private boolean debugEnabled;
    /**
     * Holds the readNightMode result of 1, 0 or -1. When includeSettings is false it keeps the
     * default 0, the same value readNightMode gives for day mode.
     */
    private int status;
    /**
     * Null unless includeDisplay is true and computeDiagonalInches succeeded.
     */
    private Float diagonalInches;
    /**
     * Null unless includeDisplay is true; otherwise the Integer from the reflected helper, which
     * may itself be null.
     */
    private Integer filesDirId;

    // Returns 1 for night mode, 0 for day mode and -1 when it cannot be determined.
    private static int readNightMode(Context context) {
        // Reads Configuration.uiMode from the context's Resources. Checked throwables from the
        // reflective calls below reach the outer catch and leave through sneakyThrow without being
        // wrapped.
        try {
            int step = flowSeed + 31;
            flowCounter = step % 128;
            int parity = step % 2;
            skipped: {
                Throwable e;
                failed: {
                    try {
                        // When DependenciesNotFoundException.getObbDir() is false, control jumps
                        // past every lookup to the counter update near the end of the method,
                        // which returns -1.
                        if ((!DependenciesNotFoundException.getObbDir() ? 1 : 0) != 0) {
                            break skipped;
                        }
                        Resources resources = context.getResources();
                        // A null Resources skips this block and falls through to the second
                        // reporting step below, which also returns -1.
                        if ((resources == null ? 1 : 0) != 1) {
                            Configuration configuration = resources.getConfiguration();
                            // A null Configuration is reported through the reflected single-String
                            // method and yields -1 instead of a NullPointerException.
                            if (configuration == null) {
                                int[] is = {};
                                Object[] os = new Object[1];
                                decodeShifted(is, "",
                                        false, os);
                                String s = ((String) os[0]).intern();
                                try {
                                    Object[] args = {s};
                                    Map cache = ReflectionCache.methodCache;
                                    // The Method is memoized in ReflectionCache.methodCache under
                                    // a fixed key; only the first call resolves the class through
                                    // loadClass and getMethod, and later calls reuse the cached
                                    // object.
                                    Object method = cache.get(-1695338580);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay()
                                                >> 16) + 42,
                                                (char) (2610 - ExpandableListView.getPackedPositionGroup(0L)),
                                                6292 - KeyEvent.getDeadChar(0, 0))).getMethod("setY", String.class);
                                        cache.put(-1695338580, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    return -1;
                                } catch (Throwable invokeError) {
                                    // An InvocationTargetException is unwrapped so the target's
                                    // own exception is rethrown. Because this code sits inside the
                                    // try that opens the block, an Exception rethrown here is
                                    // caught below and handed to the failure report; only
                                    // throwables that are not Exceptions escape.
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                            }
                            // 0x30 masks the night mode bits of uiMode
                            int nightMode = configuration.uiMode & 0x30;
                            // UI_MODE_NIGHT_NO is 0x10 and UI_MODE_NIGHT_YES is 0x20;
                            // UI_MODE_NIGHT_UNDEFINED (0) and any other value give -1. Example:
                            // uiMode 0x21, night yes plus the normal type, masks to 0x20 = 32 and
                            // returns 1, while 0x11 masks to 16 and returns 0.
                            if (nightMode != 16) {
                                if (nightMode != 32) {
                                    return -1;
                                }
                                return 1;
                            }
                            return 0;
                        }
                    } catch (Exception caught) {
                        e = caught;
                        break failed;
                    }
                    // Reached only when getResources() returned null; the counter advances before
                    // the report.
                    int step2 = flowSeed + 57;
                    flowCounter = step2 % 128;
                    int parity2 = step2 % 2;
                    try {
                        char seed = (char) (5497 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        int count = 45 - Color.alpha(0);
                        int offset = 77 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] os = new Object[1];
                        // The decoded text is what the reflected single-String method receives for
                        // the null Resources case.
                        decodeXor(seed, count, offset, os);
                        String s = ((String) os[0]).intern();
                        try {
                            Object[] args = {s};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1695338580);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(42
                                        - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        (char) (2610 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                        6292 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("setY", String.class);
                                cache.put(-1695338580, method);
                            }
                            ((Method) method).invoke(null, args);
                            return -1;
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    } catch (Exception caught) {
                        e = caught;
                    }
                }
                // Failure report: the exception, Boolean.FALSE, a decoded text and a one-element
                // array holding the exception message go to the reflected four-argument method,
                // after which -1 is returned.
                char seed = (char) (3857 - ExpandableListView.getPackedPositionChild(0L));
                int count = 44 - ExpandableListView.getPackedPositionType(0L);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int offset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 122;
                Object[] os = new Object[1];
                decodeXor(seed, count, offset, os);
                String s = ((String) os[0]).intern();
                // getMessage() may be null; the array still has one element, so the reporter
                // receives a null entry rather than an empty array.
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] args = new Object[4];
                    args[3] = messageArgs;
                    args[2] = s;
                    args[1] = Boolean.FALSE;
                    args[0] = e;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1200699437);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0) + 42,
                                (char) (2610 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                6292 - Drawable.resolveOpacity(0, 0)))
                                .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, args);
                    // The report's own return value is ignored; the caller sees -1 on this path.
                    return -1;
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            // Reached only through the early exit taken when getObbDir() is false.
            int step3 = flowSeed + 79;
            flowCounter = step3 % 128;
            int parity3 = step3 % 2;
            return -1;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; writing throw in front of the call lets the
            // compiler treat the method as ending here.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes count characters of the XOR table, starting at offset, into out[0].
    private static void decodeXor(char seed, int count, int offset, Object[] out) {
        // Works in two passes over count positions: the first fills a long array with the mixed
        // values, the second narrows each one to a char and builds the string. The holder carries
        // the shared loop index and is reset to 0 between passes. A count of 0 yields an empty
        // string; a negative count throws NegativeArraySizeException at the first allocation.
        IndexHolder holder = new IndexHolder();
        long[] values = new long[count];
        holder.index = 0;
        while (true) {
            int index = holder.index;
            // Once the first pass has covered every position, the second pass starts.
            if ((index < count ? 1 : 0) != 1) {
                char[] chars = new char[count];
                holder.index = 0;
                while (true) {
                    int charIndex = holder.index;
                    if ((charIndex < count ? 0 : 1) != 0) {
                        // out must have at least one slot; the string travels back in out[0]
                        // because the method returns nothing.
                        out[0] = new String(chars);
                        return;
                    }
                    // Each character step reads decodeSeed and writes decodeCounter twice; the
                    // written values do not affect the decoded text.
                    int toggle = DetectWrongIntegrationWorker.decodeSeed;
                    int step = toggle + 91;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    // The cast keeps only the low 16 bits of the long, so any high bits produced
                    // by the mixing step are dropped here.
                    chars[charIndex] = (char) (int) values[charIndex];
                    charIndex++;
                    holder.index = charIndex;
                    int step2 = toggle + 119;
                    decodeCounter = step2 % 128;
                    int parity2 = step2 % 2;
                }
            }
            // The table entry is XORed with a constant and narrowed to 16 bits first; that result
            // is then XORed, in long arithmetic, with index times the mixed key and with seed. At
            // index 0 the key term is zero, so the first character depends only on the table
            // entry, the constant and seed, while each later position adds a different multiple of
            // the key.
            values[index] = (char) (int) (xorTable[offset + index] ^ 0x817c86ebdd2ec05dL) ^ index * (0x817c86ebdd2ec05dL ^ cipherKey) ^ seed;
            index++;
            holder.index = index;
        }
    }

    // Decodes a slice of the shift table, driven by params and the mask bytes, into out[0].
    private static void decodeShifted(int[] params, String mask, boolean reverse, Object[] out) throws UnsupportedEncodingException {
        // A null mask leaves maskBytes null, which skips the mixing stage; otherwise ISO-8859-1
        // maps each char to exactly one byte, so the mask needs at least params[1] characters.
        // Every Java platform must support this charset.
        byte[] maskBytes = (mask != null ? 0 : 1) != 1 ? mask.getBytes("ISO-8859-1") : null;
        PositionHolder holder = new PositionHolder();
        // params must hold at least four values: slice start, slice length, amount subtracted from
        // each char, and rotation count.
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = DetectWrongIntegrationWorker.shiftTable;
        if (table != null) {
            int step = decodeCounter + 101;
            decodeSeed = step % 128;
            int tableLength;
            char[] decoded;
            int index;
            // The parity of the advanced decode counter picks whether the conversion loop starts
            // at position 0 or position 1.
            if (step % 2 == 0) {
                tableLength = table.length;
                decoded = new char[tableLength];
                index = 1;
            } else {
                tableLength = table.length;
                decoded = new char[tableLength];
                index = 0;
            }
            for (; (index < tableLength ? 7 : 63) == 7; index++) {
                // Each entry is XORed with a constant and narrowed to a char; the results go into
                // the new array, so the static table is left untouched.
                decoded[index] = (char) (int) (table[index] ^ 0x8734b9e8ea6ecd67L);
            }
            table = decoded;
        }
        char[] chars = new char[length];
        // Copies positions start through start + length - 1; a slice running past the table end
        // makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(table, start, chars, 0, length);
        if (maskBytes != null) {
            char[] mixed = new char[length];
            holder.position = 0;
            char previous = '\0';
            // Each output char is built from the input char and the previous output char, so a
            // change at one position alters every later one. Example with mask bytes 0 and 0 and
            // input 'A' (65), 'B' (66): position 0 gives 65*2 - 0 = 130, and position 1 gives 66*2
            // - 130 = 2.
            while (true) {
                int position = holder.position;
                if (position >= length) {
                    break;
                }
                // Mask byte 1 selects one of two formulas by the parity of the advanced decode
                // counter; any other byte value uses the doubling formula in the else branch.
                if (maskBytes[position] == 1) {
                    int step = decodeCounter + 23;
                    decodeSeed = step % 128;
                    if (step % 2 == 0) {
                        mixed[position] = (char) (((chars[position] >> 2) + 0) / previous);
                    } else {
                        mixed[position] = (char) (chars[position] * 2 + 1 - previous);
                    }
                } else {
                    // Doubles the char and subtracts the previous output; narrowing to char keeps
                    // the result modulo 65536.
                    mixed[position] = (char) (chars[position] * 2 - previous);
                }
                previous = mixed[position];
                position++;
                holder.position = position;
            }
            chars = mixed;
        }
        // Left rotation by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab",
        // since copy[0..2) moves to the end and copy[2..5) to the front. A rotation larger than
        // length makes split negative, and arraycopy then throws.
        if ((rotation > 0 ? 1 : 0) != 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
            int step = decodeSeed + 65;
            decodeCounter = step % 128;
            int parity = step % 2;
        }
        // Reversal runs after rotation, so with both set and rotation 2, "abcde" ends as "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            holder.position = 0;
            while (true) {
                int position = holder.position;
                if ((position < length ? 1 : 0) != 1) {
                    chars = reversed;
                    break;
                }
                reversed[position] = chars[length - position - 1];
                position++;
                holder.position = position;
            }
        }
        // Only a positive shift is applied. Compound assignment on a char wraps modulo 65536, so
        // 'd' (100) minus 3 gives 'a' (97) and 0 minus 1 gives 0xFFFF.
        if (shift > 0) {
            holder.position = 0;
            while (true) {
                int position = holder.position;
                if ((position < length ? 95 : 92) != 95) {
                    break;
                }
                int step = decodeSeed + 7;
                decodeCounter = step % 128;
                int parity = step % 2;
                chars[position] -= params[2];
                position++;
                holder.position = position;
            }
        }
        // The result travels back in out[0], so out needs at least one slot.
        out[0] = new String(chars);
    }

    /**
     * Looks up an integer in the system Resources by a decoded name, type and package and returns
     * it when it is positive; every other outcome returns 255. Since every value it returns is
     * positive, create can divide by it without dividing by zero.
     */
    private static int getSystemResourceInt() {
        try {
            // When DependenciesNotFoundException.setLayoutAnimation() is false, the lookup is
            // skipped and 255 is returned.
            if ((DependenciesNotFoundException.setLayoutAnimation() ? 1 : 0) != 0) {
                int step = flowCounter + 93;
                flowSeed = step % 128;
                int parity = step % 2;
                try {
                    Resources system = Resources.getSystem();
                    int[] nameParams = {};
                    Object[] nameOut = new Object[1];
                    decodeShifted(nameParams, "",
                            true, nameOut);
                    String name = ((String) nameOut[0]).intern();
                    int[] typeParams = {};
                    Object[] typeOut = new Object[1];
                    decodeShifted(typeParams, "", true, typeOut);
                    String type = ((String) typeOut[0]).intern();
                    char seed = (char) (128 - TextUtils.indexOf("", '0', 0, 0));
                    float maxVolume = AudioTrack.getMaxVolume();
                    int count = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 6;
                    int offset = 166 - KeyEvent.normalizeMetaState(0);
                    Object[] packageOut = new Object[1];
                    decodeXor(seed, count, offset, packageOut);
                    // getIdentifier returns 0 when no resource matches the name, type and package.
                    int identifier = system.getIdentifier(name, type, ((String) packageOut[0]).intern());
                    // A missing resource is reported through the reflected boolean-and-String
                    // method, and 255 is returned.
                    if ((identifier != 0 ? 76 : 72) != 76) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char messageSeed = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                        int messageCount = Color.argb(0, 0, 0, 0) + 62;
                        int messageOffset = Drawable.resolveOpacity(0, 0) + 173;
                        Object[] messageOut = new Object[1];
                        decodeXor(messageSeed, messageCount, messageOffset, messageOut);
                        String message = ((String) messageOut[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = Boolean.FALSE;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1814627394);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout() >> 16)
                                        + 42, (char) (TextUtils.indexOf("", "", 0) + 2610),
                                        6291 - TextUtils.indexOf("", '0')))
                                        .getMethod("bindIsolatedService", boolean.class, String.class);
                                cache.put(-1814627394, method);
                            }
                            ((Method) method).invoke(null, args);
                            return 255;
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    }
                    // getInteger throws Resources.NotFoundException when the identifier does not
                    // name an integer resource; that Exception goes to the failure report below.
                    int integer = system.getInteger(identifier);
                    // A positive value is reported as the decoded prefix followed by the number,
                    // for example the prefix plus "60" for 60, and then returned unchanged.
                    if (integer > 0) {
                        StringBuilder builder = new StringBuilder();
                        int[] messageParams = {};
                        Object[] messageOut = new Object[1];
                        decodeShifted(messageParams, "",
                                false, messageOut);
                        String message = builder.append(((String) messageOut[0]).intern()).append(integer).toString();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = Boolean.FALSE;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1738245613);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ImageFormat.getBitsPerPixel(0) + 43,
                                        (char) (2610 - View.getDefaultSize(0, 0)),
                                        6292 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                        .getMethod("setX", boolean.class, String.class);
                                cache.put(1738245613, method);
                            }
                            ((Method) method).invoke(null, args);
                            return integer;
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    }
                    // A zero or negative value is reported the same way but not returned; control
                    // falls through to the final return of 255.
                    StringBuilder builder = new StringBuilder();
                    int[] messageParams = {};
                    Object[] messageOut = new Object[1];
                    decodeShifted(messageParams, "",
                            false, messageOut);
                    String message = builder.append(((String) messageOut[0]).intern()).append(integer).toString();
                    try {
                        Object[] args = new Object[2];
                        args[1] = message;
                        args[0] = Boolean.FALSE;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1814627394);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int classIndex = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42;
                            char classKey = (char) (android.os.Process.getGidForName("") + 2611);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(classIndex, classKey,
                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 6292))
                                    .getMethod("bindIsolatedService", boolean.class, String.class);
                            cache.put(-1814627394, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                } catch (Exception e) {
                    int[] is = {};
                    Object[] os = new Object[1];
                    decodeShifted(is, "",
                            false, os);
                    String s = ((String) os[0]).intern();
                    Object[] messageArgs = {e.getMessage()};
                    try {
                        Object[] args = new Object[4];
                        args[3] = messageArgs;
                        args[2] = s;
                        args[1] = Boolean.FALSE;
                        args[0] = e;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1200699437);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(42 - (android.os.Process.myPid() >> 22),
                                    (char) (2610 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                    6292 - TextUtils.indexOf("", "", 0)))
                                    .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class,
                                    Object[].class);
                            cache.put(-1200699437, method);
                        }
                        ((Method) method).invoke(null, args);
                        return 255;
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }
                // Reached after the non-positive value was reported; 255 follows.
                int step2 = flowSeed + 75;
                flowCounter = step2 % 128;
                int parity2 = step2 % 2;
            }
            return 255;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the screen diagonal in inches for a pixel width and height, using the default
     * display's dpi and rounding through a reflected formatter; a null context or any handled
     * failure gives null.
     */
    private static Float computeDiagonalInches(Context context, int width, int height) {
        try {
            int step = flowSeed + 37;
            flowCounter = step % 128;
            int parity = step % 2;
            int one = 1;
            Throwable e;
            failed: {
                if (parity == 0) {
                    int missing = context == null ? 1 : 0;
                    Float result;
                    try {
                        // A null context is reported through the reflected single-String method
                        // and yields null rather than a NullPointerException.
                        if (missing == 1) {
                            int[] is = {};
                            Object[] os = new Object[1];
                            decodeShifted(is, "",
                                    false, os);
                            String s = ((String) os[0]).intern();
                            try {
                                Object[] args = {s};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1695338580);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(42
                                            - (ViewConfiguration.getLongPressTimeout() >> 16),
                                            (char) (2610 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                            6291 - TextUtils.indexOf("", '0', 0, 0))).getMethod("setY", String.class);
                                    cache.put(-1695338580, method);
                                }
                                ((Method) method).invoke(null, args);
                                return null;
                            } catch (Throwable invokeError) {
                                Throwable cause = invokeError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invokeError;
                            }
                        }
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char seed = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int count = 7 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        int offset = 68 - TextUtils.indexOf("", "");
                        Object[] serviceOut = new Object[1];
                        decodeXor(seed, count, offset, serviceOut);
                        // The service name is decoded at call time, and the returned service is
                        // cast to WindowManager.
                        WindowManager windowManager = (WindowManager) context.getSystemService(((String) serviceOut[0]).intern());
                        DisplayMetrics metrics = new DisplayMetrics();
                        // getMetrics fills xdpi and ydpi, the physical pixels per inch along each
                        // axis.
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        // Pixels divided by pixels per inch give inches per axis, and Pythagoras
                        // combines the two. Example: 1080 by 2340 pixels at 420 dpi on both axes
                        // gives 2.571 and 5.571 inches, and sqrt(6.612 + 31.041) is about 6.14.
                        // Width and height are ints, so each division is done in float.
                        float diagonal = (float) Math.sqrt(Math.pow(width / metrics.xdpi, 2.0) + Math.pow(height / metrics.ydpi, 2.0));
                        char formatSeed = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                        int formatCount = ImageFormat.getBitsPerPixel(0) + 4;
                        int formatOffset = MotionEvent.axisFromString("") + 75;
                        Object[] formatOut = new Object[1];
                        decodeXor(formatSeed, formatCount, formatOffset, formatOut);
                        String format = ((String) formatOut[0]).intern();
                        String formatted;
                        try {
                            Object[] args = new Object[2];
                            args[1] = format;
                            args[0] = diagonal;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-2043102605);
                            if (method == null) {
                                int classIndex = 51 - TextUtils.indexOf("", '0', 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(classIndex,
                                        (char) (31214
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                        6820 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                        .getMethod("bindIsolatedService", float.class, String.class);
                                cache.put(-2043102605, method);
                            }
                            // The reflected formatter receives the float and a decoded pattern and
                            // returns text, so the precision of the result depends on that
                            // pattern.
                            formatted = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                        // Text that Float.parseFloat rejects throws NumberFormatException, which
                        // the catch below turns into a failure report and a null result.
                        result = Float.parseFloat(formatted);
                    } catch (Exception caught) {
                        e = caught;
                        break failed;
                    }
                    int step2 = flowSeed + 83;
                    flowCounter = step2 % 128;
                    if ((step2 % 2 == 0 ? 0 : one) != 0) {
                        throw null;
                    }
                    return result;
                }
                try {
                    try {
                        throw null;
                    } catch (Exception caught) {
                        e = caught;
                    }
                } catch (Throwable caught) {
                    throw caught;
                }
            }
            int[] is = {};
            Object[] os = new Object[1];
            // A null mask here skips decodeShifted's mixing stage.
            decodeShifted(is, null, true, os);
            String s = ((String) os[0]).intern();
            Object[] messageArgs = {e.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = messageArgs;
                args[2] = s;
                args[1] = Boolean.FALSE;
                args[0] = e;
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-1200699437);
                if (method == null) {
                    int classIndex = 42 - TextUtils.getCapsMode("", 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    method = ((Class) ReflectionCache.loadClass(classIndex,
                            (char) (2610 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                            6292 - View.combineMeasuredStates(0, 0)))
                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1200699437, method);
                }
                ((Method) method).invoke(null, args);
                // The caller sees null for every failure handled here.
                return null;
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a worker for the given context, or returns null when the context is null or a stage
     * raises an Exception. Screen size, level, label and enabled are read for every non-null
     * context; includeSettings adds ratio, debugEnabled and status, and includeDisplay adds
     * diagonalInches and filesDirId. Fields of skipped stages keep their defaults.
     */
    @Nullable
    public static DetectWrongIntegrationWorker create(Context context, boolean includeSettings, boolean includeDisplay) {
        try {
            int step = flowSeed + 123;
            flowCounter = step % 128;
            int parity = step % 2;
            // A null context skips to the end of the method, where a decoded message is reported
            // and null returned.
            if ((context == null ? 20 : 22) != 20) {
                Throwable e;
                failed: {
                    Throwable invokeError;
                    invokeFailed: {
                        DetectWrongIntegrationWorker worker;
                        Object[] os;
                        Map cache;
                        Object method;
                        try {
                            worker = new DetectWrongIntegrationWorker();
                            try {
                                os = new Object[]{context};
                                cache = ReflectionCache.methodCache;
                                // The same cache map is reused for every later lookup in this
                                // method.
                                method = cache.get(773155392);
                            } catch (Throwable caught) {
                                invokeError = caught;
                                break invokeFailed;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                        Point point;
                        try {
                            if (method == null) {
                                int classIndex = 52 - View.resolveSize(0, 0);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(classIndex,
                                        (char) (31214 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                        6820 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                        .getMethod("isNeedRetry", Context.class);
                                cache.put(773155392, method);
                            }
                            // The helper is resolved as a static method taking a Context and must
                            // return a Point; any other type fails the cast.
                            point = (Point) ((Method) method).invoke(null, os);
                        } catch (Throwable caught) {
                            invokeError = caught;
                            break invokeFailed;
                        }
                        settingsDone: {
                            boolean flag;
                            flagRead: {
                                try {
                                    worker.screenSize = point;
                                    int intValue;
                                    try {
                                        Object[] args = {context};
                                        Object levelMethod = cache.get(8908329);
                                        if (levelMethod == null) {
                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                            levelMethod = ((Class) ReflectionCache.loadClass((zoomControlsTimeout < 0L ? -1
                                                    : zoomControlsTimeout == 0L ? 0 : 1) + 51,
                                                    (char) (31213 - TextUtils.indexOf("", '0', 0, 0)),
                                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6821))
                                                    .getMethod("bindIsolatedService", Context.class);
                                            cache.put(8908329, levelMethod);
                                        }
                                        // Cast to Integer and unboxed; a null result raises
                                        // NullPointerException, which is caught below as a
                                        // failure.
                                        intValue = (Integer) ((Method) levelMethod).invoke(null, args);
                                    } catch (Throwable caught) {
                                        // As in readNightMode, the target's own exception is
                                        // rethrown, and an Exception from it lands in the catch at
                                        // the end of this block.
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    worker.level = intValue;
                                    String labelValue;
                                    try {
                                        Object[] args = {context};
                                        Object labelMethod = cache.get(205077578);
                                        if (labelMethod == null) {
                                            int classIndex = 51 - TextUtils.indexOf("", '0', 0);
                                            char classKey = (char) (-16746002 - Color.rgb(0, 0, 0));
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            labelMethod = ((Class) ReflectionCache.loadClass(classIndex, classKey,
                                                    (packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1) + 6822))
                                                    .getMethod("ResultCallback", Context.class);
                                            cache.put(205077578, labelMethod);
                                        }
                                        labelValue = (String) ((Method) labelMethod).invoke(null, args);
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    worker.label = labelValue;
                                    boolean booleanValue;
                                    try {
                                        Object[] args = {context};
                                        Object enabledMethod = cache.get(-342143723);
                                        if (enabledMethod == null) {
                                            enabledMethod = ((Class) ReflectionCache.loadClass(android.os.Process.getGidForName("")
                                                    + 53, (char) (TextUtils.getOffsetAfter("", 0) + 31214),
                                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6821))
                                                    .getMethod("setY", Context.class);
                                            cache.put(-342143723, enabledMethod);
                                        }
                                        booleanValue = (Boolean) ((Method) enabledMethod).invoke(null, args);
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    worker.enabled = booleanValue;
                                    // Without includeSettings, ratio, debugEnabled and status are
                                    // not touched and readNightMode is not called.
                                    if ((includeSettings ? 1 : 0) == 0) {
                                        break settingsDone;
                                    }
                                    ContentResolver contentResolver = context.getContentResolver();
                                    char seed = (char) (10725 - android.os.Process.getGidForName(""));
                                    int count = 17 - View.MeasureSpec.getSize(0);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int offset = (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) + 46;
                                    Object[] keyOut = new Object[1];
                                    decodeXor(seed, count, offset, keyOut);
                                    // Settings.System.getInt without a default throws
                                    // SettingNotFoundException when the setting is absent, which
                                    // makes create return null. The cast binds to the setting
                                    // value, so this is float division: 128 / 255 gives about
                                    // 0.502.
                                    float rawRatio = worker.ratio = (float) Settings.System.getInt(contentResolver,
                                            ((String) keyOut[0]).intern()) / getSystemResourceInt();
                                    char formatSeed = (char) (android.os.Process.myPid() >> 22);
                                    int formatCount = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 4;
                                    int formatOffset = 63 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    Object[] formatOut = new Object[1];
                                    decodeXor(formatSeed, formatCount, formatOffset, formatOut);
                                    String format = ((String) formatOut[0]).intern();
                                    String formatted;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = format;
                                        args[0] = rawRatio;
                                        Object formatMethod = cache.get(-2043102605);
                                        if (formatMethod == null) {
                                            formatMethod = ((Class) ReflectionCache.loadClass(52
                                                    - TextUtils.indexOf("", "", 0, 0),
                                                    (char) ((KeyEvent.getMaxKeyCode() >> 16) + 31214),
                                                    TextUtils.lastIndexOf("", '0') + 6822))
                                                    .getMethod("bindIsolatedService", float.class, String.class);
                                            cache.put(-2043102605, formatMethod);
                                        }
                                        formatted = (String) ((Method) formatMethod).invoke(null, args);
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    // Overwrites the raw quotient stored above with the formatted
                                    // and parsed value; a parse failure follows the
                                    // NumberFormatException path and create returns null.
                                    worker.ratio = Float.parseFloat(formatted);
                                    ContentResolver settingsResolver = context.getContentResolver();
                                    int[] is = {};
                                    Object[] settingOut = new Object[1];
                                    decodeShifted(is, "",
                                            false, settingOut);
                                    // The setting must equal exactly 1 for the flag to become
                                    // true; any other value, including 2, gives false. An absent
                                    // setting throws SettingNotFoundException and create returns
                                    // null.
                                    if ((Settings.System.getInt(settingsResolver, ((String) settingOut[0]).intern()) == 1 ? 76
                                            : 83) != 76) {
                                        flag = false;
                                        break flagRead;
                                    }
                                } catch (Exception caught) {
                                    e = caught;
                                    break failed;
                                }
                                int step2 = flowCounter + 55;
                                flowSeed = step2 % 128;
                                int parity2 = step2 % 2;
                                try {
                                    flag = true;
                                } catch (Exception caught) {
                                    e = caught;
                                    break failed;
                                }
                            }
                            try {
                                worker.debugEnabled = flag;
                                // readNightMode turns the Exceptions of its own steps into -1, so
                                // those do not make create fail.
                                worker.status = readNightMode(context);
                            } catch (Exception caught) {
                                e = caught;
                                break failed;
                            }
                        }
                        displayDone: {
                            try {
                                // Without includeDisplay, diagonalInches and filesDirId stay null.
                                if (!includeDisplay) {
                                    break displayDone;
                                }
                            } catch (Exception caught) {
                                e = caught;
                                break failed;
                            }
                            int step3 = flowSeed + 23;
                            flowCounter = step3 % 128;
                            int parity3 = step3 % 2;
                            try {
                                // Both branches run the same two steps.
                                if (parity3 == 0) {
                                    Point size = worker.screenSize;
                                    // screenSize is dereferenced here, so a null Point from the
                                    // first helper makes create fail. computeDiagonalInches
                                    // reports its own failures and may store null.
                                    worker.diagonalInches = computeDiagonalInches(context, size.x, size.y);
                                    Integer filesDir;
                                    try {
                                        Object[] args = {context};
                                        Object filesDirMethod = cache.get(520879452);
                                        if (filesDirMethod == null) {
                                            filesDirMethod = ((Class) ReflectionCache.loadClass(52 - KeyEvent.getDeadChar(0, 0),
                                                    (char) (MotionEvent.axisFromString("") + 31215),
                                                    6821 - (android.os.Process.myPid() >> 22)))
                                                    .getMethod("getFilesDir", Context.class);
                                            cache.put(520879452, filesDirMethod);
                                        }
                                        // The helper must return an Integer or null; any other
                                        // type fails the cast and makes create fail.
                                        filesDir = (Integer) ((Method) filesDirMethod).invoke(null, args);
                                    } catch (Throwable caught) {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    }
                                    worker.filesDirId = filesDir;
                                    break displayDone;
                                }
                                Point size = worker.screenSize;
                                worker.diagonalInches = computeDiagonalInches(context, size.x, size.y);
                                Integer filesDir;
                                try {
                                    Object[] args = {context};
                                    Object filesDirMethod = cache.get(520879452);
                                    if (filesDirMethod == null) {
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        filesDirMethod = ((Class) ReflectionCache.loadClass(51 - (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1),
                                                (char) (31214 - KeyEvent.keyCodeFromString("")), 6821 - Color.green(0)))
                                                .getMethod("getFilesDir", Context.class);
                                        cache.put(520879452, filesDirMethod);
                                    }
                                    filesDir = (Integer) ((Method) filesDirMethod).invoke(null, args);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                worker.filesDirId = filesDir;
                            } catch (Exception caught) {
                                e = caught;
                                break failed;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (Exception caught) {
                                    e = caught;
                                    break failed;
                                }
                            } catch (Throwable caught) {
                                throw caught;
                            }
                        }
                        try {
                            // Returned only after every requested stage has completed.
                            return worker;
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                    }
                    // Unwraps invocation errors from the first helper: an Exception, or an
                    // Exception found as the cause, becomes e, while an Error leaves through
                    // sneakyThrow.
                    try {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    } catch (Exception caught) {
                        e = caught;
                    }
                }
                // Failure report for create, after which null is returned.
                int[] is = {};
                Object[] os = new Object[1];
                decodeShifted(is, "",
                        true, os);
                String s = ((String) os[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] args = new Object[4];
                    args[3] = messageArgs;
                    args[2] = s;
                    args[1] = Boolean.FALSE;
                    args[0] = e;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1200699437);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(42 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) (2610 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                Drawable.resolveOpacity(0, 0) + 6292))
                                .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            // Null-context path: the decoded message goes to the single-String reporter.
            char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            int count = View.resolveSizeAndState(0, 0, 0) + 47;
            int offset = ViewConfiguration.getMaximumFlingVelocity() >> 16;
            Object[] os = new Object[1];
            decodeXor(seed, count, offset, os);
            String s = ((String) os[0]).intern();
            try {
                Object[] args = {s};
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-1695338580);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(42 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (2610 - TextUtils.indexOf("", "", 0, 0)), AndroidCharacter.getMirror('0') + 6244))
                            .getMethod("setY", String.class);
                    cache.put(-1695338580, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
            int step4 = flowSeed + 1;
            flowCounter = step4 % 128;
            int parity4 = step4 % 2;
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns level as stored by create. Like every getter it also advances the shared static
     * counters, which are plain fields, so concurrent callers write them with no ordering.
     */
    public final int getLevel() {
        int step = flowCounter + 121;
        int next = step % 128;
        flowSeed = next;
        if ((step % 2 == 0 ? 16 : 62) == 16) {
            throw null;
        }
        int value = this.level;
        next += 65;
        flowCounter = next % 128;
        int parity = next % 2;
        return value;
    }

    /**
     * Returns the label from create, which may be null.
     */
    public final String getLabel() {
        int step = flowSeed + 29;
        int next = flowCounter = step % 128;
        int parity = step % 2;
        String value = this.label;
        int step2 = next + 53;
        flowSeed = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    /**
     * 1 for night, 0 for day or when the settings stage was skipped, -1 when readNightMode could
     * not tell.
     */
    public final int getStatus() {
        int counter = DetectWrongIntegrationWorker.flowCounter;
        int step = counter + 23;
        flowSeed = step % 128;
        int parity = step % 2;
        int value = this.status;
        int step2 = counter + 123;
        flowSeed = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    /**
     * Returns 0 when includeSettings was false.
     */
    public final float getRatio() {
        int seed = DetectWrongIntegrationWorker.flowSeed;
        int step = seed + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        float value = this.ratio;
        int step2 = seed + 67;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Null when the display stage was skipped or the diagonal could not be computed.
     */
    public final Float getDiagonalInches() {
        int step = flowCounter + 43;
        flowSeed = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return diagonalInches;
    }

    /**
     * Returns the stored Point itself, not a copy, so changing its x or y changes this worker's
     * screen size.
     */
    public final Point getScreenSize() {
        int counter = DetectWrongIntegrationWorker.flowCounter;
        int step = counter + 9;
        flowSeed = step % 128;
        if ((step % 2 == 0 ? 12 : 26) == 12) {
            throw null;
        }
        Point value = this.screenSize;
        counter += 107;
        flowSeed = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) != 1) {
            throw null;
        }
        return value;
    }

    /**
     * Null when includeDisplay was false or the helper returned null.
     */
    public final Integer getFilesDirId() {
        int step = flowCounter + 93;
        int next = flowSeed = step % 128;
        int parity = step % 2;
        Integer value = this.filesDirId;
        int step2 = next + 17;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            int unreachable = 62 / 0;
        }
        return value;
    }

    /**
     * Returns the Boolean helper's value read in create.
     */
    public final boolean isEnabled() {
        int counter = DetectWrongIntegrationWorker.flowCounter;
        int step = counter + 51;
        flowSeed = step % 128;
        boolean value;
        if ((step % 2 == 0 ? 11 : 17) != 17) {
            value = this.enabled;
            int unreachable = 73 / 0;
        } else {
            value = this.enabled;
        }
        counter += 105;
        flowSeed = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) != 1) {
            int unreachable = 9 / 0;
        }
        return value;
    }

    /**
     * True only if the setting read in create was exactly 1.
     */
    public final boolean isDebugEnabled() {
        int step = flowCounter + 45;
        int next = flowSeed = step % 128;
        int parity = step % 2;
        boolean value = this.debugEnabled;
        int step2 = next + 75;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the compiler needs no throws
        // clause. The cast is erased at run time, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) to end a method.
        throw (T) thrown;
    }
}
