package com.belrenor.adcallback;

import com.belrenor.stats.KeyValuePair2;

/**
 * What a full-screen ad's view tells the activity that shows it, and what the activity hands on to
 * its own delegate (adview.ActivityAdListener): finished with its result, failed, its state, mute,
 * pause and resume, destroyed. Each event does nothing unless a subclass acts on it.
 */
public abstract class AdActivityCallback {
    /** The show's result, handed to the delegate before onFinish; nothing in the tree sets it. */
    public Object resultInfo;

    public void onFinish() {
    }

    public void onFailure(KeyValuePair2 error) {
    }

    public void onStateChanged(AdEventInfo info) {
    }

    public void onMuteChanged(boolean mute) {
    }

    public void onPause() {
    }

    public void onResumeState(AdEventInfo info) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
