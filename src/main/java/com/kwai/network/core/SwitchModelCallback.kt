/*
 * Receives the result of an AdService request whose response type is set by typeClass. A
 * successfully parsed AllianceSwitchModel is passed to switchManager.onLoaded, and both outcomes
 * are logged. A failure only logs the result code and does not notify switchManager.
 */
package com.kwai.network.core

import com.StringDecoder
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel

class SwitchModelCallback(val switchManager:AdListener2<AllianceSwitchModel>,typeClass: Class<*>): AdService.AdCallback<Any?>(typeClass as Class<Any?>) {
    /**
     * 接口请求失败
     * @param result 请求结果码
     */
    override fun onError(
        request: AdService.AdRequest2?,
        error: Exception?,
        result: AdService.AdResult.CallbackResult
    ) {
        var logCpImpl=StringDecoder.decode(76921)+result
        Logger4.logInfo(StringDecoder.decode(70326),logCpImpl)
    }

    /**
     * 接口请求结果
     * @param request 请求实体
     * @param response 根据泛型转换后的具体数据,仅成功时存在
     * @param result 请求结果码
     */
    override fun onSuccess(
        request: AdService.AdRequest2?,
        response: Any?,
        result: AdService.AdResult.CallbackResult
    ) {
        // A null response skips onLoaded but is still logged. A non-null response of another type
        // makes this cast throw.
        var model=response as AllianceSwitchModel?
        if(model != null){
            switchManager.onLoaded(model)
        }
        // When model is null, toJson is skipped and the string "null" is logged.
        val ret=model?.toJson().toString()
        var logCpImpl=StringDecoder.decode(76922)+ret
        Logger4.logInfo(StringDecoder.decode(70326),logCpImpl)
    }
}
