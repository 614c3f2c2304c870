/*
 * Builds a shake-prompt badge: a round 80dp backdrop with a 48dp icon centred on it and a two-line
 * caption underneath, all stacked inside one FrameLayout that is the only child added here.
 * buildLayout creates the views, and setShakeSetting later replaces the caption with the
 * configured shake text or a style-dependent string resource. Click listeners are routed to that
 * inner container, so they only take effect once buildLayout has run.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdMeta;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.ResourceUtils;

public class ShakeThumbView extends BaseShakeView {

    /**
     * Caption under the circle; stays null until buildLayout runs, and setShakeSetting does
     * nothing to it while null.
     */
    private TextView label;
    /**
     * Holds the backdrop, the icon and the caption, and receives click listeners.
     */
    private FrameLayout container;

    public ShakeThumbView(Context context) {
        super(context);
    }

    public ShakeThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShakeThumbView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Gives a view a solid fill whose color comes from a decoded string, with the same 88dp corner
     * radius as the circle drawn in buildLayout.
     */
    private void applyRoundBackground(View view) {
        int radius = ResourceUtils.dip2px(getContext(), 88.0F);
        int color = Color.parseColor(StringDecoder.d(24087));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Lays out three overlapping children in a FrameLayout, each pinned to the top centre and
     * separated only by top margins.
     */
    @Override
    public final void buildLayout() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(getContext());
        // A fixed 80dp square that acts as the round backdrop.
        FrameLayout.LayoutParams imageViewLp = new FrameLayout.LayoutParams(ResourceUtils.dip2px(getContext(), 80.0F), ResourceUtils.dip2px(getContext(), 80.0F));
        imageViewLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(imageViewLp);
        // The 88dp radius is more than half of the 80dp side, which gives fully rounded corners.
        int radius = ResourceUtils.dip2px(getContext(), 88.0F);
        int color = Color.parseColor(StringDecoder.d(24087));
        GradientDrawable roundBg = new GradientDrawable();
        roundBg.setColor(color);
        roundBg.setCornerRadius(radius);
        imageView.setBackgroundDrawable(roundBg);

        iconImageView = new ImageView(getContext());
        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(ResourceUtils.dip2px(getContext(), 48.0F), ResourceUtils.dip2px(getContext(), 48.0F));
        iconLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // A 16dp top margin leaves (80 - 48) / 2 = 16dp on each side, so the 48dp icon sits
        // centred in the circle.
        iconLp.topMargin = ResourceUtils.dip2px(getContext(), 16.0F);
        iconImageView.setLayoutParams(iconLp);

        label = new TextView(getContext());
        FrameLayout.LayoutParams textViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        // The caption is limited to 124dp wide and two lines, and longer text is cut with an
        // ellipsis at the end.
        label.setMaxWidth(ResourceUtils.dip2px(getContext(), 124.0F));
        label.setMaxLines(2);
        label.setEllipsize(TextUtils.TruncateAt.END);
        textViewLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // An 86dp top margin puts the caption 6dp below the 80dp circle.
        textViewLp.topMargin = ResourceUtils.dip2px(getContext(), 86.0F);
        label.setLayoutParams(textViewLp);
        // Default caption resource, looked up through the SDK's context; setShakeSetting can
        // replace it.
        label.setText(ResourceUtils.getIdByName(SdkCore.getInstance().getContext(), StringDecoder.d(24088), StringDecoder.d(6189)));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        label.setTextColor(Color.WHITE);
        label.setBackgroundResource(ResourceUtils.getIdByName(SdkCore.getInstance().getContext(), StringDecoder.d(24089), StringDecoder.d(2964)));
        // Gives 12dp of horizontal and 6dp of vertical padding around the caption text.
        int padding_2 = ResourceUtils.dip2px(getContext(), 6.0F);
        int padding_8 = ResourceUtils.dip2px(getContext(), 12.0F);
        label.setPadding(padding_8, padding_2, padding_8, padding_2);

        container = new FrameLayout(getContext());
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);
        container.addView(imageView);
        container.addView(iconImageView);
        container.addView(label);
        addView(container);
    }

    /**
     * Attaches the listener to the inner container instead of this view, and super is not called.
     * If it runs before buildLayout, the listener is dropped, and any exception is swallowed.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        try {
            if (this.container != null) {
                this.container.setOnClickListener(l);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Runs the base setup first, because shakeText is read right after it.
     */
    @Override
    public void setShakeSetting(AdMeta adBean, int shakeStyle) {
        super.setShakeSetting(adBean, shakeStyle);
        if (label != null) {
            // A non-empty shakeText always wins over the built-in strings.
            if (!TextUtils.isEmpty(shakeText)) {
                label.setText(shakeText);
            } else {
                // Styles 1 and 4 get one string resource. Any other style falls back to the same
                // resource that buildLayout shows by default.
                label.setText(shakeStyle == 1 || shakeStyle == 4
                        ? ResourceUtils.getIdByName(getContext(), StringDecoder.d(24090), StringDecoder.d(6189))
                        : ResourceUtils.getIdByName(getContext(), StringDecoder.d(24088), StringDecoder.d(6189)));
            }
        }
    }
}
