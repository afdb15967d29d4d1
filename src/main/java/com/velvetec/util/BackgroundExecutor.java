/*
 * Runs a Callable on one shared HandlerThread and blocks the caller until the result is ready. If
 * the wait fails, it builds a tag string with decodeString and passes it, with the exception
 * message, to a method that is looked up by reflection and cached. If that reflective call throws,
 * the original cause is rethrown unchecked. The static initializer must call initKeys before
 * decodeString, because decodeString reads keyLong and keyChars, and it names the worker thread
 * with the decoded string. The seqA to seqD counters are shared static state, and each update
 * keeps them below 128.
 */
package com.velvetec.util;

import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.IndexHolder;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class BackgroundExecutor {
    private final static HandlerThread workerThread;
    private static Handler workerHandler;
    private static int seqA = 0;
    private static int seqB = 1;
    private static long keyLong;
    private static char[] keyChars;
    private static int seqC = 0;
    private static int seqD = 1;

    public static Object runOnWorkerThread(final Callable callable) {
        // FutureTask lets the calling thread wait in get() while run() executes on the worker
        // thread.
        FutureTask task = new FutureTask(callable);
        boolean needsThread = true;
        if (workerHandler != null) {
            int i = seqB + 89;
            seqA = i % 128;
            // The thread is started only when no handler exists yet or its looper is null.
            // Thread.start throws IllegalThreadStateException if it is called twice on the same
            // thread.
            needsThread = workerHandler.getLooper() == null;
        }
        if (needsThread) {
            workerThread.start();
            // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
            // the Handler is bound to the running worker.
            workerHandler = new Handler(workerThread.getLooper());
        }
        try {
            workerHandler.post(new Runnable() {
                @Override
                public final void run() {
                    task.run();
                }
            });
            // get() blocks until the posted task finishes. Calling this method from the worker
            // thread itself would block that thread, and the queued task could then never run.
            return task.get();
        } catch (InterruptedException e) {
            // The three decodeString arguments come from platform calls combined with constants,
            // and each catch branch derives its own set.
            char key = (char) ((android.os.Process.myPid() >> 22) + 6025);
            int length = 47 - ExpandableListView.getPackedPositionChild(0L);
            int offset = TextUtils.indexOf("", "", 0);
            Object[] os = new Object[1];
            decodeString(key, length, offset, os);
            String tag = ((String) os[0]).intern();
            Object[] args = {tag, new Object[]{e.getMessage()}};
            try {
                Map cache = ReflectionCache.methodCache;
                // The Method is looked up once and stored in the shared
                // ReflectionCache.methodCache under a fixed integer key. All three catch branches
                // use that key, so whichever branch runs first fills the cache for the others.
                Object method = cache.get(-425970691);
                if (method == null) {
                    int classId = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 42;
                    char classKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 2610);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ReflectionCache.resolveClass(classId, classKey, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 6291))
                            .getMethod("bindIsolatedService", String.class, Object[].class);
                    cache.put(-425970691, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                // Method.invoke wraps anything the target throws in InvocationTargetException.
                // Unwrapping it rethrows the target's own exception, or the Throwable itself when
                // there is no cause.
                Throwable cause = t.getCause();
                throw sneakyThrow(cause != null ? cause : t);
            }
        } catch (ExecutionException e) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char key = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 6024);
            int length = 48 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int offset = -1 - TextUtils.indexOf("", '0', 0, 0);
            Object[] os = new Object[1];
            decodeString(key, length, offset, os);
            String tag = ((String) os[0]).intern();
            Object[] args = {tag, new Object[]{e.getMessage()}};
            try {
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-425970691);
                if (method == null) {
                    int classId = 42 - View.getDefaultSize(0, 0);
                    char classKey = (char) (2610 - Color.blue(0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ReflectionCache.resolveClass(classId, classKey, 6293 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                            .getMethod("bindIsolatedService", String.class, Object[].class);
                    cache.put(-425970691, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                throw sneakyThrow(cause != null ? cause : t);
            }
        } catch (Exception e) {
            char key = (char) (6024 - (byte) KeyEvent.getModifierMetaStateMask());
            char length = AndroidCharacter.getMirror('0');
            int offset = Color.green(0);
            Object[] os = new Object[1];
            decodeString(key, length, offset, os);
            String tag = ((String) os[0]).intern();
            Object[] args = {tag, new Object[]{e.getMessage()}};
            try {
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-425970691);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass(42 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (2610 - View.resolveSizeAndState(0, 0, 0)),
                            6292 - (ViewConfiguration.getTapTimeout() >> 16)))
                            .getMethod("bindIsolatedService", String.class, Object[].class);
                    cache.put(-425970691, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                throw sneakyThrow(cause != null ? cause : t);
            }
        }

        // Only a failure whose reflective call returns normally reaches this point, and the caller
        // then receives null instead of a result.
        int i = seqA + 87;
        seqB = i % 128;
        if (i % 2 == 0) {
            // deliberately throws ArithmeticException
            int crash = 40 / 0;
            return null;
        }
        return null;
    }

    // Decodes an encoded string from keyChars into out[0]
    private static void decodeString(char ks, int i1, int i2, Object[] os) {
        // IndexHolder carries the loop position, and both the build loop and the copy loop reuse
        // it.
        IndexHolder output = new IndexHolder();
        long[] serialArray = new long[i1];
        output.index = 0;
        int seq = seqC + 33;
        seqD = seq % 128;
        while (true) {
            int index = output.index;
            // Once every slot is filled, the long values are narrowed to chars and turned into the
            // String placed in os[0].
            if (index >= i1) {
                char[] serialChars = new char[i1];
                output.index = 0;
                while (output.index < i1) {
                    int charIndex = output.index;
                    serialChars[charIndex] = (char) (int) serialArray[charIndex];
                    output.index = charIndex + 1;
                }
                os[0] = new String(serialChars);
                return;
            }
            // Each output char mixes keyChars[i2 + index] with a constant, with the index times a
            // value derived from keyLong, and with ks, all by XOR. keyChars must hold at least i2
            // + i1 entries, or the read fails with ArrayIndexOutOfBoundsException.
            serialArray[index] = (char) (int) (keyChars[i2 + index] ^ 0x817c86ebdd2ec05dL) ^ index * (0x817c86ebdd2ec05dL ^ keyLong) ^ ks;
            index++;
            output.index = index;
            seq = seqC + 1;
            seqD = seq % 128;
        }
    }

    static {
        seqB = 1;
        seqD = 1;
        // This must run before decodeString, which reads the key fields it sets.
        initKeys();
        char ks = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        int i1 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 11;
        int i2 = View.getDefaultSize(0, 0) + 48;
        Object[] os = new Object[1];
        decodeString(ks, i1, i2, os);
        String tag = ((String) os[0]).intern();
        // The thread is only created here, and runOnWorkerThread starts it on first use.
        workerThread = new HandlerThread(tag);
        int seq = seqA + 31;
        seqB = seq % 128;
    }

    public static boolean isMainThread() {
        int i = seqA + 67;
        seqB = i % 128;
        // A thread without a Looper gets null from myLooper, so it compares unequal to the main
        // looper and the method returns false.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            int i2 = seqA + 93;
            seqB = i2 % 128;
            if (i2 % 2 == 0) {
                // deliberately throws ArithmeticException
                int crash = 78 / 0;
            }
            return false;
        }
        int i2 = seqB + 43;
        seqA = i2 % 128;
        return true;
    }

    static void initKeys() {
        keyLong = 3749658352406054122L;
        keyChars = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
