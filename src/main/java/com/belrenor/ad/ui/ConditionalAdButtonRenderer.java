/*
 * Renders ad buttons where the action button appears only under a display-mode rule. inflate adds
 * a layout to the root and looks up both buttons into the inherited fields. bind then uses the
 * ad's display mode and the splash flag to decide whether to show the action button, widen the
 * root and attach toggle listeners, and it also fills and animates the title. reset restores the
 * action button's look. bind and reset skip any button that inflate did not find.
 */
package com.belrenor.ad.ui;

import android.graphics.Color;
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

public class ConditionalAdButtonRenderer extends BaseAdButtonRenderer {

    @Override
    public final void reset(ViewGroup adRootView) {
        if (actionButton != null) {
            // reset is final, so every subclass keeps this step, which puts back the action
            // button's text colour and background from resources looked up by name.
            actionButton.setTextColor(Color.parseColor(SigL360.decode(15803)));
            actionButton.setBackgroundResource(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102698), SigL360.decode(2964)));
        }
    }


    @Override
    public void inflate(ViewGroup adRootView) {
        LayoutInflater.from(adRootView.getContext()).inflate(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102697), SigL360.decode(1345)), adRootView);
        titleButton = adRootView.findViewById(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102693), SigL360.decode(745)));
        actionButton = adRootView.findViewById(ResourceUtils.getResourceId(adRootView.getContext(), SigL360.decode(102694), SigL360.decode(745)));
    }

    @Override
    public void bind(ViewGroup adRootView, BaseAdData adData,
                     AdRequestInfo adRequestData, boolean splashLayout,
                     final AdCallback adCallBack) {
        // merge stays false when adData is null or the mode is not 2, 3 or 4: mode 2 merges only
        // in the splash layout, mode 3 only outside it, and mode 4 always.
        boolean merge = false;
        if (adData != null) {
            int displayMode = adData.adRequest.displayMode;
            if (displayMode == 2) {
                merge = splashLayout;
            } else if (displayMode == 3) {
                merge = !splashLayout;
            } else if (displayMode == 4) {
                merge = true;
            }
        }
        if (actionButton != null) {
            if (merge) {
                ViewGroup.LayoutParams lp = adRootView.getLayoutParams();
                int width = lp.width;
                // Only an explicit pixel width is checked, since MATCH_PARENT and WRAP_CONTENT are
                // negative; where dpToPx(240) gives 480, a width of 400 is replaced by
                // dpToPx(296).
                if (lp.width > 0 && width < ResourceUtils.dpToPx(adRootView.getContext(),240)) {
                    lp.width = ResourceUtils.dpToPx(adRootView.getContext(),296);
                    adRootView.setLayoutParams(lp);
                }
                actionButton.setVisibility(View.VISIBLE);
                // adRequestData and its extraInfo are read without checks, so they must be
                // non-null here; an empty toggle text leaves the layout's own label.
                if (!TextUtils.isEmpty(adRequestData.extraInfo.toggleText)) {
                    actionButton.setText(adRequestData.extraInfo.toggleText);
                }
                if (adCallBack != null) {
                    actionButton.setOnClickListener(new ToggleClickListener(splashLayout, adCallBack));
                }
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
        if (titleButton != null && adData != null) {
            if (!TextUtils.isEmpty(adData.posterUrl)) {
                titleButton.setText(adData.posterUrl);
            } else {
                titleButton.setText(ActionHelper.resolveChannelForItem(adRootView.getContext(), adData));//渠道
            }
            // Turns clipping off on the parent so the title button's drawing is not cut at the
            // root's edges.
            if (adRootView.getParent() != null && adRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adRootView.getParent()).setClipChildren(false);
            }
            AdSettings2 adRequest = adData.adRequest;
            if (adRequest != null) {
                titleButton.startAnimation(adRequest.animation);
            }
            // The title gets a click handler only when the action button is merged in, so in other
            // modes this method leaves the title without one.
            if (adCallBack != null && merge) {
                titleButton.setOnClickListener(new ToggleActionClickListener(splashLayout, adCallBack));
            }
        }
    }


}
