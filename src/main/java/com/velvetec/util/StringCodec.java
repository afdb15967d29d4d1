package com.velvetec.util;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.CharCipher;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class StringCodec {
    private static long cipherKey = -1581274392709227014L;
    private static int compressCount;
    private static int compressIndex = 1;
    private static int decodeCount;
    private static int decodeIndex = 1;

    private static void decode(String str, int seed, Object[] out) {
        Object data = str;
        int step = decodeCount + 107;
        decodeIndex = step % 128;
        convert:
        {
            if (step % 2 == 0) {
                int trap = 16 / 0;
                if ((str != null ? 3 : 4) == 4) {
                    break convert;
                }
            } else if (str == null) {
                break convert;
            }
            data = str.toCharArray();
            int next = decodeIndex + 97;
            decodeCount = next % 128;
            int parity = next % 2;
        }
        char[] chars = (char[]) data;
        CharCipher cipher = new CharCipher();
        char[] decoded = CharCipher.ResultCallback(cipherKey ^ 0x3ecd8afccc8aa4faL, chars, seed);
        // The first four chars only seed the mixing and are dropped from the result.
        cipher.bindIsolatedService = 4;
        while (true) {
            int position = cipher.bindIsolatedService;
            if (position >= decoded.length) {
                break;
            }
            int next = decodeIndex + 43;
            decodeCount = next % 128;
            int parity = next % 2;
            int index = cipher.isNeedRetry = position - 4;
            long mixed = decoded[position] ^ decoded[position % 4];
            decoded[position] = (char) (int) (index * (cipherKey ^ 0x3ecd8afccc8aa4faL) ^ mixed);
            position++;
            cipher.bindIsolatedService = position;
        }
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static byte[] bindIsolatedService(String str) {
        try {
            byte[] bArr;
            try {
                int seed = ViewConfiguration.getScrollBarSize() >> 8;
                Object[] charsetOut = new Object[1];
                decode("", seed, charsetOut);
                bArr = str.getBytes(((String) charsetOut[0]).intern());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                bArr = null;
            }
            Exception failure;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bArr.length);
                try {
                    OutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                    try {
                        gZIPOutputStream.write(bArr);
                    } catch (Throwable th) {
                        gZIPOutputStream.close();
                        throw th;
                    }
                    gZIPOutputStream.close();
                } catch (Throwable th) {
                    byteArrayOutputStream.close();
                    throw th;
                }
                int step = compressIndex + 53;
                compressCount = step % 128;
                int parity = step % 2;
                byteArrayOutputStream.close();
                int next = compressCount + 65;
                compressIndex = next % 128;
                int nextParity = next % 2;
                return byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                failure = e;
            }
            int seed = android.os.Process.myPid() >> 22;
            Object[] messageOut = new Object[1];
            decode("", seed, messageOut);
            String message = ((String) messageOut[0]).intern();
            Object[] details = {failure.getMessage()};
            try {
                Object[] args = new Object[3];
                args[2] = details;
                args[1] = message;
                args[0] = failure;
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-79310196);
                if (method == null) {
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    int classId = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 41;
                    char classKey = (char) (2610 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                            6292 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                            .getMethod("", Throwable.class, String.class, Object[].class);
                    cache.put(-79310196, method);
                }
                ((Method) method).invoke(null, args);
                return null;
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
