// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): a push message read from
// its Bundle: "from", the notification keys gcm.n.title / gcm.n.body / gcm.n.image, every other key is data.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle mBundle;
    private final Map<String, String> mData = new HashMap<>();
    private final Notification mNotification;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.") && value instanceof String) {
                mData.put(key, (String) value);
            }
        }
        mNotification = bundle.containsKey("gcm.n.title") || bundle.containsKey("gcm.n.body") ? new Notification(bundle) : null;
    }

    public String getFrom() {
        return mBundle.getString("from");
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(mData);
    }

    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {

        private final String mTitle;
        private final String mBody;
        private final String mImage;

        Notification(Bundle bundle) {
            mTitle = bundle.getString("gcm.n.title");
            mBody = bundle.getString("gcm.n.body");
            mImage = bundle.getString("gcm.n.image");
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }

        public Uri getImageUrl() {
            return mImage == null ? null : Uri.parse(mImage);
        }
    }
}
