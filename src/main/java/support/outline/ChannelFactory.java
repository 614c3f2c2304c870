package support.outline;

import android.app.NotificationChannel;

public final class ChannelFactory {
    /**
     * A new notification channel (API 26 and up).
     */
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
