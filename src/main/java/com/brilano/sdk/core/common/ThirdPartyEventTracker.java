/*
 * Reports an ad's revenue to Adjust and AppsFlyer, driven by a JSON tracking config stored on the
 * placement. trackRevenue looks up the placement through AdLoader3, parses its tracking config,
 * and for each section present builds the matching event from the request's eCPM, currency and
 * ids. The work is static and any failure is swallowed. The singleton only carries the two section
 * keys, which trackRevenue decodes again inline.
 */
package com.brilano.sdk.core.common;

import android.text.TextUtils;

import com.StringDecoder;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 第三方事件追踪工具类
 * 用于向Adjust和AppsFlyer等第三方服务发送事件数据
 */
public class ThirdPartyEventTracker {
    
    /**
     * This volatile field backs the lazily created singleton in getInstance.
     */
    private static volatile ThirdPartyEventTracker instance;
    
    // 追踪配置中使用的键
    private final String firstTrackerKey = StringDecoder.decode(21);
    /**
     * These are the same decoded ids trackRevenue reads its two config sections from.
     */
    private final String secondTrackerKey = StringDecoder.decode(1843);
    
    private ThirdPartyEventTracker() {
        // 私有构造函数，用于单例模式
    }
    
    /**
     * 获取ThirdPartyEventTracker的单例实例
     * 
     * @return ThirdPartyEventTracker单例实例
     */
    public static ThirdPartyEventTracker getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyEventTracker.class) {
                if (instance == null) {
                    instance = new ThirdPartyEventTracker();
                }
            }
        }
        return instance;
    }
    
    /**
     * This is static, so it needs no instance; it relies on SdkCore already holding a context.
     */
    public static void trackRevenue(AdRequestPayload request) {
        // A null request is ignored before any lookup.
        if (request == null) {
            return;
        }
        
        // Unknown placements, malformed JSON and SDK errors all end here silently.
        try {
            // 获取广告配置信息
            final PlacementConfig ad = AdLoader3.getInstance(
                SdkCore.getInstance().getContext()
            ).getAd(request.getPlacementId());
            
            // Placements unknown to AdLoader3 are not tracked.
            if (ad == null) {
                return;
            }
            
            String trackingConfig = ad.getTrackingConfig(); // 获取第三方追踪配置
            
            // A missing or empty config means neither service receives an event.
            if (TextUtils.isEmpty(trackingConfig)) {
                return;
            }
            
            // 解析配置
            JSONObject config = new JSONObject(trackingConfig);
            
            // 处理Adjust配置
            JSONObject adjustConfig = config.optJSONObject(StringDecoder.decode(21));
            // Each section is optional, so Adjust and AppsFlyer are handled independently.
            if (adjustConfig != null) {
                // optString yields "" for an absent token, which skips the Adjust event.
                String tokenFromConfig = adjustConfig.optString(StringDecoder.decode(1571));
                if (!TextUtils.isEmpty(tokenFromConfig)) {
                    // 使用配置中提供的token
                    String currency = request.getCurrency();
                    // eCPM is per thousand impressions; dividing by 1000.0 gives the value of one
                    // impression. For example, an eCPM of 2.5 becomes 0.0025.
                    double amount = request.getEcpm() / 1000.0;
                    String transactionId = request.getTransactionId();
                    
                    // 发送事件到Adjust
                    trackAdjustEvent(tokenFromConfig, amount, currency, transactionId);
                }
            }
            
            // 处理AppsFlyer配置
            JSONObject appsFlyerConfig = config.optJSONObject(StringDecoder.decode(1843));
            if (appsFlyerConfig != null) {
                // optInt yields 0 when the field is absent. Only the value 2 sends the eCPM
                // unscaled: an eCPM of 3.0 is sent as 3.0 with 2 and as 0.003 otherwise.
                int configSource = appsFlyerConfig.optInt(StringDecoder.decode(102494));
                
                HashMap<String, Object> afBuilder = new HashMap<>();
                afBuilder.put(StringDecoder.decode(102495), request.getTransactionId());
                afBuilder.put(StringDecoder.decode(102496), request.getPlacementId());
                afBuilder.put(StringDecoder.decode(102497), request.getAdSourceId());
                afBuilder.put(StringDecoder.decode(102498), 
                    configSource == 2 ? request.getEcpm() : request.getEcpm() / 1000.0);
                // This entry always carries the same decoded constant, whatever the request.
                afBuilder.put(StringDecoder.decode(102499), StringDecoder.decode(3343));
                
                // The event is sent with the SDK core's context, not one passed by the caller.
                AppsFlyerLib.getInstance()
                    .trackEvent(
                        SdkCore.getInstance().getContext(), 
                        StringDecoder.decode(102500), 
                        afBuilder
                    );
            }
            
        } catch (Throwable e) {
            // 忽略异常，避免影响主流程
        }
    }
    
    /**
     * 向Adjust发送事件
     */
    private static void trackAdjustEvent(String token, double revenue, String currency, String orderId) {
        // This has its own catch, so an Adjust failure does not stop the AppsFlyer section that
        // follows.
        try {
            // The token comes from config; revenue and currency are set together, and the
            // transaction id becomes the order id.
            AdjustEvent event = new AdjustEvent(token);
            event.setRevenue(revenue, currency);
            event.setOrderId(orderId);
            Adjust.trackEvent(event);
        } catch (Throwable e) {
            // 忽略异常
        }
    }
}
