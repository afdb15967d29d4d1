/*
 * Builds an SdkConfig from a site ID, mobile UID and account ID, and attaches the context from
 * PermissionChecker and mode 0.
 */
package app.telemetry;

import app.sdk.SdkConfig;

public abstract class ConfigFactory {
    public static SdkConfig createConfig(final String siteId, final String mobileUid, final String accountId) {
        // A null or empty site ID only logs a message through the client's executor, and only when
        // the client is not disabled; the config is still built and returned.
        if (siteId == null || siteId.equals("")) {
            final TrackingClient client = TrackingClient.instance;
            final String message = String.format("Tried to generate SDKConf without site ID. mobileUid: %s | accountId: %s", mobileUid, accountId);
            if (!client.isDisabled()) {
                client.executor.execute(new LogTask(client, message));
            }
        }
        final SdkConfig config = new SdkConfig(siteId, mobileUid);
        config.setAccountId(accountId);
        config.setContext(PermissionChecker.getContext());
        config.setMode(0);
        return config;
    }
}
