/*
 * Builds a TagValue by decoding strings from a shared character table and calling two cached
 * static methods by reflection. The first gets a value from the input and a decoded key, and the
 * second turns that value into a list of strings. parse joins the non-blank entries with a decoded
 * separator and wraps the result. Any Exception on that path is handed to a reflective error
 * handler and parse returns null. Throwables raised by the handler or its lookup leave unchecked
 * through sneakyThrow.
 */
package com.velvetec.core;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.IndexHolder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TagValue {

    /**
     * The four state counters are only reassigned by "(x + k) % 128" updates, so every value they
     * take after an update lies in 0..127.
     */
    private static int stateOne = 0;

    private static int stateThree = 0;

    private static int stateTwo = 1;

    private static int stateFour = 1;

    /**
     * Masked character table that decrypt reads; each entry is XORed with a fixed constant before
     * any slice is taken from it.
     */
    private static char[] encodedChars = {};

    /**
     * Set only inside parse, and only to text that is not blank after trimming.
     */
    private String text;

    /**
     * Decodes a string from the shared character table; the result is stored in os[0].
     */
    private static void decrypt(String input, boolean last, int[] ints, Object[] os) throws UnsupportedEncodingException {
        // ISO-8859-1 yields one byte per char, so flags[i] lines up with char i; a null input
        // skips the flag step, and a non-null input must be at least length bytes long.
        byte[] flags = input != null ? input.getBytes("ISO-8859-1") : null;
        IndexHolder counter = new IndexHolder();
        int offset = ints[0];
        int length = ints[1];
        int shift = ints[2];
        int rotation = ints[3];
        char[] table = encodedChars;
        if (table != null) {
            char[] unmasked = new char[table.length];
            for (int i = 0; i < table.length; i++) {
                unmasked[i] = (char) (int) (table[i] ^ 0x8734b9e8ea6ecd67L);
            }
            table = unmasked;
        }
        char[] chars = new char[length];
        // offset and length select a slice of the unmasked table, so offset + length must not
        // exceed the table length or arraycopy throws.
        System.arraycopy(table, offset, chars, 0, length);
        if (flags != null) {
            char[] result = new char[length];
            char previous = '\0';
            for (counter.index = 0; counter.index < length; counter.index++) {
                int index = counter.index;
                if (flags[index] == 1) {
                    // Each char is rebuilt from the previous output char: with chars[0] = 5, flag
                    // 1 and previous 0, the result is 5*2+1-0 = 11, which then becomes previous.
                    result[index] = (char) (chars[index] * 2 + 1 - previous);
                } else {
                    result[index] = (char) (chars[index] * 2 - previous);
                }
                previous = result[index];
            }
            chars = result;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotates left by rotation: with "abcde" and rotation 2, n is 3, copy[0..1] moves to
            // positions 3..4 and copy[2..4] to 0..2, giving "cdeab".
            int n = length - rotation;
            System.arraycopy(copy, 0, chars, n, rotation);
            System.arraycopy(copy, rotation, chars, 0, n);
        }
        if (last) {
            char[] reversed = new char[length];
            for (counter.index = 0; counter.index < length; counter.index++) {
                stateThree = (stateFour + 19) % 128;
                reversed[counter.index] = chars[length - counter.index - 1];
            }
            chars = reversed;
        }
        if (shift > 0) {
            stateFour = (stateThree + 3) % 128;
            for (counter.index = 0; counter.index < length; counter.index++) {
                stateThree = (stateFour + 89) % 128;
                // Subtracts the same amount ints[2] from every char, the last decoding step before
                // the String is built.
                chars[counter.index] -= ints[2];
            }
        }
        os[0] = new String(chars);
    }

    public static TagValue parse(String offers) {
        try {
            stateTwo = (stateOne + 41) % 128;
            Exception failure;
            try {
                Object[] decoded = new Object[1];
                decrypt("", false, new int[0], decoded);
                // Interning makes the decoded key a canonical String instance.
                String key = ((String) decoded[0]).intern();
                Map cache;
                Object result;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = offers;
                    cache = ReflectionCache.methodCache;
                    // The Method is resolved once per integer key and stored in the shared cache,
                    // so later parses skip resolveClass and getMethod.
                    Object method = cache.get(-1405045573);
                    if (method == null) {
                        int classId = 52 - (android.os.Process.myTid() >> 22);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.resolveClass(classId,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 31213),
                                6821 - View.MeasureSpec.getMode(0)))
                                .getMethod("bindIsolatedService", String.class, String.class);
                        cache.put(-1405045573, method);
                    }
                    // The target is static, so null is passed as the receiver; args holds offers
                    // first and then the key.
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    // unwrap reflective failures
                    Throwable cause = thrown.getCause();
                    // Rethrowing the cause surfaces the exception thrown by the invoked method
                    // itself instead of its reflective wrapper.
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                List values;
                try {
                    Object[] listArgs = {result};
                    Object listMethod = cache.get(-1380337870);
                    if (listMethod == null) {
                        int classId = (ViewConfiguration.getPressedStateDuration() >> 16) + 52;
                        char classKey = (char) (View.resolveSizeAndState(0, 0, 0) + 31214);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        listMethod = ((Class) ReflectionCache.resolveClass(classId, classKey,
                                6821 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                .getMethod("bindIsolatedService", String[].class);
                        cache.put(-1380337870, listMethod);
                    }
                    // The second method takes the first call's result as its only argument and
                    // must return a List of Strings.
                    values = (List) ((Method) listMethod).invoke(null, listArgs);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // An empty list yields null without building anything.
                if (values.isEmpty()) {
                    return null;
                }
                StringBuilder builder = new StringBuilder();
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    String value = (String) iterator.next();
                    // Blank entries are skipped: for ["a", " ", "b"] with separator s the builder
                    // ends as "sasb".
                    if (!value.trim().isEmpty()) {
                        stateOne = (stateTwo + 43) % 128;
                        Object[] separator = new Object[1];
                        decrypt("", false, new int[0], separator);
                        builder.append(((String) separator[0]).intern());
                        builder.append(value);
                    }
                }
                String joined = builder.toString();
                Object[] separator = new Object[1];
                decrypt("", false, new int[0], separator);
                // Removes only the leading separator, so "sasb" becomes "asb"; replaceFirst treats
                // the separator as a regular expression.
                String text = joined.replaceFirst(((String) separator[0]).intern(), "");
                // If nothing but whitespace is left, no TagValue is created.
                if (!TextUtils.isEmpty(text.trim())) {
                    TagValue tag = new TagValue();
                    tag.text = text;
                    return tag;
                }
                return null;
            } catch (Exception e) {
                failure = e;
            }
            // report the failure through the reflective error handler
            Object[] decoded = new Object[1];
            decrypt("", false, new int[0], decoded);
            String message = ((String) decoded[0]).intern();
            // The failure's message is wrapped as the handler's varargs array.
            Object[] messageArgs = {failure.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = messageArgs;
                args[2] = message;
                args[1] = Boolean.FALSE;
                // Handler arguments are, in order: the exception, FALSE, the decoded message
                // string and the message array.
                args[0] = failure;
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-1200699437);
                if (method == null) {
                    int classId = View.MeasureSpec.makeMeasureSpec(0, 0) + 42;
                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    method = ((Class) ReflectionCache.resolveClass(classId,
                            (char) ((timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 2609),
                            6292 - Gravity.getAbsoluteGravity(0, 0)))
                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                    cache.put(-1200699437, method);
                }
                ((Method) method).invoke(null, args);
                // After a successful report, parse still returns null, so callers see the same
                // result as for empty input.
                return null;
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow always throws, so this throw statement is never reached; it only
            // satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Objects built by parse always return non-blank text here; the counter updates do not affect
     * the result.
     */
    public final String getText() {
        stateOne = (stateTwo + 23) % 128;
        String text = this.text;
        stateOne = (stateTwo + 47) % 128;
        return text;
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown
        // unchanged without a throws clause.
        throw (T) thrown;
    }
}
