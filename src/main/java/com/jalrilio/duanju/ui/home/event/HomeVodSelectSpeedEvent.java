/*
 * Holds an integer speed for a speed-selection event, unlike VodSelectSpeedEvent, which stores a
 * float; the setter can change it later.
 */
package com.jalrilio.duanju.ui.home.event;

public final class HomeVodSelectSpeedEvent {
    public int speed;

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public HomeVodSelectSpeedEvent(int speed) {
        this.speed = speed;
    }
}
