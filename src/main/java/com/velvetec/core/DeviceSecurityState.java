/*
 * Builds a snapshot of a device's lock and storage-encryption state from a Context. create gets a
 * KeyguardManager and may record whether the keyguard is secure and whether the device is locked.
 * It then asks lookupSystemServiceName to turn DevicePolicyManager's encryption status into a
 * label stored as scope, and the getters expose all three values. Service names, tags and messages
 * are built at run time by the two private decoders. Reports go through static methods fetched by
 * reflection and cached in ReflectionCache.methods. On the failing paths it handles, create
 * reports and returns null instead of a state.
 */
package com.velvetec.core;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.KeyStream;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;

public final class DeviceSecurityState {
    /**
     * Picks decodeTable's input: when set, the byte string is decoded; otherwise useCharInput
     * chooses between the char string and the int codes.
     */
    private static boolean useByteInput = true;
    /**
     * seqA through seqD are shared counters that the methods advance and reduce modulo 128, so
     * each holds a value in 0..127 after any update.
     */
    private static int seqA;
    private static int seqB = 1;
    private static int seqC;
    private static int seqD = 1;
    /**
     * Masked lookup table read by decodeTable; entries are unmasked into a copy on each call, so
     * this array itself is never rewritten.
     */
    private static char[] charTable = {};
    /**
     * XORed with a long constant in decodeTable to form the value subtracted from every looked-up
     * char.
     */
    private static int seed = -1851249808;
    private static boolean useCharInput = true;
    /**
     * XORed with a constant in decodeString; the same product serves both as the KeyStream seed
     * and as the per-position multiplier.
     */
    private static long seed0 = 6575199307193177028L;

    /**
     * Label from lookupSystemServiceName; create returns an instance only after this has been set
     * to a non-null value.
     */
    private String scope;
    /**
     * Boxed so that null can mean create did not read it, which happens when the first dependency
     * check is false.
     */
    private Boolean keyguardSecure;
    /**
     * Null unless the second dependency check in create was true and isDeviceLocked was read.
     */
    private Boolean deviceLocked;

    // Decodes a string by indexing the masked character table with the given input.
    private static void decodeTable(int[] codes, int offset, String chars, String bytes, Object[] out)
            throws UnsupportedEncodingException {
        // Only the byte path reads byteInput, so bytes must be non-null whenever useByteInput is
        // set.
        byte[] byteInput = (byte[]) ((bytes != null ? 1 : 0) == 1 ? bytes.getBytes("") : bytes);
        char[] charInput = (char[]) (chars != null ? chars.toCharArray() : chars);
        DecodeCursor cursor = new DecodeCursor();
        char[] table = DeviceSecurityState.charTable;
        // Each unmasked entry is the table char XORed with the long constant, then narrowed by the
        // (int) and (char) casts, so only the constant's low 16 bits affect it.
        if ((table != null ? 0 : 1) == 0) {
            int seq = seqD + 13;
            seqC = seq % 128;
            int parity = seq % 2;
            int length = table.length;
            char[] unmasked = new char[length];
            for (int n = 0; n < length; n++) {
                unmasked[n] = (char) (int) (table[n] ^ 0xddba221d91a82b46L);
            }
            table = unmasked;
        }
        // The XOR is done in long and truncated to int, so only the low 32 bits of the constant
        // and of seed shape the mask.
        int mask = (int) (0xddba221d91a82b46L ^ seed);
        if (useByteInput) {
            char[] result = new char[cursor.length = byteInput.length];
            cursor.index = 0;
            int seq = seqC + 33;
            seqD = seq % 128;
            int parity = seq % 2;
            // The loop fills result back to front: for input length 3, index 0 reads input[2],
            // index 1 reads input[1] and index 2 reads input[0], so the output is the reversed
            // input mapped through the table.
            while (true) {
                int index = cursor.index;
                int length = cursor.length;
                if (index >= length) {
                    break;
                }
                length--;
                // Java bytes are signed, so the table index is the byte value plus offset, and it
                // must land inside the unmasked table.
                result[index] = (char) (table[byteInput[length - index] + offset] - mask);
                index++;
                cursor.index = index;
            }
            out[0] = new String(result);
            return;
        }
        // The char path differs from the byte path only in subtracting offset from each input char
        // instead of adding it.
        if (useCharInput) {
            int seq = seqD + 125;
            int next = seqC = seq % 128;
            int parity = seq % 2;
            char[] result = new char[cursor.length = charInput.length];
            cursor.index = 0;
            int seq2 = next + 75;
            seqD = seq2 % 128;
            int parity2 = seq2 % 2;
            while (true) {
                int index = cursor.index;
                int length = cursor.length;
                if ((index < length ? 80 : 91) == 91) {
                    break;
                }
                length--;
                result[index] = (char) (table[charInput[length - index] - offset] - mask);
                index++;
                cursor.index = index;
            }
            out[0] = new String(result);
            return;
        }
        // Reached only when both mode flags are false. Every call in this class passes null codes
        // and chars with a byte string, so those calls rely on the byte path being chosen.
        char[] result = new char[cursor.length = codes.length];
        cursor.index = 0;
        while (true) {
            int index = cursor.index;
            int length = cursor.length;
            if (index >= length) {
                break;
            }
            length--;
            result[index] = (char) (table[codes[length - index] - offset] - mask);
            index++;
            cursor.index = index;
        }
        String decoded = new String(result);
        int seq = seqC + 59;
        seqD = seq % 128;
        if (seq % 2 == 0) {
            int junk = 90 / 0;
            out[0] = decoded;
            return;
        }
        out[0] = decoded;
    }

    @Nullable
    public final Boolean getDeviceLocked() {
        int seq = seqA + 67;
        int next = seq % 128;
        seqB = next;
        if ((seq % 2 == 0 ? 47 : 28) != 28) {
            throw null;
        }
        // Returns whatever create stored, which may be null when the locked state was never read.
        Boolean locked = this.deviceLocked;
        next += 101;
        seqA = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            int junk = 67 / 0;
        }
        return locked;
    }

    public final String getScope() {
        int seq = seqA + 123;
        seqB = seq % 128;
        if ((seq % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        // For instances built by create this is never null, because create returns a state only
        // after assigning it.
        return scope;
    }

    @Nullable
    public final Boolean getKeyguardSecure() {
        int seq = seqB + 3;
        int next = seqA = seq % 128;
        int parity = seq % 2;
        // Null when create skipped the isKeyguardSecure read.
        Boolean secure = this.keyguardSecure;
        int seq2 = next + 113;
        seqB = seq2 % 128;
        int parity2 = seq2 % 2;
        return secure;
    }

    // Decodes a string with a key stream derived from seed0 and the given key.
    private static void decodeString(String input, int key, Object[] out) {
        Object source = input;
        int seq = seqD + 75;
        int next = seq % 128;
        seqC = next;
        int parity = seq % 2;
        int one = 1;
        if (input != null) {
            next += 119;
            seqD = next % 128;
            if ((next % 2 == 0 ? 0 : 1) == 0) {
                input.toCharArray();
                throw null;
            }
            // The input's chars are handed to KeyStream.generate, which returns the array decoded
            // in place below.
            source = input.toCharArray();
        }
        char[] chars = (char[]) source;
        KeyStream stream = new KeyStream();
        char[] decoded = KeyStream.generate(seed0 ^ 0x3ecd8afccc8aa4faL, chars, key);
        // Decoding starts at position 4 because the first four chars act as a repeating key and
        // are cut off when the result is built.
        stream.position = 4;
        while (true) {
            int position = stream.position;
            if ((position < decoded.length ? 28 : 93) != 28) {
                // The string skips the four key chars. The generated array must hold at least four
                // chars, or the count passed here would be negative.
                String result = new String(decoded, 4, decoded.length - 4);
                int seq2 = seqC + 125;
                seqD = seq2 % 128;
                if ((seq2 % 2 != 0 ? 0 : one) != 0) {
                    int junk = 51 / 0;
                    out[0] = result;
                    return;
                }
                out[0] = result;
                return;
            }
            int seq2 = seqD + 23;
            seqC = seq2 % 128;
            int parity2 = seq2 % 2;
            // Each char is XORed with key char position % 4 and with its distance from the key
            // times the seed product. For position 6, that is key char 2 and 2 times the product.
            int offset = stream.offset = position - 4;
            decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4]
                    ^ offset * (seed0 ^ 0x3ecd8afccc8aa4faL));
            position++;
            stream.position = position;
        }
    }

    public static DeviceSecurityState create(Context context) {
        try {
            // With no Context there is nothing to query, so a decoded message is sent to a
            // reflected String method and no state is returned.
            if ((context == null ? 1 : 0) != 0) {
                int seq = seqB + 35;
                seqA = seq % 128;
                int parity = seq % 2;
                int key = 127 - KeyEvent.keyCodeFromString("");
                Object[] out = new Object[1];
                decodeTable(null, key, null,
                        "",
                        out);
                // Decoded strings are interned so that repeated decodes of the same text share one
                // String instance.
                String message = ((String) out[0]).intern();
                try {
                    Object[] args = {message};
                    Map cache = com.velvetec.client.ReflectionCache.methods;
                    // The Method is looked up once through ReflectionCache.loadClass and
                    // getMethod, then stored under this integer key so later calls skip the
                    // lookup.
                    Object method = cache.get(-1695338580);
                    if (method == null) {
                        method = ((Class) com.velvetec.client.ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0) + 42,
                                (char) (2610 - TextUtils.getCapsMode("", 0, 0)),
                                TextUtils.lastIndexOf("", '0', 0) + 6293)).getMethod("", String.class);
                        cache.put(-1695338580, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            Throwable failure;
            failed: {
                KeyguardManager keyguardManager;
                DeviceSecurityState state;
                readKeyguard: {
                    try {
                        int tagKey = KeyEvent.getDeadChar(0, 0);
                        Object[] tagOut = new Object[1];
                        decodeString("",
                                tagKey, tagOut);
                        String tag = ((String) tagOut[0]).intern();
                        Map cache;
                        try {
                            Object[] logArgs = new Object[2];
                            // The array order must match the getMethod signature (boolean,
                            // String): index 0 is FALSE and index 1 is the decoded tag.
                            logArgs[1] = tag;
                            logArgs[0] = Boolean.FALSE;
                            cache = com.velvetec.client.ReflectionCache.methods;
                            Object method = cache.get(1738245613);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) com.velvetec.client.ReflectionCache.loadClass(42
                                        - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        (char) (2610 - TextUtils.indexOf("", "", 0, 0)),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6292))
                                        .getMethod("", boolean.class, String.class);
                                cache.put(1738245613, method);
                            }
                            ((Method) method).invoke(null, logArgs);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        int serviceKey = -1 - TextUtils.lastIndexOf("", '0', 0);
                        Object[] serviceOut = new Object[1];
                        decodeString("", serviceKey, serviceOut);
                        // The decoded name is passed to getSystemService and the result is cast to
                        // KeyguardManager, so the name must resolve to that service type.
                        keyguardManager = (KeyguardManager) context.getSystemService(((String) serviceOut[0]).intern());
                        // Without a manager no state can be read, so a decoded message is reported
                        // through a reflected String method and create returns null.
                        if (keyguardManager == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            int errorKey = packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1;
                            Object[] errorOut = new Object[1];
                            decodeString("",
                                    errorKey, errorOut);
                            String message = ((String) errorOut[0]).intern();
                            try {
                                Object[] args = {message};
                                Object method = cache.get(767688186);
                                if (method == null) {
                                    method = ((Class) com.velvetec.client.ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay()
                                            >> 16) + 42,
                                            (char) (2610 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                            6291 - TextUtils.indexOf("", '0', 0, 0)))
                                            .getMethod("", String.class);
                                    cache.put(767688186, method);
                                }
                                ((Method) method).invoke(null, args);
                                return null;
                            } catch (Throwable ex) {
                                Throwable cause = ex.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw ex;
                            }
                        }
                        state = new DeviceSecurityState();
                        // When this check is false the keyguard read is skipped and keyguardSecure
                        // stays null, but create still goes on to the locked-state and scope
                        // steps.
                        if ((com.velvetec.util.DependenciesNotFoundException.DependenciesNotFoundException() ? 1 : 0) == 0) {
                            break readKeyguard;
                        }
                    } catch (Exception ex) {
                        failure = ex;
                        break failed;
                    }
                    int seq = seqA + 89;
                    seqB = seq % 128;
                    int parity = seq % 2;
                    secureRead: {
                        try {
                            if (parity != 0) {
                                // Records whether the keyguard is protected by a PIN, pattern or
                                // password.
                                state.keyguardSecure = keyguardManager.isKeyguardSecure();
                                break secureRead;
                            }
                            state.keyguardSecure = keyguardManager.isKeyguardSecure();
                        } catch (Exception ex) {
                            failure = ex;
                            break failed;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception ex) {
                                failure = ex;
                                break failed;
                            }
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                    int seq2 = seqB + 3;
                    seqA = seq2 % 128;
                    int parity2 = seq2 % 2;
                }
                try {
                    // A separate dependency check gates isDeviceLocked, so deviceLocked and
                    // keyguardSecure can each be null on their own.
                    if ((com.velvetec.util.DependenciesNotFoundException.setOnDragListener() ? 59 : 25) == 59) {
                        state.deviceLocked = keyguardManager.isDeviceLocked();
                    }
                    // The scope label decides the result: a non-null label completes the state and
                    // returns it.
                    String encryptionStatus = lookupSystemServiceName(context);
                    if (encryptionStatus != null) {
                        state.scope = encryptionStatus;
                        return state;
                    }
                } catch (Exception ex) {
                    failure = ex;
                    break failed;
                }
                int seq = seqB + 11;
                seqA = seq % 128;
                int parity = seq % 2;
                // A null label from lookupSystemServiceName makes create return null, even if the
                // keyguard values were read.
                return null;
            }
            // Failure report: the caught exception, FALSE, a decoded message and a one-element
            // array holding the exception's message are passed to a reflected four-argument
            // method.
            int key = ViewConfiguration.getMinimumFlingVelocity() >> 16;
            Object[] out = new Object[1];
            decodeString("",
                    key, out);
            String message = ((String) out[0]).intern();
            Object[] formatArgs = {failure.getMessage()};
            try {
                // Indices 0 to 3 follow the getMethod parameter order Throwable, boolean, String,
                // Object[], so reordering either side breaks the call.
                Object[] args = new Object[4];
                args[3] = formatArgs;
                args[2] = message;
                args[1] = Boolean.FALSE;
                args[0] = failure;
                Map cache = com.velvetec.client.ReflectionCache.methods;
                Object method = cache.get(-1200699437);
                if (method == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43
                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) (TextUtils.lastIndexOf("", '0') + 2611), MotionEvent.axisFromString("") + 6293))
                            .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1200699437, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
        } catch (Throwable t) {
            // Checked throwables from the reflected calls leave create unchecked, since create
            // declares no throws clause.
            throw sneakyThrow(t);
        }
    }

    // Maps the device's storage encryption status to a decoded label.
    private static String lookupSystemServiceName(Context context) {
        try {
            int seq = seqB + 29;
            seqA = seq % 128;
            noPolicyManager: {
                DevicePolicyManager policyManager;
                // Both branches do the same steps: decode a service name, cast the
                // getSystemService result to DevicePolicyManager, and leave the block on null.
                // They differ only in how the decode key is computed.
                if (seq % 2 != 0) {
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int key = -1 - (zoomTimeout < 1L ? -1 : zoomTimeout == 1L ? 0 : 1);
                    Object[] out = new Object[1];
                    decodeString("",
                            key, out);
                    policyManager = (DevicePolicyManager) context.getSystemService(((String) out[0]).intern());
                    if ((policyManager == null ? 0 : 1) == 0) {
                        break noPolicyManager;
                    }
                } else {
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int key = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1;
                    Object[] out = new Object[1];
                    decodeString("",
                            key, out);
                    policyManager = (DevicePolicyManager) context.getSystemService(((String) out[0]).intern());
                    if ((policyManager == null ? 83 : 11) == 83) {
                        break noPolicyManager;
                    }
                }
                // getStorageEncryptionStatus returns DevicePolicyManager constants: 1 inactive, 2
                // activating, 3 active, 4 active with the default key and 5 active per user. Each
                // maps to its own decoded label.
                int status = policyManager.getStorageEncryptionStatus();
                if (status != 1) {
                    if (status != 2) {
                        if (status != 3) {
                            if (status != 4) {
                                // Any other status, such as 0 for unsupported, falls through to a
                                // default label decoded from the table.
                                if (status != 5) {
                                    int key = TextUtils.indexOf("", "", 0) + 127;
                                    Object[] out = new Object[1];
                                    decodeTable(null, key, null,
                                            "", out);
                                    return ((String) out[0]).intern();
                                }
                                int key = TextUtils.getOffsetBefore("", 0);
                                Object[] out = new Object[1];
                                decodeString("",
                                        key, out);
                                return ((String) out[0]).intern();
                            }
                            int key = 127 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            Object[] out = new Object[1];
                            decodeTable(null, key, null,
                                    "",
                                    out);
                            return ((String) out[0]).intern();
                        }
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int key = 1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                        Object[] out = new Object[1];
                        decodeString("", key, out);
                        return ((String) out[0]).intern();
                    }
                    float complexValue = TypedValue.complexToFloat(0);
                    int key = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 127;
                    Object[] out = new Object[1];
                    decodeTable(null, key, null, "", out);
                    String result = ((String) out[0]).intern();
                    int next = seqA + 93;
                    seqB = next % 128;
                    int parity = next % 2;
                    return result;
                }
                int key = 127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] out = new Object[1];
                decodeTable(null, key, null, "", out);
                return ((String) out[0]).intern();
            }
            // Reached when no DevicePolicyManager was found. Both branches below report a decoded
            // message through the cached String method and return null, which makes create return
            // null too.
            int seq2 = seqB + 99;
            seqA = seq2 % 128;
            if ((seq2 % 2 != 0 ? 42 : 79) != 42) {
                int key = ExpandableListView.getPackedPositionType(0L) + 127;
                Object[] out = new Object[1];
                decodeTable(null, key, null,
                        "",
                        out);
                String message = ((String) out[0]).intern();
                try {
                    Object[] args = {message};
                    Map cache = com.velvetec.client.ReflectionCache.methods;
                    // This uses the same cache key as create's missing-KeyguardManager report, so
                    // whichever path runs first stores the Method and the other reuses it.
                    Object method = cache.get(767688186);
                    if (method == null) {
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) com.velvetec.client.ReflectionCache.loadClass(43
                                - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                (char) (2610 - KeyEvent.getDeadChar(0, 0)), 6291 - ImageFormat.getBitsPerPixel(0)))
                                .getMethod("", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            // This key comes from a shift by the packed position type of 0L, unlike the additive
            // keys used elsewhere in this method.
            int key = 115 >> ExpandableListView.getPackedPositionType(0L);
            Object[] out = new Object[1];
            decodeTable(null, key, null,
                    "",
                    out);
            String message = ((String) out[0]).intern();
            try {
                Object[] args = {message};
                Map cache = com.velvetec.client.ReflectionCache.methods;
                Object method = cache.get(767688186);
                if (method == null) {
                    // On a cache miss the loadClass arguments are again computed from platform
                    // calls before getMethod is looked up and stored.
                    int classKey = TextUtils.getCapsMode("", 0, 0) + 42;
                    char classChar = (char) (2658 - AndroidCharacter.getMirror('0'));
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    method = ((Class) com.velvetec.client.ReflectionCache.loadClass(classKey, classChar,
                            (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 6291))
                            .getMethod("", String.class);
                    cache.put(767688186, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
