package com.kwai.network.core;

/** A span's three index lists (LinkInfo.indexGroup), each null when the style gives none. */
public class IndexGroup {
    public IndexArray first;
    public IndexArray second;
    public IndexArray third;
}
