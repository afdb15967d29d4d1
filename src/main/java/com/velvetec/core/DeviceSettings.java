/*
 * Builds a snapshot of five device setting strings, three from Settings.Global, one from
 * Settings.System and one from Settings.Secure, through the create factory, and exposes them
 * through plain getters. Setting names and messages are produced at run time by decryptString,
 * which writes its result into a one-element array. create first hands a decoded string to a
 * method that is resolved by reflection and cached in ReflectionCache.methodCache. It reads the
 * settings only when DependenciesNotFoundException.isSupported() returns true and returns null
 * otherwise. Static counters, advanced modulo 128, are shared by every method and decide several
 * branches by their parity.
 */
package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.StringCipher;
import com.velvetec.util.DependenciesNotFoundException;

import java.lang.reflect.Method;
import java.util.Map;

public final class DeviceSettings {
    /**
     * Shared counters that each method steps by a fixed amount modulo 128, so they stay within
     * 0..127; their parity selects branches here and in the getters.
     */
    private static int lastWrap;
    private static int wrapOffset;
    private static int wrapCounter;
    private static int wrapPhase;
    private static long xorKey;

    static {
        wrapOffset = 1;
        wrapCounter = 1;
        // Used only after an XOR with the fixed constant in decryptString, where it gives both the
        // long key for StringCipher.transform and the per-position mask.
        xorKey = 7294664969728127337L;
    }

    /**
     * Raw values returned by Settings.Global.getString; each may be null when that setting is
     * absent.
     */
    private String globalValueA;
    private String globalValueB;
    private String globalValueC;

    /**
     * Values from Settings.Secure and Settings.System, filled only by create.
     */
    private String secureValue;
    private String systemValue;

    // Decodes an obfuscated string; the result is written to out[0].
    private static void decryptString(String encrypted, int key, Object[] out) {
        // A null input leaves chars null, and it is passed to StringCipher.transform as null.
        char[] chars = null;
        if (encrypted != null) {
            wrapOffset = (wrapPhase + 115) % 128;
            chars = encrypted.toCharArray();
        }
        StringCipher cipher = new StringCipher();
        // The int key comes from callers as a small value computed from platform calls; for
        // example, Color.alpha(0) + 1 is 1.
        char[] result = StringCipher.transform(xorKey ^ 0x3ecd8afccc8aa4faL, chars, key);
        // The first four chars act as a seed. Each later char is XORed with the seed char at index
        // % 4 and with its zero-based position past the seed times the derived long, truncated to
        // a char; for index 6 that is seed char 2 and multiplier 2.
        cipher.index = 4;
        while (cipher.index < result.length) {
            cipher.offset = cipher.index - 4;
            result[cipher.index] =
                    (char) (result[cipher.index] ^ (result[cipher.index % 4] ^
                            (cipher.offset * (xorKey ^ 0x3ecd8afccc8aa4faL))));
            cipher.index++;
            wrapOffset = (wrapPhase + 111) % 128;
            int i = wrapOffset % 2;
        }
        // The seed chars are dropped, so the decoded string is four chars shorter than the
        // transformed array.
        String decrypted = new String(result, 4, result.length - 4);
        wrapPhase = (wrapOffset + 77) % 128;
        if (wrapPhase % 2 != 0) {
            throw null;
        }
        out[0] = decrypted;
    }

    /**
     * Returns null for a null context, when isSupported is false, or after an Exception on the
     * lookup path; otherwise it returns a filled instance. Throwables escaping the body are
     * rethrown unchecked through sneakyThrow.
     */
    public static DeviceSettings create(Context context) {
        try {
            lastWrap = (wrapCounter + 95) % 128;
            if (lastWrap % 2 != 0) {
                throw null;
            } else if (context == null) {
                wrapCounter = (lastWrap + 9) % 128;
                if (wrapCounter % 2 != 0) {
                    // The sign test turns the volume into -1, 0 or 1, and the key is 1 minus that
                    // sign; with a minimum volume of 0.0 the key is 1.
                    float minVolume = AudioTrack.getMinVolume();
                    Object[] decrypted = new Object[1];
                    decryptString("", 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), decrypted);
                    String message = ((String) decrypted[0]).intern();
                    try {
                        Object[] args = {message};
                        // The target method is resolved once and cached by key.
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1695338580);
                        if (method == null) {
                            // The three loader arguments come from shifts of platform values; a
                            // scroll bar size below 256, shifted right by 8, gives 0, so the first
                            // argument is 42.
                            method = ((Class) ReflectionCache.loadClass(42 - (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) (2610 - TextUtils.getOffsetBefore("", 0)),
                                    6292 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("", String.class);
                            cache.put(-1695338580, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable reflectionError) {
                        // Method.invoke wraps exceptions from the called method in
                        // InvocationTargetException, so the cause is rethrown first to surface the
                        // original failure. Failures without a cause, such as a missing method,
                        // are rethrown as they are.
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                } else {
                    float minVolume = AudioTrack.getMinVolume();
                    Object[] decrypted = new Object[1];
                    decryptString("", 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), decrypted);
                    String message = ((String) decrypted[0]).intern();
                    try {
                        Object[] args = {message};
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1695338580);
                        if (method == null) {
                            // MeasureSpec.getMode(0) is 0, so classId is 42; the other two loader
                            // arguments pass through ExpandableListView packed-position helpers
                            // before reaching loadClass.
                            int classId = View.MeasureSpec.getMode(0) + 42;
                            char classKey = (char) (2609 - ExpandableListView.getPackedPositionChild(0L));
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(classId, classKey,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 6293))
                                    .getMethod("", String.class);
                            cache.put(-1695338580, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionError;
                    }
                }
                // A null context ends here after the reflective call, without reading any
                // settings.
                return null;
            }
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] decrypted = new Object[1];
                decryptString("", elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1, decrypted);
                String message = ((String) decrypted[0]).intern();
                try {
                    // The arguments are filled in reverse order but still match the cached
                    // method's (boolean, String) signature, with Boolean.FALSE first and the
                    // decoded string second.
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1738245613);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(43
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) (2610 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                6292 - Color.alpha(0))).getMethod("", boolean.class, String.class);
                        cache.put(1738245613, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                // Settings are read only when this check passes; otherwise control falls through
                // to the final return null.
                if (DependenciesNotFoundException.isSupported()) {
                    ContentResolver contentResolver = context.getContentResolver();
                    DeviceSettings settings = new DeviceSettings();
                    Object[] keyA = new Object[1];
                    decryptString("", Color.alpha(0) + 1, keyA);
                    // Each key is decoded and interned just before its lookup; a missing setting
                    // leaves the field null rather than failing.
                    settings.globalValueA = Settings.Global.getString(contentResolver, ((String) keyA[0]).intern());
                    Object[] keyB = new Object[1];
                    decryptString("", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16), keyB);
                    settings.globalValueB = Settings.Global.getString(contentResolver, ((String) keyB[0]).intern());
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Object[] keyC = new Object[1];
                    decryptString("", zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1, keyC);
                    settings.globalValueC = Settings.Global.getString(contentResolver, ((String) keyC[0]).intern());
                    // complexToFraction of 0 yields 0.0, so the sign is 0 and the key is 1.
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Object[] systemKey = new Object[1];
                    decryptString("", 1 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), systemKey);
                    settings.systemValue = Settings.System.getString(contentResolver, ((String) systemKey[0]).intern());
                    Object[] secureKey = new Object[1];
                    decryptString("", 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16), secureKey);
                    settings.secureValue = Settings.Secure.getString(contentResolver, ((String) secureKey[0]).intern());
                    return settings;
                }
            } catch (Exception e) {
                // Only Exception is handled here. The exception, Boolean.FALSE, a decoded message
                // and a one-element array holding e.getMessage() go to a four-argument reflective
                // method, after which create returns null.
                Object[] decrypted = new Object[1];
                decryptString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1, decrypted);
                String message = ((String) decrypted[0]).intern();
                Object[] details = {e.getMessage()};
                try {
                    Object[] args = new Object[4];
                    args[3] = details;
                    args[2] = message;
                    args[1] = Boolean.FALSE;
                    args[0] = e;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1200699437);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 42,
                                (char) (2610 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                android.os.Process.getGidForName("") + 6293))
                                .getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
            }
            // Reached when isSupported returns false, or after an Exception was passed on above.
            return null;
        } catch (Throwable thrown) {
            // The declared RuntimeException return type lets this be written as a throw, although
            // sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each getter returns its stored field and also advances the shared counters.
     */
    public final String getGlobalValueA() {
        lastWrap = (wrapCounter + 63) % 128;
        wrapCounter = (lastWrap + 13) % 128;
        return this.globalValueA;
    }

    public final String getGlobalValueB() {
        lastWrap = (wrapCounter + 29) % 128;
        if ((lastWrap % 2 != 0 ? '6' : (byte) 24) != 24) {
            throw null;
        }
        return this.globalValueB;
    }

    public final String getGlobalValueC() {
        lastWrap = (wrapCounter + 43) % 128;
        boolean odd = lastWrap % 2 != 0;
        lastWrap = (wrapCounter + 121) % 128;
        if ((lastWrap % 2 != 0 ? '.' : '\r') == '\r') {
            return this.globalValueC;
        }
        throw null;
    }

    public final String getSystemValue() {
        wrapCounter = (lastWrap + 15) % 128;
        if (wrapCounter % 2 == 0) {
            String value = this.systemValue;
            int trap = 92 / 0;
            return value;
        }
        return this.systemValue;
    }

    public final String getSecureValue() {
        lastWrap = (wrapCounter + 69) % 128;
        if (lastWrap % 2 != 0) {
            throw null;
        }
        lastWrap = (wrapCounter + 43) % 128;
        if ((lastWrap % 2 == 0 ? 7 : (char) 2) == 7) {
            return this.secureValue;
        }
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
