package app.telemetry;

/** The SDK's build number (version 2.5.1). */
public abstract class SdkBuild {
    public static final int buildNumber = 251;
}
