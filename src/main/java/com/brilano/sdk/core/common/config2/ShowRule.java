/*
 * Parses a display-limit rule from JSON into a value that callers can only read through getters. A
 * positive duration is required. The type field (1 for count, 2 for daily, 3 for interval) decides
 * which limits are read, and fields the chosen type does not read stay 0. An unknown type or a
 * missing duration gives null instead of a rule.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

import org.json.JSONObject;

import outline.util.LongAppender;

public final class ShowRule {

    public interface ShowRuleType {
        int TYPE_COUNT = 1;
        int TYPE_DAILY = 2;
        int TYPE_INTERVAL = 3;
    }

    private int type;
    private int countLimit;
    private int dailyLimit;
    private long interval;
    private int frequency;
    /**
     * Positive in every rule that parse returns.
     */
    private long duration;
    private int maxCount;

    private static final int DEFAULT_COUNT = 10;

    private ShowRule() {
    }

    public static ShowRule parse(JSONObject json) {
        if (json == null || json.length() == 0) {
            return null;
        }

        // optLong gives 0 for a missing or non-numeric key, so such JSON fails this check and
        // yields null.
        long duration = json.optLong(SigL360.d(24146));
        if (duration <= 0) {
            return null;
        }

        ShowRule rule = new ShowRule();
        int type = json.optInt(SigL360.d(745));
        // For example, type 2 reads the daily limit and interval, leaving countLimit, frequency
        // and maxCount at 0.
        switch (type) {
            case ShowRuleType.TYPE_COUNT:
                rule.countLimit = json.optInt(SigL360.d(24150));
                break;

            case ShowRuleType.TYPE_DAILY:
                rule.dailyLimit = json.optInt(SigL360.d(24149));
                rule.interval = json.optLong(SigL360.d(24147));
                break;

            case ShowRuleType.TYPE_INTERVAL:
                rule.frequency = json.optInt(SigL360.d(24148));
                rule.interval = json.optLong(SigL360.d(24147));
                // Only interval rules get a maxCount: it is 10 when the key is absent, and 0 for
                // the other types.
                rule.maxCount = json.optInt(SigL360.d(16509), DEFAULT_COUNT);
                break;

            default:
                return null;
        }

        rule.type = type;
        rule.duration = duration;
        // Because duration is already positive here, a rule that passed the switch is returned
        // even when all its limits are 0.
        if (rule.countLimit <= 0) {
            if (rule.dailyLimit <= 0) {
                if (rule.interval <= 0) {
                    if (rule.frequency <= 0) {
                        if (duration <= 0) {
                            return null;
                        }
                    }
                }
            }
        }
        return rule;
    }

    private void setType(final int cancelRadius) {
        this.type = cancelRadius;
    }

    private void setInterval(final long interval) {
        this.interval = interval;
    }

    private void setCountLimit(final int countLimit) {
        this.countLimit = countLimit;
    }

    private void setDuration(final long duration) {
        this.duration = duration;
    }

    private void setDailyLimit(final int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    private void setFrequency(final int frequency) {
        this.frequency = frequency;
    }

    private void setMaxCount(final int maxCount) {
        this.maxCount = maxCount;
    }

    public final int getType() {
        return type;
    }

    public final int getCountLimit() {
        return countLimit;
    }

    public final int getDailyLimit() {
        return dailyLimit;
    }

    public final long getInterval() {
        return interval;
    }

    public final int getFrequency() {
        return frequency;
    }

    public final long getDuration() {
        return duration;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    @Override
    public final String toString() {
        // maxCount is not part of the text.
        return LongAppender.appendLongAndChar(new StringBuilder(SigL360.d(24151)).append(type).append(SigL360.d(24152)).append(countLimit).append(SigL360.d(24153)).append(dailyLimit).append(SigL360.d(24154)).append(interval).append(SigL360.d(24155)).append(frequency).append(SigL360.d(24156)), duration, '}');
    }

}
