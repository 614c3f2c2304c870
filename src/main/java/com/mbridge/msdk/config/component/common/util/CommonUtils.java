/*
 * Static helpers for the dynamic config layer. They measure the status bar with several fallbacks
 * and coerce values to int. They walk or build nested BindDataWrapper paths, substitute
 * placeholders, and collect views that follow a tagged sibling. They also persist and load
 * per-unit config JSON through DatabaseManager, falling back to SettingManager. The rest deep
 * copy, flatten, merge and resolve bindings in nested maps, recursing on Map values.
 * getConfigValue supplies an alias table from DynamicConfigManager's bind data that loadConfigMap
 * and resolveBindings use for their key lookups, and many helpers log failures instead of
 * throwing, returning a partial or default result.
 */
package com.mbridge.msdk.config.component.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.SigL360;
import com.mbridge.msdk.config.component.common.express.ExpressionEvaluator;
import com.mbridge.msdk.config.component.database.DatabaseManager;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.config.dynamic.utils.JsonConverter;
import com.mbridge.msdk.config.manager.DynamicConfigManager;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.setting.SettingManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import evbelor.vfito.ErrorLogger;

/**
 * Holds no fields, so every call depends only on its arguments and the singletons it reads.
 */
public class CommonUtils {
    
    /**
     * Tries four sources in order and returns the first that yields a value: a dimension resource
     * looked up by name, the decor view's top window inset, the content view's y position in its
     * window, and finally a fixed 24dp default. The inset and content-view steps run only when the
     * context is an Activity; any other context goes from the resource lookup straight to the
     * default.
     */
    public static int getStatusBarHeight(Context context) {
        String d0 = SigL360.d(880);
        String d1 = SigL360.d(86396);
        String d2 = SigL360.d(86397);
        String d3 = SigL360.d(86398);
        String d4 = SigL360.d(86399);
        try {
            int resId = context.getResources().getIdentifier(SigL360.d(14291), SigL360.d(14290), SigL360.d(6850));
            // getIdentifier returns 0 when no resource matches, so only a positive id is read as a
            // dimension.
            if (resId > 0) {
                int height = context.getResources().getDimensionPixelSize(resId);
                LogUtil2.debug(d1, d4 + height + d0);
                return height;
            }
        } catch (Exception e) {
            LogUtil2.debug(d1, SigL360.d(86400) + e.getMessage());
        }
        
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                View rootView = activity.getWindow().getDecorView();
                if (rootView != null) {
                    // getRootWindowInsets gives null while the view is not attached, which drops
                    // through to the content-view step; an inset of 0 is still returned as a valid
                    // height.
                    WindowInsets insets = rootView.getRootWindowInsets();
                    if (insets != null) {
                        int height = insets.getSystemWindowInsetTop();
                        LogUtil2.debug(d1, d3 + height + d0);
                        return height;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.debug(d1, SigL360.d(86401) + e.getMessage());
        }
        
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                View contentView = activity.findViewById(android.R.id.content);
                if (contentView != null) {
                    int[] location = new int[2];
                    // location[1] is the content view's top edge in window coordinates, used as
                    // the bar height; it is returned even when it is 0.
                    contentView.getLocationInWindow(location);
                    int y = location[1];
                    
                    LogUtil2.debug(d1, d2 + y + d0);
                    return y;
                }
            }
        } catch (Exception e) {
            LogUtil2.debug(d1, SigL360.d(86402) + e.getMessage());
        }
        
        // Scales 24dp by the display density and truncates, e.g. density 2.75 gives (int) 66.0 =
        // 66 px.
        int defaultHeight = (int) (24 * context.getResources().getDisplayMetrics().density);
        LogUtil2.warn(d1, SigL360.d(86403) + defaultHeight + d0);
        return defaultHeight;
    }
    
    /**
     * Returns -1 for null, for text equal to SigL360.d(2143) ignoring case, and for anything
     * Integer.parseInt rejects, so a genuine -1 looks the same as a failure. Example: 42L becomes
     * "42" and then 42, while 3.0 becomes "3.0", fails to parse and yields -1.
     */
    public static int toInt(Object obj) {
        try {
            if (obj == null) return -1;
            String str = String.valueOf(obj);
            if (str.equalsIgnoreCase(SigL360.d(2143))) return -1;
            int v = -1;
            try {
                v = Integer.parseInt(str);
            } catch (Throwable e) {
                LogUtil2.error(SigL360.d(86396), e.getMessage());
            }
            return v;
        } catch (Throwable e) {
            LogUtil2.error(SigL360.d(86396), e.getMessage());
        }
        return -1;
    }
    
    
    /**
     * Walks every segment except the last and returns the wrapper that would hold the last one,
     * not the value itself; a one-segment path returns root. Example: segments a, b, c return the
     * wrapper at a then b, creating a and b when absent.
     */
    public static BindDataWrapper getWrapperByPath(BindDataWrapper root, String path) {
        if (root == null || TextUtils.isEmpty(path)) return null;
        String[] parts = path.split(SigL360.d(1730));
        BindDataWrapper current = root;
        for (int i = 0; i < parts.length - 1; i++) {
            // Missing segments are created as empty wrappers that share the parent's context, so a
            // later write through the result builds the path.
            if (!current.containsKey(parts[i])) {
                BindDataWrapper child = new BindDataWrapper();
                child.setContext(current.getContext());
                current.put(parts[i], child);
            }
            // Read after the optional put so a child created just above is the one descended into.
            Object o = current.get(parts[i]);
            if (o instanceof BindDataWrapper) {
                current = (BindDataWrapper) current.get(parts[i]);
            }
            // A plain Map is copied into a new wrapper that replaces it in the tree, so writes
            // through the returned wrapper land in the stored structure.
            if (o instanceof Map) {
                BindDataWrapper map = new BindDataWrapper();
                map.putAll((Map) o);
                current.put(parts[i], map);
                current = map;
            }
            // A scalar in the middle of the path cannot be descended into, so the lookup fails
            // with null.
            if (!(o instanceof BindDataWrapper) && !(o instanceof Map)) {
                return null;
            }
        }
        return current;
    }
    
    /**
     * Appends the current millis to a random UUID, giving 36 UUID characters plus the digits of
     * the timestamp; millis alone are the fallback if that fails.
     */
    public static String generateUuid() {
        String uuid = "";
        try {
            uuid = UUID.randomUUID().toString() + System.currentTimeMillis();
        } catch (Throwable e) {
            LogUtil2.debug(SigL360.d(86396), e.getMessage(), e);
        }
        
        if (TextUtils.isEmpty(uuid)) {
            uuid = "" + System.currentTimeMillis();
        }
        
        return uuid;
    }
    
    /**
     * Builds each placeholder by wrapping the key in SigL360.d(1139) and SigL360.d(1140), then
     * replaces every occurrence in map iteration order. A replacement value that contains another
     * placeholder can therefore be rewritten by a later entry. A null value makes String.replace
     * throw, and the text replaced so far is returned.
     */
    public static String replacePlaceholders(String input, Map<String, String> rootMap) {
        if (TextUtils.isEmpty(input) || rootMap == null || rootMap.isEmpty()) return input;
        String result = input;
        try {
            for (Map.Entry<String, String> entry : rootMap.entrySet()) {
                if (entry == null) continue;
                String key = entry.getKey();
                String value = entry.getValue();
                String placeholder = SigL360.d(1139) + key + SigL360.d(1140);
                if (result.contains(placeholder)) {
                    result = result.replace(placeholder, value);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder(SigL360.d(86404)), SigL360.d(86396));
        }
        return result;
    }
    
    /**
     * Never returns null; a null parent yields an empty list.
     */
    public static List<View> findViewsByTag(ViewGroup parent, String tag) {
        List<View> visibleViews = new ArrayList<View>();
        if (parent == null) return visibleViews;
        collectViews(parent, visibleViews, tag);
        return visibleViews;
    }
    
    // 从后往前遍历子视图，遇到目标 tag 后收集之后遍历到的可见视图
    private static void collectViews(ViewGroup parent, List<View> visibleViews, String tag) {
        // The flag is local to one ViewGroup level, so a tagged child enables collection only
        // among its own siblings, never in the parent. Example with children [A, B, T, C] and T
        // tagged: C is skipped but searched, T sets the flag, then B and A are added, giving [B,
        // A] plus any nested matches.
        boolean needAdd = false;
        if (parent == null) return;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            Object childTag = child.getTag();
            // tag must be non-null. The tagged child itself is neither added nor searched.
            if (tag.equals(childTag)) {
                needAdd = true;
            } else {
                if (needAdd && child.getVisibility() == View.VISIBLE) {
                    visibleViews.add(child);
                }
                // Child groups are searched whatever the flag or their visibility, so nested
                // groups can contribute views that follow their own tagged child.
                if (child instanceof ViewGroup) {
                    collectViews((ViewGroup) child, visibleViews, tag);
                }
            }
        }
    }
    
    /**
     * Looks up an existing row for unitId, then runs either the update or the insert statement,
     * built by concatenating unitId, the current millis and the JSON. Empty json returns without
     * touching the database. Failures are only logged.
     */
    private static void saveCacheRecord(String json, String unitId) {
        String sqlForNew = SigL360.d(86407);
        String sqlForExisting = SigL360.d(86408);
        String sqlQuery = SigL360.d(86409);
        
        
        try {
            if (TextUtils.isEmpty(json)){
                return;
            }
            String querySql = sqlQuery + unitId + SigL360.d(86410);
            Map<String, Object> map = DatabaseManager.getInstance().query(querySql);
            // The JSON is rewritten with replaceAll before it is concatenated into the statement
            // text.
            String finalJson = json.replaceAll(SigL360.d(435), SigL360.d(86301));
            long cache_time = System.currentTimeMillis();
            // A row counts as existing only when the query result holds a non-empty List under
            // SigL360.d(184).
            if (map != null && !map.isEmpty() && map.get(SigL360.d(184)) instanceof List && ((List) map.get(SigL360.d(184))).size() > 0) {
                // 已有记录
                String sql = sqlForExisting + unitId + SigL360.d(86411) + cache_time + SigL360.d(86412) + finalJson + SigL360.d(86413) + unitId;
                DatabaseManager.getInstance().executeSafe(sql);
            } else {
                // 无记录
                String sql = sqlForNew + unitId + SigL360.d(86414) + cache_time + SigL360.d(50849) + finalJson + SigL360.d(261);
                DatabaseManager.getInstance().executeSafe(sql);
            }
        } catch (Throwable e) {
            LogUtil2.error(SigL360.d(86396), SigL360.d(86415) + e.getMessage(), e);
        }
    }
    
    public static void saveCacheAsync(String unitId, String cache) {
        // Note the argument order: the public method takes (unitId, cache) and the private one
        // takes (json, unitId). The call returns at once; completion and errors are never reported
        // back to the caller.
        ThreadPoolManager.getDefaultPool().execute(() -> CommonUtils.saveCacheRecord(cache, unitId));
    }
    
    /**
     * Prefers the cached database row and falls back to SettingManager's JSON for the same unitId.
     * Returns null when neither parses to a non-empty map or when anything throws.
     */
    public static Map<String, Object> loadConfigMap(String unitId) {
        String unit = SigL360.d(86405);
        try {
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            Map<String, Object> map = null;
            // An empty unitId, or one equal to SigL360.d(2143), switches to a fixed query that
            // does not include the id.
            if (!TextUtils.isEmpty(unitId) && !unitId.equalsIgnoreCase(SigL360.d(2143))) {
                map = databaseManager.query(unit + unitId);
            } else {
                map = databaseManager.query(SigL360.d(86406));
            }
            
            JsonConverter jsonConverter = new JsonConverter();
            // 缓存可解析时直接返回结果
            if (map != null && !map.isEmpty()) {
                Object cached = map.get(getConfigValue(SigL360.d(184)));
                if (cached instanceof List && !((List) cached).isEmpty() && ((List) cached).get(0) instanceof Map) {
                    Map<?, ?> object = (Map<?, ?>) ((List) cached).get(0);
                    // Only the first row is read; a missing column becomes the text "null", which
                    // passes the emptiness check and is left to parseMap.
                    String first = String.valueOf(object.get(SigL360.d(9088)));
                    if (!TextUtils.isEmpty(first)) {
                        Map<String, Object> resultMap = jsonConverter.parseMap(first);
                        if (resultMap != null && !resultMap.isEmpty()) {
                            return resultMap;
                        }
                    }
                }
            }
            
            // Reached when the cache is empty or does not parse, using the raw unitId even when
            // the fixed query was used above.
            String json = SettingManager.getInstance().getConfigJson(unitId);
            if (!TextUtils.isEmpty(json)) {
                Map<String, Object> resultMap = jsonConverter.parseMap(json);
                if (resultMap != null && !resultMap.isEmpty()) {
                    return resultMap;
                }
            }
        }catch (Throwable e) {
            LogUtil2.error(SigL360.d(86396), e.getMessage(), e);
        }
        return null;
    }
    
    /**
     * BindDataWrapper values are turned into maps via toMap and nested maps are converted
     * recursively; lists are kept as they are. The result is a HashMap, so key order is lost. A
     * null src is caught and gives an empty map.
     */
    public static Map<String, Object> toPlainMap(Map<String, Object> src) {
        Map<String, Object> map = new HashMap<>();
        try {
            for (Map.Entry<String, Object> entry : src.entrySet()) {
                if (entry.getValue() instanceof BindDataWrapper) {
                    map.put(entry.getKey(), CommonUtils.toPlainMap(((BindDataWrapper) entry.getValue()).toMap()));
                }else if(entry.getValue() instanceof Map){
                    map.put(entry.getKey(), CommonUtils.toPlainMap((Map) entry.getValue()));
                }else {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }catch (Throwable e) {
            LogUtil2.error(SigL360.d(86396), e.getMessage(), e);
        }
        return map;
    }
    
    /**
     * Builds a LinkedHashMap that keeps the template's key order. String values are evaluated
     * against dataContext, maps recurse, and list items are handled one level deep, so lists
     * nested inside lists are kept unchanged. If an error occurs, the entries resolved so far are
     * returned.
     */
    public static Map<String, Object> resolveBindings(Map<String, Object> template, BindDataWrapper dataContext) {
        Map<String, Object> result = new LinkedHashMap<>();
        ExpressionEvaluator engine = new ExpressionEvaluator();
        
        if (template == null || template.isEmpty()) return result;
        
        try {
            for (Map.Entry<String, Object> entry : template.entrySet()) {
                // The exempt key name is passed through getConfigValue first, so the alias table
                // can rename it; its value is deep copied when it is a map.
                if (entry.getKey().equals(getConfigValue(SigL360.d(1782)))) {
                    // 该 key 不做绑定，直接写入
                    if (entry.getValue() instanceof Map) {
                        result.put(entry.getKey(), CommonUtils.copyMap((Map<String, Object>) entry.getValue()));
                    } else {
                        result.put(entry.getKey(), entry.getValue());
                    }
                    continue;
                }
                
                if (entry.getValue() instanceof String) {
                    // 处理字符串绑定
                    Object value = engine.evaluate((String) entry.getValue(), dataContext);
                    result.put(entry.getKey(), value);
                } else if (entry.getValue() instanceof Map) {
                    // 递归处理嵌套结构
                    Map<String, Object> value = resolveBindings((Map<String, Object>) entry.getValue(), dataContext);
                    result.put(entry.getKey(), value);
                } else if (entry.getValue() instanceof List) {
                    // 递归处理List
                    List<Object> values = (List<Object>) entry.getValue();
                    List<Object> trackers = new ArrayList<>();
                    for (Object object : values) {
                        if (object instanceof String) {
                            trackers.add(engine.evaluate((String) object, dataContext));
                        } else if (object instanceof Map) {
                            trackers.add(resolveBindings((Map<String, Object>) object, dataContext));
                        } else {
                            trackers.add(object);
                        }
                    }
                    result.put(entry.getKey(), trackers);
                } else {
                    // 常量/非绑定字段
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }catch (Throwable e) {
            LogUtil2.error(SigL360.d(86396), e.getMessage(), e);
        }
        return result;
    }
    
    /**
     * Source wins on conflicts, except that two maps under the same key are merged recursively in
     * place. Values are stored by reference, so later changes to a source value show up in target.
     * Example: target {a:{x:1,y:2}, b:1} merged with source {a:{y:3}, b:{z:1}, c:2} gives
     * {a:{x:1,y:3}, b:{z:1}, c:2}. Lists are replaced, not concatenated.
     */
    public static void mergeMaps(Map<String, Object> target,
                                 Map<String, Object> source) {
        if (source == null) return;
        try {
            for (Map.Entry<String, Object> entry : source.entrySet()) {
                String key = entry.getKey();
                Object srcValue = entry.getValue();
                if (target.containsKey(key)) {
                    Object tgtValue = target.get(key);
                    if (tgtValue instanceof Map && srcValue instanceof Map) {
                        // 两者都是 map → 递归合并
                        @SuppressWarnings("unchecked")
                        Map<String, Object> tgtMap = (Map<String, Object>) tgtValue;
                        @SuppressWarnings("unchecked")
                        Map<String, Object> srcMap = (Map<String, Object>) srcValue;
                        mergeMaps(tgtMap, srcMap);
                    } else {
                        // 非 map 类型 → 直接覆盖
                        target.put(key, srcValue);
                    }
                } else {
                    // 目标没有的 key → 直接拷贝
                    target.put(key, srcValue);
                }
            }
        }catch (Throwable e) {
            LogUtil2.error(SigL360.d(86396), e.getMessage(), e);
        }
    }
    
    /**
     * Only these five codes count as redirects; 300 and 304 return false.
     */
    public static boolean isRedirectStatus(int code) {
        switch (code) {
            case HttpURLConnection.HTTP_MOVED_PERM:   // 301
            case HttpURLConnection.HTTP_MOVED_TEMP:   // 302
            case HttpURLConnection.HTTP_SEE_OTHER:    // 303
            case 307:                                   // 307
            case 308:                                   // 308
                return true;
            default:
                return false;
        }
    }
    
    /**
     * Translates key through a map stored in the bind data under SigL360.d(86416). The key itself
     * is returned when there is no bind data, no table, the table is not a Map, or the mapped
     * value is empty or equals SigL360.d(2143) ignoring case. Example: with table {k:"v"}, "k"
     * gives "v" and "q" gives "q". Table values must be Strings, because the cast is not guarded.
     */
    public static String getConfigValue(String key) {
        if (DynamicConfigManager.getInstance().getBindData() != null && DynamicConfigManager.getInstance().getBindData().get(SigL360.d(86416)) != null) {
            Object obj = DynamicConfigManager.getInstance().getBindData().get(SigL360.d(86416));
            if (obj == null) return key;
            if(obj instanceof Map){
                String value = (String) ((Map) obj).get(key);
                if (TextUtils.isEmpty(value)||value.equalsIgnoreCase(SigL360.d(2143))) return key;
                return value;
            }
        }
        return key;
    }
    
    /**
     * Nested maps are copied recursively, and lists are copied one level deep, with any maps
     * inside them also copied. Other values, including lists nested inside lists, are shared with
     * the source. Key order is kept, and a null map is not guarded.
     */
    public static Map<String, Object> copyMap(Map<String, Object> map){
        Map<String, Object> maps = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof Map) {
                maps.put(entry.getKey(), copyMap((Map<String, Object>) entry.getValue()));
            } else if (entry.getValue() instanceof List) {
                List<Object> values = (List<Object>) entry.getValue();
                List<Object> trackers = new ArrayList<>();
                for (Object object : values) {
                    if (object instanceof Map) {
                        trackers.add(copyMap((Map<String, Object>) object));
                    } else {
                        trackers.add(object);
                    }
                }
                maps.put(entry.getKey(), trackers);
            } else {
                maps.put(entry.getKey(), entry.getValue());
            }
        }
        return maps;
    }
}
