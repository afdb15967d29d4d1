package app.sdk;

/**
 * The configuration as the app builds it and the sender reads it: the same settings as
 * app.config.SdkConfig.
 */
public class SdkConfig extends app.config.SdkConfig {
    public SdkConfig(String siteId, String mobileUid) {
        super(siteId, mobileUid);
    }

    public SdkConfig(app.config.SdkConfig other) {
        super(other);
    }
}
