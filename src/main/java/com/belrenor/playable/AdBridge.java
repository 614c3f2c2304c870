/*
 * Bridges a playable ad page and the SDK: it answers the page's template requests with JSON
 * describing settings, device info, campaigns, the displayer and cached configuration, and turns
 * page clicks into merged campaigns reported to the listener. getTemplate builds the full payload
 * on its first call and caches it in json; later calls only refresh the SIM state entry of the
 * device info. getTemplateAt returns one slice of that payload per type number. click picks the
 * current campaign, merges the page data into it through mergeAdJson, records it in
 * ClickTrackerRegistry.cache and calls listener.onAdClick.
 */
package com.belrenor.playable;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.app.AccountManager;
import com.belrenor.config.ConfigManager;
import com.belrenor.config.SettingsConfig;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.DeviceInfo2;
import com.belrenor.deviceinfo2.DeviceUtils2;
import com.belrenor.deviceinfo2.PreferenceHelper;
import com.belrenor.listener.PlayableStateListener;
import com.belrenor.model2.Campaign3;
import com.belrenor.network2.JsBridge;
import com.belrenor.prefs.PrefsStore;
import com.belrenor.server.AppConfig2;
import com.belrenor.settings.ConfigData;
import com.belrenor.request4.ClickTrackerRegistry;
import com.belrenor.request4.RequestCache;
import com.belrenor.request4.RequestEntry;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdBridge extends EmptyPlayableCallback {
   /**
    * Host activity: supplies the density for dp-to-px conversion in mergeAdJson and is finished by
    * onReady; null when built with the list constructor until setActivity runs.
    */
   public Activity activity;
   /**
    * Campaign that clicks act on; click may replace it with an adList entry chosen by index from
    * the page data, or with the first entry when it is null.
    */
   public Campaign3 currentAd;
   /**
    * Raw list of Campaign3; when non-empty, getTemplate sends every entry with lock and expiry
    * flags instead of currentAd alone.
    */
   public List adList;
   /**
    * appKey, channel and useCache go into the settings object of getTemplate; appKey is also sent
    * by getTemplateAt case 6.
    */
   public String appKey = "";
   public String channel = "";
   public boolean useCache = false;
   /**
    * Cached template payload; once non-empty, getTemplate no longer rebuilds it and only patches
    * the SIM state entry.
    */
   public String json;
   /**
    * Chooses which of two strings getTemplate writes under its last key.
    */
   public boolean testMode = false;
   /**
    * Last non-empty URL received by onMessage, returned by getTitle; null until one arrives.
    */
   public String url;
   /**
    * Sent under the same settings key by getTemplate and by getTemplateAt case 6 and its default
    * case.
    */
   public int mode;
   // The unit of the page that made the bridge (jsbridge.NativeViewBridge.createNativeEC sets it).
   public String unitId;
   // The placement of the page that made the bridge (webview3 PageLoader/WebViewLoader set it); nothing reads it.
   public String extraInfo;

   /**
    * List form: activity starts null and must be supplied by setActivity before onReady can close
    * anything.
    */
   public AdBridge(Campaign3 currentAd, List adList) {
      this.activity = null;
      this.currentAd = currentAd;
      this.adList = adList;
   }

   /**
    * Single-campaign form: adList stays null, so getTemplate sends only currentAd and click never
    * selects by index.
    */
   public AdBridge(Activity activity, Campaign3 adCampaign) {
      this.activity = activity;
      this.currentAd = adCampaign;
   }

   // Builds the campaign used for a click from the data sent by the page.
   public final Campaign3 mergeAdJson(Campaign3 adCampaign, String impressionData) {
      // Empty page data returns the given campaign unchanged, null included.
      if (TextUtils.isEmpty(impressionData)) {
         return adCampaign;
      } else if (TextUtils.isEmpty(impressionData) && adCampaign == null) {
         return null;
      } else if (impressionData.contains(SigL360.d(31906))) {
         JSONObject baseObjAd;
         JSONObject overlayObjAd;
         try {
            baseObjAd = Campaign3.toJson(adCampaign);
            overlayObjAd = new JSONObject(impressionData);
            // Makes sure the overlay carries this key, so the merge below always replaces the
            // campaign's value with the page's, blank when the page sent none.
            if (overlayObjAd.opt(SigL360.d(44388)) == null) {
               overlayObjAd.put(SigL360.d(44388), "");
            }
         } catch (JSONException e) {
            e.printStackTrace();
            return adCampaign;
         }

         try {
            // When the page omits this key, the campaign's own value is blanked before merging.
            if (!overlayObjAd.has(SigL360.d(44387))) {
               baseObjAd.put(SigL360.d(44387), "");
            }
         } catch (Exception ignored) {
         }

         Campaign3 mergedCampaign;
         try {
            Iterator overlayKeys = overlayObjAd.keys();

            while(overlayKeys.hasNext()) {
               String key = (String)overlayKeys.next();
               // Page keys replace campaign keys of the same name, each value written as a string,
               // so a page number 5 arrives as "5".
               baseObjAd.put(key, overlayObjAd.getString(key));
            }

            mergedCampaign = Campaign3.fromJsonLenient(baseObjAd);
         } catch (JSONException e) {
            e.printStackTrace();
            return adCampaign;
         }

         // If fromJsonLenient yielded null, this assignment throws, is caught, and null is
         // returned; click then falls back to currentAd.
         try {
            String appName = baseObjAd.optString(SigL360.d(6429));
            if (!TextUtils.isEmpty(appName)) {
               mergedCampaign.appName = appName;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return mergedCampaign;
      } else {
         try {
            // Works on the campaign rebuilt from its own JSON, keeping the original object when
            // rebuilding yields null.
            JSONObject adJson = Campaign3.toJson(adCampaign);
            Campaign3 campaign = Campaign3.fromJsonLenient(adJson);
            if (campaign == null) {
               campaign = adCampaign;
            }

            if (!TextUtils.isEmpty(impressionData)) {
               try {
                  String appName = adJson.optString(SigL360.d(6429));
                  if (!TextUtils.isEmpty(appName)) {
                     campaign.appName = appName;
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // Page data that is not a JSON object throws here and is caught below, returning
               // the original campaign.
               JSONObject paramsObj = new JSONObject(impressionData).optJSONObject(SigL360.d(16875));
               String secondSizeKey = SigL360.d(602);
               String firstSizeKey = SigL360.d(601);
               if (paramsObj != null && paramsObj.has(firstSizeKey) && paramsObj.has(secondSizeKey)) {
                  CommonUtils.dpToPx(this.activity, Integer.valueOf(paramsObj.getString(firstSizeKey)));
                  CommonUtils.dpToPx(this.activity, Integer.valueOf(paramsObj.getString(secondSizeKey)));
               }

               campaign.landingUrl = campaign.landingUrl;
               String tempUrl = campaign.getImpressionUrl();
               if (paramsObj != null) {
                  // Appends every page parameter to the impression url; size values are converted first.
                  Iterator paramKeys = paramsObj.keys();
                  StringBuilder extraParams = new StringBuilder();

                  while(paramKeys.hasNext()) {
                     // Each page parameter is written as the separator string, the key, the
                     // joining string and the value, so a parameter object with two keys appends
                     // two pairs.
                     extraParams.append(SigL360.d(4383));
                     String paramKey = (String)paramKeys.next();
                     String paramValue = paramsObj.optString(paramKey);
                     if (firstSizeKey.equals(paramKey) || secondSizeKey.equals(paramKey)) {
                        // The two size values are converted from dp to px for the host activity; a
                        // non-integer value throws NumberFormatException, which ends the method
                        // with the original campaign.
                        paramValue = String.valueOf(CommonUtils.dpToPx(this.activity, Integer.valueOf(paramValue)));
                     }

                     extraParams.append(paramKey).append(SigL360.d(1124)).append(paramValue);
                  }

                  // The extra pairs are appended to the campaign's impression URL as returned by
                  // getImpressionUrl.
                  campaign.impressionUrl = tempUrl + extraParams;
               }
            }

            return campaign;
         } catch (Throwable e) {
            e.printStackTrace();
            return adCampaign;
         }
      }
   }

   @Override
   public final String getTemplate() {
      String pageUrlKey = SigL360.d(2985);
      this.listener.onTemplateRequested();
      this.loaded = true;
      if (TextUtils.isEmpty(this.json)) {
         JSONObject obj = new JSONObject();
         DeviceInfo2 deviceInfo = new DeviceInfo2(SdkCore.getInstance().appContext);

         try {
            obj.put(pageUrlKey, this.pageUrl);
            JSONObject settingsObj = new JSONObject();
            settingsObj.put(SigL360.d(2522), this.appKey);
            settingsObj.put(SigL360.d(44389), this.channel);
            settingsObj.put(SigL360.d(44390), this.useCache);
            String url = AppConfig2.baseUrl + SigL360.d(44382);
            obj.put(SigL360.d(10709), url);
            settingsObj.put(SigL360.d(44391), this.mode);
            obj.put(SigL360.d(23349), settingsObj);
            obj.put(SigL360.d(2824), deviceInfo.toJson());
            JSONArray adArray = new JSONArray();
            // List mode: every campaign goes out with its lock flag and an expiry flag computed
            // from the current settings.
            if (this.adList != null && this.adList.size() > 0) {
               Iterator adIterator = this.adList.iterator();

               while(adIterator.hasNext()) {
                  Campaign3 adCampaign = (Campaign3)adIterator.next();
                  // Read before the expiry check so the lock flag is still sent if that check
                  // fails.
                  boolean locked = adCampaign.isLocked;
                  boolean expire = false;

                  try {
                     // Without an account id, maxCacheTime stays 0; with one, maxAge is taken in
                     // seconds, reset to 7200 when zero or negative, giving 7200 * 1000 =
                     // 7,200,000 ms.
                     boolean noAccount = TextUtils.isEmpty(AccountManager.getInstance().getAccountId());
                     long maxCacheTime = 0L;
                     if (!noAccount) {
                        ConfigManager.getInstance().getClass();
                        SettingsConfig config = ConfigManager.getSettings();
                        if (config != null) {
                           if (config.maxAge <= 0L) {
                              // This writes the default back into the shared settings object, so
                              // later readers see 7200 too.
                              config.maxAge = 7200L;
                           }

                           maxCacheTime = config.maxAge * 1000L;
                        }
                     }

                     ConfigData adConfig = com.belrenor.settings.ConfigManager.getInstance().config;
                     // Uses default ad settings when none are loaded yet.
                     if (adConfig == null) {
                        adConfig = com.belrenor.settings.ConfigManager.createDefaults();
                     }

                     // refreshInterval is in seconds, converted to ms; any exception above leaves
                     // expire false.
                     expire = adCampaign.isExpired(adConfig.refreshInterval * 1000L, maxCacheTime);
                  } catch (Exception ignored) {
                  }

                  JSONObject adObj = Campaign3.toJson(adCampaign);
                  adObj.put(SigL360.d(23422), locked);
                  adObj.put(SigL360.d(32501), expire);
                  adArray.put(adObj);
               }
            } else {
               // Without a list, the array holds only currentAd.
               JSONObject adObj = Campaign3.toJson(this.currentAd);
               adArray.put(adObj);
            }

            obj.put(SigL360.d(32431), adArray);
            JSONObject displayerObj = new JSONObject();
            // Without a displayer, an empty object is sent.
            if (this.displayer != null) {
               displayerObj = this.displayer.toJson();
            }

            obj.put(SigL360.d(23350), displayerObj);
            String accountId = AccountManager.getInstance().getAccountId();
            ConfigManager.getInstance().getClass();
            String configJson = ConfigManager.serializeSettings(accountId);
            // Global settings are added only when serializeSettings returns non-empty text; they
            // are then extended with cached device info and a per-page extra stored under the
            // prefix plus pageUrl.
            if (!TextUtils.isEmpty(configJson)) {
               JSONObject globalSettingsObj = new JSONObject(configJson);
               this.addCachedDeviceInfo(globalSettingsObj);
               ConfigManager configManager = ConfigManager.getInstance();
               String pageUrl = this.pageUrl;
               configManager.getClass();
               StringBuilder cacheKey = new StringBuilder(SigL360.d(44392));
               StringBuilder sb = cacheKey.append(pageUrl);
               String cacheKeyString = sb.toString();
               PrefsStore prefsStore = PrefsStore.getInstance();
               String cachedExtra = prefsStore.getPref(cacheKeyString);
               if (!TextUtils.isEmpty(cachedExtra)) {
                  // Here the cached extra is nested as an object; malformed text throws, skipping
                  // the rest of the payload, which is still cached below without those keys.
                  JSONObject cachedExtraObj = new JSONObject(cachedExtra);
                  globalSettingsObj.put(SigL360.d(44393), cachedExtraObj);
               }

               obj.put(SigL360.d(23351), globalSettingsObj);
            }

            String adConfigKey = SigL360.d(44394);
            new JSONObject();
            ConfigData adConfig = com.belrenor.settings.ConfigManager.getInstance().config;
            // Falls back to default ad settings when none are loaded.
            obj.put(adConfigKey, (adConfig == null ? com.belrenor.settings.ConfigManager.createDefaults() : adConfig).toJson());
            if (!TextUtils.isEmpty(this.pageUrl)) {
               obj.put(pageUrlKey, this.pageUrl);
            }

            obj.put(SigL360.d(31348), !this.testMode ? SigL360.d(1183) : SigL360.d(21));
         } catch (Throwable e) {
            e.printStackTrace();
         }

         this.json = obj.toString();
      } else {
         // Cached path: only the SIM state entry of the device info is refreshed from
         // DeviceUtils2.getSimState.
         String state = this.json;
         String simState = DeviceUtils2.getSimState() + "";
         String simStateKey = SigL360.d(11660);
         int noValueId = 1183;
         String deviceInfoKey = SigL360.d(2824);
         if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(simStateKey) && !TextUtils.isEmpty(simState)) {
            try {
               JSONObject stateObj = new JSONObject(state);
               JSONObject deviceObj = stateObj.getJSONObject(deviceInfoKey);
               if (deviceObj == null) {
                  return state;
               }

               if (deviceObj.has(simStateKey)) {
                  // A state equal to the string from SigL360.d(1183) removes the entry instead of
                  // writing it.
                  if (!simState.equals(SigL360.d(noValueId))) {
                     deviceObj.put(simStateKey, simState);
                  } else {
                     deviceObj.remove(simStateKey);
                  }
               } else if (!simState.equals(SigL360.d(noValueId))) {
                  deviceObj.put(simStateKey, simState);
               }

               state = stateObj.toString();
            } catch (Exception e) {
               e.getMessage();
            }
         }

         this.json = state;
      }

      return this.json;
   }

   @Override
   public final String getTemplateAt(int type) {
      String globalSettingsKey = SigL360.d(23351);
      String displayerKey = SigL360.d(23350);
      String deviceInfoKey = SigL360.d(2824);
      String settingsKey = SigL360.d(23349);
      String templateTypeKey = SigL360.d(44391);
      String result;
      switch(type) {
      case 1:
         JSONObject urlObj = new JSONObject();

         try {
            String settings = AppConfig2.baseUrl + SigL360.d(44382);
            urlObj.put(SigL360.d(10709), settings);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         result = urlObj.toString();
         return result;
      case 2:
         JSONObject pageObj = new JSONObject();

         try {
            // With no page URL, an empty object is returned.
            if (!TextUtils.isEmpty(this.pageUrl)) {
               pageObj.put(SigL360.d(2985), this.pageUrl);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         result = pageObj.toString();
         return result;
      case 3:
         JSONObject globalSettingsHolderObj = new JSONObject();

         // Unlike getTemplate, no cached device info or per-page extra is added here.
         try {
            String accountId = AccountManager.getInstance().getAccountId();
            ConfigManager.getInstance().getClass();
            String configJson = ConfigManager.serializeSettings(accountId);
            if (!TextUtils.isEmpty(configJson)) {
               JSONObject globalSettings = new JSONObject(configJson);
               globalSettingsHolderObj.put(globalSettingsKey, globalSettings);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         } catch (Throwable ignored) {
         }

         result = globalSettingsHolderObj.toString();
         return result;
      case 4:
         JSONObject displayerHolderObj = new JSONObject();

         try {
            // With no displayer, an empty object is returned.
            if (this.displayer != null) {
               displayerHolderObj.put(displayerKey, this.displayer.toJson());
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         result = displayerHolderObj.toString();
         return result;
      case 5:
         JSONObject deviceInfoHolderObj = new JSONObject();

         try {
            DeviceInfo2 deviceInfo = new DeviceInfo2(SdkCore.getInstance().appContext);
            deviceInfoHolderObj.put(deviceInfoKey, deviceInfo.toJson());
         } catch (JSONException e) {
            e.printStackTrace();
         }

         result = deviceInfoHolderObj.toString();
         return result;
      case 6:
         JSONObject adObj = new JSONObject();

         try {
            JSONObject settConfObj = new JSONObject();
            // Only mode and appKey are sent; channel and useCache are left out.
            settConfObj.put(templateTypeKey, this.mode);
            settConfObj.put(SigL360.d(2522), this.appKey);
            adObj.put(settingsKey, settConfObj);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         result = adObj.toString();
         return result;
      default:
         // Reduced full payload built from currentAd alone, ignoring adList, and with no lock or
         // expiry flags.
         JSONObject templateDataObj = new JSONObject();
         DeviceInfo2 deviceInfo = new DeviceInfo2(SdkCore.getInstance().appContext);

         try {
            JSONObject settConfObj = new JSONObject();
            settConfObj.put(templateTypeKey, this.mode);
            templateDataObj.put(settingsKey, settConfObj);
            templateDataObj.put(deviceInfoKey, deviceInfo.toJson());
            JSONArray adArray = new JSONArray();
            adArray.put(Campaign3.toJson(this.currentAd));
            templateDataObj.put(SigL360.d(32431), adArray);
            JSONObject displayerObj = new JSONObject();
            if (this.displayer != null) {
               displayerObj = this.displayer.toJson();
            }

            templateDataObj.put(displayerKey, displayerObj);
            String accountId = AccountManager.getInstance().getAccountId();
            ConfigManager.getInstance().getClass();
            String configJson = ConfigManager.serializeSettings(accountId);
            if (!TextUtils.isEmpty(configJson)) {
               JSONObject settingsObj = new JSONObject(configJson);
               this.addCachedDeviceInfo(settingsObj);
               ConfigManager configManager = ConfigManager.getInstance();
               String pageUrl = this.pageUrl;
               configManager.getClass();
               StringBuilder cacheKey = new StringBuilder(SigL360.d(44392));
               StringBuilder sb = cacheKey.append(pageUrl);
               String cacheKeyString = sb.toString();
               PrefsStore prefsStore = PrefsStore.getInstance();
               String cachedExtra = prefsStore.getPref(cacheKeyString);
               if (!TextUtils.isEmpty(cachedExtra)) {
                  // Unlike getTemplate, the cached extra is stored as raw text and the global
                  // settings as a JSON string rather than nested objects.
                  settingsObj.put(SigL360.d(44393), cachedExtra);
               }

               templateDataObj.put(globalSettingsKey, settingsObj.toString());
            }

            String adConfigKey = SigL360.d(44394);
            new JSONObject();
            ConfigData adConfig = com.belrenor.settings.ConfigManager.getInstance().config;
            templateDataObj.put(adConfigKey, (adConfig == null ? com.belrenor.settings.ConfigManager.createDefaults() : adConfig).toJson());
         } catch (Throwable e) {
            e.printStackTrace();
         }

         result = templateDataObj.toString();
         return result;
      }
   }

   @Override
   public final void onEvent(int type, String value) {
      String defaultValue = SigL360.d(6370);
      String firstKey = SigL360.d(1349);
      if (type == 2) {
         try {
            JSONObject jsonValues = new JSONObject(value);
            jsonValues.optString(firstKey, firstKey);
            jsonValues.optString(SigL360.d(4697), defaultValue);
            jsonValues.optString(SigL360.d(1345), defaultValue);
            jsonValues.optString(SigL360.d(2985), this.pageUrl);
            this.activity.getApplication();
            com.belrenor.device2.DeviceUtils2.getBrand();
            String trackingUrl = this.currentAd.trackingUrl;
            this.activity.getApplication();
         } catch (Throwable e) {
            e.getMessage();
         }
      }
   }

   @Override
   public final void onMessage(String url) {
      if (!TextUtils.isEmpty(url)) {
         this.url = url;
      }
   }

   /**
    * Reads four cached values from preferences, each keyed by its own prefix plus pageUrl, and
    * copies every non-empty one into settingsObj under its settings key.
    */
   public final void addCachedDeviceInfo(JSONObject settingsObj) {
      String fourthPrefix = SigL360.d(32469);
      String thirdPrefix = SigL360.d(32470);
      String secondPrefix = SigL360.d(32471);
      String firstPrefix = SigL360.d(32472);

      try {
         // Uses the context held by AccountManager rather than the host activity, so it works
         // while activity is null.
         Context context = AccountManager.getInstance().context;
         StringBuilder keyBuilder = (new StringBuilder(firstPrefix)).append(this.pageUrl);
         String defaultValue = "";
         String firstCached = PreferenceHelper.getPref(context, keyBuilder.toString(), defaultValue).toString();
         keyBuilder = (new StringBuilder(secondPrefix)).append(this.pageUrl);
         String secondCached = PreferenceHelper.getPref(context, keyBuilder.toString(), defaultValue).toString();
         keyBuilder = (new StringBuilder(thirdPrefix)).append(this.pageUrl);
         String thirdCached = PreferenceHelper.getPref(context, keyBuilder.toString(), defaultValue).toString();
         keyBuilder = (new StringBuilder(fourthPrefix)).append(this.pageUrl);
         String fourthCached = PreferenceHelper.getPref(context, keyBuilder.toString(), defaultValue).toString();
         if (!TextUtils.isEmpty(firstCached)) {
            settingsObj.put(SigL360.d(44395), firstCached);
         }

         if (!TextUtils.isEmpty(secondCached)) {
            settingsObj.put(SigL360.d(44396), secondCached);
         }

         if (!TextUtils.isEmpty(thirdCached)) {
            settingsObj.put(SigL360.d(44397), thirdCached);
         }

         if (!TextUtils.isEmpty(fourthCached)) {
            settingsObj.put(SigL360.d(44398), fourthCached);
         }

         if (!TextUtils.isEmpty(fourthCached)) {
            settingsObj.put(SigL360.d(44399), fourthCached);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final String getTitle() {
      return this.url;
   }

   @Override
   public final void onReady() {
      try {
         if (this.activity != null) {
            this.activity.finish();
         }
      } catch (Throwable e) {
         e.getMessage();
      }

   }

   @Override
   public final void onClose() {
      if (this.listener != null) {
         this.listener.onClose();
      }

   }

   @Override
   public final void click(int type, String data) {
      String keyIndex = SigL360.d(15851);
      // Index selection happens only when the current campaign has statusCategory 5 and adList is
      // non-empty; an index outside the list throws IndexOutOfBoundsException, which this
      // JSONException catch does not cover.
      if (this.currentAd != null && this.currentAd.statusCategory == 5 && this.adList != null && this.adList.size() != 0) {
         try {
            JSONObject dataObj = new JSONObject(data);
            if (dataObj.has(keyIndex)) {
               int index = dataObj.getInt(keyIndex);
               this.currentAd = (Campaign3)this.adList.get(index);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      switch(type) {
      case 1:
         try {
            boolean handle = true;
            // Falls back to the first list entry when no campaign is current.
            if (this.currentAd == null && this.adList != null && this.adList.size() > 0) {
               this.currentAd = (Campaign3)this.adList.get(0);
            }

            if (this.currentAd == null) {
               return;
            }

            // Merges the page data; a null result falls back to currentAd.
            Campaign3 newAd = this.mergeAdJson(this.currentAd, data);
            if (newAd == null) {
               newAd = this.currentAd;
            }
            if (newAd != null) {
               RequestCache reqCache = ClickTrackerRegistry.cache;
               // Records the merged campaign in the shared click tracker cache.
               RequestEntry req = reqCache.getOrCreate(newAd);
               if (req != null) {
                  reqCache.store(req, newAd);
               }
            }

            String impressionUrl = newAd.getImpressionUrl();
            int handleMode;

            // The handle mode comes from a query parameter of the impression URL: a value of 2
            // makes handle true, while a missing value or one like "abc" that fails parsing gives
            // 0 and false.
            try {
               Uri uri = Uri.parse(impressionUrl);
               String queryValue = uri.getQueryParameter(SigL360.d(24284));
               if (!TextUtils.isEmpty(queryValue)) {
                  handleMode = Integer.parseInt(queryValue);
               } else {
                  handleMode = 0;
               }
            } catch (Throwable e) {
               handleMode = 0;
            }

            PlayableStateListener stateListener = this.listener;
            if (handleMode != 2) {
               handle = false;
            }

            // The listener receives the merged campaign, not necessarily currentAd.
            stateListener.onAdClick(newAd, handle);
            if (jsBridge == null) {
               // The JsBridge is created from the application context on the first click only.
               jsBridge = new JsBridge(SdkCore.getInstance().appContext);
            }

            jsBridge.getClass();
            if (jsBridge == null) {
               jsBridge = new JsBridge(SdkCore.getInstance().appContext);
            }

            jsBridge.getClass();
         } catch (Throwable e) {
            e.getMessage();
         }
         break;
      case 3:
         try {
            int ttl;
            resolveTtl: {
               // Uses the campaign's ttlShort when it is above -2, for example 0; a value such as
               // -3 falls back to the displayer's rank.
               if (this.currentAd != null) {
                  ttl = this.currentAd.ttlShort;
                  if (ttl > -2) {
                     break resolveTtl;
                  }
               }

               if (this.displayer == null) {
                  // Without a displayer, the click is handled as a plain type 1 click.
                  this.click(1, data);
                  return;
               }

               ttl = this.displayer.rank;
            }

            // A value of -1 wraps the listener in a CallbackProxy before clicking, so this and
            // later callbacks pass through it; each such click wraps the listener again.
            if (ttl == -1) {
               CallbackProxy proxy = new CallbackProxy(this.listener);
               Objects.toString(proxy);
               this.listener = proxy;
            }

            // Reruns as type 1 with the same data, so index selection runs again.
            this.click(1, data);
         } catch (Throwable e) {
            e.getMessage();
         }
         break;
      default:
         break;
      }

   }

   @Override
   public final void handlerH5Exception(int code, String message) {
      try {
         this.listener.onError(code, message);
      } catch (Throwable e) {
         e.getMessage();
      }

   }

   @Override
   public final void setActivity(Activity activity) {
      this.activity = activity;
   }
}
