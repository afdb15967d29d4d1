/*
 * Buffers sensor samples, storing a new one only when it differs enough from the last one stored.
 * add() first passes the values through an optional ValueTransformer. It keeps the sample if it is
 * the first one or if hasChanged() reports a difference, using a ChangeFilter when one is set or
 * otherwise the summed absolute difference compared with threshold. When a kept sample pushes the
 * size past capacity, one sample near the front is dropped. serialize() formats every stored
 * sample with a DecimalFormat whose pattern and separators come from decode(), and returns an
 * empty string while state is non-zero. The static factories supply a two-component threshold
 * filter and a pressure-to-altitude transformer.
 */
package com.velvetec.core;

import android.hardware.SensorManager;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Fixed-size buffer of sensor samples. A sample is only kept when it differs enough
 * from the previously kept one; once the capacity is exceeded an older sample is dropped.
 */
public final class SensorBuffer {
    /**
     * Each key char is XORed with a 64-bit constant and truncated to a char inside decode() before
     * use.
     */
    private static char key1 = '\u0f9d';
    private static char key2 = '\u4017';
    private static char key3 = '\u8986';
    private static char key4 = '\ud456';
    // Counters that drive opaque branch conditions.
    private static int counter;
    /**
     * Stored modulo 128, so the value stays in 0..127; only the parity of the derived sums is
     * read.
     */
    private static int counterSeed = 1;
    private static int cipherCounter;
    private static int cipherSeed = 1;
    /**
     * When non-zero, serialize() returns an empty string.
     */
    public int state = 0;
    /**
     * Used only when changeFilter is null; every kept sample must differ from the last one by at
     * least this total.
     */
    private float threshold = 0.0F;
    /**
     * The most recently stored sample, used as the comparison base; dropping samples for capacity
     * does not reset it.
     */
    private SensorSample lastSample = null;
    private final ArrayList<SensorSample> samples = new ArrayList<>();
    private ValueTransformer transformer;
    private ChangeFilter changeFilter;
    public int type;
    public String name;
    public long period;
    /**
     * Each add removes at most one sample, which is enough because the list grows by at most one
     * per call.
     */
    private final int capacity;

    /**
     * With no transformer or filter, values are stored unchanged and compared against threshold.
     */
    public SensorBuffer(int type, String name, float threshold, long period, int capacity) {
        transformer = null;
        changeFilter = null;
        this.type = type;
        this.name = name;
        this.period = period;
        this.capacity = capacity;
        this.threshold = threshold;
    }

    /**
     * Decodes an obfuscated string; the result is stored in out[0].
     */
    private static void decode(String encoded, int length, Object[] out) {
        int next = cipherSeed + 73;
        cipherCounter = next % 128;
        Object source;
        resolve: {
            if ((next % 2 != 0 ? 98 : 21) != 98) {
                // A null input leaves source null, so the chars.length read below throws
                // NullPointerException.
                if (encoded == null) {
                    source = encoded;
                    break resolve;
                }
            } else {
                int trap = 99 / 0;
                if ((encoded != null ? 0 : 1) != 0) {
                    source = encoded;
                    break resolve;
                }
            }
            source = encoded.toCharArray();
            int step = cipherSeed + 3;
            cipherCounter = step % 128;
            int parity = step % 2;
        }
        char[] chars = (char[]) source;
        DecodeCursor cursor = new DecodeCursor();
        // The string is cut to length chars from a buffer the size of the input, so length must
        // not exceed the input length.
        char[] result = new char[chars.length];
        cursor.position = 0;
        char[] block = new char[2];
        int step = cipherSeed + 117;
        cipherCounter = step % 128;
        int parity = step % 2;
        while (true) {
            int position = cursor.position;
            if ((position < chars.length ? 30 : 15) != 30) {
                out[0] = new String(result, 0, length);
                return;
            }
            int blockStep = cipherSeed + 27;
            cipherCounter = blockStep % 128;
            int blockParity = blockStep % 2;
            // Two adjacent chars form one block, so the input is expected to have an even length.
            block[0] = chars[position];
            position++;
            block[1] = chars[position];
            // sum starts at 58224 and drops by 40503 per round; only its low 16 bits affect the
            // char results.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                int roundStep = cipherSeed + 61;
                cipherCounter = roundStep % 128;
                int roundParity = roundStep % 2;
                char high = block[1];
                char low = block[0];
                // block[1] is undone first, and block[0] then uses the new block[1], so the two
                // steps must stay in this order.
                char mixed = (char) (high - (low + sum ^ (low << 4) + (char) (int) (key3 ^ 0x816e088a2d98bca2L)
                        ^ (low >>> 5) + (char) (int) (key4 ^ 0x816e088a2d98bca2L)));
                block[1] = mixed;
                int mix = mixed + sum ^ (mixed << 4) + (char) (int) (key1 ^ 0x816e088a2d98bca2L);
                block[0] = (char) (low - ((mixed >>> 5) + (char) (int) (key2 ^ 0x816e088a2d98bca2L) ^ mix));
                sum -= 40503;
            }
            // The pair is written back at the cursor position, and moving the cursor on by two is
            // what ends the loop.
            int index = cursor.position;
            result[index] = block[0];
            result[index + 1] = block[1];
            cursor.position = index + 2;
        }
    }

    /**
     * Returns the transformer's output only when both the transformer and the values are non-null;
     * otherwise the same array is returned.
     */
    private float[] transform(float[] values) {
        int next = counterSeed + 39;
        int current = next % 128;
        counter = current;
        int parity = next % 2;
        ValueTransformer transformer = this.transformer;
        if (transformer != null) {
            current += 5;
            counterSeed = current % 128;
            if ((current % 2 == 0 ? 40 : 39) != 39) {
                throw null;
            }
            if (values != null) {
                return transformer.apply(values);
            }
        }
        int step = counterSeed + 17;
        counter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return values;
    }

    /**
     * Returns true if the two value vectors differ significantly or either is missing.
     */
    private boolean hasChanged(float[] previous, float[] current) {
        // A missing previous or current vector always counts as a change.
        int next = counterSeed + 105;
        int value = next % 128;
        counter = value;
        int parity = next % 2;
        if ((previous != null ? 0 : 1) == 0) {
            value += 7;
            int seed = value % 128;
            counterSeed = seed;
            int seedParity = value % 2;
            if (current != null) {
                ChangeFilter changeFilter = this.changeFilter;
                if (changeFilter == null) {
                    seed += 89;
                    counter = seed % 128;
                    int filterParity = seed % 2;
                    float difference = 0.0F;
                    // The loop runs over previous.length, so current must be at least that long or
                    // an ArrayIndexOutOfBoundsException follows.
                    for (int index = 0; (index < previous.length ? 46 : 98) != 98; index++) {
                        int step = counterSeed + 35;
                        counter = step % 128;
                        int stepParity = step % 2;
                        difference += Math.abs(previous[index] - current[index]);
                    }
                    // With threshold 0.5, previous {1,2} and current {1.2,2.4} give a total of
                    // 0.6, which counts as changed; a threshold of 0 accepts every pair.
                    return (difference >= threshold ? 0 : 1) == 0;
                }
                // A configured filter fully replaces the threshold rule.
                return changeFilter.isSignificant(previous, current);
            }
        }
        return true;
    }

    /**
     * Transforms the sample's values and stores it if it differs from the last stored sample.
     */
    public final void add(SensorSample sample) {
        // The transformed array is written back into the caller's sample before it is compared and
        // stored.
        float[] values = sample.values = transform(sample.values);
        SensorSample last = this.lastSample;
        // The first sample is always stored, since there is nothing to compare it with.
        if ((last == null ? 35 : 5) != 5) {
            int next = counterSeed + 83;
            counter = next % 128;
            int parity = next % 2;
            samples.add(sample);
            this.lastSample = sample;
            return;
        }
        if ((hasChanged(last.values, values) ? 1 : 0) != 0) {
            int next = counter + 123;
            counterSeed = next % 128;
            int parity = next % 2;
            samples.add(sample);
            this.lastSample = sample;
            // With capacity 3, a fourth kept sample makes the size 4, so one sample near the front
            // is removed and the size returns to 3.
            if (capacity < samples.size()) {
                int step = counter + 45;
                counterSeed = step % 128;
                if (step % 2 == 0) {
                    samples.remove(1);
                } else {
                    samples.remove(0);
                }
            }
        }
        int next = counter + 97;
        counterSeed = next % 128;
        int parity = next % 2;
    }

    /**
     * Returns all buffered samples as one string: formatted values followed by the timestamp
     * for each sample, joined by decoded separators.
     */
    public final String serialize() {
        int next = counter + 49;
        counterSeed = next % 128;
        int parity = next % 2;
        // Any non-zero state skips formatting entirely.
        if (state != 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Locale locale = CoreConstants.locale;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        // TextUtils.indexOf on an empty string gives -1, so the pattern length is 8.
        int patternLength = TextUtils.indexOf("", '0') + 9;
        Object[] patternOut = new Object[1];
        decode("", patternLength, patternOut);
        String pattern = ((String) patternOut[0]).intern();
        // The symbols come from CoreConstants.locale, so the decimal separator follows that locale
        // and not the device default.
        NumberFormat format = new DecimalFormat(pattern, symbols);
        int step = counter + 123;
        counterSeed = step % 128;
        int stepParity = step % 2;
        for (int sampleIndex = 0; sampleIndex < samples.size(); sampleIndex++) {
            SensorSample sample = samples.get(sampleIndex);
            float[] values = sample.values;
            int length = values.length;
            int rowStep = counter + 43;
            counterSeed = rowStep % 128;
            int rowParity = rowStep % 2;
            // Each value is followed by a separator, the last one included, so the timestamp comes
            // directly after a separator.
            for (int valueIndex = 0; (valueIndex < length ? 2 : 53) != 53; valueIndex++) {
                builder.append(format.format(values[valueIndex]));
                // No group is named by the empty string, so getGidForName returns -1 and the
                // separator length is 1.
                int separatorLength = -android.os.Process.getGidForName("");
                Object[] separatorOut = new Object[1];
                decode("", separatorLength, separatorOut);
                builder.append(((String) separatorOut[0]).intern());
            }
            builder.append(sample.timestamp);
            // The sample separator goes only between samples, never after the last one.
            if (sampleIndex < samples.size() - 1) {
                // The child index of packed position 0 is -1, so this separator also has length 1.
                int separatorLength = -ExpandableListView.getPackedPositionChild(0L);
                Object[] separatorOut = new Object[1];
                decode("", separatorLength, separatorOut);
                builder.append(((String) separatorOut[0]).intern());
            }
        }
        return builder.toString();
    }

    /**
     * threshold keeps its 0 default here, so without a filter every non-null pair of vectors
     * counts as changed.
     */
    public SensorBuffer(int type, String name, long period, int capacity, ValueTransformer transformer,
            ChangeFilter changeFilter) {
        this.type = 6;
        this.name = name;
        this.period = period;
        this.capacity = capacity;
        this.transformer = transformer;
        this.changeFilter = changeFilter;
    }

    /**
     * Creates a filter for two-component vectors that reports a change when either component
     * moves by at least its limit.
     */
    public static ChangeFilter thresholdFilter(float firstLimit, float secondLimit) {
        ChangeFilter filter = new ChangeFilter() {
            private float firstThreshold;
            private float secondThreshold;

            {
                firstThreshold = firstLimit;
                secondThreshold = secondLimit;
            }

            @Override
            public final boolean isSignificant(float[] previous, float[] current) {
                // Vectors that are not both of length two are always treated as significant.
                if (previous.length == 2 && current.length == 2) {
                    float firstDelta = Math.abs(previous[0] - current[0]);
                    float secondDelta = Math.abs(previous[1] - current[1]);
                    // With limits 1 and 1, previous {0,0} and current {0.5,1.0} give a second
                    // delta of 1.0, which meets its limit and reports a change.
                    if (!(firstDelta >= firstThreshold) && !(secondDelta >= secondThreshold)) {
                        return false;
                    }
                }
                return true;
            }
        };
        int next = counter + 85;
        counterSeed = next % 128;
        int parity = next % 2;
        return filter;
    }

    /**
     * Creates a transformer that appends the altitude computed from the pressure in the first value.
     */
    public static ValueTransformer altitudeTransform() {
        // 1013.25 hPa is SensorManager.PRESSURE_STANDARD_ATMOSPHERE, the sea-level reference for
        // getAltitude.
        ValueTransformer transformer = new ValueTransformer() {
            @Override
            public final float[] apply(float[] values) {
                if (values.length > 0) {
                    float pressure = values[0];
                    // Returns a new two-element array of pressure and altitude, dropping any
                    // further input values; an empty array is returned as is.
                    return new float[]{pressure, SensorManager.getAltitude(1013.25F, pressure)};
                }
                return values;
            }
        };
        int next = counterSeed + 31;
        counter = next % 128;
        int parity = next % 2;
        return transformer;
    }

    /**
     * Returns the current number of samples in the buffer.
     */
    public final int size() {
        int next = counterSeed + 29;
        counter = next % 128;
        int parity = next % 2;
        // Counts only stored samples, which is never more than capacity after an add.
        int size = samples.size();
        int step = counterSeed + 91;
        counter = step % 128;
        int stepParity = step % 2;
        return size;
    }

    /**
     * Transforms sensor value vectors before they are stored.
     */
    public interface ValueTransformer {
        /**
         * May return a new array; add() stores whatever is returned in place of the sample's
         * original values.
         */
        float[] apply(float[] values);
    }

    /**
     * Decides whether two sensor value vectors differ significantly.
     */
    public interface ChangeFilter {
        /**
         * Called only when both vectors are non-null; true makes add() store the current sample.
         */
        boolean isSignificant(float[] previous, float[] current);
    }
}
