package com.yk.e.object;

import org.json.JSONObject;

/**
 * The material of a house ad, carried by its waterfall item: texts, image and video, the click and
 * web urls (realClickUlr is the one a click opens, isUserWebUrl tells that the web url replaced the
 * click url), the advertised app's package and the price.
 */
public class MainParams {
    public String adID = "";
    public String adTitle = "";
    public String adDes = "";
    public String adContent = "";
    public String adTags = "";
    public String imgUrl = "";
    public String videoUrl = "";
    public String clickUrl = "";
    public String webUrl = "";
    public String realClickUlr = "";
    public boolean isUserWebUrl;
    public String packageName = "";
    public int alsaVioType;
    public String webPrice = "";
    public int width;
    public int height;
    public int videoWidth;
    public int videoHeight;
    public String playable = "";
    public int forceClick;

    /** Reads the material keys of a waterfall item; keys are the field names. */
    public static MainParams fromJson(JSONObject item) {
        MainParams p = new MainParams();
        if (item == null) {
            return p;
        }
        p.adID = item.optString("adID", "");
        p.adTitle = item.optString("adTitle", "");
        p.adDes = item.optString("adDes", "");
        p.adContent = item.optString("adContent", "");
        p.adTags = item.optString("adTags", "");
        p.imgUrl = item.optString("imgUrl", "");
        p.videoUrl = item.optString("videoUrl", "");
        p.clickUrl = item.optString("clickUrl", "");
        p.webUrl = item.optString("webUrl", "");
        p.realClickUlr = p.clickUrl;
        p.packageName = item.optString("packageName", "");
        p.alsaVioType = item.optInt("alsaVioType");
        p.webPrice = item.optString("price", "0");
        p.width = item.optInt("width", 0);
        p.height = item.optInt("height", 0);
        p.videoWidth = p.width;
        p.videoHeight = p.height;
        p.playable = item.optString("playable", "");
        p.forceClick = item.optInt("forceClick", 0);
        return p;
    }
    /** The placement the ad was served for (its web page reports under it). */
    public String adPlcID = "";
}
