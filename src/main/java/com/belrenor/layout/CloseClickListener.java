/*
 * Handles a close click by finding a BaseViewHolder stored in the params map under a decoded key,
 * sending event 104 with an empty string to its base view's handler chain, and then releasing the
 * controller's resources.
 */
package com.belrenor.layout;

import android.view.View;

import com.StringDecoder;
import com.belrenor.embed.BaseViewHolder;
import com.belrenor.expressad.video.dynview.widget.AnyThinkOrderCampView;
import com.belrenor.expressad.video.module.AnythinkBaseView;
import com.belrenor.handler.HandlerChain;

import java.util.HashMap;
import java.util.Map;

public final class CloseClickListener implements View.OnClickListener {
  public final Map params;
  public final RewardViewController controller;

  @Override
  public void onClick(View v) {
    String clickListenerKey = StringDecoder.decode(15759);
    RewardViewController rc = this.controller;
    Map p = this.params;
    // A null map means the click does nothing and resources stay held.
    if (p == null) return;
    try {
      if (p.containsKey(clickListenerKey) && (p.get(clickListenerKey) instanceof BaseViewHolder)) {
        BaseViewHolder btEmbed = (BaseViewHolder) p.get(clickListenerKey);
        AnythinkBaseView activity = btEmbed.baseView;
        int cmd = AnyThinkOrderCampView.layoutType;
        HandlerChain chain = activity.eventHandler;
        if (chain != null) {
          chain.dispatch(104, "");
        }
        // Runs even when the handler chain is null, but not if any earlier step threw. For
        // example, a null baseView throws a NullPointerException that is caught below, so release
        // is skipped.
        rc.releaseResources();
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }

  public CloseClickListener(RewardViewController controller, HashMap params) {
    this.controller = controller;
    this.params = params;
  }
}
