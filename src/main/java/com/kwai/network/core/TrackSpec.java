package com.kwai.network.core;

/** A node's track values by player status, 3 to 7 (LayoutSpec.tracks), which NodeBuilderRegistry turns into the view's TrackSet. */
public class TrackSpec {
    public ItemValue status3;
    public ItemValue status4;
    public ItemValue status5;
    public ItemValue status6;
    public ItemValue status7;
}
