/*
 * Gathers device and app signals such as identifiers, country, MAC address, network type, battery,
 * volume, accessibility state and installed packages, through static methods that keep their
 * results in shared static fields. Several getters first return an empty or zero value under
 * sdkConfig's COPPA mode, then consult the custom controller in IoUtils.sdkConfig and FlagChecks
 * bits before calling platform services. getDeviceId builds on getAndroidId and CachePreferences,
 * so a stored id wins over a fresh one on later launches. Touch and time data depend on callers:
 * recordTouchEvent must be fed MotionEvents, and the time methods read ForegroundTracker's
 * counters. The androidIdUnavailable and macAddressInvalid flags stop later lookups for the rest
 * of the process.
 */
package com.kwai.network.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.system.Os;
import android.system.StructStat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityManager;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.core.KwaiCustomController;

import java.io.File;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;

public class DeviceInfo2 {
  /**
   * getDeviceId lowercases an Android id with Locale.US and rejects it when it appears in this
   * fixed list, falling through to a stored or random id instead.
   */
  public static final List<String> excludedAndroidIds =
      Arrays.asList(
          StringDecoder.decode(70379),
          StringDecoder.decode(70380),
          StringDecoder.decode(70381),
          StringDecoder.decode(70382),
          StringDecoder.decode(70383),
          StringDecoder.decode(70384),
          StringDecoder.decode(70385),
          StringDecoder.decode(70386),
          StringDecoder.decode(70387),
          StringDecoder.decode(70388),
          StringDecoder.decode(70389),
          StringDecoder.decode(70390),
          StringDecoder.decode(70391),
          StringDecoder.decode(70392),
          StringDecoder.decode(70393),
          StringDecoder.decode(70394),
          StringDecoder.decode(70395),
          StringDecoder.decode(70396),
          StringDecoder.decode(70397),
          StringDecoder.decode(70398),
          StringDecoder.decode(70399),
          StringDecoder.decode(70400),
          StringDecoder.decode(70401),
          StringDecoder.decode(70402),
          StringDecoder.decode(70403),
          StringDecoder.decode(70404),
          StringDecoder.decode(70405),
          StringDecoder.decode(70406),
          StringDecoder.decode(70407),
          StringDecoder.decode(70408),
          StringDecoder.decode(70409),
          StringDecoder.decode(70410),
          StringDecoder.decode(70411),
          StringDecoder.decode(70412),
          StringDecoder.decode(70413),
          StringDecoder.decode(70414),
          StringDecoder.decode(70415),
          StringDecoder.decode(70416),
          StringDecoder.decode(70417),
          StringDecoder.decode(70418),
          StringDecoder.decode(70419),
          StringDecoder.decode(70420),
          StringDecoder.decode(70421),
          StringDecoder.decode(70422),
          StringDecoder.decode(70423),
          StringDecoder.decode(70424),
          StringDecoder.decode(70425),
          StringDecoder.decode(70426),
          StringDecoder.decode(70427),
          StringDecoder.decode(70428),
          StringDecoder.decode(70429),
          StringDecoder.decode(70430),
          StringDecoder.decode(70431),
          StringDecoder.decode(70432),
          StringDecoder.decode(70433),
          StringDecoder.decode(70434),
          StringDecoder.decode(70435),
          StringDecoder.decode(70436),
          StringDecoder.decode(70437),
          StringDecoder.decode(70438),
          StringDecoder.decode(70439),
          StringDecoder.decode(70440),
          StringDecoder.decode(70441),
          StringDecoder.decode(70442),
          StringDecoder.decode(70443),
          StringDecoder.decode(70444),
          StringDecoder.decode(70445),
          StringDecoder.decode(70446),
          StringDecoder.decode(70447),
          StringDecoder.decode(70448),
          StringDecoder.decode(70449),
          StringDecoder.decode(70450),
          StringDecoder.decode(70451),
          StringDecoder.decode(70452),
          StringDecoder.decode(70453),
          StringDecoder.decode(70454),
          StringDecoder.decode(70455),
          StringDecoder.decode(70456),
          StringDecoder.decode(70457),
          StringDecoder.decode(70458),
          StringDecoder.decode(70459),
          StringDecoder.decode(70460),
          StringDecoder.decode(70461),
          StringDecoder.decode(70462),
          StringDecoder.decode(70463),
          StringDecoder.decode(70464),
          StringDecoder.decode(70465),
          StringDecoder.decode(70466),
          StringDecoder.decode(70467),
          StringDecoder.decode(70468),
          StringDecoder.decode(70377),
          StringDecoder.decode(70378));
  public static long cachedTimestamp = -1;
  /** The data partition's size in bytes as DeviceInfoProvider measured it; negative until measured. */
  public static long dataStorageSize = -1;
  public static String cachedSerial;

  /** The device's default HTTP user agent (the platform's http.agent property), or null. */
  public static String getUserAgent() {
    return System.getProperty("http.agent");
  }
  public static String cachedOaid = "";
  public static String cachedBrand;
  public static String cachedModel;
  public static String cachedOsVersion;
  public static String cachedCarrier;
  public static String androidId = "";
  public static String cachedCountry = "";
  public static String countrySource = "unknown";
  public static String generatedDeviceId;
  public static String cachedSystemProperty = "";
  public static String macAddress = "";
  public static WifiManager wifiManager;
  public static TelephonyManager telephonyManager;
  public static boolean wifiChecked;

  /**
   * Written only by updateNetworkType: 0 when unknown or not connected, 100 for a connection of
   * type 1, otherwise 2 to 5 from the resolved mobile type.
   */
  public static int networkType;
  public static float touchDownX;
  public static float touchDownY;
  public static float touchMoveX;
  public static float touchMoveY;
  /**
   * touchDownPosition and touchMovePosition are rebuilt on every recorded event as "x" + separator
   * + "y" from the float fields above.
   */
  public static String touchDownPosition;
  public static String touchMovePosition;
  /**
   * Set only when two qualifying touch events arrive less than 300 ms apart.
   */
  public static String lastDoubleTapPosition;
  public static long lastTouchTime;
  public static String cachedAppInfo;
  /**
   * Once true, getAndroidId stops querying the platform and returns the cached (empty) value for
   * the rest of the process.
   */
  public static boolean androidIdUnavailable;
  /**
   * Set after each full MAC lookup in getMacAddress; once true, later calls return the cached
   * value without retrying.
   */
  public static boolean macAddressInvalid;
  public static long lastCheckTime;
  public static JSONArray installedPackageList;
  public static int volumeLevel;
  /**
   * Copied from IoUtils.sdkConfig when the class initializes; COPPA checks read this copy, while
   * the controller lookups read IoUtils.sdkConfig directly on each call.
   */
  public static SdkConfig sdkConfig = IoUtils.sdkConfig;

  public static boolean isInvalidMacAddress(String macAddress) {
    // A MAC counts as invalid when empty or equal to one fixed decoded value, and getMacAddress
    // uses this test to decide whether to try its next source.
    return TextUtils.isEmpty(macAddress) || macAddress.equals(StringDecoder.decode(51788));
  }

  /**
   * Returns true as soon as any character is not '0', so "000" and "" give false and "0a0" gives
   * true; a null input throws inside the try and also gives false.
   */
  public static boolean containsNonZeroDigit(String str) {
    try {
      for (int i = 0; i < str.length(); i++) {
        if (str.charAt(i) != '0') {
          return true;
        }
      }
    } catch (Throwable ignored) {
    }
    return false;
  }

  /**
   * Picks the first usable source in order (stored id, Android id, random hex) and prepends the
   * same decoded prefix to it; the result is kept in generatedDeviceId so the work runs once per
   * process unless the result was only the bare prefix.
   */
  public static String getDeviceId() {
    try {
      String defaultDeviceId = StringDecoder.decode(70483);
      // COPPA mode returns an empty id before any cache is read or written.
      if (sdkConfig != null && sdkConfig.enableCoppaMode) {
        return "";
      }
      if (!TextUtils.isEmpty(generatedDeviceId)) {
        return generatedDeviceId;
      }
      String storedId = null;
      String randomId = null;
      Context context = ServiceManager.getContext();
      String col = StringDecoder.decode(70484);
      String table = StringDecoder.decode(70485);
      if (context != null) {
        // The stored value is read and then written back unchanged under the same table and
        // column, with the same true flag used when the random id is persisted.
        storedId = CachePreferences.getString(table, col, null);
        CachePreferences.putString(table, col, storedId, true);
      }
      if (!TextUtils.isEmpty(storedId)) {
        generatedDeviceId = defaultDeviceId + storedId;
        return generatedDeviceId;
      }

      String androidId = getAndroidId(ServiceManager.getContext());
      // An Android id is accepted only if it is non-empty, absent from excludedAndroidIds after
      // lowercasing, and not made solely of '0' characters.
      if (!TextUtils.isEmpty(androidId)
          && !excludedAndroidIds.contains(androidId.toLowerCase(Locale.US))
          && containsNonZeroDigit(androidId)) {
        generatedDeviceId = defaultDeviceId + androidId;
        return generatedDeviceId;
      }

      // Fall back to a random 16-digit hex id, left-padded with zeros, and persist it
      try {
        Random random = new Random(System.currentTimeMillis());
        // Long.toHexString drops leading zeros, so a value such as 0x3f2a gives "3f2a", which is
        // padded with twelve '0' characters to reach 16; negative values already give 16 digits
        // and get no padding.
        String hex = Long.toHexString(random.nextLong());
        StringBuilder sb = new StringBuilder();
        while ((sb.length() + hex.length()) < 16) {
          sb.append('0');
        }
        sb.append(hex);
        randomId = sb.toString();
      } catch (Throwable ignored) {
      }
      if (!TextUtils.isEmpty(randomId)) {
        generatedDeviceId = defaultDeviceId + randomId;
        // The random id is persisted only when a context exists; without one it lives only in
        // generatedDeviceId until the process ends.
        Context serviceContext = ServiceManager.getContext();
        if (serviceContext != null) {
          Context context2 = ServiceManager.getContext();
          if (context2 != null) {
            CachePreferences.putString(table, col, randomId, true);
          }
        }
        return generatedDeviceId;
      }

      // Reached only if building the random id failed, so the caller gets the bare prefix and
      // nothing is cached.
      return defaultDeviceId;
    } catch (Exception e) {
      Logger4.logError(e);
      // Any exception in the steps above yields the bare prefix, the same value as the no-id case.
      return StringDecoder.decode(70483);
    }
  }

  /**
   * Tries the SIM country, then the network country, then the default locale, recording in
   * countrySource which of them answered; if all are empty it reports an event and returns a fixed
   * decoded fallback.
   */
  public static String getCountryCode() {
    String countryCode = null;
    try {
      // The SIM lookup runs only when flag 1024 is set and phone state is not restricted;
      // otherwise it logs and moves on to the network lookup.
      if (FlagChecks.hasFlag1024() && !IoUtils.isPhoneStateRestricted()) {
        try {
          if (telephonyManager == null) {
            // The TelephonyManager is cached in a static field, so later calls, including the
            // network lookup below, reuse it.
            Context context = ServiceManager.getContext().getApplicationContext();
            telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(495));
          }
          countryCode = telephonyManager.getSimCountryIso();
        } catch (Throwable t) {
          Logger4.logDebugWithStack(StringDecoder.decode(40035), StringDecoder.decode(70473), t);
        }
      } else {
        Logger4.logDebug(StringDecoder.decode(40035), StringDecoder.decode(70474));
      }
      if (!TextUtils.isEmpty(countryCode)) {
        Logger4.logDebug(StringDecoder.decode(40035), StringDecoder.decode(70472) + countryCode);
        countrySource = StringDecoder.decode(66975);
        return countryCode;
      }
    } catch (Exception e) {
      Logger4.logDebugWithStack(StringDecoder.decode(40035), StringDecoder.decode(70475), e);
    }

    try {
      if (IoUtils.isPhoneStateRestricted()) {
        Logger4.logWarn(StringDecoder.decode(40035), StringDecoder.decode(70476));
      } else {
        try {
          // When no manager is cached and ServiceManager has no context, countryCode keeps its
          // earlier (empty) value and the method falls through to the locale.
          if (telephonyManager == null) {
            Context context = ServiceManager.getContext();
            if (context != null) {
              telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(StringDecoder.decode(495));
              countryCode = telephonyManager.getNetworkCountryIso();
            }
          } else {
            countryCode = telephonyManager.getNetworkCountryIso();
          }
        } catch (Throwable t) {
          Logger4.logErrorWithStack(StringDecoder.decode(40035), StringDecoder.decode(70477), t);
        }
      }
      if (!TextUtils.isEmpty(countryCode)) {
        Logger4.logDebug(StringDecoder.decode(40035), StringDecoder.decode(70471) + countryCode);
        countrySource = StringDecoder.decode(4239);
        return countryCode;
      }
    } catch (Exception e) {
      Logger4.logDebugWithStack(StringDecoder.decode(40035), StringDecoder.decode(70478), e);
    }

    String country;
    // Locale.getDefault().getCountry() can be empty for a language-only locale, which is the only
    // path to the reported fallback.
    country = Locale.getDefault().getCountry();
    if (!TextUtils.isEmpty(country)) {
      Logger4.logDebug(StringDecoder.decode(40035), StringDecoder.decode(70479) + country);
      countrySource = StringDecoder.decode(70480);
      return country;
    } else {
      countrySource = StringDecoder.decode(13932);
      ((BaseEventReporter) Placement2.reporter).reportText(StringDecoder.decode(70481), StringDecoder.decode(70482));
      return StringDecoder.decode(33473);
    }
  }

  /**
   * Synchronized so concurrent first calls initialize IoUtils.sdkCachedId once before returning
   * it.
   */
  public static synchronized String getSdkCachedId() {
    if (IoUtils.sdkCachedId == null) {
      IoUtils.initCachedId("");
    }
    return IoUtils.sdkCachedId;
  }

  public static String getDecryptedString() {
    try {
      // The decoded text is Base64-decoded twice, the inner result being turned back into a String
      // before the second pass; any failure gives "".
      return new String(IoUtils.decodeBase64(new String(IoUtils.decodeBase64(StringDecoder.decode(70496)))));
    } catch (Exception e) {
      return "";
    }
  }

  public static String getCachedSystemProperty() {
    // The property is read only while the cache is empty, so a successful non-empty read is kept
    // for the process.
    if (TextUtils.isEmpty(cachedSystemProperty)) {
      try {
        cachedSystemProperty = "" + System.getProperty(StringDecoder.decode(2897));
      } catch (Throwable t) {
        Logger4.logErrorWithStack(StringDecoder.decode(40035), StringDecoder.decode(70494), t);
      }
    }
    if (TextUtils.isEmpty(cachedSystemProperty)) {
      cachedSystemProperty = "";
    }
    return cachedSystemProperty;
  }

  /**
   * Returns the access time of the file from Os.stat, or "" for an empty path, a null stat, a zero
   * legacy time, or a failed stat.
   */
  public static String getFileAccessTime(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return "";
    }
    int value = Build.VERSION.SDK_INT;
    try {
      StructStat status = Os.stat(filePath);
      if (status == null) {
        return "";
      }
      // From API 27 the StructStat carries st_atim, so the result is seconds and nanoseconds
      // joined by a decoded separator; an absent st_atim still yields just the separator.
      if (value >= Build.VERSION_CODES.O_MR1) {
        String seconds = "";
        String nanos = "";
        if (status.st_atim != null) {
          seconds = String.valueOf(status.st_atim.tv_sec);
          nanos = String.valueOf(status.st_atim.tv_nsec);
        }
        return seconds + StringDecoder.decode(475) + nanos;
      } else if (status.st_atime != 0) {
        // On older releases only whole seconds are available, and a zero value is treated as
        // unknown.
        return String.valueOf(status.st_atime);
      }
    } catch (Exception e) {
      Logger4.logError(e);
    }
    return "";
  }

  /**
   * Synchronized because it reads and writes the shared macAddress, macAddressInvalid and
   * wifiManager fields; sources are tried in order (Wi-Fi info, a named network interface, a shell
   * command) until one gives a valid value.
   */
  public static synchronized String getMacAddress(Context context) {
    if (sdkConfig != null && sdkConfig.enableCoppaMode) {
      return "";
    }
    // A cached value, a null context, or an earlier failed lookup returns the field as it stands,
    // which may be "".
    if (!TextUtils.isEmpty(macAddress) || context == null || macAddressInvalid) {
      return macAddress;
    }
    boolean canUseMacAddress;
    try {
      // The flag becomes true when the controller exists and its canUseMacAddress() returns false;
      // in that case the controller's own getMacAddress() value is cached and returned instead of
      // any platform lookup.
      canUseMacAddress =
          IoUtils.sdkConfig != null
              && IoUtils.sdkConfig.mKwaiCustomController != null
              && !IoUtils.sdkConfig.mKwaiCustomController.canUseMacAddress();
    } catch (Throwable ignored) {
      canUseMacAddress = false;
    }
    if (canUseMacAddress) {
      String macAddressFromSdk;
      try {
        macAddressFromSdk =
            IoUtils.sdkConfig != null && IoUtils.sdkConfig.mKwaiCustomController != null
                ? IoUtils.sdkConfig.mKwaiCustomController.getMacAddress()
                : "";
      } catch (Throwable ignored) {
        macAddressFromSdk = "";
      }
      macAddress = macAddressFromSdk;
      return macAddressFromSdk;
    } else {
      // The platform lookup needs flag 128 and a granted decoded permission; without either the
      // current field value is returned and nothing is marked invalid.
      if (!FlagChecks.hasFlag128()) {
        return macAddress;
      }
      if (context.checkCallingOrSelfPermission(StringDecoder.decode(59958))
          != PackageManager.PERMISSION_GRANTED) {
        return macAddress;
      }
      try {
        if (wifiManager == null) {
          Context applicationContext = context.getApplicationContext();
          wifiManager = (WifiManager) applicationContext.getSystemService(StringDecoder.decode(494));
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
          macAddress = wifiInfo.getMacAddress();
        }
        if (isInvalidMacAddress(macAddress)) {
          Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
          // Only the interface whose name equals the decoded name is used; an empty hardware
          // address there stops the search.
          for (NetworkInterface netInterface : Collections.list(interfaces)) {
            if (netInterface == null || !StringDecoder.decode(51787).equals(netInterface.getName())) {
              continue;
            }
            byte[] addressBytes = netInterface.getHardwareAddress();
            if (addressBytes == null || addressBytes.length == 0) {
              break;
            }
            StringBuilder builder = new StringBuilder();
            // Each byte is formatted with a decoded pattern and appended, then the final character
            // is removed, so six bytes give six formatted pieces minus the last character.
            for (byte macByte : addressBytes) {
              builder.append(String.format(StringDecoder.decode(51778), macByte));
            }
            if (builder.length() > 0) {
              builder.deleteCharAt(builder.length() - 1);
            }
            macAddress = builder.toString();
            break;
          }
        }
        if (isInvalidMacAddress(macAddress)) {
          // The command output is read whole into macAddress; destroying the process and closing
          // the stream happen in finally so both run even when reading throws.
          Process process = Runtime.getRuntime().exec(StringDecoder.decode(70495));
          InputStream inputStream = process.getInputStream();
          try {
            macAddress = StreamUtils.readString(inputStream);
          } finally {
            process.destroy();
            inputStream.close();
          }
        }
        if (!isInvalidMacAddress(macAddress)) {
          // Valid addresses are normalised to upper case with Locale.US so the cached form does
          // not depend on the device locale.
          macAddress = macAddress.toUpperCase(Locale.US);
        }
      } catch (Exception e) {
        macAddressInvalid = true;
      }
      // Recomputed from the final value whatever path was taken, so a single failed lookup blocks
      // retries until the process restarts.
      macAddressInvalid = isInvalidMacAddress(macAddress);
      return macAddress;
    }
  }

  public static boolean isDebuggable(Context context) {
    try {
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE, set when the app was built debuggable.
      if ((applicationInfo.flags & 2) != 0) {
        return true;
      }
    } catch (Exception e) {
      Logger4.logErrorWithStack(StringDecoder.decode(40035), StringDecoder.decode(70497), e);
    }
    return false;
  }

  /**
   * Returns true only when the active network reports the VPN transport; a missing manager, no
   * active network, no capabilities or any exception give false.
   */
  public static Boolean isVpnConnected(Context context) {
    try {
      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService(StringDecoder.decode(497));
      if (connectivityManager == null) {
        return false;
      }
      Network activeNetwork = connectivityManager.getActiveNetwork();
      if (activeNetwork == null) {
        return false;
      }
      NetworkCapabilities capabilities =
          connectivityManager.getNetworkCapabilities(activeNetwork);
      if (capabilities == null) {
        return false;
      }
      return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    } catch (Exception e) {
      Logger4.logErrorWithStack(StringDecoder.decode(40035), StringDecoder.decode(70498), e);
      return false;
    }
  }

  /**
   * Recomputes networkType from scratch; if both decoded checks pass and the active network is
   * connected, a type-1 connection gives 100 and other types are mapped from the resolved
   * telephony type.
   */
  public static void updateNetworkType() {
    try {
      int currentNetworkType = 0;
      // A null ServiceManager context throws here and the outer catch leaves networkType
      // unchanged, while the inner catch leaves it at 0.
      Context context = ServiceManager.getContext().getApplicationContext();
      if (context != null
          && SdkVersionUtils.isAllowed(context, StringDecoder.decode(13544))
          && SdkVersionUtils.isAllowed(context, StringDecoder.decode(19796))) {
        try {
          TelephonyManager telephonyManager = null;
          NetworkInfo networkInfo = NetworkUtils2.getActiveNetworkInfo(context);
          if (networkInfo != null && networkInfo.isConnected()) {
            // For a type-1 connection no TelephonyManager is fetched, so the switch below is
            // skipped and 100 stands.
            if (1 == networkInfo.getType()) {
              currentNetworkType = 100;
            } else {
              telephonyManager =
                  (TelephonyManager)
                      context.getApplicationContext().getSystemService(StringDecoder.decode(495));
            }
            if (telephonyManager != null) {
              int netType = NetworkUtils2.resolveNetworkType(context, telephonyManager.getNetworkType());
              // Resolved type 13 gives 4, 20 gives 5, the listed types 1, 2, 4, 7, 11 and 16 give
              // 2, the listed 3, 5, 6, 8 to 10, 12, 14 and 15 give 3, and any other value leaves
              // 0.
              switch (netType) {
                case 13:
                  currentNetworkType = 4;
                  break;
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                  currentNetworkType = 2;
                  break;
                case 20:
                  currentNetworkType = 5;
                  break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                  currentNetworkType = 3;
                  break;
              }
            }
          }
        } catch (Exception e) {
        }
      }
      networkType = currentNetworkType;
    } catch (Exception e) {
    }
  }

  /**
   * Tracks raw screen coordinates of the latest touches for later reporting; a null event is
   * ignored.
   */
  public static void recordTouchEvent(MotionEvent event) {
    if (event == null) {
      return;
    }

    String separator = StringDecoder.decode(587);
    switch (event.getAction()) {
      // ACTION_DOWN updates only the X coordinate; the matching Y is taken from the next MOVE or
      // UP event.
      case MotionEvent.ACTION_DOWN:
        touchDownX = event.getRawX();
        break;
      case MotionEvent.ACTION_MOVE:
        touchMoveX = event.getRawX();
        touchMoveY = event.getRawY();
        // fall through
      case MotionEvent.ACTION_UP:
        // Reached on both MOVE and UP, so a move at 1000 ms followed by an up at 1200 ms is under
        // 300 ms apart and sets lastDoubleTapPosition.
        touchDownY = event.getRawY();
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTouchTime < 300) {
          lastDoubleTapPosition = touchDownX + separator + touchDownY;
        }
        lastTouchTime = currentTime;
        break;
    }
    // Both position strings are rebuilt for every non-null event, including actions the switch
    // does not handle.
    touchDownPosition = touchDownX + separator + touchDownY;
    touchMovePosition = touchMoveX + separator + touchMoveY;
  }

  /**
   * Adds the running foreground interval to the stored total when a foreground start exists and is
   * later than the last background start; e.g. total 5000, foregroundStart 10000, backgroundStart
   * 8000, now 13000 gives 8000 ms.
   */
  public static long getForegroundTime() {
    long now = System.currentTimeMillis();
    long total = ForegroundTracker.foregroundTotal;
    if (ForegroundTracker.foregroundStart > 0) {
      if (ForegroundTracker.backgroundStart < ForegroundTracker.foregroundStart) {
        total += now - ForegroundTracker.foregroundStart;
      }
    }
    return total;
  }

  /**
   * Mirror of getForegroundTime: the running background interval is added only when
   * backgroundStart is set and later than foregroundStart.
   */
  public static long getBackgroundTime() {
    long now = System.currentTimeMillis();
    long total = ForegroundTracker.backgroundTotal;
    if (ForegroundTracker.backgroundStart > 0) {
      if (ForegroundTracker.foregroundStart < ForegroundTracker.backgroundStart) {
        total += now - ForegroundTracker.backgroundStart;
      }
    }
    return total;
  }

  /**
   * Returns 0 under COPPA mode, without flag 64, or on failure; otherwise property 4 of
   * BatteryManager, BATTERY_PROPERTY_CAPACITY, the remaining charge as a percentage.
   */
  public static long getBatteryLevel(Context context) {
    if (sdkConfig != null && sdkConfig.enableCoppaMode) {
      return 0;
    } else if (!FlagChecks.hasFlag64()) {
      return 0;
    } else {
      try {
        Context appContext = context.getApplicationContext();
        BatteryManager batteryManager =
            (BatteryManager) appContext.getSystemService(StringDecoder.decode(64118));
        return batteryManager.getLongProperty(4);
      } catch (Exception e) {
        return 0L;
      }
    }
  }

  // Returns true if any of the listed prefixes joined with the common suffix exists as a file
  public static Boolean anyProbeFileExists() {
    String[] prefixes = {
      StringDecoder.decode(11548),
      StringDecoder.decode(11553),
      StringDecoder.decode(70487),
      StringDecoder.decode(11546),
      StringDecoder.decode(70486)
    };
    int index = 0;
    // The index advances only after a successful exists() check, and the first file found ends the
    // loop with TRUE.
    while (index < 5) {
      try {
        if (new File(prefixes[index] + StringDecoder.decode(11557)).exists()) {
          return Boolean.TRUE;
        }
        index++;
      } catch (Exception ignored) {
      }
    }
    return Boolean.FALSE;
  }

  public static String getChargingType(Context context) {
    try {
      // Registering a null receiver returns the current sticky intent for the decoded action
      // without subscribing to future broadcasts.
      Intent intent =
          context.registerReceiver(
              null, new IntentFilter(StringDecoder.decode(14792)));
      // The plug state defaults to -1 when the extra is absent, which maps to the last, fixed
      // label like any unplugged value.
      int plugged = intent.getIntExtra(StringDecoder.decode(14787), -1);
      if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
        return StringDecoder.decode(70490);
      } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
        return StringDecoder.decode(70489);
      } else if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
        return StringDecoder.decode(70488);
      } else {
        return StringDecoder.decode(40041);
      }
    } catch (Exception e) {
      Logger4.logErrorWithStack(StringDecoder.decode(40035), StringDecoder.decode(70491), e);
      return "";
    }
  }

  /**
   * Collects the ids of enabled accessibility services of generic feedback type; null on failure,
   * as distinct from an empty list when none are enabled.
   */
  public static List<String> getEnabledAccessibilityServices(Context context) {
    try {
      AccessibilityManager accessibilityManager =
          (AccessibilityManager) context.getSystemService(StringDecoder.decode(2037));
      List<AccessibilityServiceInfo> services =
          accessibilityManager.getEnabledAccessibilityServiceList(
              AccessibilityServiceInfo.FEEDBACK_GENERIC);
      List<String> names = new ArrayList<>();
      for (AccessibilityServiceInfo service : services) {
        names.add(service.getId());
      }
      return names;
    } catch (Exception e) {
      Logger4.logErrorWithStack(StringDecoder.decode(40035), StringDecoder.decode(70469), e);
      return null;
    }
  }

  public static Boolean isAccessibilityEnabled(Context context) {
    try {
      AccessibilityManager accessibilityManager =
          (AccessibilityManager) context.getSystemService(StringDecoder.decode(2037));
      // Only a true isEnabled() gives true; a missing service throws into the catch and gives
      // false.
      if (accessibilityManager.isEnabled()) {
        return true;
      }
    } catch (Exception e) {
      Logger4.logErrorWithStack(StringDecoder.decode(40035), StringDecoder.decode(70469), e);
    }
    return false;
  }

  /**
   * Returns the package names of all installed applications as a JSON array, or null when the
   * controller blocks it, flag 16 is off, no PackageManager exists, or the list is empty.
   */
  public static JSONArray getInstalledPackages() {
    boolean canReadInstalledPackages;
    try {
      // True when the controller exists and its canReadInstalledPackages() returns false, which
      // makes the method return null.
      canReadInstalledPackages =
          IoUtils.sdkConfig != null
              && IoUtils.sdkConfig.mKwaiCustomController != null
              && !IoUtils.sdkConfig.mKwaiCustomController.canReadInstalledPackages();
    } catch (Throwable ignored) {
      canReadInstalledPackages = false;
    }
    if (canReadInstalledPackages || !FlagChecks.hasFlag16()) {
      return null;
    } else {
      // This branch has no try, so exceptions from the context or the package query reach the
      // caller.
      PackageManager packageManager =
          ServiceManager.getContext().getApplicationContext().getPackageManager();
      if (packageManager == null) {
        return null;
      } else {
        List<ApplicationInfo> applicationList = packageManager.getInstalledApplications(0);
        List<String> packageNames = new ArrayList<>();
        for (ApplicationInfo applicationInfo : applicationList) {
          packageNames.add(applicationInfo.packageName);
        }
        if (packageNames.isEmpty()) {
          return null;
        }
        JSONArray packagesJsonArray = new JSONArray(packageNames);
        return packagesJsonArray;
      }
    }
  }

  /**
   * Returns -1 under COPPA mode or when the decoded system setting cannot be read as an int.
   */
  public static int getSystemSettingInt(Context context) {
    int settingValue = -1;
    if (sdkConfig != null && sdkConfig.enableCoppaMode) {
      return -1;
    }
    ContentResolver contentResolver = context.getContentResolver();
    try {
      settingValue =
          Settings.System.getInt(
              contentResolver, StringDecoder.decode(11789));
    } catch (Exception e) {
      Logger4.logError(e);
    }
    return settingValue;
  }

  /**
   * Current music-stream volume in platform steps, or 0 when no AudioManager is available.
   */
  public static int getMusicVolume(Context context) {
    AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(2415));
    if (audioManager != null) {
      return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    } else {
      Logger4.logDebug(StringDecoder.decode(40035), StringDecoder.decode(70470));
      return 0;
    }
  }

  public static float getVolumeRatio(Context context) {
    AudioManager applicationContext =
        (AudioManager) context.getSystemService(StringDecoder.decode(2415));
    if (applicationContext == null) {
      Logger4.logDebug(StringDecoder.decode(40035), StringDecoder.decode(70492));
      return 0.0f;
    } else {
      try {
        int current = applicationContext.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = applicationContext.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A max of 0 returns 0 to avoid dividing by zero; e.g. current 5 and max 15 give about
        // 0.333.
        return max != 0 ? ((float) current) / ((float) max) : 0.0f;
      } catch (Exception e) {
        Logger4.logDebugWithStack(StringDecoder.decode(40035), StringDecoder.decode(70493), e);
        return 0.0f;
      }
    }
  }

  /**
   * Under COPPA mode returns "" without asking AdvertisingIdHelper.
   */
  public static String getAnonymousId() {
    if (sdkConfig != null && sdkConfig.enableCoppaMode) {
      return "";
    }
    return AdvertisingIdHelper.getAdvertisingId();
  }

  public static String getAndroidId(Context context) {
    if (sdkConfig != null && sdkConfig.enableCoppaMode) {
      return "";
    }
    // A cached id, a null context or an earlier failure returns the field as it stands, so the
    // platform is queried at most until one attempt has failed.
    if (!TextUtils.isEmpty(androidId) || context == null || androidIdUnavailable) {
      return androidId;
    } else if (IoUtils.isPhoneStateRestricted()) {
      try {
        return IoUtils.sdkConfig != null && IoUtils.sdkConfig.mKwaiCustomController != null
            ? IoUtils.sdkConfig.mKwaiCustomController.getAndroidId()
            : "";
      } catch (Throwable ignored) {
      }
    } else if (!FlagChecks.hasFlag2()) {
      return androidId;
    } else {
      try {
        androidId =
            Settings.Secure.getString(
                context.getContentResolver(), StringDecoder.decode(6309));
        // An id made only of '0' characters is discarded, and an empty result marks the id
        // unavailable for later calls.
        if (!containsNonZeroDigit(androidId)) {
          androidId = "";
        }
      } catch (Exception ignored) {
      }
      if (TextUtils.isEmpty(androidId)) {
        androidIdUnavailable = true;
      }
      return androidId;
    }
    return "";
  }
}
