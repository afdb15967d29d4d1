package app.telemetry;

public abstract class Constants {
    /**
     * Copied from Defaults once, when this class is initialised.
     */
    public static final int DEFAULT_VALUE = Defaults.defaultValue;
}
