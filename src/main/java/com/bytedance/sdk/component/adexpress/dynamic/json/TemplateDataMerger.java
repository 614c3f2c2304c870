package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.DynamicConfig;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板数据合并工具类
 * 用于合并模板数据和响应数据
 */
public class TemplateDataMerger {
    
    /**
     * 合并模板数据和响应数据
     * 
     * 1. 从模板JSON中取出两个子节点
     * 2. 将第二个子节点中的字段填充到第一个子节点中
     * 3. 复制模板字段，跳过第一个子节点，并用合并后的节点替换第二个子节点
     * 4. 写入一个固定的键值
     * 5. 用响应数据中同名子节点的字段覆盖
     * 
     * @param templateObj 模板配置的JSONObject
     * @param responseData 服务器返回的响应数据
     * @return 合并后的完整数据
     */
    private static JSONObject mergeTemplateData(JSONObject templateObj, JSONObject responseData) {
        // Returned even after a JSONException, so a caller may get a partly built object rather
        // than null.
        JSONObject finalData = new JSONObject();
        try {
            // 提取两个子节点
            JSONObject baseNode = templateObj.optJSONObject(SigL360.decode(35325));
            JSONObject overrideNode = templateObj.optJSONObject(SigL360.decode(2333));
            if (baseNode == null || overrideNode == null) {
                return null;
            }
            // A copy, so the stored params keep their own fields across merges.
            baseNode = new JSONObject(baseNode.toString());

            // 将第二个子节点中的字段填充到第一个子节点中
            Iterator<String> overrideIterator = overrideNode.keys();
            // Fields of the second node win over same-named fields of the first.
            while (overrideIterator.hasNext()) {
                String key = overrideIterator.next();
                Object value = overrideNode.opt(key);
                baseNode.put(key, value);
            }

            // 构建新的模板JSON,用合并后的节点替换原来的子节点
            Iterator<String> templateIterator = templateObj.keys();
            while (templateIterator.hasNext()) {
                String key = templateIterator.next();
                // The first node's key is left out of the output, and the second key now maps to
                // the merged node.
                if (!TextUtils.equals(key, SigL360.decode(35325))) {
                    if (TextUtils.equals(key, SigL360.decode(2333))) {
                        finalData.put(key, baseNode);
                    } else {
                        finalData.put(key, templateObj.opt(key));
                    }
                }
            }

            finalData.put(SigL360.decode(185),SigL360.decode(8463));

            // 合并响应数据到最终模板中
            JSONObject responseDataNode = responseData.optJSONObject(SigL360.decode(2333));
            // This is the copied baseNode, so response fields stay out of the caller's params.
            JSONObject finalDataNode = finalData.optJSONObject(SigL360.decode(2333));
            if (responseDataNode != null && finalDataNode != null) {
                Iterator<String> responseIterator = responseDataNode.keys();
                while (responseIterator.hasNext()) {
                    String key = responseIterator.next();
                    // One key of the response node is never copied.
                    if (!SigL360.decode(35326).equals(key)) {
                        Object value = responseDataNode.opt(key);
                        finalDataNode.put(key, value);
                    }
                }
            }
            return finalData;
        } catch (JSONException e) {

        }
        return finalData;
    }
    public JSONObject mergeTemplateDataByType(List<DynamicConfig.ItemEntry> items, int type, JSONObject responseData) {
        if (items == null || items.size() <= 0) {
            return null;
        }
        // Only the first non-null item whose priority equals type is used. Null is returned for an
        // empty list, for no match, or when params or either of its two nodes is missing.
        DynamicConfig.ItemEntry matchedItem = null;
        for (DynamicConfig.ItemEntry item : items) {
            if (item != null && item.priority == type) {
                matchedItem = item;
                break;
            }
        }
        if (matchedItem == null) {
            return null;
        }
        JSONObject params = matchedItem.params;
        if (params == null) {
            return null;
        }
        return mergeTemplateData(params, responseData);
    }
}
