/*
 * Holds a single list position for a recommendation-skip event; the constructor sets it and the
 * setter can replace it later.
 */
package com.jalrilio.duanju.ui.home.event;

public final class VodInfoRecommendSkipEvent {
    public int position;

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    public VodInfoRecommendSkipEvent(int position) {
        this.position = position;
    }
}
