/*
 * A process-wide singleton stores SDK gating values in one preference store: a primary state, a
 * secondary state, a block-until time and extra info. isDisabled combines them and returns true
 * when the SDK is time-blocked, when the secondary state is not 1, or when the primary state is
 * neither 1 nor 2. checkConsent chains RegisterStatusReporter and then RegisterStatusReporter2,
 * and the second runs only after the first succeeds. The one-time setup of monitoring, settings
 * reporting, web view and resource interception runs only while the SDK is not disabled.
 */
package com.bytedance.sdk.openadsdk.core.register;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.openadsdk.ApmHelper;
import com.bytedance.sdk.openadsdk.core.web.intercept.ResourceInterceptor;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.core.webview.WebViewSetup;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.storage.prefs.PrefsHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkStatusManager {
  public static final Long ZERO = 0L;
  /**
   * Set only after the disabled check passes, so a call made while disabled does not use up the
   * one-time setup.
   */
  private AtomicBoolean initialized = new AtomicBoolean(false);

  /**
   * Class initialization creates the instance once, on the first getInstance call.
   */
  public static final class Holder {
    static final SdkStatusManager INSTANCE = new SdkStatusManager();
  }

  private SdkStatusManager() {
  }

  private void initSdkOnce() {
    if (getInstance().isDisabled()) {
      return;
    }
    // getAndSet lets exactly one caller run the setup, even when several call at once.
    if (initialized.getAndSet(true)) {
      return;
    }
    ApmHelper.initAPM();
    SettingsHelper.startReportingOnce();
    WebViewSetup.init();
    ResourceInterceptor.getInstance().init();
  }

  public static SdkStatusManager getInstance() {
    return Holder.INSTANCE;
  }

  public boolean isTimeLimited() {
    long blockUntil = getBlockUntilTime();
    // Example: state 3 with blockUntil set 60000 ms ahead gives true; a blockUntil of 0 or a past
    // time gives false.
    return isFinalState() && blockUntil != 0L && System.currentTimeMillis() < blockUntil;
  }

  public boolean isDisabled() {
    // An unset secondary state of -1 disables the SDK even when the primary state is 1.
    return isTimeLimited() || !isSecondaryEnabled() || !isActiveState();
  }

  public long getBlockUntilTime() {
    return PrefsHelper.getLong(SigL360.d(662),
      SigL360.d(13824), ZERO);
  }

  public int getState() {
    return PrefsHelper.getInt(SigL360.d(662),
      SigL360.d(13825), -1);
  }

  public boolean isFinalState() {
    return PrefsHelper.getInt(SigL360.d(662),
      SigL360.d(13825), -1) == 3;
  }

  /**
   * Only the two matching grant types change the secondary state, to 1 or 0; empty or other values
   * leave it unchanged.
   */
  public void applySetting() {
    String grantType = SettingsManager.getInstance().getGrantType();
    if (!TextUtils.isEmpty(grantType)) {
      if (TextUtils.equals(SigL360.d(1178), grantType)) {
        setSecondaryState(1);
      } else if (TextUtils.equals(SigL360.d(1180), grantType)) {
        setSecondaryState(0);
      }
    }
  }

  public void setState(int status) {
    PrefsHelper.put(SigL360.d(662),
      SigL360.d(13825), status);
  }

  public boolean isStateUnset() {
    return PrefsHelper.getInt(SigL360.d(662),
      SigL360.d(13825), -1) == -1;
  }

  public int getSecondaryState() {
    return PrefsHelper.getInt(SigL360.d(662),
      SigL360.d(13826), -1);
  }

  public boolean isActiveState() {
    int status = PrefsHelper.getInt(SigL360.d(662),
      SigL360.d(13825), -1);
    // The -1 default for an absent key is never active.
    return status == 1 || status == 2;
  }

  public void refreshSettings() {
    getInstance().applySetting();
  }

  public boolean isStateOne() {
    return PrefsHelper.getInt(SigL360.d(662),
      SigL360.d(13825), -1) == 1;
  }

  public void setSecondaryState(int value) {
    PrefsHelper.put(SigL360.d(662),
      SigL360.d(13826), value);
  }

  public void setBlockUntil(long timestamp) {
    PrefsHelper.put(SigL360.d(662),
      SigL360.d(13824), timestamp);
  }

  /**
   * The callback must be non-null, because both failure and success are forwarded to it.
   * forceUpload affects only the second registration step.
   */
  public void checkConsent(final ActionState callback, final boolean forceUpload) {
    final RegisterStatusReporter reporter = new RegisterStatusReporter();
    reporter.setCallback(new ActionState() {
      @Override
      public void onResult(boolean isSuccess) {
        if (!isSuccess) {
          callback.onResult(false);
          return;
        }
        RegisterStatusReporter2 reporter2 = new RegisterStatusReporter2(forceUpload);
        reporter2.setCallback(new ActionState() {
          @Override
          public void onResult(boolean isSuccess) {
            callback.onResult(isSuccess);
          }
        });
        reporter2.register();
      }
    });
    reporter.requestRegister();
  }

  public void setExtraInfo(String extraInfo) {
    PrefsHelper.put(SigL360.d(662),
      SigL360.d(13827), extraInfo);
  }

  public boolean isSecondaryEnabled() {
    return PrefsHelper.getInt(SigL360.d(662),
      SigL360.d(13826), -1) == 1;
  }

  public void ensureInit() {
    initSdkOnce();
  }

  /**
   * True both when the key is absent and when -1 was stored from a reply whose field could not be
   * read as an integer.
   */
  public boolean isSecondaryUnset() {
    return PrefsHelper.getInt(SigL360.d(662),
      SigL360.d(13826), -1) == -1;
  }
}
