/*
 * An image target that wraps no view and holds only a uri, a fixed size and a scale type; it
 * reports every drawable and bitmap as valid without keeping them.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.StringDecoder;

public class ViewAware implements ImageAware {
    public final String uri;
    public final Size size;
    public final ViewScaleType scaleType;

    /**
     * Size and scale type must be non-null or this throws IllegalArgumentException; the uri may be
     * null or empty.
     */
    public ViewAware(String imageUri, Size imageSize, ViewScaleType scaleType) {
        if (imageSize == null) {
            throw new IllegalArgumentException(StringDecoder.decode(70252));
        }
        if (scaleType == null) {
            throw new IllegalArgumentException(StringDecoder.decode(70251));
        }
        this.uri = imageUri;
        this.size = imageSize;
        this.scaleType = scaleType;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public int getId() {
        // Targets with the same non-empty uri share an id, so in the loader's id map a later
        // request replaces an earlier one; an empty uri falls back to the object's identity hash.
        return TextUtils.isEmpty(this.uri) ? super.hashCode() : this.uri.hashCode();
    }

    @Override
    public boolean isValidDrawable(Drawable drawable) {
        return true;
    }

    @Override
    public boolean isValidBitmap(Bitmap bitmap) {
        return true;
    }

    @Override
    public ViewScaleType getScaleType() {
        return this.scaleType;
    }

    @Override
    public View getWrappedView() {
        return null;
    }

    @Override
    public int getWidth() {
        return this.size.width;
    }

    @Override
    public int getHeight() {
        return this.size.height;
    }
}
