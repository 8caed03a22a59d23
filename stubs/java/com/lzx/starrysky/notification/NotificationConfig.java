// Stand-in for StarrySky 2.x (an audio player library not served by any registry): notification
// settings (the activity a tap on the notification opens).
package com.lzx.starrysky.notification;

public class NotificationConfig {
    private final String targetClass;

    private NotificationConfig(Builder builder) {
        this.targetClass = builder.targetClass;
    }

    public String getTargetClass() {
        return targetClass;
    }

    public static class Builder {
        private String targetClass;

        public Builder() {
        }

        public Builder setTargetClass(String targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
