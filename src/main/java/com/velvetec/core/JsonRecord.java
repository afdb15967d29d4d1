/*
 * Fills a record of twelve string slots from a JSONObject, reading each slot only when its key is
 * present. Every key string is produced at run time by decode from the shared char table, with
 * arguments computed from platform calls that return fixed small values. fromJson checks a key
 * with has, decodes the same key again and passes getString's value to the matching setter; each
 * setter turns null into the empty string. Any exception abandons the record, is passed with a
 * decoded message to a static method looked up by reflection and cached in
 * ReflectionCache.methodCache, and is then rethrown unchecked. The static counters parseFlow,
 * parseFlowNext, decodeFlow and decodeFlowNext are shared by the static initializer, decode and
 * fromJson, and their parity decides which branches run.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.IntRef;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each of the twelve slots starts as the empty string and is kept non-null by its setter, so a key
 * absent from the JSON leaves its slot empty.
 */
public final class JsonRecord {
    /**
     * Keys are stored end to end in this table, and decode reads length chars from offset, so
     * every offset plus length used in fromJson must lie inside it. For example, the first key is
     * read from slots 0 to 10 and the second from 11 to 14.
     */
    private static char[] encodedKeys;
    /**
     * Read only in decode, where it enters every char through position * (constant ^ keyMask);
     * changing it changes every decoded string.
     */
    private static long keyMask;
    /**
     * Both parse counters stay in 0..127 through % 128. parseFlow starts at 0 and each assignment
     * to it adds 45 to the odd parseFlowNext, so it stays even; parseFlowNext is 23 after the
     * static block and later gets parseFlow plus 7, 47 or 63, so it stays odd.
     */
    private static int parseFlow;
    /**
     * decodeFlowNext starts at 0 and only gets decodeFlow + 125, odd plus odd, so it stays even;
     * decodeFlow starts at 1 and only gets decodeFlowNext + 49, so it stays odd.
     */
    private static int decodeFlowNext;
    private static int decodeFlow;
    private static int parseFlowNext;
    private String first = "";
    private String second = "";
    private String third = "";
    private String fourth = "";
    private String fifth = "";
    private String sixth = "";
    private String seventh = "";
    private String eighth = "";
    private String ninth = "";
    private String tenth = "";
    private String eleventh = "";
    private String twelfth = "";

    static {
        parseFlowNext = 1;
        decodeFlow = 1;
        initKeys();
        // The values returned by these platform calls are discarded, and none of them reaches any
        // slot or counter.
        ExpandableListView.getPackedPositionType(0L);
        ExpandableListView.getPackedPositionChild(0L);
        Color.blue(0);
        ViewConfiguration.getPressedStateDuration();
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getScrollFriction();
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        android.os.Process.getThreadPriority(0);
        TextUtils.indexOf("", '0', 0);
        android.os.Process.myPid();
        ExpandableListView.getPackedPositionForChild(0, 0);
        TextUtils.indexOf("", "");
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        android.os.Process.getGidForName("");
        SystemClock.elapsedRealtime();
        KeyEvent.getMaxKeyCode();
        ViewConfiguration.getEdgeSlop();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getScrollBarFadeDuration();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getScrollFriction();
        Color.green(0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getScrollDefaultDelay();
        SystemClock.elapsedRealtime();
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getMaximumFlingVelocity();
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        KeyEvent.getMaxKeyCode();
        Color.rgb(0, 0, 0);
        ViewConfiguration.getFadingEdgeLength();
        // parseFlow is still 0 here, so flow is 23; 23 is odd, the ternary yields 87, the throw is
        // skipped and parseFlowNext is left at 23.
        int flow = parseFlow + 23;
        parseFlowNext = flow % 128;
        if ((flow % 2 == 0 ? 89 : 87) == 89) {
            throw null;
        }
    }

    // Decodes `length` chars of the encoded key table starting at `offset` and stores the string in out[0].
    private static void decode(char key, int length, int offset, Object[] out) {
        // The same IntRef serves as index for both loops, and each loop resets it to 0 first.
        IntRef index = new IntRef();
        // Held as long because the XOR with 64-bit constants widens the value; only the low 16
        // bits survive the char cast in the second loop.
        long[] mixed = new long[length];
        index.value = 0;
        while (true) {
            int position = index.value;
            if (position >= length) {
                break;
            }
            // The (char) cast binds only to the first XOR, cutting (table char ^ constant) to 16
            // bits; position * (constant ^ keyMask) and key are then XORed in as longs. So each
            // position gets its own mask, and a different key char turns the same slots into a
            // different string.
            mixed[position] = (char) (int) (encodedKeys[offset + position] ^ 0x817c86ebdd2ec05dL) ^ position * (0x817c86ebdd2ec05dL ^ keyMask) ^ key;
            position++;
            index.value = position;
        }
        char[] chars = new char[length];
        index.value = 0;
        while (true) {
            int position = index.value;
            // Ends once position reaches length; a length of 0 skips both loops and yields the
            // empty string.
            if ((position < length ? 13 : 98) == 98) {
                break;
            }
            // decodeFlow is odd and does not change inside this loop, so flow is even on every
            // pass: the else branch runs and position advances by one. With decodeFlow at 1, flow
            // is 126 and decodeFlowNext becomes 126.
            int flow = decodeFlow + 125;
            decodeFlowNext = flow % 128;
            if (flow % 2 != 0) {
                chars[position] = (char) (int) mixed[position];
                position += 0;
            } else {
                chars[position] = (char) (int) mixed[position];
                position++;
            }
            index.value = position;
        }
        String decoded = new String(chars);
        // decodeFlowNext is even, so flow is odd and the throw is skipped. Tracing the first call
        // with a non-zero length: 126 + 49 = 175, and 175 % 128 = 47 becomes the new odd
        // decodeFlow.
        int flow = decodeFlowNext + 49;
        decodeFlow = flow % 128;
        if ((flow % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        // Results go back through a one-slot array; callers cast out[0] to String and intern it
        // before using it as a JSON key.
        out[0] = decoded;
    }

    // Builds a record from the given JSON, setting each field whose key is present.
    // On failure the error is reported through a reflectively loaded handler and rethrown.
    public static JsonRecord fromJson(JSONObject object) {
        // Every Throwable, checked ones included, reaches the outer catch and leaves through
        // sneakyThrow, so the method declares no exceptions.
        try {
            // The record is returned only at the end of the parsing block. Any failure jumps past
            // that return, so callers never receive a partly filled record.
            JsonRecord record = new JsonRecord();
            Throwable failure;
            // break parsing jumps to the error report after this block. Breaking a field label
            // skips only that field's setter and counter update, and parsing goes on with the next
            // group.
            parsing: {
                secondField: {
                    try {
                        // Worked example: Color.green(0) is 0, so the char is 29817; a max volume
                        // of 1.0 gives a length of 12 - 1 = 11; a positive CPU time gives an
                        // offset of 1 - 1 = 0. The call is decode(29817, 11, 0).
                        char firstChar = (char) (29817 - Color.green(0));
                        float maxVolume = AudioTrack.getMaxVolume();
                        int firstLength = 12 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int firstOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                        Object[] firstKey = new Object[1];
                        decode(firstChar, firstLength, firstOffset, firstKey);
                        // The key is decoded a second time for getString. The tap timeout shifted
                        // right by 16 is 0 for any value below 65536, and getGidForName of an
                        // unknown name returns -1, so the arguments again come to 29817, 11 and 0,
                        // the same key.
                        if ((object.has(((String) firstKey[0]).intern()) ? 0 : 1) == 0) {
                            char keyChar = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 29817);
                            int keyLength = 11 - (ViewConfiguration.getTapTimeout() >> 16);
                            int keyOffset = -1 - android.os.Process.getGidForName("");
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            record.setFirst(object.getString(((String) key[0]).intern()));
                        }
                        // Fling velocities below 65536 shift to char 0; blue of 0 is 0, so the
                        // length is 4; indexOf on empty strings returns 0, so the offset is 11,
                        // right after the first key's 11 slots.
                        char secondChar = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int secondLength = 4 - Color.blue(0);
                        int secondOffset = 11 - TextUtils.indexOf("", "", 0, 0);
                        Object[] secondKey = new Object[1];
                        decode(secondChar, secondLength, secondOffset, secondKey);
                        // When this key is absent, control leaves secondField, skipping the setter
                        // and the counter update, and continues at the third field.
                        if (!object.has(((String) secondKey[0]).intern())) {
                            break secondField;
                        }
                        char keyChar = (char) View.resolveSize(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        // A min volume of 0.0 gives sign 0 and length 4, and the offset is 0 + 11,
                        // matching the has check above.
                        int keyLength = 4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int keyOffset = View.combineMeasuredStates(0, 0) + 11;
                        Object[] key = new Object[1];
                        decode(keyChar, keyLength, keyOffset, key);
                        record.setSecond(object.getString(((String) key[0]).intern()));
                    } catch (Exception caught) {
                        // Any exception from has, getString or decode is kept as failure and sent
                        // to the reporting path.
                        failure = caught;
                        break parsing;
                    }
                    // Runs only when the second key was present; odd parseFlowNext plus 45 leaves
                    // parseFlow even.
                    int flow = parseFlowNext + 45;
                    parseFlow = flow % 128;
                    int flowParity = flow % 2;
                }
                eighthField: {
                    try {
                        char thirdChar = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        int thirdLength = 8 - View.MeasureSpec.getMode(0);
                        // Mode of a zero measure spec and the packed type of 0L are both 0, so the
                        // third key takes 8 slots from offset 15.
                        int thirdOffset = ExpandableListView.getPackedPositionType(0L) + 15;
                        Object[] thirdKey = new Object[1];
                        decode(thirdChar, thirdLength, thirdOffset, thirdKey);
                        if ((object.has(((String) thirdKey[0]).intern()) ? 51 : 78) != 78) {
                            char keyChar = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            float minVolume = AudioTrack.getMinVolume();
                            int keyLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8;
                            int keyOffset = 15 - View.getDefaultSize(0, 0);
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            record.setThird(object.getString(((String) key[0]).intern()));
                        }
                        char fourthChar = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int fourthLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7;
                        // lastIndexOf on the empty string returns -1, so the offset is 23 (15 +
                        // 8), and a positive timeout gives a length of 8.
                        int fourthOffset = TextUtils.lastIndexOf("", '0', 0) + 24;
                        Object[] fourthKey = new Object[1];
                        decode(fourthChar, fourthLength, fourthOffset, fourthKey);
                        if (object.has(((String) fourthKey[0]).intern())) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char keyChar = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                            int keyLength = 7 - (byte) KeyEvent.getModifierMetaStateMask();
                            int keyOffset = 23 - View.MeasureSpec.getMode(0);
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            record.setFourth(object.getString(((String) key[0]).intern()));
                        }
                        char fifthChar = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int fifthLength = 10 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        // Zoom timeout positive gives a length of 9; the double-tap timeout
                        // shifted right by 16 is 0 below 65536, so the offset is 31, right after
                        // the fourth key.
                        int fifthOffset = 31 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        Object[] fifthKey = new Object[1];
                        decode(fifthChar, fifthLength, fifthOffset, fifthKey);
                        if (object.has(((String) fifthKey[0]).intern())) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char keyChar = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int keyLength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 8;
                            int keyOffset = 31 - View.resolveSize(0, 0);
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            record.setFifth(object.getString(((String) key[0]).intern()));
                        }
                        char sixthChar = (char) View.resolveSize(0, 0);
                        int sixthLength = 11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int sixthOffset = android.os.Process.getGidForName("") + 41;
                        Object[] sixthKey = new Object[1];
                        decode(sixthChar, sixthLength, sixthOffset, sixthKey);
                        if ((object.has(((String) sixthKey[0]).intern()) ? 0 : 1) == 0) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char keyChar = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 = -16777216, so this
                            // length is 11, matching the sixth key's 11 slots from offset 40.
                            int keyLength = Color.rgb(0, 0, 0) + 16777227;
                            int keyOffset = 40 - TextUtils.indexOf("", "", 0, 0);
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            record.setSixth(object.getString(((String) key[0]).intern()));
                        }
                        // Thread ids below 2^22 shift to 0, giving char 22511. A thread CPU time
                        // above -1 gives an offset of 52 - 1 = 51, with length 7.
                        char seventhChar = (char) (22511 - (android.os.Process.myTid() >> 22));
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int seventhLength = 7 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int seventhOffset = 52 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        Object[] seventhKey = new Object[1];
                        decode(seventhChar, seventhLength, seventhOffset, seventhKey);
                        if (object.has(((String) seventhKey[0]).intern())) {
                            char keyChar = (char) (KeyEvent.normalizeMetaState(0) + 22511);
                            // Thread priorities run from -20 to 19, so adding 20 gives 0..39, and
                            // shifting right by 6 gives 0; the length stays 7.
                            int keyLength = 7 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int keyOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 50;
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            record.setSeventh(object.getString(((String) key[0]).intern()));
                        }
                        char eighthChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        // The same black constant gives a length of 9, and a positive scroll
                        // friction gives an offset of 58.
                        int eighthLength = Color.rgb(0, 0, 0) + 16777225;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int eighthOffset = 59 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] eighthKey = new Object[1];
                        decode(eighthChar, eighthLength, eighthOffset, eighthKey);
                        // An absent eighth key skips to the ninth group. When it is present,
                        // control falls through to the counter update and reads the value in its
                        // own try.
                        if ((object.has(((String) eighthKey[0]).intern()) ? 34 : 68) == 68) {
                            break eighthField;
                        }
                    } catch (Exception caught) {
                        failure = caught;
                        break parsing;
                    }
                    // Even parseFlow plus 7 makes parseFlowNext odd again; flowParity here is not
                    // used.
                    int flow = parseFlow + 7;
                    parseFlowNext = flow % 128;
                    int flowParity = flow % 2;
                    try {
                        // getGidForName("") returns -1, so the char is 0; with the group position
                        // at 0 the length is 9 and the offset 58.
                        char keyChar = (char) (android.os.Process.getGidForName("") + 1);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int keyLength = 9 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        int keyOffset = 58 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] key = new Object[1];
                        decode(keyChar, keyLength, keyOffset, key);
                        record.setEighth(object.getString(((String) key[0]).intern()));
                    } catch (Exception caught) {
                        failure = caught;
                        break parsing;
                    }
                }
                eleventhField: {
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        char ninthChar = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int ninthLength = View.resolveSizeAndState(0, 0, 0) + 10;
                        // Long-press timeouts below 65536 shift to 0, so the ninth key takes 10
                        // slots from offset 67.
                        int ninthOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 67;
                        Object[] ninthKey = new Object[1];
                        decode(ninthChar, ninthLength, ninthOffset, ninthKey);
                        if (object.has(((String) ninthKey[0]).intern())) {
                            char keyChar = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            int keyLength = 10 - KeyEvent.keyCodeFromString("");
                            int keyOffset = 67 - TextUtils.getOffsetBefore("", 0);
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            record.setNinth(object.getString(((String) key[0]).intern()));
                        }
                        // lastIndexOf on the empty string is -1, giving char 55307;
                        // keyCodeFromString("") is 0, giving offset 77, with length 8.
                        char tenthChar = (char) (TextUtils.lastIndexOf("", '0') + 55308);
                        int tenthLength = TextUtils.indexOf("", "", 0, 0) + 8;
                        int tenthOffset = KeyEvent.keyCodeFromString("") + 77;
                        Object[] tenthKey = new Object[1];
                        decode(tenthChar, tenthLength, tenthOffset, tenthKey);
                        if (object.has(((String) tenthKey[0]).intern())) {
                            char keyChar = (char) (55307 - Gravity.getAbsoluteGravity(0, 0));
                            int keyLength = KeyEvent.normalizeMetaState(0) + 8;
                            int keyOffset = (android.os.Process.myPid() >> 22) + 77;
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            record.setTenth(object.getString(((String) key[0]).intern()));
                        }
                        char eleventhChar = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 4023);
                        // The priority trick gives 0, so the length is 16; resolveOpacity(0, 0) is
                        // 0, so the offset is 85.
                        int eleventhLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 16;
                        int eleventhOffset = 85 - Drawable.resolveOpacity(0, 0);
                        Object[] eleventhKey = new Object[1];
                        decode(eleventhChar, eleventhLength, eleventhOffset, eleventhKey);
                        if ((object.has(((String) eleventhKey[0]).intern()) ? 1 : 0) != 1) {
                            break eleventhField;
                        }
                    } catch (Exception caught) {
                        failure = caught;
                        break parsing;
                    }
                    int flow = parseFlow + 47;
                    parseFlowNext = flow % 128;
                    int flowParity = flow % 2;
                    try {
                        String value;
                        // parseFlow is even, so flow is odd and flowParity is 1; the expression
                        // yields 14 and the else branch supplies the key. That branch computes
                        // char 4023, length 16 and offset 85, the key checked above.
                        if ((flowParity == 0 ? 58 : 14) != 14) {
                            char keyChar = (char) (18881 << ViewConfiguration.getJumpTapTimeout() - 89);
                            int keyLength = 114 >> View.resolveSize(1, 0);
                            int keyOffset = 9 << TextUtils.lastIndexOf("", '7', 1);
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            value = object.getString(((String) key[0]).intern());
                        } else {
                            char keyChar = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 4023);
                            int keyLength = 16 - View.resolveSize(0, 0);
                            int keyOffset = TextUtils.lastIndexOf("", '0', 0) + 86;
                            Object[] key = new Object[1];
                            decode(keyChar, keyLength, keyOffset, key);
                            value = object.getString(((String) key[0]).intern());
                        }
                        record.setEleventh(value);
                    } catch (Exception caught) {
                        failure = caught;
                        break parsing;
                    }
                }
                twelfthField: {
                    try {
                        char twelfthChar = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // A positive timeout gives a length of 9, and the offset is 101, right
                        // after the eleventh key's 16 slots.
                        int twelfthLength = 10 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        int twelfthOffset = View.combineMeasuredStates(0, 0) + 101;
                        Object[] twelfthKey = new Object[1];
                        decode(twelfthChar, twelfthLength, twelfthOffset, twelfthKey);
                        if ((object.has(((String) twelfthKey[0]).intern()) ? 1 : 0) != 1) {
                            break twelfthField;
                        }
                    } catch (Exception caught) {
                        failure = caught;
                        break parsing;
                    }
                    int flow = parseFlow + 63;
                    parseFlowNext = flow % 128;
                    int flowParity = flow % 2;
                    try {
                        char keyChar = (char) TextUtils.getTrimmedLength("");
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int keyLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 8;
                        // Scroll bar sizes below 256 shift to 0, so the offset stays 101; a thread
                        // CPU time above -1 gives a length of 9.
                        int keyOffset = 101 - (ViewConfiguration.getScrollBarSize() >> 8);
                        Object[] key = new Object[1];
                        decode(keyChar, keyLength, keyOffset, key);
                        record.setTwelfth(object.getString(((String) key[0]).intern()));
                    } catch (Exception caught) {
                        failure = caught;
                        break parsing;
                    }
                }
                // Every group finished without an exception, and the slots of absent keys keep the
                // empty string.
                return record;
            }
            // The error path starts here. getMirror returns '0' itself, since the digit has no
            // mirror, so the char is 54511 - 48 = 54463; a 66-char message is decoded from offset
            // 176.
            char messageChar = (char) (54511 - AndroidCharacter.getMirror('0'));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int messageLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 65;
            int messageOffset = 176 - Color.blue(0);
            Object[] decodedMessage = new Object[1];
            decode(messageChar, messageLength, messageOffset, decodedMessage);
            String message = ((String) decodedMessage[0]).intern();
            // The failure's own message becomes the single element of the argument array passed
            // with the decoded message.
            Object[] messageArgs = {failure.getMessage()};
            try {
                // Filled to match the looked-up signature (Throwable, String, Object[]), and
                // invoked with a null receiver, so the reporter is a static method.
                Object[] reportArgs = new Object[3];
                reportArgs[2] = messageArgs;
                reportArgs[1] = message;
                reportArgs[0] = failure;
                Map methods = ReflectionCache.methodCache;
                // Looked up under a fixed integer key: the first failure resolves the class, finds
                // setY and stores the Method, and later failures reuse it.
                Object reporter = methods.get(-79310196);
                if (reporter == null) {
                    int classLength = Color.green(0) + 42;
                    char classChar = (char) (2610 - TextUtils.getOffsetAfter("", 0));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    reporter = ((Class) ReflectionCache.resolveClass(classLength, classChar,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 6292))
                            .getMethod("setY", Throwable.class, String.class, Object[].class);
                    methods.put(-79310196, reporter);
                }
                ((Method) reporter).invoke(null, reportArgs);
            } catch (Throwable reflectionError) {
                // Method.invoke wraps an exception thrown by the reporter in
                // InvocationTargetException; unwrapping it lets that exception propagate in place
                // of the original failure.
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectionError;
            }
            // Reached only when the report succeeded; the original exception continues to the
            // outer catch.
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow throws before it can return; its RuntimeException return type only lets
            // this throw statement compile.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Every setter maps null to the empty string, keeping the non-null rule for all twelve slots.
     */
    public final void setFirst(String value) {
        this.first = value != null ? value : "";
    }

    public final void setSecond(String value) {
        this.second = value != null ? value : "";
    }

    public final void setThird(String value) {
        this.third = value != null ? value : "";
    }

    public final void setFourth(String value) {
        this.fourth = value != null ? value : "";
    }

    public final void setFifth(String value) {
        this.fifth = value != null ? value : "";
    }

    public final void setSixth(String value) {
        this.sixth = value != null ? value : "";
    }

    public final void setSeventh(String value) {
        this.seventh = value != null ? value : "";
    }

    public final void setEighth(String value) {
        this.eighth = value != null ? value : "";
    }

    public final void setNinth(String value) {
        this.ninth = value != null ? value : "";
    }

    public final void setTenth(String value) {
        this.tenth = value != null ? value : "";
    }

    public final void setEleventh(String value) {
        this.eleventh = value != null ? value : "";
    }

    public final void setTwelfth(String value) {
        this.twelfth = value != null ? value : "";
    }

    // The masked key table that decode reads is not in this build: it stays empty.
    static void initKeys() {
        encodedKeys = new char[0];
    }

    /**
     * The cast to T is erased at run time, so the throwable is rethrown as it is, checked or not,
     * without a throws clause or wrapping.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
