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

/**
 * encodedChars, offset and cursor are static, so every call on every thread reads and advances the
 * same state without synchronization.
 */
public final class setX {
    private static char[] encodedChars;
    private static int offset;
    private static int cursor;

    private String valueB = "";
    private String valueC = "";
    private String valueD = "";
    private String valueE = "";
    private String valueG = "";
    private String valueI = "";

    // Collects the cleaned, non-null entries in sorted order; a failure is reported
    // through a reflectively resolved method and the entries gathered so far are returned.
    public static Set toCleanSet(String[] values) {
        try {
            if ((values != null ? 63 : 37) != 37 && values.length != 0) {
                // TreeSet keeps entries sorted and drops duplicates, and with natural ordering
                // add(null) throws NullPointerException, which is why null results from
                // cleanString are never added.
                Set set = new TreeSet<>();
                Throwable error;
                collect: {
                    int length;
                    try {
                        length = values.length;
                    } catch (Exception ex) {
                        error = ex;
                        break collect;
                    }
                    // Both counters stay in 0..127 through the modulo. For example, cursor 120
                    // gives counter 129, so offset becomes 1 and parity 1.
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
                                    break;
                                }
                                int nonNull;
                                try {
                                    try {
                                        int trap = 13 / 0;
                                        nonNull = cleaned != null ? 89 : 99;
                                    } catch (Exception ex) {
                                        error = ex;
                                        break;
                                    }
                                } catch (Throwable ex) {
                                    throw ex;
                                }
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
                // Color.blue(0) and normalizeMetaState(0) are both 0, so the key is 0 and the
                // start is 13200. The length is 44 whenever the process id is below 2^22.
                char key = (char) Color.blue(0);
                int keyLength = (android.os.Process.myPid() >> 22) + 44;
                int keyStart = KeyEvent.normalizeMetaState(0) + 13200;
                Object[] decoded = new Object[1];
                decode(key, keyLength, keyStart, decoded);
                String message = ((String) decoded[0]).intern();
                // Every path into this block assigns error, so it is non-null here, though its
                // message may be null.
                Object[] details = {error.getMessage()};
                try {
                    Object[] reportArgs = new Object[3];
                    reportArgs[2] = details;
                    reportArgs[1] = message;
                    reportArgs[0] = Boolean.FALSE;
                    // The resolved Method is stored under a fixed integer key, so the class lookup
                    // and getMethod run only when the cache has no entry.
                    Map cache = ReflectionCache.cache;
                    Object reporter = cache.get(-1262669334);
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
                    // Method.invoke wraps the callee's exception in InvocationTargetException, so
                    // the cause is unwrapped and rethrown; only failures without a cause, such as
                    // lookup errors, propagate as they are.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            return new TreeSet<>();
        } catch (Throwable undeclared$) {
            // Every throwable, checked or not, leaves through rethrow$, so the method needs no
            // throws clause.
            throw rethrow$(undeclared$);
        }
    }

    // Strips a decoded prefix, then swaps a series of decoded substrings for their replacements.
    private static String normalize(String text) {
        int counter = cursor + 119;
        offset = counter % 128;
        stripPrefix: {
            if ((counter % 2 != 0 ? 1 : 0) != 1) {
                char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                int length = (ViewConfiguration.getTouchSlop() >> 8) + 19;
                int start = 241 - ExpandableListView.getPackedPositionChild(0L);
                Object[] result = new Object[1];
                decode(key, length, start, result);
                // text must be non-null, since startsWith is called on it before anything else.
                if ((text.startsWith(((String) result[0]).intern()) ? 0 : 1) != 0) {
                    break stripPrefix;
                }
            } else {
                char key = (char) (ViewConfiguration.getScrollBarSize() + 108);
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
            // Color.alpha(0) is 0, so the length is 19. getPackedPositionChild(0L) is -1 because 0
            // packs a group position, giving a start of 242.
            int start = ExpandableListView.getPackedPositionChild(0L) + 243;
            Object[] result = new Object[1];
            decode(key, length, start, result);
            text = text.replace(((String) result[0]).intern(), "");
        }
        // The seven replacements run in a fixed order, each on the previous result, so reordering
        // can change the output when one replacement creates or breaks a later pattern.
        // String.replace matches literally and replaces all occurrences.
        char fromKey1 = (char) (48 - AndroidCharacter.getMirror('0'));
        int fromLength1 = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int fromStart1 = 261 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] fromOut1 = new Object[1];
        decode(fromKey1, fromLength1, fromStart1, fromOut1);
        String from1 = ((String) fromOut1[0]).intern();
        char toKey1 = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
        long actionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        int toLength1 = 3 - (actionKeyTimeout1 < 0L ? -1 : actionKeyTimeout1 == 0L ? 0 : 1);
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
        // uptimeMillis is positive once the device has booted, so the sign term is 1 and the start
        // is 315.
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
        // AudioTrack.getMaxVolume() returns 1.0, so the sign term is 1 and the start is 354.
        float fromVolume7 = AudioTrack.getMaxVolume();
        int fromStart7 = 355 - (fromVolume7 > 0.0F ? 1 : fromVolume7 == 0.0F ? 0 : -1);
        Object[] fromOut7 = new Object[1];
        decode(fromKey7, fromLength7, fromStart7, fromOut7);
        String from7 = ((String) fromOut7[0]).intern();
        long actionKeyTimeout7 = ViewConfiguration.getGlobalActionKeyTimeout();
        char toKey7 = (char) ((actionKeyTimeout7 < 0L ? -1 : actionKeyTimeout7 == 0L ? 0 : 1) - 1);
        float toVolume7 = AudioTrack.getMaxVolume();
        // The same positive volume makes this length 1.
        int toLength7 = toVolume7 > 0.0F ? 1 : toVolume7 == 0.0F ? 0 : -1;
        long uptime7 = SystemClock.uptimeMillis();
        int toStart7 = 365 - (uptime7 < 0L ? -1 : uptime7 == 0L ? 0 : 1);
        Object[] toOut7 = new Object[1];
        decode(toKey7, toLength7, toStart7, toOut7);
        String step7 = step6.replace(from7, ((String) toOut7[0]).intern());
        int endCounter = cursor + 11;
        offset = endCounter % 128;
        int endParity = endCounter % 2;
        return step7;
    }
}
