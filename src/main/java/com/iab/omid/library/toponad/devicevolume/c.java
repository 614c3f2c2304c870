package com.iab.omid.library.toponad.devicevolume;

import com.iab.omid.library.toponad.adsession.a_2;

/** Hands a device volume change to every running session. */
public final class c {
    public void a(float volume) {
        for (a_2 session : com.iab.omid.library.toponad.internal.c.c().b()) {
            session.getAdSessionStatePublisher().setDeviceVolume(volume);
        }
    }
}
