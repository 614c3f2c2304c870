package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.storage.prefs.PrefsHelper;
import com.bytedance.sdk.openadsdk.utils.IdGenerator;

/**
 * The ids that the SDK's reports and event uploads carry: the session id made once per process, and the install id
 * made once and kept in the SDK's preferences. The preference names are this class's own (none stands in the tree).
 */
public final class AdSessionInfo {

    private static final String PREFS = "tt_session_info";
    private static final String INSTALL_ID = "install_id";

    private static volatile String sessionId;
    private static volatile String installId;

    /** The session id: one per process, until refresh() starts a new one. */
    public static String getInfo(Context context) {
        if (sessionId == null) {
            synchronized (AdSessionInfo.class) {
                if (sessionId == null) {
                    sessionId = IdGenerator.generateId();
                }
            }
        }
        return sessionId;
    }

    /** The session id of this process (getInfo's) for the callers that hold no context. */
    public static String getSessionId() {
        return getInfo(AppContext.getContext());
    }

    /** The install id: made on the first read and kept across starts. */
    public static String getSessionInfo(Context context) {
        if (installId == null) {
            synchronized (AdSessionInfo.class) {
                if (installId == null) {
                    String stored = PrefsHelper.getString(PREFS, INSTALL_ID, "");
                    if (stored.isEmpty()) {
                        stored = IdGenerator.generateId();
                        PrefsHelper.put(PREFS, INSTALL_ID, stored);
                    }
                    installId = stored;
                }
            }
        }
        return installId;
    }

    /** The install id under the name the report detail uses (same key as the event upload's). */
    public static String getExtraInfo(Context context) {
        return getSessionInfo(context);
    }

    /** The value a stored task's address placeholders get when it is sent again: the install id. */
    public static String from(Context context) {
        return getSessionInfo(context);
    }

    /** Starts a new session (the advertising id changed). */
    public static void refresh() {
        sessionId = null;
    }

    /** Where the offline web packages are preloaded from (preload PreloadManager2); empty when the settings give none. */
    public static String getPreloadUrl(Context context) {
        return SettingsHelper.getString("preload_url", "");
    }
}
