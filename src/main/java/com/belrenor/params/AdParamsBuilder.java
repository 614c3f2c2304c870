package com.belrenor.params;

import android.content.Context;

import java.util.List;

/**
 * The native template's render parameters as animation.NativeAdRenderer gathers them, made into an
 * AdParams2 (new AdParams2(builder)): the context, the template layout's name, the render type,
 * the screen size in px, the campaigns, orientation and template id.
 */
public final class AdParamsBuilder {
    public Context context;
    public String layoutName;
    public int renderType;
    public float screenHeight;
    public float screenWidth;
    public List campaigns;
    public int orientation;
    public int templateId;
}
