package app.telemetry;

import android.util.Log;

/** The SDK's debug log. */
public abstract class DebugLog {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
