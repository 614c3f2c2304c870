package com.belrenor.sdk.basead.ui.animplayerview;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrenor.sdk.basead.ui.animplayerview.scale.AlbumScaleAnimatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated player whose picture is shown as an album (view.AlbumBitmapCallback): once the
 * picture of imageUrl is loaded, an AlbumScaleAnimatorView over the album's other pictures
 * (bitmapResources) shows it and scales it in. A start asked for before that waits in
 * pendingStart.
 */
public class AlbumScaleAnimPlayerView extends BaseAnimPlayerView {
    public AlbumScaleAnimatorView animatorView;
    public List<Bitmap> bitmapResources = new ArrayList<>();
    public boolean pendingStart;

    public AlbumScaleAnimPlayerView(Context context) {
        super(context);
    }

    /** Starts the picture's animation, or keeps the start for when the picture arrives. */
    public void start() {
        if (animatorView != null) {
            animatorView.start();
        } else {
            pendingStart = true;
        }
    }
}
