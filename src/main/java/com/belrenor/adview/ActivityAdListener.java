/*
 * Relays full-screen ad playback events to the activity's own delegate, skipping each call when
 * that delegate is null. Close also ends the activity. ScreenEventListener reads and rewrites the
 * status field to decide which playback reports to send.
 */
package com.belrenor.adview;

import com.SigL360;
import com.belrenor.adcallback.AdActivityDelegate;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.sdk.basead.ui.BaseATActivity;
import com.belrenor.stats.KeyValuePair2;

/**
 * Activity广告事件监听类
 * 广告全屏播放时,监听广告播放事件
 * 并转发到 Activity 的 delegate
 */
public final class ActivityAdListener extends AdActivityDelegate {
    public final BaseATActivity activity;

    public ActivityAdListener(BaseATActivity activity) {
        // Both base constructor arguments are null; every event is forwarded through the activity
        // field instead.
        super(null, null);
        this.activity = activity;
    }

    /**
     * Starts at the value that ScreenEventListener treats as the initial state. That listener
     * overwrites it on prepare or error, and sends its error report only while the field still
     * holds this value.
     */
    public String status = SigL360.d(21);

    /**
     * The close code is copied to the delegate before its onClose runs. The activity's own onFinish
     * runs even when no delegate is set.
     */
    @Override
    public void onClose() {
        if (activity.delegate != null){
            activity.delegate.closeCode = closeCode;
            activity.delegate.onClose();
        }
        activity.onFinish();
    }

    @Override
    public void onShowError(KeyValuePair2 keyValuePair2) {
        if (activity.delegate != null)
            activity.delegate.onShowError(keyValuePair2);
    }

    @Override
    public void onClick(AdEventInfo info) {
        if (activity.delegate != null)
            activity.delegate.onClick(info);
    }

    @Override
    public void onDeeplink(boolean success) {
        if (activity.delegate != null)
            activity.delegate.onDeeplink(success);
    }

    @Override
    public void onReward() {
        if (activity.delegate != null)
            activity.delegate.onReward();
    }

    @Override
    public void onShow(AdEventInfo info) {
        if (activity.delegate != null)
            activity.delegate.onShow(info);
    }

    @Override
    public void onVideoEnd() {
        if (activity.delegate != null)
            activity.delegate.onVideoEnd();
    }

    @Override
    public void onVideoStart() {
        if (activity.delegate != null)
            activity.delegate.onVideoStart();
    }
}
