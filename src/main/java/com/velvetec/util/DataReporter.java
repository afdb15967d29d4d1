package com.velvetec.util;

import android.content.Context;
import android.text.TextUtils;

import com.velvetec.platform.logger.PlatformLog;

/** Reports an SDK event with its values to the SDK's log. */
public final class DataReporter {
    private DataReporter() {
    }

    public static void report(Context context, String event, String[] values) {
        PlatformLog.logInfo(event + ": " + TextUtils.join(", ", values != null ? values : new String[0]));
    }
}
