/*
 * Keeps two float tables and an InterpolatedSampler that moves between them. reset builds one from
 * stepTable to baseTable with period 1000, while rebuildGenerator builds one from baseTable to
 * stepTable whose period comes from the position stored by setPosition. getSamples returns the
 * current generator's values.
 */
package com.jallelor.sdk.numeric;

public final class SampleCursor {
    // Control-flow counters; their parity selects the branches taken below
    private static int flowCounter = 1;
    private static int flowState;
    private InterpolatedSampler generator;
    private final float[] baseTable;
    private final float[] stepTable;
    private final long shortPeriod;
    private final long longPeriod;
    /**
     * -1 means no position has been set.
     */
    private long position = -1;

    public SampleCursor(float[] baseTable, float[] stepTable) {
        this.baseTable = baseTable;
        this.stepTable = stepTable;
        this.shortPeriod = 1000L;
        this.longPeriod = 1200L;
        // The first generator is built but not restarted here; reset and rebuildGenerator both
        // call restart after building.
        this.generator = new InterpolatedSampler(1000L, stepTable, baseTable);
    }

    public final void reset() {
        this.generator = new InterpolatedSampler(this.shortPeriod, this.stepTable, this.baseTable);
        this.generator.restart();
        flowCounter = (flowState + 105) % 128;
    }

    public final void rebuildGenerator() {
        flowCounter = (flowState + 55) % 128;
        long currentPosition = this.position;
        // Without a position the 1200 long period is used; otherwise the period is position * 15 /
        // 80, so 800 gives 150 and 5 gives 0 after integer division.
        if (!(currentPosition != -1)) {
            this.generator = new InterpolatedSampler(this.longPeriod, this.baseTable, this.stepTable);
            flowState = (flowCounter + 101) % 128;
        } else {
            this.generator = new InterpolatedSampler((currentPosition * 15) / 80, this.baseTable, this.stepTable);
            flowCounter = (flowState + 1) % 128;
        }
        this.generator.restart();
        int check = flowCounter + 31;
        flowState = check % 128;
        if (check % 2 == 0) {
            return;
        }
        int trap = 82 / 0;
    }

    public final float[] getSamples() {
        flowState = (flowCounter + 81) % 128;
        float[] currentSamples = this.generator.getValue();
        flowState = (flowCounter + 63) % 128;
        return currentSamples;
    }

    public final void setPosition(long position) {
        int counter = flowCounter;
        flowState = (counter + 5) % 128;
        this.position = position;
        flowState = (counter + 75) % 128;
    }
}
