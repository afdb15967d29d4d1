package com.velvetec.location;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CharCipher;
import com.velvetec.internal.FeistelState;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.util.DataReporter;

import java.lang.reflect.Method;
import java.util.Map;

public final class LocationUpdater {

    private static int flowState;
    private static int flowIndex = 1;
    private static int cipherState;
    private static int cipherIndex = 1;
    private static int[] keyTable = {};
    private LocationUpdateListener listener;
    private LocationManager locationManager;
    private final String actionName;
    private final int minTimeMs;
    private final int minDistanceM;

    public LocationUpdater() {
        int[] encoded = {};
        int length = 23 - KeyEvent.normalizeMetaState(0);
        Object[] out = new Object[1];
        decodeString(encoded, length, out);
        this.actionName = ((String) out[0]).intern();
        this.minTimeMs = 1000;
        this.minDistanceM = 10;
    }

    // Decrypts an encoded string with a 16-round Feistel cipher and stores it in out[0].
    private static void decodeString(int[] data, int length, Object[] out) {
        FeistelState state = new FeistelState();
        char[] block = new char[4];
        char[] result = new char[data.length * 2];
        int[] table = keyTable;
        if (table != null) {
            int next = cipherState + 93;
            cipherIndex = next % 128;
            int count;
            int[] decoded;
            int start;
            if (next % 2 == 0) {
                count = table.length;
                decoded = new int[count];
                start = 1;
            } else {
                count = table.length;
                decoded = new int[count];
                start = 0;
            }
            for (; start < count; start++) {
                decoded[start] = (int) (table[start] ^ 0x85afe060d2197855L);
            }
            table = decoded;
        }
        int keyCount = table.length;
        int[] keys = new int[keyCount];
        int[] source = keyTable;
        if (source != null) {
            int sourceLength = source.length;
            int[] decoded = new int[sourceLength];
            for (int k = 0; k < sourceLength; k++) {
                decoded[k] = (int) (source[k] ^ 0x85afe060d2197855L);
            }
            source = decoded;
        }
        System.arraycopy(source, 0, keys, 0, keyCount);
        state.index = 0;
        int next = cipherState + 95;
        cipherIndex = next % 128;
        int parity = next % 2;
        while (true) {
            int index = state.index;
            if (index >= data.length) {
                out[0] = new String(result, 0, length);
                return;
            }
            int step = cipherIndex + 47;
            cipherState = step % 128;
            int stepParity = step % 2;
            int word = data[index];
            char c0 = block[0] = (char) (word >> 16);
            char c1 = block[1] = (char) word;
            char c2 = block[2] = (char) (data[index + 1] >> 16);
            index++;
            char c3 = block[3] = (char) data[index];
            state.left = (c0 << 16) + c1;
            state.right = (c2 << 16) + c3;
            FeistelState.reorderKeys(keys);
            for (int round = 0; round < 16; round++) {
                int mixed = FeistelState.roundFunction(state.left ^= keys[round]) ^ state.right;
                int previous = state.left;
                state.left = mixed;
                state.right = previous;
            }
            int left = state.left;
            int right = state.right;
            int newRight = left ^ keys[16];
            state.right = newRight;
            int newLeft = right ^ keys[17];
            state.left = newLeft;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            FeistelState.reorderKeys(keys);
            int position = state.index;
            result[position * 2] = block[0];
            result[position * 2 + 1] = block[1];
            result[position * 2 + 2] = block[2];
            result[position * 2 + 3] = block[3];
            state.index = position + 2;
        }
    }

    public final void startUpdates() {
        try {
            int next = flowState + 79;
            flowIndex = next % 128;
            int parity = next % 2;
            if (this.locationManager != null) {
                this.listener = new LocationUpdateListener();
                try {
                    LocationManager manager = this.locationManager;
                    int[] encoded = {};
                    int length = 6 - TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] out = new Object[1];
                    decodeString(encoded, length, out);
                    manager.requestLocationUpdates(((String) out[0]).intern(), 1000L, 10.0F, this.listener);
                } catch (SecurityException e) {
                    int[] encoded = {};
                    int length = 49 - TextUtils.getOffsetAfter("", 0);
                    Object[] out = new Object[1];
                    decodeString(encoded, length, out);
                    String message = ((String) out[0]).intern();
                    Object[] messageArgs = {e.getMessage()};
                    try {
                        Object[] args = new Object[3];
                        args[2] = messageArgs;
                        args[1] = message;
                        args[0] = e;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-79310196);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.findClass(43
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) (2610 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                    6291 - TextUtils.lastIndexOf("", '0')))
                                    .getMethod("setY", Throwable.class, String.class, Object[].class);
                            cache.put(-79310196, method);
                        }
                        ((Method) method).invoke(null, args);
                        return;
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                } catch (IllegalArgumentException e) {
                    int[] encoded = {};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 50;
                    Object[] out = new Object[1];
                    decodeString(encoded, length, out);
                    String message = ((String) out[0]).intern();
                    Object[] messageArgs = {e.getMessage()};
                    try {
                        Object[] args = new Object[3];
                        args[2] = messageArgs;
                        args[1] = message;
                        args[0] = e;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-79310196);
                        if (method == null) {
                            method = ((Class) ReflectionCache.findClass(42 - ExpandableListView.getPackedPositionGroup(0L),
                                    (char) (2610 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                    View.resolveSizeAndState(0, 0, 0) + 6292))
                                    .getMethod("setY", Throwable.class, String.class, Object[].class);
                            cache.put(-79310196, method);
                        }
                        ((Method) method).invoke(null, args);
                        return;
                    } catch (Throwable invokeError) {
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }
                int step = flowState + 39;
                flowIndex = step % 128;
                if ((step % 2 == 0 ? 90 : 79) != 79) {
                    int failure = 86 / 0;
                }
                return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final boolean initialize() {
        try {
            int next = flowIndex + 75;
            flowState = next % 128;
            if (next % 2 != 0) {
                ClientDeviceConfigListenerNotFoundException.getContext();
                throw null;
            }
            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            if ((this.locationManager == null ? 0 : 1) != 1) {
                Map cache;
                boolean granted;
                try {
                    Object[] args = {context};
                    cache = ReflectionCache.methods;
                    Object method = cache.get(354894931);
                    if (method == null) {
                        method = ((Class) ReflectionCache.findClass((ViewConfiguration.getPressedStateDuration() >> 16) + 52,
                                (char) (Color.green(0) + 31214), 6821 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("addTag", Context.class);
                        cache.put(354894931, method);
                    }
                    granted = (Boolean) ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                if (granted) {
                    int step = flowIndex + 7;
                    flowState = step % 128;
                    int stepParity = step % 2;
                    int[] encoded = {};
                    int length = View.resolveSizeAndState(0, 0, 0) + 8;
                    Object[] out = new Object[1];
                    decodeString(encoded, length, out);
                    this.locationManager = (LocationManager) context.getSystemService(((String) out[0]).intern());
                    return true;
                }
                int[] encoded = {};
                int length = View.MeasureSpec.getMode(0) + 52;
                Object[] out = new Object[1];
                decodeString(encoded, length, out);
                String message = ((String) out[0]).intern();
                try {
                    Object[] args = {message};
                    Object method = cache.get(767688186);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.findClass(42
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (char) (KeyEvent.keyCodeFromString("") + 2610),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 6292))
                                .getMethod("bindIsolatedService", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, args);
                    return false;
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
            }
            try {
                Object[] args = {context};
                Map cache = ReflectionCache.methods;
                Object method = cache.get(354894931);
                if (method == null) {
                    method = ((Class) ReflectionCache.findClass((android.os.Process.myTid() >> 22) + 52,
                            (char) (Gravity.getAbsoluteGravity(0, 0) + 31214), 6821 - KeyEvent.getDeadChar(0, 0)))
                            .getMethod("addTag", Context.class);
                    cache.put(354894931, method);
                }
                return (Boolean) ((Method) method).invoke(null, args);
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void stopUpdates() {
        try {
            int next = flowState + 93;
            flowIndex = next % 128;
            int parity = next % 2;
            int one = 1;
            if ((parity == 0 ? 0 : 1) != 1) {
                throw null;
            }
            update: {
                if ((this.locationManager != null ? 30 : 44) == 30) {
                    try {
                        int[] encoded = {};
                        int length = 58 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] out = new Object[1];
                        decodeString(encoded, length, out);
                        String message = ((String) out[0]).intern();
                        try {
                            Object[] args = {message};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(767688186);
                            if (method == null) {
                                method = ((Class) ReflectionCache.findClass(42 - TextUtils.indexOf("", ""),
                                        (char) (Color.red(0) + 2610), 6291 - MotionEvent.axisFromString("")))
                                        .getMethod("bindIsolatedService", String.class);
                                cache.put(767688186, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                        this.locationManager.removeUpdates(this.listener);
                    } catch (Exception e) {
                        int[] encoded = {};
                        int length = View.MeasureSpec.getSize(0) + 51;
                        Object[] out = new Object[1];
                        decodeString(encoded, length, out);
                        String message = ((String) out[0]).intern();
                        Object[] messageArgs = {e.getMessage()};
                        try {
                            Object[] args = new Object[3];
                            args[2] = messageArgs;
                            args[1] = message;
                            args[0] = e;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-79310196);
                            if (method == null) {
                                int classIndex = 41 - TextUtils.indexOf("", '0');
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.findClass(classIndex,
                                        (char) (2611 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        6292 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                        .getMethod("setY", Throwable.class, String.class, Object[].class);
                                cache.put(-79310196, method);
                            }
                            ((Method) method).invoke(null, args);
                            break update;
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    }
                    int step = flowIndex + 47;
                    flowState = step % 128;
                    if ((step % 2 == 0 ? 0 : one) != 0) {
                        throw null;
                    }
                    return;
                }
            }
            int step = flowIndex + 51;
            flowState = step % 128;
            int stepParity = step % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final class LocationUpdateListener implements LocationListener {
        private static long decodeKey = -3635708735338398113L;
        private static int listenerState;
        private static int listenerIndex = 1;
        private static int decodeState;
        private static int decodeIndex = 1;
        private LocationUpdater tracker = LocationUpdater.this;

        // Decrypts an encoded string and stores it in out[0].
        private static void decodeString(String str, int length, Object[] out) {
            Object source = str;
            int next = decodeIndex + 55;
            int state = next % 128;
            decodeState = state;
            int parity = next % 2;
            if ((str != null ? 1 : 0) == 1) {
                state += 9;
                decodeIndex = state % 128;
                int stateParity = state % 2;
                source = str.toCharArray();
            }
            char[] chars = (char[]) source;
            CharCipher cipher = new CharCipher();
            char[] decoded = CharCipher.decrypt(decodeKey ^ 0x3ecd8afccc8aa4faL, chars, length);
            cipher.position = 4;
            while (true) {
                int position = cipher.position;
                if ((position < decoded.length ? 22 : 51) == 51) {
                    break;
                }
                int offset = cipher.offset = position - 4;
                decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4]
                        ^ offset * (decodeKey ^ 0x3ecd8afccc8aa4faL));
                position++;
                cipher.position = position;
            }
            String result = new String(decoded, 4, decoded.length - 4);
            int step = decodeState + 17;
            decodeIndex = step % 128;
            int stepParity = step % 2;
            out[0] = result;
        }

        @Override
        public final void onLocationChanged(Location location) {
            try {
                StringBuilder sb = new StringBuilder();
                int length = -(byte) KeyEvent.getModifierMetaStateMask();
                Object[] out = new Object[1];
                decodeString("", length, out);
                String message = sb.append(((String) out[0]).intern()).append(location).toString();
                Map cache;
                try {
                    Object[] args = {message};
                    cache = ReflectionCache.methods;
                    Object method = cache.get(767688186);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.findClass(42 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) (2609 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                6292 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("bindIsolatedService", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                Context context = ClientDeviceConfigListenerNotFoundException.getContext();
                int keyLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 1;
                Object[] keyOut = new Object[1];
                decodeString("", keyLength, keyOut);
                String key = ((String) keyOut[0]).intern();
                String[] values = new String[1];
                long currentTimeMillis = System.currentTimeMillis();
                Object formatted;
                try {
                    Object[] args = new Object[2];
                    args[1] = currentTimeMillis;
                    args[0] = location;
                    Object method = cache.get(-113805479);
                    if (method == null) {
                        int classIndex = 52 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.findClass(classIndex,
                                (char) (31214
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                6821 - View.getDefaultSize(0, 0))).getMethod("setY", Location.class, long.class);
                        cache.put(-113805479, method);
                    }
                    formatted = ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                values[0] = (String) formatted;
                DataReporter.report(context, key, values);
                int step = listenerIndex + 69;
                listenerState = step % 128;
                int stepParity = step % 2;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
            try {
                StringBuilder sb = new StringBuilder();
                int zero = 0;
                int length = 1 - Color.red(0);
                Object[] out = new Object[1];
                decodeString("", length, out);
                String message = sb.append(((String) out[0]).intern()).append(status).toString();
                try {
                    Object[] args = {message};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(767688186);
                    if (method == null) {
                        method = ((Class) ReflectionCache.findClass(42 - TextUtils.indexOf("", "", 0, 0),
                                (char) (2610 - TextUtils.indexOf("", "", 0, 0)),
                                ExpandableListView.getPackedPositionType(0L) + 6292))
                                .getMethod("bindIsolatedService", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                int step = listenerIndex + 99;
                listenerState = step % 128;
                if ((step % 2 == 0 ? 1 : zero) != 1) {
                    throw null;
                }
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        @Override
        public final void onProviderDisabled(String provider) {
            try {
                StringBuilder sb = new StringBuilder();
                int length = 1 - Gravity.getAbsoluteGravity(0, 0);
                Object[] out = new Object[1];
                decodeString("", length, out);
                String message = sb.append(((String) out[0]).intern()).append(provider).toString();
                try {
                    Object[] args = {message};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(767688186);
                    if (method == null) {
                        method = ((Class) ReflectionCache.findClass(41 - MotionEvent.axisFromString(""),
                                (char) (2610 - View.resolveSize(0, 0)),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6292))
                                .getMethod("bindIsolatedService", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                int step = listenerState + 63;
                listenerIndex = step % 128;
                int stepParity = step % 2;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        @Override
        public final void onProviderEnabled(String provider) {
            try {
                StringBuilder sb = new StringBuilder();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int one = 1;
                Object[] out = new Object[1];
                decodeString("", scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1, out);
                String message = sb.append(((String) out[0]).intern()).append(provider).toString();
                try {
                    Object[] args = {message};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(767688186);
                    if (method == null) {
                        int classIndex = Color.rgb(0, 0, 0) + 16777258;
                        char classKey = (char) (2610 - TextUtils.getOffsetAfter("", 0));
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.findClass(classIndex, classKey,
                                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 6292))
                                .getMethod("bindIsolatedService", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                int step = listenerIndex + 105;
                listenerState = step % 128;
                if ((step % 2 == 0 ? 0 : one) != 0) {
                    throw null;
                }
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
