/*
 * Sends stored report requests one at a time through the AdService. upload takes the next
 * TaskHandle from the ExpiringRequestCache and sends its resolved URL, adding the user agent
 * header when one is known. When the request completes, it notifies the handle's callback.
 * Success, and any error with a code other than -1, removes the entry and calls upload again,
 * which drains the store; a -1 code records the failure in the store instead and stops the chain.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

/**
 * 数值上报上传，提供了上传重试的基本策略
 */
public class UploadManager {

    public static final UploadManager INSTANCE = new UploadManager();

    public final ExpiringRequestCache store;

    public UploadManager() {
        store = new ExpiringRequestCache();
    }

    public final void upload() {
        synchronized (this) {
            TaskHandle handle = store.take();
            // An empty store ends the chain of uploads.
            if (handle == null) {
                return;
            }
            TemplateHolder request = handle.request;
            BaseRequest baseRequest = new UploadRequest();
            baseRequest.method = StringDecoder.decode(272);
            baseRequest.url = request.getResolvedText();
            String userAgent = DeviceInfo2.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                baseRequest.headers.put(StringDecoder.decode(705), userAgent);
            }

            Logger4.logInfo(StringDecoder.decode(77022),
                    StringDecoder.decode(77026) + request.getResolvedText());

            AdService service = ServiceManager.get(AdService.class);
            // When no service is registered, the handle already taken is not sent and no callback
            // runs.
            if (service == null) {
                return;
            }
            service.execute(baseRequest, new AdService.AdCallback(String.class) {
                @Override
                public void onSuccess(AdService.AdRequest2 adRequest, Object response,
                    AdService.AdResult.CallbackResult result) {
                    String data = (String) response;
                    TaskCallback callback = handle.callback;
                    if (callback != null) {
                        callback.onReportSuccess(handle.retryCount, result.code, request);
                    }
                    Logger4.logInfo(StringDecoder.decode(77022),
                            StringDecoder.decode(77023) + result.code
                                    + StringDecoder.decode(77024) + request.getResolvedText()
                                    + StringDecoder.decode(77025) + data);
                    // The entry is removed by its id before upload runs again for the next one.
                    store.removeEntry(StringDecoder.decode(412), handle.id);
                    upload();
                }

                @Override
                public void onError(AdService.AdRequest2 adRequest, Exception error,
                    AdService.AdResult.CallbackResult result) {
                    Logger4.logInfo(StringDecoder.decode(77022),
                            StringDecoder.decode(77020)
                                    + request.getResolvedText()
                                    + StringDecoder.decode(77021) + error.getMessage());
                    TaskCallback callback = handle.callback;
                    if (callback != null) {
                        callback.onReportFailure(handle.retryCount, result.code, request, error);
                    }
                    // A result code of -1 goes to recordFailure without another upload call; any
                    // other error code removes the entry and continues with the next one.
                    if (result.code == -1) {
                        store.recordFailure(handle.id, adRequest, result, error);
                    } else {
                        store.removeEntry(StringDecoder.decode(412), handle.id);
                        upload();
                    }
                }
            });
        }
    }
}
