/*
 * Computes a user value for a scenario type from a per-scenario JSON rule in the cached config, or
 * from a built-in default when the config or its user-value root is absent. The rule's condition
 * arrays, optional mode fields and threshold are assembled into a query string, which is passed
 * with a two-element argument array to ScoreSource.computeScore. Element 1 of the returned array
 * gates the result: it must be positive and, when a threshold is present, not below it. Element 0
 * is returned when both checks pass, and any exception or failed check yields NO_VALUE.
 */
package com.brilano.sdk.core.placementstat.store;

import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.common.control.SdkCore;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.util.StringChecks;
import com.brilano.sdk.core.config.ConfigResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Calculates a user value for a scenario from its scoring configuration and the
 * result returned by a {@link ScoreSource}.
 */
public final class ScoreCalculator {

    /** Returned when no value could be calculated. */
    public static final double NO_VALUE = -1d;

    private static final String TAG = "UserValueCalculator";

    /**
     * Receives the assembled arguments and query; this class only builds them and interprets the
     * returned array.
     */
    private final ScoreSource dataSource;

    public ScoreCalculator(ScoreSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns the value for the given scenario, or {@link #NO_VALUE} when the configuration
     * cannot be read, the result is not positive or it stays below the configured threshold.
     */
    public final double calculate(int scenarioType, String targetKey) {
        // Returned on every failure path below, including any exception caught at the end.
        double defaultScore = NO_VALUE;
        String wrapEnd = SigL360.d(323);
        String wrapStart = SigL360.d(585);
        String thresholdKey = SigL360.d(2704);

        ConfigResult dataResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        try {
            JSONObject root = dataResult != null ? dataResult.getUserValueConfig() : null;
            // getJSONObject throws when the scenario key is missing, so a present root without
            // this scenario yields NO_VALUE rather than the default rule.
            JSONObject scenarioConfig = root != null
                    ? root.getJSONObject(String.valueOf(scenarioType))
                    : null;
            if (scenarioConfig == null) {
                scenarioConfig = defaultConfig();
            }
            JSONObject config = scenarioConfig;

            // Extract scenario metadata.
            int configType = config.getInt(SigL360.d(1182));
            String scenarioLabel = configType >= 0 && configType < LEVEL_NAMES.length
                    ? LEVEL_NAMES[configType] : "";
            String suffixKey = config.getString(SigL360.d(61662));
            JSONArray weightKeys = config.optJSONArray(SigL360.d(61663));
            JSONArray weightFields = config.optJSONArray(SigL360.d(61664));
            JSONArray weightValues = config.optJSONArray(SigL360.d(61665));
            JSONArray valueTypes = config.optJSONArray(SigL360.d(61667));

            String wrapper = SigL360.d(435);
            String separator = SigL360.d(823);

            // Build condition string.
            String conditionsPart;
            try {
                // Conditions are dropped entirely when any of the three arrays is absent or the
                // key array is empty.
                if (weightKeys == null || weightFields == null || weightValues == null || weightKeys.length() <= 0) {
                    conditionsPart = "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    // Field and value arrays must be at least as long as the key array, and each
                    // field must index ITEM_NAMES. Otherwise the exception is caught and the whole
                    // condition part becomes empty, not partial.
                    for (int index = 0; index < weightKeys.length(); index++) {
                        String weightKey = weightKeys.getString(index);
                        int weightField = weightFields.getInt(index);
                        String expression = weightValues.getString(index);
                        builder.append(weightKey);
                        builder.append(ITEM_NAMES[weightField]);
                        // Numeric expressions, or ones starting with the given prefix, are
                        // appended as they are; any other expression is enclosed in the wrapper on
                        // both sides.
                        boolean treatAsIs = StringChecks.isNumeric((CharSequence) expression)
                                || expression.startsWith(SigL360.d(61668));
                        if (treatAsIs) {
                            builder.append(expression);
                        } else {
                            builder.append(wrapper).append(expression).append(wrapper);
                        }
                        // A group separator joins items but never follows the last one. Example:
                        // with three keys and a one-element valueTypes, only the first and second
                        // items are joined.
                        if (index != weightKeys.length() - 1 && valueTypes != null && index < valueTypes.length()) {
                            int groupKey = valueTypes.getInt(index);
                            builder.append(separator);
                            builder.append(GROUP_SEPARATORS[groupKey]);
                            builder.append(separator);
                        }
                    }
                    conditionsPart = SigL360.d(61669).concat(String.valueOf(builder));
                }
            } catch (Exception exception) {
                conditionsPart = "";
            }

            // Build optional mode part.
            String modePart = "";
            try {
                // optString returns an empty string for a missing field, which leaves the conflict
                // part out.
                String conflictKey = config.optString(SigL360.d(61666));
                if (!TextUtils.isEmpty(conflictKey)) {
                    modePart = SigL360.d(61670).concat(String.valueOf(conflictKey));
                } else {
                    modePart = "";
                }
                // -1 means the mode field is absent. An out-of-range index throws and is caught,
                // so modePart keeps only the conflict part.
                int modeIndex = config.optInt(SigL360.d(40), -1);
                if (modeIndex != -1) {
                    modePart += separator + MODE_NAMES[modeIndex];
                }
            } catch (Exception exception) {
                // Ignore malformed fields; leave a partially populated pieces string.
            }

            // Build threshold condition.
            String thresholdPart;
            // A threshold of zero or less adds no threshold part to the query.
            if (config.isNull(thresholdKey)) {
                thresholdPart = "";
            } else {
                int threshold = config.optInt(thresholdKey);
                thresholdPart = threshold > 0 ? SigL360.d(61671).concat(String.valueOf(threshold)) : "";
            }

            // Assemble final piece string.
            StringBuilder piecesBuilder = new StringBuilder();
            // The target-key clause is emitted only together with conditions, so targetKey never
            // appears in a query without them.
            if (!TextUtils.isEmpty(conditionsPart)) {
                piecesBuilder.append(conditionsPart);
                piecesBuilder.append(separator);
                piecesBuilder.append(SigL360.d(61672));
                piecesBuilder.append(SigL360.d(6428));
                piecesBuilder.append(SigL360.d(1124));
                piecesBuilder.append(wrapper);
                piecesBuilder.append(targetKey);
                piecesBuilder.append(wrapper);
            }
            if (!TextUtils.isEmpty(modePart)) {
                // The separator is inserted only between non-empty parts, never leading.
                if (piecesBuilder.length() > 0) {
                    piecesBuilder.append(separator);
                }
                piecesBuilder.append(modePart);
            }
            if (!TextUtils.isEmpty(thresholdPart)) {
                if (piecesBuilder.length() > 0) {
                    piecesBuilder.append(separator);
                }
                piecesBuilder.append(thresholdPart);
            }

            String piecesStr = piecesBuilder.toString();

            // Assemble the request handed to the data source.
            String head = SigL360.d(61673) + suffixKey + SigL360.d(61674);
            String body = !TextUtils.isEmpty(piecesStr) ? head + separator + piecesStr : head;
            String cacheKey = wrapStart + body + wrapEnd;

            String[] scoreArgs = new String[2];
            scoreArgs[0] = scenarioLabel + wrapStart + suffixKey + wrapEnd;
            scoreArgs[1] = SigL360.d(61675);

            // An array with fewer than two elements throws when read below, which is caught and
            // yields NO_VALUE.
            double[] scoreInfo = dataSource.computeScore(scoreArgs, cacheKey);

            double queryResult = scoreInfo[1];
            // Example with threshold 3: {0.8, 5} returns 0.8, {0.8, 2} returns NO_VALUE, and {0.8,
            // 0} returns NO_VALUE; a threshold of 0 never rejects a positive result.
            if (queryResult > 0.0) {
                if (!config.isNull(thresholdKey)
                        && queryResult < config.optInt(thresholdKey)) {
                    return defaultScore;
                } else {
                    return scoreInfo[0];
                }
            } else {
                return defaultScore;
            }
        } catch (Exception exception) {
            return defaultScore;
        }
    }

    /** Build the built-in default scoring configuration JSON. */
    private static JSONObject defaultConfig() {
        // Fallback rule used when no user-value config is cached: type index 2, one condition with
        // field index 0, a conflict key, mode index 0 and threshold 3.
        JSONObject config = new JSONObject();
        try {
            config.put(SigL360.d(1182), 2);
            config.put(SigL360.d(61662), SigL360.d(1302));
            JSONArray weightItemIds = new JSONArray();
            weightItemIds.put(SigL360.d(185));
            config.put(SigL360.d(61663), weightItemIds);
            JSONArray weightFieldArray = new JSONArray();
            weightFieldArray.put(0);
            config.put(SigL360.d(61664), weightFieldArray);
            JSONArray weightValueArray = new JSONArray();
            weightValueArray.put(SigL360.d(704));
            config.put(SigL360.d(61665), weightValueArray);
            config.put(SigL360.d(61666), SigL360.d(24183));
            config.put(SigL360.d(40), 0);
            config.put(SigL360.d(2704), 3);
        } catch (JSONException exception) {
            // Ignore.
        }
        return config;
    }

    /**
     * The config's integers index these tables: type into LEVEL_NAMES, weight fields into
     * ITEM_NAMES, value types into GROUP_SEPARATORS and the mode index into MODE_NAMES.
     */
    private static final String[] LEVEL_NAMES = {SigL360.d(3483), SigL360.d(61659), SigL360.d(61660), SigL360.d(61658), SigL360.d(43477)};
    private static final String[] ITEM_NAMES = {SigL360.d(1124), SigL360.d(1138), SigL360.d(1137), SigL360.d(14520), SigL360.d(14517), SigL360.d(14519)};
    private static final String[] GROUP_SEPARATORS = {SigL360.d(38118), SigL360.d(38076)};
    private static final String[] MODE_NAMES = {SigL360.d(3237), SigL360.d(61661)};

}
