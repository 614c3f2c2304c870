package com.kwai.network.core;

import android.graphics.drawable.Drawable;

/**
 * The state every rendered view's model carries (the presenters and layers read it; ViewUtils
 * merges styles into it): opacity, background, shadow, corner radii, scale and visibility.
 */
public class BaseModel {
    public float alpha = 1f;
    public Drawable background;
    public ShadowStyle shadowStyle;
    public CornerRadii cornerRadii = new CornerRadii();
    public float scale = 1f;
    public boolean hidden;
}
