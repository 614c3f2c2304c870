/*
 * Snapshots device, app and SDK values into fields at construction, and toJson writes them into
 * one flat JSONObject. Values come from the two DeviceUtils2 classes, AccountManager, SdkCore,
 * Timing and CommonUtils. Unqualified DeviceUtils2 means this package's class; fully qualified
 * calls go to com.belrenor.device2.DeviceUtils2. A few values, such as SIM state, device params,
 * resolution and region, are read again inside toJson rather than stored. staticInfo is a nested
 * JSONObject built in the constructor and sent Base64-encoded under one key.
 */
package com.belrenor.deviceinfo2;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.app.AccountManager;
import com.belrenor.timing.Timing;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.constants.Base64Encoder;
import com.belrenor.core.SdkCore;
import com.belrenor.adinfo.AdSize2;
import com.belrenor.params.AdParams2;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.device2.CryptoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 {
  /**
   * Field initialisers run before the constructor body, so deviceModel and osVersion are read
   * first.
   */
  public final String deviceModel = DeviceUtils2.getDeviceName();

  public final String osVersion = DeviceUtils2.getOsVersion();

  public final String networkType;

  public final String reserved;

  public final String carrier;

  public final String orientation;

  public final String deviceId;

  public String paramOne;

  public String paramTwo;

  public String paramThree;

  public final int rotation;

  public final String advertisingId;

  public final String diskFree;

  public final String diskTotal;

  public final String ramTotal;

  public final String sdkName;

  public final String sdkVersionName;

  public final String uptime;

  public final String cachedInfoJson;

  public final String connectionInfo;

  public final JSONObject staticInfo;

  public final String referrer;

  public final String networkOperator;

  public final String installId;

  public DeviceInfo2(Context context) {
    this.installId = com.belrenor.device2.DeviceUtils2.getAid(context);
    // networkOperator holds what com.belrenor.device2.DeviceUtils2.getGaidFromCache returns,
    // whatever its name suggests.
    this.networkOperator = com.belrenor.device2.DeviceUtils2.getGaidFromCache();
    this.networkType = String.valueOf(DeviceUtils2.getNetworkType());
    this.reserved = "";
    // carrier holds the string from buildDefaultUserAgent.
    this.carrier = com.belrenor.device2.DeviceUtils2.buildDefaultUserAgent();
    AccountManager accountManager = AccountManager.getInstance();
    this.referrer = !TextUtils.isEmpty(accountManager.referrer) ? accountManager.referrer : "";
    this.advertisingId = AccountManager.getInstance().getAdvertisingId();
    // diskFree, diskTotal and ramTotal hold the results of CommonUtils.getScreenWidth,
    // getScreenHeight and getDensity, as strings.
    this.diskFree = String.valueOf(CommonUtils.getScreenWidth(context));
    this.diskTotal = String.valueOf(CommonUtils.getScreenHeight(context));
    this.ramTotal = String.valueOf(CommonUtils.getDensity(context));
    this.connectionInfo = AccountManager.getInstance().connectionInfo.toString();
    // uptime holds the result of getBrand.
    this.uptime = com.belrenor.device2.DeviceUtils2.getBrand();
    SdkCore.getInstance().getClass();
    // rotation is always -1 and is sent as a number in toJson.
    this.rotation = -1;
    // Only ORIENTATION_LANDSCAPE selects the SigL360.d(6407) string; portrait and undefined get
    // the SigL360.d(6408) one.
    this.orientation = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? SigL360.d(6407) : SigL360.d(6408);
    AdParams2 adParams2 = SdkCore.getInstance().getHandlers();
    String cData;
    // Without handlers, the fixed SigL360.d(50954) string is split instead.
    if (adParams2 != null)
      cData = adParams2.fillCDataParam(SigL360.d(16888));
    else
      cData = SigL360.d(50954);
    // split treats its argument as a regular expression and drops trailing empty pieces; the
    // pieces fill paramOne to paramThree in order, so a value that splits into two pieces leaves
    // paramThree empty, and pieces past the third are ignored.
    String[] parts = cData.split(SigL360.d(16889));
    if (parts != null) {
      this.paramOne = (parts.length > 0) ? parts[0] : "";
      this.paramTwo = (parts.length > 1) ? parts[1] : "";
      this.paramThree = (parts.length > 2) ? parts[2] : "";
    }
    this.sdkName = Timing.sdkName;
    this.sdkVersionName = Timing.sdkVersionName;
    this.deviceId = DeviceUtils2.getDeviceId();
    // Built once per process by EnvInfoCache and reused by every later instance.
    this.cachedInfoJson = EnvInfoCache.getCachedInfo();
    this.staticInfo = new JSONObject();
    // A JSONException stops filling at the failing put and leaves staticInfo with the keys added
    // so far.
    try {
      this.staticInfo.put(SigL360.d(2984), SigL360.d(1183));
      // Total memory is stored as a string and available memory as a number; both are 0 while
      // AdIdProvider is disabled.
      this.staticInfo.put(SigL360.d(23056), (new StringBuilder()).append(DeviceUtils2.getTotalMemoryMb()).append("").toString());
      this.staticInfo.put(SigL360.d(23055), DeviceUtils2.getAvailableMemoryMb());
      this.staticInfo.put(SigL360.d(42535), DeviceUtils2.getCpuAbis());
      // Two keys are produced by CryptoUtil.decode rather than taken directly from SigL360.d.
      String str = CryptoUtil.decode(SigL360.d(50955));
      this.staticInfo.put(str, this.paramOne);
      str = CryptoUtil.decode(SigL360.d(50956));
      this.staticInfo.put(str, this.paramTwo);
      this.staticInfo.put(SigL360.d(16900), this.paramThree);
      this.staticInfo.put(SigL360.d(6309), this.installId);
    } catch (JSONException jsonException) {}
  }

  /**
   * Builds a new object on every call; a JSONException skips the remaining puts, and the partly
   * filled object is still returned.
   */
  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put(SigL360.d(2824), this.deviceModel);
      json.put(SigL360.d(16890), this.osVersion);
      json.put(SigL360.d(2989), this.networkType);
      json.put(SigL360.d(16891), this.reserved);
      json.put(SigL360.d(16892), this.carrier);
      // The four device-param entries appear only when getDeviceParams returns non-null; width and
      // height are sent as strings.
      AdSize2 adSize2 = com.belrenor.device2.DeviceUtils2.getDeviceParams();
      if (adSize2 != null) {
        json.put(SigL360.d(16893), adSize2.permissionFlag);
        json.put(SigL360.d(16894), adSize2.classFlag);
        json.put(SigL360.d(16895), adSize2.width + "");
        json.put(SigL360.d(16896), adSize2.height + "");
      }
      json.put(SigL360.d(6272), this.uptime);
      // Resolution and region use SdkCore's appContext at call time, not the context given to the
      // constructor.
      json.put(SigL360.d(6274), com.belrenor.device2.DeviceUtils2.getResolutionCached(SdkCore.getInstance().appContext));
      json.put(SigL360.d(6275), com.belrenor.device2.DeviceUtils2.getRegion(SdkCore.getInstance().appContext));
      json.put(SigL360.d(16897), SigL360.d(6850));
      String str = CryptoUtil.decode(SigL360.d(16898));
      json.put(str, this.paramOne);
      json.put(SigL360.d(6309), this.installId);
      json.put(SigL360.d(16899), this.networkOperator);
      json.put(SigL360.d(16900), this.paramThree);
      json.put(SigL360.d(16901), this.cachedInfoJson);
      json.put(SigL360.d(16902), this.referrer);
      json.put(SigL360.d(5021), this.advertisingId);
      json.put(SigL360.d(16903), this.diskFree);
      json.put(SigL360.d(16904), this.diskTotal);
      json.put(SigL360.d(5418), this.orientation);
      json.put(SigL360.d(7382), this.ramTotal);
      json.put(SigL360.d(5277), this.sdkName);
      json.put(SigL360.d(5278), this.sdkVersionName);
      json.put(SigL360.d(50957), this.connectionInfo);
      json.put(SigL360.d(1182), this.deviceId);
      json.put(SigL360.d(50958), this.rotation);
      // The key is omitted when getSimState returns 0; otherwise the state is computed a second
      // time and sent as a string, e.g. "1".
      if (DeviceUtils2.getSimState() != 0)
        json.put(SigL360.d(11660), (new StringBuilder()).append(DeviceUtils2.getSimState()).append("").toString());
      // staticInfo is serialised and then encoded, so it travels as a single string value.
      json.put(SigL360.d(49666), Base64Encoder.encode(this.staticInfo.toString()));
      boolean ads = false;
      // Any failure while reaching the blacklist leaves ads false.
      try {
        SdkCore sdkCore = SdkCore.getInstance();
        if (sdkCore.blacklist != null)
          ads = sdkCore.blacklist.enabled;
      } catch (Throwable throwable) {}

      AdConfig2 adConfig2 = ConfigManager.getInstance().getConfig();
      String str1 = SigL360.d(1183);
      // The value switches from the SigL360.d(1183) string to the SigL360.d(21) string only when
      // closeDelay is 2 and the blacklist is enabled; closeDelay 1 or a disabled blacklist keep
      // the default.
      if (adConfig2.closeDelay == 2 && ads)
        str1 = SigL360.d(21);
      json.put(SigL360.d(23048), str1);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
