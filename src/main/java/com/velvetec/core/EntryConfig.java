/*
 * Holds a label, a long timeout and a map from String keys to String arrays, converts that state
 * from and to a JSONObject, and filters the map by a list of names packed into one string. JSON
 * key names, the name separator and error messages are kept as int arrays that decode() turns into
 * strings each time they are needed, using the static cipherKey that the static initializer fills
 * through tick(). Most methods add constants to four shared static counters, store the sums modulo
 * 128 and branch on their parity. fromJson, toJson, getEntriesFor and getEntriesExcept catch any
 * Exception, hand it with a decoded context message to a static method found by reflection and
 * cached, and then rethrow.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CipherBlock;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mutable holder: fromJson or the default constructor creates an instance, and the setters fill
 * it.
 */
public final class EntryConfig {
    /**
     * Masked subkey words. decode() unmasks them on every call and reads them twice, once to size
     * the subkey array and once as the source it copies from.
     */
    private static int[] cipherKey;
    /**
     * These four counters are shared by every instance and every call. Methods add a constant,
     * store the sum modulo 128 in one of the counters and branch on its parity. They hold no
     * configuration data and are never written to JSON.
     */
    private static int branchCounter;
    private static int decodeCounter;
    private static int decodeCounterAlt;
    private static int branchCounterAlt;
    /**
     * Stays 0 until set. It is read and written as a raw long, with no unit or range applied in
     * this class.
     */
    private long timeout;
    /**
     * Starts empty rather than null, so toJson writes a label value even when setLabel was never
     * called.
     */
    private String label = "";
    /**
     * Every reader casts its values to String[]. setEntries may replace the map with null, which
     * getEntriesFor, getEntriesExcept and toJson treat as having no entries.
     */
    private Map entries = new HashMap<>();

    static {
        // Seeds the alternate counters before any branch test reads them.
        branchCounterAlt = 1;
        decodeCounterAlt = 1;
        // tick() must run before the first decode(); otherwise cipherKey is null and decode fails
        // when it reads the key length.
        tick();
        TextUtils.lastIndexOf("", '0', 0);
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getKeyRepeatTimeout();
        // branchCounter still has its default 0 here, so next is 109 and branchCounterAlt becomes
        // 109. Because 109 is odd the choice yields 58, and the throw is skipped.
        int next = branchCounter + 109;
        branchCounterAlt = next % 128;
        if ((next % 2 == 0 ? 15 : 58) != 58) {
            throw null;
        }
    }

    // Decrypts an encoded string with a 16-round Feistel cipher and stores it in out[0].
    private static void decode(int[] input, int length, Object[] out) {
        // block carries the word index and the left and right halves across the loop and the round
        // steps.
        CipherBlock block = new CipherBlock();
        char[] chunk = new char[4];
        // Each input word yields two chars. Words are read in pairs, so input must have an even
        // length.
        char[] chars = new char[input.length * 2];
        int[] key = EntryConfig.cipherKey;
        if (key != null) {
            // Counter stepping only; the parity value is not used afterwards.
            int next = decodeCounter + 71;
            decodeCounterAlt = next % 128;
            int parity = next % 2;
            int keyLength = key.length;
            int[] unmasked = new int[keyLength];
            for (int i = 0; (i < keyLength ? 26 : 23) == 26; i++) {
                // key[i] widens to long before the XOR, and the int cast keeps only the low 32
                // bits, so each word is XORed with the lower half of the constant.
                unmasked[i] = (int) (key[i] ^ 0x85afe060d2197855L);
            }
            int after = decodeCounterAlt + 89;
            decodeCounter = after % 128;
            int afterParity = after % 2;
            key = unmasked;
        }
        // subkeys takes the unmasked key's length, which must be at least 18 to cover the round
        // indexes 0 to 15 and the whitening reads at 16 and 17.
        int keyLength = key.length;
        int[] subkeys = new int[keyLength];
        // Unmasks cipherKey a second time into a fresh array and copies it into subkeys. subkeys
        // is therefore a private copy, and whatever reverseKeys does to it leaves the static field
        // untouched.
        int[] source = EntryConfig.cipherKey;
        if (source != null) {
            int sourceLength = source.length;
            int[] unmasked = new int[sourceLength];
            for (int i = 0; (i < sourceLength ? 1 : 41) == 1; i++) {
                unmasked[i] = (int) (source[i] ^ 0x85afe060d2197855L);
            }
            source = unmasked;
        }
        System.arraycopy(source, 0, subkeys, 0, keyLength);
        // block.index counts input words. Each pass consumes two words and writes four chars
        // starting at char position index * 2.
        block.index = 0;
        while (true) {
            int index = block.index;
            if (index >= input.length) {
                break;
            }
            int next = decodeCounterAlt + 57;
            decodeCounter = next % 128;
            int parity = next % 2;
            // c1 and c3 are chars, so they hold the low 16 bits unsigned, and (c0 << 16) + c1
            // rebuilds the original word exactly. For example, word 65538 gives c0 = 1 and c1 = 2,
            // and 65536 + 2 = 65538.
            int word = input[index];
            char c0 = chunk[0] = (char) (word >> 16);
            char c1 = chunk[1] = (char) word;
            char c2 = chunk[2] = (char) (input[index + 1] >> 16);
            // The local index moves on only to read the second word. block.index stays unchanged
            // until the end of the pass.
            index++;
            char c3 = chunk[3] = (char) input[index];
            block.left = (c0 << 16) + c1;
            block.right = (c2 << 16) + c3;
            // reverseKeys is called on subkeys before the rounds and again after the whitening, so
            // every block goes through both calls in the same order.
            CipherBlock.reverseKeys(subkeys);
            // Each round XORs left with its round subkey in place, passes the result to
            // roundFunction and XORs that with right. The halves then swap, so the XORed left
            // becomes the new right.
            for (int round = 0; round < 16; round++) {
                int mixed = CipherBlock.roundFunction(block.left ^= subkeys[round]) ^ block.right;
                int previousLeft = block.left;
                block.left = mixed;
                block.right = previousLeft;
            }
            int left = block.left;
            int right = block.right;
            // The halves are swapped back and whitened with the last two subkeys: the new right is
            // left XOR subkeys[16], and the new left is right XOR subkeys[17].
            int newRight = left ^ subkeys[16];
            block.right = newRight;
            int newLeft = right ^ subkeys[17];
            block.left = newLeft;
            // The unsigned shift isolates each high half before the char cast. newLeft is written
            // before newRight, matching the order in which the block was read.
            chunk[0] = (char) (newLeft >>> 16);
            chunk[1] = (char) newLeft;
            chunk[2] = (char) (newRight >>> 16);
            chunk[3] = (char) newRight;
            CipherBlock.reverseKeys(subkeys);
            int position = block.index;
            // Chars go to twice the word position. For example, block.index 2 writes chars 4 to 7,
            // and the index then moves to 4.
            chars[position * 2] = chunk[0];
            chars[position * 2 + 1] = chunk[1];
            chars[position * 2 + 2] = chunk[2];
            chars[position * 2 + 3] = chunk[3];
            block.index = position + 2;
        }
        // Only the first length chars form the string, which drops the tail of the last block. For
        // example, six words give 12 chars, and labelData keeps 10 of them. A length above
        // chars.length makes the String constructor throw.
        out[0] = new String(chars, 0, length);
    }

    /**
     * Builds a fresh config. Label and timeout are copied only when their keys are present, and a
     * missing entries key returns the config with an empty map. Any failure runs the reporting
     * tail and is rethrown, so a partly filled config is never returned.
     */
    public static EntryConfig fromJson(@NonNull JSONObject json) throws Exception {
        try {
            EntryConfig config = new EntryConfig();
            // Leaving parsed returns the config. Leaving failed, with error set, runs the report
            // and the rethrow.
            parsed: {
                Throwable error;
                failed: {
                    try {
                        int[] labelData = {189301320, -1583560808, -1225146801, 1585161737, 1285549296, 1012944797};
                        // Color.alpha(0) is 0, so 10 of the 12 decoded chars form the key name.
                        int labelLength = 10 - Color.alpha(0);
                        Object[] labelName = new Object[1];
                        // The key name is decoded once for the has() test and again for the read.
                        // Both decodes use identical words, so they name the same key.
                        decode(labelData, labelLength, labelName);
                        if ((json.has(((String) labelName[0]).intern()) ? 0 : 1) == 0) {
                            int[] labelDataAgain = {189301320, -1583560808, -1225146801, 1585161737, 1285549296,
                                    1012944797};
                            int labelLengthAgain = 10 - (KeyEvent.getMaxKeyCode() >> 16);
                            Object[] labelNameAgain = new Object[1];
                            decode(labelDataAgain, labelLengthAgain, labelNameAgain);
                            // A JSONException from getString is caught below and reported like any
                            // other parse error.
                            config.setLabel(json.getString(((String) labelNameAgain[0]).intern()));
                        }
                        int[] timeoutData = {-1704008250, -347446254, -765797838, 1927774589, -1326732934, 742507127,
                                -1592727935, 1121137098, 464308045, 2117365991};
                        int timeoutLength = TextUtils.indexOf("", '0') + 20;
                        Object[] timeoutName = new Object[1];
                        decode(timeoutData, timeoutLength, timeoutName);
                        if (json.has(((String) timeoutName[0]).intern())) {
                            int[] timeoutDataAgain = {-1704008250, -347446254, -765797838, 1927774589, -1326732934,
                                    742507127, -1592727935, 1121137098, 464308045, 2117365991};
                            int timeoutLengthAgain = TextUtils.indexOf("", '0', 0, 0) + 20;
                            Object[] timeoutNameAgain = new Object[1];
                            decode(timeoutDataAgain, timeoutLengthAgain, timeoutNameAgain);
                            // A value that getLong cannot turn into a long raises a JSONException,
                            // which goes to the report.
                            config.setTimeout(json.getLong(((String) timeoutNameAgain[0]).intern()));
                        }
                        int[] entriesData = {2065374242, -262252655, 726638780, -438383268};
                        int entriesLength = TextUtils.lastIndexOf("", '0', 0) + 9;
                        Object[] entriesName = new Object[1];
                        decode(entriesData, entriesLength, entriesName);
                        // Without the entries key, parsing ends here and the config keeps its
                        // empty map.
                        if ((json.has(((String) entriesName[0]).intern()) ? 0 : 1) == 1) {
                            break parsed;
                        }
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                    int next = EntryConfig.branchCounter + 19;
                    branchCounterAlt = next % 128;
                    int parity = next % 2;
                    JSONObject entriesJson;
                    Iterator<String> keys;
                    try {
                        int[] entriesData = {2065374242, -262252655, 726638780, -438383268};
                        int entriesLength = 8 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] entriesName = new Object[1];
                        decode(entriesData, entriesLength, entriesName);
                        // The entries value must be a JSON object; any other type throws and sends
                        // control to the report.
                        entriesJson = json.getJSONObject(((String) entriesName[0]).intern());
                        keys = entriesJson.keys();
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                    readEntries: while (true) {
                        String key;
                        JSONArray values;
                        try {
                            // Loops past keys whose array is null. getJSONArray throws for values
                            // that are not arrays, and that exception is reported.
                            do {
                                if (!keys.hasNext()) {
                                    // Running out of keys is the normal exit: it leaves parsed and
                                    // returns the config.
                                    break parsed;
                                }
                                key = keys.next();
                                values = entriesJson.getJSONArray(key);
                            } while ((values != null ? 1 : 0) == 0);
                        } catch (Exception ex) {
                            error = ex;
                            break;
                        }
                        int step = branchCounterAlt + 35;
                        EntryConfig.branchCounter = step % 128;
                        int stepParity = step % 2;
                        String[] array;
                        int index;
                        try {
                            // Both arms of the parity choice give values.length(), so the String
                            // array always matches the JSON array's size.
                            array = new String[stepParity != 0 ? values.length() : values.length()];
                            index = 0;
                        } catch (Exception ex) {
                            error = ex;
                            break;
                        }
                        while (true) {
                            readValue: {
                                try {
                                    // Once index reaches the array length, the filled array is
                                    // stored under key through getEntries(), which returns the
                                    // instance's own map.
                                    if ((index < values.length() ? 58 : 10) == 58) {
                                        break readValue;
                                    }
                                    config.getEntries().put(key, array);
                                } catch (Exception ex) {
                                    error = ex;
                                    break readEntries;
                                }
                                int done = EntryConfig.branchCounter + 65;
                                branchCounterAlt = done % 128;
                                int doneParity = done % 2;
                                // This break leaves only the inner loop, so readEntries moves on
                                // to the next key.
                                break;
                            }
                            int valueStep = EntryConfig.branchCounter + 35;
                            branchCounterAlt = valueStep % 128;
                            int valueParity = valueStep % 2;
                            try {
                                if (valueParity == 0) {
                                    // Each element is cast to String, so a number, a nested value
                                    // or JSONObject.NULL raises ClassCastException, which is
                                    // caught and reported.
                                    array[index] = (String) values.get(index);
                                    index += 24;
                                    continue;
                                }
                                array[index] = (String) values.get(index);
                                index++;
                            } catch (Exception ex) {
                                error = ex;
                                break readEntries;
                            }
                        }
                    }
                }
                // Reached only through failed, so error is non-null here. The words decode to the
                // context message for the report.
                int[] messageData = {389591039, -940272077, 892252515, 1532691906, 822901165, -1444995395, 1750000942,
                        -1754900484, -1690933831, -37430828, -250498674, -87393897, -1771594812, -1162040977,
                        1021813147, -1417315391, -1330329546, -2093410718, -1154846551, 1800412445, 1661892374,
                        683832133, 1205695235, -709196885, -2113104875, 171379693, 1969413332, 1793352217, -1802616783,
                        387807046, -1910099691, -1066563155, -1784251650, -1353424641, 208841047, -902133823};
                int messageLength = 69 - KeyEvent.normalizeMetaState(0);
                Object[] message = new Object[1];
                decode(messageData, messageLength, message);
                String context = ((String) message[0]).intern();
                // getMessage() may return null; the array carries it either way.
                Object[] details = {error.getMessage()};
                try {
                    // The argument order matches the looked-up signature: Throwable, then String,
                    // then Object[].
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = context;
                    args[0] = error;
                    // The Method is cached in ReflectionCache.methodCache under a fixed integer
                    // key. The four reporting tails in this class share that key, so the class is
                    // loaded and searched once and later failures reuse the result.
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-79310196);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(42 - Drawable.resolveOpacity(0, 0),
                                (char) ((android.os.Process.myPid() >> 22) + 2610), View.MeasureSpec.getMode(0) + 6292))
                                .getMethod("setY", Throwable.class, String.class, Object[].class);
                        cache.put(-79310196, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    // An exception thrown inside setY arrives wrapped by invoke. Its cause is
                    // rethrown so callers see setY's own exception rather than the reflection
                    // wrapper.
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                // If reporting returns normally, the original parse error is rethrown unchanged.
                throw error;
            }
            int next = branchCounterAlt + 79;
            EntryConfig.branchCounter = next % 128;
            int parity = next % 2;
            return config;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions escape unwrapped, even though this catch covers
            // every Throwable.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a new map with only the entries whose keys appear in names. The String[] values are
     * the same arrays this object holds. A null entries map or null names gives an empty map.
     */
    public final Map<String, String[]> getEntriesFor(String names) {
        try {
            Map map = new HashMap<>();
            Throwable error;
            failed: {
                Map entries;
                try {
                    entries = this.entries;
                } catch (Exception ex) {
                    error = ex;
                    break failed;
                }
                if (entries != null) {
                    int next = EntryConfig.branchCounter + 31;
                    int nextMod = next % 128;
                    branchCounterAlt = nextMod;
                    int parity = next % 2;
                    // Non-null names take the filtering path; null names fall through to the empty
                    // result.
                    if ((names == null ? 69 : 66) != 69) {
                        List list;
                        Iterator iterator;
                        try {
                            int[] removeData = {26413121, 1447902222};
                            // The negated indexOf gives 1, so decode keeps one char of the removal
                            // string.
                            int removeLength = -TextUtils.indexOf("", '0', 0, 0);
                            Object[] removed = new Object[1];
                            decode(removeData, removeLength, removed);
                            // Every occurrence of the decoded removal string is stripped before
                            // splitting, so it can sit between names without becoming part of a
                            // key.
                            String cleaned = names.replace(((String) removed[0]).intern(), "");
                            int[] separatorData = {-827384084, -1355657592};
                            int separatorLength = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            Object[] separator = new Object[1];
                            decode(separatorData, separatorLength, separator);
                            // String.split treats the decoded separator as a regular expression,
                            // and trailing empty pieces are dropped.
                            list = Arrays.asList(cleaned.split(((String) separator[0]).intern()));
                            // Iteration runs over this object's keys, not over the names, so a
                            // name with no matching key is ignored and repeated names have no
                            // effect.
                            iterator = this.entries.keySet().iterator();
                        } catch (Exception ex) {
                            error = ex;
                            break failed;
                        }
                        while (true) {
                            int hasNext;
                            try {
                                hasNext = iterator.hasNext() ? 1 : 0;
                            } catch (Exception ex) {
                                error = ex;
                                break;
                            }
                            if (hasNext == 0) {
                                // The normal end of iteration returns the filtered map.
                                return map;
                            }
                            int step = EntryConfig.branchCounter + 37;
                            branchCounterAlt = step % 128;
                            int stepParity = step % 2;
                            try {
                                String key = (String) iterator.next();
                                // List.contains compares with equals, so matching is exact and
                                // case-sensitive. For example, names split into a and c against
                                // keys a and b keep only a.
                                if ((list.contains(key) ? 0 : 1) == 1) {
                                    continue;
                                }
                                map.put(key, (String[]) this.entries.get(key));
                            } catch (Exception ex) {
                                error = ex;
                                break;
                            }
                            int after = EntryConfig.branchCounter + 21;
                            branchCounterAlt = after % 128;
                            int afterParity = after % 2;
                        }
                        // Reached only after an exception has broken the loop, so control goes to
                        // the report.
                        break failed;
                    }
                    // Counter step on the null-names path, which then returns the empty map.
                    nextMod += 121;
                    EntryConfig.branchCounter = nextMod % 128;
                    int nullParity = nextMod % 2;
                }
                return map;
            }
            // Same reporting sequence as in fromJson, with its own decoded context message.
            int[] messageData = {389591039, -940272077, 892252515, 1532691906, 822901165, -1444995395, 1750000942,
                    -1754900484, -1690933831, -37430828, 569642610, 131153331, -404208695, 824814055, 892612212,
                    -2121872305, 755462912, -980104673, -124237756, 860103731, -1027698534, -1034496677, -365695271,
                    1141272606, 1581446138, -2128280752, 2040360720, -623292154, -1782811474, 1025471294, 1072250071,
                    -1069695942, -1853333692, -1473875457, -1752520009, -797302206};
            int messageLength = 72 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] message = new Object[1];
            decode(messageData, messageLength, message);
            String context = ((String) message[0]).intern();
            Object[] details = {error.getMessage()};
            try {
                Object[] args = new Object[3];
                args[2] = details;
                args[1] = context;
                args[0] = error;
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-79310196);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0) + 42,
                            (char) (ExpandableListView.getPackedPositionGroup(0L) + 2610),
                            6292 - Color.argb(0, 0, 0, 0)))
                            .getMethod("setY", Throwable.class, String.class, Object[].class);
                    cache.put(-79310196, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes entries as a nested object of string arrays, then label and timeout. The key names
     * come from the same word arrays that fromJson decodes. A null entries map omits the entries
     * key entirely.
     */
    public final JSONObject toJson() throws Exception {
        try {
            JSONObject json = new JSONObject();
            Throwable error;
            failed: {
                fields: {
                    JSONObject entriesJson;
                    Iterator iterator;
                    try {
                        // A null map skips straight to writing label and timeout.
                        if (entries == null) {
                            break fields;
                        }
                        entriesJson = new JSONObject();
                        iterator = entries.keySet().iterator();
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                    while (true) {
                        try {
                            // The entries object is attached only after every key is processed, so
                            // an exception midway leaves json without it.
                            if ((iterator.hasNext() ? 1 : 0) != 1) {
                                int[] entriesData = {2065374242, -262252655, 726638780, -438383268};
                                int entriesLength = 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                Object[] entriesName = new Object[1];
                                decode(entriesData, entriesLength, entriesName);
                                json.put(((String) entriesName[0]).intern(), entriesJson);
                                break;
                            }
                        } catch (Exception ex) {
                            error = ex;
                            break failed;
                        }
                        int next = branchCounterAlt + 67;
                        EntryConfig.branchCounter = next % 128;
                        int parity = next % 2;
                        String key;
                        String[] values;
                        JSONArray array;
                        int length;
                        int index;
                        try {
                            key = (String) iterator.next();
                            values = (String[]) entries.get(key);
                            // Keys mapped to null are left out of the output.
                            if (values == null) {
                                continue;
                            }
                            array = new JSONArray();
                            length = values.length;
                            index = 0;
                        } catch (Exception ex) {
                            error = ex;
                            break failed;
                        }
                        while (true) {
                            try {
                                // When all values are copied, the array is stored under its key.
                                if ((index < length ? 54 : 69) == 69) {
                                    entriesJson.put(key, array);
                                    break;
                                }
                            } catch (Exception ex) {
                                error = ex;
                                break failed;
                            }
                            int step = EntryConfig.branchCounter + 83;
                            branchCounterAlt = step % 128;
                            int stepParity = step % 2;
                            try {
                                if ((stepParity == 0 ? 1 : 0) != 0) {
                                    array.put(values[index]);
                                    index += 114;
                                    continue;
                                }
                                // JSONArray.put appends, so the element order of each String[] is
                                // kept.
                                array.put(values[index]);
                                index++;
                            } catch (Exception ex) {
                                error = ex;
                                break failed;
                            }
                        }
                    }
                }
                try {
                    int[] labelData = {189301320, -1583560808, -1225146801, 1585161737, 1285549296, 1012944797};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The sign of the zoom controls timeout is subtracted from 11; a positive
                    // timeout leaves 10, the same length fromJson uses for this key.
                    int labelLength = 11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] labelName = new Object[1];
                    decode(labelData, labelLength, labelName);
                    // The label is written as is; it starts as an empty string.
                    json.put(((String) labelName[0]).intern(), label);
                    int[] timeoutData = {-1704008250, -347446254, -765797838, 1927774589, -1326732934, 742507127,
                            -1592727935, 1121137098, 464308045, 2117365991};
                    int timeoutLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
                    Object[] timeoutName = new Object[1];
                    decode(timeoutData, timeoutLength, timeoutName);
                    // The timeout is stored as a long value, which fromJson reads back with
                    // getLong.
                    json.put(((String) timeoutName[0]).intern(), timeout);
                } catch (Exception ex) {
                    error = ex;
                    break failed;
                }
                int next = branchCounterAlt + 61;
                EntryConfig.branchCounter = next % 128;
                int parity = next % 2;
                return json;
            }
            // Same reporting sequence, with a context message decoded for serialization failures.
            int[] messageData = {389591039, -940272077, 892252515, 1532691906, 822901165, -1444995395, 1750000942,
                    -1754900484, -1690933831, -37430828, -250498674, -87393897, -1771594812, -1162040977, 1021813147,
                    -1417315391, 1661892374, 683832133, 1205695235, -709196885, -2113104875, 171379693, -356546794,
                    2020027872, -2111304021, -364256152, -628015328, -1615423924, -1802616783, 387807046, -1910099691,
                    -1066563155, -1784251650, -1353424641, 208841047, -902133823};
            int messageLength = 69 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] message = new Object[1];
            decode(messageData, messageLength, message);
            String context = ((String) message[0]).intern();
            Object[] details = {error.getMessage()};
            try {
                Object[] args = new Object[3];
                args[2] = details;
                args[1] = context;
                args[0] = error;
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-79310196);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(42 - View.resolveSize(0, 0),
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2610),
                            6292 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                            .getMethod("setY", Throwable.class, String.class, Object[].class);
                    cache.put(-79310196, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable invokeError) {
                Throwable cause = invokeError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invokeError;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a new map of the entries whose keys are not named. With null names it returns this
     * object's own map, not a copy, so changes made by the caller reach this config. A null
     * entries map gives an empty map.
     */
    public final Map<String, String[]> getEntriesExcept(String names) {
        try {
            Map map = new HashMap<>();
            filtered: {
                Throwable error;
                failed: {
                    List list;
                    Iterator iterator;
                    try {
                        Map entries = this.entries;
                        if (entries == null) {
                            // A null map leaves filtered and returns the empty new map.
                            break filtered;
                        }
                        if (names == null) {
                            return entries;
                        }
                        int[] removeData = {26413121, 1447902222};
                        // MeasureSpec.getMode(0) is 0, so one char of the removal string is kept.
                        int removeLength = 1 - View.MeasureSpec.getMode(0);
                        Object[] removed = new Object[1];
                        decode(removeData, removeLength, removed);
                        // Strips the removal string just as getEntriesFor does, so both filters
                        // read names the same way.
                        String cleaned = names.replace(((String) removed[0]).intern(), "");
                        int[] separatorData = {-827384084, -1355657592};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The separator length is the sign of elapsedRealtime, which is 1 whenever
                        // the clock reads above zero.
                        int separatorLength = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                        Object[] separator = new Object[1];
                        decode(separatorData, separatorLength, separator);
                        list = Arrays.asList(cleaned.split(((String) separator[0]).intern()));
                        iterator = this.entries.keySet().iterator();
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                    while (true) {
                        String key;
                        try {
                            // Named keys are skipped inside this do-while, and running out of keys
                            // ends the filter normally.
                            do {
                                if ((iterator.hasNext() ? 22 : 52) == 52) {
                                    break filtered;
                                }
                                key = (String) iterator.next();
                            } while (list.contains(key));
                        } catch (Exception ex) {
                            error = ex;
                            break;
                        }
                        int next = EntryConfig.branchCounter + 47;
                        branchCounterAlt = next % 128;
                        int parity = next % 2;
                        try {
                            if ((parity == 0 ? 0 : 1) != 0) {
                                // Stored values are the same arrays this object holds, not copies.
                                map.put(key, (String[]) this.entries.get(key));
                                continue;
                            }
                            map.put(key, (String[]) this.entries.get(key));
                            throw null;
                        } catch (Exception ex) {
                            error = ex;
                            break;
                        }
                    }
                }
                // Same reporting sequence, with a context message of its own.
                int[] messageData = {389591039, -940272077, 892252515, 1532691906, 822901165, -1444995395, 1750000942,
                        -1754900484, -1690933831, -37430828, 569642610, 131153331, -404208695, 824814055, -1201244284,
                        1608689517, -490574421, 662084532, -404208695, 824814055, 1251728454, 962466896, -47545391,
                        -827170018, 1236717819, -430608603, 1635175195, -1267153749, 667533811, 1867962682, -433786934,
                        -2029856339, 1278660508, -293510387, 1072250071, -1069695942, -1853333692, -1473875457,
                        -1752520009, -797302206};
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int messageLength = 80 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                Object[] message = new Object[1];
                decode(messageData, messageLength, message);
                String context = ((String) message[0]).intern();
                Object[] details = {error.getMessage()};
                try {
                    Object[] args = new Object[3];
                    args[2] = details;
                    args[1] = context;
                    args[0] = error;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-79310196);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(43
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) (2611 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                6292 - (android.os.Process.myTid() >> 22)))
                                .getMethod("setY", Throwable.class, String.class, Object[].class);
                        cache.put(-79310196, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable invokeError) {
                    Throwable cause = invokeError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invokeError;
                }
                throw error;
            }
            int next = EntryConfig.branchCounter + 11;
            branchCounterAlt = next % 128;
            int parity = next % 2;
            return map;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Fills the masked round subkeys used by decode(); the values here are placeholders.
    static void tick() {
        cipherKey = new int[18];
    }

    /**
     * Calls getEntriesExcept and answers from whether its result is empty. An empty result returns
     * false.
     */
    public final boolean hasEntriesExcept(String names) {
        int next = branchCounter + 73;
        branchCounterAlt = next % 128;
        int parity = next % 2 == 0 ? 0 : 1;
        Map<String, String[]> map = getEntriesExcept(names);
        if (parity != 1) {
            map.isEmpty();
            throw null;
        }
        // For a non-empty result, the answer is the parity test on branchCounterAlt + 59: an even
        // sum gives true.
        if (!map.isEmpty()) {
            int step = branchCounterAlt + 59;
            branchCounter = step % 128;
            return (step % 2 != 0 ? 1 : 26) == 26;
        }
        int step = branchCounter + 41;
        branchCounterAlt = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            throw null;
        }
        return false;
    }

    /**
     * Returns the stored timeout. The counter arithmetic around the read never changes the field.
     */
    public final long getTimeout() {
        int next = branchCounterAlt + 15;
        int nextMod = next % 128;
        branchCounter = nextMod;
        long timeout;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            timeout = this.timeout;
        } else {
            timeout = this.timeout;
            int crash = 48 / 0;
        }
        nextMod += 13;
        branchCounterAlt = nextMod % 128;
        int parity = nextMod % 2;
        return timeout;
    }

    /**
     * Returns the live map, not a copy. fromJson adds parsed arrays to it through this method.
     */
    public final Map getEntries() {
        int alt = EntryConfig.branchCounterAlt;
        int next = alt + 109;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 95 : 21) != 21) {
            throw null;
        }
        Map entries = this.entries;
        alt += 45;
        branchCounter = alt % 128;
        if ((alt % 2 != 0 ? 1 : 26) == 1) {
            throw null;
        }
        return entries;
    }

    /**
     * Stores the reference as given, with no null check.
     */
    public final void setLabel(String label) {
        int alt = EntryConfig.branchCounterAlt;
        int next = alt + 105;
        branchCounter = next % 128;
        int parity = next % 2;
        this.label = label;
        int after = alt + 93;
        branchCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Replaces the map reference. A null map is treated as empty by both filters and by toJson.
     */
    public final void setEntries(Map entries) {
        int next = branchCounter + 13;
        int nextMod = next % 128;
        branchCounterAlt = nextMod;
        int even = next % 2 == 0 ? 1 : 0;
        this.entries = entries;
        if (even != 0) {
            int crash = 86 / 0;
        }
        nextMod += 19;
        branchCounter = nextMod % 128;
        if ((nextMod % 2 != 0 ? 62 : 95) != 95) {
            throw null;
        }
    }

    /**
     * Stores the value as given, with no range check, so negative values are kept.
     */
    public final void setTimeout(long timeout) {
        int next = branchCounter + 13;
        int nextMod = branchCounterAlt = next % 128;
        int parity = next % 2;
        int zero = 0;
        int odd = parity == 0 ? 0 : 1;
        this.timeout = timeout;
        if (odd != 1) {
            throw null;
        }
        int after = nextMod + 1;
        branchCounter = after % 128;
        if ((after % 2 != 0 ? 1 : zero) == 1) {
            throw null;
        }
    }

    /**
     * Returns the stored label, which starts as an empty string.
     */
    public final String getLabel() {
        int current = EntryConfig.branchCounter;
        int next = current + 5;
        branchCounterAlt = next % 128;
        int parity = next % 2;
        String label = this.label;
        int after = current + 119;
        branchCounterAlt = after % 128;
        if ((after % 2 == 0 ? 8 : 61) != 61) {
            throw null;
        }
        return label;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(...) so the compiler sees
     * the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
