/*
 * Parses a JSON rule configuration into a version and an optional rule set, then answers two
 * questions. isEnabledFor says whether a code string maps to one of the configured numeric codes,
 * outside the CN SDK only. toRules turns each entry into a DefaultRule. parse fills missing fields
 * with defaults and keeps the rule set only when at least one named entry was read. The setters
 * are private, so a parsed config does not change.
 */
package com.brilano.sdk.core.common.um.model;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.common.rule.model.DefaultRule;
import com.brilano.sdk.core.common.rule.model.Rule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拦截规则配置
 */
public final class RuleConfig {

    /**
     * Defaults to 1 when absent.
     */
    private int version;
    /**
     * Null when parsing found no named entries; both public queries then return false or null.
     */
    private RuleSet ruleSet;

    private RuleConfig() {
    }

    /**
     * Returns null only for null input; any other object yields a config, even an empty one.
     */
    public static RuleConfig parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        RuleConfig config = new RuleConfig();
        config.setVersion(json.optInt(SigL360.d(16601), 1));
        JSONObject ruleSetJson = json.optJSONObject(SigL360.d(16602));
        if (ruleSetJson != null) {
            // Defaults to 500 when absent.
            long timeout = ruleSetJson.optLong(SigL360.d(16603), 500L);

            JSONArray codeArray = ruleSetJson.optJSONArray(SigL360.d(16604));
            JSONArray entryArray = ruleSetJson.optJSONArray(SigL360.d(16605));
            // Stays null when the array is missing or empty, and isEnabledFor then returns false
            // for every code.
            int[] codes = null;
            if (codeArray != null && codeArray.length() > 0) {
                codes = new int[codeArray.length()];
                for (int i = 0; i < codeArray.length(); i++) {
                    // optInt gives 0 for a non-numeric element, so such an element becomes code 0.
                    codes[i] = codeArray.optInt(i);
                }
            }
            List<RuleEntry> entries = new ArrayList<>();
            if (entryArray != null && entryArray.length() > 0) {
                for (int i = 0; i < entryArray.length(); i++) {
                    JSONObject entryJson = entryArray.optJSONObject(i);
                    if (entryJson != null) {
                        // optString gives "" for a missing name, so unnamed entries are dropped;
                        // code defaults to 57 and limit to 500.
                        String name = entryJson.optString(SigL360.d(717));
                        if (!TextUtils.isEmpty(name)) {
                            entries.add(new RuleEntry(
                                    name,
                                    entryJson.optInt(SigL360.d(2737), 57),
                                    entryJson.optLong(SigL360.d(2793), 500L)));
                        }
                    }
                }
            }
            // Codes without entries produce no rule set, so codes alone enable nothing.
            if (!entries.isEmpty()) {
                config.setRuleSet(new RuleSet(codes, timeout, entries.toArray(new RuleEntry[0])));
            }
        }
        return config;
    }

    private void setVersion(int version) {
        this.version = version;
    }

    private void setRuleSet(RuleSet ruleSet) {
        this.ruleSet = ruleSet;
    }

    public final int getVersion() {
        return version;
    }

    /**
     * 判断规则是否对给定代码生效
     *
     * @return true 表示生效，false 表示不生效
     */
    public final boolean isEnabledFor(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // Reads the field once so the checks and the loop use the same rule set.
        RuleSet rs = ruleSet;
        boolean hasRules = rs != null
                && rs.getEntries() != null && rs.getEntries().length > 0
                && rs.getCodes() != null && rs.getCodes().length > 0;
        // Always false in the CN SDK, whatever the codes are.
        if (hasRules && !ATSDK.isCnSDK()) {
            try {
                // Example: codes [3, 7] and a string that parses to 7 return true. A parse
                // exception is swallowed and gives false.
                int id = CodeParser.parse(code);
                for (int rc : rs.getCodes()) {
                    if (id == rc) {
                        return true;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /**
     * 将配置转换为规则数组
     *
     * @return 规则数组，如果配置无效则返回 null
     */
    public final Rule[] toRules() {
        // Null when there is no rule set or it has no entries.
        RuleEntry[] entries = ruleSet != null ? ruleSet.getEntries() : null;
        if (entries == null || entries.length == 0) {
            return null;
        }
        Rule[] rules = new Rule[entries.length];
        for (int i = 0; i < entries.length; i++) {
            RuleEntry entry = entries[i];
            // parse never adds null entries, so a parsed config fills every slot.
            if (entry != null) {
                String name = entry.getName();
                int code = entry.getCode();
                long limit = entry.getLimit();
                rules[i] = new DefaultRule(name, code, limit);
            }
        }
        return rules;
    }

    /**
     * Holds the arrays it is given by reference; getCodes and getEntries return those same arrays.
     */
    public static final class RuleSet {
        private final int[] codes;
        private final long timeout;
        private final RuleEntry[] entries;

        public RuleSet(int[] codes, long timeout, RuleEntry[] entries) {
            this.codes = codes;
            this.timeout = timeout;
            this.entries = entries;
        }

        public final int[] getCodes() {
            return codes;
        }

        private long getTimeout() {
            return timeout;
        }

        public final RuleEntry[] getEntries() {
            return entries;
        }
    }

    /**
     * One named rule: code and limit are passed unchanged to DefaultRule by toRules.
     */
    public static final class RuleEntry {
        private final String name;
        private final int code;
        private final long limit;

        public RuleEntry(String name, int code, long limit) {
            this.name = name;
            this.code = code;
            this.limit = limit;
        }

        public final String getName() {
            return name;
        }

        public final int getCode() {
            return code;
        }

        public final long getLimit() {
            return limit;
        }
    }
}
