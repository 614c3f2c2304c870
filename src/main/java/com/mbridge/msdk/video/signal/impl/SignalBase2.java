package com.mbridge.msdk.video.signal.impl;

/**
 * The base of the video module's signals that hand a page facts about the device and the campaign; its subclasses add
 * what they put. The page's commands (orientation, close button, playable errors) are hooks here, handed on by the
 * subclasses that hold an activity or a container; without a campaign the info is an empty JSON object.
 */
public abstract class SignalBase2 {
    public String getCampaignInfo() {
        return "{}";
    }

    public void handlerPlayableException(String message) {
    }

    public void notifyCloseBtn(int state) {
    }

    public void setOrientation(String orientation) {
    }

    public void toggleCloseBtn(int state) {
    }

    public void triggerCloseBtn(String reason) {
    }
}
