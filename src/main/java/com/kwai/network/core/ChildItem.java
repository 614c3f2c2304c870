package com.kwai.network.core;

/** One child entry of a view (AbstractAdView.ViewParams.children, TaskConfig.getChildItem); its readers come in with the task runners. */
public class ChildItem {
}
