/*
 * Stores twelve string fields behind getters and setters that also step two static counters, event
 * and rotationC. Each accessor adds a fixed constant to one counter and stores the sum modulo 128
 * into a counter. Most accessors also test the parity of a sum and, on one parity, throw a
 * NullPointerException or an ArithmeticException from integer division by zero. The counters are
 * static, so whether a call returns depends on every earlier accessor call on any instance.
 */
package com.velvetec.core;

/**
 * Holds a set of string values. The static counters only steer opaque
 * branches around each access; some of those branches throw on purpose.
 */
public final class StringRecord {
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs; setters store whatever they are given, null included.
     */
    private String accountName = "";
    private String accountId = "";
    private String fieldThree = "";
    private String deviceId = "";
    private String fieldFive = "";
    private String fieldSix = "";
    private String addressLine = "";
    private String anyClientId = "";
    private String fieldNine = "";
    private String fieldTen = "";
    private String countryCode = "";
    private String drawCacheKey = "";

    /**
     * Throws when rotationC + 85 is odd: rotationC 0 gives 85 and throws, while rotationC 1 gives
     * 86 and returns the field.
     */
    public final String getAnyClientId() {
        int step = rotationC + 85;
        event = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        return anyClientId;
    }

    public final String getAccountName() {
        int current = StringRecord.event;
        int step = current + 107;
        rotationC = step % 128;
        int parity = step % 2;
        String value = this.accountName;
        int next = current + 83;
        rotationC = next % 128;
        // The test uses event + 83, not the updated rotationC: event 0 gives 83, which is odd, so
        // the value is returned; event 1 gives 84 and divides by zero.
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            int crash = 88 / 0;
        }
        return value;
    }

    public final void setFieldThree(String fieldThree) {
        int step = rotationC + 39;
        int current = event = step % 128;
        int parity = step % 2;
        this.fieldThree = fieldThree;
        int next = current + 61;
        rotationC = next % 128;
        // The field is assigned before this test, so the new value stays stored even when the call
        // throws.
        if ((next % 2 == 0 ? 68 : 66) != 66) {
            throw null;
        }
    }

    /**
     * Never throws; the second write to rotationC replaces the first, leaving (event + 119) % 128.
     */
    public final String getFieldFive() {
        int current = StringRecord.event;
        int step = current + 85;
        rotationC = step % 128;
        int parity = step % 2;
        String value = this.fieldFive;
        int next = current + 119;
        rotationC = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final void setDeviceId(String deviceId) {
        int step = event + 91;
        int current = step % 128;
        rotationC = current;
        int marker = step % 2 == 0 ? 48 : 25;
        this.deviceId = deviceId;
        // The field is already stored when this throws, which happens when event + 91 is even.
        // With event 0, step is 91 (odd), so the check passes, and 91 + 41 = 132 then leaves event
        // at 4.
        if (marker != 25) {
            throw null;
        }
        current += 41;
        event = current % 128;
        if ((current % 2 != 0 ? 37 : 73) != 73) {
            throw null;
        }
    }

    public final void setAddressLine(String addressLine) {
        int step = event + 13;
        rotationC = step % 128;
        int marker = step % 2 == 0 ? 1 : 0;
        this.addressLine = addressLine;
        // Throws once event is odd, because event + 13 is then even; the address is already
        // stored.
        if (marker == 1) {
            throw null;
        }
    }

    public final String getFieldNine() {
        int step = rotationC + 9;
        event = step % 128;
        String value;
        // Both branches read the field, but the odd branch divides by zero, so the call returns
        // only when rotationC is odd; the starting value 0 gives 9 and throws.
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            value = this.fieldNine;
        } else {
            value = this.fieldNine;
            int crash = 28 / 0;
        }
        return value;
    }

    public final void setFieldFive(String fieldFive) {
        int current = StringRecord.event;
        int step = current + 101;
        rotationC = step % 128;
        int parity = step % 2;
        int one = 1;
        int marker = parity == 0 ? 1 : 0;
        this.fieldFive = fieldFive;
        // Throws when event is odd. The later check tests event + 101 again, which has the same
        // parity, so it cannot fire once this one has passed; with event 0, rotationC becomes 101.
        if (marker == 1) {
            int crash = 44 / 0;
        }
        current += 101;
        rotationC = current % 128;
        if ((current % 2 != 0 ? 0 : one) != 0) {
            int crash = 31 / 0;
        }
    }

    /**
     * Never throws; leaves event = (rotationC + 111) % 128 and rotationC = (event + 9) % 128.
     */
    public final String getCountryCode() {
        int step = rotationC + 111;
        int current = event = step % 128;
        int parity = step % 2;
        String value = this.countryCode;
        int next = current + 9;
        rotationC = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final String getAccountId() {
        int step = event + 29;
        int current = step % 128;
        rotationC = current;
        // Throws when event + 29 is even. Otherwise current is odd, and adding 3 makes it even, so
        // the second test passes; event 0 gives 29, then 32.
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        String value = this.accountId;
        current += 3;
        event = current % 128;
        if ((current % 2 != 0 ? 38 : 94) != 94) {
            throw null;
        }
        return value;
    }

    public final void setAccountName(String accountName) {
        int step = event + 99;
        int current = rotationC = step % 128;
        int parity = step % 2;
        this.accountName = accountName;
        int next = current + 55;
        event = next % 128;
        // next has the parity of event + 154, that is of event, so an odd event throws after the
        // name is stored.
        if ((next % 2 != 0 ? 40 : 12) != 12) {
            int crash = 9 / 0;
        }
    }

    public final void setDrawCacheKey(String drawCacheKey) {
        int step = rotationC + 21;
        int current = step % 128;
        event = current;
        int marker = step % 2 != 0 ? 34 : 62;
        this.drawCacheKey = drawCacheKey;
        // Throws when rotationC is even, the starting value included, after the key is stored and
        // event has been set.
        if (marker != 62) {
            throw null;
        }
        current += 43;
        rotationC = current % 128;
        if ((current % 2 == 0 ? 0 : 1) != 1) {
            int crash = 22 / 0;
        }
    }

    public final void setAnyClientId(String anyClientId) {
        int current = StringRecord.rotationC;
        int step = current + 113;
        event = step % 128;
        int marker = step % 2 != 0 ? 43 : 38;
        this.anyClientId = anyClientId;
        // Throws when rotationC is even; event receives the same value from both writes.
        if (marker == 43) {
            throw null;
        }
        current += 113;
        event = current % 128;
        if ((current % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
    }

    public final void setAccountId(String accountId) {
        int step = rotationC + 39;
        event = step % 128;
        int marker = step % 2 != 0 ? 0 : 1;
        this.accountId = accountId;
        // Divides by zero when rotationC is even, after storing the id.
        if (marker == 0) {
            int crash = 78 / 0;
        }
    }

    public final void setFieldSix(String fieldSix) {
        int step = rotationC + 27;
        event = step % 128;
        int marker = step % 2 != 0 ? 75 : 64;
        this.fieldSix = fieldSix;
        // Throws when rotationC is even, after storing the value.
        if (marker == 75) {
            throw null;
        }
    }

    /**
     * Never throws; only the second write to event, (rotationC + 71) % 128, remains.
     */
    public final String getDrawCacheKey() {
        int current = StringRecord.rotationC;
        int step = current + 109;
        event = step % 128;
        int parity = step % 2;
        String value = this.drawCacheKey;
        int next = current + 71;
        event = next % 128;
        int nextParity = next % 2;
        return value;
    }

    /**
     * Never throws; event ends as (event + 168) % 128, i.e. (event + 40) % 128.
     */
    public final String getDeviceId() {
        int step = event + 55;
        int current = rotationC = step % 128;
        int parity = step % 2;
        String value = this.deviceId;
        int next = current + 113;
        event = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final String getFieldTen() {
        int step = rotationC + 7;
        int current = event = step % 128;
        int parity = step % 2;
        String value = this.fieldTen;
        int next = current + 73;
        rotationC = next % 128;
        // Throws when rotationC is even: step is then odd, and odd + 73 is even.
        if ((next % 2 == 0 ? 64 : 74) == 64) {
            throw null;
        }
        return value;
    }

    public final String getFieldThree() {
        int step = rotationC + 79;
        event = step % 128;
        // Throws when rotationC is even, because rotationC + 79 is then odd.
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return fieldThree;
    }

    /**
     * Never throws; it only updates both counters.
     */
    public final String getFieldSix() {
        int step = rotationC + 23;
        int current = event = step % 128;
        int parity = step % 2;
        String value = this.fieldSix;
        int next = current + 75;
        rotationC = next % 128;
        int nextParity = next % 2;
        return value;
    }

    public final String getAddressLine() {
        int step = event + 31;
        int current = step % 128;
        rotationC = current;
        // Throws when event is odd, before the field is read.
        if ((step % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
        String value = this.addressLine;
        current += 75;
        event = current % 128;
        int parity = current % 2;
        return value;
    }

    /**
     * Static and zero at start; shared by every instance, and read and written by each accessor.
     */
    private static int event;
    private static int offset;
    private static int rotationC;
}
