/*
 * Holds a single position for a selector play event; the constructor sets it and the setter can
 * change it later.
 */
package com.jalrilio.duanju.ui.home.event;

public final class VodSelectorPlayEvent {
    public int position;

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    public VodSelectorPlayEvent(int position) {
        this.position = position;
    }
}
