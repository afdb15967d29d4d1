package com.velvetec.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.DigraphState;

import java.lang.reflect.Method;
import java.util.Map;

public final class DisabledIndoorGeolocationException {

    private static char cipherKey = '\u82c0';
    private static char[] cipherTable = {'\ub72b', '\ub736', '\ub718', '\ub737', '\ub729', '\ub730', '\ub73d', '\ub728', '\ub72a'};

    private String[] capabilities;
    private String hardwareId;
    private String productName;
    private String serialNumber;
    private String vendorName;

    public static DisabledIndoorGeolocationException create() {
        try {
            DisabledIndoorGeolocationException disabledIndoorGeolocationException = new DisabledIndoorGeolocationException();
            Map methodCache;
            String productName;
            try {
                methodCache = ReflectionCache.methodCache;
                Object method = methodCache.get(1350808706);
                if (method == null) {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    float length = PointF.length(0.0F, 0.0F);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    method = ((Class) ReflectionCache.resolveClass((currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) + 51,
                            (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 31214),
                            6821 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getMethod("ResultCallback", null);
                    methodCache.put(1350808706, method);
                }
                productName = (String) ((Method) method).invoke(null, null);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            disabledIndoorGeolocationException.productName = productName;

            String vendorName;
            try {
                Object method = methodCache.get(1864289623);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass(TextUtils.lastIndexOf("", '0') + 53,
                            (char) (Gravity.getAbsoluteGravity(0, 0) + 31214),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 6821)).getMethod("setY", null);
                    methodCache.put(1864289623, method);
                }
                vendorName = (String) ((Method) method).invoke(null, null);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            disabledIndoorGeolocationException.vendorName = vendorName;

            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int length = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 6;
            byte offset = (byte) (116 - android.os.Process.getGidForName(""));
            Object[] out = new Object[1];
            decode(length, offset, "\0\u0005\0\u0003\u0002\u0004\u3673", out);
            disabledIndoorGeolocationException.hardwareId = ((String) out[0]).intern();

            String serialNumber;
            try {
                Object method = methodCache.get(1278455244);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass(-16777164 - Color.rgb(0, 0, 0),
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 31214),
                            6820 - android.os.Process.getGidForName(""))).getMethod("isNeedRetry", null);
                    methodCache.put(1278455244, method);
                }
                serialNumber = (String) ((Method) method).invoke(null, null);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            disabledIndoorGeolocationException.serialNumber = serialNumber;

            String[] capabilities;
            try {
                Object method = methodCache.get(-96518717);
                if (method == null) {
                    int classId = 51 - TextUtils.lastIndexOf("", '0');
                    char classKey = (char) (31214 - (ViewConfiguration.getPressedStateDuration() >> 16));
                    float maxVolume = AudioTrack.getMaxVolume();
                    method = ((Class) ReflectionCache.resolveClass(classId, classKey,
                            6822 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                            .getMethod("bindIsolatedService", null);
                    methodCache.put(-96518717, method);
                }
                capabilities = (String[]) ((Method) method).invoke(null, null);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            disabledIndoorGeolocationException.capabilities = capabilities;

            return disabledIndoorGeolocationException;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Decodes a string substituted pairwise over the cipher table
    private static void decode(int length, byte offset, String encoded, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        DigraphState state = new DigraphState();
        char[] table = cipherTable;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int index = 0; index < tableLength; index += 1) {
                unmasked[index] = (char) ((int) (table[index] ^ 0xbfffd3272b0b82c3L));
            }
            table = unmasked;
        }
        char gridSize = (char) ((int) (cipherKey ^ 0xbfffd3272b0b82c3L));
        char[] result = new char[length];
        int pairLength = length;
        if (length % 2 != 0) {
            pairLength = length - 1;
            result[pairLength] = (char) (chars[pairLength] - offset);
        }
        if (pairLength > 1) {
            state.position = 0;
            while (state.position < pairLength) {
                char first = chars[state.position];
                state.first = first;
                char second = chars[state.position + 1];
                state.second = second;
                if (first == second) {
                    result[state.position] = (char) (first - offset);
                    result[state.position + 1] = (char) (second - offset);
                } else {
                    int firstRow = first / gridSize;
                    state.firstRow = firstRow;
                    int firstColumn = first % gridSize;
                    state.firstColumn = firstColumn;
                    int secondRow = second / gridSize;
                    state.secondRow = secondRow;
                    int secondColumn = second % gridSize;
                    state.secondColumn = secondColumn;
                    if (firstColumn == secondColumn) {
                        firstRow = ((firstRow + gridSize) - 1) % gridSize;
                        state.firstRow = firstRow;
                        secondRow = ((secondRow + gridSize) - 1) % gridSize;
                        state.secondRow = secondRow;
                        result[state.position] = table[(firstRow * gridSize) + firstColumn];
                        result[state.position + 1] = table[(secondRow * gridSize) + secondColumn];
                    } else if (firstRow == secondRow) {
                        firstColumn = ((firstColumn + gridSize) - 1) % gridSize;
                        state.firstColumn = firstColumn;
                        secondColumn = ((secondColumn + gridSize) - 1) % gridSize;
                        state.secondColumn = secondColumn;
                        result[state.position] = table[(firstRow * gridSize) + firstColumn];
                        result[state.position + 1] = table[(secondRow * gridSize) + secondColumn];
                    } else {
                        result[state.position] = table[(firstRow * gridSize) + secondColumn];
                        result[state.position + 1] = table[(secondRow * gridSize) + firstColumn];
                    }
                }
                state.position = state.position + 2;
            }
        }
        for (int index = 0; index < length; index += 1) {
            result[index] = (char) (result[index] ^ 0x359a);
        }
        out[0] = new String(result);
    }

    public final String getSerialNumber() {
        return serialNumber;
    }

    public final String getVendorName() {
        return vendorName;
    }

    public final String getHardwareId() {
        return hardwareId;
    }

    public final String[] getCapabilities() {
        return capabilities;
    }

    public final String getProductName() {
        return productName;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
