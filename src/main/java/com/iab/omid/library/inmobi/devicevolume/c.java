package com.iab.omid.library.inmobi.devicevolume;

import com.iab.omid.library.inmobi.adsession.a_2;

/** Hands a device volume change to every running session. */
public final class c {
    public void a(float volume) {
        for (a_2 session : com.iab.omid.library.inmobi.internal.c.c().b()) {
            session.d().setDeviceVolume(volume);
        }
    }
}
