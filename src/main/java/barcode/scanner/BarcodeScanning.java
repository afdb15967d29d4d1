/*
 * Entry point that checks the options are non-null and then asks the shared ML Kit context for its
 * barcode scanner factory to create a scanner.
 */
package barcode.scanner;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerFactory;

import mlkit.MlKitContext;

public abstract class BarcodeScanning {

    /**
     * Gets a {@link BarcodeScanner} for the given options.
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
        // A null options argument fails the check above with the given message before any factory
        // lookup happens.
        return MlKitContext.getInstance().get(BarcodeScannerFactory.class).create(options);
    }

}
