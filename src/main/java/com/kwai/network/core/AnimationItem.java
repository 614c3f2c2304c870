package com.kwai.network.core;

/** One view animation of an element group (AnimationRunner; ElementGroup's RotationProto): the view's id and the animation it plays. */
public class AnimationItem {
    public int viewId;
    public SampleMessage animation;
}
