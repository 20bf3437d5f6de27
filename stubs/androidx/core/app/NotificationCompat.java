package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.List;

/** Stand-in for AndroidX NotificationCompat: builders, styles and extenders on the platform's. */
public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = Notification.PRIORITY_DEFAULT;
    public static final int PRIORITY_LOW = Notification.PRIORITY_LOW;
    public static final int PRIORITY_HIGH = Notification.PRIORITY_HIGH;
    public static final int PRIORITY_MAX = Notification.PRIORITY_MAX;

    /** Builds a platform notification through a platform Notification.Builder. */
    public static class Builder {
        final Notification.Builder platform;

        public Builder(Context context, String channelId) {
            platform = new Notification.Builder(context, channelId);
        }

        public Builder setContentTitle(CharSequence title) {
            platform.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            platform.setContentText(text);
            return this;
        }

        public Builder setSubText(CharSequence text) {
            platform.setSubText(text);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            platform.setTicker(tickerText);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            platform.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            platform.setLargeIcon(icon);
            return this;
        }

        public Builder setColor(int argb) {
            platform.setColor(argb);
            return this;
        }

        public Builder setWhen(long when) {
            platform.setWhen(when);
            return this;
        }

        public Builder setPriority(int priority) {
            platform.setPriority(priority);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            platform.setOngoing(ongoing);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            platform.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            platform.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setDefaults(int defaults) {
            platform.setDefaults(defaults);
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            platform.setVibrate(pattern);
            return this;
        }

        public Builder setLights(int argb, int onMs, int offMs) {
            platform.setLights(argb, onMs, offMs);
            return this;
        }

        public Builder setChannelId(String channelId) {
            platform.setChannelId(channelId);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            platform.setContentIntent(intent);
            return this;
        }

        public Builder setCustomContentView(RemoteViews contentView) {
            platform.setCustomContentView(contentView);
            return this;
        }

        public Builder setCustomHeadsUpContentView(RemoteViews contentView) {
            platform.setCustomHeadsUpContentView(contentView);
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            platform.addAction(icon, title, intent);
            return this;
        }

        public Builder setStyle(Style style) {
            // A null style throws here; AndroidX accepts null and clears the style.
            platform.setStyle(style.platform);
            return this;
        }

        public Builder extend(Extender extender) {
            extender.extend(this);
            return this;
        }

        public Notification build() {
            return platform.build();
        }
    }

    /** A platform notification style. */
    public abstract static class Style {
        final Notification.Style platform;

        Style(Notification.Style platform) {
            this.platform = platform;
        }
    }

    public static class BigTextStyle extends Style {
        public BigTextStyle() {
            super(new Notification.BigTextStyle());
        }

        public BigTextStyle bigText(CharSequence cs) {
            ((Notification.BigTextStyle) platform).bigText(cs);
            return this;
        }
    }

    public static class InboxStyle extends Style {
        public InboxStyle() {
            super(new Notification.InboxStyle());
        }

        public InboxStyle addLine(CharSequence cs) {
            ((Notification.InboxStyle) platform).addLine(cs);
            return this;
        }
    }

    public static class DecoratedCustomViewStyle extends Style {
        public DecoratedCustomViewStyle() {
            super(new Notification.DecoratedCustomViewStyle());
        }
    }

    public interface Extender {
        Builder extend(Builder builder);
    }

    public static final class WearableExtender implements Extender {
        final Notification.WearableExtender platform = new Notification.WearableExtender();

        public WearableExtender addPages(List<Notification> pages) {
            platform.addPages(pages);
            return this;
        }

        @Override
        public Builder extend(Builder builder) {
            platform.extend(builder.platform);
            return builder;
        }
    }

    public static final class CarExtender implements Extender {
        final Notification.CarExtender platform = new Notification.CarExtender();

        public CarExtender setUnreadConversation(UnreadConversation conversation) {
            platform.setUnreadConversation(conversation.platform);
            return this;
        }

        @Override
        public Builder extend(Builder builder) {
            platform.extend(builder.platform);
            return builder;
        }

        public static class UnreadConversation {
            final Notification.CarExtender.UnreadConversation platform;

            UnreadConversation(Notification.CarExtender.UnreadConversation platform) {
                this.platform = platform;
            }

            public static class Builder {
                final Notification.CarExtender.Builder platform;

                public Builder(String name) {
                    platform = new Notification.CarExtender.Builder(name);
                }

                public Builder addMessage(String message) {
                    platform.addMessage(message);
                    return this;
                }

                public Builder setLatestTimestamp(long timestamp) {
                    platform.setLatestTimestamp(timestamp);
                    return this;
                }

                public UnreadConversation build() {
                    return new UnreadConversation(platform.build());
                }
            }
        }
    }
}
