package com.jalrilio.duanju.ui.home.event;

/**
 * Posted when the ad countdown has ended; the detail player refreshes its ad-look state on it.
 */
public final class HomeVodDetailAdDownEndEvent {
    public int type;

    public HomeVodDetailAdDownEndEvent(int type) {
        this.type = type;
    }
}
