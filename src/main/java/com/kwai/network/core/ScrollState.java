package com.kwai.network.core;

/** A scroll container's model (ScrollLayer.createModel): whether its vertical scroll bar shows. Written from ScrollLayer's reads. */
public class ScrollState extends BaseModel {
    public boolean scrollBarEnabled;
}
