package app.telemetry;

/** A display as the display events report it: its id, name and owner package. */
public final class ScanSettings {
    public final int code;
    public final String label;
    public final String value;

    public ScanSettings(int code, String label, String value) {
        this.code = code;
        this.label = label;
        this.value = value;
    }
}
