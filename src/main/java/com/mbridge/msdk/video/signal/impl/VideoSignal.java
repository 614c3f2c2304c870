/*
 * Serves a video ad page: it builds the JSON payloads the page requests, turns page clicks into
 * campaign clicks, and records page events. getSignalData builds the full payload through
 * buildSignalJson once, then only refreshes a timestamp parameter in the cached string until
 * clearCachedResult empties it. click routes by type: type 1 rebuilds the campaign from the click
 * JSON and passes it to handleCampaignClick, type 3 records itself as clickType and replays as
 * type 1, and type 4 only notifies the listener. The setters fill the fields these builders read,
 * so they must be called before the first getSignalData for their values to appear.
 */
package com.mbridge.msdk.video.signal.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SharedPreferenceUtil;
import com.mbridge.msdk.scheme.applet.AppletModelManager;
import com.mbridge.msdk.scheme.applet.AppletsModel;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.video.signal.listener.VideoSignalListener;
import com.mbridge.msdk.videocommon.setting.VideoSetting;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoSignal extends BaseVideoSignal {
    private Activity activity;
    private CampaignEx campaign;
    /**
     * Optional offer list; when non-empty it replaces the single campaign in buildSignalJson, and
     * selectCampaign and click pick entries from it.
     */
    private List<CampaignEx> campaigns;
    private String extraData = "";
    private String extraInfo = "";
    private boolean fullScreen = false;
    private int mode;
    /**
     * Written only into the nested session object of buildSignalJson.
     */
    private boolean ready = false;
    private String resultData;
    /**
     * Cached signal string; empty means the next getSignalData rebuilds it.
     */
    private String cachedResult;
    /**
     * Last click type seen by click; once 3 it stays 3, since the type 1 path only overwrites
     * values other than 3. applyClickSource reads it.
     */
    private int clickType = 0;

    public VideoSignal(Activity activity, CampaignEx campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    public VideoSignal(Activity activity, CampaignEx campaign, List<CampaignEx> list) {
        this.activity = activity;
        this.campaign = campaign;
        this.campaigns = list;
    }

    /**
     * Builds the full payload: unit id, a nested object with extraData, extraInfo, ready and
     * sessionId, SDK info, the campaign array, unit setting, app setting with cached ids and
     * nested unit setting, video setting and a full-screen flag. Any exception is only printed, so
     * the returned string holds whatever keys were added before the failure.
     */
    private String buildSignalJson() {
        String str = StringDecoder.decode(2985);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(str, unitId);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(2522), extraData);
            jSONObject2.put(StringDecoder.decode(44389), extraInfo);
            jSONObject2.put(
                    StringDecoder.decode(44390),
                    ready
            );
            jSONObject.put(StringDecoder.decode(10709), StringDecoder.decode(96960));
            jSONObject2.put(StringDecoder.decode(44391), sessionId);
            jSONObject.put(StringDecoder.decode(23349), jSONObject2);
            putSdkInfo(jSONObject);
            JSONArray jSONArray = new JSONArray();
            List<CampaignEx> list = campaigns;
            // A null or empty list serializes only the single campaign; otherwise every list entry
            // is serialized with its own ready state and spare-offer flag, and the single campaign
            // is left out.
            if (list == null || list.size() <= 0) {
                jSONArray.put(CampaignEx.campaignToJsonObject(campaign));
            } else {
                for (CampaignEx campaignEx : campaigns) {
                    jSONArray.put(CampaignEx.campaignToJsonObject(campaignEx,
                            campaignEx.isReady(), checkSpareOffer(campaignEx)));
                }
            }
            jSONObject.put(StringDecoder.decode(32431), jSONArray);
            JSONObject buildCampaignSettingJson = buildCampaignSettingJson();
            jSONObject.put(StringDecoder.decode(23350), buildCampaignSettingJson);

            String appId = SdkController.getInstance().getAppId();
            String settingJson = SettingManager.getInstance().getAppSettingJson(appId);
            // App settings are added only when stored JSON exists; a malformed string throws into
            // the outer catch, which also drops the video setting and full-screen keys added after
            // it.
            if (!TextUtils.isEmpty(settingJson)) {
                JSONObject jSONObject3 = new JSONObject(settingJson);

                addCachedIds(jSONObject3);
                String unitSettingJson = SettingManager.getInstance().getUnitSettingJson(unitId);

                if (!TextUtils.isEmpty(unitSettingJson)) {
                    JSONObject jSONObject4 = new JSONObject(unitSettingJson);
                    // Unit setting is nested as an object here, unlike buildCampaignJson, which
                    // stores it as a raw string.
                    jSONObject3.put(StringDecoder.decode(44393), jSONObject4);
                }
                jSONObject.put(StringDecoder.decode(23351), jSONObject3);
            }

            JSONObject buildAdSettingJson = buildAdSettingJson();
            jSONObject.put(StringDecoder.decode(44394), buildAdSettingJson);
            // The unit id was already put at the top; this repeats it only when non-empty.
            if (!TextUtils.isEmpty(unitId)) {
                jSONObject.put(str, unitId);
            }
            // The flag is written as one of two fixed strings rather than a JSON boolean.
            jSONObject.put(
                    StringDecoder.decode(31348),
                    fullScreen
                            ? StringDecoder.decode(21)
                            : StringDecoder.decode(1183)
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return jSONObject.toString();
    }

    /**
     * Empty object when unitId is empty; otherwise just the unit id.
     */
    private JSONObject buildIdJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(unitId)) {
                jSONObject.put(
                        StringDecoder.decode(2985),
                        unitId
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Wraps the unit setting under the same key buildSignalJson uses; empty object when no unit
     * setting is held.
     */
    private JSONObject buildSettingJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            VideoUnitSetting videoUnitSetting = this.unitSetting;
            if (videoUnitSetting != null) {
                jSONObject.put(
                        StringDecoder.decode(23350),
                        videoUnitSetting.toJson()
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Static accessor used by the Runnable in handleEvent.
     */
    public static CampaignEx getCampaign(VideoSignal videoSignal) {
        return videoSignal.campaign;
    }

    /**
     * Returns the campaign a click should act on. An empty str returns the current campaign
     * unchanged. If str contains a fixed marker, its keys overwrite the campaign's JSON and the
     * result is re-parsed. Otherwise the campaign is re-parsed, its click URL gets pixel width and
     * height, and extra parameters are appended to its notice URL. On any caught failure the
     * current campaign is returned.
     */
    private CampaignEx parseCampaign(String str, CampaignEx campaignEx) {
        CampaignEx campaign = campaignEx;
        if (TextUtils.isEmpty(str)) {
            return campaignEx;
        }
        if (TextUtils.isEmpty(str) && campaignEx == null) {
            return null;
        }
        if (str.contains(StringDecoder.decode(31906))) {
            try {
                JSONObject campaignJson = CampaignEx.campaignToJsonObject(campaignEx);
                JSONObject jSONObject = new JSONObject(str);

                fillExtras(jSONObject);
                // When the click JSON lacks this key, the merged JSON gets it as an empty string,
                // replacing any value the current campaign had.
                try {
                    if (!jSONObject.has(
                            StringDecoder.decode(44387)
                    )) {
                        campaignJson.put(
                                StringDecoder.decode(44387),
                                ""
                        );
                    }
                } catch (Exception ignored) {
                }
                // getString stores every value as its string form, so numbers or nested objects
                // from the click JSON become strings in the merged JSON.
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    campaignJson.put(key, jSONObject.getString(key));
                }
                // The merged JSON becomes the returned campaign, with any campaign-level unit id
                // from it applied.
                CampaignEx parsedCampaign = CampaignEx
                        .parseCampaignWithBackData(campaignJson);

                applyUnitId(campaignJson, parsedCampaign);
                campaign = parsedCampaign;

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return campaign;
        }
        try {
            // Re-parses the current campaign's JSON; if that yields null, the current campaign
            // object itself is modified below.
            JSONObject campaignJson = CampaignEx.campaignToJsonObject(campaignEx);
            CampaignEx parsedCampaign = CampaignEx
                    .parseCampaignWithBackData(campaignJson);

            if (parsedCampaign == null) {
                parsedCampaign = campaign;
            }
            if (!TextUtils.isEmpty(str)) {
                applyUnitId(campaignJson, parsedCampaign);
                JSONObject optJSONObject = new JSONObject(str).optJSONObject(
                        com.mbridge.msdk.foundation.same.SameConstants.KEY_EXTRA_PARAMS
                );

                String width;
                String height;
                // Width and height must be integer dp strings; a missing key or non-numeric value
                // throws, and the catch returns the current campaign. Without extra params both
                // sides use the same fixed string.
                if (optJSONObject != null) {
                    width = String.valueOf(com.mbridge.msdk.dycreator.utils.BindingUtils.dpToPx(activity, Integer.valueOf(optJSONObject
                            .getString(com.mbridge.msdk.foundation.same.SameConstants.KEY_WIDTH)).intValue()));
                    height = String.valueOf(com.mbridge.msdk.dycreator.utils.BindingUtils.dpToPx(activity, Integer.valueOf(optJSONObject
                            .getString(com.mbridge.msdk.foundation.same.SameConstants.KEY_HEIGHT)).intValue()));
                } else {
                    width = StringDecoder.decode(23324);
                    height = width;
                }

                String clickUrl = com.mbridge.msdk.click.ClickUrlBuilder.fillSize(parsedCampaign
                        .getClickURL(), width, height);

                parsedCampaign.setClickURL(clickUrl);
                String noticeUrl = parsedCampaign.getNoticeUrl();
                if (optJSONObject != null) {
                    // append every extra parameter to the notice url, size values converted from dp
                    StringBuilder builder = new StringBuilder();
                    Iterator<String> keys = optJSONObject.keys();
                    while (keys.hasNext()) {
                        // The separator goes before every pair, including the first, and values
                        // are appended without URL encoding. For example, extras with width "300"
                        // and foo "x" append separator, width, joiner, the pixel value of 300 dp,
                        // then separator, foo, joiner, x.
                        builder.append(StringDecoder.decode(4383));
                        String key = keys.next();
                        String value = optJSONObject.optString(key);

                        if (com.mbridge.msdk.foundation.same.SameConstants.KEY_WIDTH
                                .equals(key) || com.mbridge.msdk.foundation.same.SameConstants.KEY_HEIGHT
                                .equals(key)) {
                            value = String.valueOf(com.mbridge.msdk.dycreator.utils.BindingUtils.dpToPx(activity, Integer.valueOf(value).intValue()));
                        }
                        builder.append(key);
                        builder.append(StringDecoder.decode(1124));
                        builder.append(value);
                    }

                    parsedCampaign
                            .setNoticeUrl(noticeUrl + builder.toString());
                }
            }
            campaign = parsedCampaign;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return campaign;
    }

    /**
     * Records the click source on the campaign: clickType 3 sets temp source 2 and sets trigger
     * source 2 only while it is still 0; clickType 1 sets temp source 1 unless it is already 2.
     * Other types change nothing. A null campaign's exception is only logged.
     */
    private void applyClickSource(CampaignEx campaignEx) {
        try {
            if (this.clickType == 3) {
                campaignEx.setClickTempSource(2);
                if (campaignEx.getTriggerClickSource() == 0) {
                    campaignEx.setTriggerClickSource(2);
                }
                return;
            }
            if (this.clickType == 1 && campaignEx.getClickTempSource() != 2) {
                campaignEx.setClickTempSource(1);
            }
        } catch (Exception e) {
            LogUtil2.e(StringDecoder.decode(101447), e.getMessage());
        }
    }

    /**
     * Static accessor the Runnable in handleEvent uses to reach the Application.
     */
    public static Activity getActivity(VideoSignal videoSignal) {
        return videoSignal.activity;
    }

    /**
     * Replaces the current campaign with the list entry whose index is given in json. Nothing
     * changes when there is no current campaign, the list is null or empty, or the key is absent.
     */
    private void selectCampaign(String json) {
        String indexKey = StringDecoder.decode(15851);
        if (campaign != null) {
            List<CampaignEx> list = campaigns;
            if (list != null) {
                if (list.size() == 0) {
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(json);
                    if (jSONObject.has(indexKey)) {
                        // Only JSON errors are caught, so the index must lie within the list.
                        campaign = campaigns.get(jSONObject.getInt(indexKey));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Gives the spare-offer flag from two timeouts: the app setting's spare-offer seconds in
     * milliseconds, e.g. 30 becomes 30000, and the video setting's spare-offer time, each 0 when
     * its source is missing. A null campaign or any exception gives false.
     */
    private boolean checkSpareOffer(CampaignEx campaignEx) {

        try {
            String appId = SdkController.getInstance().getAppId();

            long settingTimeout = 0;
            if (!TextUtils.isEmpty(appId)) {
                SettingConfig settingConfig = SettingManager.getInstance().getSetting(appId);
                if (settingConfig != null) {
                    settingTimeout = settingConfig.getSpareOfferSeconds() * 1000L;
                }
            }

            long videoTimeout = 0;
            VideoSetting videoSetting = VideoSettingManager.getInstance().getVideoSetting();
            if (videoSetting != null) {
                videoTimeout = videoSetting.getSpareOfferTime();
            }

            if (campaignEx != null) {
                return campaignEx.isSpareOffer(videoTimeout, settingTimeout);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Reads four values from shared preferences, each keyed by a fixed prefix plus unitId, and
     * copies each non-empty one into the settings JSON under its own key. The fourth value is
     * written under two different keys. A failure stops the copying but keeps keys already added.
     */
    private void addCachedIds(JSONObject jSONObject) {
        String str = StringDecoder.decode(15969);
        String str2 = StringDecoder.decode(15970);
        String str3 = StringDecoder.decode(15971);
        String str4 = StringDecoder.decode(15972);

        try {
            Context context = SdkController.getInstance().getContext();
            StringBuilder builder = new StringBuilder(str4);
            builder.append(unitId);
            String value = SharedPreferenceUtil.getParam(context, builder.toString(), "").toString();

            StringBuilder builder2 = new StringBuilder(str3);
            builder2.append(unitId);
            String value2 = SharedPreferenceUtil.getParam(context, builder2.toString(), "").toString();

            StringBuilder builder3 = new StringBuilder(str2);
            builder3.append(unitId);
            String value3 = SharedPreferenceUtil.getParam(context, builder3.toString(), "").toString();

            StringBuilder builder4 = new StringBuilder(str);
            builder4.append(unitId);
            String value4 = SharedPreferenceUtil.getParam(context, builder4.toString(), "").toString();


            if (!TextUtils.isEmpty(value)) {
                jSONObject.put(
                        StringDecoder.decode(44395),
                        value
                );
            }
            if (!TextUtils.isEmpty(value2)) {
                jSONObject.put(
                        StringDecoder.decode(44396),
                        value2
                );
            }
            if (!TextUtils.isEmpty(value3)) {
                jSONObject.put(
                        StringDecoder.decode(44397),
                        value3
                );
            }
            if (!TextUtils.isEmpty(value4)) {
                jSONObject.put(
                        StringDecoder.decode(44398),
                        value4
                );
            }
            if (!TextUtils.isEmpty(value4)) {
                jSONObject.put(
                        StringDecoder.decode(44399),
                        value4
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App settings only, without the cached ids and unit setting that buildSignalJson adds. Empty
     * when nothing is stored or the JSON fails to parse.
     */
    private JSONObject buildSettingsObject() {
        JSONObject jSONObject = new JSONObject();
        try {
            String appId = SdkController.getInstance().getAppId();
            String settingJson = SettingManager.getInstance().getAppSettingJson(appId);
            if (!TextUtils.isEmpty(settingJson)) {
                jSONObject.put(
                        StringDecoder.decode(23351),
                        new JSONObject(settingJson)
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
            // ignored
        }
        return jSONObject;
    }

    /**
     * Fallback payload for buildSignalData: session id, SDK info, the single campaign only, unit
     * and video settings, and app settings stored as a string with the unit setting as a raw
     * string inside.
     */
    private JSONObject buildCampaignJson() {
        JSONObject jSONObject = new JSONObject();
        // This call is outside the try, so its RuntimeException reaches the caller. The second
        // call below writes the same key again.
        putSdkInfo(jSONObject);
        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(44391), sessionId);
            jSONObject.put(StringDecoder.decode(23349), jSONObject2);
            putSdkInfo(jSONObject);
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(CampaignEx.campaignToJsonObject(campaign));
            jSONObject.put(StringDecoder.decode(32431), jSONArray);
            JSONObject buildCampaignSettingJson = buildCampaignSettingJson();
            jSONObject.put(StringDecoder.decode(23350), buildCampaignSettingJson);

            String appId = SdkController.getInstance().getAppId();
            String settingJson = SettingManager.getInstance().getAppSettingJson(appId);
            if (!TextUtils.isEmpty(settingJson)) {
                JSONObject jSONObject2Setting = new JSONObject(settingJson);

                addCachedIds(jSONObject2Setting);
                String unitSettingJson = SettingManager.getInstance().getUnitSettingJson(unitId);
                if (!TextUtils.isEmpty(unitSettingJson)) {
                    jSONObject2Setting.put(
                            StringDecoder.decode(44393),
                            unitSettingJson
                    );
                }
                jSONObject.put(
                        StringDecoder.decode(23351),
                        jSONObject2Setting.toString()
                );
            }
            JSONObject buildAdSettingJson = buildAdSettingJson();
            jSONObject.put(StringDecoder.decode(44394), buildAdSettingJson);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return jSONObject;
    }

    /**
     * Only SDK info. putSdkInfo's RuntimeException is caught and printed, which leaves an empty
     * object.
     */
    private JSONObject buildDeviceJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            putSdkInfo(jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Video setting JSON, or an empty object when no global video setting is loaded.
     */
    private JSONObject buildAdSettingJson() {
        JSONObject jSONObject = new JSONObject();
        VideoSetting videoSetting = VideoSettingManager.getInstance().getVideoSetting();
        if (videoSetting != null) {
            jSONObject = videoSetting.toJson();
        }
        return jSONObject;
    }

    /**
     * Unit setting JSON from the inherited unitSetting, or an empty object when it is null.
     */
    private JSONObject buildCampaignSettingJson() {
        JSONObject jSONObject = new JSONObject();
        VideoUnitSetting videoUnitSetting = this.unitSetting;
        if (videoUnitSetting != null) {
            jSONObject = videoUnitSetting.toJson();
        }
        return jSONObject;
    }

    /**
     * Only the fixed constant pair that buildSignalJson also writes.
     */
    private JSONObject buildDefaultJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(
                    StringDecoder.decode(10709),
                    StringDecoder.decode(96960)
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Session id and extraData only, without the extraInfo and ready flag that buildSignalJson
     * nests with them.
     */
    private JSONObject buildCampaignInfoJson() {
        JSONObject jSONObject = new JSONObject();

        try {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(44391), sessionId);
            jSONObject2.put(StringDecoder.decode(2522), extraData);
            jSONObject.put(StringDecoder.decode(23349), jSONObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jSONObject;
    }

    /**
     * After base handling, a type 2 event's JSON supplies four fields: the second and third fall
     * back to a shared default and the fourth to unitId. These, the campaign id and the network
     * type with its name build an entity that is passed on with the campaign database helper. The
     * Runnable goes to the default pool when the boolean call below returns true and runs on the
     * caller's thread otherwise. Parse and runtime errors are only logged.
     */
    @Override
    public void handleEvent(int type, String value) {
        String defaultValue = StringDecoder.decode(6370);
        String firstKey = StringDecoder.decode(1349);
        super.handleEvent(type, value);
        if (type == 2) {
            try {
                JSONObject jSONObject = new JSONObject(value);

                // The first field falls back to its own key string, not to defaultValue.
                String optString = jSONObject.optString(firstKey, firstKey);
                String optString2 = jSONObject.optString(StringDecoder.decode(4697), defaultValue);
                String optString3 = jSONObject.optString(StringDecoder.decode(1345), defaultValue);
                String optString4 = jSONObject.optString(StringDecoder.decode(2985), unitId);

                // The network type is read now and captured, so a later run still uses this value.
                int networkType = DeviceUtils2.getConnectionType(activity.getApplication());
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The campaign is read when the Runnable runs, so a setCampaign in
                            // between changes the recorded id. A null campaign only produces a
                            // logged error.
                            com.mbridge.msdk.foundation.entity.n reportEntity = new com.mbridge.msdk.foundation.entity.n(StringDecoder.decode(61508), optString,
                                    optString2, optString3, optString4,
                                    VideoSignal.getCampaign(VideoSignal.this).getId(), networkType,
                                    DeviceUtils2.getNetworkTypeName(VideoSignal.getActivity(VideoSignal.this)
                                            .getApplication(), networkType));
                            com.mbridge.msdk.foundation.db.n.a(CampaignDbHelper.getInstance(
                                    VideoSignal.getActivity(VideoSignal.this).getApplication()))
                                    .a(reportEntity);
                        } catch (Throwable throwable) {
                            LogUtil2.e(StringDecoder.decode(101447), throwable.getMessage(), throwable);
                        }
                    }
                };
                if (com.mbridge.msdk.foundation.controller.d.a().e()) {
                    ThreadPoolManager.getDefaultPool().execute(runnable);
                } else {
                    runnable.run();
                }
            } catch (Throwable throwable) {
                LogUtil2.e(StringDecoder.decode(101447), throwable.getMessage(), throwable);
            }
        }
    }

    /**
     * Null or empty input is ignored, so the last non-empty result is kept.
     */
    @Override
    public void setResultData(String str) {
        if (!TextUtils.isEmpty(str)) {
            resultData = str;
        }
    }

    public void setCampaigns(List<CampaignEx> list) {
        campaigns = list;
    }


    /**
     * Sets the campaign's unit id only when the JSON has a non-empty value; a null campaign's
     * exception is printed.
     */
    public void applyUnitId(JSONObject jSONObject, CampaignEx campaignEx) {
        try {
            String optString = jSONObject.optString(
                    StringDecoder.decode(6429)
            );
            if (!TextUtils.isEmpty(optString)) {
                campaignEx.setCampaignUnitId(optString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the listener and sets initialized on every call. The first call, or the first after
     * clearCachedResult, builds the full payload. Later calls only replace one parameter in the
     * cached string with the current timestamp, so later setter or settings changes don't appear
     * until the cache is cleared.
     */
    @Override
    public String getSignalData() {
        listener.onInitSuccess();
        initialized = true;
        if (TextUtils.isEmpty(cachedResult)) {
            cachedResult = buildSignalJson();
        } else {

            String str = StringDecoder.decode(11660);
            String timestamp = "" + DeviceUtils2.getTimestamp();
            cachedResult = DensityUtils.replaceParam(cachedResult, str, timestamp);
        }
        return cachedResult;
    }

    public void setCampaign(CampaignEx campaignEx) {
        this.campaign = campaignEx;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    /**
     * Base handling runs first, for every type.
     */
    @Override
    public void click(int type, String str) {
        super.click(type, str);
        CampaignEx campaignEx = this.campaign;
        // For dynamic template code 5, the click JSON may switch the current campaign to a list
        // entry before the type is examined. Failures from the index lookup are not caught here.
        if (campaignEx != null && campaignEx.getDynamicTempCode() == 5) {
            selectCampaign(str);
        }
        if (type == 1) {
            try {
                // Falls back to the first list entry when no campaign is set; with neither, the
                // click is dropped.
                if (this.campaign == null && this.campaigns != null && this.campaigns.size() > 0) {
                    this.campaign = this.campaigns.get(0);
                }
                CampaignEx campaignEx2 = this.campaign;
                if (campaignEx2 == null) {
                    return;
                }

                CampaignEx parseCampaign = parseCampaign(str, campaignEx2);
                // clickType must be updated before applyClickSource reads it; a stored 3 is kept.
                if (this.clickType != 3) {
                    this.clickType = type;
                }
                applyClickSource(parseCampaign);
                // If an applet model exists for the parsed campaign, it is marked as user-clicked
                // and stored again under that campaign.
                if (parseCampaign != null) {
                    AppletsModel appletsModel = AppletModelManager.getInstance().get(parseCampaign);
                    if (appletsModel != null) {
                        appletsModel.setUserClick(true);
                        AppletModelManager.getInstance().replace(appletsModel, parseCampaign);
                    }
                }
                handleCampaignClick(parseCampaign, activity);
                return;
            } catch (Throwable throwable) {
                LogUtil2.e(StringDecoder.decode(101447), throwable.getMessage(), throwable);
                return;
            }
        } else if (type != 3) {
            // Types other than 1, 3 and 4 get only the base handling. Type 4 calls onClick(true),
            // the value handleCampaignClick passes for click mode 2, without any click handling.
            if (type != 4) {
                return;
            }
            try {
                listener.onClick(true);
                return;
            } catch (Throwable throwable) {
                LogUtil2.e(StringDecoder.decode(101447), throwable.getMessage(), throwable);
                return;
            }
        } else {
            try {
                int cbd;
                // The cbd value comes from the campaign when it is above -2, else from the unit
                // setting, else 1. For example, a campaign cbd of -2 with a unit cbd of -1 gives
                // -1, which installs a signal callback around this signal and its listener before
                // the click proceeds.
                if (this.campaign != null && this.campaign.getCbd() > -2) {
                    cbd = this.campaign.getCbd();
                } else {
                    VideoUnitSetting videoUnitSetting = this.unitSetting;
                    cbd = videoUnitSetting != null ? videoUnitSetting.getCbd() : 1;
                }
                if (cbd == -1) {
                    setSignalCallback(new JSAdEvents.SignalCallback(this, listener));
                }
                // Stores 3 before replaying as type 1 with the same JSON. That rerun calls
                // super.click again and repeats the template-5 selection, then marks the source
                // through applyClickSource's type 3 branch.
                this.clickType = type;
                click(1, str);
                return;
            } catch (Throwable throwable) {
                LogUtil2.e(StringDecoder.decode(101447), throwable.getMessage(), throwable);
                return;
            }
        }
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Logs a fixed message and returns the last non-empty value given to setResultData, or null if
     * none was given.
     */
    @Override
    public String getResultData() {
        LogUtil2.d(
                StringDecoder.decode(101447),
                StringDecoder.decode(101470)
        );
        return this.resultData;
    }

    /**
     * Picks a builder by type: 1 constant pair, 2 unit id, 3 app settings, 4 unit setting, 5 SDK
     * info, 6 session info, and any other value the campaign payload.
     */
    @Override
    public String buildSignalData(int type) {
        String str;
        switch (type) {
            case 1:
                str = buildDefaultJson().toString();
                return str;
            case 2:
                return buildIdJson().toString();
            case 3:
                return buildSettingsObject().toString();
            case 4:
                return buildSettingJson().toString();
            case 5:
                return buildDeviceJson().toString();
            case 6:
                return buildCampaignInfoJson().toString();
            default:
                str = buildCampaignJson().toString();
                return str;
        }
    }

    /**
     * Finishes the held activity after base handling; errors from finish are only logged.
     */
    @Override
    public void finishActivity() {
        super.finishActivity();
        if (this.activity != null) {
            try {
                this.activity.finish();
            } catch (Throwable throwable) {
                LogUtil2.e(
                        StringDecoder.decode(101447),
                        throwable.getMessage(),
                        throwable
                );
            }
        }
    }

    /**
     * Session id plus the inherited reason; a failed put is printed and keeps earlier keys.
     */
    @Override
    public String buildReportJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(
                    StringDecoder.decode(44391),
                    sessionId
            );
            jSONObject.put(
                    StringDecoder.decode(101539),
                    reason
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jSONObject.toString();
    }

    /**
     * onRelease is called after base release, only when a listener is set.
     */
    @Override
    public void release() {
        super.release();
        VideoSignalListener videoSignalListener = this.listener;
        if (videoSignalListener != null) {
            videoSignalListener.onRelease();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Forwards the error to the listener after base handling; a throw from the listener, including
     * a null listener, is only logged.
     */
    @Override
    public void handlerH5Exception(int code, String str) {
        super.handlerH5Exception(code, str);
        try {
            this.listener.onH5Exception(code, str);
        } catch (Throwable throwable) {
            LogUtil2.e(StringDecoder.decode(101447), throwable.getMessage(), throwable);
        }

    }

    /**
     * Empty string makes the next getSignalData rebuild the payload.
     */
    public void clearCachedResult() {
        this.cachedResult = "";
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public int getMode() {
        return this.mode;
    }
}
