/*
 * Plays an end-card video under a countdown close button and prepares an RPSecondEndCardView that
 * EndCardClickListener attaches once the finished countdown is tapped. render keeps the content
 * view as container3 for that listener and reads the video URL and mode from the ad request. It
 * starts the countdown, adds a full-size player, fills the second card, pins an inflated CTA
 * layout to the bottom and binds the ad views. Every update after the countdown finishes rebinds
 * it and sets the click listener.
 */
package com.belrenor.endcard2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.layout2.AdCallback;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RPSecondEndCardView;
import com.belrenor.sdk.basead.ui.simpleview.SimplePlayer;
import com.belrenor.splash3.AdViewBinder;
import com.belrenor.splash3.CountDownBinder;
import com.belrenor.timer.ViewCleaner;

public final class VideoEndCardController extends BaseEndCardController {

  /**
   * Defaults to 1 in the constructor and takes the request's video end-card mode when a request
   * exists.
   */
  public int endCardType;
  public RPSecondEndCardView secondEndCard;
  public ViewGroup container3;
  /**
   * 视频播放器
   */
  public SimplePlayer player;
  public boolean videoStarted;

  public VideoEndCardController(Context context, BaseAdData adData, AdRequestInfo adRequestInfo, AdCallback adCallback, int layoutMode, ViewGroup endCardContentView) {
    super(context, adData, adRequestInfo, adCallback, layoutMode, endCardContentView);
    videoStarted = false;
    endCardType = 1;
  }

  @Override
  public final void updateCountDown(long millis) {
    super.updateCountDown(millis);
    if (elapsedMs >= durationMs) {
      CountDownBinder.bind(countDownView, true, adSlot, false);
      countDownView.setOnClickListener(new EndCardClickListener(this));
    }
  }

  @Override
  public final void render(final RelativeLayout contentView) {
    if (!ActionHelper.isDeferred(adData, adSlot)) {
      reportEvent(false);
    }
    container3 = contentView;
    // Without an ad request, the URL stays empty and the player is still asked to load it.
    String endCardVideoUrl = "";
    if (adData.adRequest != null) {
      endCardVideoUrl = adData.adRequest.endCardVideoUrl;
      endCardType = adData.adRequest.videoEndCardMode;
    }
    startCountDown(adSlot.extraInfo.countDownSeconds);

    // Relies on startCountDown having created countDownView, which happens only when a close view
    // exists.
    countDownView.setCountDownEndDrawable(ViewCleaner.loadDrawable(context, ResourceUtils.getResourceId(context, StringDecoder.decode(58684), StringDecoder.decode(2964))));

    player = new SimplePlayer(context);
    contentView.addView(player, -1, -1);
    player.load(endCardVideoUrl, true);
    player.setSimplePlayerViewListener(new VideoPlayerListener(this));
    player.setOnClickListener(new VideoPlayerClickListener(this));

    secondEndCard = new RPSecondEndCardView(context);
    if (adData.adRequest != null) {
      String str_endCardTitle = adData.adRequest.endCardTitle;
      String str_endCardRemark = adData.adRequest.endCardIconUrl;
      String str_endCardVideoPoster = adData.adRequest.endCardPosterUrl;
      String str_endCardCTA = adData.adRequest.endCardCtaText;
      secondEndCard.setAdTitle(str_endCardTitle);
      secondEndCard.setAdIcon(str_endCardRemark);
      secondEndCard.setAdPoster(str_endCardVideoPoster);
      // With no configured CTA text, only state 4 gets text from a resource; for any other state,
      // the CTA text is left unset.
      if (TextUtils.isEmpty(str_endCardCTA)) {
        if (adData.state == 4) {
          String format = context.getResources().getString(ResourceUtils.getResourceId(context, StringDecoder.decode(58685), StringDecoder.decode(6189)));
          secondEndCard.setCTAText(format);
        }
      } else {
        secondEndCard.setCTAText(str_endCardCTA);
      }
    }
    secondEndCard.setBackgroundColor(Color.parseColor(StringDecoder.decode(51003)));

    LayoutInflater from = LayoutInflater.from(context);
    View cta = from.inflate(ResourceUtils.getResourceId(context, StringDecoder.decode(44437), StringDecoder.decode(1345)), null);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, so the full-width CTA layout sits at the
    // bottom of the content view.
    layoutParams.addRule(12);
    contentView.addView(cta, layoutParams);

    // Binding runs over the whole content view after the player and CTA layout have been added to
    // it.
    new AdViewBinder(adData, adSlot).bind(contentView);
  }

}
