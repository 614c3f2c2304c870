/*
 * Calls four static methods of MyOfferAPI by reflection. The singleton's constructor looks them up
 * once, under names produced by StringDecoder. Each public method invokes its Method with a null
 * receiver and turns any failure into a neutral result: an empty string, an empty JSONArray, false
 * or nothing.
 */
package com.brilano.sdk.core.common;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.mediation.adapters.myoffer.MyOfferAPI;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MyOffer API桥接类
 * 通过反射调用MyOfferAPI的静态方法
 */
public class MyOfferApiBridge {
    // 单例实例
    private static volatile MyOfferApiBridge instance;
    
    // 反射得到的方法引用
    Method trackMethod;
    /**
     * Each Method stays null if its lookup failed or was never reached, and the matching call then
     * returns its default.
     */
    Method listMethod;
    Method queryMethod;
    Method checkMethod;
    
    // 类常量
    public static final int OFFER_CODE = 35;
    public static final String KEY_IS_DEFAULT_OFFER = "isDefaultOffer";
    
    /**
     * 私有构造函数，初始化反射方法引用
     */
    private MyOfferApiBridge() {
        try {
            Class<?> myOfferClass = MyOfferAPI.class;
            
            // The lookups run in sequence in one try, so the first one that throws leaves it and
            // every later field null. For example, a failed list lookup also leaves query and
            // check null while track is set.
            trackMethod = myOfferClass.getDeclaredMethod(
                StringDecoder.decode(102509), 
                Context.class, String.class, JSONObject.class);
            
            listMethod = myOfferClass.getDeclaredMethod(
                StringDecoder.decode(102510), 
                Context.class);
            
            queryMethod = myOfferClass.getDeclaredMethod(
                StringDecoder.decode(102511), 
                Context.class, String.class);
            
            checkMethod = myOfferClass.getDeclaredMethod(
                StringDecoder.decode(102512), 
                Context.class, String.class);
            
        } catch (Exception e) {
            // 反射失败时记录异常，但不抛出，避免影响主流程
            e.printStackTrace();
        }
    }
    
    /**
     * 获取MyOfferApiBridge的单例实例
     * 
     * @return MyOfferApiBridge的实例
     */
    public static MyOfferApiBridge getInstance() {
        // Double-checked locking means the reflective lookups run only once per process.
        if (instance == null) {
            synchronized (MyOfferApiBridge.class) {
                if (instance == null) {
                    instance = new MyOfferApiBridge();
                }
            }
        }
        return instance;
    }
    
    /**
     * 查询单个配置项
     * 
     * @param context 应用上下文
     * @param offerId 配置ID标识符
     * @return 调用结果的字符串形式，方法不可用或出错时返回空字符串
     */
    public final String query(Context context, String offerId) {
        try {
            if (queryMethod != null) {
                // The receiver is null because the methods are static. A null result throws at
                // toString, is caught, and yields "".
                Object result = queryMethod.invoke(null, context, offerId);
                return result.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * 查询所有配置项
     * 
     * @param context 应用上下文
     * @return 调用结果解析成的数组，方法不可用或出错时返回空数组
     */
    public final JSONArray list(Context context) {
        try {
            if (listMethod != null) {
                Object result = listMethod.invoke(null, context);
                // The result's text is parsed as a JSON array. Text that is not a valid array
                // throws JSONException, which is caught and yields an empty array.
                return new JSONArray(result.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }
    
    /**
     * 追踪事件
     * 
     * @param context 应用上下文
     * @param offerId 事件关联的配置ID
     * @param trackData 事件相关数据
     */
    public final void track(Context context, String offerId, JSONObject trackData) {
        try {
            if (trackMethod != null) {
                // Nothing is returned, so failures are visible only through the printed stack
                // trace.
                trackMethod.invoke(null, context, offerId, trackData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 检查配置可用性
     * 
     * @param context 应用上下文
     * @param offerId 配置ID标识符
     * @return 调用结果，方法不可用或出错时返回false
     */
    public final boolean check(Context context, String offerId) {
        try {
            if (checkMethod != null) {
                // The Object result is unboxed to boolean. A null or non-Boolean result throws
                // inside the try, which yields false.
                return (boolean) checkMethod.invoke(null, context, offerId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
