package barcode.scanner;

/**
 * Extends the scanner; the options accept one but none is set.
 */
public interface ScannerExtension {
}
