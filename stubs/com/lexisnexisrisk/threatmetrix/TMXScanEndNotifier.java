// Stand-in for ThreatMetrix's TMXScanEndNotifier (an AAR).
package com.lexisnexisrisk.threatmetrix;

public interface TMXScanEndNotifier {
    void complete();
}
