/*
 * Builds key/value parameter maps from ad metrics and sends them as tracker events. reportEvent
 * merges its sources into one HashMap in a fixed order: campaign fields, settings, elapsed stage
 * time, unit/cache/offline maps, the temp map and metrics.buildReport, so a later source
 * overwrites an earlier one on a shared key. The result becomes a TrackerEvent that carries the
 * consent flag, handed to TrackerManager. reportSimpleEvent takes the same path without the
 * campaign, timing, request-id cleanup, gating and network steps. Some inputs are used up along
 * the way: the skip flag is removed from the cache map, and one MetricsManager value is moved into
 * the tracker's extras.
 */
package com.mbridge.msdk.foundation.same.report.metrics;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.BaseController;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.ConsentStatusManager;
import com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.setting.PBSPlacementSetting;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.tracker.TrackerEvent;
import com.mbridge.msdk.tracker.TrackerManager;
import com.mbridge.msdk.tracker.network.toolbox.i;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetricsReporter {

    /**
     * Returns null when there are no params or no type, so callers must check before reporting.
     * Otherwise the params become the JSON extras of a new event, with priority 0 and status 0.
     */
    private TrackerEvent createEvent(String type, Map<String, String> params) {
        if (params == null || TextUtils.isEmpty(type)) {
            return null;
        }
        TrackerEvent event = new TrackerEvent(type);
        try {
            JSONObject extrasJson = new JSONObject(params);
            // The consent flag is added only when ConsentStatusManager has a status: true becomes
            // 1, false becomes 0, and an unknown (null) status adds no key at all.
            Boolean doNotTrackStatus = ConsentStatusManager.getInstance().getStatus();
            if (doNotTrackStatus != null) {
                extrasJson.put(StringDecoder.decode(31193), doNotTrackStatus ? 1 : 0);
            }
            event.setExtras(extrasJson);
            event.setPriority(0);
            event.setStatus(0);
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        // If the JSON step throws, the event is still returned, possibly without extras or
        // priority set.
        return event;
    }


    /**
     * Chooses which campaigns to report for the two campaign-list types handled specially in
     * buildCampaignParams. A format value of 1, read from the cache entry for prefix plus request
     * type, selects the whole campaign list. Any other or missing value prefers the single
     * campaign. Always returns a non-null list, which is empty when metrics is null or nothing is
     * set.
     */
    private List<CampaignEx> collectCampaigns(ReportMetrics metrics,String requestType){

        List<CampaignEx> list = new ArrayList<>();
        if (metrics != null) {
            try {

                // The cache-map key is the metrics prefix joined directly to the request type,
                // with the same scheme used in buildCampaignParams, getUnitParams and
                // getCacheParams.
                String key = metrics.getPrefix() + requestType;
                int is_special_formart = -1;
                Map<String, Map<String, String>> cacheMap = metrics.getCacheMap();
                if (cacheMap != null && cacheMap.containsKey(key)) {
                    try {
                        Map<String, String> cmpMap = cacheMap.get(key);
                        // A missing or unparsable value leaves the format at -1, which falls
                        // through to the single-campaign branch below.
                        Object is_special_formart_objc = cmpMap.get(StringDecoder.decode(14146));
                        if(is_special_formart_objc instanceof String){
                            is_special_formart = Integer.parseInt((String) is_special_formart_objc);
                        }else if(is_special_formart_objc instanceof Integer){
                            is_special_formart = (int) is_special_formart_objc;
                        }
                    } catch (NumberFormatException e) {
                        if (MBridgeConstans.DEBUG) {
                            e.printStackTrace();
                        }
                    }

                }
                // In list mode the other-campaigns list wins over the regular campaign list
                // whenever it is non-null, even if it is empty.
                if(is_special_formart == 1){
                    List<CampaignEx> needAddCamps = null;
                    if (metrics.getOtherCampaigns() != null) {
                        needAddCamps = metrics.getOtherCampaigns();
                    } else {
                        needAddCamps = metrics.getCampaigns();
                    }
                    if (needAddCamps != null && needAddCamps.size()>0) {
                        list.addAll(needAddCamps);
                    }
                }else{
                    // Outside list mode a non-null single campaign takes priority, and the lists
                    // are consulted only when it is absent.
                    if(metrics.getCampaign() != null){
                        list.add(metrics.getCampaign());
                    }else{
                        List<CampaignEx> needAddCamps = null;
                        if (metrics.getOtherCampaigns() != null) {
                            needAddCamps = metrics.getOtherCampaigns();
                        } else {
                            needAddCamps = metrics.getCampaigns();
                        }
                        if (needAddCamps != null && needAddCamps.size()>0) {
                            list.addAll(needAddCamps);
                        }
                    }
                }



            } catch (Exception e) {
                if (MBridgeConstans.DEBUG) {
                    e.printStackTrace();
                }
            }

        }
        return list;
    }


    /**
     * Collects app- and unit-level setting values for the event. Setting params are merged after
     * campaign params in reportEvent, so their keys, such as the cache key under decode(2980),
     * replace campaign values of the same name.
     */
    private Map<String, String> buildSettingParams(String type, String unitId, TrackerManager tracker) {
        String transferKey = StringDecoder.decode(31191);
        MetricsData data = new MetricsData();
        try {
            // Falls back to the default setting when no setting exists for the current app id.
            SettingConfig config = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppId());
            if (config == null) {
                config = SettingManager.getInstance().getDefaultSetting();
            }
            if (!TextUtils.isEmpty(config.getSettingValue())) {
                data.put(StringDecoder.decode(31194), config.getSettingValue());
            }
            // The config URL is reported unless the event type appears in the config's
            // default-size list, in which case a fixed decoded value replaces it. An empty result
            // is reported as -1.
            String url = config.getConfigUrl();
            JSONArray defaultSizeArray = config.getDefaultSizes();
            if (defaultSizeArray != null) {
                for (int i = 0; i < defaultSizeArray.length(); i++) {
                    String sizeStr = defaultSizeArray.getString(i);
                    if (type.equals(sizeStr)) {
                        url = StringDecoder.decode(2839);
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(url)) {
                data.put(StringDecoder.decode(31195), url);
            } else {
                data.put(StringDecoder.decode(31195), -1);
            }
            // Unit-specific values are added only when a unit id is given; without one, only the
            // app-level entries above are returned.
            if (!TextUtils.isEmpty(unitId)) {
                PBSPlacementSetting setting = SettingManager.getInstance().getUnitSetting(SdkController.getInstance().getAppId(), unitId);
                if (setting != null && !TextUtils.isEmpty(setting.getSessionKey())) {
                    data.put(StringDecoder.decode(2979), setting.getSessionKey());
                }
                if (setting != null && !TextUtils.isEmpty(setting.getCacheKey())) {
                    data.put(StringDecoder.decode(2980), setting.getCacheKey());
                }

                // MetricsManager may hold extra params for this unit, and all of them are merged
                // into the event params except the transfer key.
                MetricsData paramsData = MetricsManager.getInstance().getParams(unitId);
                if (paramsData != null) {
                    // this value goes into the tracker extras instead of the event params
                    if (tracker != null && tracker.getExtras() != null) {
                        try {
                            // put runs before remove, so if put throws, the transfer value stays
                            // in paramsData and ends up in the event params. Without a tracker or
                            // tracker extras it also stays in the event params.
                            tracker.getExtras().put(transferKey, paramsData.get(transferKey));
                            paramsData.remove(transferKey);
                        } catch (JSONException e) {
                        }
                    }
                    data.putAll(paramsData);
                }
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        // Any exception above leaves whatever was collected before it, which is then converted to
        // the returned map.
        Map<String, String> params = data.toMap();
        return params;
    }

    /**
     * Produces the campaign-derived params for an event. Per-campaign scalar values are
     * overwritten on each loop pass, so the last campaign wins. List-style keys such as campaign
     * id, request-id notice, creative ids and local check show are joined with the decoded
     * separator; for example, ids "a" and "b" give "a", separator, "b". Returns an empty map for
     * skip types, empty campaign lists or a set skip flag, and partial data if an exception stops
     * the loop.
     */
    private Map<String, String> buildCampaignParams(String type, ReportMetrics metrics) {
        String skipFlagKey = StringDecoder.decode(31196);
        String requestIdNoticeKey = StringDecoder.decode(2983);
        String campaignIdKey = StringDecoder.decode(2984);
        String extDataKey = StringDecoder.decode(31197);
        String ecTemplateIdKey = StringDecoder.decode(31198);
        String ecCreativeIdKey = StringDecoder.decode(31199);
        String videoCreativeIdKey = StringDecoder.decode(31200);
        String creativeIdKey = StringDecoder.decode(5120);
        String templateIdKey = StringDecoder.decode(31201);
        String localCheckShowKey = StringDecoder.decode(31202);

        MetricsData data = new MetricsData();
        try {
            // Event types in AcSignalProvider.skipTypes carry no campaign data at all.
            List<String> commonTypes = Arrays.asList(AcSignalProvider.skipTypes);
            if (commonTypes.contains(type)) {
                return data.toMap();
            }
            // A null metrics object yields a single fixed decoded key/value pair instead of an
            // empty map.
            if (metrics == null) {
                data.put(StringDecoder.decode(31203), StringDecoder.decode(31204));
                return data.toMap();
            }

            List<CampaignEx> lstCampaigns = new ArrayList<>();

            // a campaign of ad type 295 is always reported on its own
            boolean singleCampaign = false;
            // Any error while reading the ad type leaves singleCampaign false, so selection falls
            // through to the list logic.
            try{
                singleCampaign = metrics.getCampaign() != null && metrics.getCampaign().getAdType() == 295;
            }catch (Throwable throwable){
                LogUtil2.error(StringDecoder.decode(31205),throwable.getMessage());
            }
            // Campaign-list types report every campaign unless the single campaign has ad type
            // 295. Two of those types go through collectCampaigns, where the cache-map format
            // value decides between list and single. All other types prefer the single campaign.
            if(!singleCampaign && Arrays.asList(AcSignalProvider.campaignListTypes).contains(type)){
                if(StringDecoder.decode(23121).equals(type) || StringDecoder.decode(23110).equals(type)){
                    lstCampaigns = collectCampaigns(metrics,type);
                }else{
                    List<CampaignEx> needAddCamps = null;
                    if (metrics.getOtherCampaigns() != null) {
                        needAddCamps = metrics.getOtherCampaigns();
                    } else {
                        needAddCamps = metrics.getCampaigns();
                    }
                    if (needAddCamps != null && needAddCamps.size()>0) {
                        lstCampaigns.addAll(needAddCamps);
                    }
                }
            }else{
                if(metrics.getCampaign() != null){
                    lstCampaigns.add(metrics.getCampaign());
                }else{
                    List<CampaignEx> needAddCamps = null;
                    if (metrics.getOtherCampaigns() != null) {
                        needAddCamps = metrics.getOtherCampaigns();
                    } else {
                        needAddCamps = metrics.getCampaigns();
                    }
                    if (needAddCamps != null) {
                        lstCampaigns.addAll(needAddCamps);
                    }
                }
            }
            // With no campaigns there is nothing to report, so an empty map is returned.
            if (lstCampaigns.isEmpty()) return data.toMap();

            // getCacheMap must not return null here: a null map throws, and the outer catch
            // returns the still-empty data.
            Map<String, Map<String, String>> cacheMap = metrics.getCacheMap();
            String key = metrics.getPrefix() + type;
            String flagOn = StringDecoder.decode(21);
            // The skip flag is consumed: it is removed from the cache entry whatever its value.
            // The campaign params are then dropped for this event only when the flag equals the
            // decoded "on" value.
            if (cacheMap.containsKey(key) && cacheMap.get(key) != null && cacheMap.get(key).containsKey(skipFlagKey)) {
                try {
                    String tempFlagValue = cacheMap.get(key).get(skipFlagKey);
                    cacheMap.get(key).remove(skipFlagKey);

                    if (flagOn.equals(tempFlagValue)) return data.toMap();

                } catch (Exception e) {
                    if (MBridgeConstans.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }

            // Null entries in the campaign list are skipped, not reported.
            for (CampaignEx camp : lstCampaigns) {
                if (camp == null)  continue;
                data.put(StringDecoder.decode(31206), camp.getFilterCallBackState());
                data.put(StringDecoder.decode(31030), camp.getSecondRequestIndex());
                data.put(StringDecoder.decode(31031), camp.getSecondShowIndex());
                data.put(StringDecoder.decode(31207), camp.getFilterAdsVideoCallState());
                data.put(StringDecoder.decode(31208), camp.getFilterAdsShowCallState());
                // For each of rule indices 0, 1 and 2, the value is 0 when the campaign's ignore
                // list contains that index and 1 otherwise. A null list reports 1 for all three;
                // for example, the list [1] gives 1, 0, 1.
                List<Integer> rsIgnoreCheckRule = camp.getRsIgnoreCheckRule();
                if(rsIgnoreCheckRule != null){
                    data.put(StringDecoder.decode(31209), rsIgnoreCheckRule.contains(0)?0:1);
                    data.put(StringDecoder.decode(31210), rsIgnoreCheckRule.contains(1)?0:1);
                    data.put(StringDecoder.decode(31211), rsIgnoreCheckRule.contains(2)?0:1);
                }else{
                    data.put(StringDecoder.decode(31209), 1);
                    data.put(StringDecoder.decode(31210), 1);
                    data.put(StringDecoder.decode(31211), 1);
                }

                // The NR id is written only alongside a non-empty NL rid. The local request id is
                // written in both branches, so it is always present for a campaign.
                if (!TextUtils.isEmpty(camp.getNLRid())) {
                    data.put(StringDecoder.decode(31212), camp.getNLRid());
                    if (!TextUtils.isEmpty(camp.getNRid())) {
                        data.put(StringDecoder.decode(31213), camp.getNRid());
                    }
                    data.put(StringDecoder.decode(15514), camp.getLocalRequestId());
                } else {
                    data.put(StringDecoder.decode(15514), camp.getLocalRequestId());
                }
                data.put(StringDecoder.decode(2982), camp.getRequestId());
                // A mof template id of 0 is treated as unset and not reported.
                if(camp.getMof_tplid()!=0){
                    data.put(StringDecoder.decode(31214), camp.getMof_tplid());
                }

                CampaignEx.RewardTemplateMode rewardTemplate = camp.getRewardTemplateMode();

                boolean isAdd = data.has(localCheckShowKey);
                boolean contact = isAdd;


                // The local check show is always reported. A second campaign appends its value
                // after the separator, so two campaigns give "x", separator, "y".
                String split = StringDecoder.decode(587);
                if (contact) {
                    data.put(localCheckShowKey, data.get(localCheckShowKey) + split + camp.getLocalCheckShow());
                } else {
                    data.put(localCheckShowKey, camp.getLocalCheckShow());
                }
                // The reward template id is reported only when a reward template exists and its id
                // is non-zero, and it is joined across campaigns like the other ids.
                if(rewardTemplate != null && rewardTemplate.getTemplateId() != 0){
                    if (data.has(templateIdKey)) {
                        data.put(templateIdKey, data.get(templateIdKey) + split + rewardTemplate.getTemplateId());
                    } else {
                        data.put(templateIdKey, rewardTemplate.getTemplateId());
                    }
                }
                // Creative, video creative, end-card creative and end-card template ids are each
                // skipped when 0. Otherwise they are joined across campaigns.
                if (camp.getCreativeId() != 0) {
                    isAdd = data.has(creativeIdKey);
                    contact = isAdd;
                    if (contact) {
                        data.put(creativeIdKey, data.get(creativeIdKey) + split + camp.getCreativeId());
                    } else {
                        data.put(creativeIdKey, camp.getCreativeId());
                    }
                }

                if (camp.getVidCrtvId() != 0) {
                    isAdd = data.has(videoCreativeIdKey);
                    contact = isAdd;
                    if (contact) {
                        data.put(videoCreativeIdKey, data.get(videoCreativeIdKey) + split + camp.getVidCrtvId());
                    } else {
                        data.put(videoCreativeIdKey, camp.getVidCrtvId());
                    }
                }

                if (camp.getEcCrtvId() != 0) {
                    isAdd = data.has(ecCreativeIdKey);
                    contact = isAdd;
                    if (contact) {
                        data.put(ecCreativeIdKey, data.get(ecCreativeIdKey) + split + camp.getEcCrtvId());
                    } else {
                        data.put(ecCreativeIdKey, camp.getEcCrtvId());
                    }
                }

                if (camp.getEcTemplateId() != 0) {
                    isAdd = data.has(ecTemplateIdKey);
                    contact = isAdd;
                    if (contact) {
                        data.put(ecTemplateIdKey, data.get(ecTemplateIdKey) + split + camp.getEcTemplateId());
                    } else {
                        data.put(ecTemplateIdKey, camp.getEcTemplateId());
                    }
                }

                data.put(StringDecoder.decode(23130), camp.getBidToken());
                String flagOff = StringDecoder.decode(1843);
                // DensityUtils.checkUrl decides between the on and off flag for the mof template
                // URL. A later campaign overwrites this value rather than appending to it.
                if (!TextUtils.isEmpty(camp.getMof_template_url())) {
                    if (DensityUtils.checkUrl(camp.getMof_template_url())) {
                        data.put(StringDecoder.decode(31215), flagOn);
                    } else {
                        data.put(StringDecoder.decode(31215), flagOff);
                    }
                }
                // For the reward template URL, the first campaign stores flagOn or flagOff, and
                // each later campaign appends a decoded suffix (31217 for a passing check, 31218
                // for a failing one) to build a per-campaign sequence.
                if(camp.getRewardTemplateMode()!=null && !TextUtils.isEmpty(camp.getRewardTemplateMode().getUrl())){
                    String rewardUrlKey = StringDecoder.decode(31216);
                    if (DensityUtils.checkUrl(camp.getRewardTemplateMode().getUrl())) {
                        if (data.has(rewardUrlKey)) {
                            data.put(rewardUrlKey, data.get(rewardUrlKey) + StringDecoder.decode(31217));
                        } else {
                            data.put(rewardUrlKey, flagOn);
                        }
                    } else {
                        if (data.has(rewardUrlKey)) {
                            data.put(rewardUrlKey, data.get(rewardUrlKey) + StringDecoder.decode(31218));
                        } else {
                            data.put(rewardUrlKey, flagOff);
                        }
                    }
                }
                // The end-card URL check follows the same first-value-then-append scheme as the
                // reward template URL.
                if (!TextUtils.isEmpty(camp.getendcard_url())) {
                    String endcardUrlKey = StringDecoder.decode(31219);
                    if (DensityUtils.checkUrl(camp.getendcard_url())) {
                        if (data.has(endcardUrlKey)) {
                            data.put(endcardUrlKey, data.get(endcardUrlKey) + StringDecoder.decode(31217));
                        } else {
                            data.put(endcardUrlKey, flagOn);
                        }
                    } else {
                        if (data.has(endcardUrlKey)) {
                            data.put(endcardUrlKey, data.get(endcardUrlKey) + StringDecoder.decode(31218));
                        } else {
                            data.put(endcardUrlKey, flagOff);
                        }
                    }
                }
                // ext_data must be valid JSON. A parse failure throws out of the loop to the outer
                // catch, so params gathered up to that point are returned and later campaigns are
                // skipped.
                if (!TextUtils.isEmpty(camp.getExt_data())) {
                    JSONObject ext_data_json = new JSONObject(camp.getExt_data());
                    isAdd = data.has(extDataKey);
                    contact = isAdd;
                    if (contact) {
                        data.put(extDataKey, data.get(extDataKey) + split + ext_data_json.optString(StringDecoder.decode(31220)));
                    } else {
                        data.put(extDataKey, ext_data_json.optString(StringDecoder.decode(31220)));
                    }
                }

                String playableKey = StringDecoder.decode(31221);
                // A playable-without-video value of 2 is recorded as off; every other value counts
                // as on. Later campaigns append the matching suffix.
                if (camp.getPlayable_ads_without_video() == 2) {
                    if (data.has(playableKey)) {
                        data.put(playableKey, data.get(playableKey) + StringDecoder.decode(31218));
                    } else {
                        data.put(playableKey, flagOff);
                    }
                } else {
                    if (data.has(playableKey)) {
                        data.put(playableKey, data.get(playableKey) + StringDecoder.decode(31217));
                    } else {
                        data.put(playableKey, flagOn);
                    }
                }

                data.put(StringDecoder.decode(2986), camp.isBidCampaign() ? flagOn : StringDecoder.decode(1183));
                data.put(StringDecoder.decode(31222), camp.getAdSpaceT());
                isAdd = data.has(campaignIdKey);
                contact = isAdd;
                if (contact) {
                    data.put(campaignIdKey, data.get(campaignIdKey) + split + camp.getId());
                } else {
                    data.put(campaignIdKey, camp.getId());
                }

                isAdd = data.has(requestIdNoticeKey);
                contact = isAdd;
                if (contact) {
                    data.put(requestIdNoticeKey, data.get(requestIdNoticeKey) + split + camp.getRequestIdNotice());
                } else {
                    data.put(requestIdNoticeKey, camp.getRequestIdNotice());
                }

                // A non-empty shared value for the campaign's unit id replaces the cache key under
                // decode(2980). reportEvent can still overwrite it afterwards with the unit
                // setting's cache key.
                HashMap<String, String> hashMap = BaseController.sharedMap;
                if (hashMap != null) {
                    String shareValue = hashMap.get(camp.getCampaignUnitId());
                    if (!TextUtils.isEmpty(shareValue)) {
                        data.put(StringDecoder.decode(2980), shareValue);
                    }
                }
                if (!TextUtils.isEmpty(camp.getCampaignUnitId())) {
                    data.put(StringDecoder.decode(2985), camp.getCampaignUnitId());
                }
                // An ad type of 0 is treated as unset and left out.
                if (camp.getAdType() != 0) {
                    data.put(StringDecoder.decode(15698), camp.getAdType());
                }
                data.put(StringDecoder.decode(2986), camp.isBidCampaign() ? 1 : 0);
                data.put(StringDecoder.decode(31223), camp.getExpIds());

                // Both type checks test whether the decoded string contains type, not whether they
                // are equal. Typed values of -1 and empty reasons are left out. The two type
                // groups write the same campaign fields under different keys.
                if(StringDecoder.decode(23149).contains(type)){
                    if(camp.getTyped() !=-1){
                        data.put(StringDecoder.decode(31178), camp.getTyped());
                    }
                    if(!TextUtils.isEmpty(camp.getReasond())){
                        data.put(StringDecoder.decode(31177), camp.getReasond());
                    }
                }
                if(StringDecoder.decode(31160).contains(type)){
                    if(camp.getTyped() !=-1){
                        data.put(StringDecoder.decode(185), camp.getTyped());
                    }
                    if(!TextUtils.isEmpty(camp.getReasond())){
                        data.put(StringDecoder.decode(1256), camp.getReasond());
                    }
                    data.put(StringDecoder.decode(31224), camp.getRtinsType());
                }

                // The render, template and click details below apply only to campaigns with ad
                // type 94 or 287.
                if (camp.getAdType() == 94 || camp.getAdType() == 287) {
                    List<String> showtypes =  Arrays.asList(AcSignalProvider.showTypes);
                    String renderResultKey = StringDecoder.decode(31182);
                    // Render-result types record the template render outcome. The type decoded
                    // from 31172 then overwrites that key with the end-card template outcome, so
                    // for that type the end-card result is the one reported.
                    if(showtypes.contains(type)){
                        data.put(StringDecoder.decode(31225), camp.getShowIndex());
                        data.put(StringDecoder.decode(31226), camp.getShowType());
                        List<String> rentypes =  Arrays.asList(AcSignalProvider.renderTypes);
                        if(rentypes.contains(type)){
                            data.put(renderResultKey, camp.isTemplateRenderSucc()?AcSignals.SUCCESS:AcSignals.FAILURE);
                        }
                        if(type.equals(StringDecoder.decode(31172))){
                            data.put(renderResultKey, camp.isECTemplateRenderSucc()?AcSignals.SUCCESS:AcSignals.FAILURE);
                        }
                    }
                    String templateMarker = StringDecoder.decode(15858);
                    // For this event type, the end-card URL and the reward template URL are each
                    // checked for the decoded template marker. Either missing URL counts as
                    // unmatched.
                    if(TextUtils.equals(type,StringDecoder.decode(31165))){
                        String rwtpl ="";
                        if(camp.getRewardTemplateMode()!=null){
                            rwtpl = camp.getRewardTemplateMode().getUrl();
                        }

                        String eptpl = camp.getendcard_url();
                        data.put(StringDecoder.decode(31227), (!TextUtils.isEmpty(eptpl) && eptpl.contains(templateMarker)) ? AcSignals.MATCHED : AcSignals.UNMATCHED);
                        data.put(StringDecoder.decode(31228), (!TextUtils.isEmpty(rwtpl) && rwtpl.contains(templateMarker)) ? AcSignals.MATCHED : AcSignals.UNMATCHED);
                        boolean isPlayableWithoutVideo = false;
                        if(camp.getPlayable_ads_without_video() == 2){
                            isPlayableWithoutVideo = true;
                        }else{
                            isPlayableWithoutVideo = false;
                        }

                        String onlyInherentUnitId = metrics.getUnitId();
                        VideoUnitSetting videoUnitSetting =
                                VideoSettingManager.getInstance().getUnitSettingOrNull(SdkController.getInstance().getAppId(), onlyInherentUnitId);
                        // Without a video unit setting for the metrics' unit id, video mode
                        // defaults to 2.
                        int videoMode = 2;
                        if (videoUnitSetting == null) {
                            videoMode = 2;
                        } else {
                            videoMode = videoUnitSetting.getVideoMode();
                        }
                        data.put(StringDecoder.decode(31229), videoMode);

                        // A playable-without-video campaign always reports end type 2 instead of
                        // its own video end type.
                        if(isPlayableWithoutVideo){
                            data.put(StringDecoder.decode(31230), 2);
                        }else{
                            data.put(StringDecoder.decode(31230), camp.getVideo_end_type());
                        }


                    }

                    // For click types, the click template source picks which template is checked.
                    // Source 1 checks the reward template URL and the template render result.
                    // Source 2 checks the end-card side and its render result. Source 0 and other
                    // values record no match or render entry.
                    if(Arrays.asList(AcSignalProvider.clickTypes).contains(type)){
                        int tp = camp.getClickTempSource();
                        String clickTemplateMatchKey = StringDecoder.decode(31231);
                        switch (tp){

                            case 0:
                                break;

                            case 1:
                                CampaignEx.RewardTemplateMode reward  = camp.getRewardTemplateMode();
                                if(reward != null && !TextUtils.isEmpty(reward.getUrl()) && reward.getUrl().contains(templateMarker)){
                                    data.put(clickTemplateMatchKey, AcSignals.MATCHED);
                                }else{
                                    data.put(clickTemplateMatchKey, AcSignals.UNMATCHED);
                                }
                                data.put(renderResultKey, camp.isTemplateRenderSucc()?AcSignals.SUCCESS:AcSignals.FAILURE);
                                break;

                            case 2:
                                String epTpl = camp.getendcard_url();
                                boolean ok = false;
                                // A mof template id of 501 with a non-empty mof template URL takes
                                // precedence over the end-card URL for the marker check. Otherwise
                                // an empty end-card URL leaves the result unmatched.
                                if(camp.getMof_tplid()==501 && !TextUtils.isEmpty(camp.getMof_template_url())){
                                    ok = camp.getMof_template_url().contains(templateMarker);
                                } else {
                                    if(!TextUtils.isEmpty(epTpl)){
                                        ok = epTpl.contains(templateMarker);
                                    }
                                }
                                if(ok){
                                    data.put(clickTemplateMatchKey, AcSignals.MATCHED);
                                }else{
                                    data.put(clickTemplateMatchKey, AcSignals.UNMATCHED);
                                }
                                data.put(renderResultKey, camp.isECTemplateRenderSucc()?AcSignals.SUCCESS:AcSignals.FAILURE);
                                break;
                            default:
                                break;
                        }

                        // Click source, click type and trigger source are reported for every click
                        // type, whatever branch the switch took.
                        data.put(StringDecoder.decode(31232),camp.getClickTempSource());

                        data.put(StringDecoder.decode(31233),camp.getClickType());

                        data.put(StringDecoder.decode(31234),camp.getTriggerClickSource());
                    }

                }

            }

        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        Map<String, String> params = data.toMap();
        return params;
    }


    /**
     * Returns metrics.buildReport for a non-empty type, and an empty map when metrics is null or
     * the type is empty. Merged late in reportEvent, these values override every earlier source.
     */
    private Map<String, String> getExtraParams(String type, ReportMetrics metrics) {
        Map<String, String> params = new HashMap<>();
        if (metrics != null) {
            if (!TextUtils.isEmpty(type)) {
                params = metrics.buildReport(type);
            }
        }
        return params;
    }


    // Adds the time elapsed since the preceding stage of the given event type.
    private Map<String, String> buildLongParams(String type, ReportMetrics metrics) {
        // The stages form a chain. The first stage is timed from the base stage, the second from
        // the first, the third from the second, and the type decoded from 23289 from the third.
        // Several other types are timed from the base stage, and the type decoded from 15929 from
        // the stage decoded from 31165. Any other type yields an empty map. A null metrics object
        // throws and is caught, also giving an empty map.
        String thirdStage = StringDecoder.decode(31161);
        String secondStage = StringDecoder.decode(31164);
        String firstStage = StringDecoder.decode(31163);

        MetricsData timeData = new MetricsData();
        try {
            String baseStage = StringDecoder.decode(31162);
            String durationKey = StringDecoder.decode(644);
            if (type.equals(firstStage)) {
                timeData.put(durationKey, metrics.getElapsedTime(baseStage));
            } else if (type.equals(secondStage)) {
                timeData.put(durationKey, metrics.getElapsedTime(firstStage));
            } else if (type.equals(StringDecoder.decode(31166))) {
                timeData.put(durationKey, metrics.getElapsedTime(baseStage));
            } else if (type.equals(thirdStage)) {
                timeData.put(durationKey, metrics.getElapsedTime(secondStage));
            } else if (type.equals(StringDecoder.decode(23149))) {
                timeData.put(durationKey, metrics.getElapsedTime(baseStage));
            } else if (type.equals(StringDecoder.decode(31160))) {
                timeData.put(durationKey, metrics.getElapsedTime(baseStage));
            } else if (type.equals(StringDecoder.decode(23289))) {
                timeData.put(durationKey, metrics.getElapsedTime(thirdStage));
            } else if (type.equals(StringDecoder.decode(15929))) {
                timeData.put(durationKey, metrics.getElapsedTime(StringDecoder.decode(31165)));
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        Map<String, String> params = timeData.toMap();
        return params;
    }

    /**
     * Collects per-unit values for a type. Exposure types add the metrics' log type, or an empty
     * string without metrics. The cache-map entry for prefix plus type is then copied in, followed
     * by the offline-map entry, which can override it.
     */
    public Map<String, String> getUnitParams(String type, ReportMetrics metrics) {
        String separator = StringDecoder.decode(638);
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            List<String> showTypes = Arrays.asList(AcSignalProvider.exposureTypes);
            if (showTypes.contains(type)) {
                String adType = "";
                if(metrics != null){
                    adType = metrics.getLogType();
                }
                hashMap.put(StringDecoder.decode(31179), adType);
            }

            if (metrics != null) {
                Map<String, Map<String, String>> cacheMap = metrics.getCacheMap();
                String cacheKey = metrics.getPrefix() + type;
                if (cacheMap.containsKey(cacheKey)) {
                    if (cacheMap.get(cacheKey) != null) {
                        hashMap.putAll(cacheMap.get(cacheKey));
                    }
                }
                try{
                    Map<String, Map<String, String>> offlineMap = metrics.getOfflineMap();
                    // The offline key joins prefix, status and type with the decoded separator.
                    // For example, prefix "p", status 3 and type "t" give "p", separator, "3",
                    // separator, "t".
                    String offlineKey = metrics.getPrefix() + separator + metrics.getStatus() + separator + type;
                    if (offlineMap.containsKey(offlineKey)) {
                        if (offlineMap.get(offlineKey) != null) {
                            hashMap.putAll(offlineMap.get(offlineKey));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        return hashMap;
    }

    /**
     * Main reporting path. It merges all parameter sources into one map, normalises request ids,
     * may suppress the event for certain session types, adds network flags, and reports the event.
     * The callback fires only when the try block runs to the end, so an early return or an
     * exception skips it.
     */
    public void reportEvent(String type, TrackerManager trackerManager, ReportMetrics reportMetrics, MetricsCallback callback) {

        String nlRidKey = StringDecoder.decode(31212);
        String localRequestIdKey = StringDecoder.decode(15514);
        HashMap<String, String> extraParams = new HashMap<>();
        // A null metrics object or an empty type sends nothing and does not call the callback.
        if (reportMetrics == null || TextUtils.isEmpty(type)) {
            return;
        }
        try {
            // The type is stored on the metrics before any builder runs, so builders that read
            // metrics see this event's type.
            reportMetrics.setRequestType(type);
            Map<String, String> campaignParams = buildCampaignParams(type, reportMetrics);
            if (campaignParams != null) {
                extraParams.putAll(campaignParams);
            }
            // Setting params are merged after campaign params, so settings win on any shared key.
            Map<String, String> settingParams = buildSettingParams(type, reportMetrics.getUnitId(), trackerManager);
            if (settingParams != null) {
                extraParams.putAll(settingParams);
            }

            // Elapsed-time params are computed only for bid-info types.
            List<String> bidinfoTypes = Arrays.asList(AcSignalProvider.bidInfoTypes);
            if (bidinfoTypes.contains(type)) {
                Map<String, String> timeParams = buildLongParams(type, reportMetrics);
                if (timeParams != null) {
                    extraParams.putAll(timeParams);
                }
            }
            Map<String, String> unitParams = getUnitParams(type, reportMetrics);
            if (unitParams != null) {
                extraParams.putAll(unitParams);
            }
            // The temp map for prefix plus type is taken through removeTempMap and merged after
            // the unit params, so its values override them.
            Map<String, String> cacheParams = getCacheParams(type, reportMetrics);
            if (cacheParams != null) {
                extraParams.putAll(cacheParams);
            }
            // When no campaign supplied a non-empty local request id, the metrics prefix is used
            // instead. This keeps the key present on every event from this method.
            if (!extraParams.containsKey(localRequestIdKey) || TextUtils.isEmpty(extraParams.get(localRequestIdKey))) {
                extraParams.put(localRequestIdKey, reportMetrics.getPrefix());
            }
            // replace removes every occurrence of the decoded marker from the local request id and
            // the NL rid. For example, "ab" + marker + "cd" becomes "abcd".
            String marker = StringDecoder.decode(15939);
            if(extraParams.containsKey(localRequestIdKey)){
                String value = extraParams.get(localRequestIdKey);
                if(!TextUtils.isEmpty(value) && value.contains(marker)){
                    value = value.replace(marker,"");
                    extraParams.put(localRequestIdKey, value);
                }
            }
            if(extraParams.containsKey(nlRidKey)){
                String value = extraParams.get(nlRidKey);
                if(!TextUtils.isEmpty(value) && value.contains(marker)){
                    value = value.replace(marker,"");
                    extraParams.put(nlRidKey, value);
                }
            }
            // The buildReport values are merged last before gating, so they override any key from
            // the sources above.
            Map<String, String> saInfoParams = getExtraParams(type, reportMetrics);
            if (saInfoParams != null) {
                extraParams.putAll(saInfoParams);
            }

            // When the log type equals the decoded "yes" value and the type is a session type,
            // only format 296 is reported. Any other format returns here without reporting and
            // without the callback.
            String yesValue = StringDecoder.decode(21);
            if (reportMetrics.getLogType() != null && reportMetrics.getLogType().equals(yesValue)) {
                List<String> ofOnlineTypes = Arrays.asList(AcSignalProvider.sessionTypes);
                if (ofOnlineTypes.contains(type)) {
                    if (reportMetrics.getFormat() != 296) {
                        return;
                    }

                }
            }
            // Network types get two flags, each set to yesValue or noValue from the two checks on
            // i.b().
            List<String> networkingTypes = Arrays.asList(AcSignalProvider.networkTypes);
            if(networkingTypes.contains(type)){
                String noValue = StringDecoder.decode(1183);
                extraParams.put(StringDecoder.decode(31235),i.b().e()?yesValue:noValue);
                extraParams.put(StringDecoder.decode(31236)
                        ,i.b().d()?yesValue:noValue);
            }

            // createEvent adds the consent flag. A null event or a null tracker skips reporting,
            // but the callback below still runs.
            TrackerEvent event = createEvent(type, extraParams);
            if (trackerManager != null && event != null) {
                trackerManager.report(event);
            }
            if (callback != null) {
                callback.onComplete();
            }
        } catch(Exception e){
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns whatever removeTempMap gives for prefix plus type, or an empty map when metrics is
     * null. A null result is ignored by the callers' null checks.
     */
    public Map<String, String> getCacheParams(String type, ReportMetrics metrics) {
        Map<String, String> cacheMap = new HashMap<>();
        if (metrics != null) {
            String key = metrics.getPrefix() + type;
            cacheMap = metrics.removeTempMap(key);
        }
        return cacheMap;
    }

    /**
     * Lighter reporting path. It adds no campaign, timing or network params, applies no
     * local-request-id fallback, marker removal or session gating, and otherwise merges sources in
     * the same order as reportEvent.
     */
    public void reportSimpleEvent(String type, TrackerManager trackerManager, ReportMetrics reportMetrics, MetricsCallback callback) {
        if (reportMetrics == null || TextUtils.isEmpty(type)) {
            return;
        }
        try {
            HashMap<String, String> extraParams = new HashMap<>();
            reportMetrics.setRequestType(type);

            // The same unit-level merge order as reportEvent applies: settings, then
            // unit/cache/offline maps, then the temp map, then buildReport values, each overriding
            // the one before.
            Map<String, String> settingParams = buildSettingParams(type, reportMetrics.getUnitId(), trackerManager);
            if (settingParams != null) {
                extraParams.putAll(settingParams);
            }
            Map<String, String> unitParams = getUnitParams(type, reportMetrics);
            if (unitParams != null) {
                extraParams.putAll(unitParams);
            }
            Map<String, String> cacheParams = getCacheParams(type, reportMetrics);
            if (cacheParams != null) {
                extraParams.putAll(cacheParams);
            }
            Map<String, String> saInfoParams = getExtraParams(type, reportMetrics);
            if (saInfoParams != null) {
                extraParams.putAll(saInfoParams);
            }

            TrackerEvent event = createEvent(type, extraParams);
            if (trackerManager != null && event != null) {
                trackerManager.report(event);
            }
            if (callback != null) {
                callback.onComplete();
            }

        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
