// Stand-in for ThreatMetrix's TMXProfilingHandle (an AAR): the session a profile ran under.
package com.lexisnexisrisk.threatmetrix;

public class TMXProfilingHandle {
    public static class Result {
        private final String sessionId;
        private final TMXStatusCode status;

        Result(String sessionId, TMXStatusCode status) {
            this.sessionId = sessionId;
            this.status = status;
        }

        public String getSessionID() {
            return sessionId;
        }

        public TMXStatusCode getStatus() {
            return status;
        }
    }
}
