/*
 * Runs one network-statistics collection on a background thread under a time limit and returns its
 * start and end timestamps as work output. createRequest stores the caller's object in the static
 * payload field, and doWork reads that field later, so createRequest must run before the worker
 * does; a second call replaces the object for any worker that has not yet read it. doWork reads a
 * timeout through the payload, starts workThread running collectNetStats, and waits on a latch for
 * the time that is left, while onStopped interrupts that thread. Most calls into other classes are
 * resolved by reflection, cached in ReflectionCache.methodCache under fixed integer keys, and any
 * throwable leaves unchecked through sneakyThrow.
 */
package com.velvetec.client.worker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CipherState;
import com.velvetec.util.ClientDeviceConfigListenerNotFoundException;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A task that collects network statistics
 */
public class CollectNetStatsWorker extends Worker {

    //Region: Public Static methods

    /**
     * Creates WorkRequest to run NetStatTask
     *
     * @param r an object to get network statistics
     * @return the request object to run the background task
     */
    public static OneTimeWorkRequest createRequest(@NonNull Object r) {
        // The object is kept in a static field because the request is built from the class alone
        // and the builder adds only a tag, so the object reaches doWork only through this field.
        payload = r;
        return new OneTimeWorkRequest.Builder(CollectNetStatsWorker.class)
            .addTag(CollectNetStatsWorker.class.getSimpleName())
            .build();
    }
    //EndRegion

    //Region: Private utils

    final Data collectNetStats(Object r) {
        // The start value from addTag is always written, and the end value stays -1 unless the
        // worker is still not stopped once the isNeedRetry call returns.
        try {
            Data.Builder outputData = new Data.Builder();
            // Methods are resolved reflectively and cached by key
            Map cache = ReflectionCache.methodCache;
            // Each reflective call follows one pattern: look up the Method by its integer key,
            // resolve and cache it on a miss, then invoke it. Key 767688186 always maps to the
            // static bindIsolatedService(String) on the class resolved from (42, 2610, 6292).
            try {
                Object method = cache.get(767688186);
                if (method == null) {
                    method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                        .getMethod("bindIsolatedService", String.class);
                    cache.put(767688186, method);
                }
                ((Method) method).invoke(null, new Object[]{"Collect network statistics started"});
            } catch (Throwable e) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so its cause is rethrown to surface the target's own
                // exception; a failure with no cause, such as a missing method, is rethrown as it
                // is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long networkStatsStart;
            try {
                // Key -2074846119 is the static, no-argument addTag. Its Long result is used here
                // and in doWork as a timestamp in milliseconds, because doWork subtracts two such
                // values and compares the difference with a timeout that it passes to await in
                // MILLISECONDS.
                Object method = cache.get(-2074846119);
                if (method == null) {
                    method = ((Class<?>) ReflectionCache.resolveClass(52, (char) 31214, 6821))
                        .getMethod("addTag");
                    cache.put(-2074846119, method);
                }
                networkStatsStart = (Long) ((Method) method).invoke(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The end key is set to -1 first, so the output always holds it even when collection
            // stops early; only the not-stopped branch overwrites it.
            outputData.putLong("devicedata.netstats", networkStatsStart);
            outputData.putLong("devicedata.netstats.end", -1);

            Context context = ClientDeviceConfigListenerNotFoundException.getContext();
            // The two names come from decryptString through one-element out-arrays and are
            // interned. Their values are fixed by the literal arguments.
            String[] serviceNames = new String[2];
            Object[] decrypted = new Object[1];
            decryptString((char) 11236, "\0\0\0\0", "\u95a8\u0647\ue483\uc62b", 0, "\udebc\u46a7", decrypted);
            serviceNames[0] = ((String) decrypted[0]).intern();
            Object[] decrypted1 = new Object[1];
            decryptString((char) 52257, "\0\0\0\0", "\u2e2d\u232f\u21f8\u39cc", 0, "\ua017\u25d8", decrypted1);
            serviceNames[1] = ((String) decrypted1[0]).intern();
            List<String> connectivityServicesName = Arrays.asList(serviceNames);
            Object needRetry;
            // isNeedRetry(Context, List) is static on the class resolved from (39, 57881, 6490);
            // its result is kept untyped and only stored later.
            try {
                Object method = cache.get(433284689);
                if (method == null) {
                    method = ((Class<?>) ReflectionCache.resolveClass(39, (char) 57881, 6490))
                        .getMethod("isNeedRetry", Context.class, List.class);
                    cache.put(433284689, method);
                }
                needRetry = ((Method) method).invoke(null, new Object[]{context, connectivityServicesName});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // isStopped is checked after the call above, since the worker may have been stopped
            // while it ran. When it is stopped, nothing is stored and the end value stays -1.
            if (!isStopped()) {
                Object r0;
                try {
                    Object method = cache.get(1754536612);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(44, (char) 47497, 922))
                            .getMethod("setOnLongClickListener");
                        cache.put(1754536612, method);
                    }
                    // Key 1754536612 is the instance method setOnLongClickListener, called on the
                    // payload. Its return value r0 then has its public field setLayoutAnimation
                    // set to needRetry, and that getField lookup is not cached.
                    r0 = ((Method) method).invoke(r);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class<?>) ReflectionCache.resolveClass(55, (char) 0, 1098))
                    .getField("setLayoutAnimation").set(r0, needRetry);

                try {
                    Object method = cache.get(767688186);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                            .getMethod("bindIsolatedService", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, new Object[]{"Collect network statistics finished"});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long unexpectedTime;
                try {
                    Object method = cache.get(-2074846119);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(52, (char) 31214, 6821))
                            .getMethod("addTag");
                        cache.put(-2074846119, method);
                    }
                    unexpectedTime = (Long) ((Method) method).invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Example: an addTag value of 1000 at the start and 1450 here gives output values
                // 1000 and 1450, while a stopped run gives 1000 and -1.
                outputData.putLong("devicedata.netstats.end", unexpectedTime);
            }
            return outputData.build();
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw keyword here only satisfies the
            // compiler's return rules.
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows a throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at run time, so the original throwable,
        // checked or not, leaves methods that do not declare it.
        throw (T) thrown;
    }
    //EndRegion

    //Region: Static data

    private Thread workThread;

    /**
     * Shared by every instance of the worker; it is written by createRequest and read once per
     * doWork.
     */
    private static Object payload;
    /**
     * This field and the two below are mixed into every character that decryptString produces, so
     * changing any of them changes every decoded string.
     */
    private static char decryptKeyChar = '\u256d';
    private static long decryptKeyLong = 661640433705734088L;
    private static int decryptKeyInt = 202428360;
    //EndRegion

    //Region: Overridden methods

    public CollectNetStatsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        // No other state is set here; workThread stays null until doWork assigns it.
        super(context, params);
    }

    /**
     * Returns Result.success with the collected data if the thread has stored it by the time the
     * wait ends. Otherwise it returns the success result without data, both after a timeout and
     * after an Exception. Throwables other than Exception propagate unchecked.
     */
    @NonNull
    @Override
    public Result doWork() {
        try {
            // The count of one is counted down by the collection thread after it stores its
            // result, which releases the timed wait below.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // A one-element array lets the anonymous Runnable store its result, since captured
            // locals must be effectively final. It starts as success without data, so a timeout
            // still returns success.
            final Result[] outputResults = new Result[]{Result.success()};

            try {
                final Object r = payload;
                Map cache = ReflectionCache.methodCache;
                Reference reference;
                try {
                    // setX on the payload returns a Reference. Its referent may be null, for
                    // instance once the reference is cleared, and the default timeout then
                    // applies.
                    Object method = cache.get(1441112699);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(44, (char) 47497, 922))
                            .getMethod("setX");
                        cache.put(1441112699, method);
                    }
                    reference = (Reference) ((Method) method).invoke(r);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object settings = reference.get();
                // The start time is taken before the timeout is read and the thread is started, so
                // all setup time counts against the timeout.
                long netStatsStart;
                try {
                    Object method = cache.get(-2074846119);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(52, (char) 31214, 6821))
                            .getMethod("addTag");
                        cache.put(-2074846119, method);
                    }
                    netStatsStart = (Long) ((Method) method).invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int dataNetStatsTimeout;
                // getDrawable on the settings object gives the timeout in milliseconds, since it
                // is later passed to await with MILLISECONDS. Without settings the timeout is
                // 15000 ms.
                if (settings != null) {
                    try {
                        Object method = cache.get(-447975324);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.resolveClass(55, (char) 36281, 867))
                                .getMethod("getDrawable");
                            cache.put(-447975324, method);
                        }
                        dataNetStatsTimeout = (Integer) ((Method) method).invoke(settings);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    dataNetStatsTimeout = 15000;
                }

                try {
                    Object method = cache.get(767688186);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                            .getMethod("bindIsolatedService", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, new Object[]{"Collect network statistics worker is running"});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // The thread runs collectNetStats. On an Exception it passes the exception, false,
                // a message and the exception's message to the static isNeedRetry(Throwable,
                // boolean, String, Object[]) under key -1200699437, and it stores success without
                // data.
                this.workThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            try {
                                Data outputData = collectNetStats(r);
                                outputResults[0] = Result.success(outputData);
                            } catch (Exception ex) {
                                try {
                                    Map threadCache = ReflectionCache.methodCache;
                                    Object method = threadCache.get(-1200699437);
                                    if (method == null) {
                                        method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                                            .getMethod("isNeedRetry", Throwable.class, boolean.class,
                                                String.class, Object[].class);
                                        threadCache.put(-1200699437, method);
                                    }
                                    ((Method) method).invoke(null, new Object[]{ex, Boolean.FALSE,
                                        "Collect network statistics failure. An exception while checking device asynchronously. Details: {0}",
                                        new Object[]{ex.getMessage()}});
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                outputResults[0] = Result.success();
                            }
                            try {
                                Map threadCache = ReflectionCache.methodCache;
                                Object method = threadCache.get(767688186);
                                if (method == null) {
                                    method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                                        .getMethod("bindIsolatedService", String.class);
                                    threadCache.put(767688186, method);
                                }
                                ((Method) method).invoke(null,
                                    new Object[]{"Collect network statistics is finished, unblock wait with countDownLatch"});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The latch is counted down only here. If the reporting or status call
                            // above throws, this line is skipped and doWork waits out the full
                            // remaining time.
                            countDownLatch.countDown();
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    }
                });
                // The thread is started before r0 and the current time are read, so collection
                // overlaps those calls.
                this.workThread.start();

                Object r0;
                try {
                    Object method = cache.get(1754536612);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(44, (char) 47497, 922))
                            .getMethod("setOnLongClickListener");
                        cache.put(1754536612, method);
                    }
                    // r0 is fetched the same way as in collectNetStats and receives the timeout
                    // flag below.
                    r0 = ((Method) method).invoke(r);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long unexpectedTime;
                try {
                    Object method = cache.get(-2074846119);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(52, (char) 31214, 6821))
                            .getMethod("addTag");
                        cache.put(-2074846119, method);
                    }
                    unexpectedTime = (Long) ((Method) method).invoke(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The time already spent is subtracted from the timeout. Example: a timeout of
                // 15000 with 400 ms spent gives a wait of 14600 ms. If the time spent already
                // reaches the timeout, there is no wait and the result stored so far is returned
                // at once.
                int dataNetStatsHelperTimeout = (int) (unexpectedTime - netStatsStart);
                if (dataNetStatsTimeout > dataNetStatsHelperTimeout) {
                    // await returns false when the time runs out before the count reaches zero. An
                    // InterruptedException goes to the outer catch.
                    Boolean unexpectedValue = countDownLatch.await(dataNetStatsTimeout - dataNetStatsHelperTimeout, TimeUnit.MILLISECONDS);
                    // On a timeout, the public boolean field DependenciesNotFoundException of r0
                    // is set to true, and bindIsolatedService(boolean, String) is called under key
                    // -1814627394 with false and a message. The thread is not stopped, so it may
                    // still set fields on r0 and store a result that this method no longer
                    // returns.
                    if (!unexpectedValue) {
                        ((Class<?>) ReflectionCache.resolveClass(55, (char) 0, 1098))
                            .getField("DependenciesNotFoundException").setBoolean(r0, true);
                        try {
                            Object method = cache.get(-1814627394);
                            if (method == null) {
                                method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                                    .getMethod("bindIsolatedService", boolean.class, String.class);
                                cache.put(-1814627394, method);
                            }
                            ((Method) method).invoke(null,
                                new Object[]{Boolean.FALSE, "Collection net statistics waits too long"});
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
            } catch (Exception ex) {
                // Any Exception from the setup or the wait is reported through the same
                // four-argument isNeedRetry with false and a formatted message, and is not
                // rethrown.
                try {
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1200699437);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, new Object[]{ex, Boolean.FALSE,
                        "Unexpected exception in collection net statistics task. Details: {0}",
                        new Object[]{ex.getMessage()}});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // This reads whatever the thread has stored at this moment, which starts as success
            // without data.
            return outputResults[0];
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * super.onStopped runs first, then the stop is reported and workThread is interrupted. An
     * Exception from either of the last two steps is reported through isNeedRetry rather than
     * thrown.
     */
    @Override
    public void onStopped() {
        try {
            super.onStopped();
            try {
                try {
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(767688186);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                            .getMethod("bindIsolatedService", String.class);
                        cache.put(767688186, method);
                    }
                    ((Method) method).invoke(null, new Object[]{"Collect network statistics worker is stopped"});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // interrupt only sets the thread's interrupt flag; the thread keeps running until
                // it ends or reaches an interruptible call. collectNetStats separately checks
                // isStopped.
                this.workThread.interrupt();
            } catch (Exception ex) {
                try {
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1200699437);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(42, (char) 2610, 6292))
                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                        cache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, new Object[]{ex, Boolean.FALSE,
                        "Unexpected exception in interrupt NetStat task. Details: {0}",
                        new Object[]{ex.getMessage()}});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    //EndRegion

    //----------------------------------------------
    // Obfuscator
    //----------------------------------------------
    private static void decryptString(char c, String textData, String fieldData, int i, String keyData, Object[] os) {
        // The output has one char for each char of keyData: that char XORed with a value from a
        // running generator and with the three static key fields. The generator is seeded from
        // fieldData, with its first char XORed with c, and from textData, with i added to its
        // third char. fieldData and textData each need at least four chars, because indices are
        // taken mod 4.
        char[] key = keyData.toCharArray();
        char[] field = fieldData.toCharArray();
        char[] text = textData.toCharArray();

        // CipherState carries the loop index and the last generated value between steps.
        CipherState context = new CipherState();
        char[] vector = new char[field.length];
        char[] array = new char[text.length];

        System.arraycopy(field, 0, vector, 0, field.length);
        System.arraycopy(text, 0, array, 0, text.length);

        vector[0] ^= c; array[2] += (char)i;
        char[] outData = new char[key.length];

        context.index = 0;
        while (context.index < outData.length) {
            // Each step multiplies the vector char at index mod 4 by 32718 and adds the carry
            // taken from array. The remainder mod 65535 becomes the new value in the next slot,
            // and the quotient becomes that slot's carry. Example: vector char 3 and carry 10 give
            // 98164, so the remainder is 32629 and the carry is 1.
            int next = (context.index + 3) % 4;
            char carry = array[(context.index + 2) % 4];
            context.lastValue = (char) ((vector[context.index % 4] * 32718 + carry) % 65535);
            array[next] = (char) ((vector[next] * 32718 + carry) / 65535);
            vector[next] = context.lastValue;
            // All operands are widened to long. Each static field is first XORed with the same
            // long constant, and the final cast to char keeps only the low 16 bits of the result.
            outData[context.index] = (char) (int) (key[context.index] ^ context.lastValue
                ^ (decryptKeyLong ^ 0x92e9e780c10cfc8L)
                ^ (int) (decryptKeyInt ^ 0x92e9e780c10cfc8L)
                ^ (char) (int) (decryptKeyChar ^ 0x92e9e780c10cfc8L));
            context.index += 1;
        }
        // The string is returned through os[0], which callers read as the first element of their
        // one-element array.
        os[0] = new String(outData);
    }
    //EndRegion
}
