package com.brilano.sdk.core.common.model;

import android.graphics.Bitmap;

/**
 * An own ad's content as its built-in views show it; T is the ad data it carries. AdStyles picks
 * the layout by its state; AdViewBinder binds the rest: the icon (a loaded image, else the icon
 * address getChannel), whether it may be skipped, whether its details are complete, its caption
 * and detail text, the three link texts (title, subtitle, tag), and its domain, warning and source.
 */
public abstract class AdContent<T> {
    public abstract int getState();

    public abstract Bitmap getImage();

    public abstract String getChannel();

    public abstract boolean canSkip();

    public abstract boolean isComplete();

    public abstract String getCaption();

    public abstract String getDetail();

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getTag();

    public abstract String getDomain();

    public abstract String getWarning();

    public abstract String getAdFrom();
}
