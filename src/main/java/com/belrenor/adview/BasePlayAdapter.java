package com.belrenor.adview;

/** The player side of an ad view: told when the ad's web view has drawn its first frame. */
public abstract class BasePlayAdapter {
    public abstract void onWebViewDrawn();
}
