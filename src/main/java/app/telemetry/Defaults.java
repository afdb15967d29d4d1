package app.telemetry;

/** Default values: the build number the requests carry. */
public abstract class Defaults {
    public static final int defaultValue = SdkBuild.buildNumber;
}
