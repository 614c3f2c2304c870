/*
 * Holds one ad candidate's cached data (ad id, four target strings, tracking and link urls, a JSON
 * payload and the time it was cached) and checks it against an AdPolicy. The policy's kind,
 * compared as text with fixed SigL360.d values, decides which inherited fields collectTexts
 * requires and gathers, and whether collectUrls and getFooterFor yield anything. resolveTarget
 * picks one of the four targets by the policy's target key and falls back to footer. collectTexts
 * records a failure in errorMessage, which getErrorMessage returns, and isExpired compares the
 * cache time with the policy's cache period.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.SigL360;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class AdCandidate extends BaseItem {
  public static final int TYPE_PRIMARY = 1;
  public static final int TYPE_SECONDARY = 2;
  private String adId;
  /** 最近一次校验失败时的描述 */
  String errorMessage = "";
  /**
   * resolveTarget chooses one of these four by the policy's target key; secondaryTarget takes any
   * key that matches none of the other three.
   */
  private String primaryTarget;
  private String secondaryTarget;
  private String tertiaryTarget;
  private String fallbackTarget;
  /** 数据生成时间 */
  private long cachedAt;
  private int sourceType;
  /** 详情JSON */
  private String jsonPayload;
  /**
   * status and loadTime are public fields whose setters are private, so code outside this class
   * writes them directly.
   */
  public int status;
  public long loadTime;
  /**
   * These urls are stored through setters and read only through getters; none of them feeds
   * collectTexts or collectUrls.
   */
  private String clickUrl;
  private String impressionUrl;
  private String videoUrl;

  private String landingUrl;

  private String deepLink;
  private String skipLabel;
  private String viewUrl;
  private String reportUrl;
  private String closeUrl;

  /**
   * Always TYPE_PRIMARY; TYPE_SECONDARY is declared here but never returned.
   */
  @Override
  public int getItemType() {
    return TYPE_PRIMARY;
  }

  /** BaseItem's abstract name (nothing reads it): the candidate is named by its ad id. */
  @Override
  public String getItemName() {
    return adId;
  }

  public void setSourceType(int sourceType) {
    this.sourceType = sourceType;
  }

  public void setCachedAt(long cachedAt) {
    this.cachedAt = cachedAt;
  }

  public void setJsonPayload(String jsonPayload) {
    this.jsonPayload = jsonPayload;
  }

  /**
   * 是否过期，策略为空时视为已过期
   */
  public boolean isExpired(AdPolicy config) {
    if (config == null) {
      return true;
    }
    // The millisecond difference is compared directly with getCachePeriod(); for example, cachedAt
    // ten seconds ago and a period of 5000 gives 10000 > 5000, so the candidate counts as expired.
    return (System.currentTimeMillis() - cachedAt) > (config.getCachePeriod());
  }

  @Override
  public List collectTexts(AdMeta config) {
    // config must be an AdPolicy, or the cast throws ClassCastException. Every kind block below
    // adds to the same list and message buffer, and the flag starts true, so a block that marks
    // nothing missing still lets the list be returned.
    AdPolicy adPolicy = (AdPolicy) config;
    List<String> collectTexts = new ArrayList<>();
    StringBuffer errorMessage = new StringBuffer();
    boolean isCollectTextValid = true;
    // The int kind is turned into decimal text before comparison, so it matches only when the
    // SigL360.d value has exactly that spelling.
    if (TextUtils.equals(String.valueOf(adPolicy.getKind()), SigL360.d(1183)) && !TextUtils.isEmpty(this.appPackage)) {
      collectTexts.add(this.appPackage);
    }
    if (TextUtils.equals(String.valueOf(adPolicy.getKind()), SigL360.d(1843))) {
      String requestTarget = adPolicy.getTargetKey();
      if (!TextUtils.isEmpty(this.appPackage)) {
        collectTexts.add(this.appPackage);
      }
      String settingTarget = resolveTarget(adPolicy);

      if (!TextUtils.isEmpty(settingTarget)) {
        collectTexts.add(settingTarget);
      }
      // For this kind an empty list only writes the target key and a message into the buffer; the
      // flag stays true, so the empty list is returned and errorMessage keeps its old value.
      if (collectTexts.size() == 0) {
        errorMessage.append(requestTarget);
        errorMessage.append(SigL360.d(61735));
      }
    }

    if (TextUtils.equals(String.valueOf(adPolicy.getKind()), SigL360.d(21))) {

      // Provider, footer and appPackage are all required here and are added in that order.
      // Example: provider and appPackage set but footer empty gives a list of two, the flag turns
      // false, and the method returns null.
      if (!TextUtils.isEmpty(this.provider)) {
        collectTexts.add(this.provider);
      } else {
        errorMessage.append(SigL360.d(61737));
        isCollectTextValid = false;
      }
      if (!TextUtils.isEmpty(this.footer)) {
        collectTexts.add(this.footer);
      } else {
        errorMessage.append(SigL360.d(61738));
        isCollectTextValid = false;
      }

      if (!TextUtils.isEmpty(this.appPackage)) {
        collectTexts.add(this.appPackage);
      } else {
        errorMessage.append(SigL360.d(61736));
        isCollectTextValid = false;
      }
    }

    if (TextUtils.equals(adPolicy.getKind() + "", SigL360.d(5286))) {
      if (!TextUtils.isEmpty(this.provider)) {
        collectTexts.add(this.provider);
      } else {
        errorMessage.append(SigL360.d(61737));
        isCollectTextValid = false;
      }
      if (!TextUtils.isEmpty(this.footer)) {
        collectTexts.add(this.footer);
      } else {
        errorMessage.append(SigL360.d(61738));
        isCollectTextValid = false;
      }

      // Unlike the previous block, appPackage is required only when the inherited index equals 1;
      // for any other index it is neither added nor checked.
      if (this.index == 1) {
        if (!TextUtils.isEmpty(this.appPackage)) {
          collectTexts.add(this.appPackage);
        } else {
          errorMessage.append(SigL360.d(61736));
          isCollectTextValid = false;
        }
      }
    }

    if (TextUtils.equals(String.valueOf(adPolicy.getKind()), SigL360.d(704))) {
      // Without appPackage, footer becomes required; with appPackage, footer is optional and is
      // added after it when present.
      if (TextUtils.isEmpty(this.appPackage)) {
        if (!TextUtils.isEmpty(this.footer)) {
          collectTexts.add(this.footer);
        } else {
          errorMessage.append(SigL360.d(61738));
          isCollectTextValid = false;
        }
      } else {
        collectTexts.add(this.appPackage);
        if (!TextUtils.isEmpty(this.footer)) {
          collectTexts.add(this.footer);
        }
      }
    }

    if (isCollectTextValid) {
      return collectTexts;
    } else {
      // The flag turns false only together with an append, so the buffer is never empty here; the
      // last character of the joined messages is dropped.
      this.errorMessage = errorMessage.substring(0, errorMessage.length() - 1);
      return null;
    }
  }

  @Override
  public List collectUrls(AdMeta config) {
    // Only the kind that resolveTarget handles can add a url; every other kind returns an empty
    // list, never null.
    AdPolicy adPolicy = (AdPolicy) config;
    List<String> collectUrls = new ArrayList<>();
    if (TextUtils.equals(String.valueOf(adPolicy.getKind()), SigL360.d(1843))) {
      String settingTarget = resolveTarget(adPolicy);
      if (!TextUtils.isEmpty(settingTarget)) {
        // Provider is added when the resolved target equals footer, which happens when the chosen
        // target field is empty and resolveTarget falls back to footer, or when it already holds
        // the same text.
        if (TextUtils.equals(settingTarget, this.footer)) {
          if (!TextUtils.isEmpty(this.provider)) {
            collectUrls.add(this.provider);
          }
        }
      }
    }
    return collectUrls;
  }

  public void setPrimaryTarget(String target) {
    this.primaryTarget = target;
  }

  public void setFallbackTarget(String target) {
    this.fallbackTarget = target;
  }

  public void setSecondaryTarget(String target) {
    this.secondaryTarget = target;
  }

  public void setTertiaryTarget(String target) {
    this.tertiaryTarget = target;
  }

  public void setAdId(String adId) {
    this.adId = adId;
  }

  public void setClickUrl(String url) {
    this.clickUrl = url;
  }
  public void setImpressionUrl(String url) {
    this.impressionUrl = url;
  }
  public void setVideoUrl(String url) {
    this.videoUrl = url;
  }
  public void setLandingUrl(String url) {
    this.landingUrl = url;
  }
  public void setDeepLink(String link) {
    this.deepLink = link;
  }
  public void setSkipLabel(String label) {
    this.skipLabel = label;
  }
  public void setViewUrl(String url) {
    this.viewUrl = url;
  }
  public void setReportUrl(String url) {
    this.reportUrl = url;
  }
  public void setCloseUrl(String url) {
    this.closeUrl = url;
  }

  private void setStatus(int status) {
    this.status = status;
  }

  private void setLoadTime(long loadTime) {
    this.loadTime = loadTime;
  }

  private String getPrimaryTarget() {
    return primaryTarget;
  }

  private String getFallbackTarget() {
    return fallbackTarget;
  }

  private String getSecondaryTarget() {
    return secondaryTarget;
  }

  private String getTertiaryTarget() {
    return tertiaryTarget;
  }

  public int getSourceType() {
    return sourceType;
  }

  private String getAdId() {
    return adId;
  }

  private String getClickUrl() {
    return clickUrl;
  }

  private String getImpressionUrl() {
    return impressionUrl;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public String getLandingUrl() {
    return landingUrl;
  }

  public String getDeepLink() {
    return deepLink;
  }

  private String getSkipLabel() {
    return skipLabel;
  }

  private String getViewUrl() {
    return viewUrl;
  }

  private String getReportUrl() {
    return reportUrl;
  }

  private String getCloseUrl() {
    return closeUrl;
  }

  private int getStatus() {
    return status;
  }

  private long getLoadTime() {
    return loadTime;
  }

  @Override
  public String getFooterFor(AdMeta config) {
    // Same cast rule as collectTexts: config must be an AdPolicy.
    return resolveTarget((AdPolicy) config);
  }

  private String getPayload() {
    return jsonPayload;
  }

  private long getCachedAt() {
    return cachedAt;
  }

  /** 用负载JSON中各键对应的值替换文本中带前后缀的键 */
  private String fillTemplate(String url) {
    // A payload that fails to parse is swallowed, and the text comes back unchanged. Replacements
    // done before a failure inside the loop are kept.
    String copy = url;
    try {
      JSONObject json = new JSONObject(jsonPayload);
      for (Iterator<String> ks = json.keys(); ks.hasNext();) {
        String key = ks.next();
        // Pattern.quote makes the key match literally, and Matcher.quoteReplacement keeps any $ or
        // backslash in the value literal. The two SigL360.d values around the key go into the
        // regex as they are, not quoted.
        copy = copy.replaceAll(SigL360.d(32373) + Pattern.quote(key) + SigL360.d(32374), Matcher.quoteReplacement(json.optString(key)));
      }
    } catch (Throwable e) {
    }
    return copy;
  }

  /** 按策略给出的目标键选取对应的值，为空时退回footer */
  private String resolveTarget(AdPolicy config) {
    // Every other kind returns an empty string, not null.
    if (TextUtils.equals(String.valueOf(config.getKind()), SigL360.d(1843))) {
      String requestTarget = config.getTargetKey();
      String settingTarget;
      // getTargetKey() must not be null here, because equals is called on it.
      if (requestTarget.equals(SigL360.d(16424))) {
        settingTarget = this.primaryTarget;
      } else if (requestTarget.equals(SigL360.d(6379))) {
        settingTarget = this.fallbackTarget;
      } else if (requestTarget.equals(SigL360.d(16423))) {
        settingTarget = this.tertiaryTarget;
      } else {
        settingTarget = this.secondaryTarget;
      }
      // Example: a key that selects primaryTarget while primaryTarget is empty returns footer
      // instead.
      if (TextUtils.isEmpty(settingTarget)) {
        settingTarget = this.footer;
      }
      return settingTarget;
    }
    return "";
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }
}
