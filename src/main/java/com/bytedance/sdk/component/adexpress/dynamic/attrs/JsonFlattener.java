/*
 * Turns a nested JSON object into one flat HashMap whose keys are path strings, with segments
 * joined by a decoded separator. flatten must run before get or containsKey, because the map
 * starts empty and is filled only there. Running it again overwrites entries with the same paths.
 * Top-level keys are handled by case: one named key holds an array of objects, and another holds a
 * JSON string that is parsed and split further, using flattenObject for one inner key. Other
 * object values are expanded one level, and anything else is stored as is.
 */
package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import android.text.TextUtils;

import com.StringDecoder;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展平嵌套的Json对象
 */
public class JsonFlattener {

    /**
     * 原始Json
     */
    private JSONObject json;
    /**
     * Maps separator-joined paths to the raw JSON values found there, such as objects, arrays,
     * strings or numbers.
     */
    private HashMap<String, Object> flatMap=new HashMap<>();

    public JsonFlattener(JSONObject json){
        this.json=json;
    }

    /**
     * 展平对象类型
     * @param parentCat 一级目录
     * @param jsonKey 二级目录
     * @param dataItem 当前JSON节点
     */
    private void flattenObject(String parentCat, String jsonKey, Object dataItem){
        // Keys built here have three segments: parent key, JSON key and child key. A child key
        // matching the decoded constant whose value is an array is expanded into five segments
        // that include the element index. For example, with separator S, element 1's field f under
        // array a becomes pSkSaS1Sf.
        JSONObject jsonObject=(JSONObject) dataItem;
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()){
            String myKey = iterator.next();
            Object subItem=jsonObject.opt(myKey);
            if(subItem instanceof JSONArray && TextUtils.equals(myKey,StringDecoder.decode(35319))){
                for (int i = 0; i < ((JSONArray) subItem).length(); i++) {
                    JSONObject subJson = ((JSONArray) subItem).optJSONObject(i);
                    // Non-object elements are skipped, but their index is still counted, so
                    // indices in the keys can have gaps.
                    if(subJson==null){
                        continue;
                    }
                    Iterator<String> subIter = subJson.keys();
                    while (subIter.hasNext()){
                        String key = subIter.next();
                        Object mObj=subJson.opt(key);
                        flatMap.put(parentCat + StringDecoder.decode(475) + jsonKey + StringDecoder.decode(475) + myKey + StringDecoder.decode(475) + i + StringDecoder.decode(475) + key, mObj);
                    }
                }
            }else{
                flatMap.put(parentCat + StringDecoder.decode(475) + jsonKey + StringDecoder.decode(475) + myKey, subItem);
            }
        }
    }

    public boolean containsKey(String key) {
        return flatMap.containsKey(key);
    }

    /**
     * Returns null when the path is absent, which includes the case where flatten has not been
     * called.
     */
    public Object get(String key) {
        if(flatMap.containsKey(key)){
            return flatMap.get(key);
        }
        return null;
    }

    public void flatten(){
        // If two inputs produce the same path, the later put wins.
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()){
           String key=iterator.next();
           Object dataItem=json.opt(key);
           // For this array-valued key, field f of element i is stored under KSiSf. If the value
           // under this key is not an array, nothing is stored for it.
           if(TextUtils.equals(StringDecoder.decode(835),key)){
               if(dataItem instanceof JSONArray){
                   for (int i = 0; i < ((JSONArray) dataItem).length(); i++) {
                       JSONObject item = ((JSONArray) dataItem).optJSONObject(i);
                       if(item==null){
                           continue;
                       }
                       Iterator<String> subIter = item.keys();
                       while (subIter.hasNext()){
                           String myKey = subIter.next();
                           Object mObj=item.opt(myKey);
                           flatMap.put(key + StringDecoder.decode(475)+i + StringDecoder.decode(475)+myKey, mObj);
                       }
                   }
               }
           }else if(TextUtils.equals(StringDecoder.decode(35320),key)){
               // This key's value must be a string containing JSON. It is parsed, and each inner
               // field is routed by its type and name. A non-string value under this key stores
               // nothing.
               if(dataItem instanceof String){
                   try {
                       JSONObject jsonObject= PangleVideoBridge.jsonObjectInit((String) dataItem);
                       Iterator<String> iterator1 = jsonObject.keys();
                       while (iterator1.hasNext()){
                           String myKey = iterator1.next();
                           Object myKey1 = jsonObject.opt(myKey);
                           // Arrays under inner keys other than the two decoded exclusions are
                           // spread into one entry per index, such as KSaS0 and KSaS1. Arrays
                           // under the excluded keys fall through to the last branch and are
                           // stored whole.
                           if(myKey1 instanceof JSONArray && !TextUtils.equals(myKey,StringDecoder.decode(35321)) && !TextUtils.equals(myKey,StringDecoder.decode(35322))){
                               for (int i = 0; i < ((JSONArray) myKey1).length(); i++) {
                                   flatMap.put(key + StringDecoder.decode(475) +myKey+ StringDecoder.decode(475) + i, ((JSONArray) myKey1).opt(i));
                               }
                           }else if(myKey1 instanceof JSONObject && TextUtils.equals(myKey,StringDecoder.decode(35323))){
                               Iterator<String> iterator2 = ((JSONObject) myKey1).keys();
                               while (iterator2.hasNext()){
                                   String nk=iterator2.next();
                                   Object tm=((JSONObject) myKey1).opt(nk);
                                   flatMap.put(key + StringDecoder.decode(475) + myKey + StringDecoder.decode(475) + nk, tm);
                               }
                           }else if(myKey1 instanceof JSONObject && TextUtils.equals(myKey,StringDecoder.decode(35324))){
                               // Another named inner object goes to flattenObject, which can reach
                               // one array level deeper.
                               flattenObject(key,myKey,myKey1);
                           }else{
                               // Any other inner value is stored whole under KSa, including
                               // objects under keys not named above.
                               flatMap.put(key+StringDecoder.decode(475)+myKey,myKey1);
                           }
                       }
                   } catch (JSONException e) {

                   }
               }
           }else if (dataItem instanceof JSONObject){
               if(dataItem!=null){
                   // Other object-valued top-level keys are expanded one level into keySfield.
                   // Nested values stay as JSON objects or arrays.
                   JSONObject jsonObject=(JSONObject) dataItem;
                   Iterator<String> iterator1 = jsonObject.keys();
                   while (iterator1.hasNext()){
                       String myKey = iterator1.next();
                       Object mObj=jsonObject.opt(myKey);
                       flatMap.put(key + StringDecoder.decode(475)+myKey, mObj);
                   }
               }
           }else{
               // Top-level scalars and arrays under keys not named above are stored unchanged
               // under their own key.
               flatMap.put(key,dataItem);
               if(dataItem instanceof String){
                   flatMap.put(key,dataItem);
               }
           }
        }
    }
}
