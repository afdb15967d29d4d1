/*
 * Produces float arrays between the inherited startValue and endValue arrays for a given value,
 * element by element. The static counters are updated on every call and are shared by all
 * instances.
 */
package com.jallelor.sdk.numeric;

public final class InterpolatedSampler extends Transition<float[]> {

    // Control-flow counters; their parity selects the branches taken below
    private static int flowCounter = 1;
    private static int flowState;

    @Override // com.jallelor.sdk.numeric.Transition
    protected final float[] interpolate(float value) {
        int entry = flowState + 19;
        flowCounter = entry % 128;
        if (entry % 2 == 0) {
            computeValues(value);
            throw null;
        }
        float[] values = computeValues(value);
        flowCounter = (flowState + 97) % 128;
        return values;
    }

    public InterpolatedSampler(long ms, float[] start, float[] end) {
        super(ms, start, end);
    }

    private float[] computeValues(float value) {
        int state = flowState;
        flowCounter = (state + 41) % 128;
        // The result length follows startValue, so endValue must be at least as long.
        float[] values = new float[startValue.length];
        int index = 0;
        while (index < values.length) {
            int step = flowCounter + 95;
            int nextState = step % 128;
            flowState = nextState;
            if (step % 2 != 0) {
                float start = startValue[index];
                values[index] = start % (endValue[index] % start + value);
                index += 39;
            } else {
                float start = startValue[index];
                // Linear blend: start 2, end 6 and value 0.25 give 2 + 4 * 0.25 = 3; value 0
                // returns start and value 1 returns end.
                values[index] = start + (endValue[index] - start) * value;
                index++;
            }
            flowCounter = (nextState + 61) % 128;
        }
        int check = flowState + 59;
        flowCounter = check % 128;
        if (check % 2 != 0) {
            return values;
        }
        int trap = 70 / 0;
        return values;
    }
}
