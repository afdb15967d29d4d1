/*
 * Builds and caches a static list of records, one per installed java.security provider, holding
 * its name, its version as text and, when requested, its service count and its service algorithms
 * joined with commas and passed through a static method resolved by reflection. getProviders
 * returns the cached list unless it is empty or, when algorithms are wanted, its first record
 * lacks algorithm text; otherwise it rebuilds the list from Security.getProviders(). Methods
 * resolved by reflection are stored in ReflectionCache.methodCache under fixed integer keys, so
 * each lookup happens once. decryptString produces the text handed to those methods, using the
 * table and seed that initKeys sets from the static initializer.
 */
package com.velvetec.core;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.checkCallingOrSelfUriPermission;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class databaseList {
    /**
     * Static counters are always updated as (other counter + constant) % 128, so their values stay
     * in 0..127; a few methods branch on their parity.
     */
    private static int stateCounterD = 1;
    /**
     * Shared cache that getProviders returns directly, so every caller gets the same list object;
     * a rebuild replaces it and a failure clears it in place.
     */
    private static List providers;
    /**
     * decryptString indexes into this table after XORing each char with a fixed constant on a
     * copy.
     */
    private static char[] cipherTable;
    private static int cipherSeed;
    /**
     * initKeys sets both flags to true, so decryptString takes the byte branch whenever byteSource
     * is given.
     */
    private static boolean useForwardIndex;
    private static boolean useReverseIndex;
    private static int stateCounterC = 1;
    private static int stateCounterB = 0;
    private static int stateCounterA = 0;
    /**
     * Stays 0 unless the record was built with includeAlgorithms set.
     */
    private int serviceCount = 0;
    /**
     * Null unless the record was built with includeAlgorithms set; hasEmptyAlgorithms treats null
     * or empty text here as a reason to rebuild.
     */
    private String algorithms;
    private String name;
    private String version;

    // Decodes an obfuscated string through the cipher table and stores it in result[0].
    private static void decryptString(int[] indices, int offset, String charSource, String byteSource, Object[] result) throws UnsupportedEncodingException {
        // ISO-8859-1 turns each char of byteSource into exactly one byte, so the output has as
        // many chars as byteSource.
        byte[] bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
        char[] chars = null;
        if (charSource != null) {
            stateCounterC = (stateCounterB + 121) % 128;
            chars = charSource.toCharArray();
        }
        checkCallingOrSelfUriPermission cursor = new checkCallingOrSelfUriPermission();
        // Decoding works on a copy, so the static cipherTable itself is never changed.
        char[] table = cipherTable;
        if (table != null) {
            stateCounterB = (stateCounterC + 67) % 128;
            int length = table.length;
            char[] decoded = new char[length];
            int idx = 0;
            while (idx < length) {
                stateCounterB = (stateCounterC + 15) % 128;
                decoded[idx] = (char) ((int) (table[idx] ^ 0xddba221d91a82b46L));
                idx++;
            }
            table = decoded;
        }
        // key is subtracted from every table entry looked up below; the cast keeps only the low 32
        // bits of the XOR.
        int key = (int) (0xddba221d91a82b46L ^ cipherSeed);
        char[] output;
        // Only one source is read, in the order byteSource, charSource, indices; each branch reads
        // its input from last element to first, so with length 3 output[0] comes from element 2
        // and output[2] from element 0. The byte branch adds offset to each index while the other
        // two subtract it.
        if (useReverseIndex) {
            cursor.bindIsolatedService = bytes.length;
            output = new char[cursor.bindIsolatedService];
            cursor.ResultCallback = 0;
            while (!(cursor.ResultCallback >= cursor.bindIsolatedService)) {
                output[cursor.ResultCallback] = (char) (table[bytes[(cursor.bindIsolatedService - 1) - cursor.ResultCallback] + offset] - key);
                cursor.ResultCallback++;
            }
        } else if (useForwardIndex) {
            cursor.bindIsolatedService = chars.length;
            output = new char[cursor.bindIsolatedService];
            cursor.ResultCallback = 0;
            while (!(cursor.ResultCallback >= cursor.bindIsolatedService)) {
                stateCounterB = (stateCounterC + 51) % 128;
                output[cursor.ResultCallback] = (char) (table[chars[(cursor.bindIsolatedService - 1) - cursor.ResultCallback] - offset] - key);
                cursor.ResultCallback++;
            }
        } else {
            cursor.bindIsolatedService = indices.length;
            output = new char[cursor.bindIsolatedService];
            cursor.ResultCallback = 0;
            while (!(cursor.ResultCallback >= cursor.bindIsolatedService)) {
                output[cursor.ResultCallback] = (char) (table[indices[(cursor.bindIsolatedService - 1) - cursor.ResultCallback] - offset] - key);
                cursor.ResultCallback++;
                stateCounterB = (stateCounterC + 121) % 128;
            }
        }
        // The result goes back through the one-element array rather than a return value.
        result[0] = new String(output);
    }

    /**
     * Rebuilds the shared list when it is empty or when algorithm text is wanted but missing from
     * its first record; a rebuild with includeAlgorithms false leaves algorithms null and
     * serviceCount 0 in every record. Any throwable, checked or not, leaves through sneakyThrow.
     */
    public static List getProviders(boolean includeAlgorithms) {
        try {
            // A non-empty list built without algorithms is returned as it stands only when
            // includeAlgorithms is false; asking for algorithms on such a list forces a rebuild.
            if (!providers.isEmpty()) {
                stateCounterD = (stateCounterA + 95) % 128;
                if (!hasEmptyAlgorithms(includeAlgorithms, providers)) {
                    return providers;
                }
            }

            Exception failure;
            try {
                // PointF.length(0, 0) is 0, so the sign term below is 0 and the offset passed is
                // 127.
                float origin = PointF.length(0.0F, 0.0F);
                Object[] decrypted = new Object[1];
                decryptString(null, 127 - (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1), null, "", decrypted);
                String message = ((String) decrypted[0]).intern();
                Map methodCache;
                try {
                    Object[] args = new Object[2];
                    args[1] = message;
                    args[0] = Boolean.FALSE;
                    // The Method is resolved once and kept in the shared cache under this key;
                    // later calls skip resolveClass and getMethod.
                    methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(1738245613);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "") + 42,
                                (char) (2610 - ExpandableListView.getPackedPositionType(0L)),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 6292))
                                .getMethod("setX", boolean.class, String.class);
                        methodCache.put(1738245613, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so the cause is rethrown to surface the real failure; a throwable with no
                    // cause is rethrown unchanged.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                // Security.getProviders() lists providers in preference order, and the records
                // keep that order.
                Provider[] securityProviders = Security.getProviders();
                if (securityProviders != null) {
                    List list = new ArrayList();
                    int count = securityProviders.length;
                    int index = 0;
                    while (index < count) {
                        Provider p = securityProviders[index];
                        databaseList entry = new databaseList();
                        entry.name = p.getName();
                        // getVersion returns a double, so a version of 1.0 is stored as the text
                        // 1.0.
                        entry.version = String.valueOf(p.getVersion());
                        Set<Provider.Service> serviceSet = p.getServices();

                        if (includeAlgorithms) {
                            StringBuilder strBuilder = new StringBuilder();
                            entry.serviceCount = serviceSet.size();
                            for (Provider.Service service : serviceSet) {
                                // Every algorithm gets a leading comma, so services A and B build
                                // the text ,A,B.
                                strBuilder.append(',').append(service.getAlgorithm());
                            }

                            String joined;
                            // An empty builder means the provider had no services and the text
                            // stays empty; otherwise substring(1) drops the first comma, turning
                            // ,A,B into A,B.
                            if (strBuilder.length() <= 0) {
                                joined = strBuilder.toString();
                            } else {
                                stateCounterA = (stateCounterD + 1) % 128;
                                joined = strBuilder.substring(1);
                            }

                            String processed;
                            try {
                                Object[] args = {joined};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(832260451);
                                if (method == null) {
                                    int classIndex = 52 - (ViewConfiguration.getEdgeSlop() >> 16);
                                    char classKey = (char) ((android.os.Process.myPid() >> 22) + 31214);
                                    // AudioTrack.getMinVolume() is 0.0, so the sign term is 0 and
                                    // the third argument is 6821.
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.resolveClass(classIndex, classKey,
                                            6821 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                            .getMethod("PreScanWifiAPsWorker", String.class);
                                    cache.put(832260451, method);
                                }
                                // The value returned by the resolved method, not the raw joined
                                // text, becomes the record's algorithm text.
                                processed = (String) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            entry.algorithms = processed;
                        }

                        list.add(entry);
                        ++index;
                        stateCounterD = (stateCounterA + 65) % 128;
                    }
                    // The cache reference now points to the new list; an older list a caller still
                    // holds is left as it was.
                    providers = list;
                    return providers;
                }

                // Reached only when Security.getProviders() returned null; the counter's parity
                // picks one of two lookups, and both store the resolved method under the same key
                // before it is called with the decoded text.
                stateCounterD = (stateCounterA + 53) % 128;
                if (stateCounterD % 2 != 0) {
                    Object[] lookupName = new Object[1];
                    // TextUtils.indexOf finds nothing in an empty string and returns -1, so the
                    // offset is 126 + 1 = 127.
                    decryptString(null, 126 - TextUtils.indexOf("", '0'), null, "", lookupName);
                    String reason = ((String) lookupName[0]).intern();
                    try {
                        Object[] args = {reason};
                        Object method = methodCache.get(767688186);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                                    >> 16) + 42, (char) (2610 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                    6292 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getMethod("bindIsolatedService", String.class);
                            methodCache.put(767688186, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                } else {
                    Object[] lookupName = new Object[1];
                    // indexOf returns -1 here, and an int shift uses only the low five bits of its
                    // count (31), so 91 >>> 31 gives 0.
                    decryptString(null, 91 >>> TextUtils.indexOf("", '\u0019'), null, "", lookupName);
                    String reason = ((String) lookupName[0]).intern();
                    try {
                        Object[] args = {reason};
                        Object method = methodCache.get(767688186);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getWindowTouchSlop() >> 8)
                                    + 42, (char) (2610 - TextUtils.indexOf("", "", 0)),
                                    6292 - KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("bindIsolatedService", String.class);
                            methodCache.put(767688186, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                // Clearing the shared list in place makes the next call rebuild, and callers
                // holding the list see it empty.
                providers.clear();
                return providers;
            } catch (Exception e) {
                // An Exception, whether thrown directly or unwrapped from a reflective call above,
                // is kept for the call below; other Throwables go straight to the outer handler.
                failure = e;
            }

            Object[] decrypted = new Object[1];
            decryptString(null, TextUtils.indexOf("", "", 0) + 127, null, "", decrypted);
            String message = ((String) decrypted[0]).intern();
            // The failure, a false flag, the decoded text and an array holding the exception
            // message are passed to the resolved method in that order.
            Object[] details = {failure.getMessage()};
            try {
                Object[] args = new Object[4];
                args[3] = details;
                args[2] = message;
                args[1] = Boolean.FALSE;
                args[0] = failure;
                Map methodCache = ReflectionCache.methodCache;
                Object method = methodCache.get(-1200699437);
                if (method == null) {
                    int classIndex = 42 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    char classKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 2610);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    method = ((Class) ReflectionCache.resolveClass(classIndex, classKey,
                            6293 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                            .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                    methodCache.put(-1200699437, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // Once the failure has been passed on, the cache is cleared and the same empty list is
            // returned, so the caller sees no exception.
            providers.clear();
            return providers;
        } catch (Throwable undeclared) {
            // sneakyThrow throws by itself, so this throw statement only ends the method's flow
            // and is never reached.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns true only when algorithms are requested and the first record of the list has null or
     * empty algorithm text; an empty list or includeAlgorithms false gives false. Only the first
     * record is inspected, as a sample for the whole list.
     */
    private static boolean hasEmptyAlgorithms(boolean includeAlgorithms, List providers) {
        stateCounterA = (stateCounterD + 101) % 128;
        if (includeAlgorithms) {
            stateCounterD = (stateCounterA + 3) % 128;
            if (stateCounterD % 2 == 0) {
                providers.iterator().hasNext();
                throw null;
            }

            Iterator iterator = providers.iterator();
            if (iterator.hasNext()) {
                databaseList provider = (databaseList) iterator.next();
                String algorithms = provider.algorithms;
                if (algorithms != null) {
                    stateCounterD = (stateCounterA + 29) % 128;
                    if (!algorithms.isEmpty()) {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }

    static {
        // Counters are reset and the key material is loaded before any decode can run, and the
        // cache starts empty so the first getProviders call builds it.
        stateCounterD = 1;
        stateCounterC = 1;
        initKeys();
        providers = new ArrayList();

        stateCounterD = (stateCounterA + 77) % 128;
        if (stateCounterD % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the provider's service count, which stays 0 for records built without algorithms.
     */
    public final int ResultCallback() {
        stateCounterD = (stateCounterA + 65) % 128;
        if (stateCounterD % 2 == 0) {
            throw null;
        }

        return this.serviceCount;
    }

    /**
     * Returns the algorithm text stored during the build, which is null for records built without
     * algorithms.
     */
    public final String bindIsolatedService() {
        String result;
        stateCounterA = (stateCounterD + 61) % 128;
        if (stateCounterA % 2 != 0) {
            result = this.algorithms;
            int unused = 64 / 0;
        } else {
            result = this.algorithms;
        }

        return result;
    }

    /**
     * Returns the provider version as text, as set from Provider.getVersion.
     */
    public final String setX() {
        stateCounterD = (stateCounterA + 73) % 128;
        if (!((stateCounterD % 2 == 0 ? false : true))) {
            throw null;
        }

        return this.version;
    }

    /**
     * Returns the provider name taken from Provider.getName.
     */
    public final String setY() {
        int counter = stateCounterD;
        stateCounterA = (counter + 29) % 128;
        String result = this.name;
        stateCounterA = (counter + 71) % 128;

        if (stateCounterA % 2 != 0) {
            int unused = 8 / 0;
        }

        return result;
    }


    /**
     * Sets the table, seed and both branch flags that decryptString reads; it has to run before
     * any decode, which the static initializer ensures.
     */
    static void initKeys() {
        useReverseIndex = true;
        cipherTable = "".toCharArray();
        cipherSeed = -1851250087;
        useForwardIndex = true;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged and the
        // declared RuntimeException is never returned.
        throw (T) thrown;
    }

}
