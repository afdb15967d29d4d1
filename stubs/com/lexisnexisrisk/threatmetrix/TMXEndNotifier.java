// Stand-in for ThreatMetrix's TMXEndNotifier (an AAR).
package com.lexisnexisrisk.threatmetrix;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
