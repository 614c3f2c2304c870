/*
 * Turns one group's JSON array into a map from macro name to MacroOverride;
 * ConfigCache.parseConfig builds one table per group.
 */
package com.belrenor.configcache;

import android.text.TextUtils;

import com.SigL360;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleTable {
    /**
     * Maps macro name to MacroOverride; a later item with the same macro replaces the earlier one.
     */
    public final HashMap entries = new HashMap();

    public RuleTable() {
    }

    public final void parseRules(JSONArray array) {
        this.entries.clear();
        if (array.length() > 0) {
            for (int i = 0; i < array.length(); ++i) {
                try {
                    JSONObject item = array.getJSONObject(i);
                    String macro = item.optString(SigL360.d(81757));
                    // Items with no macro are skipped, and a non-object item throws and is caught
                    // per item, so one bad entry does not stop the rest.
                    if (!TextUtils.isEmpty(macro)) {
                        MacroOverride override = new MacroOverride();
                        override.macro = macro;
                        // When the keys are absent, mode defaults to 1 and value to an empty
                        // string.
                        override.mode = item.optInt(SigL360.d(183), 1);
                        override.value = item.optString(SigL360.d(1148), "");
                        this.entries.put(macro, override);
                    }
                } catch (Throwable e) {
                }
            }

        }
    }
}
