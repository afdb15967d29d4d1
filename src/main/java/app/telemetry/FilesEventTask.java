/*
 * Builds one app/files event that records, for each configured key, whether any of that key's
 * listed paths exists on disk, then submits it through TrackingClient. The configuration comes
 * from ConfigLookup as key-value pairs whose value is a JSON array of path strings. When no
 * configuration is found, no event is submitted at all.
 */
package app.telemetry;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONArray;

public final class FilesEventTask implements Runnable {

    @Override
    public final void run() {
        // The timestamp is taken before the checks, so it marks when collection started.
        FileEvent fileEvent = new FileEvent(System.currentTimeMillis());
        KeyValue[] propsArray = ConfigLookup.getPropsArray("app/files");
        if (propsArray != null) {
            try {
                for (KeyValue entry : propsArray) {
                    String key = entry.key;
                    String paths = entry.value;
                    try {
                        // A value that is not a JSON array throws here and only that key is
                        // skipped, leaving it out of the event.
                        JSONArray pathArray = new JSONArray(paths);
                        // True if any of the listed paths exists.
                        boolean exists = false;
                        int i = 0;
                        while (i < pathArray.length()) {
                            String path = pathArray.optString(i, null);
                            // Empty or missing array entries count as absent; the first path that
                            // exists ends the search for this key.
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                i++;
                            } else {
                                exists = true;
                                break;
                            }
                        }
                        fileEvent.data.put(key, exists);
                    } catch (Exception unused) {
                    }
                }
            } catch (Throwable th) {
                // An unexpected error stops the remaining keys, but the event is still submitted
                // below with the keys already filled.
                TrackingClient tracker = TrackingClient.instance;
                tracker.trackEvent(String.format("Failed generating event %s", "app/files"), th.toString());
            }
            TrackingClient.instance.submitEvent(fileEvent);
        }
    }
}
