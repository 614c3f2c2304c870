package com.belrenor.sdk.basead.ui.animplayerview.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.belrenor.sdk.basead.ui.WrapRoundImageView;
import com.belrenor.view.AnimatorController;

/**
 * The pager of ViewPagerAnimPlayerView: the main picture as the middle page between its left and
 * right neighbour pages; start() slides the row in by one page.
 */
public class VpMainImgAnimatorView extends LinearLayout implements AnimatorController {
    public WrapRoundImageView mainView;

    public VpMainImgAnimatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void addMainView(Bitmap bitmap, WrapRoundImageView left, WrapRoundImageView right) {
        mainView = new WrapRoundImageView(getContext());
        mainView.setImageBitmap(bitmap);
        addPage(left);
        addPage(mainView);
        addPage(right);
    }

    private void addPage(View page) {
        if (page == null) {
            return;
        }
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        addView(page, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    @Override
    public void start() {
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f / 3f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(500);
        slide.setFillAfter(true);
        startAnimation(slide);
    }
}
