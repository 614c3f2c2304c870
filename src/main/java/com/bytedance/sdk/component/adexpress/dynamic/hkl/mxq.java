/*
 * Builds a zjn view anchored bottom-centre, raised by je(), and exposes it as the controller's
 * view. For one type, the zjn's wriggle layout also gets the dynamic click listener, and its top
 * text comes from jo() or a string resource. feh() clears the zjn's animation and nb() forwards to
 * zjn.nb().
 */
package com.bytedance.sdk.component.adexpress.dynamic.hkl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.on.nb;
import com.bytedance.sdk.component.adexpress.animation.zjn;
import com.bytedance.sdk.component.utils.qtr;

import org.json.JSONObject;

/**
 * 晃动提示
 */
public class mxq implements uym {

    /**
     * Info object supplying je(), jo() and ht().
     */
    private com.bytedance.sdk.component.adexpress.dynamic.bjc.uym bjc;
    private Context feh;
    private com.bytedance.sdk.component.adexpress.dynamic.dynamicview.bme hkl;
    private zjn nb_3;
    private com.bytedance.sdk.component.adexpress.dynamic.bjc.fn on;
    /**
     * Type string that selects the extra setup in bme().
     */
    private String bme;

    public mxq(Context context, com.bytedance.sdk.component.adexpress.dynamic.dynamicview.bme dynamicView, com.bytedance.sdk.component.adexpress.dynamic.bjc.uym info, String type, com.bytedance.sdk.component.adexpress.dynamic.bjc.fn viewConfig) {
        this.feh = context;
        this.hkl = dynamicView;
        this.bjc = info;
        this.bme = type;
        this.on = viewConfig;
        // The view is built at construction, so hkl() and bjc() return it right away.
        bme();
    }

    private void bme() {
        int marginBottomDp = bjc.je();
        nb dynamicClickListener = hkl.getDynamicClickListener();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(84218), 2);
        } catch (Throwable ignored) {
        }
        if (StringDecoder.decode(14874).equals(bme)) {
            nb_3 = new zjn(feh, com.bytedance.sdk.component.adexpress.hkl.nb.icm(feh), on);
            // Click listener and top text are set only on the parts the zjn actually returns; a
            // null part is skipped.
            if (nb_3.getWriggleLayout() != null) {
                nb_3.getWriggleLayout().setOnClickListener((View.OnClickListener) dynamicClickListener);
            }
            if (nb_3.getTopTextView() != null) {
                // An empty jo() falls back to the resource string looked up through qtr.feh.
                if (TextUtils.isEmpty(bjc.jo())) {
                    nb_3.getTopTextView().setText(qtr.feh(this.feh, StringDecoder.decode(84219)));
                }else {
                    nb_3.getTopTextView().setText(bjc.jo());
                }
                
            }

        } else {
            nb_3 = new zjn(feh, com.bytedance.sdk.component.adexpress.hkl.nb.icm(feh), on);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Negative translation moves the view up by je() passed through bjc.uym.nb. With je()
        // equal to 0 the view stays on the bottom edge.
        nb_3.setTranslationY(-(int) com.bytedance.sdk.component.adexpress.bjc.uym.nb(this.feh, marginBottomDp));
        nb_3.setLayoutParams(layoutParams);
        // The shake text comes from ht() for every type.
        nb_3.setShakeText(bjc.ht());
        nb_3.setClipChildren(false);
        View wriggleProgressIv = nb_3.getWriggleProgressIv();
        nb_3.setOnShakeViewListener(new zjn.nb() {

        });
    }

    /**
     * Returns the zjn built in bme(); hkl() returns the same instance as a ViewGroup.
     */
    public zjn bjc() {
        return nb_3;
    }

    @Override
    public void feh() {
        nb_3.clearAnimation();
    }

    @Override
    public ViewGroup hkl() {
        return bjc();
    }

    @Override
    public void nb() {
        nb_3.nb();
    }
}
