/*
 * Holds the tracking URL lists, display texts and identifiers of one ad unit, parsed from JSON by
 * fromJson. Most arrays come from ResourceUtils.toStringArray applied to a named JSON array, and
 * most texts come from optString, so an absent text key yields an empty string. Some array keys
 * get ConfigKeys.keyPrefix in front, and their single-URL counterparts add another decoded prefix
 * before that. combinedUrls merges the start and fallback lists into one array. No
 * serialVersionUID is declared, so adding or removing fields changes the default one and breaks
 * reading instances serialized earlier.
 */
package com.belrenor.adextra;

import com.StringDecoder;
import com.belrenor.device2.ConfigKeys;
import com.belrenor.device2.ResourceUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUrlSet implements Serializable {

   public String acceptText;

   public String[] acceptUrls;

   public String adUrls[];

   public String advertiserName;

   public String bodyText;

   public String campaignId;

   public String clickTrackUrl;

   public String[] clickUrls;

   public String closeText;

   public String[] closeUrls;

   public String collapseText;

   public String[] collapseUrls;

   public String completeTrackUrl;

   public String completeUrls[];

   public String creativeId;

   public String ctaText;

   public String declineText;

   public String[] declineUrls;

   public String deepLinkUrls[];

   public String dismissText;

   public String[] dismissUrls;

   public String errorText;

   public String errorUrls[];

   public String expandText;

   public String expandUrls[];

   public String extraText;

   public String extraUrls[];

   /**
    * Not assigned by fromJson; combinedUrls appends it after startUrls when it is non-empty.
    */
   public String fallbackUrls[];

   public String[] firstQuartileUrls;

   public String iconUrl;

   public String imageUrl;

   public String impressionTrackUrl;

   public String[] impressionUrls;

   // Reported with the wrapper load events (TrackingListener); nothing in the part fills it.
   public String[] items;

   public String label;

   public String linkUrls[];

   public String loadUrls[];

   public String measurableTrackUrl;

   public String measurableUrls[];

   public String[] midpointUrls;

   public String muteText;

   public String muteUrls[];

   public String notMeasurableUrls[];

   public String notViewableTrackUrl;

   public String notViewableUrls[];

   public String pauseText;

   public String pauseUrls[];

   public String pingUrls[];

   public String placementId;

   public String[] rewardUrls;

   public String rewardText;

   public String renderUrls[];

   public String replayText;

   public String replayUrls[];

   public String[] resumeUrls;

   public String resumeText;

   public String skipText;

   public String[] skipUrls;

   public String storeUrl;

   public String summaryText;

   public String[] startUrls;

   public String[] thirdQuartileUrls;

   public String titleText;

   public String[] trackingUrls;

   public String unmuteText;

   public String unmuteUrls[];

   public String vastUrls[];

   public String videoUrl;

   public String viewableTrackUrl;

   public String viewableUrls[];

   // The trackers and error reports of the events the unit JSON parse above does not fill (their
   // keys are hidden strings not in the part); RequestTask reads them.
   public String[] customUrls;
   /**
    * fromJson does not assign these JSON strings, so they remain null on a freshly parsed set.
    */
   public String adJson;
   public String combinedJson;
   public String deepLinkJson;
   public String firstQuartileJson;
   public String linkJson;
   public String loadJson;
   public String midpointJson;
   public String notMeasurableJson;
   public String pingJson;
   public String renderJson;
   public String thirdQuartileJson;
   public String trackingJson;
   public String vastJson;

   /**
    * Maps an Integer index to a String array of URLs; it is created only when the indexed array
    * exists in the JSON.
    */
   public HashMap urlsByIndex;

   /**
    * Returns null for a null input and also when any step throws (after printing the trace), so
    * callers get either a fully parsed set or nothing, unlike AdConfig2, which returns partial
    * results.
    */
   public static final AdUrlSet fromJson(JSONObject json) {
      // These suffixes are decoded once because each is used twice. viewableKey, for example,
      // builds the array key keyPrefix+viewableKey and the single-URL key
      // trackPrefix+keyPrefix+viewableKey. adKey pairs the same way with completeTrackUrl.
      String adKey = StringDecoder.decode(81863);
      String measurableKey = StringDecoder.decode(81864);
      String notViewableKey = StringDecoder.decode(81865);
      String viewableKey = StringDecoder.decode(81866);
      String trackPrefix = StringDecoder.decode(81867);
		if(json == null) {
			return null;
		} else try {
                AdUrlSet set = new AdUrlSet();

                // optString gives an empty string for a missing label, so label is never null
                // after a successful parse.
                set.label = json.optString(StringDecoder.decode(7590));
                set.trackingUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(24368)));
                set.clickUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(24369)));
                set.impressionUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(32030)));
                set.startUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(736)));
                set.firstQuartileUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81868)));
                set.midpointUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81869)));
                set.thirdQuartileUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81870)));
                set.completeUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81871)));
                set.pauseUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81872)));
                set.resumeUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81873)));
                set.skipUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81874)));
                set.muteUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81875)));
                set.unmuteUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81876)));
                set.closeUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81877)));
                set.errorUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81878)));
                set.viewableUrls = ResourceUtils.toStringArray(json.optJSONArray(ConfigKeys.keyPrefix + viewableKey));
                set.notViewableUrls = ResourceUtils.toStringArray(json.optJSONArray(ConfigKeys.keyPrefix + notViewableKey));
                set.measurableUrls = ResourceUtils.toStringArray(json.optJSONArray(ConfigKeys.keyPrefix + measurableKey));
                set.notMeasurableUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81879)));
                set.loadUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81880)));
                set.renderUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81881)));
                set.adUrls = ResourceUtils.toStringArray(json.optJSONArray(ConfigKeys.keyPrefix + adKey));
                set.expandUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81882)));
                set.collapseUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81883)));
                set.dismissUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81884)));
                set.acceptUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81885)));
                set.declineUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81886)));
                set.replayUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81887)));
                set.rewardUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81888)));
                set.linkUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81889)));
                set.deepLinkUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81890)));

                // A repeated index keeps the last entry, and an entry without an index is stored
                // under 0. If an element is not an object, optJSONObject returns null and the next
                // call throws, which turns the whole result into null.
                JSONArray jArr = json.optJSONArray(StringDecoder.decode(81891));
                JSONObject obj;
                int index;

                if(jArr != null) {
                   set.urlsByIndex = new HashMap();

                   for(int i = 0; i < jArr.length(); ++i) {
                      obj = jArr.optJSONObject(i);
                      index = obj.optInt(StringDecoder.decode(81892));
                      String[] urls = ResourceUtils.toStringArray(obj.optJSONArray(StringDecoder.decode(9394)));
                      set.urlsByIndex.put(Integer.valueOf(index), urls);
                   }
                }

                set.pingUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81893)));
                set.vastUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(13745)));
                set.titleText = json.optString(StringDecoder.decode(81894));
                set.bodyText = json.optString(StringDecoder.decode(81895));
                set.ctaText = json.optString(StringDecoder.decode(81896));
                set.advertiserName = json.optString(StringDecoder.decode(81897));
                set.iconUrl = json.optString(StringDecoder.decode(81898));
                set.imageUrl = json.optString(StringDecoder.decode(81899));
                set.videoUrl = json.optString(StringDecoder.decode(81900));
                set.summaryText = json.optString(StringDecoder.decode(81901));
                set.storeUrl = json.optString(StringDecoder.decode(81902));
                set.clickTrackUrl = json.optString(StringDecoder.decode(81903));
                set.impressionTrackUrl = json.optString(StringDecoder.decode(81904));
                set.creativeId = json.optString(StringDecoder.decode(81905));
                set.campaignId = json.optString(StringDecoder.decode(81906));
                set.placementId = json.optString(StringDecoder.decode(81907));
                // The single tracking URLs put trackPrefix in front of the prefixed array keys
                // used above, so each one reads a different key from its matching list.
                set.viewableTrackUrl = json.optString(trackPrefix + ConfigKeys.keyPrefix + viewableKey);
                set.notViewableTrackUrl = json.optString(trackPrefix + ConfigKeys.keyPrefix + notViewableKey);
                set.measurableTrackUrl = json.optString(trackPrefix + ConfigKeys.keyPrefix + measurableKey);
                set.skipText = json.optString(StringDecoder.decode(81908));
                set.replayText = json.optString(StringDecoder.decode(81909));
                set.closeText = json.optString(StringDecoder.decode(81910));
                set.completeTrackUrl = json.optString(trackPrefix + ConfigKeys.keyPrefix + adKey);
                set.pauseText = json.optString(StringDecoder.decode(81911));
                set.resumeText = json.optString(StringDecoder.decode(81912));
                set.muteText = json.optString(StringDecoder.decode(81913));
                set.unmuteText = json.optString(StringDecoder.decode(81914));
                set.expandText = json.optString(StringDecoder.decode(81915));
                set.collapseText = json.optString(StringDecoder.decode(81916));
                set.dismissText = json.optString(StringDecoder.decode(81917));
                set.rewardText = json.optString(StringDecoder.decode(81918));
                set.acceptText = json.optString(StringDecoder.decode(81919));
                set.declineText = json.optString(StringDecoder.decode(81920));
                set.errorText = json.optString(StringDecoder.decode(81921));
                set.extraUrls = ResourceUtils.toStringArray(json.optJSONArray(StringDecoder.decode(81922)));
                set.extraText = json.optString(StringDecoder.decode(81923));
                return set;
            } catch (Throwable e) {
                e.printStackTrace();
            }

        return null;
    }

   /**
    * Returns startUrls followed by fallbackUrls. If one side is null or empty, the other field
    * itself is returned without copying, and that may be null. For example, 2 start URLs and 1
    * fallback URL give a new 3-element array s0, s1, f0, while an empty start list with a null
    * fallback returns null.
    */
   public final String[] combinedUrls(){
      String[] startUrls = this.startUrls;
      String[] fallbackUrls = this.fallbackUrls;
      if(startUrls != null && startUrls.length != 0) {
         if(fallbackUrls != null && fallbackUrls.length != 0) {
            // Both lists are non-empty only on this path, so a new array is allocated and filled
            // with two arraycopy calls, start URLs first.
            String[] urls = new String[startUrls.length + fallbackUrls.length];
            System.arraycopy(startUrls, 0, urls, 0, startUrls.length);
            System.arraycopy(fallbackUrls, 0, urls, startUrls.length, fallbackUrls.length);
            return urls;
         } else {
            return startUrls;
         }
      } else {
         return fallbackUrls;
      }
   }
}
