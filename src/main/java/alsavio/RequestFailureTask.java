package alsavio;

import com.StringDecoder;
import com.yk.e.object.AdSdkStateCode;
import com.yk.ads.util.IDUtil;

import evbelor.vfito.NameJoiner;

/**
 * Repeats the ad config request, or reports the network failure to the listener and the backend.
 */
public final class RequestFailureTask extends BaseTask {

    /**
     * 原请求回调，提供请求所需的参数
     */
    public final AdRequestCallback request;

    // ---------------------------------------------------------------------
    // 构造函数
    // ---------------------------------------------------------------------

    public RequestFailureTask(AdRequestCallback adRequestCallback) {
        super(0);
        this.request = adRequestCallback;
    }

    /**
     * sendResult repeats the load using the parameters kept by the original callback.
     */
    @Override
    public final void sendResult() {
        request.adRequester.loadAd(request.context, request.slotId, request.placementId, request.cacheKey,
                request.maxRetries, request.extraInfo, request.listener);
    }

    @Override
    public final void reportFailure() {
        // This step mirrors the empty-response branch in AdRequestCallback.execute, so keep the
        // two in step. The silent flag only hides the listener call; the backend report always
        // runs.
        String networkErrorMsg = IDUtil.getString(request.context, StringDecoder.d(45793));

        // Notify caller if allowed
        if (!request.silent) {
            request.listener.onLoadFail(AdSdkStateCode.API_REQUEST_FAILED, networkErrorMsg);
        }

        // Always report to backend for diagnostics
        request.adRequester.reportError(request.context, request.cacheKey, "",
                NameJoiner.join(networkErrorMsg, StringDecoder.d(45794)),
                StringDecoder.d(1183), StringDecoder.d(1183), null);
    }
}
