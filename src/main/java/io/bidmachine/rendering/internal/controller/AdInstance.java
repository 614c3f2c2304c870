package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.AnimatableItem;

/** One phase of a presented ad: it loads, plays, pauses, resumes and mutes, and tells its event listener. */
public interface AdInstance {

    void load();

    boolean isLoaded();

    void play();

    void pause();

    void resume();

    void mute();

    void onShown();

    void setClosing(boolean closing);

    AnimatableItem getAnimatableItem();

    void setEventListener(AdEventListener listener);

    void destroy();
}
