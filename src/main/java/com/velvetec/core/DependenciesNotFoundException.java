/*
 * Wraps the manufacturer product data of each attached display in an immutable value object and
 * returns the list, caching it in a static field. getDisplays drives everything. It recovers its
 * text and service-name strings through decode and reaches static helper methods by reflection.
 * The Method objects it finds are kept in ReflectionCache.methodCache under fixed int keys. Each
 * path that cannot produce a list calls one of those helpers and returns null. All throwables
 * leave through rethrow without being declared.
 */
package com.velvetec.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.hardware.display.DeviceProductInfo;
import android.hardware.display.DisplayManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CipherState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DependenciesNotFoundException {

    /**
     * Holds the last list that getDisplays built. An empty list is stored but never served, so the
     * next call scans again.
     */
    private static List cachedDisplays;

    // Masked round keys used to decode the obfuscated strings below
    private static int[] keys = {1432082023, 1186270931, 1817923959, -1269943449, -509138881, -734531514, 1299678652,
            1098483809, -998324699, -1220989075, 1007650163, -1360717347, -174604751, -1539805904, 900745069,
            1985433229, 630015051, 1820761166};

    /**
     * The four fields are copied once in the constructor and never change afterwards.
     */
    private final String productId;

    private final int manufactureYear;

    private final int manufactureWeek;

    private final String manufacturerPnpId;

    /**
     * Private, so instances come only from getDisplays, which always passes a non-null info.
     */
    private DependenciesNotFoundException(DeviceProductInfo info) {
        this.productId = info.getProductId();
        this.manufactureYear = info.getManufactureYear();
        this.manufactureWeek = info.getManufactureWeek();
        this.manufacturerPnpId = info.getManufacturerPnpId();
    }

    // Decodes an obfuscated string from its packed 32-bit words
    private static void decode(int[] data, int length, Object[] out) {
        CipherState state = new CipherState();
        char[] block = new char[4];
        // Each int carries two 16-bit chars, so the buffer holds data.length * 2 chars. The length
        // argument later trims any padding from the final block.
        char[] result = new char[data.length * 2];
        int[] maskedKeys = keys;
        if (maskedKeys != null) {
            int maskedCount = maskedKeys.length;
            int[] unmasked = new int[maskedCount];
            for (int index = 0; index < maskedCount; index++) {
                // Casting the XOR to int keeps only the low 32 bits of the long, so each key is
                // XORed with the lower word of the constant.
                unmasked[index] = (int) (maskedKeys[index] ^ 0x85afe060d2197855L);
            }
            maskedKeys = unmasked;
        }
        int keyCount = maskedKeys.length;
        int[] roundKeys = new int[keyCount];
        int[] sourceKeys = keys;
        if (sourceKeys != null) {
            int sourceCount = sourceKeys.length;
            int[] unmasked = new int[sourceCount];
            for (int index = 0; index < sourceCount; index++) {
                unmasked[index] = (int) (sourceKeys[index] ^ 0x85afe060d2197855L);
            }
            sourceKeys = unmasked;
        }
        // decode works on this fresh copy, so reorderKeys never alters keys itself and every call
        // starts from the same unmasked schedule.
        System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
        state.index = 0;
        // Two words are consumed per step, so data.length must be even or data[index + 1] runs
        // past the end.
        while (state.index < data.length) {
            int index = state.index;
            int word = data[index];
            char c0 = block[0] = (char) (word >> 16);
            char c1 = block[1] = (char) word;
            char c2 = block[2] = (char) (data[index + 1] >> 16);
            char c3 = block[3] = (char) data[index + 1];
            // Adding the low char back rebuilds the original word. For example, 0x00010002 gives
            // c0 = 1 and c1 = 2, so left = 0x10000 + 2. A negative word such as -1 also
            // round-trips: 0xFFFF0000 + 0xFFFF.
            state.left = (c0 << 16) + c1;
            state.right = (c2 << 16) + c3;
            // roundKeys is reordered before the rounds and again after the block, and the changed
            // array carries over to the next block.
            CipherState.reorderKeys(roundKeys);
            // Runs sixteen rounds. Each XORs the left half with the round key, passes it through
            // roundFunction, XORs the output into the right half and swaps the halves, using keys
            // 0 to 15.
            for (int round = 0; round < 16; round++) {
                int next = CipherState.roundFunction(state.left ^= roundKeys[round]) ^ state.right;
                state.right = state.left;
                state.left = next;
            }
            int left = state.left;
            int right = state.right;
            // After the last round the halves are swapped back and XORed with keys 16 and 17, so
            // the schedule must hold at least 18 entries.
            int outRight = left ^ roundKeys[16];
            state.right = outRight;
            int outLeft = right ^ roundKeys[17];
            state.left = outLeft;
            block[0] = (char) (outLeft >>> 16);
            block[1] = (char) outLeft;
            block[2] = (char) (outRight >>> 16);
            block[3] = (char) outRight;
            CipherState.reorderKeys(roundKeys);
            // The block read at word index i lands at chars 2i to 2i+3. For example, the second
            // block (index 2) fills result[4] through result[7].
            int position = state.index;
            result[position * 2] = block[0];
            result[position * 2 + 1] = block[1];
            result[position * 2 + 2] = block[2];
            result[position * 2 + 3] = block[3];
            state.index = position + 2;
        }
        // Only the first length chars become the string, so length must not exceed data.length *
        // 2. The Object[] serves as the return slot.
        out[0] = new String(result, 0, length);
    }

    /**
     * Returns the cached list when it has entries. Otherwise a null context, a missing
     * DisplayManager or any Exception ends in a helper call and a null return, so callers must
     * handle null as well as an empty list.
     */
    public static List getDisplays(Context context) {
        try {
            if (cachedDisplays != null && !cachedDisplays.isEmpty())
                return cachedDisplays;

            // A null context skips to the setY call at the end of the method.
            if (context != null) {
                Exception e;
                try {
                    Object[] out = new Object[1];
                    // The length argument is the number of decoded chars kept. Here it depends on
                    // the thread id shifted right by 22.
                    decode(new int[]{296822648, -1341691028, 131718633, -1709881404, -1452689295, 552202153, -1912954872, -1813918848, -567742231, 1533374175, -1574083651, -118028506, 1978502838, -1226989295, -859133406, 1318451426}, (android.os.Process.myTid() >> 22) + 29, out);
                    String text = ((String) out[0]).intern();
                    Map methodCache;
                    try {
                        methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(1738245613);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "") + 42,
                                    (char) (2610 - TextUtils.indexOf("", "", 0)),
                                    ImageFormat.getBitsPerPixel(0) + 6293))
                                    .getMethod("setX", boolean.class, String.class);
                            methodCache.put(1738245613, method);
                        }
                        ((Method) method).invoke(null, new Object[]{Boolean.FALSE, text});
                    } catch (Throwable throwable) {
                        // Method.invoke wraps the target's exception in InvocationTargetException.
                        // Rethrowing its cause lets the catch below see the real exception, and a
                        // throwable without a cause is rethrown as is.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }

                    Object[] serviceOut = new Object[1];
                    // TextUtils.indexOf("", '0') returns -1, so 7 of the 8 decoded chars are kept.
                    // The result names the system service passed to getSystemService.
                    decode(new int[]{1206524335, -1025287146, -62568319, 688754370}, 6 - TextUtils.indexOf("", '0'), serviceOut);
                    DisplayManager displayManager = (DisplayManager) context
                            .getSystemService(((String) serviceOut[0]).intern());

                    if (displayManager != null) {
                        List displays = new ArrayList();
                        // Displays without product info are skipped, so the list can be shorter
                        // than getDisplays() or empty.
                        for (Display display : displayManager.getDisplays()) {
                            if (display != null) {
                                DeviceProductInfo deviceProductInfo = display.getDeviceProductInfo();
                                if (deviceProductInfo != null) {
                                    displays.add(new DependenciesNotFoundException(deviceProductInfo));
                                }
                            }
                        }
                        // The list is cached before it is returned. An empty result is also
                        // stored, but the isEmpty check makes the next call scan again.
                        cachedDisplays = displays;
                        return displays;
                    } else {
                        Object[] missingOut = new Object[1];
                        decode(new int[]{-1031707750, 1754557524, -1721784100, -756646701, -1574083651, -118028506, 1207648853, -434136197, -1009688627, 2065902600, 972512542, -1904069312, 905474675, 297028149, 392056587, -495471792, 265893249, 1933296894, -1117170918, -565431254}, 40 - KeyEvent.getDeadChar(0, 0), missingOut);
                        String missingText = ((String) missingOut[0]).intern();
                        try {
                            Object method = methodCache.get(767688186);
                            if (method == null) {
                                int classId = (android.os.Process.myPid() >> 22) + 42;
                                char classKey = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 2610);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.resolveClass(classId, classKey,
                                        6293 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                        .getMethod("bindIsolatedService", String.class);
                                methodCache.put(767688186, method);
                            }
                            ((Method) method).invoke(null, new Object[]{missingText});
                            return null;
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        }
                    }
                } catch (Exception exception) {
                    // Only Exception is caught here. An Error from the block skips the reporting
                    // below and leaves through the outer catch.
                    e = exception;
                }

                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] errorOut = new Object[1];
                // elapsedRealtime is positive once the device has booted, so the length is 40:
                // every char from the 20 words.
                decode(new int[]{677217564, 940181102, -1983610119, 1888427465, -853234108, -2096219204, 1356116007, -293213893, -362930813, 1468408243, 2074996707, -1526481316, 687271799, 1220565418, -565857174, 1111358875, -596465223, -1948823213, -320587242, 75489715}, 41 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), errorOut);
                String errorText = ((String) errorOut[0]).intern();
                // The message may be null, and it is still wrapped as the single element of the
                // argument array.
                Object[] details = {e.getMessage()};
                try {
                    Map methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(-1200699437);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(42 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (2610 - Drawable.resolveOpacity(0, 0)), 6292 - TextUtils.getTrimmedLength("")))
                                .getMethod("isNeedRetry", Throwable.class, boolean.class, String.class, Object[].class);
                        methodCache.put(-1200699437, method);
                    }
                    ((Method) method).invoke(null, new Object[]{e, Boolean.FALSE, errorText, details});
                    return null;
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }

            Object[] out = new Object[1];
            // Gravity.getAbsoluteGravity(0, 0) returns 0, so 43 of the 44 decoded chars are kept.
            decode(new int[]{1775556685, 349901743, 997539400, -591482614, -1997611650, -955678079, -1315752307, -1265712842, 889056308, -725468382, -611547198, -1733845012, 470122695, -843110485, -1056307553, 1441436117, 687271799, 1220565418, -565857174, 1111358875, 134129109, -494343390}, Gravity.getAbsoluteGravity(0, 0) + 43, out);
            String text = ((String) out[0]).intern();
            try {
                Map methodCache = ReflectionCache.methodCache;
                Object method = methodCache.get(-1695338580);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", '0') + 43,
                            (char) (2610 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                            6292 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("setY", String.class);
                    methodCache.put(-1695338580, method);
                }
                ((Method) method).invoke(null, new Object[]{text});
                return null;
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves unchanged through rethrow. The throw keyword
            // only satisfies the compiler, since rethrow never returns.
            throw rethrow(throwable);
        }
    }

    public final int getManufactureYear() {
        return manufactureYear;
    }

    public final String getManufacturerPnpId() {
        return manufacturerPnpId;
    }

    public final String getProductId() {
        return productId;
    }

    public final int getManufactureWeek() {
        return manufactureWeek;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is. Callers infer
        // T as RuntimeException and need no throws clause.
        throw (T) thrown;
    }
}
