// Stand-in for AIHelp's UserConfig (an AAR): built from the user's name, tags and custom data,
// which the support stand-in does not use.
package net.aihelp.config;

public class UserConfig {
    private UserConfig() {
    }

    public static class Builder {
        public Builder setUserName(String userName) {
            return this;
        }

        public Builder setUserTags(String userTags) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public UserConfig build() {
            return new UserConfig();
        }
    }
}
