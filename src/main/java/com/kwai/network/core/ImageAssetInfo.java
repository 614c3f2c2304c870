package com.kwai.network.core;

/** An image asset of an animation (AnimationComposition.imageMap, keyed by asset id); nothing reads its fields yet. */
public class ImageAssetInfo {
}
