/*
 * Turns ad events into broadcasts limited to the app's own package and sends them through
 * IntentSender. sendResult sends at once, but only when the placement has config, the payload has
 * a caller, the per-type broadcast flag is 1, and the config's action map gives an action for the
 * ad type. scheduleReport waits one second and sends the result payload on an action derived from
 * the package name, then reports the event info. sendAdEvent runs only after setEnabled(true); it
 * picks the action the same way, builds a JSON body and sends it on the task executor. Every path
 * swallows its exceptions.
 */
package com.brilano.sdk.core.common;

import com.brilano.sdk.core.config.ConfigManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdRequestJson;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.core.common.control.IntentSender;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.validation.CheckResult;
import com.brilano.sdk.core.common.util.HexEncoder;
import com.brilano.sdk.core.common.util.IdGenerator;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.ConfigResult;

import java.util.Map;

import org.json.JSONObject;


/**
 * 广告消息管理器
 * 
 * 以应用内广播的方式向其他组件分发广告事件
 */
public class MessageManager {
    // 管理器名称
    public static final String TAG = "MsgManager";
    
    // 应用上下文
    private Context context;
    
    // 单例实例
    private static volatile MessageManager instance;
    
    // 启用状态
    private boolean enabled;
    
    /**
     * 私有构造函数
     * @param context 应用上下文
     */
    private MessageManager(Context context) {
        // A null context leaves the field null, and each sending path then returns without doing
        // anything.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        
        // sendAdEvent does nothing until setEnabled(true) is called.
        this.enabled = false; // 默认关闭，由setEnabled控制
    }
    
    /**
     * 获取单例实例
     * @param context 上下文
     * @return 广告消息管理器实例
     */
    public static MessageManager getInstance(Context context) {
        // The context given on the first call fixes the instance; later arguments are ignored.
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 发送广播消息的核心方法
     * @param adType 广告类型值
     * @param tag 广播Action
     * @param sessionId 会话ID
     * @param requestId 请求ID
     * @param caller 调用者标识
     * @param request 广告请求载荷
     */
    private void sendBroadcast(int adType, String tag, String sessionId, 
                              String requestId, String caller, AdRequestPayload request) {
        // This check guards every extra below, because the package name comes from the context.
        if (context == null) {
            return;
        }
        
        try {
            // 创建广播Intent
            Intent intent = new Intent(tag);
            intent.putExtra(StringDecoder.decode(6233), sessionId);
            intent.putExtra(StringDecoder.decode(184), requestId);
            intent.putExtra(StringDecoder.decode(81671), caller);
            // The network firm id is sent as a String, while adType is sent as an int extra.
            intent.putExtra(StringDecoder.decode(64596), String.valueOf(request.getNetworkFirmId()));
            intent.putExtra(StringDecoder.decode(1972), request.getAdSourceId());
            intent.putExtra(StringDecoder.decode(102507), request.getTransactionId());
            intent.putExtra(StringDecoder.decode(102501), adType);
            
            // 构建广告信息对象
            AdInfoFactory adInfo = AdInfoFactory.create(request, null);
            // The ad info travels as its toString text, not as a structured extra.
            intent.putExtra(StringDecoder.decode(16734), adInfo.toString());
            
            // 将Intent设置为只能由应用内部组件接收的安全广播
            intent.setPackage(context.getPackageName());
            // 发送广播
            IntentSender.getInstance(context).send(intent);
        } catch (Throwable e) {
            // 忽略异常，确保不影响主流程
        }
    }
    
    /**
     * 发送广告结果消息
     * @param adType 广告类型值
     * @param json 广告请求JSON
     * @param result 广告配置结果
     */
    public final void sendResult(int adType, AdRequestJson json, ConfigResult result) {
        // The whole method sits in one try, so a null json, payload or result ends it silently.
        try {
            long currentTime = System.currentTimeMillis();
            
            // 检查广告位配置是否有效
            AdLoader3 loader = AdLoader3.getInstance(SdkCore.getInstance().getContext());
            // Only placements known to AdLoader3 can broadcast.
            if (loader.getAd(json.request.getPlacementId()) == null) {
                return;
            }
            
            // 获取caller信息，判断是否需要发送广播
            AdRequestPayload payload = (AdRequestPayload) json.request;
            String caller = payload.getCaller();
            // Without a caller on the payload nothing is sent.
            if (TextUtils.isEmpty(caller)) {
                return;
            }
            
            // Both values keep their defaults for ad types other than 4, 6 and 18 to 20, so those
            // types always return at the check below.
            boolean hadChecked = false;
            String eventTag = null;
            
            // 根据广告类型设置对应的广播TAG
            switch (adType) {
                // For example, type 6 with its payload flag at 1 and an action-map entry for its
                // key broadcasts on that entry's value.
                case 6:
                    hadChecked = payload.getBroadcastFlagForType6() == 1;
                    Map<String, String> clGroupMap = result.getActionMap();
                    if (clGroupMap != null) 
                        eventTag = clGroupMap.get(StringDecoder.decode(736));
                    break;
                    
                case 4:
                    hadChecked = payload.getBroadcastFlagForType4() == 1;
                    Map<String, String> vnGroupMap = result.getActionMap();
                    if (vnGroupMap != null) 
                        eventTag = vnGroupMap.get(StringDecoder.decode(6626));
                    break;
                    
                // Types 18, 19 and 20 share one payload flag and one action-map key.
                case 18:
                case 19:
                case 20:
                    hadChecked = payload.getBroadcastFlagForTypes18To20() == 1;
                    Map<String, String> mmGroupMap = result.getActionMap();
                    if (mmGroupMap != null)
                        eventTag = mmGroupMap.get(StringDecoder.decode(12172));
                    break;
            }
            
            // 验证是否需要发送广播
            if (!hadChecked || TextUtils.isEmpty(eventTag)) {
                return;
            }
            
            // 构建广播数据
            String sessionId = IdGenerator.generate().toString();
            String puuid = json.getRequestId().toString();
            
            // 使用sendBroadcast方法
            sendBroadcast(adType, eventTag, sessionId, puuid, caller, payload);
        } catch (Throwable e) {
            // 忽略异常，确保不影响主流程
        }
    }
    
    /**
     * 安排广告事件报告
     * 延迟发送广播并上报事件信息
     * 
     * @param result 广告配置结果
     */
    public final void scheduleReport(ConfigResult result) {
        // Runs after 1000 ms on the shared TaskExecutor. result is captured and read when the task
        // runs, not when it is scheduled.
        TaskExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (context == null) {
                        return;
                    }
                    
                    // 将包名重复两次后编码，作为广播Action
                    String packageName = context.getPackageName();
                    StringBuilder packageBuilder = new StringBuilder();
                    // The package name is appended twice before hex encoding. For "a.b" the
                    // encoded input is "a.ba.b", and a receiver has to derive the same action.
                    for (int i = 0; i < 2; i++) {
                        packageBuilder.append(packageName);
                    }
                    String processedTag = HexEncoder.encode(packageBuilder.toString());
                    
                    Intent intent = new Intent(processedTag);
                    
                    // The payload is stored under an extra whose key is the action string itself.
                    intent.putExtra(processedTag, result.getPayload());
                    intent.putExtra(StringDecoder.decode(184), IdGenerator.generate().toString());
                    intent.putExtra(StringDecoder.decode(17129), SdkCore.getInstance().getAppId());
                    intent.putExtra(StringDecoder.decode(17130), result.getEventInfo());
                    
                    // 确保Intent只能由应用内部组件接收
                    intent.setPackage(packageName);
                    
                    // 发送广播
                    IntentSender.getInstance(context).send(intent);
                    
                    // 上报事件信息
                    // reportEvent records a check's status and message; the event info is the message (status 0: sent)
                    AdReporter.reportEvent(new CheckResult(0, result.getEventInfo(), null));
                } catch (Throwable e) {
                    // 忽略异常，确保不影响主流程
                }
            }
        }, 1000L);
    }
    
    /**
     * 发送广告事件
     * 根据广告类型选择广播Action，并附带事件参数发送广播
     * 
     * @param eventParams 事件参数
     * @param request 广告请求载荷
     * @param adType 广告类型值
     */
    public final void sendAdEvent(final Map<String, Object> eventParams, 
                                final AdRequestPayload request, 
                                final int adType) {
        // When disabled, it returns before any config lookup or executor work.
        if (!enabled) {
            return;
        }
        
        // 解析配置
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        
        // 加载追踪标签
        String trackingTag = null;
        // This uses the same type-to-key mapping as sendResult, but reads the current config for
        // the app id instead of a passed-in result.
        switch (adType) {
            case 4:
                Map<String, String> vnGroupMap = configResult.getActionMap();
                if (vnGroupMap != null) {
                    trackingTag = vnGroupMap.get(StringDecoder.decode(6626));
                }
                break;
                
            case 6:
                Map<String, String> clGroupMap = configResult.getActionMap();
                if (clGroupMap != null) {
                    trackingTag = clGroupMap.get(StringDecoder.decode(736));
                }
                break;
                
            case 18:
            case 19:
            case 20:
                Map<String, String> mmGroupMap = configResult.getActionMap();
                if (mmGroupMap != null) {
                    trackingTag = mmGroupMap.get(StringDecoder.decode(12172));
                }
                break;
        }
        
        // The context check comes after the action lookup, so a missing context returns quietly.
        if (context == null) {
            return;
        }
        
        // 检查是否有有效的跟踪标签，如果没有则不发送广播
        if (trackingTag == null) {
            // Types with no action are dropped. For example, type 5 only logs its type number, and
            // only when logging is enabled.
            if (SdkCore.getInstance().isLoggable()) {
                String debugLogMsg = StringDecoder.decode(102508).concat(String.valueOf(adType));
                Log.d(StringDecoder.decode(102503), debugLogMsg);
            }
            return;
        }
        
        // The action is copied into a final local so the anonymous Runnable can capture it.
        final String eventTag = trackingTag;
        // 交由任务执行器发送
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Any failure while building or sending is caught and logged only when loggable.
                try {
                    // 构建广播Intent
                    Intent intent = new Intent(eventTag);
                    intent.putExtra(StringDecoder.decode(102501), adType);
                    
                    // 构建广告信息对象
                    AdInfoFactory adInfo = AdInfoFactory.create(request, null);
                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(17111), adInfo.toString());
                    // This boolean tells receivers whether the six parameter fields below are
                    // present. Each field is read with "" passed as the default.
                    data.put(StringDecoder.decode(17112), eventParams != null);
                    if (eventParams != null) {
                        data.put(StringDecoder.decode(17114), ResourceUtils.getValue(eventParams, StringDecoder.decode(16937), ""));
                        data.put(StringDecoder.decode(17115), ResourceUtils.getValue(eventParams, StringDecoder.decode(16938), ""));
                        data.put(StringDecoder.decode(17117), ResourceUtils.getValue(eventParams, StringDecoder.decode(16939), ""));
                        data.put(StringDecoder.decode(17119), ResourceUtils.getValue(eventParams, StringDecoder.decode(16940), ""));
                        data.put(StringDecoder.decode(17121), ResourceUtils.getValue(eventParams, StringDecoder.decode(16941), ""));
                        data.put(StringDecoder.decode(17123), ResourceUtils.getValue(eventParams, StringDecoder.decode(16942), ""));
                    }
                    // The whole JSON object is sent as a single string extra.
                    intent.putExtra(StringDecoder.decode(17125), data.toString());
                    
                    // 设置只能由应用内部组件接收的安全广播
                    intent.setPackage(context.getPackageName());
                    // 发送广播
                    IntentSender.getInstance(context).send(intent);
                } catch (Throwable e) {
                    // 记录异常信息用于调试
                    if (SdkCore.getInstance().isLoggable()) {
                        String errorMsg = new StringBuilder(StringDecoder.decode(102502))
                            .append(e.getMessage()).toString();
                        Log.d(StringDecoder.decode(102503), errorMsg);
                    }
                }
            }
        }, 2);

    }
    
    /**
     * 设置广告事件跟踪启用状态
     * 
     * @param enabled 是否启用广告事件跟踪
     */
    public final void setEnabled(boolean enabled) {
        // The plain assignment takes effect for the next sendAdEvent call; events already posted
        // are not affected.
        this.enabled = enabled;
    }
}
