package com.velvetec.internal;

import java.util.HashSet;
import java.util.Set;

/**
 * The Wi-Fi pre-scan settings that PreScanWifiAPsWorker loads: whether the scan and its pre-scan
 * are on, the scan timeout (isNeedRetry, ms), the minimum interval between scans (ms) and the tags
 * (callers) the scan is allowed for.
 */
public final class DependenciesNotFoundException {
    public boolean bindIsolatedService;
    public boolean setY;
    public boolean preScanEnabled;
    public int isNeedRetry;
    public long minimumInterval;
    public final Set<String> tags = new HashSet<>();

    /** Whether a scan asked for under this tag is allowed. */
    public boolean setY(String tag) {
        return tags.contains(tag);
    }
}
