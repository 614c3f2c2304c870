/*
 * Persists app data as JSON strings in the default SPUtils store. A single object is stored under
 * a key derived from its class by keyFor, so saveObject and getObject pair up by type and each
 * class holds at most one saved instance. Lists are stored as JSON arrays under fixed or
 * number-suffixed keys and read back element by element with Gson. The typed helpers only choose
 * the class or key and delegate to these generic routines.
 */
package com.jalrilio.duanju.other;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalrilio.duanju.http.api.AdConfigApi;
import com.jalrilio.duanju.http.api.InitApi;
import com.jalrilio.duanju.http.api.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MineSpUtils {

    public static final String SP_NAME = "default_sp";

    /**
     * Returns null if nothing is saved or the stored JSON fails to parse.
     */
    public static InitApi.SemInfo getSemInfo() {
        return getObject(InitApi.SemInfo.class);
    }

    public static void saveSemInfo(InitApi.SemInfo info) {
        saveObject(info);
    }

    public static AdConfigApi.Bean getAdConfig() {
        return getObject(AdConfigApi.Bean.class);
    }
    public static void saveAdConfig(AdConfigApi.Bean info) {
        saveObject(info);
    }

    public static InitApi.UpgradeBean getUpgradeBean() {
        return getObject(InitApi.UpgradeBean.class);
    }

    public static void saveUpgradeBean(InitApi.UpgradeBean info) {
        saveObject(info);
    }

    // ========== Object 的保存/读取 ==========
    public static void saveObject(Object object) {
        // The key comes from the runtime class, so a subclass instance is stored under its own
        // key, not its declared type's. A null object throws NullPointerException.
        putString(keyFor(object.getClass()), GsonUtils.toJson(object));
    }

    /**
     * 按 keyFor(clazz)；解析失败返回 null
     */
    public static <T> T getObject(Class<T> clazz) {
        if (clazz == null) return null;
        String key = keyFor(clazz);
        String json = getString(key, null);
        // A missing or empty value is treated as nothing saved.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GsonUtils.fromJson(json, clazz);
        } catch (Exception e) {
            // Any parse error maps to null, so callers cannot tell corrupt data from absent data.
            return null;
        }
    }

    public static String keyFor(Class<?> clazz) {
        String full = clazz.getName();
        // String.split treats the separator string as a regular expression.
        String[] parts = full.split(StringDecoder.d(1730));
        if (parts.length > 0) {
            // Only the last segment after splitting is kept, behind a fixed prefix. Two classes
            // whose names end in the same segment therefore map to one key and overwrite each
            // other.
            return StringDecoder.d(54161) + parts[parts.length - 1];
        }
        return full;
    }

    // ========== List<T> 的保存/读取 ==========
    public static <T> void saveList(String key, List<T> list) {
        // A null or empty list writes nothing and leaves any earlier stored list in place, so
        // saving an empty list cannot clear the key.
        if (list == null || list.isEmpty()) return;
        String json = GsonUtils.toJson(list);
        SPUtils.getInstance().put(key, json, false);
    }

    public static <T> List<T> getList(String key, Class<T> elementClass) {
        List<T> result = new ArrayList<>();
        String json = SPUtils.getInstance().getString(key);
        // A missing or empty value yields an empty, modifiable list rather than null.
        if (TextUtils.isEmpty(json)) return result;
        Gson gson = new Gson();
        // The stored value must be a JSON array: other JSON throws here, and malformed text throws
        // a Gson syntax exception, since nothing in getList catches it.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement el : array) {
            // Each element is deserialized with the given class, which keeps the list typed even
            // though T is erased at runtime.
            result.add(gson.fromJson(el, elementClass));
        }
        return result;
    }

    public static void saveUserInfo(UserInfoBean userInfo) {
        saveObject(userInfo);
    }

    public static UserInfoBean getUserInfo() {
        return getObject(UserInfoBean.class);
    }

    // ===== Plain =====
    public static <T> void saveAdFreeList(List<T> list) { saveList(StringDecoder.d(9391), list); }
    /**
     * Reads the same key that saveAdFreeList writes.
     */
    public static <T> List<T> getPlainList(Class<T> clazz) { return getList(StringDecoder.d(9391), clazz); }

    // ===== Alt =====
    public static <T> void saveAltList(List<T> list) { saveList(StringDecoder.d(1354), list); }
    public static <T> List<T> getAltList(Class<T> clazz) { return getList(StringDecoder.d(1354), clazz); }

    // ===== Seq =====
    public static <T> void saveSeqList(int seq, List<T> list) { saveList(StringDecoder.d(54154) + seq, list); }
    /**
     * The number is appended to the key, so each seq value such as 3 or 4 keeps its own separate
     * stored list.
     */
    public static <T> List<T> getSeqList(int seq, Class<T> clazz) { return getList(StringDecoder.d(54154) + seq, clazz); }

    // ===== Id =====
    public static <T> void saveIdList(int id, List<T> list) { saveList(StringDecoder.d(54156) + id, list); }
    /**
     * Shares its key prefix with the nested keys below, which add a separator and bBy after the
     * number.
     */
    public static <T> List<T> getIdList(int id, Class<T> clazz) { return getList(StringDecoder.d(54156) + id, clazz); }

    // ===== Count =====
    public static <T> void saveCountList(int cnt, List<T> list) { saveList(StringDecoder.d(54157) + cnt, list); }
    public static <T> List<T> getCountList(int cnt, Class<T> clazz) { return getList(StringDecoder.d(54157) + cnt, clazz); }

    // ===== Num =====
    public static <T> void saveNumList(int num, List<T> list) { saveList(StringDecoder.d(54159) + num, list); }
    public static <T> List<T> getNumList(int num, Class<T> clazz) { return getList(StringDecoder.d(54159) + num, clazz); }

    // ===== AdFreeConf =====
    public static void saveAdFreeConfList(List<InitApi.AdFreeConfBean> list) { saveList(StringDecoder.d(54155), list); }
    /**
     * The element type is fixed to AdFreeConfBean.
     */
    public static List<InitApi.AdFreeConfBean> getAdFreeConfList() { return getList(StringDecoder.d(54155), InitApi.AdFreeConfBean.class); }

    // ===== 嵌套分组（按 cnt & bBy）=====
    public static <T> void saveNestedList(int bBy, int cnt, List<T> list) {
        // The key orders cnt before bBy, the reverse of the parameter order. For example, bBy 2
        // and cnt 7 give the prefix, then "7", the separator, then "2".
        saveList(StringDecoder.d(54156) + cnt + StringDecoder.d(638) + bBy, list);
    }

    public static <T> List<T> getNestedList(int bBy, int cnt, Class<T> clazz) {
        return getList(StringDecoder.d(54156) + cnt + StringDecoder.d(638) + bBy, clazz);
    }

    // ===== 默认列表 =====
    public static <T> void saveDefaultList(List<T> list) { saveList(StringDecoder.d(35809), list); }
    public static <T> List<T> getDefaultList(Class<T> clazz) { return getList(StringDecoder.d(35809), clazz); }

    // ===== 缓存列表 =====
    public static <T> void saveCachedList(List<T> list) { saveList(StringDecoder.d(54158), list); }
    public static <T> List<T> getCachedList(Class<T> clazz) { return getList(StringDecoder.d(54158), clazz); }

    // ===== Common =====
    public static <T> void saveCommonList(List<T> list) { saveList(StringDecoder.d(54160), list); }
    public static <T> List<T> getCommonList(Class<T> clazz) { return getList(StringDecoder.d(54160), clazz); }

    /** 清除某个类对应的缓存 key */
    public static void clearByClass(Context context, Class<?> clazz) {
        // Removes only the single-object key; list keys are unaffected.
        String key = keyFor(clazz);
        removeString(key);
    }

    // =====【基础】默认 SP 读写 =====

    public static void putString(String key, String value) {
        // The false flag makes SPUtils apply the write rather than commit it.
        SPUtils.getInstance().put(key, value, false);
    }

    public static String getString(String key, String def) {
        return SPUtils.getInstance().getString(key, def);
    }

    public static void removeString(String key) {
        SPUtils.getInstance().remove(key, false);
    }

}
