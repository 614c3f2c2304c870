package com.kwai.network.core;

import android.graphics.Typeface;

/**
 * What supplies an animation's fonts in place of its assets (CompositionDrawable.fontAssetDelegate, kept by FontCache):
 * TextLayer asks it for a family's typeface, then for the family's asset path; null lets the next source answer.
 */
public interface FontDelegate {
    Typeface getTypeface(String fontFamily);

    String getFontPath(String fontFamily);
}
