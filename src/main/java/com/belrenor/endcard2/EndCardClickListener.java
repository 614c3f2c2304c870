/*
 * Handles a tap on the finished countdown of the video end card. It swaps the countdown's end
 * drawable and points its clicks at the close listener. It then stops the player, marks the end
 * card as showing, attaches the second card once, rebinds the countdown and reports a
 * click-sourced event.
 */
package com.belrenor.endcard2;

import android.view.View;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.splash3.CountDownBinder;
import com.belrenor.timer.ViewCleaner;

public final class EndCardClickListener implements View.OnClickListener {

  public final VideoEndCardController owner;

  public EndCardClickListener(VideoEndCardController owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    owner.countDownView.setCountDownEndDrawable(ViewCleaner.loadDrawable(owner.context, ResourceUtils.getResourceId(owner.context, StringDecoder.decode(31778),
        StringDecoder.decode(2964))));
    owner.countDownView.setOnClickListener(new VideoEndCardCloseClickListener(this));

    if (owner.player != null) {
      owner.player.stopVideo();
    }
    if (owner.viewHolder != null) {
      owner.viewHolder.setEndCardShowing(true);
    }
    // The parent check stops repeated taps from adding the second card twice. Index 1 inserts it
    // right after the first child of container3.
    if (owner.secondEndCard != null && owner.secondEndCard.getParent() == null) {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      owner.container3.addView(owner.secondEndCard, 1, layoutParams);
      owner.secondEndCard.setSecondECClickListener(new VideoSecondEndCardClickListener(this));
    }
    CountDownBinder.bind(owner.countDownView, true, owner.adSlot, false);
    // true marks this report as coming from a click, unlike the render-time report.
    owner.reportEvent(true);
  }
}
