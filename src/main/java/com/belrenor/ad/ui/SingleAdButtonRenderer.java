/*
 * Renders a single title button on top of ConditionalAdButtonRenderer. Its inflate never assigns
 * the action button field, so the inherited bind skips its action-button branch. The parent's
 * title handling, parent clipping and merge-dependent title listener still apply.
 */
package com.belrenor.ad.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.SigL360;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.splash3.AdCallback;

public final class SingleAdButtonRenderer extends ConditionalAdButtonRenderer {

    @Override
    public void inflate(ViewGroup adRootView) {
        LayoutInflater.from(adRootView.getContext()).inflate(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102699), SigL360.decode(1345)), adRootView);
        titleButton = adRootView.findViewById(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102693), SigL360.decode(745)));
    }

    @Override
    public void bind(ViewGroup adRootView, BaseAdData adData,
                     AdRequestInfo adRequestData, boolean splashLayout,
                     final AdCallback adCallBack) {
        super.bind(adRootView, adData, adRequestData, splashLayout, adCallBack);
        if (titleButton != null) {
            // Text and animation are applied again after super.bind, so these values are the ones
            // left in place. adData must be non-null, because posterUrl is read without a check.
            if (!TextUtils.isEmpty(adData.posterUrl)) {
                titleButton.setText(adData.posterUrl);
            } else {
                titleButton.setText(ActionHelper.resolveChannelForItem(adRootView.getContext(), adData));//渠道
            }
            AdSettings2 adRequest = adData.adRequest;
            if (adRequest != null) {
                titleButton.startAnimation(adRequest.animation);
            }
        }
    }


}
