/*
 * Builds an AdConfig2 from a server JSON object. fromJson creates an empty config and then copies
 * many int, long, string and list values into it, remapping some enumerated codes and filling in
 * defaults for absent keys. Apart from mediaType and playerType, the fields it writes belong to
 * the AdSettings2 superclass and are set either directly or through setters. Parsing runs in two
 * stages: a main block, then a trailing block that reads one nested object whose values override
 * several set earlier. Failures inside either block are caught, and a null input or a failed main
 * block returns whatever has been filled so far.
 */
package com.belrenor.adextra;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.device2.ConfigKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A configuration holder that adds media and player types to the inherited settings; its instances
 * come from fromJson, which never returns null.
 */
public final class AdConfig2 extends AdSettings2 {


   /**
    * Holds the media code after fromJson remaps it: server 1 becomes 0, 2 becomes 1, and every
    * other value, including 0 for a missing key, is stored unchanged.
    */
   public int mediaType;

   /**
    * Holds the player code exactly as read from JSON, or 0 when the key is missing.
    */
   public int playerType;

   /**
    * Every key is obtained by decoding a numeric id with StringDecoder, and the same id is decoded
    * again at each use. A null json yields a freshly constructed config with nothing parsed.
    */
   public static AdConfig2 fromJson(JSONObject json) {
      String extNameKey = StringDecoder.decode(44359);
      String unusedKey1 = StringDecoder.decode(61747);
      String unusedKey2 = StringDecoder.decode(61748);
      String tagIdKey = StringDecoder.decode(61751);
      String unusedKey3 = StringDecoder.decode(61752);
      String unusedKey4 = StringDecoder.decode(61753);
      String unusedKey5 = StringDecoder.decode(61754);
      String unusedKey6 = StringDecoder.decode(61755);
      String fillTypeKey = StringDecoder.decode(81763);
      AdConfig2 config = new AdConfig2();
      if(json == null) {
         return config;
      }
      // One try covers all top-level reads. A Throwable anywhere here stops parsing, so later
      // fields keep their constructor values and the nested override block further down is never
      // reached.
      try {
         // optInt yields 0 when the key is missing or its value is not numeric, so all
         // unconditional reads like this one write 0 for an absent key.
         config.format = json.optInt(StringDecoder.decode(61756));
         // server values 1 and 2 become 0 and 1, anything else is kept
         int displayMode = json.optInt(StringDecoder.decode(61757));
         if(displayMode != 1) {
            if(displayMode == 2) {
               displayMode = 1;
            }
         } else {
            displayMode = 0;
         }

         config.displayMode = displayMode;
         config.skipMode = json.optInt(StringDecoder.decode(61758));
         // fillType is written only when the key exists, so an absent key keeps the inherited
         // value instead of forcing 0.
         if(json.has(fillTypeKey)) {
            config.fillType = json.optInt(fillTypeKey);
         }

         // Codes 1, 2 and 3 move down by one, to 0, 1 and 2. For example, 3 becomes 2, while 0
         // (also the result for a missing key) and 4 pass through unchanged.
         int clickMode = json.optInt(StringDecoder.decode(61759));
         if(clickMode != 1) {
            if(clickMode != 2) {
               if(clickMode == 3) {
                  clickMode = 2;
               }
            } else {
               clickMode = 1;
            }
         } else {
            clickMode = 0;
         }

         config.clickMode = clickMode;

         // Uses the same 1-to-0 and 2-to-1 remap as the display mode.
         int audioMode = json.optInt(StringDecoder.decode(61763));
         if(audioMode != 1) {
            if(audioMode == 2) {
               audioMode = 1;
            }
         } else {
            audioMode = 0;
         }

         config.audioMode = audioMode;

         // Each array entry is an object holding a type and a value. Type 4 adds a countdown, type
         // 1 adds a timeout, and other types are ignored. If an entry is not an object,
         // getJSONObject throws and the remaining entries are skipped, but this inner catch keeps
         // the outer parse going.
         try {
            JSONArray jArr = json.optJSONArray(StringDecoder.decode(81764));
            if(jArr != null && jArr.length() > 0) {
               for(int i = 0; i < jArr.length(); ++i) {
                  JSONObject obj = jArr.getJSONObject(i);
                  int type = obj.optInt(StringDecoder.decode(31040));
                  int value = obj.optInt(StringDecoder.decode(8650));
                  if(type == 4) {
                     config.addCountdown(value);
                  }

                  if(type == 1) {
                     config.addTimeout(value);
                  }
               }
            }
         } catch (Throwable th) {
         }

         config.priority = json.optInt(StringDecoder.decode(61761));

         // Remapped the same way before being stored through setMediaType, so a server value of 2
         // ends up as mediaType 1.
         int mediaMode = json.optInt(StringDecoder.decode(884));
         if(mediaMode != 1) {
            if(mediaMode == 2) {
               mediaMode = 1;
            }
         } else {
            mediaMode = 0;
         }

         config.setMediaType(mediaMode);
         // Width and height are raw ints and become 0 when the keys are absent.
         config.width = json.optInt(StringDecoder.decode(61750));
         config.height = json.optInt(StringDecoder.decode(61749));
         config.setDisplayType(json.optInt(StringDecoder.decode(81765)));
         config.setPlayerType(json.optInt(StringDecoder.decode(81766)));
         config.setShowDelay(json.optInt(StringDecoder.decode(81767)));
         config.loadTimeout = json.optInt(StringDecoder.decode(61767));
         config.cacheLimit = json.optInt(StringDecoder.decode(61768));
         config.maxRetry = json.optInt(StringDecoder.decode(61769));
         config.expireTime = json.optLong(StringDecoder.decode(61771));
         config.sampleRate = json.optInt(StringDecoder.decode(61772));
         config.sampleCount = json.optInt(StringDecoder.decode(61773));
         config.maxCount = json.optInt(StringDecoder.decode(61774));
         if(json.has(unusedKey6)) {
            json.optInt(unusedKey6);
         }

         if(json.has(unusedKey5)) {
            json.optInt(unusedKey5);
         }

         if(json.has(unusedKey4)) {
            json.optInt(unusedKey4);
         }

         if(json.has(unusedKey3)) {
            json.optInt(unusedKey3);
         }

         // tagId is assigned only when its key is present.
         if(json.has(tagIdKey)) {
            config.tagId = json.optInt(tagIdKey);
         }

         if(json.has(unusedKey2)) {
            json.optInt(unusedKey2);
         }

         if(json.has(unusedKey1)) {
            json.optInt(unusedKey1);
         }

         // extName is read as a string and only when its key is present.
         if(json.has(extNameKey)) {
            config.extName = json.optString(extNameKey);
         }

         // These has checks leave clickCount, clickDelay and clickWindow at their prior values
         // when a key is absent, unlike the unconditional optInt reads above, which write 0.
         if(json.has(StringDecoder.decode(61746))) {
            config.clickCount = json.optInt(StringDecoder.decode(61746));
         }

         if(json.has(StringDecoder.decode(61745))) {
            config.clickDelay = json.optInt(StringDecoder.decode(61745));
         }

         if(json.has(StringDecoder.decode(61744))) {
            config.clickWindow = json.optLong(StringDecoder.decode(61744));
         }

         // An absent key gives closeType 2, but a key that is present with a non-numeric value
         // gives 0, because optInt has no fallback here.
         if(json.has(StringDecoder.decode(81768))) {
            config.closeType = json.optInt(StringDecoder.decode(81768));
         } else {
            config.closeType = 2;
         }

         if(json.has(StringDecoder.decode(61743))) {
            config.skipType = json.optInt(StringDecoder.decode(61743));
         }

         if(json.has(StringDecoder.decode(61742))) {
            config.showType = json.optInt(StringDecoder.decode(61742));
         }

         // mode defaults to 1 and pageMode to 2 when their keys are absent.
         if(json.has(StringDecoder.decode(61741))) {
            config.mode = json.optInt(StringDecoder.decode(61741));
         } else {
            config.mode = 1;
         }

         if(json.has(StringDecoder.decode(61740))) {
            config.pageMode = json.optInt(StringDecoder.decode(61740));
         } else {
            config.pageMode = 2;
         }

         // frameRate uses -1 as the fallback for a missing or non-numeric value.
         config.frameRate = json.optInt(StringDecoder.decode(61775), -1);
         if(json.has(StringDecoder.decode(31829))) {
            config.bufferSize = json.optInt(StringDecoder.decode(31829));
         } else {
            config.bufferSize = 100;
         }

         if(json.has(StringDecoder.decode(61739))) {
            config.startMode = json.optInt(StringDecoder.decode(61739));
         } else {
            config.startMode = 0;
         }

         if(json.has(StringDecoder.decode(61776))) {
            config.retryMode = json.optInt(StringDecoder.decode(61776));
         } else {
            config.retryMode = 2;
         }

         if(json.has(StringDecoder.decode(81769))) {
            config.endMode = json.optInt(StringDecoder.decode(81769));
         } else {
            config.endMode = 2;
         }

         if(json.has(StringDecoder.decode(81770))) {
            // The fallback of 1 here only matters when the key exists but is not numeric; the else
            // branch already covers a missing key.
            config.fullScreen = json.optInt(StringDecoder.decode(81770), 1);
         } else {
            config.fullScreen = 1;
         }

         if(json.has(StringDecoder.decode(81771))) {
            config.autoPlay = json.optInt(StringDecoder.decode(81771), 1);
         } else {
            config.autoPlay = 1;
         }

         if(json.has(StringDecoder.decode(81772))) {
            config.volume = json.optInt(StringDecoder.decode(81772), 0);
         } else {
            config.volume = 0;
         }

         if(json.has(StringDecoder.decode(81773))) {
            // muteOnStart is true only for a value of exactly 1, so a present key with 0 or 2
            // turns it off, while an absent key turns it on.
            config.muteOnStart = json.optInt(StringDecoder.decode(81773)) == 1;
         } else {
            config.muteOnStart = true;
         }

         if(json.has(StringDecoder.decode(81774))) {
            config.loop = json.optInt(StringDecoder.decode(81774)) == 1;
         } else {
            config.loop = false;
         }

         config.setLayoutMode(json.optInt(StringDecoder.decode(44312), 0));
         // These flags use a fallback of 2, so a missing key means false and only the value 1
         // enables them.
         config.skipEnabled = json.optInt(StringDecoder.decode(61777), 2) == 1;
         config.replayEnabled = json.optInt(StringDecoder.decode(61778), 2) == 1;
         config.rewardEnabled = json.optInt(StringDecoder.decode(61779), 2) == 1;
         // The four timeouts and the swipe delay each fall back to 5000 when absent.
         config.timeoutA = json.optLong(StringDecoder.decode(61780), 5L * 1000L);
         config.timeoutB = json.optLong(StringDecoder.decode(61781), 5L * 1000L);
         config.timeoutC = json.optLong(StringDecoder.decode(61782), 5L * 1000L);
         config.timeoutD = json.optLong(StringDecoder.decode(61783), 5L * 1000L);
         config.setSwipeDelay(json.optLong(StringDecoder.decode(81775), 5L * 1000L));
         config.setCacheMode(json.optInt(StringDecoder.decode(81776), -1));
         config.setLoopMode(json.optInt(StringDecoder.decode(81777), 2));
         config.setRetryStrategy(json.optInt(StringDecoder.decode(81778), 2));
         // sizeMode falls back to 1 and adCount to 0.
         config.sizeMode = json.optInt(StringDecoder.decode(81779), 1);
         config.adCount = json.optInt(StringDecoder.decode(31962), 0);
         config.fillMode = json.optInt(StringDecoder.decode(81780), 1);
         config.setWaitTime(json.optLong(StringDecoder.decode(81781), 0L));
         // Header and footer fall back to an empty string rather than null.
         config.setHeader(json.optString(StringDecoder.decode(81782), ""));
         config.setFooter(json.optString(StringDecoder.decode(81783), ""));
         config.setTitleMode(json.optInt(StringDecoder.decode(81784), 2));

         // A nested object supplies a close delay (fallback 3) and four texts (fallback empty).
         // When the object is absent, none of the five setters are called.
         try {
            JSONObject jObj = json.optJSONObject(StringDecoder.decode(81785));
            if(jObj != null) {
               config.setCloseDelay(jObj.optInt(StringDecoder.decode(81786), 3));
               config.setLabel(jObj.optString(StringDecoder.decode(81787), ""));
               config.setBody(jObj.optString(StringDecoder.decode(81788), ""));
               config.setCta(jObj.optString(StringDecoder.decode(81789), ""));
               config.setAdvertiser(jObj.optString(StringDecoder.decode(81790), ""));
            }
         } catch (Throwable th) {
         }
         config.sourceMode = json.optInt(StringDecoder.decode(58509), 0);
         config.setAutoPlayMode(json.optInt(StringDecoder.decode(81791), 1));
         config.loadWait = json.optLong(StringDecoder.decode(61784), 0L);
         // The ping wait falls back to 2000, the poll wait to 5000 and the retry limit to 2.
         config.pingWait = json.optLong(StringDecoder.decode(61785), 2L * 1000L);
         config.pollWait = json.optLong(StringDecoder.decode(61786), 5L * 1000L);
         config.retryLimit = json.optInt(StringDecoder.decode(61789), 2);
         json.optInt(ConfigKeys.keyOne, 1);
         json.optInt(ConfigKeys.keyTwo, 2);
         json.optInt(ConfigKeys.keyThree, 1);
         config.timeBase = json.optInt(StringDecoder.decode(61787), 2);
         config.backupMode = json.optInt(StringDecoder.decode(61788), 1);
         // windowSize (fallback 1) and maxSize (fallback 800) can be replaced later by the nested
         // override block.
         config.windowSize = json.optInt(StringDecoder.decode(81792), 1);
         config.maxSize = json.optInt(StringDecoder.decode(81793), 800);

         // A present array is copied in order. A missing array gives the pair 15.0, 10.0. If any
         // element is not a number, the partial list is cleared and the same default pair is used,
         // so the list is never left half filled.
         ArrayList distances = new ArrayList();
         try {
            JSONArray jArr = json.optJSONArray(StringDecoder.decode(81794));
            if(jArr != null) {
               for(int i = 0; i < jArr.length(); ++i) {
                  distances.add(Double.valueOf(jArr.getDouble(i)));
               }
            } else {
               distances.add(Double.valueOf(15.0D));
               distances.add(Double.valueOf(10.0D));
            }
         } catch (Throwable th) {
            distances.clear();
            distances.add(Double.valueOf(15.0D));
            distances.add(Double.valueOf(10.0D));
         }
         config.distances = distances;
         // distanceCount falls back to 10.
         config.distanceCount = json.optInt(StringDecoder.decode(81795), 10);
         // Status is enabled only for a value of 1; the fallback of 2 disables it.
         config.setStatusEnabled(json.optInt(StringDecoder.decode(81796), 2) == 1);
         // slotCount falls back to -1.
         config.slotCount = json.optInt(StringDecoder.decode(81797), -1);
         config.setPreloadMode(json.optInt(StringDecoder.decode(81798), 1));

         // getString throws on a missing key and the empty catch swallows it, so the subtitle is
         // set only when the value is non-empty text that parses as JSON. That text is parsed a
         // second time to pick out one string.
         try {
            String subtitleJson = json.getString(StringDecoder.decode(81799));
            if(!TextUtils.isEmpty(subtitleJson)) {
               config.setSubtitle(new JSONObject(subtitleJson).optString(StringDecoder.decode(81800), ""));
            }
         } catch (Throwable th) {
         }

         // The raw level is stored as delayLevel, and it also picks the fallback delay used by the
         // next two delay reads.
         int level = json.optInt(StringDecoder.decode(81801), 1);
         config.delayLevel = level;
         // default delay depends on the level: 2 -> 3, 3 or 4 -> 5, otherwise 0
         int delayMs;
         if(level != 2) {
            if(level != 3 && level != 4) {
               delayMs = 0;
            } else {
               delayMs = 5;
            }
         } else {
            delayMs = 3;
         }

         // When the delay key is absent, the value derived from the level is used. For example,
         // level 3 gives 5 and level 2 gives 3.
         config.setDelayMs((long)json.optInt(StringDecoder.decode(81802), delayMs));
         config.setDismissMode(json.optInt(StringDecoder.decode(81803), 1));
         config.setRotateMode(json.optInt(StringDecoder.decode(81804), 0));

         try {
            // Menu settings follow the same rule as the subtitle: a string value is parsed as
            // JSON, and four texts are read from it with empty fallbacks.
            String menuJson = json.getString(StringDecoder.decode(81805));
            if(!TextUtils.isEmpty(menuJson)) {
               JSONObject obj = new JSONObject(menuJson);
               config.setMenuLabel(obj.optString(StringDecoder.decode(81806), ""));
               config.setMenuLink(obj.optString(StringDecoder.decode(81807), ""));
               config.setMenuIcon(obj.optString(StringDecoder.decode(12172), ""));
               config.setMenuHint(obj.optString(StringDecoder.decode(159), ""));
            }
         } catch (Throwable th) {
         }

         // The hide delay reuses the level-derived fallback, so it matches the default delay when
         // its own key is absent.
         config.setHideDelay((long)json.optInt(StringDecoder.decode(81808), delayMs));
         config.setTapMode(json.optInt(StringDecoder.decode(81809), 1));
         config.setSwipeMode(json.optInt(StringDecoder.decode(81810), 1));

         try {
            // End-screen texts come from another JSON-in-a-string value; a missing key or
            // unparseable text leaves all five unset.
            String endJson = json.getString(StringDecoder.decode(81811));
            if(!TextUtils.isEmpty(endJson)) {
               JSONObject obj = new JSONObject(endJson);
               config.setEndLabel(obj.optString(StringDecoder.decode(81812), ""));
               config.setEndLink(obj.optString(StringDecoder.decode(81813), ""));
               config.setEndIcon(obj.optString(StringDecoder.decode(81814), ""));
               config.setEndHint(obj.optString(StringDecoder.decode(81815), ""));
               config.setEndExtra(obj.optString(StringDecoder.decode(81816), ""));
            }
         } catch (Throwable th) {
         }

         config.streamMode = json.optInt(StringDecoder.decode(31968), 1);
         config.setSection(json.optString(StringDecoder.decode(81817), ""));
         // The start delay falls back to 1, the stop delay to 0 and the loop count to 1.
         config.setStartDelay(json.optLong(StringDecoder.decode(81818), 1L));
         config.setStopDelay(json.optLong(StringDecoder.decode(81819), 0L));
         config.setLoopCount(json.optInt(StringDecoder.decode(81820), 1));
         config.setHoldMode(json.optInt(StringDecoder.decode(81821), 2));
         config.setMinViews(json.optInt(StringDecoder.decode(81822), 1));
         config.impressionFilter = json.optInt(StringDecoder.decode(81823), 1);
         // The maximum wait falls back to 5000, the minimum wait to 10000 and the timeout to 5000.
         config.setMaxWait(json.optLong(StringDecoder.decode(81824), 5L * 1000L));
         config.setMinWait(json.optLong(StringDecoder.decode(81825), 10L * 1000L));
         config.setTimeout(json.optLong(StringDecoder.decode(81826), 5L * 1000L));
         config.setAdLevel(json.optInt(StringDecoder.decode(81827), 1));
         config.setAdGroup(json.optInt(StringDecoder.decode(81828), 1));
         config.setAdType(json.optInt(StringDecoder.decode(81829), 1));
         json.optInt(StringDecoder.decode(81830), 1);
         // scale is a double with a fallback of 1.0; actionDelay falls back to 50.
         config.setScale(json.optDouble(StringDecoder.decode(81831), 1.0D));
         config.actionDelay = json.optLong(StringDecoder.decode(81832), 50L);
         config.setMaxShow(json.optInt(StringDecoder.decode(81833), 2));

         // An absent or empty array still sets an empty list. If reading any element throws,
         // setKeywords is skipped entirely and the earlier keywords remain.
         try {
            JSONArray jArr = json.optJSONArray(StringDecoder.decode(81834));
            ArrayList keywords = new ArrayList();
            if(jArr != null && jArr.length() > 0) {
               for(int i = 0; i < jArr.length(); ++i) {
                  keywords.add(jArr.getString(i));
               }
            }

            config.setKeywords(keywords);
         } catch (Throwable th) {
         }

         config.setPriorityMode(json.optInt(StringDecoder.decode(81835), 2));
         config.setRankType(json.optInt(StringDecoder.decode(81836), 2));
         config.setCacheType(json.optInt(StringDecoder.decode(81837), 2));

         // Deeplink data comes from a nested object. Without that object none of the three setters
         // run; with it, missing inner keys give an empty string or 0.
         try {
            JSONObject obj = json.optJSONObject(StringDecoder.decode(81838));
            if(obj != null) {
               config.setDeeplink(obj.optString(StringDecoder.decode(81839)));
               config.setDeeplinkType(obj.optInt(StringDecoder.decode(745)));
               config.setDeeplinkUrl(obj.optString(StringDecoder.decode(13424)));
            }
         } catch (Throwable th) {
         }

         config.setMuteMode(json.optInt(StringDecoder.decode(81840), 0));
         // version is fixed at 1 whatever the input says.
         config.version = 1;
         config.setPollMode(json.optInt(StringDecoder.decode(81841), 2));
         config.setPreloadWait(json.optLong(StringDecoder.decode(81842), 5L * 1000L));
         config.setPreloadTimeout(json.optLong(StringDecoder.decode(81843), 3L * 1000L));
         config.setCacheFlag(json.optInt(StringDecoder.decode(81844), 1));
         config.setQualityMode(json.optInt(StringDecoder.decode(81845), 1));
         config.setRequestMode(json.optInt(StringDecoder.decode(81846), 2));
         config.setBidMode(json.optInt(StringDecoder.decode(81847), 2));
         // The refresh keys get ConfigKeys.keyPrefix in front. refreshInterval falls back to
         // 24*60*60*1000, which is 86,400,000.
         String prefix = ConfigKeys.keyPrefix;
         config.refreshInterval = json.optInt(prefix + StringDecoder.decode(81848), 24 * 60 * 60 * 1000);
         config.setRefreshMode(json.optInt(prefix + StringDecoder.decode(81849), 2));
         config.setFlagMode(json.optInt(StringDecoder.decode(81850), 2));
         config.setCloseMode(json.optInt(StringDecoder.decode(81851), 2));
      } catch (Throwable th) {
         th.printStackTrace();
         return config;
      }

      // Runs only after the main block succeeded. Keys present here replace windowSize, maxSize,
      // distances, distanceCount, clickWindow and actionDelay set above; absent keys keep the
      // top-level values. The group, splash and ratio settings are set only here, so they stay
      // untouched when the object is missing.
      try {
         JSONObject jObj = json.optJSONObject(StringDecoder.decode(73157));
         if(jObj != null) {
            config.setGroupMode(jObj.optInt(StringDecoder.decode(32316), 0));
            if(jObj.has(StringDecoder.decode(81852))) {
               config.windowSize = jObj.optInt(StringDecoder.decode(81852), 1);
            }

            if(jObj.has(StringDecoder.decode(81853))) {
               config.maxSize = jObj.optInt(StringDecoder.decode(81853), 800);
            }

            // Uses the same list rule as the top-level distances, but replaces them only when this
            // key exists.
            if(jObj.has(StringDecoder.decode(81854))) {
               ArrayList distances = new ArrayList();
               try {
                  JSONArray jArr = jObj.optJSONArray(StringDecoder.decode(81854));
                  if(jArr != null) {
                     for(int i = 0; i < jArr.length(); ++i) {
                        distances.add(Double.valueOf(jArr.getDouble(i)));
                     }
                  } else {
                     distances.add(Double.valueOf(15.0D));
                     distances.add(Double.valueOf(10.0D));
                  }
               } catch (Throwable th) {
                  distances.clear();
                  distances.add(Double.valueOf(15.0D));
                  distances.add(Double.valueOf(10.0D));
               }
               config.distances = distances;
            }

            if(jObj.has(StringDecoder.decode(81855))) {
               config.distanceCount = jObj.optInt(StringDecoder.decode(81855), 10);
            }

            if(jObj.has(StringDecoder.decode(81856))) {
               config.clickWindow = jObj.optLong(StringDecoder.decode(81856), 0L);
            }

            if(jObj.has(StringDecoder.decode(81857))) {
               config.actionDelay = jObj.optLong(StringDecoder.decode(81857), 50L);
            }

            config.setSplashMode(jObj.optInt(StringDecoder.decode(81858), 1));
            config.setSplashCount(jObj.optInt(StringDecoder.decode(81859), 10));
            // The three ratios are read as doubles, fall back to 30.0 and are narrowed to float.
            config.setRatioX((float)jObj.optDouble(StringDecoder.decode(81860), 30.0D));
            config.setRatioY((float)jObj.optDouble(StringDecoder.decode(81861), 30.0D));
            config.setRatioZ((float)jObj.optDouble(StringDecoder.decode(81862), 30.0D));
         }
      } catch (Throwable th) {
      }
      // Reached after both stages, or with the main result alone if the nested block threw.
      return config;
   }

   public final void setMediaType(int mediaType) {
      this.mediaType = mediaType;
   }

   public final void setPlayerType(int playerType) {
      this.playerType = playerType;
   }

   /**
    * Writes the inherited layoutMode field, which fromJson sets with a fallback of 0.
    */
   public final void setLayoutMode(int layoutMode) {
      this.layoutMode = layoutMode;
   }
}
