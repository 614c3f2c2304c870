package com.kwai.network.core;

/** One child entry of a view (AbstractAdView.ViewParams.children, TaskConfig.getChildItem): its swipe action, which ImageLayer hands to a DownloadStatusListener. */
public class ChildItem {
    public DownloadTask action;
}
