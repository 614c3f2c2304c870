/*
 * Holds a float speed, so fractional values can be carried, unlike the int in
 * HomeVodSelectSpeedEvent.
 */
package com.jalrilio.duanju.ui.home.event;

public final class VodSelectSpeedEvent {
    public float speed;

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final float getSpeed() {
        return this.speed;
    }

    public VodSelectSpeedEvent(float speed) {
        this.speed = speed;
    }
}
