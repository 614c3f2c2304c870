package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.bjc_2;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * Text widget. uf is assigned before addView, because getWidgetLayoutParams casts uf to TextView
 * and would fail on a missing child.
 */
public class uym extends on {

    public uym(Context context, DynamicRootView rootView, final com.bytedance.sdk.component.adexpress.dynamic.bjc.cc widgetInfo) {
        super(context, rootView, widgetInfo);
        uf = new com.bytedance.sdk.component.adexpress.dynamic.animation.view.nb(context);
        uf.setTag(getClickArea());
        addView(uf, getWidgetLayoutParams());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        if (bjc_2.feh() && StringDecoder.d(8407).equals(bz.fn().feh())) {
            ((TextView) uf).setEllipsize(TextUtils.TruncateAt.END);//设置文本结尾为省略号
            ((TextView) uf).setMaxLines(1);//设置最高行数显示为 1
            FrameLayout.LayoutParams layoutParams = super.getWidgetLayoutParams();
            // The child is inset by fq on every side. For example, 100×40 with fq = 4 becomes
            // 92×32 at offset 4,4.
            layoutParams.width -= ekn.fq()*2;
            layoutParams.height -= ekn.fq()*2;
            layoutParams.topMargin += ekn.fq();
            layoutParams.leftMargin += ekn.fq();
            layoutParams.setMarginStart(layoutParams.leftMargin);
            layoutParams.setMarginEnd(layoutParams.rightMargin);
            return layoutParams;
        } else {
            return super.getWidgetLayoutParams();
        }
    }

    @Override
    public boolean icm() {
        super.icm();

        String styleType;

        // 特定类型且文字为空时不显示
        if (TextUtils.equals(StringDecoder.d(8408), (styleType = bz.fn().feh()))
                && TextUtils.isEmpty(ekn.fn())) {
            // 不显示
            uf.setVisibility(View.INVISIBLE);
        } else {
            // ekn.cc() is passed to setTextAlignment unchanged.
            uf.setTextAlignment(ekn.cc());
            ((TextView) uf).setText(ekn.fn());
            ((TextView) uf).setTextColor(ekn.uym());
            ((TextView) uf).setTextSize(ekn.bme());
            ((TextView) uf).setGravity(Gravity.CENTER);
            ((TextView) uf).setIncludeFontPadding(false);
            // This type gets no padding, because its inset already comes from the layout params.
            if (StringDecoder.d(8407).equals(styleType = bz.fn().feh())) {
                uf.setPadding(0, 0, 0, 0);
            } else {
                uf.setPadding(ekn.hkl(),
                        ekn.feh(),
                        ekn.bjc(),
                        ekn.nb());
            }
        }
        return true;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0,0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
