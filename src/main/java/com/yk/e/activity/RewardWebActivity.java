package com.yk.e.activity;

public class RewardWebActivity {
    public Object adInfo;
    public android.widget.TextView progressText;
    public Object getString(String p0) {
        return null;
    }
    public int actionType;
    public Object packageName;
    public com.yk.e.object.MainParams adParams;
    public String statInfo;
    public Object adListener;
}
