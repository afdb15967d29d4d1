// Stand-in for AIHelp's UserConfig (an AAR): the user's name, tags and custom data.
package net.aihelp.config;

public class UserConfig {
    private final String userName;
    private final String userTags;
    private final String customData;

    private UserConfig(Builder builder) {
        this.userName = builder.userName;
        this.userTags = builder.userTags;
        this.customData = builder.customData;
    }

    public String getUserName() {
        return userName;
    }

    public static class Builder {
        private String userName;
        private String userTags;
        private String customData;

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setUserTags(String userTags) {
            this.userTags = userTags;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
