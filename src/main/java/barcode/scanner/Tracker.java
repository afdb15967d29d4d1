package barcode.scanner;

/**
 * Follows a barcode across frames; the options accept one but none is set.
 */
public interface Tracker {
}
