package com.belrenor.sdk.basead.ui.animplayerview.scale;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrenor.view.AnimatorController;

import java.util.List;

/**
 * The album of AlbumScaleAnimPlayerView: the album's other pictures stacked behind the main one,
 * which start() scales in from the album's middle.
 */
public class AlbumScaleAnimatorView extends FrameLayout implements AnimatorController {
    public List<Bitmap> bitmapResources;
    public ImageView mainView;

    public AlbumScaleAnimatorView(Context context) {
        super(context);
    }

    public void setBitmapResources(List<Bitmap> bitmapResources) {
        this.bitmapResources = bitmapResources;
    }

    /** Lays the album's pictures, then the main picture on top. */
    public void addMainView(Bitmap bitmap) {
        if (bitmapResources != null) {
            for (Bitmap page : bitmapResources) {
                addView(pictureView(page));
            }
        }
        mainView = pictureView(bitmap);
        addView(mainView);
    }

    private ImageView pictureView(Bitmap bitmap) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(bitmap);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void start() {
        if (mainView == null) {
            return;
        }
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500);
        scale.setFillAfter(true);
        mainView.startAnimation(scale);
    }
}
