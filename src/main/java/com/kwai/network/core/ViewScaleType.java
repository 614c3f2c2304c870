package com.kwai.network.core;

/** How an image is fitted to its target; ImageLoader2 loads view-less targets with the default one. */
public enum ViewScaleType {
    DEFAULT
}
