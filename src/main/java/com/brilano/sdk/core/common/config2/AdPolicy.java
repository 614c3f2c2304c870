/*
 * Builds an AdPolicy from a JSON string. Most settings live in the AdMeta base and are written
 * through its setters. fromJson parses the text and passes the object to parsePolicy, which copies
 * each setting across. A missing key is handled in one of three ways: optInt/optLong's own zero,
 * an explicit fallback argument, or a has() check that either skips the setter or sets a fixed
 * default. Empty or unparseable text yields a fresh AdPolicy on which no setter has been called.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.SigL360;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *<p>从JSON解析出的策略配置。</p>
 */
public final class AdPolicy extends AdMeta {
  /**
   * An exception inside the try is printed and the partly filled policy is still returned, so
   * settings after the failing line keep whatever AdMeta starts them with.
   */
  private static AdPolicy parsePolicy(JSONObject json) {
    // The keys used with has() are fetched once into locals because each is used twice, once for
    // the check and once for the read.
    String queueModeKey = SigL360.d(61739);
    String capacityKey = SigL360.d(31829);
    String loadModeKey = SigL360.d(61740);
    String lateLoadKey = SigL360.d(61741);
    String earlyLoadKey = SigL360.d(61742);
    String refreshIntervalKey = SigL360.d(61743);
    String followUpDelayKey = SigL360.d(61744);
    String secondaryAssetsKey = SigL360.d(61745);
    String primaryAssetsKey = SigL360.d(61746);
    String secondaryPlanKey = SigL360.d(61747);
    String primaryPlanKey = SigL360.d(61748);
    String displayModeKey = SigL360.d(61749);
    String stageModeKey = SigL360.d(61750);
    String earlyStageKey = SigL360.d(61751);
    String lateStageKey = SigL360.d(61752);
    String backoffPeriodKey = SigL360.d(61753);
    String strictModeKey = SigL360.d(61754);
    String planOverrideKey = SigL360.d(61755);
    AdPolicy config = new AdPolicy();
    try {
      // Keys read without a fallback give 0 when absent or not numeric.
      config.setSyncPeriod(json.optInt(SigL360.d(61756)));
      config.setKeepPeriod(json.optInt(SigL360.d(61757)));
      config.setCachePeriod(json.optInt(SigL360.d(61758)));
      config.setSourcePeriod(json.optInt(SigL360.d(61759)));
      config.setSlotPeriod(json.optInt(SigL360.d(61760)));
      config.setTargetPeriod(json.optInt(SigL360.d(58509)));
      config.setDegradeMode(json.optInt(SigL360.d(61761)));
      config.setDegradePeriod(json.optLong(SigL360.d(61762), 604800000));
      config.setKind(json.optInt(SigL360.d(61763)));
      config.setFlushPeriod(json.optLong(SigL360.d(61764)));
      config.setToleranceCount(json.optInt(SigL360.d(61765)));
      config.setOutputMode(json.optInt(SigL360.d(6280)));
      config.setLabel(json.optString(SigL360.d(6382)));
      config.setProfileMode(json.optInt(SigL360.d(61766)));
      config.setLifecycleMode(json.optInt(SigL360.d(61767)));
      config.setBoostMode(json.optInt(SigL360.d(61768)));
      config.setPartnerMode(json.optInt(SigL360.d(61769)));
      config.setPartnerKey(json.optString(SigL360.d(44359)));
      config.policyFlag = json.optInt(SigL360.d(61770));
      config.setThreshold(json.optLong(SigL360.d(61771)));
      config.setExternalMode(json.optInt(SigL360.d(61772)));
      config.setAlternateMode(json.optInt(SigL360.d(61773)));
      config.setTrackingMode(json.optInt(SigL360.d(61774)));
      // When one of these keys is absent its setter is not called, so the value stays as AdMeta
      // initialises it rather than becoming optInt's 0.
      if (json.has(planOverrideKey)) {
        config.setPlanOverride(json.optInt(planOverrideKey));
      }
      if (json.has(strictModeKey)) {
        config.setStrictMode(json.optInt(strictModeKey));
      }
      if (json.has(backoffPeriodKey)) {
        config.setBackoffPeriod(json.optInt(backoffPeriodKey));
      }
      if (json.has(lateStageKey)) {
        config.setLateStage(json.optInt(lateStageKey));
      }
      if (json.has(earlyStageKey)) {
        config.setEarlyStage(json.optInt(earlyStageKey));
      }
      if (json.has(stageModeKey)) {
        config.setStageMode(json.optInt(stageModeKey));
      }
      if (json.has(displayModeKey)) {
        config.setDisplayMode(json.optInt(displayModeKey));
      }
      if (json.has(primaryPlanKey)) {
        config.setPrimaryPlan(json.optInt(primaryPlanKey));
      }
      if (json.has(secondaryPlanKey)) {
        config.setSecondaryPlan(json.optInt(secondaryPlanKey));
      }
      if (json.has(primaryAssetsKey)) {
        config.setPrimaryAssets(json.optInt(primaryAssetsKey));
      }
      if (json.has(secondaryAssetsKey)) {
        config.setSecondaryAssets(json.optInt(secondaryAssetsKey));
      }
      if (json.has(followUpDelayKey)) {
        config.setFollowUpDelay(json.optLong(followUpDelayKey));
      }
      // 以下字段缺失时使用默认值
      if (json.has(refreshIntervalKey)) {
        // The default applies only when the key is absent; a present but non-numeric value makes
        // optInt return 0, not 3600000.
        config.setRefreshInterval(json.optInt(refreshIntervalKey));
      } else {
        config.setRefreshInterval(3600000);
      }
      if (json.has(earlyLoadKey)) {
        config.setEarlyLoad(json.optInt(earlyLoadKey));
      } else {
        config.setEarlyLoad(1);
      }
      if (json.has(lateLoadKey)) {
        config.setLateLoad(json.optInt(lateLoadKey));
      } else {
        config.setLateLoad(1);
      }
      if (json.has(loadModeKey)) {
        config.setLoadMode(json.optInt(loadModeKey));
      } else {
        config.setLoadMode(2);
      }
      // Unlike the neighbouring settings, the gap limit falls back to -1 when the key is absent.
      config.setGapLimit(json.optInt(SigL360.d(61775), -1));
      if (json.has(capacityKey)) {
        config.setCapacity(json.optInt(capacityKey));
      } else {
        config.setCapacity(100);
      }
      if (json.has(queueModeKey)) {
        config.setQueueMode(json.optInt(queueModeKey));
      } else {
        config.setQueueMode(0);
      }
      // The same SigL360.d value is fetched twice, once for the check and once for the read.
      if (json.has(SigL360.d(61776))) {
        config.setPassCount(json.optInt(SigL360.d(61776)));
      } else {
        config.setPassCount(2);
      }
      // Each flag is true only for exactly 1; an absent key gives the fallback 2 and so false, and
      // 0 or any other number is also false.
      config.setPrimaryEnabled(json.optInt(SigL360.d(61777), 2) == 1);
      config.setSecondaryEnabled(json.optInt(SigL360.d(61778), 2) == 1);
      config.setTertiaryEnabled(json.optInt(SigL360.d(61779), 2) == 1);
      // Each delay has its own fallback: 5000 for most, 0 for the final extra and 2000 for the
      // short gap.
      config.setInitialDelay(json.optLong(SigL360.d(61780), 5000));
      config.setStepDelay(json.optLong(SigL360.d(61781), 5000));
      config.setStepExtra(json.optLong(SigL360.d(61782), 5000));
      config.setFinalDelay(json.optLong(SigL360.d(61783), 5000));
      config.setFinalExtra(json.optLong(SigL360.d(61784), 0));
      config.setShortGap(json.optLong(SigL360.d(61785), 2000));
      config.setLongGap(json.optLong(SigL360.d(61786), 5000));
      config.setInspectMode(json.optInt(SigL360.d(44170), 1));
      config.setStatsMode(json.optInt(SigL360.d(102434), 2));
      config.setPageStatsMode(json.optInt(SigL360.d(102435), 1));
      config.setDetailMode(json.optInt(SigL360.d(61787), 2));
      config.setFormatMode(json.optInt(SigL360.d(61788), 1));
      config.setCleanupMode(json.optInt(SigL360.d(61789), 2));
      // 固定值，不取自JSON
      config.setFallbackMode(2);
      // This copies the slot period set above, so it must follow that setter; if an exception
      // stops parsing earlier, none of these fixed values are set.
      config.setFallbackPeriod(config.getSlotPeriod());
      config.setFallbackLimit(800);
      // A new list holding 15.0 then 10.0 is built on every parse, so policies never share one
      // instance.
      List<Double> l = new ArrayList<>();
      l.add(15.0);
      l.add(10.0);
      config.setWeights(l);
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return config;
  }

  /**
   * The field is protected, but its accessors are private; parsePolicy writes the field directly.
   */
  protected int policyFlag;

  private int getPolicyFlag() {
    return policyFlag;
  }

  private void setPolicyFlag(int policyFlag) {
    this.policyFlag = policyFlag;
  }

  public static AdPolicy fromJson(String json){
    AdPolicy adPolicy = new AdPolicy();
    if (!TextUtils.isEmpty(json)) {
      try {
        JSONObject rule = new JSONObject(json);
        // parsePolicy catches its own errors inside its try, so the catch here mainly covers
        // malformed JSON.
        adPolicy = parsePolicy(rule);
      } catch (Throwable e) {

      }
    }
    return adPolicy;
  }
}
