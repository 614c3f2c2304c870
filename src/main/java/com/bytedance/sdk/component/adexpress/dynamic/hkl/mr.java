/*
 * Wraps an fn view, loaded from the given path, in a FrameLayout, and sizes and places that frame
 * according to the type. One type gets a full-width, 250-tall frame at the bottom. Another gets a
 * wrap-content frame at the bottom with a title and hint column. All others get a centred box
 * sized from the dynamic view's width. hkl() returns the frame, nb() forwards to fn.cc(), and
 * feh() calls fn.on() and then detaches the frame.
 */
package com.bytedance.sdk.component.adexpress.dynamic.hkl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.bjc_2;
import com.bytedance.sdk.component.utils.kn;
import com.bytedance.sdk.component.utils.qtr;

public class mr implements uym<ViewGroup> {
    /**
     * Frame handed to the hosting container through hkl().
     */
    private final FrameLayout feh;
    /**
     * Animated view added at wrap-content inside the frame.
     */
    private final com.bytedance.sdk.component.adexpress.on.fn nb;

    public mr(Context context, com.bytedance.sdk.component.adexpress.dynamic.dynamicview.bme dynamicView, com.bytedance.sdk.component.adexpress.dynamic.bjc.uym info, String lottiePath, String type) {
        nb = new com.bytedance.sdk.component.adexpress.on.fn(context);
        nb.setImageLottieTosPath(lottiePath);
        feh = new FrameLayout(context);
        feh.addView(nb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        double scale = info.ee();
        // A zero ee() or oml() is treated as 1, so the default box is not collapsed to zero size.
        if (scale == 0) {
            scale = 1.0f;
        }

        double elevation = info.oml();
        if (elevation == 0) {
            elevation = 1.0f;
        }
        if (StringDecoder.decode(14880).equals(type)) {
            int w = FrameLayout.LayoutParams.MATCH_PARENT;
            // Height and bottom margin are the values 250 and 120 passed through bjc.uym.nb with
            // the context.
            int h = (int) com.bytedance.sdk.component.adexpress.bjc.uym.nb(context, 250.0f);
            FrameLayout.LayoutParams lottieLayout = new FrameLayout.LayoutParams(w, h);
            lottieLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lottieLayout.bottomMargin = (int) com.bytedance.sdk.component.adexpress.bjc.uym.nb(context, 120.0f);
            feh.setLayoutParams(lottieLayout);
        } else if (StringDecoder.decode(14872).equals(type)) {
            nb(context, feh, info);
            FrameLayout.LayoutParams lottieLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lottieLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            int val = 0;
            // A positive je() is used as the margin; otherwise it is 0 when bjc_2.feh() is true
            // and 120 when it is false.
            if (info.je() > 0) {
                val = info.je();
            } else {
                val = bjc_2.feh() ? 0 : 120;
            }
            lottieLayout.bottomMargin = (int) com.bytedance.sdk.component.adexpress.bjc.uym.nb(context, val);
            feh.setLayoutParams(lottieLayout);
            feh.setClipChildren(false);
        } else {
            // Both sides are 0.32 of the dynamic width, scaled by ee() and oml(). Example: width
            // 300, ee() 1.5, oml() 0 gives w = (int)(0.32*300*1.5) = 144 and h = (int)(0.32*300*1)
            // = 96.
            int w = (int) (0.32 * dynamicView.getDynamicWidth() * scale);
            int h = (int) (0.32 * dynamicView.getDynamicWidth() * elevation);
            FrameLayout.LayoutParams lottieLayout = new FrameLayout.LayoutParams(w, h);
            lottieLayout.gravity = Gravity.CENTER;
            feh.setLayoutParams(lottieLayout);
        }
    }

    /**
     * Adds a centred vertical column to the container: a white 20sp title from a string resource,
     * then a white 14sp hint. The column is moved up by kn.nb(context, 5), and the hint sits the
     * same amount below the title.
     */
    private void nb(Context context, FrameLayout container, com.bytedance.sdk.component.adexpress.dynamic.bjc.uym info) {
        LinearLayout llText = new LinearLayout(context);
        FrameLayout.LayoutParams llTextParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        llTextParam.gravity = Gravity.CENTER;
        llTextParam.setMargins(0, -kn.nb(context, 5), 0, 0);
        llText.setLayoutParams(llTextParam);
        llText.setOrientation(LinearLayout.VERTICAL);

        TextView tvTitle = new TextView(context);
        LinearLayout.LayoutParams tvTitleParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setLayoutParams(tvTitleParams);
        tvTitle.setText(context.getString(qtr.feh(context, StringDecoder.decode(91268))));
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        TextView tvHint = new TextView(context);
        tvHint.setId(2097610738);
        LinearLayout.LayoutParams tvHintParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvHintParams.setMargins(0, kn.nb(context, 5), 0, 0);
        tvHint.setLayoutParams(tvHintParams);
        tvHint.setText(context.getString(qtr.feh(context, StringDecoder.decode(91269))));
        // The hint keeps its resource text when info is null or ht() is empty; otherwise ht()
        // replaces it.
        if (info != null && !TextUtils.isEmpty(info.ht())) {
            tvHint.setText(info.ht());
        }
        tvHint.setTextColor(Color.WHITE);
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        llText.addView(tvTitle);
        llText.addView(tvHint);

        container.addView(llText);
    }


    @Override
    public void feh() {
        // Stops the animated view first; the frame is removed only when its parent is a ViewGroup,
        // so with no parent just fn.on() runs.
        nb.on();
        ViewParent parent = feh.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(feh);
        }
    }

    @Override
    public ViewGroup hkl() {
        return feh;
    }

    @Override
    public void nb() {
        nb.cc();
    }
}
