/*
 * Holds one ad unit's settings as public fields and converts them to and from JSON. fromJsonString
 * unwraps the first object of an array inside a JSON string and requires a non-empty name, while
 * fromJsonObject reads the same keys directly from an object and never sets name. Both parsers
 * fill defaults for missing keys, clamp a few counts into range and draw a random bucket from
 * sampleRate. toJson writes the fields back in the flat layout that fromJsonObject reads, with no
 * wrapper array. The static configCache and extraValue are shared by every instance, and within
 * this class only fromJsonString assigns them.
 */
package com.belrenor.settings;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.configcache.ConfigCache;
import com.belrenor.core.SdkCore;
import com.belrenor.model.RuleEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUnitConfig {
    
    /**
     * Shared by every instance. It is created on the first fromJsonString call and kept
     * afterwards. fromJsonObject never creates it, so it is still null if only that parser has
     * run.
     */
    public static ConfigCache configCache = null;
    /**
     * Static, so each fromJsonString parse that gets this far overwrites it for all instances.
     * optString gives an empty string, not null, when the key is missing, and fromJsonObject and
     * toJson leave it alone.
     */
    public static String extraValue;
    public String label="";
    public String tag;
    /**
     * Only fromJsonString sets this, and only to a non-empty string. Objects from fromJsonObject
     * keep null, and toJson then drops the key because org.json's put removes a mapping when given
     * a null value.
     */
    public String name;
    /**
     * Holds the items built by RuleEntry.parseList. toJson casts each element to RuleEntry and
     * reads its key and value.
     */
    public List entries;
    /**
     * The initializer applies only to objects built with new. Both parsers call optInt without a
     * fallback, so a missing key gives 0, not 1.
     */
    public int priority = 1;
    public int rank;
    public int cap = -1;
    public int startIndex=0;
    public int flags=0;
    /**
     * Has no initializer, so it is 0 on a bare object, but both parsers fall back to 2 when the
     * key is missing.
     */
    public int minSegments;
    public int retryCount = 3;
    public int threshold = 80;
    public int delay = 1;
    /**
     * The field starts at 1, but both parsers fall back to 5 when the key is missing.
     */
    public int capacity = 100;
    /**
     * After parsing it is at least 0, because only negatives are replaced by 1. That means it can
     * end up below minCount, for example maxCount 0 with minCount 1.
     */
    public int maxCount=1;
    /**
     * After parsing it is at least 1, because zero and negatives become 1.
     */
    public int minCount=1;
    public int mode = 1;
    // Plain: read by webbridge2.VideoEventHandler; 0 ends a show whose video failed before it was seen.
    public int failureMode;
    /**
     * Both parsers keep it in the range 1 to 2.
     */
    public int slot = 1;
    /**
     * The field starts at 100, but both parsers fall back to 10 when the key is missing.
     */
    public int maxSize = 100;
    public int ttlSeconds = 60;
    public int pollInterval = 0;
    public int skipCount = 0;
    public int refreshInterval=2;
    public int fillPercent = 70;
    public int startDelay = -1;
    /**
     * The field starts at -1, but both parsers fall back to 2 when the key is missing.
     */
    public int backoff = -1;
    public int endHour = -1;
    public int dwellTime = 20;
    public int offsetSeconds = 0;
    public int version = 1;
    /**
     * After parsing it is at least 1, because zero and negatives become 1.
     */
    public int frequency = 1;
    public String subtitle = "";
    public int copies = 1;
    /**
     * The same decoded string is the fallback when either parser reads this key, so a missing key
     * keeps this value.
     */
    public String displayLabel = StringDecoder.decode(39695);
    public int enabled = 1;
    public int reloadSeconds = 60;
    public int limit = 5;
    // The reward load's timeout in seconds (webview3.RewardAdLoader.setAdConfig); no JSON key in the part fills it.
    public int duration = 60;
    /**
     * Drives the bucket draw. Only an exact 1.0 skips the random number.
     */
    public double sampleRate = 1.0d;
    /**
     * Derived from sampleRate on every parse rather than read from JSON, so it can differ between
     * two parses of the same input.
     */
    public int bucket = 0;
    public double weight = 1.0d;
    public int deadline = -1;
    public int batchSize = 2;
    public double multiplier = 1.0d;
    /**
     * fromJsonString replaces non-positive values with 3, but fromJsonObject keeps whatever the
     * JSON holds.
     */
    public int repeatCount = 3;
    /**
     * Holds Integer values and defaults to 4 and 6 when the JSON has no array. It stays null if
     * reading an element fails.
     */
    public ArrayList intervals;
    /**
     * Only fromJsonString reads it, and toJson never writes it. A trip through toJson and
     * fromJsonObject therefore resets it to 0.
     */
    public int pausedState = 0;

    /**
     * Returns null in these cases: the string is null or empty, it is not valid JSON, the wrapper
     * array or its first object is missing, or the name is empty. Elements after the first are
     * ignored. The object exists once the name check passes, so an exception in a later step
     * prints its trace and returns the object filled only up to that point.
     */
    public static AdUnitConfig fromJsonString(String str) {
        // This runs before the input is checked, so even a null or empty argument creates the
        // shared cache.
        if (configCache == null) {
            configCache = new ConfigCache();
        }
        AdUnitConfig adUnitConfig = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(23350));
                if (optJSONArray != null) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(0);
                    if (optJSONObject != null) {
                        String optString = optJSONObject.optString(StringDecoder.decode(6429));
                        if (!TextUtils.isEmpty(optString)) {
                            adUnitConfig = new AdUnitConfig();
                            List parseList = RuleEntry.parseList(optJSONObject.optJSONArray(StringDecoder.decode(57820)));
                            adUnitConfig.name = optString;
                            adUnitConfig.entries = parseList;
                            adUnitConfig.priority = optJSONObject.optInt(StringDecoder.decode(58130));
                            int optInt = optJSONObject.optInt(StringDecoder.decode(57823), 1);
                            // Example: a stored 0 or -2 becomes 1.
                            if (optInt <= 0) {
                                optInt = 1;
                            }
                            adUnitConfig.minCount = optInt;
                            int optInt2 = optJSONObject.optInt(StringDecoder.decode(57824), 1);
                            // Only negatives are replaced here, so a stored 0 is kept as 0.
                            if (optInt2 < 0) {
                                optInt2 = 1;
                            }
                            adUnitConfig.maxCount = optInt2;
                            adUnitConfig.delay = optJSONObject.optInt(StringDecoder.decode(31028), 5);
                            adUnitConfig.sampleRate = optJSONObject.optDouble(StringDecoder.decode(47317), 1.0d);
                            adUnitConfig.refreshInterval = optJSONObject.optInt(StringDecoder.decode(58715), 2);
                            adUnitConfig.limit = optJSONObject.optInt(StringDecoder.decode(7287), 5);
                            adUnitConfig.mode = optJSONObject.optInt(StringDecoder.decode(57829), 1);
                            adUnitConfig.minSegments = optJSONObject.optInt(StringDecoder.decode(23330), 2);
                            adUnitConfig.retryCount = optJSONObject.optInt(StringDecoder.decode(58131), 3);
                            adUnitConfig.threshold = optJSONObject.optInt(StringDecoder.decode(58132), 80);
                            adUnitConfig.capacity = optJSONObject.optInt(StringDecoder.decode(31829), 100);
                            // fromJsonObject has no matching read, so this value comes only
                            // through this parser.
                            adUnitConfig.pausedState = optJSONObject.optInt(StringDecoder.decode(57833), 0);
                            jSONObject.optLong(StringDecoder.decode(49851));
                            adUnitConfig.pollInterval = optJSONObject.optInt(StringDecoder.decode(5418), 0);
                            adUnitConfig.skipCount = optJSONObject.optInt(StringDecoder.decode(58133), 0);
                            adUnitConfig.startDelay = optJSONObject.optInt(StringDecoder.decode(58134), -1);
                            adUnitConfig.backoff = optJSONObject.optInt(StringDecoder.decode(31229), 2);
                            adUnitConfig.endHour = optJSONObject.optInt(StringDecoder.decode(58135), -1);
                            adUnitConfig.rank = optJSONObject.optInt(StringDecoder.decode(58136), 1);
                            adUnitConfig.cap = optJSONObject.optInt(StringDecoder.decode(57836), -1);
                            adUnitConfig.startIndex = optJSONObject.optInt(StringDecoder.decode(57837), 0);
                            adUnitConfig.flags = optJSONObject.optInt(StringDecoder.decode(57838), 0);
                            adUnitConfig.dwellTime = optJSONObject.optInt(StringDecoder.decode(58137), 20);
                            adUnitConfig.fillPercent = optJSONObject.optInt(StringDecoder.decode(58138), 70);
                            adUnitConfig.deadline = optJSONObject.optInt(StringDecoder.decode(58139), -1);
                            adUnitConfig.weight = optJSONObject.optDouble(StringDecoder.decode(58140), 1.0d);
                            adUnitConfig.batchSize = optJSONObject.optInt(StringDecoder.decode(58716), 2);
                            adUnitConfig.multiplier = optJSONObject.optDouble(StringDecoder.decode(58717), 1.0d);
                            // The value is static, so the next parse replaces it for every
                            // instance.
                            extraValue = optJSONObject.optString(StringDecoder.decode(58141));
                            JSONArray optJSONArray2 = optJSONObject.optJSONArray(StringDecoder.decode(58142));
                            ArrayList arrayList = new ArrayList();
                            // A non-numeric element makes getInt throw. This inner catch leaves
                            // intervals null and lets the rest of the parse continue, whereas the
                            // outer catch would end it.
                            try {
                                if (optJSONArray2 != null) {
                                    for (int i = 0; i < optJSONArray2.length(); i++) {
                                        arrayList.add(Integer.valueOf(optJSONArray2.getInt(i)));
                                    }
                                } else {
                                    // The defaults apply only when the array is absent. An empty
                                    // array gives an empty list instead.
                                    arrayList.add(4);
                                    arrayList.add(6);
                                }
                                adUnitConfig.intervals = arrayList;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int optInt3 = optJSONObject.optInt(StringDecoder.decode(58143), 0);
                            // Example: 0 or -1 becomes 3, and 5 stays 5.
                            adUnitConfig.repeatCount = optInt3 > 0 ? optInt3 : 3;
                            int optInt4 = optJSONObject.optInt(StringDecoder.decode(57842), 1);
                            // Only 1 and 2 survive. Example: 0, -1 and 3 all become 1.
                            adUnitConfig.slot = (optInt4 > 2 || optInt4 <= 0) ? 1 : optInt4;
                            // Below a full sample rate, pick a random bucket
                            if (adUnitConfig.sampleRate == 1.0d) {
                                adUnitConfig.bucket = 0;
                            } else {
                                // nextDouble is in [0,1). With sampleRate 0.3, about 70% of parses
                                // get bucket 1. Any rate of 1.0 or more, such as 1.5, always gives
                                // 0, and a rate of 0 gives 1 unless the draw is exactly 0.0.
                                adUnitConfig.bucket = new Random().nextDouble() > adUnitConfig.sampleRate ? 1 : 0;
                            }
                            adUnitConfig.tag = optJSONObject.optString(StringDecoder.decode(28712));
                            adUnitConfig.maxSize = optJSONObject.optInt(StringDecoder.decode(57843), 10);
                            adUnitConfig.ttlSeconds = optJSONObject.optInt(StringDecoder.decode(57844), 60);
                            optJSONObject.optString(StringDecoder.decode(49879));
                            adUnitConfig.offsetSeconds = optJSONObject.optInt(StringDecoder.decode(58144), 0);
                            adUnitConfig.version = optJSONObject.optInt(StringDecoder.decode(58145), 1);
                            // label must be read before displayLabel, because displayLabel falls
                            // back to it.
                            adUnitConfig.label = optJSONObject.optString(StringDecoder.decode(58146), "");
                            int optInt5 = optJSONObject.optInt(StringDecoder.decode(6433), 1);
                            if (optInt5 <= 0) {
                                optInt5 = 1;
                            }
                            adUnitConfig.frequency = optInt5;
                            adUnitConfig.subtitle = optJSONObject.optString(StringDecoder.decode(4836), "");
                            adUnitConfig.copies = optJSONObject.optInt(StringDecoder.decode(58147), 1);
                            String optString2 = optJSONObject.optString(StringDecoder.decode(53), StringDecoder.decode(39695));
                            // A key that is present with an empty value takes label instead. A
                            // missing key keeps the field's own default string.
                            if (TextUtils.isEmpty(optString2)) {
                                adUnitConfig.displayLabel = adUnitConfig.label;
                            } else {
                                adUnitConfig.displayLabel = optString2;
                            }
                            adUnitConfig.enabled = optJSONObject.optInt(StringDecoder.decode(58148), 1);
                            adUnitConfig.reloadSeconds = optJSONObject.optInt(StringDecoder.decode(58149), 60);
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return adUnitConfig;
    }

    /**
     * Reads the same keys as the object inside fromJsonString's wrapper, but it needs no name and
     * leaves name, pausedState, extraValue and configCache as they are. Null input returns null.
     * The object is created first, so an exception in any later step prints its trace and returns
     * the object filled up to that step.
     */
    public static AdUnitConfig fromJsonObject(JSONObject jSONObject) {
        AdUnitConfig adUnitConfig = null;
        if (jSONObject != null) {
            try {
                adUnitConfig = new AdUnitConfig();
                adUnitConfig.entries = RuleEntry.parseList(jSONObject.optJSONArray(StringDecoder.decode(57820)));
                adUnitConfig.priority = jSONObject.optInt(StringDecoder.decode(58130));
                int optInt = jSONObject.optInt(StringDecoder.decode(57823), 1);
                if (optInt <= 0) {
                    optInt = 1;
                }
                adUnitConfig.minCount = optInt;
                int optInt2 = jSONObject.optInt(StringDecoder.decode(57824), 1);
                if (optInt2 < 0) {
                    optInt2 = 1;
                }
                adUnitConfig.maxCount = optInt2;
                adUnitConfig.delay = jSONObject.optInt(StringDecoder.decode(31028), 5);
                adUnitConfig.sampleRate = jSONObject.optDouble(StringDecoder.decode(47317), 1.0d);
                adUnitConfig.refreshInterval = jSONObject.optInt(StringDecoder.decode(58715), 2);
                adUnitConfig.limit = jSONObject.optInt(StringDecoder.decode(7287), 5);
                adUnitConfig.mode = jSONObject.optInt(StringDecoder.decode(57829), 1);
                adUnitConfig.minSegments = jSONObject.optInt(StringDecoder.decode(23330), 2);
                adUnitConfig.retryCount = jSONObject.optInt(StringDecoder.decode(58131), 3);
                adUnitConfig.threshold = jSONObject.optInt(StringDecoder.decode(58132), 80);
                adUnitConfig.capacity = jSONObject.optInt(StringDecoder.decode(31829), 100);
                jSONObject.optLong(StringDecoder.decode(49851));
                adUnitConfig.pollInterval = jSONObject.optInt(StringDecoder.decode(5418), 0);
                adUnitConfig.skipCount = jSONObject.optInt(StringDecoder.decode(58133), 0);
                adUnitConfig.startDelay = jSONObject.optInt(StringDecoder.decode(58134), -1);
                adUnitConfig.backoff = jSONObject.optInt(StringDecoder.decode(31229), 2);
                adUnitConfig.endHour = jSONObject.optInt(StringDecoder.decode(58135), -1);
                adUnitConfig.rank = jSONObject.optInt(StringDecoder.decode(58136), 1);
                adUnitConfig.cap = jSONObject.optInt(StringDecoder.decode(57836), -1);
                adUnitConfig.startIndex = jSONObject.optInt(StringDecoder.decode(57837), 0);
                adUnitConfig.flags = jSONObject.optInt(StringDecoder.decode(57838), 0);
                adUnitConfig.dwellTime = jSONObject.optInt(StringDecoder.decode(58137), 20);
                adUnitConfig.deadline = jSONObject.optInt(StringDecoder.decode(58139), -1);
                adUnitConfig.weight = jSONObject.optDouble(StringDecoder.decode(58140), 1.0d);
                adUnitConfig.batchSize = jSONObject.optInt(StringDecoder.decode(58716), 2);
                adUnitConfig.multiplier = jSONObject.optDouble(StringDecoder.decode(58717), 1.0d);
                adUnitConfig.fillPercent = jSONObject.optInt(StringDecoder.decode(58138), 70);
                JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(58142));
                ArrayList arrayList = new ArrayList();
                try {
                    if (optJSONArray != null) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            arrayList.add(Integer.valueOf(optJSONArray.getInt(i)));
                        }
                    } else {
                        arrayList.add(4);
                        arrayList.add(6);
                    }
                    adUnitConfig.intervals = arrayList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // There is no clamp here. A stored 0 or -1 is kept, while fromJsonString would
                // turn it into 3.
                adUnitConfig.repeatCount = jSONObject.optInt(StringDecoder.decode(58143), 3);
                int optInt3 = jSONObject.optInt(StringDecoder.decode(57842), 1);
                adUnitConfig.slot = (optInt3 > 2 || optInt3 <= 0) ? 1 : optInt3;
                // Below a full sample rate, pick a random bucket
                if (adUnitConfig.sampleRate == 1.0d) {
                    adUnitConfig.bucket = 0;
                } else {
                    // This is the same draw as in fromJsonString, so reading back an object
                    // written by toJson gives a fresh bucket rather than the stored one.
                    adUnitConfig.bucket = new Random().nextDouble() > adUnitConfig.sampleRate ? 1 : 0;
                }
                adUnitConfig.tag = jSONObject.optString(StringDecoder.decode(28712));
                adUnitConfig.maxSize = jSONObject.optInt(StringDecoder.decode(57843), 10);
                adUnitConfig.ttlSeconds = jSONObject.optInt(StringDecoder.decode(57844), 60);
                jSONObject.optString(StringDecoder.decode(49879));
                adUnitConfig.offsetSeconds = jSONObject.optInt(StringDecoder.decode(58144), 0);
                adUnitConfig.version = jSONObject.optInt(StringDecoder.decode(58145), 1);
                adUnitConfig.label = jSONObject.optString(StringDecoder.decode(58146), "");
                int optInt4 = jSONObject.optInt(StringDecoder.decode(6433), 1);
                if (optInt4 <= 0) {
                    optInt4 = 1;
                }
                adUnitConfig.frequency = optInt4;
                adUnitConfig.subtitle = jSONObject.optString(StringDecoder.decode(4836), "");
                adUnitConfig.copies = jSONObject.optInt(StringDecoder.decode(58147), 1);
                String optString = jSONObject.optString(StringDecoder.decode(53), StringDecoder.decode(39695));
                if (TextUtils.isEmpty(optString)) {
                    adUnitConfig.displayLabel = adUnitConfig.label;
                } else {
                    adUnitConfig.displayLabel = optString;
                }
                adUnitConfig.enabled = jSONObject.optInt(StringDecoder.decode(58148), 1);
                adUnitConfig.reloadSeconds = jSONObject.optInt(StringDecoder.decode(58149), 60);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return adUnitConfig;
    }

    /**
     * Writes the flat key layout that fromJsonObject reads, with no wrapper array around it.
     * failureMode, duration, pausedState and both static fields are not written, so they do not
     * survive a round trip. An exception stops the writing, prints its trace and returns only the
     * keys put so far.
     */
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(6429), this.name);
            jSONObject.put(StringDecoder.decode(58130), this.priority);
            // A null or empty list omits the key entirely, so reading the output back does not see
            // an entries array.
            if (this.entries != null && this.entries.size() > 0) {
                JSONArray jSONArray = new JSONArray();
                // The cast assumes every element is a RuleEntry. Any other type throws, which ends
                // the method through the catch below.
                for (RuleEntry ruleEntry : (List<RuleEntry>) this.entries) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put(StringDecoder.decode(745), ruleEntry.key);
                    jSONObject2.put(StringDecoder.decode(2793), ruleEntry.value);
                    jSONArray.put(jSONObject2);
                }
                jSONObject.put(StringDecoder.decode(57820), jSONArray);
            }
            jSONObject.put(StringDecoder.decode(57823), this.minCount);
            jSONObject.put(StringDecoder.decode(57824), this.maxCount);
            jSONObject.put(StringDecoder.decode(31028), this.delay);
            jSONObject.put(StringDecoder.decode(47317), this.sampleRate);
            jSONObject.put(StringDecoder.decode(58715), this.refreshInterval);
            jSONObject.put(StringDecoder.decode(7287), this.limit);
            jSONObject.put(StringDecoder.decode(57829), this.mode);
            jSONObject.put(StringDecoder.decode(58131), this.retryCount);
            jSONObject.put(StringDecoder.decode(58132), this.threshold);
            jSONObject.put(StringDecoder.decode(31829), this.capacity);
            jSONObject.put(StringDecoder.decode(23330), this.minSegments);
            jSONObject.put(StringDecoder.decode(58133), this.skipCount);
            jSONObject.put(StringDecoder.decode(58134), this.startDelay);
            jSONObject.put(StringDecoder.decode(31229), this.backoff);
            jSONObject.put(StringDecoder.decode(58135), this.endHour);
            jSONObject.put(StringDecoder.decode(5418), this.pollInterval);
            jSONObject.put(StringDecoder.decode(58136), this.rank);
            jSONObject.put(StringDecoder.decode(57836), this.cap);
            jSONObject.put(StringDecoder.decode(57837), this.startIndex);
            jSONObject.put(StringDecoder.decode(57838), this.flags);
            jSONObject.put(StringDecoder.decode(58137), this.dwellTime);
            jSONObject.put(StringDecoder.decode(58138), this.fillPercent);
            jSONObject.put(StringDecoder.decode(58139), this.deadline);
            jSONObject.put(StringDecoder.decode(58140), this.weight);
            jSONObject.put(StringDecoder.decode(58716), this.batchSize);
            jSONObject.put(StringDecoder.decode(58717), this.multiplier);
            JSONArray jSONArray2 = new JSONArray();
            // A null list omits the key, so reading it back gives the defaults 4 and 6. An empty
            // list writes an empty array and reads back as an empty list.
            if (this.intervals != null) {
                if (this.intervals.size() > 0) {
                    Iterator it = this.intervals.iterator();
                    while (it.hasNext()) {
                        jSONArray2.put((Integer) it.next());
                    }
                }
                jSONObject.put(StringDecoder.decode(58142), jSONArray2);
            }
            jSONObject.put(StringDecoder.decode(58143), this.repeatCount);
            jSONObject.put(StringDecoder.decode(57842), this.slot);
            // bucket is written here, but neither parser in this class reads this key. Each parse
            // draws a new bucket from sampleRate instead.
            jSONObject.put(StringDecoder.decode(58718), this.bucket);
            jSONObject.put(StringDecoder.decode(28712), this.tag);
            jSONObject.put(StringDecoder.decode(57843), this.maxSize);
            jSONObject.put(StringDecoder.decode(57844), this.ttlSeconds);
            jSONObject.put(StringDecoder.decode(58144), this.offsetSeconds);
            jSONObject.put(StringDecoder.decode(58145), this.version);
            // label may be an empty string. Unlike a null name, it is still written under its key.
            jSONObject.put(StringDecoder.decode(58146), this.label);
            jSONObject.put(StringDecoder.decode(6433), this.frequency);
            jSONObject.put(StringDecoder.decode(4836), this.subtitle);
            jSONObject.put(StringDecoder.decode(58147), this.copies);
            // Written as stored. If this value were empty, a reader would replace it with label.
            jSONObject.put(StringDecoder.decode(53), this.displayLabel);
            jSONObject.put(StringDecoder.decode(23376), 0);
            jSONObject.put(StringDecoder.decode(58148), this.enabled);
            jSONObject.put(StringDecoder.decode(58149), this.reloadSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }
}
