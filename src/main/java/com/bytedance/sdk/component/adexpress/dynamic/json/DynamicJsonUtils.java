/*
 * Static helpers that resolve a template path and read or merge JSON taken from the object
 * AdJsonParser.parseJson returns for a template name or URL. The getters parse, step into a child
 * object under a SigL360 key, and return null when the parse or that child is missing. mergeAll is
 * a shallow merge in which later objects overwrite earlier ones key by key. copyMissingKeys only
 * adds keys the target lacks. The class keeps no state between calls.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.AdJsonParser;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.TextJoiner;

/**
 * 动态模板加载配置类
 * 用于处理动态模板的路径解析和配置获取
 */
public class DynamicJsonUtils {
    
    /**
     * 转换模板路径
     * @param name 模板名称
     * @param url 模板所在的基础路径
     * @return 转换后的路径
     */
    public static String resolveTemplatePath(String name, String url) {
        // When AdContextHolder.isEnabled() is true, the path is url, a separator string and the
        // name joined by TextJoiner. Otherwise url is ignored and StringPrefixer puts its fixed
        // prefix in front of the name.
        if (AdContextHolder.isEnabled()) {
            // A name with no '.' gets a suffix appended before joining. name must be non-null
            // here, since indexOf is called on it.
            if (name.indexOf('.') < 0) {
                name = name + SigL360.decode(22998);
            }
            return TextJoiner.join(url, SigL360.decode(35327), name);
        }
        return StringPrefixer.prefixString(name);
    }

    /**
     * 从模板列表获取配置值
     * @param templateName 模板名称
     * @return 配置值(optionally)
     */
    public static String getTemplateValue(String templateName) {
        JSONObject templateJson = AdJsonParser.parseJson(templateName);
        if (templateJson == null) {
            return null;
        }
        JSONObject dataJson = templateJson.optJSONObject(SigL360.decode(2333));
        if (dataJson == null) {
            return null;
        }
        // optString gives an empty string, not null, for an absent key, so null from this method
        // means only that the template or its child was missing.
        return dataJson.optString(SigL360.decode(184));
    }
    
    /**
     * 从模板列表获取配置值(指定键名)
     * @param templateName 模板名称
     * @param key 键名
     * @return 配置值(optionally)
     */
    public static String getTemplateValueByKey(String templateName, String key) {
        JSONObject templateJson = AdJsonParser.parseJson(templateName);
        if (templateJson == null) {
            return null;
        }
        JSONObject dataJson = templateJson.optJSONObject(SigL360.decode(2333));
        if (dataJson == null) {
            return null;
        }
        return dataJson.optString(key);
    }
    
    /**
     * 合并模板数据和响应数据
     * @param templateUrl 模板URL
     * @param responseData 响应数据(为空时使用新对象)
     * @param finalData 最先合并的数据,会被后面的字段覆盖
     * @return 合并后的数据
     */
    public static JSONObject mergeTemplateJson(String templateUrl, JSONObject responseData, JSONObject finalData) {
        JSONObject templateJson = AdJsonParser.parseJson(templateUrl);
        if (templateJson == null) {
            return null;
        }
        if (responseData == null) {
            responseData = new JSONObject();
        }
        // templateData may be null when the child is absent; mergeAll skips null arguments, so the
        // merge still goes ahead.
        JSONObject templateData = templateJson.optJSONObject(SigL360.decode(35328));

        // Argument order sets precedence: finalData first, then templateData, then responseData,
        // which wins on shared keys. For example, {a:1}, {a:2,b:2} and {b:3} give {a:2,b:3}.
        return mergeAll(finalData, templateData, responseData);
    }
    
    /**
     * 获取展示配置
     * @param items 展示配置列表
     * @return 第一个配置项
     */
    public static JSONObject getFirstDataObject(JSONArray items) {
        if (items == null || items.length() <= 0) {
            return null;
        }
        JSONObject firstItem = items.optJSONObject(0);
        if (firstItem == null) {
            return null;
        }
        // Only the first item is read; later items are ignored even when the first lacks the
        // child.
        return firstItem.optJSONObject(SigL360.decode(2333));
    }
    
    /**
     * Values are put by reference, so nested objects and arrays in the result are shared with the
     * inputs. Null arguments are skipped, and a call with no arguments returns an empty object.
     */
    public static JSONObject mergeAll(JSONObject... jsonObjects) {
        JSONObject merged = new JSONObject();
        for (JSONObject json : jsonObjects) {
            if (json != null) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        // A key whose put throws is left out, and copying continues with the next
                        // key.
                        merged.put(key, json.opt(key));
                    } catch (JSONException e) {
                        // 忽略
                    }
                }
            }
        }
        return merged;
    }

    public static void mergeMissingFields(String templatePath, JSONObject targetJson) {
        JSONObject remoteJson = AdJsonParser.parseJson(templatePath);
        if (remoteJson == null) return;

        if (targetJson == null) {
            targetJson = new JSONObject();
        }

        JSONObject remoteData = remoteJson.optJSONObject(SigL360.decode(2333));
        if (remoteData == null) return;

        copyMissingKeys(remoteData, targetJson);
    }

    private static void copyMissingKeys(JSONObject source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }

        if (source == null) return;

        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // has() is true even for a key mapped to JSON null, so such keys are kept. For
            // example, source {a:1,b:2} and target {a:9} leave the target as {a:9,b:2}.
            if (!target.has(key)) {
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException ignored) {}
            }
        }
    }

}
