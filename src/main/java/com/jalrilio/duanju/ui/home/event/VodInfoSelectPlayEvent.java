/*
 * Holds a list position together with an autoPlay flag; the constructor sets both and each can be
 * changed later through its setter.
 */
package com.jalrilio.duanju.ui.home.event;

public final class VodInfoSelectPlayEvent {
    public boolean autoPlay;
    public int position;

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final boolean getAutoPlay() {
        return this.autoPlay;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Takes position first, then autoPlay.
     */
    public VodInfoSelectPlayEvent(int position, boolean autoPlay) {
        this.position = position;
        this.autoPlay = autoPlay;
    }
}
