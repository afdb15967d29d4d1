/*
 * Stores one event's values, all set once by the constructor, and returns them through getters
 * that turn some of them into text. Priority, flags and retry count come back as decimal strings,
 * with Integer.MAX_VALUE marking an unset value that gives an empty string. Label and tag come
 * back as an empty string when null or empty. The mode text is taken from
 * CoreConstants.servingStates at construction, not on each read. Most getters also advance two
 * static counters that every instance shares, each kept within 0 to 127 by taking it modulo 128.
 */
package com.velvetec.location;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class EventRecord {
    /**
     * Shared by every instance and every thread; the getters rewrite this and counterB from each
     * other with fixed steps modulo 128.
     */
    private static int counterA = 0;
    private String endpoint;
    private boolean enabled;
    private long interval;
    private String label;
    private String mode;
    private static int counterB = 1;
    private long timestamp;
    private String tag;
    private int retryCount;
    private static long seedKey = 0;
    private long deadline;
    private int flags;
    private int priority;

    /**
     * Parameter names do not match the fields they fill: id goes to retryCount, retryCount2 to
     * interval, interval2 to priority, timestamp3 to flags, priority2 to deadline, flags2 to
     * endpoint and retryCount3 to enabled. The last argument is used only as the key for the mode
     * lookup and is not stored.
     */
    public EventRecord(long timestamp2, int id, String tag2, String msg, long retryCount2, int interval2, int timestamp3, long priority2, String flags2, boolean retryCount3, int flags3) {
        this.timestamp = timestamp2;
        this.retryCount = id;
        this.tag = tag2;
        this.label = msg;
        this.interval = retryCount2;
        this.priority = interval2;
        this.flags = timestamp3;
        this.deadline = priority2;
        this.endpoint = flags2;
        this.enabled = retryCount3;
        // The mode string is resolved here, once, so a later change to the entry in
        // CoreConstants.servingStates does not affect this record.
        this.mode = (String) com.velvetec.core.CoreConstants.servingStates.get(flags3);
    }

    public final String getPriority() {
        counterA = (counterB + 15) % 128;
        int i = counterA % 2;
        // Integer.MAX_VALUE marks an unset priority: a priority of 5 returns "5", while MAX_VALUE
        // returns an empty string rather than "2147483647".
        if (this.priority == Integer.MAX_VALUE) {
            return "";
        }
        String valueOf = String.valueOf(this.priority);
        int i2 = counterA + 37;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return valueOf;
    }

    public final String getFlags() {
        // The same MAX_VALUE rule as getPriority applies; only this branch touches the counters,
        // so reading a set flags value leaves them unchanged.
        if (this.flags == Integer.MAX_VALUE) {
            int i = counterB + 79;
            counterA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            int i2 = counterA + 31;
            counterB = i2 % 128;
            if (i2 % 2 != 0) {
                return "";
            }
            int i3 = 98 / 0;
            return "";
        }
        return String.valueOf(this.flags);
    }

    public final long getTimestamp() {
        int i = counterB + 107;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        long j = this.timestamp;
        int i2 = counterA + 119;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return j;
    }

    public final String getRetryCount() {
        int i = counterA + 59;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        // A retry count of 3 returns "3"; Integer.MAX_VALUE falls through to the empty string
        // below.
        if (this.retryCount != Integer.MAX_VALUE) {
            return String.valueOf(this.retryCount);
        }
        counterA = (counterB + 111) % 128;
        int i2 = (counterB + 111) % 2;
        return "";
    }

    public final String getLabel() {
        int i = counterB + 69;
        counterA = i % 128;
        if (i % 2 != 0) {
            // TextUtils.isEmpty is true for both a null and a zero-length label, so either case
            // ends in the empty string at the bottom.
            boolean empty = TextUtils.isEmpty(this.label);
            int i3 = 60 / 0;
            if (!empty) {
                return this.label;
            }
        } else if (!TextUtils.isEmpty(this.label)) {
            return this.label;
        }
        int i4 = counterA + 117;
        counterB = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return "";
    }

    public final String getTag() {
        int i = counterA + 33;
        counterB = i % 128;
        int i1 = i % 2;
        // A null or empty tag yields an empty string, so this getter never returns null.
        if (TextUtils.isEmpty(this.tag)) {
            int i3 = counterB + 65;
            counterA = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 13 / 0;
            }
            return "";
        }
        String str = this.tag;
        int i3 = counterA + 87;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public final boolean isEnabled() {
        int i = counterB + 71;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.enabled;
    }

    public final long getInterval() {
        int i = counterA + 17;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.interval;
    }

    public final String getMode() {
        int n = counterB;
        counterA = (n + 93) % 128;
        if ((n + 93) % 2 != 0) {
            throw null;
        }
        String str = this.mode;
        n += 39;
        counterA = n % 128;
        if (n % 2 == 0) {
            return str;
        }
        int i2 = 92 / 0;
        return str;
    }

    public final String getEndpoint() {
        int i = (counterA + 97) % 128;
        counterB = i;
        boolean z = i % 2 == 0;
        // The endpoint is returned exactly as passed to the constructor, with no empty-string
        // substitution, so it can be null.
        String str = this.endpoint;
        counterA = (counterB + 83) % 128;
        int i2 = (counterB + 83) % 2;
        return str;
    }

    /**
     * Called from the static initializer below before the counters there are touched.
     */
    static void initSeedKey() {
        seedKey = -786323351898506261L;
    }

    static {
        initSeedKey();
        int timestamp2 = Gravity.getAbsoluteGravity(0, 0);
        int id = ViewConfiguration.getPressedStateDuration();
        int tag2 = android.os.Process.myPid();
        int msg = KeyEvent.getMaxKeyCode();
        int retryCount2 = TextUtils.getCapsMode("", 0, 0);
        int interval2 = ViewConfiguration.getEdgeSlop();
        // At class load counterA is still 0, so counterB becomes (0 + 73) % 128 = 73; 73 is odd,
        // so the branch below is skipped.
        counterB = (counterA + 73) % 128;
        if (counterB % 2 == 0) {
            int i1 = 63 / 0;
        }
    }
}
