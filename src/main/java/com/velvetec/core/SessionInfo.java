package com.velvetec.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.IndexHolder;

import java.lang.reflect.Method;
import java.util.Map;

public final class SessionInfo {
    private static SessionInfo instance;
    private static long decodeKey = 8899894901511407757L;
    private static int predicateSeed;
    private static int predicateState = 1;
    private static int decodeSeed;
    private static int decodeState = 1;
    private static char[] encoded = {};
    private String token;
    private String secret;
    private int status;

    public static SessionInfo getInstance(Context context, boolean guardCheck) {
        try {
            SessionInfo current = SessionInfo.instance;
            int i = 1;
            if (current != null) {
                int i1 = predicateSeed + 125;
                int i2 = i1 % 128;
                predicateState = i2;
                if ((i1 % 2 != 0 ? 0 : i) != 0) {
                    throw null;
                }
                i2 += 121;
                predicateSeed = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return current;
            }
            if ((context == null ? 1 : 0) != 0) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char c = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 50113);
                int i1 = 38 - (android.os.Process.myPid() >> 22);
                float complexToFloat = TypedValue.complexToFloat(0);
                int i2 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                Object[] os = new Object[1];
                decode(c, i1, i2, os);
                String s = ((String) os[0]).intern();
                try {
                    Object[] os1 = {s};
                    Map cache = ReflectionCache.methodCache;
                    Object o = cache.get(-1695338580);
                    if (o == null) {
                        o = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 42,
                                (char) (2609 - android.os.Process.getGidForName("")),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 6292)).getMethod("setY", String.class);
                        cache.put(-1695338580, o);
                    }
                    ((Method) o).invoke(null, os1);
                    return null;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            Throwable e;
            l1: {
                SessionInfo listener;
                l2: {
                    Map cache;
                    try {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char c = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 22654);
                        int i1 = 25 - Gravity.getAbsoluteGravity(0, 0);
                        int i2 = KeyEvent.keyCodeFromString("") + 38;
                        Object[] os = new Object[1];
                        decode(c, i1, i2, os);
                        String s = ((String) os[0]).intern();
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = s;
                            os1[0] = Boolean.FALSE;
                            cache = ReflectionCache.methodCache;
                            Object o = cache.get(1738245613);
                            if (o == null) {
                                o = ((Class) ReflectionCache.resolveClass(TextUtils.getOffsetBefore("", 0) + 42,
                                        (char) ((android.os.Process.myTid() >> 22) + 2610),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 6292))
                                        .getMethod("setX", boolean.class, String.class);
                                cache.put(1738245613, o);
                            }
                            ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        listener = new SessionInfo();
                        String s1;
                        try {
                            Object o = cache.get(2030845079);
                            if (o == null) {
                                o = ((Class) ReflectionCache.resolveClass(52 - View.combineMeasuredStates(0, 0),
                                        (char) (31262 - AndroidCharacter.getMirror('0')),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6821))
                                        .getMethod("requestGeolocation", null);
                                cache.put(2030845079, o);
                            }
                            s1 = (String) ((Method) o).invoke(null, null);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        listener.token = s1;
                        if ((guardCheck ? 80 : 20) == 20) {
                            break l2;
                        }
                    } catch (Exception e1) {
                        e = e1;
                        break l1;
                    }
                    int i1 = predicateSeed + 55;
                    predicateState = i1 % 128;
                    int i2 = i1 % 2;
                    int intValue;
                    try {
                        Object o = cache.get(758459694);
                        if (o == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            o = ((Class) ReflectionCache.resolveClass(53
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) (TextUtils.indexOf("", "", 0) + 31214),
                                    6821 - (android.os.Process.myPid() >> 22))).getMethod("getSuppressed", null);
                            cache.put(758459694, o);
                        }
                        intValue = (Integer) ((Method) o).invoke(null, null);
                    } catch (Throwable e1) {
                        try {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        } catch (Exception e2) {
                            e = e2;
                            break l1;
                        }
                    }
                    try {
                        listener.status = intValue;
                        com.velvetec.util.ClientDeviceConfigListenerNotFoundException.prepare();
                        char c = (char) Gravity.getAbsoluteGravity(0, 0);
                        int i3 = (ViewConfiguration.getTouchSlop() >> 8) + 13;
                        int i4 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 63;
                        Object[] os = new Object[1];
                        decode(c, i3, i4, os);
                        String s = com.velvetec.util.StringTransform.apply(((String) os[0]).intern());
                        String s1;
                        try {
                            Object[] os1 = {s};
                            Object o = cache.get(149841529);
                            if (o == null) {
                                o = ((Class) ReflectionCache.resolveClass((android.os.Process.getThreadPriority(0) + 20
                                        >> 6) + 52, (char) (-16746002 - Color.rgb(0, 0, 0)),
                                        MotionEvent.axisFromString("") + 6822))
                                        .getMethod("bindIsolatedService", String.class);
                                cache.put(149841529, o);
                            }
                            s1 = (String) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        listener.secret = s1;
                    } catch (Exception e1) {
                        e = e1;
                        break l1;
                    }
                }
                try {
                    SessionInfo.instance = listener;
                    return listener;
                } catch (Exception e1) {
                    e = e1;
                }
            }
            // Report the failure and return no instance
            long uptimeMillis = SystemClock.uptimeMillis();
            char c = (char) (46186 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            int i1 = 35 - (ViewConfiguration.getTapTimeout() >> 16);
            int i2 = 76 - TextUtils.indexOf("", "", 0, 0);
            Object[] os = new Object[1];
            decode(c, i1, i2, os);
            String s = ((String) os[0]).intern();
            Object[] os1 = {e.getMessage()};
            try {
                Object[] os2 = new Object[4];
                os2[3] = os1;
                os2[2] = s;
                os2[1] = Boolean.FALSE;
                os2[0] = e;
                Map cache = ReflectionCache.methodCache;
                Object o = cache.get(-1200699437);
                if (o == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    int i3 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42;
                    char c1 = (char) (TextUtils.getCapsMode("", 0, 0) + 2610);
                    float length = PointF.length(0.0F, 0.0F);
                    o = ((Class) ReflectionCache.resolveClass(i3, c1,
                            6292 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1200699437, o);
                }
                ((Method) o).invoke(null, os2);
                return null;
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string of the given length from the encoded table, starting at offset
    private static void decode(char mask, int length, int offset, Object[] out) {
        IndexHolder holder = new IndexHolder();
        long[] ls = new long[length];
        holder.index = 0;
        while (true) {
            int index = holder.index;
            if ((index < length ? 0 : 1) == 1) {
                break;
            }
            int i2 = SessionInfo.decodeSeed + 11;
            decodeState = i2 % 128;
            int i3 = i2 % 2;
            ls[index] = (char) (int) (encoded[offset + index] ^ 0x817c86ebdd2ec05dL) ^ index * (0x817c86ebdd2ec05dL ^ decodeKey) ^ mask;
            index++;
            holder.index = index;
        }
        char[] cs = new char[length];
        holder.index = 0;
        while (true) {
            int index = holder.index;
            if ((index < length ? 0 : 1) == 1) {
                break;
            }
            int i2 = SessionInfo.decodeSeed + 35;
            decodeState = i2 % 128;
            int i3 = i2 % 2;
            cs[index] = (char) (int) ls[index];
            index++;
            holder.index = index;
        }
        out[0] = new String(cs);
    }

    public final String getSecret() {
        int i = predicateState + 3;
        int i1 = i % 128;
        predicateSeed = i1;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        String value = this.secret;
        i1 += 53;
        predicateState = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : 0) != 1) {
            return value;
        }
        int i2 = 0 / 0;
        return value;
    }

    public final int getStatus() {
        int i = predicateSeed + 31;
        predicateState = i % 128;
        if ((i % 2 == 0 ? 83 : 16) == 83) {
            throw null;
        }
        return status;
    }

    public final String getToken() {
        int seed = SessionInfo.predicateSeed;
        int i = seed + 45;
        predicateState = i % 128;
        if ((i % 2 == 0 ? 79 : 70) != 70) {
            throw null;
        }
        String value = this.token;
        seed += 67;
        predicateState = seed % 128;
        int i1 = seed % 2;
        return value;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
