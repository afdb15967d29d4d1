// Stand-in for ThreatMetrix's profiling connections (an AAR): takes the timeout and retries; the
// profiling stand-in makes no connections, so nothing reads them.
package com.lexisnexisrisk.threatmetrix.tmxprofilingconnections;

import java.util.concurrent.TimeUnit;

public class TMXProfilingConnections {
    public TMXProfilingConnections setConnectionTimeout(int timeout, TimeUnit unit) {
        return this;
    }

    public TMXProfilingConnections setRetryTimes(int times) {
        return this;
    }
}
