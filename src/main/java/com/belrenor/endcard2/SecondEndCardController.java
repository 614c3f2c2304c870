/*
 * Builds a second end card that shows the ad's source, description, icon and call-to-action text,
 * then rewires a close view so that taps go to SecondEndCardCloseClickListener with the stored
 * content view. layoutMode decides whether compliance elements and a fixed background are added.
 * Once the countdown has finished, each update rebinds it and sets its own close listener.
 */
package com.belrenor.endcard2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.layout2.AdCallback;
import com.belrenor.sdk.basead.ui.component.CTAButtonLayout;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.SecondEndCardView;
import com.belrenor.splash3.AdViewBinder;
import com.belrenor.splash3.CountDownBinder;

public final class SecondEndCardController extends BaseEndCardController {

  public AdViewBinder binder;
  public SecondEndCardView secondEndCard;
  public View contentView;
  public boolean complianceMode;
  @SuppressWarnings("unused")
  public boolean rendering;

  /**
   * Starts at 1 and is replaced in render by the request's second end-card mode.
   */
  public int displayMode = 1;

  public SecondEndCardController(Context context, BaseAdData adData, AdRequestInfo adRequestInfo, AdCallback adCallback, int layoutMode, ViewGroup endCardContentView) {
    super(context, adData, adRequestInfo, adCallback, layoutMode, endCardContentView);
  }

  @Override
  public final void onShow() {
    // Set here and cleared at the end of render.
    rendering = true;
  }

  @Override
  public final void updateCountDown(long millis) {
    super.updateCountDown(millis);
    // After the finish, every update rebinds the countdown in finished form and installs a fresh
    // click listener.
    if (elapsedMs >= durationMs) {
      CountDownBinder.bind(countDownView, true, adSlot, false);
      countDownView.setOnClickListener(new SecondEndCardCountDownClickListener(this));
    }
  }

  @Override
  public final void render(final RelativeLayout contentView) {
    if (!ActionHelper.isDeferred(adData, adSlot)) {
      reportEvent(false);
    }
    // The render parameter shadows this field, so the stored content view is the container given
    // to the constructor, and getContentView returns that container.
    this.contentView = container;
    displayMode = adSlot.extraInfo.secondEndCardMode;
    secondEndCard = new SecondEndCardView(context);
    secondEndCard.setAdTitle(adData.source);
    secondEndCard.setAdDesc(adData.sourceType);

    String url = adData.mainUrl;
    if (!TextUtils.isEmpty(url)) {
      secondEndCard.setAdIcon(url);
    } else {
      secondEndCard.setAdIcon(adData.fallbackUrl);
    }
    if (!TextUtils.isEmpty(adData.posterUrl)) {
      secondEndCard.setCTAText(adData.posterUrl);
    } else {
      // Without a poster URL, the CTA text comes from a string resource that ActionHelper chooses
      // for this ad.
      secondEndCard.setCTAText(context.getString(ActionHelper.resolveChannelForItem(context, adData)));
    }
    // layoutMode 1 gives complianceMode false, which adds the compliance elements and sets the
    // fixed background. Any other mode adds neither.
    complianceMode = layoutMode != 1;
    secondEndCard.addComplianceElements(!complianceMode);
    if (!complianceMode) {
      secondEndCard.setBackgroundColor(Color.parseColor(StringDecoder.decode(51003)));
    }
    View closeView = null;
    // Prefers the CTA layout's secondary close view and falls back to the screen's close button
    // only when none is found.
    if (viewHolder != null && viewHolder.screenView.ctaView != null && viewHolder.screenView.ctaView instanceof CTAButtonLayout) {
      closeView = ((CTAButtonLayout) viewHolder.screenView.ctaView).getSubCloseView();
    }
    if (closeView == null) {
      closeView = getCloseView();
    }
    if (closeView != null) {
      // A text close view gets the default resource text only when no close text is configured. An
      // image close view gets a background resource instead.
      if (closeView instanceof TextView && TextUtils.isEmpty(adSlot.extraInfo.closeText)) {
        ((TextView) closeView).setText(ResourceUtils.getResourceId(context, StringDecoder.decode(58683), StringDecoder.decode(6189)));
      }
      if (closeView instanceof ImageView) {
        closeView.setBackgroundResource(ResourceUtils.getResourceId(context, StringDecoder.decode(58684), StringDecoder.decode(2964)));
      }
      closeView.setOnClickListener(new SecondEndCardCloseClickListener(this, contentView));
    }
    rendering = false;
  }

  @Override
  public View getContentView() {
    return contentView;
  }
}
