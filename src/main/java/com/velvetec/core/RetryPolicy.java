/*
 * Holds a retry limit set at construction and decides from a retry count whether another attempt
 * is allowed. Static counters advance modulo 128 on each call and choose a branch by their parity.
 */
package com.velvetec.core;

import android.view.ViewConfiguration;

public final class RetryPolicy {
    private int maxAttempts;
    private static int retryGroup = 1;
    private static int retryCursor;

    private static char tableB;
    private static char tableC;
    private static char tableD;
    private static char tableE;

    static {
        initTables();
        ViewConfiguration.getScrollDefaultDelay();
        retryGroup = (retryCursor + 43) % 128;
        int parity = retryGroup % 2;
    }

    /**
     * The limit is stored as given, with no range check.
     */
    public RetryPolicy(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public final int getMaxAttempts() {
        retryCursor = (retryGroup + 121) % 128;
        boolean even = retryCursor % 2 == 0;
        retryCursor = (retryGroup + 85) % 128;
        int parity = retryCursor % 2;
        return this.maxAttempts;
    }

    // A non-positive limit or a count of -1 always allows a retry; otherwise counts up to the limit do.
    public final boolean canRetry(int retryCount) {
        int limit;
        retryCursor = (retryGroup + 37) % 128;
        if (retryCursor % 2 != 0) {
            limit = this.maxAttempts;
            int trap = 44 / 0;
        } else {
            limit = this.maxAttempts;
        }
        // With a limit of 3, counts 0 through 3 return true and 4 returns false. The -1 check
        // comes second, so it only matters when the limit is positive.
        if (limit <= 0) {
            return true;
        }
        if (retryCount == -1) {
            return true;
        }
        // The comparison is strict, so a count equal to the limit is still accepted.
        if (this.maxAttempts < retryCount) {
            return false;
        }
        retryCursor = (retryGroup + 39) % 128;
        int parity = retryCursor % 2;
        return true;
    }

    static void initTables() {
        tableB = '\uc53a';
        tableC = '\u4e4e';
        tableD = '\u4bac';
        tableE = '\uc165';
    }
}
