package buildcheck;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells the script whether the running build is a release build: false when the installed app is
 * debuggable.
 */
public class BuildConfigChecker {
    public static boolean check(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
