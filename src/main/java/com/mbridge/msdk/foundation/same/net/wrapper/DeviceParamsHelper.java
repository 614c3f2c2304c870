/*
 * Fills a RequestParams with device, app, privacy and identifier values before a network request,
 * each stored under a key obtained from StringDecoder. addDeviceInfo is the widest entry point: it
 * writes permission-gated device fields, the network name, extra data and a constant, then calls
 * addAllParams. addAllParams adds the encrypted block with the package list, the status code,
 * stored ids, privacy values, the device id and custom data. Device fields are written only when
 * AuthorityController.isAllowed returns true for their group key, and removeSensitiveParams
 * deletes whole groups whose permission is not granted. Stored ids are cached in static SdkGlobals
 * fields that every caller shares.
 */
package com.mbridge.msdk.foundation.same.net.wrapper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.RestrictedInfoUtils;
import com.mbridge.msdk.setting.ExtendedSetting;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingManager;

import evbelor.vfito.SettingParser;

public class DeviceParamsHelper {

    /**
     * Runs the helpers in a fixed order. RequestParams keeps a map, so if two helpers write the
     * same key the later value wins but the key keeps its first position. Passing true to
     * addEncryptedInfo also sends the raw package info string from settings.
     */
    public static void addAllParams(RequestParams requestParams) {
        addEncryptedInfo(requestParams, true);
        addStatusCode(requestParams);
        addStoredIds(requestParams);
        addPrivacyInfo(requestParams);
        addDeviceId(requestParams);
        addCustomData(requestParams);
        SecureParamsHelper.addOptionalInfo(requestParams);
    }

    /**
     * The version name is read from the SDK context. If it is null, putParam logs an error and
     * skips the key.
     */
    public static void addAppVersion(RequestParams requestParams) {
        String az = DeviceUtils2.getVersionName(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
        requestParams.putParam(StringDecoder.d(13584), az);
    }

    /**
     * Writes the same device fields as addDeviceInfo, but reads every one through the
     * SdkController context. It writes no coppa or authority-mode field, no network name, no extra
     * data and no privacy values, and it builds the encrypted block without the package list.
     */
    public static void addBasicDeviceInfo(RequestParams requestParams) {
        // This first permission key gates the whole hardware, locale and identifier group. When it
        // is denied, none of these keys are written.
        if(com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController.getInstance().isAllowed(StringDecoder.d(23039)))
        {
            // Concatenating with "" always yields non-null text, so putParam never drops these
            // values.
            String ttype=""+DeviceUtils2.getDeviceType();
            requestParams.putParam(StringDecoder.d(23052),ttype);
            String s1= ""+DeviceUtils2.getScreenSize(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(16893),s1);
            String s2= ""+DeviceUtils2.getOrientation(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(16894),s2);
            String s3= ""+DeviceUtils2.getLanguage(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(16895),s3);
            String s4= ""+DeviceUtils2.getConnectionType(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppContext());
            requestParams.putParam(StringDecoder.d(16896),s4);
            // MAC hash and Android ID are passed through as returned. A null result is logged and
            // skipped by putParam.
            String s5 = DeviceUtils2.getMacMd5(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(6274), s5);
            String s6 = DeviceUtils2.getAndroidId(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(6275), s6);
            // SIM state is sent only when non-empty, so an unavailable state leaves the key absent
            // rather than sending an empty value.
            String simIsReady = DeviceUtils2.getSimState();
            if(!TextUtils.isEmpty(simIsReady))
            {
                requestParams.putParam(StringDecoder.d(50134), simIsReady);
            }
            String s7=""+com.mbridge.msdk.foundation.tools.DeviceTools.getStatusValue();
            requestParams.putParam(StringDecoder.d(49700),s7);
            // Chooses between two decoded constants depending on AuthoritySettings.isEnabled.
            String s8= com.mbridge.msdk.foundation.controller.authoritycontroller.AuthoritySettings.isEnabled()? StringDecoder.d(21) :StringDecoder.d(1183);
            requestParams.putParam(StringDecoder.d(49701),s8);
            requestParams.putParam(StringDecoder.d(96899),String.valueOf(DeviceUtils2.getDeviceMetric()));
            requestParams.putParam(StringDecoder.d(15389),com.mbridge.msdk.foundation.tools.ContextUtils.getReferrer(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
            requestParams.putParam(StringDecoder.d(23064),String.valueOf(Build.VERSION.SDK_INT));
        }
        // The second permission key gates the restricted value under keyF. addDeviceInfo also
        // writes keyD and keyE under the same permission.
        if(com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController.getInstance().isAllowed(StringDecoder.d(23047)))
        {
            requestParams.putParam(RequestParams.keyF,DeviceUtils2.getRestrictedValue());
        }
        SecureParamsHelper.addDeferredInfo(requestParams);
        // false keeps the package list out of both the raw parameter and the encrypted block.
        addEncryptedInfo(requestParams, false);
        addStatusCode(requestParams);
        addStoredIds(requestParams);
        addDeviceId(requestParams);
        addCustomData(requestParams);
    }

    /**
     * Sent only when the id is non-empty. removeSensitiveParams deletes this same key when the
     * third permission is denied.
     */
    public static void addDeviceId(RequestParams requestParams) {
        String d = com.mbridge.msdk.foundation.tools.DeviceTools.getDeviceId();
        if (!TextUtils.isEmpty(d)) {
            requestParams.putParam(StringDecoder.d(16901), d);
        }
    }

    /**
     * The context argument is used only for the screen size and the network type name. Every other
     * field reads the SdkController context.
     */
    public static void addDeviceInfo(RequestParams requestParams, Context context) {
        String str;
        if (AuthorityController.getInstance().isAllowed(StringDecoder.d(23039))) {
            String ttype = "" + DeviceUtils2.getDeviceType();
            requestParams.putParam(StringDecoder.d(23052), ttype);
            String screenSize = "" + DeviceUtils2.getScreenSize(context);
            requestParams.putParam(StringDecoder.d(16893), screenSize);
            String ol = "" + DeviceUtils2.getOrientation(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(16894), ol);
            String language = "" + DeviceUtils2.getLanguage(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(16895), language);
            String connectionType = "" + DeviceUtils2.getConnectionType(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppContext());
            requestParams.putParam(StringDecoder.d(16896), connectionType);
            String mMacAddressMd5 = DeviceUtils2.getMacMd5(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(6274), mMacAddressMd5);
            String mandroidId = DeviceUtils2.getAndroidId(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            requestParams.putParam(StringDecoder.d(6275), mandroidId);
            String simIsReady = DeviceUtils2.getSimState();
            if(!TextUtils.isEmpty(simIsReady))
            {
                requestParams.putParam(StringDecoder.d(50134), simIsReady);
            }
            // str holds the first decoded constant. It is written as a flag only when the
            // authority mode is exactly 1.
            str = StringDecoder.d(21);
            if (AuthorityController.getInstance().getAuthorityMode() == 1) {
                requestParams.putParam(StringDecoder.d(45567), str);
            }
            // Coppa status is written under the public keyCoppa name, and only inside the allowed
            // block.
            requestParams.putParam(RequestParams.keyCoppa, "" + AuthorityController.getInstance().getCoppaStatus());
            String uid = "" + com.mbridge.msdk.foundation.tools.DeviceTools.getStatusValue();
            requestParams.putParam(StringDecoder.d(49700), uid);
            String it = com.mbridge.msdk.foundation.controller.authoritycontroller.AuthoritySettings.isEnabled() ? StringDecoder.d(21) : StringDecoder.d(1183);
            requestParams.putParam(StringDecoder.d(49701), it);
            requestParams.putParam(StringDecoder.d(96899), String.valueOf(DeviceUtils2.getDeviceMetric()));
            requestParams.putParam(StringDecoder.d(15389), com.mbridge.msdk.foundation.tools.ContextUtils.getReferrer(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext()));
            requestParams.putParam(StringDecoder.d(23064), String.valueOf(Build.VERSION.SDK_INT));
        }
        if (AuthorityController.getInstance().isAllowed(StringDecoder.d(23047))) {
            requestParams.putParam(RequestParams.keyD, "" + RestrictedInfoUtils.getPrimaryValue());
            requestParams.putParam(RequestParams.keyE, "" + RestrictedInfoUtils.getSecondaryValue());
            requestParams.putParam(RequestParams.keyF, DeviceUtils2.getRestrictedValue());
        }
        // Written whether or not any permission is granted. The connection type of the given
        // context is mapped to a type name.
        String nw = DeviceUtils2.getNetworkTypeName(context, DeviceUtils2.getConnectionType(context));
        requestParams.putParam(StringDecoder.d(23049), nw);
        // Extra data is serialized with toString only when it is non-null. Otherwise the key is
        // left out.
        if (com.mbridge.msdk.foundation.controller.SdkController.getInstance().getExtraData() != null) {
            String ext = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getExtraData().toString();
            requestParams.putParam(StringDecoder.d(50957), ext);
        }
        requestParams.putParam(StringDecoder.d(58036), StringDecoder.d(1843));
        SecureParamsHelper.addOptionalInfoWithContext(requestParams, context);
        // Called last, so the shared helpers run after the device fields. That includes privacy
        // values, which addBasicDeviceInfo never adds.
        addAllParams(requestParams);
    }

    /**
     * When the parsed ExtendedSetting is null, nothing is added at all. packageList both decides
     * whether the raw package info string is sent and is passed on to the encrypted block.
     * Exceptions from building that block are logged, not thrown, so a failure leaves earlier
     * parameters in place.
     */
    public static void addEncryptedInfo(RequestParams requestParams, boolean packageList) {
        ExtendedSetting opt= SettingParser.getSetting(SettingManager.getInstance());
        Context context = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext();
        if (opt != null) {
            if (!TextUtils.isEmpty(opt.getPackageInfo()) && packageList) {
                String apl = opt.getPackageInfo();
                requestParams.putParam(StringDecoder.d(49668),apl);
            }
            try {
                SecureParamsHelper.addEncryptedDeviceInfo(requestParams, context, packageList,opt);
            } catch (Exception e) {
                String message = e.getMessage();
                LogUtil2.error(StringDecoder.d(96900), message);
            }
        }
        return;
    }

    /**
     * PluginChecker.availableIds is a shared static string. It is sent only when non-empty, and
     * its key is among those removed when the first permission is denied.
     */
    public static void addCustomData(RequestParams requestParams) {
        String ids = com.mbridge.msdk.util.PluginChecker.availableIds;
        if (!TextUtils.isEmpty(ids)) {
            requestParams.putParam(StringDecoder.d(96901), ids);
        }
    }

    /**
     * The platform string comes from SdkGlobals. A null value is logged and skipped by putParam.
     */
    public static void addPlatformInfo(RequestParams requestParams) {
        String platform = com.mbridge.msdk.foundation.same.SdkGlobals.platform;
        requestParams.putParam(StringDecoder.d(23050), platform);
    }

    /**
     * Falls back to the default setting when no parsed setting is available. Privacy mode 1 always
     * sends the privacy value. Any other mode sends it only when isPrivacyEnabled is true. For
     * example, mode 0 with privacy disabled sends nothing under that key. The privacy string is
     * added separately, only when non-empty.
     */
    public static void addPrivacyInfo(RequestParams requestParams) {
        SettingConfig settingConfig= (SettingParser.getSetting(SettingManager.getInstance()));
        if(settingConfig==null)
            settingConfig= SettingManager.getInstance().getDefaultSetting();
        if (settingConfig.getPrivacyMode() == 1) {
            String dbu = "" + AuthorityController.getInstance().getPrivacyValue();
            requestParams.putParam(StringDecoder.d(45582), dbu);
        } else {
            if (settingConfig.isPrivacyEnabled()) {
                String coppa = "" + AuthorityController.getInstance().getPrivacyValue();
                requestParams.putParam(StringDecoder.d(45582), coppa);
            }
        }
        String privacyInfo = AuthorityController.getInstance().getPrivacyString();
        if (!TextUtils.isEmpty(privacyInfo)) {
            requestParams.putParam(StringDecoder.d(26384), privacyInfo);
        }
    }

    /**
     * For each of two ids, SharedPreferences is read only while the static cache is empty. After
     * the first non-empty read, the cached value is reused for the rest of the process. A stored
     * empty value causes a fresh read on every call. If the first lookup throws, the second id is
     * skipped for that call and the error is logged.
     */
    public static void addStoredIds(RequestParams requestParams) {
        String key = StringDecoder.d(5277);
        try {
            // load from shared preferences when not yet cached in memory
            if (TextUtils.isEmpty(com.mbridge.msdk.foundation.same.SdkGlobals.persistedPrimary)) {
                com.mbridge.msdk.foundation.same.SdkGlobals.persistedPrimary = com.mbridge.msdk.foundation.buffer.sharedperference.SharedPreferenceHelper.getInstance().getString(key);
            }
            if (!TextUtils.isEmpty(com.mbridge.msdk.foundation.same.SdkGlobals.persistedPrimary)) {
                requestParams.putParam(key, com.mbridge.msdk.foundation.same.SdkGlobals.persistedPrimary);
            }
            String key2 = StringDecoder.d(5278);
            if (TextUtils.isEmpty(com.mbridge.msdk.foundation.same.SdkGlobals.persistedSecondary)) {
                com.mbridge.msdk.foundation.same.SdkGlobals.persistedSecondary = com.mbridge.msdk.foundation.buffer.sharedperference.SharedPreferenceHelper.getInstance().getString(key2);
            }
            if (!TextUtils.isEmpty(com.mbridge.msdk.foundation.same.SdkGlobals.persistedSecondary)) {
                requestParams.putParam(key2, com.mbridge.msdk.foundation.same.SdkGlobals.persistedSecondary);
            }
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil2.error(StringDecoder.d(96900), message);
        }
    }

    /**
     * -1 means there is no status code, and the key is left out. Any other value is sent as
     * decimal text, for example 3 becomes "3".
     */
    public static void addStatusCode(RequestParams requestParams) {
        int ol = DeviceUtils2.getStatusCode();
        if (ol != -1) {
            String con = "" + ol;
            requestParams.putParam(StringDecoder.d(23051), con);
        }
    }

    /**
     * Zero means the memory size is unknown, and nothing is sent. The size is read twice, once for
     * the check and once for the value.
     */
    public static void addMemoryParam(RequestParams requestParams) {
        if (DeviceUtils2.getMemorySize() == 0) {
            return;
        }
        String mi = "" + DeviceUtils2.getMemorySize();
        requestParams.putParam(StringDecoder.d(11660), mi);
    }

    /**
     * Reverses the add helpers for three permission groups, removing each listed key from both the
     * text parameters and the file items. Call it after every put helper, since a later put would
     * add a removed key back. A null argument is ignored.
     */
    public static void removeSensitiveParams(RequestParams requestParams) {
        if (requestParams == null) {
            return;
        }
        // When the first permission is denied, the removed keys include the status-value and flag
        // keys and the custom-data key, along with the other listed device fields.
        if (!AuthorityController.getInstance().isAllowed(StringDecoder.d(23039))) {
            requestParams.removeParam(StringDecoder.d(6273));
            requestParams.removeParam(StringDecoder.d(6272));
            requestParams.removeParam(StringDecoder.d(15387));
            requestParams.removeParam(StringDecoder.d(77165));
            requestParams.removeParam(StringDecoder.d(2989));
            requestParams.removeParam(StringDecoder.d(15385));
            requestParams.removeParam(StringDecoder.d(6211));
            requestParams.removeParam(StringDecoder.d(6276));
            requestParams.removeParam(StringDecoder.d(15384));
            requestParams.removeParam(StringDecoder.d(13135));
            requestParams.removeParam(StringDecoder.d(23679));
            requestParams.removeParam(StringDecoder.d(96901));
            requestParams.removeParam(StringDecoder.d(49700));
            requestParams.removeParam(StringDecoder.d(49701));
        }
        // When the second permission is denied, keyD, keyE and three more decoded keys are
        // removed.
        if (!AuthorityController.getInstance().isAllowed(StringDecoder.d(23047))) {
            requestParams.removeParam(RequestParams.keyD);
            requestParams.removeParam(RequestParams.keyE);
            requestParams.removeParam(StringDecoder.d(77166));
            requestParams.removeParam(StringDecoder.d(49416));
            requestParams.removeParam(StringDecoder.d(6277));
        }
        // The third permission covers the device id key, which is the same key used by addDeviceId
        // and inside the encrypted JSON.
        if (!AuthorityController.getInstance().isAllowed(StringDecoder.d(43305))) {
            requestParams.removeParam(StringDecoder.d(671));
            requestParams.removeParam(StringDecoder.d(15383));
            requestParams.removeParam(StringDecoder.d(16901));
        }
        SecureParamsHelper.addFinalInfo(requestParams);
    }
}
