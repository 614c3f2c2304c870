package com.jalrilio.duanju.ui.home.event;

/**
 * Posted when the home feed has loaded its first page; the detail player resumes its current player on it.
 */
public final class HomeFirstLoadEvent {
    public int type;

    public HomeFirstLoadEvent(int type) {
        this.type = type;
    }
}
