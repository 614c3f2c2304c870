package com.iab.omid.library.fyber.devicevolume;

import com.iab.omid.library.fyber.adsession.AdSessionImpl;
import com.iab.omid.library.fyber.internal.AdSessionRegistry;

/** Hands a device volume change to every running session. */
public final class AdvertisingSignalProvider {
    public void onVolumeChanged(float volume) {
        for (AdSessionImpl session : AdSessionRegistry.getInstance().getAdSessions()) {
            session.getStatePublisher().setDeviceVolume(volume);
        }
    }
}
