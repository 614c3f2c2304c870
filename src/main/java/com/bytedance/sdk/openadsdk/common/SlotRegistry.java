package com.bytedance.sdk.openadsdk.common;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.storage.prefs.PrefsHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The slots to preload at start (PreloadUtils.preloadAll), by code id, loaded from the SDK's preferences. The
 * preference and key names are this class's own (the tree holds none): a JSON array of {code_id, slot_type}.
 */
public final class SlotRegistry {

    private static final SlotRegistry INSTANCE = new SlotRegistry();

    private final Map<String, AdSlot> slots = Collections.synchronizedMap(new LinkedHashMap<String, AdSlot>());

    public static SlotRegistry getInstance() {
        return INSTANCE;
    }

    public Map<String, AdSlot> getSlots() {
        return slots;
    }

    /** Reads the kept slots; a missing or broken list leaves the registry as it was. */
    public void loadSlots() {
        try {
            JSONArray kept = new JSONArray(PrefsHelper.getString("tt_preload_slots", "slots", "[]"));
            for (int i = 0; i < kept.length(); i++) {
                JSONObject slot = kept.getJSONObject(i);
                String codeId = slot.optString("code_id");
                if (!codeId.isEmpty()) {
                    slots.put(codeId, new AdSlot(codeId, slot.optInt("slot_type")));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
