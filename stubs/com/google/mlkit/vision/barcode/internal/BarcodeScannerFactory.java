// Stand-in for ML Kit's barcode scanner factory (com.google.mlkit:barcode-scanning, an AAR): its
// scanners hand the decoding to ZXing.
package com.google.mlkit.vision.barcode.internal;

import barcode.scanner.BarcodeScanner;
import barcode.scanner.BarcodeScannerOptions;

public class BarcodeScannerFactory {
    public BarcodeScanner create(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options);
    }
}
