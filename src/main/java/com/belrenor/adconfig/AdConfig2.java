package com.belrenor.adconfig;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.ad2.TargetingConfig;
import com.belrenor.adcache.AdConfigResponse;
import com.belrenor.adcache.AdFrequencyManager;
import com.belrenor.admodel.AdSource;
import com.belrenor.admodel.PageInfoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 광고 설정
 */
public final class AdConfig2 extends ConfigBase {
    public int fetchMode;
    public int playMode;
    public int displayMode;
    public ArrayList<Integer> integerList;
    public String reportUrl;
    public AdSource landingInfo;
    public boolean enabled;
    public int orientation;
    public int closeDelay;
    public String videoUrl;
    public String creativeType;
    public String language;
    public int sampleRate;
    public long expiryTime;
    public String pageType;
    public String clickUrl;
    public String sdkVersion;
    public String bannerUrl;
    public String adUnitId;
    public String serverUrl;
    public String configTag;
    public String rawTags;
    public ArrayList<String> tagList;
    public JSONObject extras;
    public TargetingConfig targetingInfo;
    public int sequence;
    public Map<String, String> headerMap;
    public Map<String, String> optionMap;
    public Map<String, String> paramMap;
    public int layoutType;
    public int priority;
    public String rawIds;
    public ArrayList<String> idList;
    public String rawNames;
    public ArrayList<String> nameList;
    public int counter;
    public int refreshInterval;
    public int bidType;
    public int maxRetries;
    public long lastUpdateTime;
    public long startTime;
    public long endTime;
    public long maxAge;
    public long clickTimeout;
    public long cacheDuration;
    public int weight;
    public String contentId;
    /** The upload socket's address (SocketClient.connect); the JSON keys that carry it are not in this part. */
    public String socketHost;
    public int socketPort;
    public String templateName;
    public String iconUrl;
    public boolean hasFlag;
    public String clickId;
    public int pageIndex;
    public long startDelay;
    public int loadMode;
    public int status;
    public String appId;
    public Map<String, ?> targetMap;
    public Map<String, ?> bannerMap;
    /** Read by the SDK's start, the device facts and the report filter; the keys that fill them are hidden. */
    public long sessionInterval;
    public int crashReportFlag;
    public int online;
    public String sdkClass;
    public boolean unused;
    public String adBackground;
    public Map reportEndpoint;
    /** Whether the launcher may query installed apps for a link (app query mode 1: no). */
    public boolean disableAppQuery;
    public int appQueryMode;

    /**
     * Starting values are 2 for the three modes, 1 for status and an empty language. Every other
     * field keeps its Java default until fromJson fills it.
     */
    public AdConfig2(){
        this.fetchMode = 2;
        this.playMode = 2;
        this.displayMode = 2;
        this.status = 1;
        this.language = "";
    }

    public final void setBidType(int myBidType) { this.bidType = myBidType; }
    public final void setStatus(int newStatus) { this.status = newStatus; }
    public final void setLastUpdateTime(long newLastUpdateTime) {
        this.lastUpdateTime = newLastUpdateTime;
    }
    public final void setClickTracker(String newClickUrl) { this.clickUrl = newClickUrl; }
    public final void setExtras(JSONObject newExtras) { this.extras = newExtras; }
    public final void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }
    public final void setRefreshInterval(int seconds) { this.refreshInterval = seconds; } 
    public final void setTargeting(TargetingConfig adTargeting) {
        this.targetingInfo = adTargeting;
    }
    public final void setAdUnitId(String newUnitId) { this.adUnitId = newUnitId; } 
    public final void setServerUrl(String url) { this.serverUrl = url; }
    public final void setLanguage(String newLanguage){
        this.language = newLanguage;
    }
    /**
     * This always replaces idList, so the list is empty, never null, after empty or unparsable
     * input. Elements that are not strings are kept in their string form.
     */
    public final void setRawIds(String newRawIds){
        this.rawIds = newRawIds;
        this.idList = new java.util.ArrayList();
        if (!android.text.TextUtils.isEmpty(this.rawIds)) {
            try {
                JSONArray pastIds = new JSONArray(this.rawIds);
                for (int i = 0, size = pastIds.length(); i < size; i++) {
                    String tmpRawId = pastIds.optString(i);
                    idList.add(tmpRawId);
                }
            } catch (Throwable t) {}
        }
    }
    /**
     * Follows the same rules as setRawIds, for nameList.
     */
    public final void setRawNames(String newRawNames){
        this.rawNames = newRawNames;
        this.nameList = new java.util.ArrayList();
        if (!android.text.TextUtils.isEmpty(this.rawNames)) {
            try {
                JSONArray pastNames = new JSONArray(this.rawNames);
                for (int i = 0, size = pastNames.length(); i < size; i++) {
                    String tmpRawName = pastNames.optString(i);
                    nameList.add(tmpRawName);
                }
            } catch (Throwable t) {}
        }
    }
    /**
     * A null or empty array leaves integerList as it was, which is null on a new config. An
     * element that is not an Integer, such as 1.5 or "3", throws ClassCastException, and the list
     * then keeps only the elements before it.
     */
    public final void setIntegerList(JSONArray ary){
    	try {
    		if (ary != null && ary.length() > 0) {
    			integerList = new ArrayList<>();
    			for (int j=0; j < ary.length(); j++) {
    				integerList.add((Integer)ary.get(j));
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}    	
    }
    public final void setDisplayMode(int newDisplayMode){
        this.displayMode = newDisplayMode;
    }
    public final void setMaxRetries(int newMaxRetries) { this.maxRetries = newMaxRetries; }
    public final void setPageType(String newPageType) { this.pageType = newPageType; }
    public final void setFetchMode(int newFetchMode) { this.fetchMode = newFetchMode; }
    public final void setReportUrl(String newReportUrl) { this.reportUrl = newReportUrl; }
    public final void setClickId(String newClickId) { this.clickId = newClickId; }
    public final void setTemplateName(String newTempName) { this.templateName = newTempName; }
    /**
     * Follows the same rules as setRawIds, for tagList.
     */
    public final void setRawTags(String newRawTags){
        this.rawTags = newRawTags;
        this.tagList = new java.util.ArrayList();
        if (!android.text.TextUtils.isEmpty(this.rawTags)) {
            try {
                JSONArray pastTags = new JSONArray(this.rawTags);
                for (int i = 0, size = pastTags.length(); i < size; i++) {
                    String tmpRawTag = pastTags.optString(i);
                    tagList.add(tmpRawTag);
                }
            } catch (Throwable t) {}
        }
    }
    public final void setBannerUrl(String newBannerUrl) { this.bannerUrl = newBannerUrl; }
    public final void setPlayMode(int newPlayMode){ this.playMode = newPlayMode; }
    public final void setSdkVersion(String newSdkVersion){
        this.sdkVersion = newSdkVersion;
    }
    public final void setOrientation(int newOrientation){
        this.orientation = newOrientation;
    }
    public final void setCloseDelay(int newCloseDelay) { this.closeDelay = newCloseDelay; }

    /**
     * Returns null only for null input. Any other failure gives a partly filled config instead of
     * an exception. A throw in the first block returns whatever was set so far, and a throw later
     * skips all the remaining keys.
     */
    public static AdConfig2 fromJson(JSONObject json) {
    	String ADC_targetMap = StringDecoder.decode(87013);
        String ADC_videoUrl = StringDecoder.decode(87014);
        String ADC_imageUrl = StringDecoder.decode(87015);
        String ADC_paramMap = StringDecoder.decode(87016);
        String ADC_optionMap = StringDecoder.decode(87017);
        String ADC_headerMap = StringDecoder.decode(87018);
        String ADC_pageInfos = StringDecoder.decode(87019);
        String ADC_info = StringDecoder.decode(7232);
        String ADC_expiry = StringDecoder.decode(87020);
        String ADC_loadMode = StringDecoder.decode(87021);
        String ADC_adUnitId = StringDecoder.decode(87022);
        String ADC_serverUrl = StringDecoder.decode(87023);
        String ADC_weight = StringDecoder.decode(87024);
        String ADC_priority = StringDecoder.decode(87025);
        String ADC_cacheDuration = StringDecoder.decode(87026);
        String ADC_language = StringDecoder.decode(87027);
    	if (json == null) {
    		return null;
    	}
        AdConfig2 config = new AdConfig2();
        boolean isNativeMessage;

      try {
        // This keeps a reference to the caller's object, so later changes to json are visible
        // through config.
        config.config = json;
        config.setInitialValues(json);
        config.setRemoteValues(json);
        // several keys are only read, their values are not kept
        if (!json.isNull(ADC_language)) { json.optString(ADC_language); }
        // isNull is true both for an absent key and for an explicit JSON null. Both fall back to
        // 7,200,000, which is two hours if read as milliseconds.
        if (json.isNull(ADC_cacheDuration)) { config.cacheDuration = 7200000L; } else { config.cacheDuration = json.optLong(ADC_cacheDuration); }
        if (json.isNull(ADC_priority)) { config.priority = 0; } else { config.priority = json.optInt(ADC_priority); }
        if (json.isNull(ADC_weight)) { config.weight = 0; } else { config.weight = json.optInt(ADC_weight); }
        if (!json.isNull(ADC_serverUrl)) { json.optString(ADC_serverUrl); }
        if (!json.isNull(ADC_adUnitId)) { json.optString(ADC_adUnitId); }
        if (json.isNull(ADC_loadMode)) { config.loadMode = 0; } else { config.loadMode = json.optInt(ADC_loadMode); }
        if (!json.isNull(ADC_expiry)) { json.optLong(ADC_expiry); }
        // The nested block below is parsed only when this key holds a non-null value.
        isNativeMessage = !json.isNull(ADC_info);
      } catch (Throwable t) {
        return config;
      }
      String NT_sequence = StringDecoder.decode(87028);

      try{
          if (isNativeMessage) {
            // If the value is not a JSON object, data is null and the next call throws into the
            // outer catch. That skips every remaining key, including the top-level ones.
            JSONObject data = json.optJSONObject(ADC_info);
            data.toString();
	        config.appId = data.optString(StringDecoder.decode(87029));
	        config.counter = data.optInt(StringDecoder.decode(87030));
	        config.maxAge = data.optLong(StringDecoder.decode(87031));
	        config.contentId = data.optString(StringDecoder.decode(87032));
	        config.pageIndex = data.optInt(StringDecoder.decode(87033));
	        config.startDelay = data.optLong(StringDecoder.decode(87034));
	        Map<String, PageInfoItem> pageInfosMap = new ConcurrentHashMap<>();
	        try {
	            if (!data.isNull(ADC_pageInfos)) {
	                JSONObject jsonObject2 = new JSONObject(data.optString(ADC_pageInfos));
	                Iterator<String> iterator = jsonObject2.keys();
	                while (iterator.hasNext()) {
	                    String key2 = iterator.next();
	                    PageInfoItem pageInfoItem = new PageInfoItem();
	                    JSONObject jo = jsonObject2.optJSONObject(key2);
	                    jo.optInt(StringDecoder.decode(87035));
	                    jo.optInt(StringDecoder.decode(87036));
	                    jo.optInt(StringDecoder.decode(87037));
	                    jo.optInt(StringDecoder.decode(87038));
	                    jo.optString(StringDecoder.decode(87039));
	                    pageInfosMap.put(key2, pageInfoItem);
	                }
	            }
	        } catch (Exception e2) {
	        }
            // The value is parsed from optString, so it may be a nested object or a string holding
            // JSON text. An absent, null or unparsable value gives a null map, not an empty one.
            // Every value is stored in its string form.
            if (data.isNull(ADC_headerMap)) {
                config.headerMap = null;
            } else {
            	try {
            		JSONObject headerObj = new JSONObject(data.optString(ADC_headerMap));
                    Iterator<String> headerKeysIter = headerObj.keys();
                    Map<String, String> headerMap = new HashMap<>();
                    while(headerKeysIter.hasNext()) {
                      String key = headerKeysIter.next();
                      headerMap.put(key, headerObj.optString(key));
                    }
                    config.headerMap = headerMap;
            	} catch (Throwable t) {
            		config.headerMap = null;
            	}
            }
            // Follows the same rules as headerMap.
            if (data.isNull(ADC_optionMap)) {
                config.optionMap = null;
            } else {
            	try {
            		JSONObject optionObj = new JSONObject(data.optString(ADC_optionMap));
                    Iterator<String> optionKeysIter = optionObj.keys();
                    Map<String, String> optionMap = new HashMap<>();
                    while(optionKeysIter.hasNext()) {
                      String key = optionKeysIter.next();
                      optionMap.put(key, optionObj.optString(key));
                    }
                    config.optionMap = optionMap;
            	} catch (Throwable t) {
            		config.optionMap = null;
            	}
            }
            // Follows the same rules as headerMap.
            if (data.isNull(ADC_paramMap)) {
                config.paramMap = null;
            } else {
            	try {
            		JSONObject jSONObject = new JSONObject(data.optString(ADC_paramMap));
                    Iterator<String> iterator = jSONObject.keys();
                    Map<String, String> hashMap = new HashMap<>();
                    while(iterator.hasNext()) {
                      String key = iterator.next();
                      hashMap.put(key, jSONObject.optString(key));
                    }
                    config.paramMap = hashMap;
            	} catch (Throwable t) {
            		config.paramMap = null;
            	}
            }
	        config.setBannerUrl(data.optString(StringDecoder.decode(57816)));
            config.setRefreshInterval(data.optInt(StringDecoder.decode(57817)));
            config.setBidType(data.optInt(StringDecoder.decode(6263)));
            config.setTemplateName(data.optString(StringDecoder.decode(17010)));
            // Null means the key is absent or null. A present value is stored as text.
            if (data.isNull(ADC_imageUrl)) {
              config.iconUrl = null;
            } else {
              config.iconUrl = data.optString(ADC_imageUrl);
            }
            if (data.isNull(ADC_videoUrl)) {
              config.videoUrl = null;
            } else {
              config.videoUrl = data.optString(ADC_videoUrl);
            }
            // Builds a map from each outer key to a map of keyword to action. For example, an
            // entry with keywords [a, b] and action x becomes {a: x, b: x}. An entry with no
            // keywords or an empty action still gets its key, with an empty inner map. If any
            // entry lacks the keyword array, optJSONArray returns null, the loop throws and the
            // whole map becomes null.
            if (data.isNull(ADC_targetMap)) {
            	config.targetMap = null;
            } else {
            	try {
            		JSONObject tmpObj = new JSONObject(data.optString(ADC_targetMap));
            		Iterator<String> keys = tmpObj.keys();
            		Map<String, HashMap<String, String>> result = new HashMap<>();
            		while (keys.hasNext()) {
            			String key = keys.next();
            			HashMap<String, String> map = new HashMap<String, String>();
            			JSONObject entryObj = new JSONObject(tmpObj.optString(key));
            			JSONArray keywordsAry = entryObj.optJSONArray(StringDecoder.decode(9364));
            			String action = entryObj.optString(StringDecoder.decode(50686));
            			if (keywordsAry.length() > 0 && !TextUtils.isEmpty(action)) {
            				for (int i = 0, j = keywordsAry.length(); i < j; i++) {
            					String keyword = keywordsAry.optString(i);
            					map.put(keyword, action);
            				}
            			}
            			result.put(key, map);
            		}
            		config.targetMap = result;
            	} catch (Throwable t) {
            		config.targetMap = null;
            	}
            }
        
	    // Has the same shape and rules as targetMap, read from a different key.
	    if (data.isNull(StringDecoder.decode(87040))) {
	       config.bannerMap = null;
	    } else {
	    	try {
            	JSONObject tmpObj = new JSONObject(data.optString(StringDecoder.decode(87040)));
            	Iterator<String> keys = tmpObj.keys();
            	Map<String, HashMap<String, String>> result = new HashMap<>();
            	while (keys.hasNext()) {
            		String key = keys.next();
            		HashMap<String, String> map = new HashMap<>();
            		JSONObject entryObj = new JSONObject(tmpObj.optString(key));
            		JSONArray keywordsAry = entryObj.optJSONArray(StringDecoder.decode(9364));
            		String action = entryObj.optString(StringDecoder.decode(50686));
            		if (keywordsAry.length() > 0 && !TextUtils.isEmpty(action)) {
            			for (int i = 0, j = keywordsAry.length(); i < j; i++) {
            				String keyword = keywordsAry.optString(i);
                    		map.put(keyword, action);
            			}
            		}
            		result.put(key, map);
            	}
    	        config.bannerMap = result;
	    	} catch (Throwable t) {
	    		config.bannerMap = null;
	    	}
	    }
	    if (!data.isNull(StringDecoder.decode(87041))) {
	    	config.setClickId(data.optString(StringDecoder.decode(87041)));
	    }
	    // This sequence comes from the nested object. A top-level sequence read below overrides it
	    // when both are present.
	    if(!data.isNull(NT_sequence)) {
	    	config.sequence = data.optInt(NT_sequence);
	    }
          }

          if(!json.isNull(NT_sequence)) {
          	config.sequence = json.optInt(NT_sequence);
          }
          if(!json.isNull(StringDecoder.decode(87042))) {
          	config.endTime = json.optLong(StringDecoder.decode(87042));
          }
          if(!json.isNull(StringDecoder.decode(87043))) {
          	config.clickTimeout = json.optLong(StringDecoder.decode(87043));
          }
          if(!json.isNull(StringDecoder.decode(87044))) {
          	config.setAdUnitId(json.optString(StringDecoder.decode(87044)));
          }
          if(!json.isNull(StringDecoder.decode(87045))) {
          	json.optInt(StringDecoder.decode(87045));
          }
          if(!json.isNull(StringDecoder.decode(87046))) {
          	json.optInt(StringDecoder.decode(87046));
          }
          // Defaults to 1 when absent, unlike most ints here.
          if (json.isNull(StringDecoder.decode(87047))) {
        	  config.layoutType = 1; 
          } else {
        	  config.layoutType = json.optInt(StringDecoder.decode(87047));
          }
          // An absent or null key gives the empty string, never null.
          if (json.isNull(StringDecoder.decode(87048))) {
        	  config.configTag="";
          } else {
        	  config.configTag = json.optString(StringDecoder.decode(87048)); 
          }
          if(!json.isNull(StringDecoder.decode(6252))) {
          	json.optString(StringDecoder.decode(6252));
          }
          // Only an absent or null key gives null. A present value that is not an object still
          // gives a non-null AdSource with no fields set.
          if (json.isNull(StringDecoder.decode(77606))) {
            config.landingInfo = null;
          } else {
            AdSource adSouce = new AdSource();
            JSONObject landingObj = json.optJSONObject(StringDecoder.decode(77606));
            if (landingObj != null) {
              adSouce.setTitle(landingObj.optString(StringDecoder.decode(87049)));
              adSouce.setTemplateInfo(landingObj.optString(StringDecoder.decode(87050)));
              adSouce.setLandingUrl(landingObj.optString(StringDecoder.decode(87051)));
              landingObj.optString(StringDecoder.decode(87052));
            }
            config.landingInfo = adSouce;
          }
          if(!json.isNull(StringDecoder.decode(6221))) {
        	  try {
	          	JSONObject optObj = new JSONObject(json.optString(StringDecoder.decode(6221)));
	          	Map<String, Object> map = new HashMap<>();
	          	Iterator<String> iterator = optObj.keys();
	          	while (iterator.hasNext()) {
	          		String str = iterator.next();
	          		map.put(str, optObj.opt(str));
	          	}
          	} catch (Throwable t) {}
          }
          config.setOrientation(json.optInt(StringDecoder.decode(87053)));
          config.setCloseDelay(json.optInt(StringDecoder.decode(87054)));
          json.optString(StringDecoder.decode(87055));
          if(!json.isNull(StringDecoder.decode(87056))) {
        	  json.optString(StringDecoder.decode(87056));
          }
          if(!json.isNull(StringDecoder.decode(87057))) {
        	  json.optString(StringDecoder.decode(87057));
          }
          // Falls back to a fixed decoded value when the key is absent or null.
          if (!json.isNull(StringDecoder.decode(87058))) { config.creativeType = json.optString(StringDecoder.decode(87058));}
          else {
        	  config.creativeType = StringDecoder.decode(21);
          }
          if(!json.isNull(StringDecoder.decode(87059))) {
          	json.optInt(StringDecoder.decode(87059));
          }
          if (!json.isNull(StringDecoder.decode(55982))) {
        	    config.setClickTracker(json.optString(StringDecoder.decode(55982)));}
          if(!json.isNull(StringDecoder.decode(87060))) {
        	    json.optString(StringDecoder.decode(87060));
          }
          if(!json.isNull(StringDecoder.decode(6296))) {
        	  config.setExtras(json.optJSONObject(StringDecoder.decode(6296)));
          }
          json.optInt(StringDecoder.decode(87061), 0);
          // These three use "" as the default, so each list ends up empty rather than null when
          // its key is missing.
          config.setRawIds(json.optString(StringDecoder.decode(87009), ""));
          config.setRawTags(json.optString(StringDecoder.decode(87010), ""));
          config.setRawNames(json.optString(StringDecoder.decode(87011), "")); 
          json.optJSONObject(StringDecoder.decode(87062));
          // The fallback of 2 matches the constructor, so a missing key leaves the mode unchanged.
          // The same holds for play and display mode below.
          config.setFetchMode(json.optInt(StringDecoder.decode(87063), 2));
          // Enabled only for exactly 1. An absent key gives 2, so enabled is false unless the
          // value 1 is present.
          config.setEnabled(json.optInt(StringDecoder.decode(87064), 2) == 1);
          JSONObject rdlTargets = json.optJSONObject(StringDecoder.decode(19486));
          if (rdlTargets!= null) {
            rdlTargets.optString(StringDecoder.decode(61711), "");
            rdlTargets.optString(StringDecoder.decode(97), "");
          }
          // Without this object, sampleRate is 2 and expiryTime is 0.
          JSONObject stat = json.optJSONObject(StringDecoder.decode(87065));
          if (stat != null) {
            config.sampleRate = stat.optInt(StringDecoder.decode(87066), 2);
            config.expiryTime = stat.optLong(StringDecoder.decode(87067), 0L);
          } else {
            config.sampleRate = 2;
            config.expiryTime = 0L;
          }
          config.setServerUrl(json.optString(StringDecoder.decode(87068)));
          json.optInt(StringDecoder.decode(87069), 1);
          json.optString(StringDecoder.decode(87070));
          json.optLong(StringDecoder.decode(87071), 1800000L);
          config.setIntegerList(json.optJSONArray(StringDecoder.decode(87072)));
          json.optInt(StringDecoder.decode(87073), 1);
          config.setPlayMode(json.optInt(StringDecoder.decode(87074), 2));
          json.optInt(StringDecoder.decode(87075), 2);
          config.setDisplayMode(json.optInt(StringDecoder.decode(87076), 2));
          config.setSdkVersion(json.optString(StringDecoder.decode(87077), ""));
          config.setPageType(json.optString(StringDecoder.decode(87078), ""));
          JSONObject templateInfo = json.optJSONObject(StringDecoder.decode(87079));
          if (templateInfo != null) {
            templateInfo.optString(StringDecoder.decode(473));
            templateInfo.optInt(StringDecoder.decode(87080));
            templateInfo.optString(StringDecoder.decode(6249));
            config.setReportUrl(templateInfo.optString(StringDecoder.decode(87081)));
            templateInfo.optString(StringDecoder.decode(87082));
          }
          json.optInt(StringDecoder.decode(87083));
          json.optInt(StringDecoder.decode(87084));
          config.setMaxRetries(json.optInt(StringDecoder.decode(87085), 2));
          JSONObject adTargets = json.optJSONObject(StringDecoder.decode(12179));
          // TargetingConfig.fromJson is called even when adTargets is null. status keeps its
          // constructor value of 1 unless the object is present.
          TargetingConfig targeting = TargetingConfig.fromJson(adTargets);
          if (adTargets != null) {
            config.setStatus(adTargets.optInt(StringDecoder.decode(87086), 1));
          }
          config.setTargeting(targeting);
          json.optInt(StringDecoder.decode(87087), 0);
          config.setLastUpdateTime(json.optLong(StringDecoder.decode(87088), 0L));
          // This replaces the constructor's empty language, and the result is "" when the key is
          // absent.
          config.setLanguage(json.optString(StringDecoder.decode(87089), ""));
          // This has an effect outside this config: the parsed response is applied to the shared
          // AdFrequencyManager. Its failure is caught here so the remaining keys are still read.
          try {
              AdConfigResponse cfgResponse = AdConfigResponse.parse(json);
              if (cfgResponse != null) {
            	  AdFrequencyManager.getInstance().applyConfig(cfgResponse);
            	  cfgResponse.toString();
              }
          } catch (Throwable t) {
          }
          json.optInt(StringDecoder.decode(81768), 2);
          
      } catch (Throwable th) {}
      return config;
    }
}
