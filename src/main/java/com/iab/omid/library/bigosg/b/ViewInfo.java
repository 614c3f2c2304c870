package com.iab.omid.library.bigosg.b;

/** ViewInfo, written from its callers in the part. */
public class ViewInfo extends org.json.JSONObject {
    public Object getClip() { return null; }
    public Object getOverlap() { return null; }
    public Object getRect() { return null; }
}
