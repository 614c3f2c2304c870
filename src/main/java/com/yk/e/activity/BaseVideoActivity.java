package com.yk.e.activity;

public class BaseVideoActivity {
    public Object adInfo;
    public Object textProgress;
    public Object textStatus;
    public Object getString(String p0) {
        return null;
    }
    public boolean voiceOn;
    public Object imageVoice;
    public Object getDrawable(String p0) {
        return null;
    }
    public com.yk.ads.util.AdPlayer baseAdPlayer;
}
