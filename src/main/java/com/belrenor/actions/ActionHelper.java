/*
 * Static decision helpers that read an ad item (BaseAdData) and its request info (AdRequestInfo,
 * whose extraInfo holds AdSettings2) and return resource ids, action or display codes, or yes/no
 * gates for showing, tracking, preloading and click rules. No state is kept here except that
 * shouldShow writes its frequency answer into settings.cachedAllowed, so later calls on the same
 * settings reuse it. The methods that check their arguments give false or 0 on null input;
 * resolveChannelForItem and hasContent read their item directly.
 */
package com.belrenor.actions;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.PlaybackStats;
import com.belrenor.adinfo.AdRequestInfo;

public abstract class ActionHelper {

  /**
   * Picks one of two resource ids under the same SigL360.d(6189) key: platform types 1 and 4 use
   * the SigL360.d(24090) name and every other type uses SigL360.d(24088).
   */
  public static int resolveChannel(Context context, int platformType) {
    int channel = (platformType == 1 || platformType == 4) ? com.belrenor.device2.ResourceUtils.getResourceId(context, SigL360.d(24090), SigL360.d(6189)) : com.belrenor.device2.ResourceUtils.getResourceId(context, SigL360.d(24088), SigL360.d(6189));
    return channel;
  }

  /**
   * Same two-way choice as resolveChannel, but keyed on the item's state (1 or 4 versus anything
   * else) with its own pair of names; baseAdData must not be null.
   */
  public static int resolveChannelForItem(Context context, BaseAdData baseAdData) {
    int channel = (baseAdData.state == 1 || baseAdData.state == 4) ? com.belrenor.device2.ResourceUtils.getResourceId(context, SigL360.d(58479), SigL360.d(6189)) : com.belrenor.device2.ResourceUtils.getResourceId(context, SigL360.d(58478), SigL360.d(6189));
    return channel;
  }

  /**
   * Defaults to 1 when info is null; for platform type 4 with settings present the settings'
   * placementType wins, otherwise the device's current screen orientation value is returned.
   */
  public static int getPlacementType(AdRequestInfo info, Context context) {
    int placementType = 1;
    if (info != null) {
      if (info.extraInfo == null || info.platformType != 4) {
        placementType = com.belrenor.device2.DeviceUtils2.getScreenOrientation(context);
      } else {
        placementType = info.extraInfo.placementType;
      }
    }
    return placementType;
  }

  /**
   * Maps an item to an action code: a non-empty deeplink on an AdData gives 0; otherwise display
   * type 3 gives 7 or 8 and type 2 gives 6 or 5 by whether a primary URL exists, and any other
   * type gives 3 (both URLs), 2 (primary only), 1 (fallback only) or 0 (neither). Example: display
   * type 1 with only fallbackUrl set returns 1.
   */
  public static int getActionKind(BaseAdData baseAdData, AdRequestInfo info) {
    int kind = 0;
    if (baseAdData instanceof AdData && !TextUtils.isEmpty(((AdData) baseAdData).deeplink)) {
      kind = 0;
    } else if (baseAdData != null && info != null) {
      boolean hasMain = baseAdData.hasPrimaryUrl();
      // The fallback counts if either the stored field or the URL derived from the item's request
      // settings is non-empty.
      boolean hasFallback = !TextUtils.isEmpty(baseAdData.fallbackUrl)
        || (!TextUtils.isEmpty(baseAdData.getFallbackUrl(baseAdData.adRequest)));
      int type = baseAdData.getDisplayType();
      if (type == 3) {
        if (hasMain) {
          kind = 7;
        } else {
          kind = 8;
        }
      } else if (type == 2) {
        if (hasMain) {
          kind = 6;
        } else {
          kind = 5;
        }
      } else {
        if (hasMain && hasFallback) {
          kind = 3;
        } else if (hasMain) {
          kind = 2;
        } else if (hasFallback) {
          kind = 1;
        }
      }
    }
    return kind;
  }

  public static boolean shouldShow(AdRequestInfo info) {
    if (info == null) {
      return false;
    }
    return shouldShow(info.extraInfo);
  }

  /** The same gate on the settings alone (splash3.SplashButtonLayout holds only its settings). */
  public static boolean shouldShow(AdSettings2 settings) {
    if (settings == null) {
      return false;
    }
    // Returns false before any frequency check when SdkCore reports the SigL360.d(44357) feature
    // blocked or AccelerometerHelper has no accelerometer, so cachedAllowed is left untouched in
    // those cases.
    boolean flag = false;
    if (!com.belrenor.core.SdkCore.getInstance().isBlocked(SigL360.d(44357))) {
      com.belrenor.sensor.AccelerometerHelper helper = com.belrenor.sensor.AccelerometerHelper.getInstance();
      if (helper.accelerometer == null) {
        return false;
      }
    } else {
      return false;
    }
    // frequencyMode 0 or below uses globalFlag; mode 1 asks AdFrequencyManager once and caches the
    // answer in settings.cachedAllowed so repeated checks on the same settings agree; any mode
    // above 1 returns false.
    if (settings.frequencyMode <= 0) {
      flag = settings.globalFlag == 1;
    } else if (settings.frequencyMode == 1) {
      if (settings.cachedAllowed != null) {
        flag = settings.cachedAllowed.booleanValue();
      } else {
        boolean allowed = com.belrenor.adcache.AdFrequencyManager.getInstance().shouldShowAd(1);
        if (allowed) {
          settings.cachedAllowed = true;
          flag = true;
        } else {
          settings.cachedAllowed = false;
          flag = false;
        }
      }
    }
    return flag;
  }

  public static boolean isTrackable(AdSettings2 settings) {
    boolean isTrackable = false;
    if (settings != null && settings.adMode == 1) {
      // Only adMode 1 can be trackable; because && binds tighter than ||, the result is true when
      // kind matches none of the three listed values, or when altEnabled is 1 whatever the kind.
      isTrackable = !TextUtils.equals(String.valueOf(settings.kind), SigL360.d(704))
        && !TextUtils.equals(String.valueOf(settings.kind), SigL360.d(5286))
        && !TextUtils.equals(String.valueOf(settings.kind), SigL360.d(21))
        || settings.altEnabled == 1;
    }
    return isTrackable;
  }

  /**
   * Whether the ad may not open itself without a touch: its blockDirectOpen setting, the one
   * adview.MraidContainerBridge blocks an untouched page's open by.
   */
  public static boolean isOpenBlocked(BaseAdData baseAdData, AdRequestInfo info) {
    return baseAdData != null && baseAdData.adRequest != null
      && baseAdData.adRequest.blockDirectOpen == 1;
  }

  public static boolean isCompleted(BaseAdData baseAdData) {
    return baseAdData != null && baseAdData.needsDownload();
  }

  public static boolean isDeferred(BaseAdData baseAdData, AdRequestInfo info) {
    if (baseAdData == null || info == null) {
      return false;
    }
    // The platform type is compared as its decimal string; only this one type can be deferred,
    // exactly when isAllowed refuses it (autoDownload not 1 or no primary URL).
    if (String.valueOf(info.platformType).equals(SigL360.d(5286))) {
      return !isAllowed(baseAdData, info);
    }
    return false;
  }

  /**
   * baseAdData must be non-null; any one of the three fields being non-empty is enough.
   */
  public static boolean hasContent(BaseAdData baseAdData) {
    return !TextUtils.isEmpty(baseAdData.mainUrl)
      || !TextUtils.isEmpty(baseAdData.source)
      || !TextUtils.isEmpty(baseAdData.sourceType);
  }

  public static boolean isReadyToAct(BaseAdData baseAdData, AdRequestInfo info) {
    if (info == null || info.extraInfo == null) {
      return false;
    }
    // True only when the settings kind matches one of the three listed values and the item has a
    // primary URL.
    String kind = String.valueOf(info.extraInfo.kind);
    if (kind.equals(SigL360.d(1183))
      || kind.equals(SigL360.d(1843))
      || kind.equals(SigL360.d(704))) {
      return baseAdData != null && baseAdData.hasPrimaryUrl();
    }
    return false;
  }

  public static boolean hasCredit(BaseAdData baseAdData, AdRequestInfo info) {
    if (baseAdData == null || info == null) {
      return false;
    }
    // For this platform type a positive timeoutMs and a fallback or main URL are required;
    // extraInfo is read unchecked here, so settings must be present for that type.
    if (String.valueOf(info.platformType).equals(SigL360.d(704))) {
      return info.extraInfo.timeoutMs > 0L
        && (!TextUtils.isEmpty(baseAdData.fallbackUrl)
        || !TextUtils.isEmpty(baseAdData.mainUrl));
    }
    return false;
  }

  public static boolean isAllowed(BaseAdData baseAdData, AdRequestInfo info) {
    boolean allowed = false;
    if (baseAdData == null || info == null) {
      return false;
    }
    // Per platform type: SigL360.d(5286) needs autoDownload 1 and a primary URL, SigL360.d(21)
    // always passes, and the three listed types need no pending download, a primary URL and
    // PreloadHelper's approval; any other type is refused.
    String type = String.valueOf(info.platformType);
    if (type.equals(SigL360.d(5286))) {
      allowed = baseAdData.autoDownload == 1 && baseAdData.hasPrimaryUrl();
    } else if (type.equals(SigL360.d(21))) {
      allowed = true;
    } else if (type.equals(SigL360.d(1183))
      || type.equals(SigL360.d(1843))
      || type.equals(SigL360.d(704))) {
      allowed = !baseAdData.needsDownload()
        && baseAdData.hasPrimaryUrl()
        && com.belrenor.preload.PreloadHelper
        .isReadyToPreload(baseAdData, info);
    }
    return allowed;
  }

  /**
   * Returns 0 without settings, without an item, for platform 3 or 4 with skipFlag 1, or when
   * checkPath is not 1.
   */
  public static int getDisplayMode(BaseAdData baseAdData, AdRequestInfo info) {
    if (info == null || info.extraInfo == null) {
      return 0;
    }
    AdSettings2 settings = info.extraInfo;
    if (baseAdData == null) {
      return 0;
    }
    if ((info.platformType == 3 || info.platformType == 4)
      && settings.skipFlag == 1) {
      return 0;
    }
    final int MODE_FLOAT = 4;
    final String uri = baseAdData.pageUrl;
    int mode = MODE_FLOAT;
    // An empty pageUrl gives 2 and one without the SigL360.d(4476) prefix gives 3; a valid URL
    // gives 1 only in item states 2 and 3 and keeps 4 otherwise, and 5 replaces 1 when deepLinkUrl
    // is empty. Examples: valid page in state 1 returns 4; valid page in state 2 with no deep link
    // returns 5; empty page returns 2.
    if (settings.checkPath == 1) {
      boolean empty = TextUtils.isEmpty(uri);
      int modePopup = 1;
      boolean valid = true;
      if (empty) {
        modePopup = 2;
        valid = false;
      }
      // valid is tested first so startsWith never runs on a null or empty URL.
      if (valid && !uri.startsWith(SigL360.d(4476))) {
        modePopup = 3;
        valid = false;
      }
      // A valid page only counts for states 2 and 3; otherwise the default mode is kept.
      boolean ready = false;
      if (!valid || baseAdData.state == 2 || baseAdData.state == 3) {
        ready = valid;
        mode = modePopup;
      }
      return ready && TextUtils.isEmpty(baseAdData.deepLinkUrl) ? 5 : mode;
    }
    return 0;
  }

  public static boolean isEligible(BaseAdData baseAdData, AdSettings2 settings, ClickData clickData, int state) {
    if (baseAdData == null
      || settings == null
      || clickData == null
      || clickData.playback == null) {
      return false;
    }
    PlaybackStats playbackStats = clickData.playback;
    int obState = baseAdData.state;
    // The passed state must equal the item's state and enableFlag must be 1; only states 4 and 1
    // pick a rule, so any other state leaves rule 0 and returns false.
    if (settings.enableFlag != 1 || state != obState) {
      return false;
    }
    int rule = 0;
    if (state == 4) {
      rule = settings.ruleForFour;
    }
    if (state == 1) {
      rule = settings.ruleForOne;
    }
    // Rule 1 needs playback state 2, rule 2 always passes, rule 3 passes for any non-zero playback
    // state or, at state 0, for any priority outside the seven listed; unknown rules fail.
    // Example: rule 3, playback state 0, priority 24 returns false.
    switch(rule) {
      case 1:
        return playbackStats.state == 2;
      case 2:
        return true;
      case 3:
        if (playbackStats.state != 0) {
          return true;
        }
        return playbackStats.priority != 1
        && playbackStats.priority != 5
        && playbackStats.priority != 6
        && playbackStats.priority != 24
        && playbackStats.priority != 25
        && playbackStats.priority != 40
        && playbackStats.priority != 41;
    }
    return false;
  }
}
