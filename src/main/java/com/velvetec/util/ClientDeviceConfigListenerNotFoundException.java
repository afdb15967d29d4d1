/*
 * Holds the application Context behind a weak reference and serves system services from it.
 * bindIsolatedService stores the application context, and getContext and getSystemService read it
 * back; both return null before anything is stored or after the referent is collected. When
 * getSystemService runs off the main thread on a thread that has no Looper, it runs a Callable
 * through BackgroundExecutor.runOnWorkerThread. That Callable first invokes a reflectively
 * resolved static method with a decoded prefix plus the service name, then fetches the service.
 * prepare has no body.
 */
package com.velvetec.util;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.notifyAll;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ClientDeviceConfigListenerNotFoundException {

    /**
     * Shared by every static method and written only by bindIsolatedService; the weak reference
     * lets the Context be collected while it is stored here.
     */
    private static WeakReference contextRef;

    @Nullable
    public static Object getSystemService(final String name) {
        // The field is copied to a local once, so the null check and get() act on the same
        // reference even if bindIsolatedService replaces it in between.
        Reference reference = contextRef;
        if (reference == null) {
            return null;
        }
        // get() yields null once the context is collected, or when bindIsolatedService stored a
        // reference to null.
        final Context context = (Context) reference.get();
        if (context == null) {
            return null;
        }
        // Without a Looper on this thread the system service is fetched through BackgroundExecutor
        if (!BackgroundExecutor.isMainThread() && Looper.myLooper() == null) {
            // The worker's result is returned unchanged; on the main thread, or on a thread that
            // has a Looper, the direct call at the end is used instead.
            return BackgroundExecutor.runOnWorkerThread(new Callable() {
                // pos, lastIndex and stride are counters kept modulo 128; decryptString advances
                // lastIndex and stride, and call advances pos.
                private static int pos;
                private static int step = 1;
                private static int lastIndex;
                private static int stride = 1;
                private static char[] keyChars = {};
                private static char key = '\u82c5';

                // Writes count decoded chars to out[0]. It unmasks the key table and key with the
                // same 64-bit constant cast down to char, decodes chars in pairs against a square
                // table, handles an odd last char separately, and finally XORs every char with a
                // fixed mask.
                private static void decryptString(int count, byte shift, String data, Object[] out) {
                    char[] input = data != null ? data.toCharArray() : null;
                    notifyAll tweaked = new notifyAll();
                    char[] currentKeyChars = keyChars;
                    if (currentKeyChars != null) {
                        int counter = stride + 119;
                        lastIndex = counter % 128;
                        int length = currentKeyChars.length;
                        char[] deobfuscatedKeyChars = new char[length];
                        int i = 0;
                        while (i < length) {
                            int branch = stride + 23;
                            lastIndex = branch % 128;
                            if (branch % 2 != 0) {
                                deobfuscatedKeyChars[i] = (char) (int) (currentKeyChars[i] ^ 0xbfffd3272b0b82c3L);
                                i >>>= 0;
                                continue;
                            }
                            deobfuscatedKeyChars[i] = (char) (int) (currentKeyChars[i] ^ 0xbfffd3272b0b82c3L);
                            i++;
                        }
                        currentKeyChars = deobfuscatedKeyChars;
                    }
                    // processedKey is the side of the square table: char c sits at row c /
                    // processedKey and column c % processedKey, so the table needs processedKey *
                    // processedKey entries; for example, side 10 puts char 37 at row 3, column 7.
                    char processedKey = (char) (int) (0xbfffd3272b0b82c3L ^ key);
                    char[] result = new char[count];
                    int pairLimit;
                    // An odd count leaves one char without a partner; it is undone by subtracting
                    // shift. Example: count 5 gives pairLimit 4, result[4] = input[4] - shift, and
                    // the pairs are (0,1) and (2,3).
                    if (count % 2 != 0) {
                        pairLimit = count - 1;
                        result[pairLimit] = (char) (input[pairLimit] - shift);
                    } else {
                        pairLimit = count;
                    }

                    // With count 0 or 1, no pair is decoded.
                    if (pairLimit > 1) {
                        for (tweaked.setY = 0; tweaked.setY < pairLimit; tweaked.setY += 2) {
                            int index = tweaked.setY;
                            char first = input[index];
                            tweaked.setX = first;
                            char second = input[index + 1];
                            tweaked.isNeedRetry = second;
                            if (first != second) {
                                int row1 = first / processedKey;
                                tweaked.ResultCallback = row1;
                                int col1 = first % processedKey;
                                tweaked.isMyIpServiceRunning = col1;
                                int row2 = second / processedKey;
                                tweaked.bindIsolatedService = row2;
                                int col2 = second % processedKey;
                                tweaked.getObbDir = col2;
                                // Same column: each char takes the entry one row up. Adding
                                // processedKey - 1 before the modulo keeps the index non-negative,
                                // so row 0 wraps to row processedKey - 1.
                                if (col1 == col2) {
                                    int shiftedRow1 = tweaked.ResultCallback = (row1 + processedKey - 1) % processedKey;
                                    int shiftedRow2 = tweaked.bindIsolatedService = (row2 + processedKey - 1) % processedKey;
                                    result[index] = currentKeyChars[shiftedRow1 * processedKey + col1];
                                    result[index + 1] = currentKeyChars[shiftedRow2 * processedKey + col2];
                                } else if (row1 == row2) {
                                    // Same row: each char takes the entry one column to the left,
                                    // with the same wrap at column 0.
                                    int shiftedCol1 = tweaked.isMyIpServiceRunning = (col1 + processedKey - 1) % processedKey;
                                    int shiftedCol2 = tweaked.getObbDir = (col2 + processedKey - 1) % processedKey;
                                    result[index] = currentKeyChars[row1 * processedKey + shiftedCol1];
                                    result[index + 1] = currentKeyChars[row2 * processedKey + shiftedCol2];
                                } else {
                                    // Different row and column: each char keeps its own row and
                                    // takes the other char's column, giving the opposite corners
                                    // of their rectangle.
                                    result[index] = currentKeyChars[row1 * processedKey + col2];
                                    result[index + 1] = currentKeyChars[row2 * processedKey + col1];
                                }
                            } else {
                                // A pair of equal chars is not looked up in the table; both are
                                // adjusted by shift directly, with the operation chosen by the
                                // parity of the counter.
                                int branch = stride + 45;
                                lastIndex = branch % 128;
                                if (branch % 2 != 0) {
                                    result[index] = (char) (first << shift);
                                    result[index >>> 0] = (char) (second >>> shift);
                                } else {
                                    result[index] = (char) (first - shift);
                                    result[index + 1] = (char) (second - shift);
                                }
                            }
                        }
                    }

                    // The mask covers every position, including the odd last char set before the
                    // pair loop.
                    for (int i = 0; i < count; ++i) {
                        result[i] ^= '\u359a';
                    }

                    String res = new String(result);
                    int counter = lastIndex + 21;
                    stride = counter % 128;

                    // The result goes back through the one-element array rather than a return
                    // value.
                    out[0] = res;
                }

                @Override
                public final Object call() {
                    try {
                        StringBuilder builder = new StringBuilder();
                        // View.resolveSize(0, 0) returns 0 for an UNSPECIFIED spec, so 48 chars
                        // are decoded; for any jump-tap timeout below 65536 the shift yields 0,
                        // making shift 121.
                        int length = 48 - View.resolveSize(0, 0);
                        byte shift = (byte) (121 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        Object[] decoded = new Object[1];
                        decryptString(length, shift, "", decoded);
                        String prefixedName = builder.append(((String) decoded[0]).intern()).append(name).toString();

                        try {
                            Object[] arguments = new Object[]{ prefixedName };
                            Map methods = ReflectionCache.methods;
                            // The cache key is a fixed integer; once the Method is stored, later
                            // calls skip the class and method lookup.
                            Object method = methods.get(767688186);
                            if (method == null) {
                                // The class comes from ReflectionCache.resolveClass. The method is
                                // a public bindIsolatedService(String) and is invoked with a null
                                // receiver, so it must be static.
                                method = ((Class) ReflectionCache.resolveClass(42 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (char) (2610 - KeyEvent.keyCodeFromString("")),
                                        View.combineMeasuredStates(0, 0) + 6292))
                                        .getMethod("bindIsolatedService", String.class);
                                methods.put(767688186, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable invocationError) {
                           // Unwraps an InvocationTargetException so the target's own exception
                           // propagates; a Throwable without a cause is rethrown as is.
                           Throwable cause = invocationError.getCause();
                           if(cause != null) {
                              throw cause;
                           }

                           throw invocationError;
                        }

                        // Runs on the worker thread against the context captured from the
                        // enclosing method.
                        Object result = context.getSystemService(name);
                        int counter = step + 15;
                        pos = counter % 128;
                        if (counter % 2 == 0) {
                            return result;
                        }
                        int trap = 24 / 0;
                        return result;
                    } catch (Throwable thrown) {
                        // call() declares no checked exceptions, so any Throwable is passed on
                        // unchanged through rethrow.
                        throw rethrow(thrown);
                    }
                }

                // T is inferred as an unchecked type at the call site and the cast is erased, so
                // checked Throwables escape without being wrapped; the method never returns
                // normally.
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }
        return context.getSystemService(name);
    }

    /**
     * Same lookup as getSystemService: null when nothing is stored or the context was collected.
     */
    public static Context getContext() {
        Reference reference = contextRef;
        if (reference == null) {
            return null;
        }
        return (Context) reference.get();
    }

    /** Called before a session record reads the holder; the holder needs no set-up beyond bindIsolatedService. */
    public static void prepare() {
    }

    /**
     * Keeps the application context rather than the given one, so an Activity passed in is not the
     * object held; null stores a reference whose get() returns null.
     */
    public static void bindIsolatedService(@Nullable Context context) {
        contextRef = new WeakReference<>(context != null ? context.getApplicationContext() : null);
    }
}
