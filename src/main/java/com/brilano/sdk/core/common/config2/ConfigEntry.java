/*
 * Holds one named config item with a count and an optional lifetime. create fills in the name and
 * count, setDuration stamps an absolute expiry taken from the wall clock, and the getters read the
 * values back.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;

public final class ConfigEntry {

    private String name;
    private int count;
    private long duration;
    private long expireTime;

    private ConfigEntry() {
    }

    public static ConfigEntry create(String name, int count) {
        ConfigEntry entry = new ConfigEntry();
        entry.name = name;
        entry.count = count;
        return entry;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    /**
     * A positive duration sets expireTime to now plus duration, so 5000 at time T gives T+5000.
     * Zero or a negative value stores the duration but keeps the earlier expireTime, which starts
     * at 0.
     */
    public final void setDuration(long duration) {
        this.duration = duration;
        if (duration > 0) {
            this.expireTime = System.currentTimeMillis() + duration;
        }
    }

    public final long getDuration() {
        return this.duration;
    }

    /**
     * Never returns null: an unset name reads as an empty string, though toString still appends
     * the raw field.
     */
    public final String getName() {
        return this.name != null ? this.name : "";
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(SigL360.d(32086));
        sb.append(this.name).append(SigL360.d(32087)).append(this.count).append(SigL360.d(32088));
        sb.append(this.duration).append(SigL360.d(32089)).append(this.expireTime);
        sb.append('}');
        return sb.toString();
    }

    /** The kind of rule (the waterfall tells primary rules apart); no parser sets it. */
    private com.brilano.sdk.core.common.strategy.rule.RuleTypes.Type ruleType;

    public com.brilano.sdk.core.common.strategy.rule.RuleTypes.Type getRuleType() {
        return ruleType;
    }
}
