package com.bytedance.sdk.openadsdk.core;

import android.content.Intent;
import android.util.SparseArray;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.model.AdList;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * Hands ad lists from the code that starts a full-screen ad to the screen that shows it: a list is
 * put under a new id, the id travels in the screen's intent (under the same hidden key
 * RewardIntentHelper uses for it), and the screen looks the list up again, also after it is made
 * again from its saved state. Lists whose ad has expired are dropped on refresh.
 */
public class AdMaterialManager {

    private static final AdMaterialManager INSTANCE = new AdMaterialManager();

    private final SparseArray<AdList> lists = new SparseArray<>();
    private int nextId = 1;

    public static AdMaterialManager getInstance() {
        return INSTANCE;
    }

    /** The id of the list an intent was started with ("" when it carries none). */
    public static String getMaterialId(Intent intent) {
        if (intent == null || !intent.hasExtra(StringDecoder.decode(8793))) {
            return "";
        }
        return String.valueOf(intent.getIntExtra(StringDecoder.decode(8793), -1));
    }

    /** Keeps the list and gives its id. */
    public synchronized int putAdList(AdList adList) {
        int id = nextId++;
        lists.put(id, adList);
        return id;
    }

    /** The list under a material id, or null (an empty or unknown id). */
    public synchronized AdList getAdList(String materialId) {
        try {
            return lists.get(Integer.parseInt(materialId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The ad of the list under an id, or null. */
    public synchronized AdModel getAdModel(int id) {
        AdList list = lists.get(id);
        return list == null ? null : list.getAdModel();
    }

    /** Drops the lists whose ad has expired. */
    public synchronized void refresh() {
        for (int i = lists.size() - 1; i >= 0; i--) {
            AdModel ad = lists.valueAt(i) == null ? null : lists.valueAt(i).getAdModel();
            if (ad == null || ad.isExpired()) {
                lists.removeAt(i);
            }
        }
    }
}
