/*
 * Lays out a splash banner ad inside a RelativeLayout, with a small label pinned top-left and an
 * optional countdown pill top-right. The constructor builds and adds the label, so every instance
 * has it before any ad arrives. addBannerView detaches the given ad view from any previous parent
 * and docks it at the bottom centre. addCountDownView turns a number of seconds into milliseconds
 * and creates a CountDownHelper anchored to this layout. It then places that helper's label with
 * fixed dp margins and starts its timer. A second call to addCountDownView makes a new helper and
 * label and replaces the stored reference, while the earlier helper is not stopped here.
 */
package com.brilano.sdk.core.common.inner.ui.thirdparty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.common.ads.banner.api.AdBannerView;
import com.brilano.sdk.core.common.util.ResourceUtils;

/**
 * Banner view wrapper for third-party splash ad with countdown display.
 * Shows a tag label in the top-left corner, the banner ad at the bottom
 * and a countdown TextView in the top-right corner.
 */
public class ThirdPartySplashBannerATView extends RelativeLayout implements AdBannerView {

    /**
     * Kept so the label, margin and countdown helpers can resolve resources and density after
     * construction.
     */
    private Context context;
    /**
     * Null until addCountDownView runs, and then holds the most recently created helper.
     */
    private CountDownHelper countDown;

    public ThirdPartySplashBannerATView(Context context) {
        // Passes null attributes and style 0 down the chain, so all three constructors build the
        // same label.
        this(context, null);
    }

    public ThirdPartySplashBannerATView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdPartySplashBannerATView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Build the decorative tag/label overlay
        TextView tagView = new TextView(this.context);
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The same 5dp value sets the label's offset from the corner and its horizontal padding.
        int margin5 = ResourceUtils.dpToPx(this.context, 5.0F);
        tagParams.leftMargin = margin5;
        tagParams.topMargin = margin5;
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // The background is a resource id that ResourceUtils resolves at runtime from two decoded
        // strings.
        tagView.setBackgroundResource(
                ResourceUtils.getResource(
                        this.context,
                        StringDecoder.decode(31779),
                        StringDecoder.decode(2964)
                )
        );
        int padding2 = ResourceUtils.dpToPx(this.context, 2.0F);
        tagView.setPadding(margin5, padding2, margin5, padding2);
        // An int argument makes TextView load the text as a string resource rather than show the
        // number.
        tagView.setText(
                ResourceUtils.getResource(
                        this.context,
                        StringDecoder.decode(31780),
                        StringDecoder.decode(6189)
                )
        );
        tagView.setTextColor(Color.parseColor(StringDecoder.decode(31781)));
        // Sized in SP, so the label follows the user's font scale, unlike the countdown text,
        // which is set in DIP.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tagView.setGravity(Gravity.CENTER);

        // Added first, so later children such as the banner and countdown draw above it where they
        // overlap.
        addView(tagView, tagParams);
    }

    /**
     * Builds the same label as the constructor, and each call adds another copy at the same
     * corner.
     */
    private void addLeftTagView() {
        TextView tagView = new TextView(context);
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin5 = ResourceUtils.dpToPx(context, 5.0F);
        tagParams.leftMargin = margin5;
        tagParams.topMargin = margin5;
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        tagView.setBackgroundResource(
                ResourceUtils.getResource(
                        context,
                        StringDecoder.decode(31779),
                        StringDecoder.decode(2964)
                )
        );
        int padding2 = ResourceUtils.dpToPx(context, 2.0F);
        tagView.setPadding(margin5, padding2, margin5, padding2);
        tagView.setText(
                ResourceUtils.getResource(
                        context,
                        StringDecoder.decode(31780),
                        StringDecoder.decode(6189)
                )
        );
        tagView.setTextColor(Color.parseColor(StringDecoder.decode(31781)));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tagView.setGravity(Gravity.CENTER);

        addView(tagView, tagParams);
    }

    /**
     * Builds the same label as addLeftTagView, adding a further copy stacked at the top-left.
     */
    private void addLeftTagViewAlt() {
        TextView tagView = new TextView(context);
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin5 = ResourceUtils.dpToPx(context, 5.0F);
        tagParams.leftMargin = margin5;
        tagParams.topMargin = margin5;
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        tagView.setBackgroundResource(
                ResourceUtils.getResource(
                        context,
                        StringDecoder.decode(31779),
                        StringDecoder.decode(2964)
                )
        );
        int padding2 = ResourceUtils.dpToPx(context, 2.0F);
        tagView.setPadding(margin5, padding2, margin5, padding2);
        tagView.setText(
                ResourceUtils.getResource(
                        context,
                        StringDecoder.decode(31780),
                        StringDecoder.decode(6189)
                )
        );
        tagView.setTextColor(Color.parseColor(StringDecoder.decode(31781)));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tagView.setGravity(Gravity.CENTER);

        addView(tagView, tagParams);
    }

    public void addBannerView(View bannerView) {
        // A null ad view is ignored and nothing is added.
        if (bannerView == null) {
            return;
        }
        ViewParent parent = bannerView.getParent();
        // A view can have only one parent, and addView would throw IllegalStateException if it
        // were still attached elsewhere.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(bannerView);
        }

        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Docked to the bottom and centred horizontally, the banner keeps its own wrap-content
        // size.
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        addView(bannerView, bannerParams);
    }

    public void addCountDownView(int seconds, CountDownHelper.CountDownListener listener) {
        // Converts seconds to milliseconds, e.g. 5 becomes 5000; zero or negative values pass
        // through unchanged.
        long interval = (long) seconds * 1000L;
        countDown = new CountDownHelper(context, this, interval, listener);
        TextView countDownText = countDown.getCountDownText();

        // Without a label, nothing is added and the countdown never starts, though the new helper
        // is still stored in countDown.
        if (countDownText == null) {
            return;
        }

        RelativeLayout.LayoutParams countDownParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        countDownParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countDownParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Places the pill 32dp below the top edge and 18dp in from the right.
        countDownParams.setMargins(
                0,
                ResourceUtils.dpToPx(context, 32.0F),
                ResourceUtils.dpToPx(context, 18.0F),
                0
        );

        addView(countDownText, countDownParams);
        // The countdown starts only after its label is in the layout, and the first timer tick
        // follows one second later.
        countDown.start();
    }
}
