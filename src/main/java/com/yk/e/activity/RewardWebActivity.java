package com.yk.e.activity;

public class RewardWebActivity {
    public Object adInfo;
    public Object progressText;
    public Object getString(String p0) {
        return null;
    }
    public int actionType;
    public Object packageName;
    public Object adParams;
    public String statInfo;
    public Object adListener;
}
