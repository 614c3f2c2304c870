/*
 * Links a hosting Activity and an MBridgeContainerView to the signal callbacks, and builds the
 * campaign info JSON string. getCampaignInfo puts the container's campaign into a one-item list
 * and looks up the video unit setting. It passes both to buildCampaignInfo, which adds device info
 * from DeviceInfoSignal and the app setting JSON that putCacheInfo fills with stored per-unit
 * values. Each overridden callback first runs the superclass version, then forwards to the
 * container or the activity if present. Most of them print exceptions instead of throwing them.
 */
package com.mbridge.msdk.video.signal.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SharedPreferenceUtil;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityContainerSignal extends DeviceInfoSignal {
    /**
     * Either field may be null; each use below checks it first.
     */
    private Activity activity;
    private MBridgeContainerView containerView;

    public ActivityContainerSignal(Activity activity, MBridgeContainerView mBridgeContainerView) {
        this.activity = activity;
        this.containerView = mBridgeContainerView;
    }

    /**
     * Returns null when the list is null or empty, or when any step throws. This includes the
     * RuntimeException that putDeviceInfo can raise.
     */
    private String buildCampaignInfo(List<CampaignEx> list, String unitId, String label, JSONObject unitSetting) {
        try {
            if (list != null) {
                if (list.size() > 0) {
                    JSONObject info = new JSONObject();
                    info.put(StringDecoder.decode(32431), CampaignEx.parseCamplistToJson(list));
                    putDeviceInfo(info);
                    info.put(StringDecoder.decode(2985), unitId);
                    info.put(StringDecoder.decode(10709), label);
                    info.put(StringDecoder.decode(23350), unitSetting);
                    // When SettingManager has no instance, or the app setting text is empty, the
                    // result simply has no app setting entry; it is not treated as an error.
                    if (SettingManager.getInstance() != null) {
                        String appSetting = SettingManager.getInstance().getAppSettingJson(SdkController.getInstance().getAppId());
                        if (!TextUtils.isEmpty(appSetting)) {
                            JSONObject appSettingJson = new JSONObject(appSetting);
                            // putCacheInfo changes appSettingJson before it is nested, so the
                            // cached values end up inside the app setting object and not at the
                            // top level of info.
                            putCacheInfo(appSettingJson, unitId);
                            String unitSettingText = SettingManager.getInstance().getUnitSettingJson(unitId);
                            if (!TextUtils.isEmpty(unitSettingText)) {
                                // This is the unit setting text held by SettingManager, placed
                                // inside the app setting object. It is separate from the
                                // VideoUnitSetting JSON already added under its own key.
                                appSettingJson.put(StringDecoder.decode(44393), new JSONObject(unitSettingText));
                            }
                            info.put(StringDecoder.decode(23351), appSettingJson);
                        }
                    }
                    return info.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads four shared-preference strings whose keys are a fixed prefix plus unitId, with "" as
     * the default. Each non-empty value is added to json. If an exception occurs, json keeps
     * whatever was added before it.
     */
    private void putCacheInfo(JSONObject json, String unitId) {
        try {
            Context context = SdkController.getInstance().getContext();
            String firstValue = SharedPreferenceUtil.getParam(context, StringDecoder.decode(15972) + unitId, "").toString();
            String secondValue = SharedPreferenceUtil.getParam(context, StringDecoder.decode(15971) + unitId, "").toString();
            String thirdValue = SharedPreferenceUtil.getParam(context, StringDecoder.decode(15970) + unitId, "").toString();
            String fourthValue = SharedPreferenceUtil.getParam(context, StringDecoder.decode(15969) + unitId, "").toString();
            if (!TextUtils.isEmpty(firstValue)) {
                json.put(StringDecoder.decode(44395), firstValue);
            }
            if (!TextUtils.isEmpty(secondValue)) {
                json.put(StringDecoder.decode(44396), secondValue);
            }
            if (!TextUtils.isEmpty(thirdValue)) {
                json.put(StringDecoder.decode(44397), thirdValue);
            }
            if (!TextUtils.isEmpty(fourthValue)) {
                json.put(StringDecoder.decode(44398), fourthValue);
            }
            // The fourth value is also written under a second key, with the same emptiness check.
            if (!TextUtils.isEmpty(fourthValue)) {
                json.put(StringDecoder.decode(44399), fourthValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCampaignInfo() {
        // With no container there is nothing to describe, so the superclass result is used.
        if (this.containerView != null) {
            try {
                ArrayList<CampaignEx> arrayList = new ArrayList<>();
                arrayList.add(this.containerView.getCampaign());
                String unitID = this.containerView.getUnitID();
                String label = StringDecoder.decode(96960);
                VideoUnitSetting unitSetting = getUnitSetting(unitID);
                JSONObject settingJson = new JSONObject();
                // If no unit setting is found, the payload keeps an empty JSON object instead of
                // null.
                if (unitSetting != null) {
                    settingJson = unitSetting.toJson();
                }
                LogUtil2.log(StringDecoder.decode(101544), StringDecoder.decode(101543) + this.containerView.getCampaign());
                // A null from buildCampaignInfo is returned as is. Only a thrown Throwable reaches
                // the superclass fallback below.
                return buildCampaignInfo(arrayList, unitID, label, settingJson);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            super.getCampaignInfo();
        }
        return super.getCampaignInfo();
    }

    private VideoUnitSetting getUnitSetting(String unitId) {
        // Gives null when VideoSettingManager has no instance. Otherwise the lookup uses the SDK's
        // app id together with the given unit id.
        return VideoSettingManager.getInstance() == null ? null : VideoSettingManager.getInstance().getUnitSettingOrNull(SdkController.getInstance().getAppId(), unitId);
    }

    @Override
    public void handlerPlayableException(String str) {
        super.handlerPlayableException(str);
        try {
            // The call reaches the container only when the activity is also present and the
            // message is non-empty, even though the activity itself is never used here.
            if (this.activity != null && !TextUtils.isEmpty(str)) {
                MBridgeContainerView mBridgeContainerView = this.containerView;
                if (mBridgeContainerView != null) {
                    mBridgeContainerView.handlerPlayableException(str);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void notifyCloseBtn(int state) {
        // Unlike the activity-based callbacks, this forwards without an activity check or a try
        // block.
        super.notifyCloseBtn(state);
        MBridgeContainerView mBridgeContainerView = this.containerView;
        if (mBridgeContainerView != null) {
            mBridgeContainerView.notifyCloseBtn(state);
        }
    }

    @Override
    public void setOrientation(String str) {
        super.setOrientation(str);
        try {
            if (this.activity != null && !TextUtils.isEmpty(str)) {
                // Only two exact values change the requested orientation, and any other string is
                // ignored. They are the same landscape and portrait values that WebViewVideoSignal
                // reports.
                if (str.equals(StringDecoder.decode(6407))) {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (str.equals(StringDecoder.decode(6408))) {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void toggleCloseBtn(int state) {
        super.toggleCloseBtn(state);
        MBridgeContainerView mBridgeContainerView = this.containerView;
        if (mBridgeContainerView != null) {
            mBridgeContainerView.toggleCloseBtn(state);
        }
    }

    @Override
    public void triggerCloseBtn(String str) {
        super.triggerCloseBtn(str);
        try {
            // The close is forwarded only for one exact value of str, and only when both the
            // activity and the container are present.
            if (this.activity != null && !TextUtils.isEmpty(str) && str.equals(StringDecoder.decode(736)) && this.containerView != null) {
                this.containerView.triggerCloseBtn(str);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
