package com.yk.e.pl;

public class BaseAdPlayer {
    public interface IPreparedCallback {
            void onPrepared();
}
    public void init(android.app.Activity p0, Object p1, String p2) {
    }
    public void addFragmentLife(android.app.Activity p0) {
    }
    public void setIPlayerCallback(ad.render.VideoPlayerCallback p0) {
    }
    public void setIPreparedCallback(ad.nativecards.PreparedCallbackImpl p0) {
    }
    public void play(Object p0, String p1, boolean p2) {
    }
    public void hasVoice() {
    }
    public void noVoice() {
    }
    public void init(Object p0, Object p1, String p2) {
    }
    public void setViewOnClickListener(Object p0) {
    }
    public void setIPlayerCallback(ads.splash.VideoPlayerCallback p0) {
    }
    public void setIPreparedCallback(ads.splash.PlayerPreparedCallback p0) {
    }
    public void release() {
    }
}
