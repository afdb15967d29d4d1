/*
 * Builds, once per process, a record of the device's media codecs: each codec's name and
 * comma-joined supported types go into a JSON array. That array is passed as text to a
 * reflectively found method, and its String result is kept alongside the codec count. getInstance
 * drives the whole flow and caches the outcome in a static field, while getScanResult and
 * getCodecCount only read what it stored. JSON keys and the messages passed to reflected calls are
 * held as int arrays and turned into text by decrypt, which needs keySchedule filled by the static
 * initializer first. Reflected methods are memoised in ReflectionCache's map under fixed integer
 * keys.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CipherState;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VelveTecClientBootBroadcastReceiver {
    /**
     * Shared counters that most methods rewrite modulo 128; only their parity is ever tested, and
     * no returned value depends on them.
     */
    private static int flowToggle = 1;
    private static int flowCounter = 0;
    private static int cipherToggle = 1;
    private static int cipherCounter = 0;

    // Masked round keys used to decode the string constants of this class.
    private static int[] keySchedule;

    /**
     * The cached result of getInstance: null until a collection succeeds, and reset to null when
     * collection fails.
     */
    private static VelveTecClientBootBroadcastReceiver instance;
    /**
     * Holds the String returned by the reflected call that receives the codec JSON.
     */
    private String scanResult;
    /**
     * Number of codecs MediaCodecList reported when the instance was built.
     */
    private int codecCount;

    static {
        // Must run before any decrypt call, because decrypt reads keySchedule's length
        // unconditionally and would throw NullPointerException on a null array.
        initKeySchedule();
        View.resolveSize(0, 0);
        SystemClock.uptimeMillis();
        int next = flowCounter + 11;
        flowToggle = next % 128;
        if ((next % 2 == 0 ? 63 : 42) != 42) {
            throw null;
        }
    }

    // Decodes an obfuscated string constant into out[0].
    private static void decrypt(int[] encoded, int resultLength, Object[] out) {
        // CipherState carries the two block halves and the read position between this method and
        // its static helpers.
        CipherState state = new CipherState();
        char[] block = new char[4];
        char[] chars = new char[encoded.length * 2];
        int[] key = VelveTecClientBootBroadcastReceiver.keySchedule;
        if ((key != null ? 63 : 21) != 21) {
            int keyLength = key.length;
            int[] unmasked = new int[keyLength];
            int index = 0;
            while (index < keyLength) {
                int next = cipherToggle + 95;
                cipherCounter = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 1) {
                    unmasked[index] = (int) (key[index] - -8813579239294404523L);
                    index /= 1;
                    continue;
                }
                // The int is sign-extended to long, XORed with the 64-bit mask and cast back, so
                // only the mask's low 32 bits matter and the result equals key[index] ^
                // 0xd2197855.
                unmasked[index] = (int) (key[index] ^ 0x85afe060d2197855L);
                index++;
            }
            key = unmasked;
        }
        // key is keySchedule or its unmasked copy, so roundKeys gets one slot per schedule entry;
        // the 18 entries cover roundKeys[0] to [17] read below.
        int keyLength = key.length;
        int[] roundKeys = new int[keyLength];
        // keySchedule is unmasked again into source, and that copy is what fills roundKeys; the
        // copy made above only supplies the length.
        int[] source = VelveTecClientBootBroadcastReceiver.keySchedule;
        if (source != null) {
            int sourceLength = source.length;
            int[] unmasked = new int[sourceLength];
            for (int index = 0; (index < sourceLength ? 1 : 0) == 1; index++) {
                unmasked[index] = (int) (source[index] ^ 0x85afe060d2197855L);
            }
            int next = cipherCounter + 9;
            cipherToggle = next % 128;
            int parity = next % 2;
            source = unmasked;
        }
        System.arraycopy(source, 0, roundKeys, 0, keyLength);
        state.index = 0;
        // Each pass consumes two ints as one 64-bit block and emits four chars, so encoded needs
        // an even length or encoded[position + 1] overruns on the last pass.
        while (true) {
            int position = state.index;
            if (position >= encoded.length) {
                break;
            }
            int first = encoded[position];
            char high0 = block[0] = (char) (first >> 16);
            char low0 = block[1] = (char) first;
            char high1 = block[2] = (char) (encoded[position + 1] >> 16);
            position++;
            char low1 = block[3] = (char) encoded[position];
            // Since char is unsigned 16-bit, joining the halves restores the ints exactly: left
            // equals encoded[position] and right equals encoded[position + 1].
            state.left = (high0 << 16) + low0;
            state.right = (high1 << 16) + low1;
            // updateKey receives the same roundKeys array before the rounds and again after each
            // block, so whatever it does to the array carries into the next block; the arraycopy
            // above gives every call a fresh starting copy.
            CipherState.updateKey(roundKeys);
            // Feistel rounds: left is XORed with this round's key, passed through roundFunction
            // and XORed into right, then the halves swap; only roundKeys[0] to [15] are used here.
            for (int round = 0; round < 16; round++) {
                int next = cipherToggle + 53;
                cipherCounter = next % 128;
                int parity = next % 2;
                int mixed = CipherState.roundFunction(state.left ^= roundKeys[round]) ^ state.right;
                int previousLeft = state.left;
                state.left = mixed;
                state.right = previousLeft;
            }
            int left = state.left;
            int right = state.right;
            // The last swap is undone and the two remaining keys whiten the halves: right becomes
            // left ^ roundKeys[16], left becomes right ^ roundKeys[17].
            int newRight = left ^ roundKeys[16];
            state.right = newRight;
            int newLeft = right ^ roundKeys[17];
            state.left = newLeft;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            CipherState.updateKey(roundKeys);
            // state.index counts ints consumed, so the char offset is twice it; the block at ints
            // 2 and 3 fills chars 4 to 7.
            int written = state.index;
            chars[written * 2] = block[0];
            chars[written * 2 + 1] = block[1];
            chars[written * 2 + 2] = block[2];
            chars[written * 2 + 3] = block[3];
            state.index = written + 2;
        }
        // The buffer holds encoded.length * 2 chars and resultLength trims the tail of the last
        // block; the 20-int message in getInstance decodes to 40 chars cut to 38.
        out[0] = new String(chars, 0, resultLength);
    }

    // Collects the device's media codecs once; returns null if none exist or collection failed.
    public static VelveTecClientBootBroadcastReceiver getInstance() {
        try {
            int entry = VelveTecClientBootBroadcastReceiver.flowCounter + 37;
            flowToggle = entry % 128;
            int entryParity = entry % 2;
            create: {
                // Collection runs only while instance is null; after a success every call returns
                // the cached object without querying MediaCodecList again.
                if (VelveTecClientBootBroadcastReceiver.instance == null) {
                    try {
                        int[] encodedMessage = {1263163353, 445217786, 701871489, 1674667057, 1503517529, -1742838412,
                                -1909517648, 1139160150, 113965192, -484795076, 1812737983, -1166658041, -437776287,
                                1491727098, -2033457240, -1197007501, 80838137, 837828521, -884274073, 604704466};
                        // Color.green(0) is 0, so the length is 38.
                        int messageLength = 38 - Color.green(0);
                        Object[] decoded = new Object[1];
                        decrypt(encodedMessage, messageLength, decoded);
                        String message = ((String) decoded[0]).intern();
                        try {
                            Object[] args = new Object[2];
                            args[1] = message;
                            args[0] = Boolean.FALSE;
                            // The Method is stored under a fixed key, so findClass and getMethod
                            // run only when that entry is still empty.
                            Map cache = ReflectionCache.log;
                            Object method = cache.get(1738245613);
                            if (method == null) {
                                method = ((Class) ReflectionCache.findClass(41
                                        - ExpandableListView.getPackedPositionChild(0L),
                                        (char) (2609 - MotionEvent.axisFromString("")),
                                        TextUtils.indexOf("", "") + 6292))
                                        .getMethod("setX", boolean.class, String.class);
                                cache.put(1738245613, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            // Method.invoke wraps the target's exception in
                            // InvocationTargetException, so the cause is rethrown to surface the
                            // original; being inside the outer try, an Exception here reaches the
                            // catch below.
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        JSONArray codecs = new JSONArray();
                        int count = MediaCodecList.getCodecCount();
                        // With no codecs the block exits before instance is assigned, so null is
                        // returned and a later call tries again.
                        if (count <= 0) {
                            break create;
                        }
                        // instance is set before the loop; if a later step throws an Exception,
                        // the catch sets it back to null.
                        VelveTecClientBootBroadcastReceiver.instance = new VelveTecClientBootBroadcastReceiver();
                        for (int index = 0; index < count; index++) {
                            MediaCodecInfo codecInfoAt = MediaCodecList.getCodecInfoAt(index);
                            JSONObject codec = new JSONObject();
                            int[] encodedNameKey = {961943092, 332000429};
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            // getPackedPositionForChild sets the top bit for a child position, so
                            // the value is negative and the length is 3 - (-1) = 4, the four chars
                            // one block yields.
                            int nameKeyLength = 3 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            Object[] nameKey = new Object[1];
                            decrypt(encodedNameKey, nameKeyLength, nameKey);
                            codec.put(((String) nameKey[0]).intern(), codecInfoAt.getName());
                            int[] encodedTypesKey = {-2028108021, 1553209638, -1669859758, 1562418767, -696533066,
                                    1249139520, -1386420824, -1291972994};
                            // getTrimmedLength of an empty string is 0, so 14 of the 16 decoded
                            // chars are kept.
                            int typesKeyLength = TextUtils.getTrimmedLength("") + 14;
                            Object[] typesKey = new Object[1];
                            decrypt(encodedTypesKey, typesKeyLength, typesKey);
                            codec.put(((String) typesKey[0]).intern(), joinStrings(codecInfoAt.getSupportedTypes()));
                            codecs.put(codec);
                        }
                        VelveTecClientBootBroadcastReceiver created = VelveTecClientBootBroadcastReceiver.instance;
                        // Every index adds one object to codecs, so this count also equals the
                        // array's length.
                        created.codecCount = count;
                        String codecsJson = codecs.toString();
                        String result;
                        try {
                            // The whole array goes over as one JSON string, and scanResult is
                            // assigned only after the reflected call returns normally.
                            Object[] args = {codecsJson};
                            Map cache = ReflectionCache.log;
                            Object method = cache.get(832260451);
                            if (method == null) {
                                method = ((Class) ReflectionCache.findClass(Color.green(0) + 52,
                                        (char) (31214 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                        TextUtils.getOffsetBefore("", 0) + 6821))
                                        .getMethod("PreScanWifiAPsWorker", String.class);
                                cache.put(832260451, method);
                            }
                            result = (String) ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        created.scanResult = result;
                    } catch (Exception e) {
                        // Any Exception above, including ones rethrown from reflected calls, is
                        // reported through isNeedRetry with the exception, false, a decoded
                        // message and the exception's message as the single detail.
                        int[] encodedError = {671878695, -859369969, -1420241844, -45864890, -440881263, 130949696,
                                490035635, 360374906, 1919089679, -905627879, 633948701, -1035571309, -1311955156,
                                -544212577, 1058169516, -569947608, 2146135488, 1682793755, -887127375, -779919647,
                                1515261033, -1270007674};
                        // makeMeasureSpec(0, 0) is 0, so 43 of the 44 decoded chars are kept.
                        int errorLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 43;
                        Object[] decoded = new Object[1];
                        decrypt(encodedError, errorLength, decoded);
                        String message = ((String) decoded[0]).intern();
                        Object[] details = {e.getMessage()};
                        try {
                            Object[] args = new Object[4];
                            args[3] = details;
                            args[2] = message;
                            args[1] = Boolean.FALSE;
                            args[0] = e;
                            Map cache = ReflectionCache.log;
                            Object method = cache.get(-1200699437);
                            if (method == null) {
                                method = ((Class) ReflectionCache.findClass(42 - KeyEvent.keyCodeFromString(""),
                                        (char) (2610 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                        KeyEvent.getDeadChar(0, 0) + 6292))
                                        .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class,
                                        Object[].class);
                                cache.put(-1200699437, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable failure) {
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        // Clearing instance makes this call return null and lets the next call
                        // repeat the whole collection.
                        VelveTecClientBootBroadcastReceiver.instance = null;
                        break create;
                    }
                    int exit = flowToggle + 41;
                    VelveTecClientBootBroadcastReceiver.flowCounter = exit % 128;
                    int exitParity = exit % 2;
                }
            }
            return VelveTecClientBootBroadcastReceiver.instance;
        } catch (Throwable thrown) {
            // Whatever escaped, such as an Error or a failure while reporting, is rethrown
            // unchanged; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns what getInstance stored from the reflected call; it stays null on an object made
     * with the public constructor.
     */
    public final String getScanResult() {
        int counter = VelveTecClientBootBroadcastReceiver.flowCounter;
        int next = counter + 9;
        flowToggle = next % 128;
        int parity = next % 2;
        String result = this.scanResult;
        int after = counter + 79;
        flowToggle = after % 128;
        if ((after % 2 == 0 ? 5 : 92) != 92) {
            int crash = 41 / 0;
        }
        return result;
    }

    /**
     * Returns the codec total recorded by getInstance, or 0 on an object made directly.
     */
    public final int getCodecCount() {
        int toggle = VelveTecClientBootBroadcastReceiver.flowToggle;
        int next = toggle + 43;
        flowCounter = next % 128;
        int parity = next % 2;
        int count = this.codecCount;
        int after = toggle + 5;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            return count;
        }
        int crash = 50 / 0;
        return count;
    }

    // Joins the values with commas; an absent or empty array gives "".
    private static String joinStrings(String[] types) {
        int next = flowToggle + 113;
        flowCounter = next % 128;
        int parity = next % 2;
        int index = 0;
        if ((parity != 0 ? 1 : 0) == 1) {
            throw null;
        }
        // A null array from getSupportedTypes skips the builder and yields "".
        if (types != null) {
            StringBuilder builder = new StringBuilder();
            int length = types.length;
            int after = flowToggle + 123;
            flowCounter = after % 128;
            int afterParity = after % 2;
            for (; (index < length ? 64 : 40) != 40; index++) {
                String type = types[index];
                // A comma precedes every element and substring(1) drops the first, so {"a", "b"}
                // builds ",a,b" and returns "a,b"; null elements are appended as the text null.
                builder.append(',');
                builder.append(type);
            }
            // An empty array leaves the builder empty, and substring(1) would throw on it, hence
            // the early return.
            if (builder.length() == 0) {
                return "";
            }
            return builder.substring(1);
        }
        return "";
    }

    /**
     * Leaves scanResult null and codecCount 0; only getInstance fills them.
     */
    public VelveTecClientBootBroadcastReceiver() {
    }

    static void initKeySchedule() {
        // Eighteen masked entries, matching the roundKeys[0] to [17] that decrypt reads; decrypt
        // unmasks into copies, so this array itself is only assigned here.
        keySchedule = new int[]{1681815710, 976760708, 1954321834, -454172193, 323999036, -1115643828, 1568670719,
                1725319658, 286868159, 399007020, 1196334346, -2145150260, -2011713048, -59371318, -1798890042,
                233708733, 254951459, -1538537464};
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // compiler accepts the throw while the original throwable propagates as is; the return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
