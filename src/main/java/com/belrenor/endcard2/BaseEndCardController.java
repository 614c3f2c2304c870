/*
 * Base for ad end-card screens: it holds the ad data, request info and callback, reports progress
 * events and runs a countdown that sits in place of the close button. Subclasses build their views
 * in render, call startCountDown with a seconds value from the request, and override
 * updateCountDown to attach their own click handling once elapsedMs reaches durationMs.
 * startCountDown launches a named thread running CountDownRunnable with this controller. That
 * runnable shares counting, elapsedMs and durationMs with this class, and the constructor creates
 * a CountDownHandler bound to the main looper. getCloseView returns null until viewHolder is
 * assigned, and without a close view no countdown is created.
 */
package com.belrenor.endcard2;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adview.AdViewHolder;
import com.belrenor.cache.EventLogger;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.layout2.AdCallback;
import com.belrenor.sdk.basead.ui.CloseImageView;
import com.belrenor.sdk.basead.ui.CountDownView;
import com.belrenor.timer.ViewCleaner;
import com.belrenor.visibility.ViewVisibilityChecker;

public abstract class BaseEndCardController {

  public final Context context;
  public final BaseAdData adData;
  public final AdRequestInfo adSlot;
  public final AdCallback callback;
  public final ActionHandler actionHandler;
  public final int layoutMode;
  public CountDownView countDownView;
  public final CountDownHandler handler;
  public final ViewVisibilityChecker progressTimer;
  public final ViewGroup container;
  public Thread countDownThread;
  public boolean counting = false;
  public AdViewHolder viewHolder;
  public long durationMs;
  public long elapsedMs;

  public BaseEndCardController(Context context, BaseAdData adData, AdRequestInfo adSlot, AdCallback callback, int layoutMode, ViewGroup contentView) {
    // Only the application context is kept, and the views created later by this controller are
    // built from it.
    this.context = context.getApplicationContext();
    this.adData = adData;
    this.adSlot = adSlot;
    this.callback = callback;
    actionHandler = new ActionHandler(this);
    this.layoutMode = layoutMode;
    container = contentView;
    // Falls back to orientation 1 when the ad data or its request is missing.
    int defaultOrientation = 1;
    if (adData != null && adData.adRequest != null) {
      defaultOrientation = adData.adRequest.orientation;
    }
    progressTimer = new ViewVisibilityChecker(defaultOrientation);
    handler = new CountDownHandler(this, Looper.getMainLooper());
  }

  public void onShow() {
  }

  public void onOrientationChange() {
  }

  /**
   * Does nothing until startCountDown has created the view. Once elapsed time reaches the
   * duration, the view is forced visible, which also shows a countdown that was hidden for a
   * negative count.
   */
  public void updateCountDown(long millis) {
    if (countDownView != null) {
      countDownView.refresh(millis);
      if (elapsedMs >= durationMs) {
        countDownView.setVisibility(View.VISIBLE);
      }
    }
  }

  public abstract void render(RelativeLayout contentView);

  /**
   * The end-card style picks the extra values to send. Style 3 sends the red packet count as text
   * and the click action as the number, styles 4 and 5 send their mode as text with 0, and any
   * other style sends empty text with 0. The style itself is passed twice. adSlot.extraInfo must
   * be non-null.
   */
  public final void reportEvent(boolean fromClick) {
    int placementType = ActionHelper.getPlacementType(adSlot, container.getContext());
    int totalPlayTime;
    String rewardedText;
    switch (adSlot.extraInfo.endCardStyle) {
      case 3:
        rewardedText = String.valueOf(adSlot.extraInfo.redPacketCount);
        totalPlayTime = adSlot.extraInfo.redPacketClickAction;
        break;
      case 4:
        rewardedText = String.valueOf(adSlot.extraInfo.videoEndCardMode);
        totalPlayTime = 0;
        break;
      case 5:
        rewardedText = String.valueOf(adSlot.extraInfo.secondEndCardMode);
        totalPlayTime = 0;
        break;
      default:
        rewardedText = "";
        totalPlayTime = 0;
        break;
    }
    EventLogger.logProgressEvent(adData, adSlot, placementType, fromClick, adSlot.extraInfo.endCardStyle, rewardedText, totalPlayTime, adSlot.extraInfo.endCardStyle);
  }

  public final void startCountDown(long countSec) {
    CloseImageView closeView = getCloseView();
    // Clamps the count to between -30 and 30 seconds. For example, 45 becomes 30000 ms and -50
    // becomes -30000 ms; the magnitude sets the duration and the sign only decides visibility
    // further down.
    if (countSec > 30L) {
      countSec = 30L;
    } else if (countSec < -30L) {
      countSec = -30L;
    }
    long millis = countSec * 1000L;
    // Without a close button there is nothing to anchor to, so no view or thread is created and
    // countDownView keeps its previous value.
    if (closeView == null) {
      return;
    }
    countDownView = new CountDownView(context);
    countDownView.setCountDownEndDrawable(ViewCleaner.loadDrawable(context, ResourceUtils.getResourceId(context, StringDecoder.decode(31778), StringDecoder.decode(2964))));
    countDownView.setDuration(Math.abs(millis));
    // A zero count starts no thread and calls updateCountDown(0) at once. While elapsedMs and
    // durationMs still hold their initial zeros, that call takes the finished branch.
    if (Math.abs(millis) <= 0L) {
      updateCountDown(0L);
    } else {
      countSec = Math.abs(millis);
      // Only one countdown thread is ever started per controller; a repeated call keeps the
      // running thread and leaves its fields untouched.
      if (countDownThread == null) {
        elapsedMs = 0L;
        durationMs = countSec;
        counting = true;
        countDownThread = new Thread(new CountDownRunnable(this));
        countDownThread.setName(StringDecoder.decode(58680));
        countDownThread.start();
      }
    }
    if (millis >= 0L) {
      countDownView.setVisibility(View.VISIBLE);
    } else {
      countDownView.setVisibility(View.GONE);
    }
    View closeImageView = getCloseView();
    if (closeImageView == null || countDownView == null) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = closeImageView.getLayoutParams();
    ((ViewGroup) closeImageView.getParent()).addView(countDownView, layoutParams);
    if (getCloseView() != null) {
      ViewCleaner.clear(getCloseView());
    }
  }

  public View getContentView() {
    return container;
  }

  public final CloseImageView getCloseView() {
    return viewHolder != null ? viewHolder.screenView.getCloseView() : null;
  }
}
