package com.bykv.vk.openvk.video.core.api;

import android.content.Context;

/** The running application's context, for players made without one. */
public final class AppContextHolder {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
