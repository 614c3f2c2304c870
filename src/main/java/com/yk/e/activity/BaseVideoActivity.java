package com.yk.e.activity;

public class BaseVideoActivity {
    public Object adInfo;
    public android.widget.TextView textProgress;
    public android.widget.TextView textStatus;
    public Object getString(String p0) {
        return null;
    }
    public boolean voiceOn;
    public android.widget.ImageView imageVoice;
    public Object getDrawable(String p0) {
        return null;
    }
    public com.yk.ads.util.AdPlayer baseAdPlayer;
}
