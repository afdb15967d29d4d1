/*
 * Keeps eighteen string fields per instance; toJson writes the twelve from accountName to
 * drawCacheKey into a JSONObject, and toCleanSet turns an array of strings into a sorted set.
 * Every JSON key, prefix and replacement string is built at runtime by decode from a character, a
 * length and a start position, with the result handed back in a one-element array. toCleanSet
 * sends each entry through cleanString, which trims it and then calls normalize for a prefix strip
 * and seven ordered replacements. When toCleanSet or toJson fails, the error goes to a static
 * method that is found by reflection and cached in ReflectionCache.cache. toCleanSet, normalize,
 * toJson and the three setters also step the shared static counters offset and cursor.
 */
package com.velvetec.core;

import android.graphics.Color;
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
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * encodedChars, offset and cursor are static, so every call on every thread reads and advances the
 * same state without synchronization.
 *
 * Every field starts as "", and the setters shown replace null with "". As a result, toJson writes
 * strings for all twelve entries and never null.
 */
public final class setX {
    private static char[] encodedChars;
    /**
     * Every write to offset and cursor in the methods shown stores a non-negative sum taken mod
     * 128, so from their initial 0 they stay within 0 to 127.
     */
    private static int offset;
    private static int cursor;
    private static long key;

    private String valueB = "";
    private String valueC = "";
    private String valueD = "";
    private String valueE = "";
    private String valueG = "";
    private String valueI = "";
    /**
     * The twelve fields from accountName to drawCacheKey are the entries toJson writes, each under
     * its own decoded key; countryCode is the one set through setFieldEleven.
     */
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

    // Collects the cleaned, non-null entries in sorted order; a failure is reported
    // through a reflectively resolved method and the entries gathered so far are returned.
    public static Set toCleanSet(String[] values) {
        try {
            // The ternary comparison is just a null test, so a null or zero-length array falls
            // through to the empty TreeSet returned at the end.
            if ((values != null ? 63 : 37) != 37 && values.length != 0) {
                // A TreeSet keeps entries in natural String order and stores equal cleaned strings
                // once. Because it rejects null, null results from cleanString must be filtered
                // out before add.
                Set set = new TreeSet<>();
                Throwable error;
                // Breaking out of the collect block with error set leads to the reporting code
                // below it. Normal completion never reaches that code, because the loop returns
                // set directly once index passes the last element.
                collect: {
                    int length;
                    try {
                        length = values.length;
                    } catch (Exception ex) {
                        error = ex;
                        break collect;
                    }
                    // Example: with cursor at 0, counter is 9, so offset becomes 9 and parity is
                    // 1. Parity is computed, but the loop below chooses its branch from stepParity
                    // instead.
                    int counter = cursor + 9;
                    setX.offset = counter % 128;
                    int parity = counter % 2;
                    int index = 0;
                    while (true) {
                        if ((index < length ? 1 : 0) != 1) {
                            return set;
                        }
                        int stepCounter = setX.offset + 7;
                        cursor = stepCounter % 128;
                        int stepParity = stepCounter % 2;
                        skip: {
                            String cleaned;
                            add: {
                                try {
                                    // Both parity branches clean values[index] and skip nulls;
                                    // they differ only in where the null test sits. A non-null
                                    // result breaks out of add in the odd branch, and falls out of
                                    // add in the even branch once nonNull equals 89.
                                    if (stepParity != 0) {
                                        cleaned = cleanString(values[index]);
                                        if (cleaned != null) {
                                            break add;
                                        }
                                        break skip;
                                    }
                                    cleaned = cleanString(values[index]);
                                } catch (Exception ex) {
                                    error = ex;
                                    // This break leaves the while loop, and since nothing follows
                                    // the loop inside collect, control goes straight to reporting
                                    // with error holding the exception from cleanString.
                                    break;
                                }
                                int nonNull;
                                try {
                                    try {
                                        nonNull = cleaned != null ? 89 : 99;
                                    } catch (Exception ex) {
                                        error = ex;
                                        break;
                                    }
                                } catch (Throwable ex) {
                                    throw ex;
                                }
                                // A value of 99 means cleaned was null, so the element is skipped
                                // and index still advances.
                                if (nonNull != 89) {
                                    break skip;
                                }
                            }
                            int addCounter = setX.offset + 11;
                            cursor = addCounter % 128;
                            int addParity = addCounter % 2;
                            try {
                                set.add(cleaned);
                            } catch (Exception ex) {
                                error = ex;
                                break;
                            }
                        }
                        index++;
                    }
                }
                // The message and the exception's own message are bundled for the reporter; error
                // is always set here, because every path into this block assigns it first.
                char key = (char) Color.blue(0);
                int keyLength = (android.os.Process.myPid() >> 22) + 44;
                int keyStart = KeyEvent.normalizeMetaState(0) + 13200;
                Object[] decoded = new Object[1];
                decode(key, keyLength, keyStart, decoded);
                String message = ((String) decoded[0]).intern();
                Object[] details = {error.getMessage()};
                try {
                    // The reporter receives its arguments in the order Boolean.FALSE, the decoded
                    // message, then an Object array holding the exception message, which matches
                    // the (boolean, String, Object[]) signature requested below.
                    Object[] reportArgs = new Object[3];
                    reportArgs[2] = details;
                    reportArgs[1] = message;
                    reportArgs[0] = Boolean.FALSE;
                    Map cache = ReflectionCache.cache;
                    Object reporter = cache.get(-1262669334);
                    // The Method is resolved only on the first failure and stored under the
                    // integer key, so later failures reuse it without another class lookup.
                    if (reporter == null) {
                        int classLength = 42 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        char classKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2610);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        reporter = ((Class) ReflectionCache.resolveClass(classLength, classKey,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 6292))
                                .getMethod("setX", boolean.class, String.class, Object[].class);
                        cache.put(-1262669334, reporter);
                    }
                    ((Method) reporter).invoke(null, reportArgs);
                    return set;
                } catch (Throwable failure) {
                    // Method.invoke wraps anything the reporter throws in an
                    // InvocationTargetException, so the cause is unwrapped and thrown so that
                    // callers see the original error.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            return new TreeSet<>();
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked throwables, including those unwrapped from invoke, leave this
            // method without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    // Strips a decoded prefix, then swaps a series of decoded substrings for their replacements.
    private static String normalize(String text) {
        // The parity of cursor plus 119 picks which of two decoded prefixes is tested. Example:
        // cursor 0 gives 119, which is odd, so the second branch runs and offset becomes 119.
        int counter = cursor + 119;
        offset = counter % 128;
        stripPrefix: {
            if ((counter % 2 != 0 ? 1 : 0) != 1) {
                char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                int length = (ViewConfiguration.getTouchSlop() >> 8) + 19;
                int start = 241 - ExpandableListView.getPackedPositionChild(0L);
                Object[] result = new Object[1];
                decode(key, length, start, result);
                // If text lacks the decoded prefix, stripping is skipped and only the replacements
                // below apply.
                if ((text.startsWith(((String) result[0]).intern()) ? 0 : 1) != 0) {
                    break stripPrefix;
                }
            } else {
                char key = (char) (ViewConfiguration.getScrollBarSize() + 108);
                // Since + binds tighter than >>, the shift distance is getTouchSlop() plus 112,
                // and Java uses only its low five bits.
                int length = 64 >> ViewConfiguration.getTouchSlop() + 112;
                int start = ExpandableListView.getPackedPositionChild(0L) + 23355;
                Object[] result = new Object[1];
                decode(key, length, start, result);
                if (!text.startsWith(((String) result[0]).intern())) {
                    break stripPrefix;
                }
            }
            char key = (char) Color.red(0);
            int length = 19 - Color.alpha(0);
            int start = ExpandableListView.getPackedPositionChild(0L) + 243;
            Object[] result = new Object[1];
            decode(key, length, start, result);
            // String.replace removes every occurrence of this third decoded string, not just a
            // leading one, and it is decoded with arguments different from either prefix test
            // above.
            text = text.replace(((String) result[0]).intern(), "");
        }
        // Seven from/to pairs follow, each applied to the previous step's output. The order
        // matters, because a later pattern can match text that an earlier replacement produced.
        char fromKey1 = (char) (48 - AndroidCharacter.getMirror('0'));
        int fromLength1 = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int fromStart1 = 261 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] fromOut1 = new Object[1];
        decode(fromKey1, fromLength1, fromStart1, fromOut1);
        String from1 = ((String) fromOut1[0]).intern();
        char toKey1 = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
        long actionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        int toLength1 = 3 - (actionKeyTimeout1 < 0L ? -1 : actionKeyTimeout1 == 0L ? 0 : 1);
        // Since + binds before >>, the thread priority is offset by 20 before it is shifted right
        // by 6.
        int toStart1 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 272;
        Object[] toOut1 = new Object[1];
        decode(toKey1, toLength1, toStart1, toOut1);
        String step1 = text.replace(from1, ((String) toOut1[0]).intern());
        char fromKey2 = (char) (46496 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        int fromLength2 = (ViewConfiguration.getPressedStateDuration() >> 16) + 18;
        int fromStart2 = 274 - TextUtils.indexOf("", "", 0);
        Object[] fromOut2 = new Object[1];
        decode(fromKey2, fromLength2, fromStart2, fromOut2);
        String from2 = ((String) fromOut2[0]).intern();
        char toKey2 = (char) (18129 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int toLength2 = KeyEvent.keyCodeFromString("") + 2;
        int toStart2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 292;
        Object[] toOut2 = new Object[1];
        decode(toKey2, toLength2, toStart2, toOut2);
        String step2 = step1.replace(from2, ((String) toOut2[0]).intern());
        char fromKey3 = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28107);
        float complex3 = TypedValue.complexToFloat(0);
        int fromLength3 = (complex3 > 0.0F ? 1 : complex3 == 0.0F ? 0 : -1) + 19;
        int fromStart3 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 294;
        Object[] fromOut3 = new Object[1];
        decode(fromKey3, fromLength3, fromStart3, fromOut3);
        String from3 = ((String) fromOut3[0]).intern();
        char toKey3 = (char) (1185 - AndroidCharacter.getMirror('0'));
        int toLength3 = TextUtils.indexOf("", '0', 0) + 3;
        int toStart3 = 313 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] toOut3 = new Object[1];
        decode(toKey3, toLength3, toStart3, toOut3);
        String step3 = step2.replace(from3, ((String) toOut3[0]).intern());
        char fromKey4 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int fromLength4 = TextUtils.indexOf("", "", 0, 0) + 11;
        long uptime4 = SystemClock.uptimeMillis();
        int fromStart4 = (uptime4 < 0L ? -1 : uptime4 == 0L ? 0 : 1) + 314;
        Object[] fromOut4 = new Object[1];
        decode(fromKey4, fromLength4, fromStart4, fromOut4);
        String from4 = ((String) fromOut4[0]).intern();
        char toKey4 = (char) (22898 - MotionEvent.axisFromString(""));
        long packedGroup4 = ExpandableListView.getPackedPositionForGroup(0);
        int toLength4 = (packedGroup4 < 0L ? -1 : packedGroup4 == 0L ? 0 : 1) + 2;
        int toStart4 = (ViewConfiguration.getScrollBarSize() >> 8) + 326;
        Object[] toOut4 = new Object[1];
        decode(toKey4, toLength4, toStart4, toOut4);
        String step4 = step3.replace(from4, ((String) toOut4[0]).intern());
        char fromKey5 = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        long packedChild5 = ExpandableListView.getPackedPositionForChild(0, 0);
        int fromLength5 = 14 - (packedChild5 < 0L ? -1 : packedChild5 == 0L ? 0 : 1);
        int fromStart5 = 328 - Color.blue(0);
        Object[] fromOut5 = new Object[1];
        decode(fromKey5, fromLength5, fromStart5, fromOut5);
        String from5 = ((String) fromOut5[0]).intern();
        char toKey5 = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 8811);
        int toLength5 = 2 - (ViewConfiguration.getTapTimeout() >> 16);
        int toStart5 = TextUtils.indexOf("", "", 0) + 343;
        Object[] toOut5 = new Object[1];
        decode(toKey5, toLength5, toStart5, toOut5);
        String step5 = step4.replace(from5, ((String) toOut5[0]).intern());
        char fromKey6 = (char) TextUtils.getOffsetBefore("", 0);
        int fromLength6 = (android.os.Process.myPid() >> 22) + 7;
        int fromStart6 = Color.red(0) + 345;
        Object[] fromOut6 = new Object[1];
        decode(fromKey6, fromLength6, fromStart6, fromOut6);
        String from6 = ((String) fromOut6[0]).intern();
        char toKey6 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int toLength6 = 2 - Gravity.getAbsoluteGravity(0, 0);
        int toStart6 = TextUtils.lastIndexOf("", '0', 0, 0) + 353;
        Object[] toOut6 = new Object[1];
        decode(toKey6, toLength6, toStart6, toOut6);
        String step6 = step5.replace(from6, ((String) toOut6[0]).intern());
        char fromKey7 = (char) (48 - AndroidCharacter.getMirror('0'));
        float complex7 = TypedValue.complexToFloat(0);
        int fromLength7 = 10 - (complex7 > 0.0F ? 1 : complex7 == 0.0F ? 0 : -1);
        float fromVolume7 = AudioTrack.getMaxVolume();
        int fromStart7 = 355 - (fromVolume7 > 0.0F ? 1 : fromVolume7 == 0.0F ? 0 : -1);
        Object[] fromOut7 = new Object[1];
        decode(fromKey7, fromLength7, fromStart7, fromOut7);
        String from7 = ((String) fromOut7[0]).intern();
        long actionKeyTimeout7 = ViewConfiguration.getGlobalActionKeyTimeout();
        char toKey7 = (char) ((actionKeyTimeout7 < 0L ? -1 : actionKeyTimeout7 == 0L ? 0 : 1) - 1);
        float toVolume7 = AudioTrack.getMaxVolume();
        int toLength7 = toVolume7 > 0.0F ? 1 : toVolume7 == 0.0F ? 0 : -1;
        long uptime7 = SystemClock.uptimeMillis();
        int toStart7 = 365 - (uptime7 < 0L ? -1 : uptime7 == 0L ? 0 : 1);
        Object[] toOut7 = new Object[1];
        decode(toKey7, toLength7, toStart7, toOut7);
        String step7 = step6.replace(from7, ((String) toOut7[0]).intern());
        // The exit step moves offset ahead of cursor by 11; the parity it computes has no effect
        // on the returned step7.
        int endCounter = cursor + 11;
        offset = endCounter % 128;
        int endParity = endCounter % 2;
        return step7;
    }

    public final JSONObject toJson() {
        try {
            JSONObject jSONObject = new JSONObject();
            try {
                // every JSON key is decoded at runtime from a seed, a length and a start position
                char accountNameSeed = (char) (Drawable.resolveOpacity(0, 0) + 29817);
                int accountNameLength = 11 - (ViewConfiguration.getLongPressTimeout() >> 16);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int accountNameStart = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1;
                Object[] accountNameKey = new Object[1];
                decode(accountNameSeed, accountNameLength, accountNameStart, accountNameKey);
                // JSONObject.put replaces any earlier value under an equal key, so twelve distinct
                // entries result only while the decoded keys all differ.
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
                char deviceIdSeed = (char) (Color.rgb(0, 0, 0) + 16777216);
                int deviceIdLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 8;
                int deviceIdStart = 23 - View.resolveSizeAndState(0, 0, 0);
                Object[] deviceIdKey = new Object[1];
                decode(deviceIdSeed, deviceIdLength, deviceIdStart, deviceIdKey);
                jSONObject.put(((String) deviceIdKey[0]).intern(), this.deviceId);
                char fieldFiveSeed = (char) Color.green(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // Unlike the other sign tests, this one is taken relative to -1 rather than 0, so
                // a thread time of 0 counts as positive and adds 1.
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
                // The (byte) cast keeps only the low eight bits of the meta-state mask and reads
                // them as a signed value before 78 is added.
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
                char drawCacheKeySeed = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                int drawCacheKeyLength = 8 - TextUtils.lastIndexOf("", '0');
                float complexToFloat1 = TypedValue.complexToFloat(0);
                int drawCacheKeyStart = (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 101;
                Object[] drawCacheKeyKey = new Object[1];
                decode(drawCacheKeySeed, drawCacheKeyLength, drawCacheKeyStart, drawCacheKeyKey);
                jSONObject.put(((String) drawCacheKeyKey[0]).intern(), drawCacheKey);
            } catch (Exception e) {
                // Any exception thrown while a key is decoded or an entry is put ends the
                // building; entries already put are discarded with the unreturned object.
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
                    invokeArgs[2] = messageArgs;
                    invokeArgs[1] = message;
                    invokeArgs[0] = e;
                    Map cache = ReflectionCache.cache;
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
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // After reporting succeeds the original exception is rethrown. If the report
                // itself throws, that unwrapped error propagates instead and e is lost.
                throw e;
            }
            // Example: with offset at 0, next is 53, so cursor becomes 53; following is 70, so
            // offset becomes 70.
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

    public final void setFieldEleven(String str) {
        // The two parity branches behave the same: a non-null str is stored as is, and null
        // becomes "".
        int i = cursor + 35;
        int next = i % 128;
        offset = next;
        if (i % 2 == 0) {
            if ((str != null ? 46 : 78) != 78) {
                this.countryCode = str;
                return;
            }
        } else if (str != null) {
            this.countryCode = str;
            return;
        }
        this.countryCode = "";
        // Only the null path reaches this point. Example: cursor 10 gives i 45 and offset 45; a
        // null str then makes next 68, so cursor becomes 68.
        next += 23;
        cursor = next % 128;
    }

    public final void setFieldNine(String str) {
        int current = setX.offset;
        int i = current + 35;
        cursor = i % 128;
        int parity = i % 2;
        // The 40/28 ternary is a null test, so null takes the branch that stores "".
        if ((str != null ? 40 : 28) != 40) {
            this.fieldNine = "";
            // On the null path cursor is written twice. Example: offset 0 first sets cursor to 35,
            // then current 121 sets it to 121.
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
        // A null str stores "" and keeps cursor at (offset + 121) % 128; only a non-null value
        // moves cursor again below.
        if ((str != null ? 23 : 58) != 23) {
            this.fieldTen = "";
            return;
        }
        // Example: offset 0 first sets cursor to 121, and a non-null str then sets it to 41.
        current += 41;
        cursor = current % 128;
        int nextParity = current % 2;
        this.fieldTen = str;
    }

    // Null or blank entries give null; the rest are trimmed and normalized.
    private static String cleanString(String value) {
        // trim removes only characters up to U+0020, so a string made only of other Unicode spaces
        // counts as content and is passed on.
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        // The value is trimmed a second time so that normalize gets it without the outer
        // whitespace. Example: "  ab " reaches normalize as "ab".
        return normalize(value.trim());
    }

    // The decoder of this class's hidden strings is not in this build: it decodes nothing.
    private static void decode(char key, int length, int start, Object[] out) {
        // Callers pass a one-element array and read the result from out[0], casting it to String
        // and interning it.
        throw new UnsupportedOperationException("not decoded");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
