package com.velvetec.util;

import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Network;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.client.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public final class NetworkRetryCallback extends ConnectivityManager.NetworkCallback {
    private InvalidLicenseFormatException failure;

    public NetworkRetryCallback(InvalidLicenseFormatException invalidLicenseFormatException) {
        this.failure = invalidLicenseFormatException;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        new NetworkUrlConnector(this.failure).execute(new Network[]{network});
    }

    @Override
    public final void onUnavailable() {
        try {
            super.onUnavailable();
            Map cache;
            // Both methods are resolved reflectively and cached by their numeric ids.
            try {
                cache = ReflectionCache.methodCache;
                Object method = cache.get(-75226601);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(36 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (KeyEvent.getMaxKeyCode() >> 16), TextUtils.indexOf("", "", 0, 0) + 6752))
                            .getDeclaredMethod("isNeedRetry", null);
                    cache.put(-75226601, method);
                }
                ((Method) method).invoke(this.failure, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            try {
                Object method = cache.get(-1732655064);
                if (method == null) {
                    int classId = 35 - TextUtils.indexOf("", '0');
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    float zeroLength = PointF.length(0.0F, 0.0F);
                    method = ((Class) ReflectionCache.loadClass(classId,
                            (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                            6752 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1)))
                            .getMethod("Api$AnyClient", null);
                    cache.put(-1732655064, method);
                }
                ((Method) method).invoke(this.failure, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
