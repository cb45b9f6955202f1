/*
 * Stand-in for the push SDK's NotificationConfig (com.tms.sdk, not served by a registry): how the SDK's
 * push notifications look: expandable (the whole message in a big-text style) and the collapsed text then.
 */
package com.tms.sdk.common.util;

public class NotificationConfig {

    public final boolean expandable;
    public final String expandablePlaceholder;

    private NotificationConfig(Builder builder) {
        expandable = builder.expandable;
        expandablePlaceholder = builder.expandablePlaceholder;
    }

    public static class Builder {

        private boolean expandable;
        private String expandablePlaceholder;

        public Builder setExpandable(boolean expandable) {
            this.expandable = expandable;
            return this;
        }

        public Builder setExpandablePlaceholder(String expandablePlaceholder) {
            this.expandablePlaceholder = expandablePlaceholder;
            return this;
        }

        public NotificationConfig create() {
            return new NotificationConfig(this);
        }
    }
}
