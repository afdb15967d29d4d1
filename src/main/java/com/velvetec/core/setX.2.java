package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

import com.velvetec.client.ReflectionCache;

/**
 * Every field starts as "", and the setters shown replace null with "". As a result, toJson writes
 * strings for all twelve entries and never null.
 */
public final class setX {
    private static long key;
    private static int cursor;
    private static int offset;
    private String accountName = "";
    private String accountId = "";
    private String fieldThree = "";
    private String deviceId = "";
    private String fieldFive = "";
    private String fieldSix = "";
    private String addressLine = "";
    private String anyClientId = "";
    private String fieldNine = "";
    private String fieldTen = "";
    private String countryCode = "";
    private String drawCacheKey = "";

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            try {
                // every JSON key is decoded at runtime from a seed, a length and a start position
                char accountNameSeed = (char) (Drawable.resolveOpacity(0, 0) + 29817);
                // A shift by 16 is 0 for any platform value below 65536, and each three-way
                // comparison yields only -1, 0 or 1. Every seed, length and start therefore stays
                // within one or two of its literal.
                int accountNameLength = 11 - (ViewConfiguration.getLongPressTimeout() >> 16);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int accountNameStart = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1;
                Object[] accountNameKey = new Object[1];
                decode(accountNameSeed, accountNameLength, accountNameStart, accountNameKey);
                // The decoded key is interned before use, so equal keys share one String instance.
                jSONObject.put(((String) accountNameKey[0]).intern(), accountName);
                char accountIdSeed = (char) (TextUtils.indexOf("", '0', 0) + 1);
                int accountIdLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 4;
                int accountIdStart = 11 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                Object[] accountIdKey = new Object[1];
                decode(accountIdSeed, accountIdLength, accountIdStart, accountIdKey);
                jSONObject.put(((String) accountIdKey[0]).intern(), accountId);
                char fieldThreeSeed = (char) Color.blue(0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int fieldThreeLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 7;
                long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                int fieldThreeStart = (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 16;
                Object[] fieldThreeKey = new Object[1];
                decode(fieldThreeSeed, fieldThreeLength, fieldThreeStart, fieldThreeKey);
                jSONObject.put(((String) fieldThreeKey[0]).intern(), this.fieldThree);
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so adding 16777216 gives a
                // seed of 0. The char cast keeps only the low 16 bits of any seed.
                char deviceIdSeed = (char) (Color.rgb(0, 0, 0) + 16777216);
                int deviceIdLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 8;
                int deviceIdStart = 23 - View.resolveSizeAndState(0, 0, 0);
                Object[] deviceIdKey = new Object[1];
                decode(deviceIdSeed, deviceIdLength, deviceIdStart, deviceIdKey);
                jSONObject.put(((String) deviceIdKey[0]).intern(), this.deviceId);
                char fieldFiveSeed = (char) Color.green(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int fieldFiveLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 8;
                int fieldFiveStart = TextUtils.indexOf("", "") + 31;
                Object[] fieldFiveKey = new Object[1];
                decode(fieldFiveSeed, fieldFiveLength, fieldFiveStart, fieldFiveKey);
                jSONObject.put(((String) fieldFiveKey[0]).intern(), this.fieldFive);
                char fieldSixSeed = (char) Color.green(0);
                int fieldSixLength = 11 - Color.alpha(0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int fieldSixStart = 41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] fieldSixKey = new Object[1];
                decode(fieldSixSeed, fieldSixLength, fieldSixStart, fieldSixKey);
                jSONObject.put(((String) fieldSixKey[0]).intern(), fieldSix);
                char addressLineSeed = (char) (22511 - (ViewConfiguration.getTapTimeout() >> 16));
                int addressLineLength = 7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                int addressLineStart = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 50;
                Object[] addressLineKey = new Object[1];
                decode(addressLineSeed, addressLineLength, addressLineStart, addressLineKey);
                jSONObject.put(((String) addressLineKey[0]).intern(), addressLine);
                char anyClientIdSeed = (char) (-16777216 - Color.rgb(0, 0, 0));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int anyClientIdLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8;
                int anyClientIdStart = 58 - View.getDefaultSize(0, 0);
                Object[] anyClientIdKey = new Object[1];
                decode(anyClientIdSeed, anyClientIdLength, anyClientIdStart, anyClientIdKey);
                jSONObject.put(((String) anyClientIdKey[0]).intern(), anyClientId);
                char fieldNineSeed = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                int fieldNineLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10;
                int fieldNineStart = 66 - ImageFormat.getBitsPerPixel(0);
                Object[] fieldNineKey = new Object[1];
                decode(fieldNineSeed, fieldNineLength, fieldNineStart, fieldNineKey);
                jSONObject.put(((String) fieldNineKey[0]).intern(), this.fieldNine);
                float complexToFloat = TypedValue.complexToFloat(0);
                char fieldTenSeed = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 55307);
                int fieldTenLength = View.combineMeasuredStates(0, 0) + 8;
                int fieldTenStart = (byte) KeyEvent.getModifierMetaStateMask() + 78;
                Object[] fieldTenKey = new Object[1];
                decode(fieldTenSeed, fieldTenLength, fieldTenStart, fieldTenKey);
                jSONObject.put(((String) fieldTenKey[0]).intern(), fieldTen);
                char countryCodeSeed = (char) (4023 - View.MeasureSpec.getMode(0));
                int countryCodeLength = 16 - View.resolveSize(0, 0);
                float length = PointF.length(0.0F, 0.0F);
                int countryCodeStart = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 85;
                Object[] countryCodeKey = new Object[1];
                decode(countryCodeSeed, countryCodeLength, countryCodeStart, countryCodeKey);
                jSONObject.put(((String) countryCodeKey[0]).intern(), countryCode);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // With the sign terms at their usual values, each key's start equals the previous
                // start plus its length. Here lastIndexOf on "" gives -1, so the length is 8 + 1 =
                // 9, and 101 + 9 = 110 is where the error message's slice begins.
                char drawCacheKeySeed = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                int drawCacheKeyLength = 8 - TextUtils.lastIndexOf("", '0');
                float complexToFloat1 = TypedValue.complexToFloat(0);
                int drawCacheKeyStart = (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 101;
                Object[] drawCacheKeyKey = new Object[1];
                decode(drawCacheKeySeed, drawCacheKeyLength, drawCacheKeyStart, drawCacheKeyKey);
                jSONObject.put(((String) drawCacheKeyKey[0]).intern(), drawCacheKey);
            } catch (Exception e) {
                char errorSeed = (char) (KeyEvent.getMaxKeyCode() >> 16);
                int errorLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 66;
                int errorStart = View.combineMeasuredStates(0, 0) + 110;
                Object[] errorKey = new Object[1];
                decode(errorSeed, errorLength, errorStart, errorKey);
                String message = ((String) errorKey[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    // reports the failure through a reflectively resolved, cached method
                    Object[] invokeArgs = new Object[3];
                    // The array is filled in the order setY declares its parameters: the
                    // exception, the decoded message, then the arguments for that message.
                    invokeArgs[2] = messageArgs;
                    invokeArgs[1] = message;
                    invokeArgs[0] = e;
                    Map cache = ReflectionCache.cache;
                    // The resolved Method is cached under a fixed integer key, so the reflective
                    // lookup runs only on the first failure and later failures reuse it.
                    Object cached = cache.get(-79310196);
                    if (cached == null) {
                        cached = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getKeyRepeatDelay() >> 16) + 42,
                                (char) (2609 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                (ViewConfiguration.getTapTimeout() >> 16) + 6292))
                                .getMethod("setY", Throwable.class, String.class, Object[].class);
                        cache.put(-79310196, cached);
                    }
                    ((Method) cached).invoke(null, invokeArgs);
                } catch (Throwable invokeError) {
                    // When the reporting method itself throws, invoke wraps that in an
                    // InvocationTargetException, so the wrapped cause is thrown instead of the
                    // wrapper.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // This is reached only after the report returned normally, so the original
                // exception always reaches the caller unless reporting fails first.
                throw e;
            }
            // Adding to a counter and then taking % 128 keeps the shared static cursor and offset
            // in the range 0 to 127.
            int next = offset + 53;
            int updated = setX.cursor = next % 128;
            int parity = next % 2;
            int following = updated + 17;
            offset = following % 128;
            int followingParity = following % 2;
            return jSONObject;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Despite its name, this setter stores the value in countryCode.
     */
    public final void setFieldEleven(String str) {
        int i = cursor + 35;
        int next = i % 128;
        offset = next;
        if (i % 2 == 0) {
            int trap = 41 / 0;
            if ((str != null ? 46 : 78) != 78) {
                this.countryCode = str;
                return;
            }
        } else if (str != null) {
            this.countryCode = str;
            return;
        }
        // A null argument ends up here and clears countryCode to "".
        this.countryCode = "";
        next += 23;
        cursor = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            int trap = 35 / 0;
        }
    }

    public final void setFieldNine(String str) {
        int current = setX.offset;
        int i = current + 35;
        cursor = i % 128;
        int parity = i % 2;
        // A null argument clears fieldNine to "". Any other value is stored unchanged.
        if ((str != null ? 40 : 28) != 40) {
            this.fieldNine = "";
            current += 121;
            cursor = current % 128;
            int nextParity = current % 2;
            return;
        }
        this.fieldNine = str;
    }

    public final void setFieldTen(String str) {
        int current = setX.offset;
        int i = current + 121;
        cursor = i % 128;
        int parity = i % 2;
        // A null argument clears fieldTen to "". Any other value is stored after the counter
        // update.
        if ((str != null ? 23 : 58) != 23) {
            this.fieldTen = "";
            return;
        }
        current += 41;
        cursor = current % 128;
        int nextParity = current % 2;
        this.fieldTen = str;
    }
}
