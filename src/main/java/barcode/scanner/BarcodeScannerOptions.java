/*
 * Immutable scanner configuration built through the nested Builder: a bitmask of barcode formats,
 * a flag for reporting all potential barcodes, and an optional executor. Equality and hashing use
 * those three stored values, so two option sets built the same way compare equal.
 */
package barcode.scanner;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

/**
 * Options to configure barcode detection.
 *
 */


public class BarcodeScannerOptions {

    private final int format;
    private final Executor executor;
    private final boolean enableAllPotentialBarcodes;

    /**
     * The tracker and extension arguments are accepted but not stored, so they have no effect on
     * getters, equals or hashCode.
     */
    BarcodeScannerOptions(
            int format,
            boolean enableAllPotentialBarcodes,
            Executor executor,
            Tracker tracker,
            ScannerExtension extension) {
        this.format = format;
        this.enableAllPotentialBarcodes = enableAllPotentialBarcodes;
        this.executor = executor;
    }



    public final int getFormat() {
        return format;
    }



    /**
     * Always returns null, because no tracker is kept by the constructor.
     */
    public final Tracker getZoomOptions() {
        return null;
    }



    public final Executor getExecutor() {
        return executor;
    }



    public final boolean isEnableAllPotentialBarcodes() {
        return enableAllPotentialBarcodes;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BarcodeScannerOptions)) {
            return false;
        }
        BarcodeScannerOptions barcodeScannerOptions = (BarcodeScannerOptions) object;
        // Two options are equal only when format bits, the all-potential flag and the executor
        // (compared with equals, null-tolerant) all match.
        return this.format == barcodeScannerOptions.format
                && this.enableAllPotentialBarcodes == barcodeScannerOptions.enableAllPotentialBarcodes
                && Objects.equal(this.executor, barcodeScannerOptions.executor)
                && Objects.equal(null, null);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping hashCode consistent with
        // equals.
        return Objects.hashCode(format, enableAllPotentialBarcodes, executor, null);
    }

    /**
     * Builder of {@link BarcodeScannerOptions}.
     */


    public static class Builder {

        /**
         * A zero mask means no format bit has been set yet.
         */
        private int format = 0;
        private boolean enableAllPotentialBarcodes;
        private Executor executor;

        /**
         * Sets the barcode format to {@code format}, OR-ing in any further formats given.
         */
        public Builder addFormat(int format, int... moreFormats) {
            // Replaces any mask from an earlier addFormat call, then ORs in the extras; for
            // example addFormat(1, 2, 4) gives 1|2 = 3, then 3|4 = 7.
            this.format = format;
            if (moreFormats != null) {
                for (int i = 0; i < moreFormats.length; i++) {
                    this.format = moreFormats[i] | this.format;
                }
            }
            return this;
        }



        /** Build a {@link BarcodeScannerOptions} for options. */
        public BarcodeScannerOptions build() {
            // Nothing in the Builder sets the flag or executor, so they stay false and null;
            // tracker and extension are passed as null.
            return new BarcodeScannerOptions(
                    format,
                    enableAllPotentialBarcodes,
                    executor,
                    null,
                    null);
        }

    }

}
