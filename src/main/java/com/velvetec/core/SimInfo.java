/*
 * Collects SIM details from the platform telephony service into an instance: one state name per
 * slot read, the SIM country code and a carrier id. The static initializer first sets the two long
 * keys, then fills stringCache with ten names produced by decodeString and decodeStringAlt, so
 * both decoders depend on initKeys having run. forContext builds and fills each instance. On a
 * null context, a missing service or an exception it instead passes a decoded message to a
 * reflectively loaded static method and returns null. The four opCounter fields are shared by the
 * accessors, the decoders and forContext, and are advanced modulo 128 on each call.
 */
package com.velvetec.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CharCipher;
import com.velvetec.internal.LongCipher;
import com.velvetec.util.DependenciesNotFoundException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SimInfo {
    /**
     * Shared step counters: each use adds a constant to one counter, stores the sum modulo 128 in
     * its partner and branches on the sum's parity. A and B are paired in forContext and the
     * getters, while C and D are paired in the two decoders.
     */
    private static int opCounterB = 1;
    private static int opCounterA = 0;
    private static int opCounterD = 1;
    private static int opCounterC = 0;

    // Names of the SIM states, keyed by the state value.
    private static HashMap stringCache;

    /**
     * Keys for the two decoders, set only by initKeys. decodeString mixes xorKeyA with a fixed
     * constant, and decodeStringAlt does the same with xorKeyB.
     */
    private static long xorKeyA;
    private static long xorKeyB;

    /**
     * Null on an instance made with the public constructor until forContext sets it from
     * getSimCountryIso.
     */
    private String countryIso;
    /**
     * One entry per SIM slot read. An entry is null when the reported state has no key in
     * stringCache.
     */
    private final List simStates;
    /**
     * Stays 0 when neither carrier-id branch in forContext applies.
     */
    private int carrierId;

    static {
        // Must run before any decode below, because both decoders read xorKeyA and xorKeyB; with
        // the keys still 0, each decode would mix in only its fixed constant.
        initKeys();
        stringCache = new HashMap();

        // Each name is produced into a one-slot array and interned under its integer key. Keys 0
        // to 9 cover the values that TelephonyManager.getSimState reports.
        Object[] state0 = new Object[1];
        decodeString("", (android.os.Process.myPid() >> 22) + 1, state0);
        stringCache.put(0, ((String) state0[0]).intern());

        Object[] state1 = new Object[1];
        decodeStringAlt("", 40627 - (ViewConfiguration.getEdgeSlop() >> 16), state1);
        stringCache.put(1, ((String) state1[0]).intern());

        Object[] state2 = new Object[1];
        decodeString("", KeyEvent.getDeadChar(0, 0) + 1, state2);
        stringCache.put(2, ((String) state2[0]).intern());

        Object[] state3 = new Object[1];
        decodeStringAlt("", 15601 - (ViewConfiguration.getTapTimeout() >> 16), state3);
        stringCache.put(3, ((String) state3[0]).intern());

        Object[] state4 = new Object[1];
        decodeString("", 1 - ExpandableListView.getPackedPositionGroup(0L), state4);
        stringCache.put(4, ((String) state4[0]).intern());

        Object[] state5 = new Object[1];
        decodeStringAlt("", TextUtils.indexOf("", "", 0, 0) + 3847, state5);
        stringCache.put(5, ((String) state5[0]).intern());

        Object[] state6 = new Object[1];
        decodeString("", KeyEvent.keyCodeFromString("") + 1, state6);
        stringCache.put(6, ((String) state6[0]).intern());

        Object[] state7 = new Object[1];
        decodeStringAlt("", TextUtils.indexOf("", '0') + 50990, state7);
        stringCache.put(7, ((String) state7[0]).intern());

        Object[] state8 = new Object[1];
        decodeStringAlt("", 57073 - (ViewConfiguration.getWindowTouchSlop() >> 8), state8);
        stringCache.put(8, ((String) state8[0]).intern());

        Object[] state9 = new Object[1];
        decodeStringAlt("", ImageFormat.getBitsPerPixel(0) + 27338, state9);
        stringCache.put(9, ((String) state9[0]).intern());

        int step = opCounterA + 37;
        opCounterB = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            int trap = 18 / 0;
        }
    }

    /**
     * simStates starts empty, and forContext fills it and the other fields after construction.
     */
    public SimInfo() {
        List states = new ArrayList();
        this.simStates = states;
    }

    // Reads the SIM states, country and carrier id; failures are reported and yield null.
    public static SimInfo forContext(Context context) {
        // The outer try turns any Throwable, including checked ones rethrown from reflective
        // calls, into an unchecked throw through rethrow$.
        try {
            int step = opCounterA + 49;
            opCounterB = step % 128;
            // Falls through only when context is null. A decoded message then goes to a cached
            // reflective static method taking a String, and the call returns null.
            contextCheck: {
                if ((step % 2 == 0 ? 0 : 1) != 1) {
                    int trap = 48 / 0;
                    if (context != null) {
                        break contextCheck;
                    }
                } else if (context != null) {
                    break contextCheck;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Key is the sign of the uptime: a positive elapsedRealtime gives 1 and zero gives
                // 0.
                int key = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                Object[] decoded = new Object[1];
                decodeString("", key, decoded);
                String name = ((String) decoded[0]).intern();
                try {
                    Object[] args = new Object[1];
                    args[0] = name;
                    // The Method is looked up once per integer id and kept in
                    // ReflectionCache.methodCache, so later calls skip loadClass and getMethod.
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1695338580);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.loadClass(41 - android.os.Process.getGidForName(""),
                                (char) (2610 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                TextUtils.getOffsetBefore("", 0) + 6292);
                        method = cls.getMethod("", String.class);
                        cache.put(-1695338580, method);
                    }
                    ((Method) method).invoke(null, args);
                    return null;
                } catch (Throwable thrown) {
                    // Method.invoke wraps an exception thrown by the target in one whose cause is
                    // that exception, so the cause is rethrown to surface the original. A
                    // throwable without a cause is rethrown as is.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw thrown;
                }
            }

            Throwable error;
            failed: {
                SimInfo simInfo;
                collected: {
                    TelephonyManager telephonyManager;
                    try {
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Key is 45660 minus the sign of the timeout: a positive timeout gives
                        // 45659 and zero gives 45660.
                        int serviceKey = 45660 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1);
                        Object[] serviceName = new Object[1];
                        decodeStringAlt("", serviceKey, serviceName);
                        telephonyManager = (TelephonyManager) context.getSystemService(((String) serviceName[0]).intern());
                        // A missing service reports a decoded message through another cached
                        // reflective call and returns null before any field is read.
                        if (telephonyManager == null) {
                            int key = (KeyEvent.getMaxKeyCode() >> 16) + 1;
                            Object[] decoded = new Object[1];
                            decodeString("", key, decoded);
                            String name = ((String) decoded[0]).intern();
                            try {
                                Object[] args = new Object[1];
                                args[0] = name;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(767688186);
                                if (method == null) {
                                    Class cls = (Class) ReflectionCache.loadClass(41 - TextUtils.indexOf("", '0', 0),
                                            (char) (2610 - KeyEvent.keyCodeFromString("")),
                                            6291 - TextUtils.lastIndexOf("", '0', 0));
                                    method = cls.getMethod("", String.class);
                                    cache.put(767688186, method);
                                }
                                ((Method) method).invoke(null, args);
                                return null;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw thrown;
                            }
                        }

                        int key = 1 - View.resolveSize(0, 0);
                        Object[] decoded = new Object[1];
                        decodeString("", key, decoded);
                        String msg = ((String) decoded[0]).intern();
                        // On the success path, a reflective call receives false and a decoded
                        // message before the values are read. An Exception it throws is caught
                        // below and sent down the failure path, while an Error propagates.
                        try {
                            Object[] args = new Object[2];
                            args[0] = Boolean.FALSE;
                            args[1] = msg;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1738245613);
                            if (method == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class cls = (Class) ReflectionCache.loadClass(90 - AndroidCharacter.getMirror('0'),
                                        (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 2609),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6292);
                                method = cls.getMethod("", boolean.class, String.class);
                                cache.put(1738245613, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw thrown;
                        }

                        simInfo = new SimInfo();
                        // When the check passes, slots 0 and 1 are read separately, giving two
                        // entries. Otherwise the default getSimState gives a single entry.
                        if (DependenciesNotFoundException.setOnFocusChangeListener()) {
                            // HashMap.get yields null for a state outside the cached keys, and
                            // that null is added as is.
                            simInfo.simStates.add((String) stringCache.get(Integer.valueOf(telephonyManager.getSimState(0))));
                            simInfo.simStates.add((String) stringCache.get(Integer.valueOf(telephonyManager.getSimState(1))));
                        } else {
                            simInfo.simStates.add((String) stringCache.get(Integer.valueOf(telephonyManager.getSimState())));
                        }

                        simInfo.countryIso = telephonyManager.getSimCountryIso();
                        // Carrier id comes from getCarrierIdFromSimMccMnc when ResultCallback
                        // holds, otherwise from getSimCarrierId when isApi28OrLater holds. If
                        // neither holds, carrierId stays 0.
                        if ((DependenciesNotFoundException.ResultCallback() ? 63 : 41) == 63) {
                            simInfo.carrierId = telephonyManager.getCarrierIdFromSimMccMnc();
                            break collected;
                        }
                        if ((DependenciesNotFoundException.isApi28OrLater() ? 96 : 30) != 96) {
                            break collected;
                        }
                    } catch (Exception ex) {
                        // Any Exception during the reads skips the return and goes to the
                        // reporting block below.
                        error = ex;
                        break failed;
                    }

                    // The parity of the counter sum chooses between two paths, and both call
                    // getSimCarrierId.
                    int carrierStep = opCounterA + 63;
                    opCounterB = carrierStep % 128;
                    int parity = carrierStep % 2;
                    try {
                        if (parity != 0) {
                            simInfo.carrierId = telephonyManager.getSimCarrierId();
                            break collected;
                        }
                        simInfo.carrierId = telephonyManager.getSimCarrierId();
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                    try {
                        throw null;
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                }

                // Reached only through break collected, with simStates and countryIso already set.
                return simInfo;
            }

            // Failure path: the exception, false, a decoded name and a one-slot array holding the
            // exception's message go to a cached reflective method taking (Throwable, boolean,
            // String, Object[]), and null is returned.
            long cpuTime = android.os.Process.getElapsedCpuTime();
            int key = cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1;
            Object[] decoded = new Object[1];
            decodeString("", key, decoded);
            String name = ((String) decoded[0]).intern();
            Object[] details = new Object[1];
            // getMessage may return null, and that value is passed on unchanged.
            String msg = error.getMessage();
            details[0] = msg;

            try {
                Object[] args = new Object[4];
                args[0] = error;
                args[1] = Boolean.FALSE;
                args[2] = name;
                args[3] = details;

                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-1200699437);
                if (method == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class cls = (Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0) + 42,
                            (char) (View.getDefaultSize(0, 0) + 2610),
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 6291);
                    method = cls.getMethod("", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1200699437, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw thrown;
            }
        } catch (Throwable t) {
            // rethrow$ always throws, so this throw is never reached; it only lets the method end
            // without a return statement.
            throw rethrow$(t);
        }
    }

    public final String getCountryIso() {
        // Reads countryIso, and the step also advances opCounterA from opCounterB.
        int step = opCounterB + 35;
        opCounterA = step % 128;
        String iso;
        if ((step % 2 != 0 ? 58 : 35) != 35) {
            iso = this.countryIso;
            int trap = 83 / 0;
        } else {
            iso = this.countryIso;
        }

        return iso;
    }

    public final List<String> getSimStates() {
        // Returns the live list rather than a copy, so a caller that modifies it changes this
        // instance.
        int step = opCounterA + 55;
        int next = step % 128;
        opCounterB = next;
        List states;
        if ((step % 2 == 0 ? 2 : 5) != 5) {
            states = this.simStates;
            int trap = 54 / 0;
        } else {
            states = this.simStates;
        }

        next += 73;
        opCounterA = next % 128;
        if ((next % 2 != 0 ? 48 : 63) == 48) {
            throw null;
        }
        return states;
    }

    public final int getCarrierId() {
        // Returns carrierId and advances opCounterB and then opCounterA, using steps of 107 and
        // 77.
        int step = opCounterA + 107;
        int next = opCounterB = step % 128;
        int parity = step % 2;
        int id = this.carrierId;
        int after = next + 77;
        opCounterA = after % 128;
        if ((after % 2 != 0 ? 43 : 24) != 24) {
            int trap = 89 / 0;
        }
        return id;
    }

    /**
     * Sets the two long keys. The static initializer calls it before its first decode.
     */
    static void initKeys() {
        xorKeyA = -5479540191269615105L;
        xorKeyB = -6214023658020699744L;
    }

    // Decodes an obfuscated string into results[0].
    private static void decodeString(String s, int key, Object[] results) {
        Object source = s;
        int counter = opCounterC;
        int step = counter + 93;
        opCounterD = step % 128;
        int parity = step % 2;
        // A null input is kept as null; only a non-null string is turned into a char array before
        // CharCipher.decrypt.
        if ((s != null ? 79 : 47) == 79) {
            counter += 23;
            opCounterD = counter % 128;
            if ((counter % 2 == 0 ? 46 : 28) == 46) {
                s.toCharArray();
                throw null;
            }
            source = s.toCharArray();
        }

        char[] chars = (char[]) source;
        CharCipher builder = new CharCipher();
        // CharCipher.decrypt first transforms the chars using the derived long key and the int
        // key. The loop below then unmixes the chars from index 4 on.
        char[] decrypted = CharCipher.decrypt(xorKeyA ^ 0x3ecd8afccc8aa4faL, chars, key);
        // The first four decrypted chars act as a header: the loop only reads them, never rewrites
        // them, and they are dropped from the result.
        builder.position = 4;
        int nextStep = opCounterD + 37;
        opCounterC = nextStep % 128;
        int nextParity = nextStep % 2;
        while (true) {
            int i = builder.position;
            if ((i < decrypted.length ? 66 : 74) != 66) {
                // The text skips the four header chars, so a decrypted array of length 10 yields a
                // 6-char string.
                String text = new String(decrypted, 4, decrypted.length - 4);
                int endStep = opCounterC + 49;
                opCounterD = endStep % 128;
                if (endStep % 2 == 0) {
                    int trap = 10 / 0;
                    results[0] = text;
                    return;
                }
                results[0] = text;
                return;
            }

            int loopStep = opCounterD + 99;
            opCounterC = loopStep % 128;
            int loopParity = loopStep % 2;
            int offset = builder.offset = i - 4;
            // Each char is XORed with header char i % 4 and with offset times the derived key, cut
            // to 16 bits. For i = 6, the offset is 2 and the header char is decrypted[2].
            decrypted[i] = (char) (int) (decrypted[i] ^ decrypted[i % 4] ^ offset * (xorKeyA ^ 0x3ecd8afccc8aa4faL));
            i++;
            builder.position = i;
        }
    }

    // Decodes an obfuscated string into results[0] with a per-index long mask.
    private static void decodeStringAlt(String s, int key, Object[] results) {
        Object source = s;
        int step = opCounterC + 35;
        opCounterD = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if ((s != null ? 81 : 47) != 47) {
            source = s.toCharArray();
            int nextStep = opCounterD + 61;
            opCounterC = nextStep % 128;
            int nextParity = nextStep % 2;
        }

        char[] chars = (char[]) source;
        LongCipher cipher = new LongCipher();
        // The int key becomes the per-index multiplier.
        cipher.seed = key;
        int length = chars.length;
        long[] masked = new long[length];
        cipher.position = 0;
        while (true) {
            int i = cipher.position;
            if ((i < chars.length ? 3 : 35) == 35) {
                break;
            }
            int loopStep = opCounterD + 1;
            opCounterC = loopStep % 128;
            int loopParity = loopStep % 2;
            // Masks are kept as longs. For i = 0 the seed term is 0, so only the fixed key is
            // mixed in; for i = 3 it adds 3 times the seed.
            masked[i] = chars[i] ^ (long) i * cipher.seed ^ (xorKeyB ^ 0x7beacaade94e30a7L);
            i++;
            cipher.position = i;
        }

        char[] decoded = new char[length];
        cipher.position = 0;
        while (true) {
            int i = cipher.position;
            if ((i < chars.length ? 95 : 8) != 95) {
                String text = new String(decoded);
                int endStep = opCounterD + 3;
                opCounterC = endStep % 128;
                int endParity = endStep % 2;
                results[0] = text;
                return;
            }
            // The cast to char keeps only the low 16 bits of each mask, so the wide long
            // arithmetic above never changes the output length.
            decoded[i] = (char) (int) masked[i];
            i++;
            cipher.position = i;
            int loopStep = opCounterC + 19;
            opCounterD = loopStep % 128;
            int loopParity = loopStep % 2;
        }
    }

    /**
     * Throws any Throwable unchecked. The cast to the type parameter is unchecked, so a checked
     * exception passes without a throws clause, and the declared return type lets callers write
     * throw rethrow$(t).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
