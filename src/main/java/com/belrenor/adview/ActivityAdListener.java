package com.belrenor.adview;

import com.SigL360;
import com.belrenor.adcallback.AdActivityCallback;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.sdk.basead.ui.BaseATActivity;
import com.belrenor.stats.KeyValuePair2;

/**
 * Activity广告事件监听类
 * 广告全屏播放时,监听广告播放事件
 * 并转发到 Activity 的 delegate
 */
public final class ActivityAdListener extends AdActivityCallback {
    public final BaseATActivity activity;

    public ActivityAdListener(BaseATActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts at the same value ScreenEventListener compares against, so the first prepare or error
     * callback can move it on.
     */
    public String status = SigL360.d(21);

    /**
     * The result is copied to the delegate before its onFinish runs. The activity's own onFinish
     * runs even when no delegate is set.
     */
    @Override
    public void onFinish() {
        if (activity.delegate != null){
            activity.delegate.resultInfo = resultInfo;
            activity.delegate.onFinish();
        }
        activity.onFinish();
    }

    @Override
    public void onFailure(KeyValuePair2 keyValuePair2) {
        // This and the other callbacks are dropped when no delegate is set.
        if (activity.delegate != null)
            activity.delegate.onFailure(keyValuePair2);
    }

    @Override
    public void onStateChanged(AdEventInfo info) {
        if (activity.delegate != null)
            activity.delegate.onStateChanged(info);
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if (activity.delegate != null)
            activity.delegate.onMuteChanged(mute);
    }

    @Override
    public void onPause() {
        if (activity.delegate != null)
            activity.delegate.onPause();
    }

    @Override
    public void onResumeState(AdEventInfo info) {
        if (activity.delegate != null)
            activity.delegate.onResumeState(info);
    }

    @Override
    public void onResume() {
        if (activity.delegate != null)
            activity.delegate.onResume();
    }

    @Override
    public void onDestroy() {
        if (activity.delegate != null)
            activity.delegate.onDestroy();
    }
}
