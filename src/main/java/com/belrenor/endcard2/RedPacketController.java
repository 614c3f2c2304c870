/*
 * Shows a red-packet end card. render reports a non-click event unless ActionHelper says to defer
 * it, and splits the packet count into two digit fields. It then builds and binds a RedPacketPage,
 * fills its title, blessing, icon and notice, adds it full size and starts the countdown. Once the
 * countdown finishes, each update installs the close listener. An orientation change forces
 * portrait and keeps the screen view's stored size portrait-shaped.
 */
package com.belrenor.endcard2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.layout2.AdCallback;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.component.emdcardimprove.RedPacketPage;
import com.belrenor.splash3.AdViewBinder;
import com.belrenor.splash3.CountDownBinder;

public final class RedPacketController extends BaseEndCardController {

  /**
   * Tens and units of redPacketCount: 37 gives 3 and 7, 137 gives 13 and 7, and -7 gives 0 and -7
   * under Java's truncating division.
   */
  public int cnt_left, cnt_right;
  public RedPacketPage redPacketPage;

  public RedPacketController(Context context, BaseAdData adData, AdRequestInfo adRequestInfo, AdCallback adCallback, int layoutMode, ViewGroup endCardContentView) {
    super(context, adData, adRequestInfo, adCallback, layoutMode, endCardContentView);
  }

  @Override
  public final void updateCountDown(long millis) {
    super.updateCountDown(millis);
    if (elapsedMs >= durationMs) {
      countDownView.setOnClickListener(new RedPacketCountDownClickListener(this));
    }
  }

  @Override
  public final void render(final RelativeLayout contentView) {
    if (!ActionHelper.isDeferred(adData, adSlot)) {
      reportEvent(false);
    }

    final int redPacketCount = adSlot.extraInfo.redPacketCount;
    cnt_left = redPacketCount / 10;
    cnt_right = redPacketCount % 10;

    redPacketPage = new RedPacketPage(context);

    new AdViewBinder(adData, adSlot).bind(redPacketPage);

    redPacketPage.setOpenIconClickClickAction(adSlot.extraInfo.redPacketClickAction);

    redPacketPage.setRedPacketClickListener(new RedPacketOpenClickListener(this));

    if (adData != null) {
      String source = adData.source;

      // A non-empty click URL on an AdData takes precedence over the source as the text fed into
      // the title.
      if (adData instanceof AdData && !TextUtils.isEmpty(((AdData) adData).clickUrl)) {
        source = ((AdData) adData).clickUrl;
      }
      String descText = "";
      // The title stays empty when neither value is set. Otherwise a configured red-packet title
      // is used with a fixed substring removed, or else a string resource formatted with the
      // source.
      if (!TextUtils.isEmpty(source)) {
        if (!TextUtils.isEmpty(adSlot.extraInfo.redPacketTitle)) {
          String adTitle = adSlot.extraInfo.redPacketTitle;
          descText = adTitle.replace(StringDecoder.decode(58681), "");
        } else {
          descText = context.getResources().getString(ResourceUtils.getResourceId(context, StringDecoder.decode(58682), StringDecoder.decode(6189)), source);
        }
      }
      redPacketPage.setAdTitle(descText);
      redPacketPage.setAdBless(adSlot.extraInfo.redPacketBless);

      String url = adData.mainUrl;

      // An empty main URL falls back to the fallback URL for the icon.
      if (!TextUtils.isEmpty(url)) {
        redPacketPage.setAdIconUrl(url);
      } else {
        redPacketPage.setAdIconUrl(adData.fallbackUrl);
      }
      redPacketPage.setAdNotice(adSlot.extraInfo.redPacketNotice, adData.state);
      redPacketPage.setCTAText("");
    }
    // The two -1 values are MATCH_PARENT, so the page fills the content view.
    contentView.addView(redPacketPage, -1, -1);

    startCountDown(adSlot.extraInfo.countDownSeconds);

    // countDownView stays null when no close view exists, so binding is skipped in that case.
    if (countDownView != null) {
      CountDownBinder.bind(countDownView, false, adSlot, false);
    }

    if (viewHolder != null) {
      viewHolder.setEndCardShowing(true);
    }
  }

  @Override
  public final void onOrientationChange() {
    // 锁竖屏
    if (viewHolder != null) {
      Context context = viewHolder.screenView.getContext();
      if (context instanceof Activity && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
        Activity activity = (Activity) context;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        BaseScreenATView obj = viewHolder.screenView;
        // Swaps width and height without a temporary variable, using their sum. For 1920 by 1080,
        // width becomes 3000, height becomes 1920, and then width becomes 1080. This runs only
        // when the view is wider than tall.
        if (obj.viewWidth > obj.viewHeight) {
          obj.viewWidth += obj.viewHeight;
          obj.viewHeight = obj.viewWidth - obj.viewHeight;
          obj.viewWidth -= obj.viewHeight;
        }
      }
    }
  }
}
