/*
 * Coordinates a reward view's close and choice clicks and its image loading. The static click
 * handlers look in a params map for a listener or view holder stored under decoded keys, forward
 * the action, and then call releaseResources. releaseResources clears the shared session, cancels
 * the countdown timer, drops handler references and recycles every cached bitmap. loadImage starts
 * an asynchronous download and may give the container a shaped background drawable.
 */
package com.belrenor.layout;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.StringDecoder;
import com.belrenor.adview.AdViewManager;
import com.belrenor.animation.AnimatorFactory;
import com.belrenor.choice.CampaignChoiceListener;
import com.belrenor.common.SdkConstants;
import com.belrenor.core.SdkCore;
import com.belrenor.countdown.CountdownHolder;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.embed.BaseViewHolder;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;
import com.belrenor.expressad.video.dynview.widget.AnyThinkImageView;
import com.belrenor.expressad.video.dynview.widget.AnyThinkOrderCampView;
import com.belrenor.expressad.video.module.AnythinkBaseView;
import com.belrenor.handler.HandlerChain;
import com.belrenor.image2.ImageCache;
import com.belrenor.model2.Campaign3;
import com.belrenor.params.AdParams2;
import com.belrenor.rewardplayer.ChoiceOneCallback;
import com.belrenor.session.SessionHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardViewController {
  public CountdownHolder renderer;
  public volatile boolean released;
  public java.util.HashMap bitmapCache;
  public RewardHandler handler;
  public CountdownTickListener pendingTask;
  public boolean closed;
  public int clickCount;

  public static int getViewId(String id) {
    // Looks up a resource id by name under a decoded resource type, using the SDK core's
    // application context.
    return ResourceLookup.getResourceId(SdkCore.getInstance().appContext, id, StringDecoder.decode(745));
  }

  public static void onCloseClicked(RewardViewController controller, Map p) {
    String callbackKey = StringDecoder.decode(15760);
    if (p == null) return;
    try {
      // The value must be a CampaignChoiceListener that is also a ChoiceOneCallback. Any other
      // implementation throws ClassCastException, which is caught, so resources are not released.
      if (p.containsKey(callbackKey) && (p.get(callbackKey) instanceof CampaignChoiceListener)) {
        CampaignChoiceListener cb = (CampaignChoiceListener) p.get(callbackKey);
        ((ChoiceOneCallback) cb).onClose();
        controller.releaseResources();
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }

  // switches to the campaign at position; only acts when there is more than one campaign
  public static void onCampaignSelected(RewardViewController controller, Map p, List campaigns, int position) {
    // position is not checked against the list size, so an out-of-range value throws from
    // campaigns.get in either branch, and that exception is not caught.
    if (p == null || campaigns == null || campaigns.size() <= 1) return;
    String callbackKey = StringDecoder.decode(15760);
    // The choice-listener branch wins and returns, so the view-holder branch is reached only when
    // this key is missing or holds another type.
    if (p.containsKey(callbackKey) && (p.get(callbackKey) instanceof CampaignChoiceListener)) {
      CampaignChoiceListener cb = (CampaignChoiceListener) p.get(callbackKey);
      if (cb != null) {
        Campaign3 selected = (Campaign3) campaigns.get(position);
        if (selected != null) {
          if (((ChoiceOneCallback) cb).activity.btContainer != null) {
            // The container fades out before the new campaign is stored and bound.
            AnimatorFactory.fadeOut(((ChoiceOneCallback) cb).activity.btContainer);
          }
          ((ChoiceOneCallback) cb).activity.currentCampaign = selected;
          ((ChoiceOneCallback) cb).activity.bindCampaignTask(((ChoiceOneCallback) cb).activity.currentCampaign);
        } else {
          ChoiceOneCallback cc = (ChoiceOneCallback) cb;
          int fallbackCode = ATRewardVideoActivity.errorCode;
          // A null entry at position ends the activity with a failure instead of switching
          // campaigns.
          cc.activity.showFailAndFinish(StringDecoder.decode(23341));
        }
      }
      // Release happens once the key matched, even if the listener was null.
      controller.releaseResources();
      return;
    }
    String clickListenerKey = StringDecoder.decode(15759);
    if (p.containsKey(clickListenerKey) && (p.get(clickListenerKey) instanceof BaseViewHolder)) {
      BaseViewHolder btEmbed = (BaseViewHolder) p.get(clickListenerKey);
      if (btEmbed != null) {
        Campaign3 selected = (Campaign3) campaigns.get(position);
        if (selected != null) {
          try {
            btEmbed.baseView.setCampaign(selected);
            AnythinkBaseView baseView = btEmbed.baseView;
            int layoutType = AnyThinkOrderCampView.layoutType;
            JSONObject payload = null;
            try {
              // If a put fails, payload keeps whatever was added before the failure and is still
              // dispatched.
              payload = new JSONObject();
              payload.put(StringDecoder.decode(16875), baseView.buildInfo(0));
              payload.put(StringDecoder.decode(15851), position);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            HandlerChain chain = baseView.eventHandler;
            if (chain != null) {
              // Event 105 carries the selection, while CloseClickListener sends 104 for a close.
              chain.dispatch(105, payload);
            }
          } catch (Exception e) { e.getMessage(); }
        }
      }
      // If neither key is present, nothing is released.
      controller.releaseResources();
    }
  }

  /**
   * Every step checks for null first, so calling this again after a release does nothing harmful.
   */
  public final void releaseResources() {
    SessionHolder holder = SessionHolder.getInstance();
    if (holder.current != null) {
      holder.current = null;
    }
    if (this.renderer != null) {
      if (this.renderer.timer != null) {
        // The timer is cancelled before the renderer reference is dropped, so no tick runs against
        // a released controller.
        this.renderer.timer.cancel();
        this.renderer.timer = null;
      }
      this.renderer = null;
    }
    // This runs unconditionally, whichever object set the handler.
    AdViewManager.getInstance().handler = null;
    if (this.handler != null) {
      this.handler = null;
    }
    if (this.bitmapCache != null) {
      if (this.bitmapCache.entrySet() != null) {
        try {
          // Entries are removed through the iterator, which avoids ConcurrentModificationException
          // while recycling.
          Iterator it = this.bitmapCache.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Values are cast to Bitmap. A non-Bitmap value throws ClassCastException, which is
            // caught below, and the clear at the end still empties the map.
            if (entry != null && entry.getValue() != null && !((Bitmap) entry.getValue()).isRecycled()) {
              ((Bitmap) entry.getValue()).recycle();
            }
            it.remove();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      this.bitmapCache.clear();
    }
  }

  public final void loadImage(String imageUrl, AnyThinkImageView imageView, AdParams2 params, View container) {
    ImageCache cache = ImageCache.getInstance(imageView.getContext());
    // The download starts before any background work, and its result goes to an
    // ImageDownloadCallback.
    cache.loadImage(imageUrl, new ImageDownloadCallback(this, imageView, imageUrl, params, container));

    Bitmap placeholderBitmap = null;
    try {
      // The 1x1 bitmap filled with a decoded colour serves only to check that bitmap creation
      // works.
      placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
      placeholderBitmap.eraseColor(Color.parseColor(StringDecoder.decode(15753)));
    } catch (Exception e) {
      // Reading a constant does not throw, so a failed creation falls through with a null
      // placeholder, and the background step is skipped.
      try {
        String tag = SdkConstants.LOG_TAG;
      } catch (Exception e2) {
        e2.getMessage();
        return;
      }
    }
    // the background is only applied when the placeholder bitmap was created
    try {
      if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
        setRoundedBackground(container, params);
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }

  /**
   * The handler is created only here, and releaseResources nulls it. Nothing in this class
   * recreates it.
   */
  public RewardViewController() {
    this.pendingTask = null;
    this.closed = false;
    this.clickCount = 0;
    this.handler = new RewardHandler(this);
  }

  public static void setRoundedBackground(View container, AdParams2 params) {
    int radius = com.belrenor.drawable.BitmapSplitDrawable.DEFAULT_TYPE;
    com.belrenor.drawable.SplitConfig config = new com.belrenor.drawable.SplitConfig();
    config.orientation = params.orientation;
    config.useColor = true;

    // For orientation 2 the longer edge becomes the width. For example, width 720 and height 1280
    // give shapeWidth 1280 and shapeHeight 720. Other orientations keep the given width and
    // height.
    if (config.orientation == 2) {
      float longEdge = params.width > params.height ? params.width : params.height;
      float shortEdge = params.width > params.height ? params.height : params.width;
      config.shapeWidth = longEdge;
      config.shapeHeight = shortEdge;
    } else {
      config.shapeWidth = params.width;
      config.shapeHeight = params.height;
    }

    // A container that already has a background keeps it unchanged.
    if (container.getBackground() == null) {
      container.setBackgroundDrawable(new com.belrenor.drawable.BitmapSplitDrawable(config));
    }
  }
}
