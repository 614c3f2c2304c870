package com.yk.e.object;

public class MainParams {
    public Object adTitle;
    public Object adDes;
    public Object adContent;
    public Object adTags;
    public Object videoUrl;
    public Object realClickUlr;
    public Object webUrl;
    public Object clickUrl;
    public Object isUserWebUrl;
}
