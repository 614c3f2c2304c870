/*
 * Renders the default ad buttons, where the action button is always shown. inflate adds its layout
 * to the root and looks up both buttons. bind widens a narrow root, labels both buttons and
 * attaches listeners, but it leaves the action button disabled. enable later switches that button
 * on and gives it its active background and text colour. reset does nothing here.
 */
package com.belrenor.ad.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.SigL360;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.splash3.AdCallback;

public final class DefaultAdButtonRenderer extends BaseAdButtonRenderer {
    @Override
    public void reset(ViewGroup adRootView) {

    }

    @Override
    public void inflate(ViewGroup adRootView) {
        LayoutInflater.from(adRootView.getContext()).inflate(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102692), SigL360.decode(1345)), adRootView);
        titleButton = adRootView.findViewById(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102693), SigL360.decode(745)));
        actionButton = adRootView.findViewById(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102694), SigL360.decode(745)));
    }

    @Override
    public void bind(ViewGroup adRootView, BaseAdData adData,
                     AdRequestInfo adRequestData, boolean splashLayout,
                     final AdCallback adCallBack) {
        if (actionButton != null) {
            ViewGroup.LayoutParams lp = adRootView.getLayoutParams();
            int width = lp.width;
            //如果宽度小于240dp，设置为296dp宽度
            if (lp.width > 0 && width < ResourceUtils.dpToPx(adRootView.getContext(),240)) {
                lp.width = ResourceUtils.dpToPx(adRootView.getContext(),296);
                adRootView.setLayoutParams(lp);
            }
            actionButton.setVisibility(View.VISIBLE);

            // adRequestData and its extraInfo are read without checks, so both must be non-null
            // when an action button exists; an empty action text keeps the layout's label.
            if (!TextUtils.isEmpty(adRequestData.extraInfo.actionText)) {
                actionButton.setText(adRequestData.extraInfo.actionText);
            }
            // The listener is attached even when adCallBack is null, unlike the title's. Because
            // the button is disabled right after, it receives no clicks until enable runs.
            actionButton.setOnClickListener(new DefaultClickListener(adCallBack));
            actionButton.setEnabled(false);
        }
        if (titleButton != null) {
            // bind needs a non-null adData here, because posterUrl is read directly; the poster
            // URL string is shown as the title text, or the resolved channel when it is empty.
            if (!TextUtils.isEmpty(adData.posterUrl)) {
                titleButton.setText(adData.posterUrl);
            } else {
                titleButton.setText(ActionHelper.resolveChannelForItem(adRootView.getContext(), adData));//渠道
            }
            if (adRootView.getParent() != null && adRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adRootView.getParent()).setClipChildren(false);
            }
            AdSettings2 adRequest = adData.adRequest;
            if (adRequest != null) {
                titleButton.startAnimation(adRequest.animation);
            }
            if (adCallBack != null) {
                titleButton.setOnClickListener(new ActionClickListener(adCallBack));
            }
        }
    }

    @Override
    public void enable(ViewGroup adRootView) {
        // This pairs with the disabled state that bind leaves. It only acts when inflate found an
        // action button, and it reads the text colour from a colour resource found by name.
        if (actionButton != null) {
            actionButton.setEnabled(true);
            Context context = adRootView.getContext();
            actionButton.setBackgroundResource(ResourceUtils.getResourceId(context, SigL360.decode(102695), SigL360.decode(2964)));
            actionButton.setTextColor(context.getResources().getColor(ResourceUtils.getResourceId(context, SigL360.decode(102696), SigL360.decode(7293))));
        }
    }

}
