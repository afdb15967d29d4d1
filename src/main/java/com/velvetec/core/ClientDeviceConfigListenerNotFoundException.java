package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.ProcessManager$ProcessInfo$DecodeState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClientDeviceConfigListenerNotFoundException {
    private static int xorKey;
    private static int counterLow = 1;
    private static int counterSpare;
    private static int counterFlag = 1;
    private static int counterHigh;
    private long createdAt;
    private String label;
    private long lastSeen;
    private String secondary;

    static {
        initXorKey();
        ViewConfiguration.getGlobalActionKeyTimeout();
        Color.green(0);
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getLongPressTimeout();
        Color.alpha(0);
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getScrollDefaultDelay();
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getScrollBarSize();
        int step = counterLow + 5;
        counterHigh = step % 128;
        int parity = step % 2;
    }

    public ClientDeviceConfigListenerNotFoundException() {
        label = "";
        secondary = "";
    }

    private static ClientDeviceConfigListenerNotFoundException fromJson(JSONObject json) {
        try {
            ClientDeviceConfigListenerNotFoundException config = new ClientDeviceConfigListenerNotFoundException();
            try {
                Object[] _args = new Object[1];
                decodeString(5 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), true, 234 - (android.os.Process.myPid() >> 22), (byte) KeyEvent.getModifierMetaStateMask() + 5, "", _args);
                config.label = json.getString(((String) _args[0]).intern());
                _args = new Object[1];
                decodeString(9 - MotionEvent.axisFromString(""), false, 235 - (ViewConfiguration.getEdgeSlop() >> 16), 8 - ImageFormat.getBitsPerPixel(0), "", _args);
                config.secondary = json.getString(((String) _args[0]).intern());
                _args = new Object[1];
                float minVolume = AudioTrack.getMinVolume();
                decodeString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 12, true, 232 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), KeyEvent.normalizeMetaState(0) + 10, "", _args);
                config.createdAt = json.getLong(((String) _args[0]).intern());
                _args = new Object[1];
                decodeString((byte) KeyEvent.getModifierMetaStateMask() + 13, false, (ViewConfiguration.getScrollBarSize() >> 8) + 233, 3 - TextUtils.lastIndexOf("", '0', 0), "", _args);
                config.lastSeen = json.getLong(((String) _args[0]).intern());
            } catch (Exception ex) {
                float length = PointF.length(0.0F, 0.0F);
                int messageLength = 70 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                long uptime = SystemClock.uptimeMillis();
                int messageOffset = 222 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                int messageRotation = android.os.Process.getGidForName("") + 5;
                Object[] _args2 = new Object[1];
                decodeString(messageLength, false, messageOffset, messageRotation, "", _args2);
                String _str = ((String) _args2[0]).intern();
                Object[] _args3 = {ex.getMessage()};
                // Reports the failure through a reflectively resolved handler before rethrowing.
                try {
                    Object[] reportArgs = new Object[3];
                    reportArgs[2] = _args3;
                    reportArgs[1] = _str;
                    reportArgs[0] = ex;
                    Map cache = ReflectionCache.methods;
                    Object report = cache.get(-79310196);
                    if (report == null) {
                        report = ((Class) ReflectionCache.loadClass((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 42,
                                (char) (2609 - MotionEvent.axisFromString("")), 6292 - View.MeasureSpec.getSize(0)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        cache.put(-79310196, report);
                    }
                    ((Method) report).invoke(null, reportArgs);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw ex;
            }
            int step = counterLow + 73;
            int high = counterHigh = step % 128;
            int parity = step % 2;
            int step2 = high + 57;
            counterLow = step2 % 128;
            int parity2 = step2 % 2;
            return config;
        } catch (Throwable th) {
            throw thSneakyThrow(th);
        }
    }

    // Decodes an obfuscated string: shifts each char, then optionally rotates and reverses the result.
    private static void decodeString(int _len, boolean _inv, int _offs, int _rot, String _ts, Object[] _res) {
        char[] encoded = _ts != null ? _ts.toCharArray() : null;
        ProcessManager$ProcessInfo$DecodeState state = new ProcessManager$ProcessInfo$DecodeState();
        char[] _rin = new char[_len];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= _len) {
                break;
            }
            int step = counterSpare + 99;
            counterFlag = step % 128;
            int parity = step % 2;
            _rin[index] = (char) ((state.current = encoded[index]) + _offs);
            _rin[index] = (char) (_rin[index] - (int) (xorKey ^ 0xf0bf3d1565be6a45L));
            index++;
            state.index = index;
        }
        if (_rot > 0) {
            int step = counterSpare + 119;
            counterFlag = step % 128;
            int parity = step % 2;
            state.rotation = _rot;
            char[] cArr2 = new char[_len];
            System.arraycopy(_rin, 0, cArr2, 0, _len);
            int rotation = state.rotation;
            System.arraycopy(cArr2, 0, _rin, _len - rotation, rotation);
            rotation = state.rotation;
            System.arraycopy(cArr2, rotation, _rin, 0, _len - rotation);
        }
        if (_inv) {
            char[] cArr3 = new char[_len];
            state.index = 0;
            while (true) {
                int _j = state.index;
                if (_j >= _len) {
                    break;
                }
                int step = counterSpare + 29;
                counterFlag = step % 128;
                int parity = step % 2;
                cArr3[_j] = _rin[(_len - _j) - 1];
                _j++;
                state.index = _j;
            }
            _rin = cArr3;
        }
        _res[0] = new String(_rin);
    }

    private JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            try {
                Object[] _args = new Object[1];
                float length = PointF.length(0.0F, 0.0F);
                decodeString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 5, true, 282 - AndroidCharacter.getMirror('0'), MotionEvent.axisFromString("") + 5, "", _args);
                json.put(((String) _args[0]).intern(), this.label);
                _args = new Object[1];
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                decodeString((packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 10, false, 235 - (KeyEvent.getMaxKeyCode() >> 16), AndroidCharacter.getMirror('0') - 39, "", _args);
                json.put(((String) _args[0]).intern(), this.secondary);
                _args = new Object[1];
                decodeString(View.resolveSize(0, 0) + 12, true, 232 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (byte) KeyEvent.getModifierMetaStateMask() + 11, "", _args);
                json.put(((String) _args[0]).intern(), this.createdAt);
                _args = new Object[1];
                decodeString(11 - MotionEvent.axisFromString(""), false, TextUtils.lastIndexOf("", '0') + 234, (ViewConfiguration.getScrollBarSize() >> 8) + 4, "", _args);
                json.put(((String) _args[0]).intern(), this.lastSeen);
            } catch (Exception ex) {
                Object[] _args2 = new Object[1];
                decodeString((android.os.Process.myTid() >> 22) + 70, true, 221 - View.MeasureSpec.makeMeasureSpec(0, 0), 56 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", _args2);
                String _str = ((String) _args2[0]).intern();
                Object[] _args3 = {ex.getMessage()};
                // Reports the failure through a reflectively resolved handler before rethrowing.
                try {
                    Object[] reportArgs = new Object[3];
                    reportArgs[2] = _args3;
                    reportArgs[1] = _str;
                    reportArgs[0] = ex;
                    Map cache = ReflectionCache.methods;
                    Object report = cache.get(-79310196);
                    if (report == null) {
                        report = ((Class) ReflectionCache.loadClass(41 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) (2610 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6292))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        cache.put(-79310196, report);
                    }
                    ((Method) report).invoke(null, reportArgs);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw ex;
            }
            int step = counterHigh + 81;
            int low = counterLow = step % 128;
            int parity = step % 2;
            int step2 = low + 1;
            counterHigh = step2 % 128;
            if (step2 % 2 == 0) {
                return json;
            }
            int crash = 63 / 0;
            return json;
        } catch (Throwable th) {
            throw thSneakyThrow(th);
        }
    }

    public final long getLastSeen() {
        int _j = counterHigh + 5;
        int low = counterLow = _j % 128;
        int _j2 = _j % 2;
        long _res = this.lastSeen;
        int _j3 = low + 91;
        counterHigh = _j3 % 128;
        int _j4 = _j3 % 2;
        return _res;
    }

    public final void setLastSeen(long lastSeen) {
        int _j = counterHigh + 73;
        counterLow = _j % 128;
        boolean even = _j % 2 == 0;
        this.lastSeen = lastSeen;
        if (even) {
            int crash = 65 / 0;
        }
    }

    public final String getLabel() {
        int high = counterHigh;
        int _j = high + 1;
        counterLow = _j % 128;
        int _j2 = _j % 2;
        String _res = this.label;
        int _j3 = high + 61;
        counterLow = _j3 % 128;
        if (_j3 % 2 == 0) {
            int crash = 34 / 0;
        }
        return _res;
    }

    public final void setSecondary(String secondary) {
        int _j = counterLow + 55;
        counterHigh = _j % 128;
        boolean even = _j % 2 == 0;
        this.secondary = secondary;
        if (!even) {
            int crash = 11 / 0;
        }
    }

    public final String getSecondary() {
        String _res;
        int _j = counterHigh + 99;
        counterLow = _j % 128;
        if (_j % 2 != 0) {
            _res = this.secondary;
        } else {
            _res = this.secondary;
            int crash = 4 / 0;
        }
        return _res;
    }

    public static JSONArray toJsonArray(List<ClientDeviceConfigListenerNotFoundException> configs) throws Exception {
        try {
            JSONArray array = new JSONArray();
            Throwable failure;
            iterate: {
                Iterator<ClientDeviceConfigListenerNotFoundException> it;
                try {
                    it = configs.iterator();
                } catch (Exception ex) {
                    failure = ex;
                    break iterate;
                }
                while (true) {
                    boolean done;
                    try {
                        done = !it.hasNext();
                    } catch (Exception ex) {
                        failure = ex;
                        break;
                    }
                    if (done) {
                        int _j = counterHigh + 3;
                        counterLow = _j % 128;
                        if (_j % 2 == 0) {
                            throw null;
                        }
                        return array;
                    }
                    int _j = counterLow + 83;
                    counterHigh = _j % 128;
                    int _j2 = _j % 2;
                    try {
                        array.put(it.next().toJson());
                    } catch (Exception ex) {
                        failure = ex;
                        break;
                    }
                }
            }
            int messageLength = TextUtils.indexOf("", "", 0, 0) + 76;
            int messageOffset = View.MeasureSpec.getMode(0) + 221;
            float complex = TypedValue.complexToFloat(0);
            int messageRotation = 21 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1);
            Object[] _args = new Object[1];
            decodeString(messageLength, false, messageOffset, messageRotation, "", _args);
            String _str = ((String) _args[0]).intern();
            Object[] _args2 = {failure.getMessage()};
            // Reports the failure through a reflectively resolved handler before rethrowing.
            try {
                Object[] reportArgs = new Object[3];
                reportArgs[2] = _args2;
                reportArgs[1] = _str;
                reportArgs[0] = failure;
                Map cache = ReflectionCache.methods;
                Object report = cache.get(-79310196);
                if (report == null) {
                    long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int classLength = 42 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                    char classKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 2610);
                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    report = ((Class) ReflectionCache.loadClass(classLength, classKey,
                            6291 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)))
                            .getMethod("", Throwable.class, String.class, Object[].class);
                    cache.put(-79310196, report);
                }
                ((Method) report).invoke(null, reportArgs);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionError;
            }
            throw failure;
        } catch (Throwable th) {
            throw thSneakyThrow(th);
        }
    }

    public static List<ClientDeviceConfigListenerNotFoundException> fromJsonArray(@NonNull JSONArray array) throws Exception {
        try {
            List<ClientDeviceConfigListenerNotFoundException> list = new ArrayList<>();
            int _u = 0;
            while (true) {
                Throwable failure;
                parse: {
                    boolean more;
                    try {
                        more = _u < array.length();
                    } catch (Exception ex) {
                        failure = ex;
                        break parse;
                    }
                    if (more) {
                        int _j = counterLow + 79;
                        counterHigh = _j % 128;
                        int _j2 = _j % 2;
                        try {
                            list.add(fromJson(array.getJSONObject(_u)));
                        } catch (Exception ex) {
                            failure = ex;
                            break parse;
                        }
                        _u++;
                        int _j3 = counterHigh + 19;
                        counterLow = _j3 % 128;
                        int _j4 = _j3 % 2;
                        continue;
                    }
                    int _j5 = counterHigh + 99;
                    counterLow = _j5 % 128;
                    if (_j5 % 2 == 0) {
                        throw null;
                    }
                    return list;
                }
                Object[] _args = new Object[1];
                decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 76, true, TextUtils.getTrimmedLength("") + 221, TextUtils.indexOf("", "", 0) + 65, "", _args);
                String _str = ((String) _args[0]).intern();
                Object[] _args2 = {failure.getMessage()};
                // Reports the failure through a reflectively resolved handler before rethrowing.
                try {
                    Object[] reportArgs = new Object[3];
                    reportArgs[2] = _args2;
                    reportArgs[1] = _str;
                    reportArgs[0] = failure;
                    Map cache = ReflectionCache.methods;
                    Object report = cache.get(-79310196);
                    if (report == null) {
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        report = ((Class) ReflectionCache.loadClass(43
                                - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 2610),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6292))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        cache.put(-79310196, report);
                    }
                    ((Method) report).invoke(null, reportArgs);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw failure;
            }
        } catch (Throwable th) {
            throw thSneakyThrow(th);
        }
    }

    public final boolean isOlderThanMinutes(int minutes) {
        try {
            long now;
            // Current time from a reflectively resolved clock method.
            try {
                Map cache = ReflectionCache.methods;
                Object clock = cache.get(-2074846119);
                if (clock == null) {
                    int classLength = ExpandableListView.getPackedPositionChild(0L) + 53;
                    float complex = TypedValue.complexToFloat(0);
                    clock = ((Class) ReflectionCache.loadClass(classLength,
                            (char) (31214 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1)),
                            TextUtils.lastIndexOf("", '0') + 6822)).getMethod("", (Class<?>[]) null);
                    cache.put(-2074846119, clock);
                }
                now = (Long) ((Method) clock).invoke(null, (Object[]) null);
            } catch (Throwable invocationError) {
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
            if (TimeUnit.MILLISECONDS.toMinutes(now - this.lastSeen) > minutes) {
                int _j = counterLow + 41;
                int high = _j % 128;
                counterHigh = high;
                boolean result = _j % 2 == 0;
                high += 45;
                counterLow = high % 128;
                int _j3 = high % 2;
                return result;
            }
            return false;
        } catch (Throwable th) {
            throw thSneakyThrow(th);
        }
    }

    public ClientDeviceConfigListenerNotFoundException(String label, String secondary) {
        try {
            this.label = label;
            this.secondary = secondary;
            long now;
            // Current time from a reflectively resolved clock method.
            try {
                Map cache = ReflectionCache.methods;
                Object clock = cache.get(-2074846119);
                if (clock == null) {
                    int classLength = (android.os.Process.myPid() >> 22) + 52;
                    char classKey = (char) (31214 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    float maxVolume = AudioTrack.getMaxVolume();
                    clock = ((Class) ReflectionCache.loadClass(classLength, classKey,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 6820)).getMethod("", (Class<?>[]) null);
                    cache.put(-2074846119, clock);
                }
                now = (Long) ((Method) clock).invoke(null, (Object[]) null);
            } catch (Throwable invocationError) {
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
            this.createdAt = now;
            this.lastSeen = now;
        } catch (Throwable th) {
            throw thSneakyThrow(th);
        }
    }

    static void initXorKey() {
        xorKey = 1706977989;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException thSneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
