// Stand-in for ThreatMetrix's profiling SDK (an AAR, and a profiling service): no server; a
// profile gets a new 32-hex-digit session id and completes on a background thread, with TMX_OK
// once init was given an org id and a server, else TMX_NotYet. Package scans complete at once.
package com.lexisnexisrisk.threatmetrix;

import java.util.UUID;

public class TMXProfiling {
    private static final TMXProfiling instance = new TMXProfiling();
    private TMXConfig config;

    public static TMXProfiling getInstance() {
        return instance;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        boolean ready = config != null && config.orgId != null && !config.orgId.isEmpty()
                && config.fpServer != null && !config.fpServer.isEmpty();
        TMXStatusCode status = ready ? TMXStatusCode.TMX_OK : TMXStatusCode.TMX_NotYet;
        Thread thread = new Thread(() -> notifier.complete(new TMXProfilingHandle.Result(sessionId, status)));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new TMXProfilingHandle();
    }

    public void scanPackages(TMXScanEndNotifier notifier) {
        notifier.complete();
    }
}
