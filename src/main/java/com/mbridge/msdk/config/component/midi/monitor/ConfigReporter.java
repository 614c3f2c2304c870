/*
 * Forwards a monitoring event and its bound data to a new OmidAdSessionHandler for dispatch. Any
 * exception it throws is caught and logged only when the debug flag is on.
 */
package com.mbridge.msdk.config.component.midi.monitor;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.config.component.common.kit.OmidAdSessionHandler;
import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;
import com.mbridge.msdk.foundation.tools.LogUtil2;

/**
 * 监控事件上报器
 * - 将事件转交给 OmidAdSessionHandler 处理
 * - 统一异常处理（仅在调试模式下记录）
 */
public class ConfigReporter {

    /**
     * 上报监控事件
     * @param event 事件类型
     * @param data 事件数据
     */
    public void report(String event, BindDataWrapper data) {
        try {
            // A handler instance is created on every call rather than kept in a field.
            OmidAdSessionHandler handler = new OmidAdSessionHandler();
            handler.dispatch(event, data);
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.error(StringDecoder.decode(101123), e.getMessage(), e);
            }
        }
    }
}
