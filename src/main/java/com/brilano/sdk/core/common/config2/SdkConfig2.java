/*
 * Turns a JSON text into a configuration object: fromJson creates an empty SdkConfig2, returns it
 * as is for empty input, and otherwise reads dozens of keyed values into setters inherited from
 * AdMeta plus three private fields of its own. Every key is a string returned by SigL360.d for a
 * numeric argument, and most reads supply a fallback so a missing key still yields a defined
 * value. Nested objects, arrays and embedded JSON strings each sit in their own try block, so one
 * bad section does not stop the fields after it. Order matters in a few places: the retry and
 * report interval defaults depend on the strategy read earlier, the override check runs after the
 * phase is set, and validate runs before the last six fields are filled.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.SigL360;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds three fields on top of AdMeta that fromJson writes directly instead of through the private
 * setters below.
 */
public final class SdkConfig2 extends AdMeta {

    /**
     * Read from JSON with fallback 0, so a missing key leaves 0.
     */
    private int sampleRate;
    /**
     * Holds the remapped value: JSON 1 becomes 0, 2 becomes 1, anything else is stored unchanged.
     */
    private int cacheMode;
    /**
     * Copied straight from JSON; 0 when the key is missing or not numeric.
     */
    private int timeoutSeconds;

    private int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    private int getCacheMode() {
        return cacheMode;
    }

    private int getSampleRate() {
        return sampleRate;
    }

    private void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    private void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    private void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Never returns null: each call builds a new instance, and any Throwable thrown while parsing
     * is caught and printed, so callers get a possibly partial config rather than an exception.
     */
    public static SdkConfig2 fromJson(String s) {
        // Fourteen keys whose values are applied only when present; the variables below take them
        // in reverse index order, so index 13 is frequency and index 0 is policy.
        String[] keyList = {SigL360.d(61742), SigL360.d(61743), SigL360.d(61744), SigL360.d(61745), SigL360.d(61746), SigL360.d(44359), SigL360.d(61747), SigL360.d(61748), SigL360.d(61751), SigL360.d(61752), SigL360.d(61753), SigL360.d(61754), SigL360.d(61755), SigL360.d(81763)};
        String keyFrequency = keyList[13];
        String keyOrder = keyList[12];
        String keyGroup = keyList[11];
        String keyRank = keyList[10];
        String keyWeight = keyList[9];
        String keyTier = keyList[8];
        String keyStage = keyList[7];
        String keyPhase = keyList[6];
        String keyTag = keyList[5];
        String keyQuota = keyList[4];
        String keyCapacity = keyList[3];
        String keyStartTime = keyList[2];
        String keyStrategy = keyList[1];
        String keyPolicy = keyList[0];
        SdkConfig2 config = new SdkConfig2();
        // TextUtils.isEmpty is true for null as well as "", so both return the object as
        // constructed, with nothing set.
        if (TextUtils.isEmpty(s)) {
            return config;
        }

        try {
            // Malformed text throws here and jumps to the outer catch, which also leaves every
            // field unset.
            JSONObject property = new JSONObject(s);
            config.setStyle(property.optInt(SigL360.d(61756)));
            // Shifts 1 to 0 and 2 to 1; other values pass through, so a missing key (optInt gives
            // 0) and a JSON value of 1 both end up as 0.
            int ta = property.optInt(SigL360.d(61757));
            switch (ta) {
                case 1:
                    ta = 0;
                    break;
                case 2:
                    ta = 1;
                    break;
                default:
                    break;
            }
            config.setDisplayMode(ta);
            config.setPriority(property.optInt(SigL360.d(61758)));
            // Guarded with has() because optInt would give 0 for a missing key; this way an absent
            // key leaves the current value in place.
            if (property.has(keyFrequency)) {
                config.setFrequency(property.optInt(keyFrequency));
            }

            // Three-way shift: 1, 2, 3 become 0, 1, 2, while 0 and values such as 4 pass through
            // unchanged.
            ta = property.optInt(SigL360.d(61759));
            switch (ta) {
                case 1:
                    ta = 0;
                    break;
                case 2:
                    ta = 1;
                    break;
                case 3:
                    ta = 2;
                    break;
                default:
                    break;
            }

            config.setLayoutMode(ta);
            // Same two-way shift as the display mode, reusing ta.
            ta = property.optInt(SigL360.d(61763));
            switch (ta) {
                case 1:
                    ta = 0;
                    break;
                case 2:
                    ta = 1;
                    break;
                default:
                    break;
            }

            config.setClickMode(ta);
            config.setMaxCount(property.optInt(SigL360.d(61761)));
            // Same two-way shift, stored into the private cacheMode field.
            ta = property.optInt(SigL360.d(884));
            switch (ta) {
                case 1:
                    ta = 0;
                    break;
                case 2:
                    ta = 1;
                    break;
                default:
                    break;
            }

            config.cacheMode = ta;
            config.setRetryCount(property.optInt(SigL360.d(61750)));
            config.setBatchSize(property.optInt(SigL360.d(61749)));
            config.setLevel(property.optInt(SigL360.d(81765)));
            config.timeoutSeconds = property.optInt(SigL360.d(81766));
            config.setVersion(property.optInt(SigL360.d(81767)));
            config.setCategory(property.optInt(SigL360.d(61767)));
            config.setChannel(property.optInt(SigL360.d(61768)));
            config.setSource(property.optInt(SigL360.d(61769)));
            // Read as long, not int, so values beyond int range are kept.
            config.setExpireTime(property.optLong(SigL360.d(61771)));
            config.setDailyLimit(property.optInt(SigL360.d(61772)));
            config.setHourlyLimit(property.optInt(SigL360.d(61773)));
            config.setSessionLimit(property.optInt(SigL360.d(61774)));
            // From here to the policy key each value is written only when its key exists; a key
            // present with a non-numeric value still passes has() and optInt then yields 0.
            if (property.has(keyOrder)) {
                config.setOrder(property.optInt(keyOrder));
            }

            if (property.has(keyGroup)) {
                config.setGroup(property.optInt(keyGroup));
            }

            if (property.has(keyRank)) {
                config.setRank(property.optInt(keyRank));
            }

            if (property.has(keyWeight)) {
                config.setWeight(property.optInt(keyWeight));
            }

            if (property.has(keyTier)) {
                config.setTier(property.optInt(keyTier));
            }

            if (property.has(keyStage)) {
                config.setStage(property.optInt(keyStage));
            }

            if (property.has(keyPhase)) {
                config.setPhase(property.optInt(keyPhase));
            }

            // The one string among the guarded keys; the rest are read as int, or as long for
            // start time.
            if (property.has(keyTag)) {
                config.setTag(property.optString(keyTag));
            }

            if (property.has(keyQuota)) {
                config.setQuota(property.optInt(keyQuota));
            }

            if (property.has(keyCapacity)) {
                config.setCapacity(property.optInt(keyCapacity));
            }

            if (property.has(keyStartTime)) {
                config.setStartTime(property.optLong(keyStartTime));
            }

            if (property.has(keyStrategy)) {
                config.setStrategy(property.optInt(keyStrategy));
            }

            if (property.has(keyPolicy)) {
                config.setPolicy(property.optInt(keyPolicy));
            }

            // Unlike the guarded block above, each of these supplies an explicit default when
            // absent: retries 1, report mode 2, percent 100, offset 0, preload mode 2.
            if (property.has(SigL360.d(61741))) {
                config.setRetries(property.optInt(SigL360.d(61741)));
            } else {
                config.setRetries(1);
            }

            if (property.has(SigL360.d(61740))) {
                config.setReportMode(property.optInt(SigL360.d(61740)));
            } else {
                config.setReportMode(2);
            }

            // Fallback -1 rather than 0, so a missing key can be told apart from position 0.
            config.setPosition(property.optInt(SigL360.d(61775), -1));
            if (property.has(SigL360.d(31829))) {
                config.setPercent(property.optInt(SigL360.d(31829)));
            } else {
                config.setPercent(100);
            }

            if (property.has(SigL360.d(61739))) {
                config.setOffset(property.optInt(SigL360.d(61739)));
            } else {
                config.setOffset(0);
            }

            if (property.has(SigL360.d(61776))) {
                config.setPreloadMode(property.optInt(SigL360.d(61776)));
            } else {
                config.setPreloadMode(2);
            }

            if (property.has(SigL360.d(81773))) {
                // True only for exactly 1; 0 or 2 give false, while a missing key gives true here
                // but false for muted below.
                config.setAutoRefreshEnabled(property.optInt(SigL360.d(81773)) == 1);
            } else {
                config.setAutoRefreshEnabled(true);
            }

            if (property.has(SigL360.d(81774))) {
                config.setMuted(property.optInt(SigL360.d(81774)) == 1);
            } else {
                config.setMuted(false);
            }

            config.sampleRate = property.optInt(SigL360.d(44312), 0);
            // Passing 2 as fallback makes a missing key read as false, since only 1 maps to true.
            config.setCacheEnabled(property.optInt(SigL360.d(61777), 2) == 1);
            config.setPreloadEnabled(property.optInt(SigL360.d(61778), 2) == 1);
            config.setRetryEnabled(property.optInt(SigL360.d(61779), 2) == 1);
            // All five timeouts fall back to 5000 when their key is missing or not numeric.
            config.setLoadTimeout(property.optLong(SigL360.d(61780), 5000));
            config.setRequestTimeout(property.optLong(SigL360.d(61781), 5000));
            config.setConnectTimeout(property.optLong(SigL360.d(61782), 5000));
            config.setReadTimeout(property.optLong(SigL360.d(61783), 5000));
            config.setRenderTimeout(property.optLong(SigL360.d(81775), 5000));
            // Each of these carries its own fallback; limit count uses -1, and title and
            // description fall back to "".
            config.setLimitCount(property.optInt(SigL360.d(81776), -1));
            config.setSkipMode(property.optInt(SigL360.d(81777), 2));
            config.setCloseMode(property.optInt(SigL360.d(81778), 2));
            config.setSoundMode(property.optInt(SigL360.d(81779), 1));
            config.setMinVersion(property.optInt(SigL360.d(31962), 0));
            config.setNetworkMode(property.optInt(SigL360.d(81780), 1));
            config.setUpdateTime(property.optLong(SigL360.d(81781), 0));
            config.setTitle(property.optString(SigL360.d(81782), ""));
            config.setDescription(property.optString(SigL360.d(81783), ""));
            config.setDownloadMode(property.optInt(SigL360.d(81784), 2));

            JSONObject nested;
            try {
                // optJSONObject yields null when the key is missing or not an object, which skips
                // the block; button style then falls back to 3 only for a present object lacking
                // that key.
                nested = property.optJSONObject(SigL360.d(81785));
                if (nested != null) {
                    config.setButtonStyle(nested.optInt(SigL360.d(81786), 3));
                    config.setButtonText(nested.optString(SigL360.d(81787), ""));
                    config.setButtonColor(nested.optString(SigL360.d(81788), ""));
                    config.setTextColor(nested.optString(SigL360.d(81789), ""));
                    config.setBackgroundColor(nested.optString(SigL360.d(81790), ""));
                }
            } catch (Throwable ignored) {
            }

            config.setOrientation(property.optInt(SigL360.d(58509), 0));
            config.setVibrateMode(property.optInt(SigL360.d(81791), 1));
            config.setStartDelay(property.optLong(SigL360.d(61784), 0));
            config.setCloseDelay(property.optLong(SigL360.d(61785), 2000));
            config.setShowDuration(property.optLong(SigL360.d(61786), 5000));
            config.setCountdownMode(property.optInt(SigL360.d(61789), 2));
            config.setShakeMode(property.optInt(SigL360.d(44170), 1));
            config.setSlideMode(property.optInt(SigL360.d(102434), 2));
            config.setTwistMode(property.optInt(SigL360.d(102435), 1));
            // Read as int with an int fallback and then widened to long, unlike the other
            // durations read with optLong.
            config.setCacheDuration((long)property.optInt(SigL360.d(102444), 604800000));
            config.setFullScreenMode(property.optInt(SigL360.d(61787), 2));
            config.setAudioMode(property.optInt(SigL360.d(61788), 1));
            config.setAnimationMode(property.optInt(SigL360.d(81792), 1));
            config.setAnimationDuration(property.optInt(SigL360.d(81793), 800));

            // Collects numeric ratios; defaults are [15.0, 10.0] when the key is missing.
            ArrayList<Double> ratios = new ArrayList<>();

            JSONArray array;
            try {
                array = property.optJSONArray(SigL360.d(81794));
                if (array != null) {
                    for (int index = 0; index < array.length(); ++index) {
                        // getDouble throws on a non-numeric element, which sends control to the
                        // catch below.
                        ratios.add(array.getDouble(index));
                    }
                } else {
                    ratios.add(15.0D);
                    ratios.add(10.0D);
                }
            } catch (Throwable ignored) {
                // Clearing first drops any elements already added, so a failure on, for example,
                // the third element still yields exactly [15.0, 10.0]; note an empty JSON array
                // yields an empty list, not the defaults.
                ratios.clear();
                ratios.add(15.0D);
                ratios.add(10.0D);
            }

            config.setRatioList(ratios);
            config.setMaxRetries(property.optInt(SigL360.d(81795), 10));
            config.setSilentEnabled(property.optInt(SigL360.d(81796), 2) == 1);
            // Runs after the phase was possibly set from keyPhase, so when this check is true
            // phase is forced to 1 whatever the JSON held.
            if (config.isOverrideEnabled()) {
                config.setPhase(1);
            }

            config.setTargetIndex(property.optInt(SigL360.d(81797), -1));
            config.setTrackMode(property.optInt(SigL360.d(81798), 1));

            try {
                // getString throws when the key is missing, which the catch swallows; the value is
                // JSON text parsed a second time rather than a nested object.
                String text = property.getString(SigL360.d(81799));
                if (!TextUtils.isEmpty(text)) {
                    nested = new JSONObject(text);
                    config.setExtraInfo(nested.optString(SigL360.d(81800), ""));
                }
            } catch (Throwable ignored) {
            }

            config.setLogMode(property.optInt(SigL360.d(81801), 1));
            // default interval depends on the strategy: 2 -> 3, 3 or 4 -> 5, otherwise 0
            ta = config.getStrategy();
            // Strategy comes from the guarded read above; if that key was absent, getStrategy
            // returns whatever value the object already held.
            ta = ta == 2 ? 3 : ta != 3 && ta != 4 ? 0 : 5;
            config.setRetryInterval((long)property.optInt(SigL360.d(81802), ta));
            config.setGuideMode(property.optInt(SigL360.d(81803), 1));
            config.setGuideCount(property.optInt(SigL360.d(81804), 0));

            try {
                // Same pattern as the extra info: a string holding JSON, parsed again, with each
                // text defaulting to "".
                String text = property.getString(SigL360.d(81805));
                if (!TextUtils.isEmpty(text)) {
                    JSONObject info = new JSONObject(text);
                    config.setHeaderText(info.optString(SigL360.d(81806), ""));
                    config.setFooterText(info.optString(SigL360.d(81807), ""));
                    config.setHintText(info.optString(SigL360.d(12172), ""));
                    config.setLinkText(info.optString(SigL360.d(159), ""));
                }
            } catch (Throwable ignored) {
            }

            // Reuses ta from the strategy mapping, so report interval and retry interval share the
            // same default; for strategy 4 both fall back to 5.
            config.setReportInterval((long)property.optInt(SigL360.d(81808), ta));
            config.setReportLevel(property.optInt(SigL360.d(81809), 1));
            config.setFeedbackMode(property.optInt(SigL360.d(81810), 1));

            try {
                // A third embedded JSON string, giving five feedback texts that each default to
                // "".
                String text = property.getString(SigL360.d(81811));
                if (!TextUtils.isEmpty(text)) {
                    JSONObject feedback = new JSONObject(text);
                    config.setFeedbackTitle(feedback.optString(SigL360.d(81812), ""));
                    config.setFeedbackHint(feedback.optString(SigL360.d(81813), ""));
                    config.setFeedbackConfirm(feedback.optString(SigL360.d(81814), ""));
                    config.setFeedbackCancel(feedback.optString(SigL360.d(81815), ""));
                    config.setFeedbackExtra(feedback.optString(SigL360.d(81816), ""));
                }
            } catch (Throwable ignored) {
            }

            config.setCompatMode(property.optInt(SigL360.d(31968), 1));
            config.setExtraParams(property.optString(SigL360.d(81817), ""));
            // Minimum interval falls back to 1 rather than 0.
            config.setMinInterval(property.optLong(SigL360.d(81818), 1L));
            config.setLastShowTime(property.optLong(SigL360.d(81819), 0L));
            config.setLandingMode(property.optInt(SigL360.d(81820), 1));
            config.setDeepLinkMode(property.optInt(SigL360.d(81821), 2));
            config.setInstallMode(property.optInt(SigL360.d(81822), 1));
            config.setNotifyMode(property.optInt(SigL360.d(81823), 1));
            config.setFetchTimeout(property.optLong(SigL360.d(81824), 5000L));
            config.setTotalTimeout(property.optLong(SigL360.d(81825), 10000L));
            config.setBidTimeout(property.optLong(SigL360.d(81826), 5000L));
            config.setPrefetchMode(property.optInt(SigL360.d(81827), 1));
            config.setFallbackMode(property.optInt(SigL360.d(81828), 1));
            config.setMergeMode(property.optInt(SigL360.d(81829), 1));
            config.setSortMode(property.optInt(SigL360.d(81830), 1));
            // Scale is the only double read at top level, falling back to 1.0; poll interval falls
            // back to 50.
            config.setScale(property.optDouble(SigL360.d(81831), 1.0D));
            config.setPollInterval(property.optLong(SigL360.d(81832), 50L));
            config.setFilterMode(property.optInt(SigL360.d(81833), 2));

            ArrayList<String> keywords;
            try {
                // A missing or empty array still calls setKeywords with an empty list; if reading
                // an element throws, setKeywords is skipped and the previous value stays.
                array = property.optJSONArray(SigL360.d(81834));
                keywords = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    for (int index = 0; index < array.length(); ++index) {
                        keywords.add(array.getString(index));
                    }
                }

                config.setKeywords(keywords);
            } catch (Throwable ignored) {
            }


            config.setExposureMode(property.optInt(SigL360.d(81835), 2));
            config.setBlurMode(property.optInt(SigL360.d(81836), 2));
            config.setSplashMode(property.optInt(SigL360.d(81837), 2));

            try {
                // Both template values are set only when the object exists; a missing version
                // inside it reads as 0.
                JSONObject template = property.optJSONObject(SigL360.d(81838));
                if (template != null) {
                    config.setTemplateId(template.optString(SigL360.d(81839)));
                    config.setTemplateVersion(template.optInt(SigL360.d(745)));
                }
            } catch (Throwable ignored) {
            }

            config.setExperimentGroup(property.optInt(SigL360.d(81840), 0));
            // Called before the last six fields are read, so those fields are not yet set on this
            // instance when it runs.
            config.validate();
            config.setDedupMode(property.optInt(SigL360.d(81841), 2));
            config.setWaitTimeout(property.optLong(SigL360.d(81842), 5000));
            config.setIdleTimeout(property.optLong(SigL360.d(81843), 3000));
            config.setPreviewMode(property.optInt(SigL360.d(81844), 1));
            config.setRotateMode(property.optInt(SigL360.d(81845), 1));
            config.setHighlightMode(property.optInt(SigL360.d(81846), 2));
        } catch (Throwable e) {
            // Fields set before the failing step keep their values and the partial object is still
            // returned below.
            e.printStackTrace();
        }

        return config;
    }
}
