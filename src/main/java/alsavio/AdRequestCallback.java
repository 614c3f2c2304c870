/*
 * Handles the reply to an ad config request. An empty reply counts as a network failure, and one
 * fixed reply string hands a RequestFailureTask to AdConfigStore; any other text is parsed as
 * JSON. Before parsing, the current Constant.commonApi is saved under AdConfigStore's key. A code
 * of 1001 passes fields of a nested object to listener.onDataReady, and any other code reports an
 * error; in both cases the JSON is then cached per slot. The silent flag turns off only listener
 * calls, while adRequester.reportError calls still happen.
 */
package alsavio;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.yk.e.net.NetRequest;
import com.yk.e.object.AdSdkStateCode;
import com.yk.e.object.ErrMsgParams;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.LocalSaveUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.NameJoiner;

/**
 * Callback for the ad config request.
 * <p>It parses the JSON response, caches it and reports errors to the listener and the backend.
 */
public final class AdRequestCallback implements NetRequest.NetCallBack {


    /**
     * 负责请求与错误上报
     */
    public final AdSdk adRequester;

    /**
     * 上下文对象
     */
    public final Context context;
    /**
     * 错误参数集合
     */
    public final ErrMsgParams errParams;

    /**
     * 表示回调是否为静默模式（不通知监听器）
     */
    public final boolean silent;

    /**
     * 配置回调（成功时接收配置，失败时接收错误）
     */
    public final ConfigCallback listener;

    /**
     * 缓存Key，用于标识当前广告请求对应的缓存项
     */
    public final String cacheKey;

    /**
     * 广告位ID
     */
    public final int slotId;

    /**
     * Not read in this class; RequestFailureTask passes it back to adRequester.loadAd when the
     * request is repeated.
     */
    public final String placementId;

    /**
     * Passed unchanged to adRequester.loadAd by RequestFailureTask; nothing here counts attempts
     * against it.
     */
    public final int maxRetries;

    /**
     * Like maxRetries, this is kept only so RequestFailureTask can rebuild the same loadAd call.
     */
    public final String extraInfo;

        /**
         * Only stores the arguments, with no null checks, so listener must be non-null whenever
         * silent is false, because every non-silent path calls it.
         */
        public AdRequestCallback(AdSdk adRequester, Context context, ErrMsgParams errParams, boolean silent,
                                 ConfigCallback callback, String cacheKey, int slotId, String placementId,
                                 int maxRetries, String extraInfo) {

        this.adRequester = adRequester;
        this.context = context;
        this.errParams = errParams;
        this.silent = silent;
        this.listener = callback;
        this.cacheKey = cacheKey;
        this.slotId = slotId;
        this.placementId = placementId;
        this.maxRetries = maxRetries;
        this.extraInfo = extraInfo;
    }

    // ---------------------------------------------------------------------
    // NetCallBack 实现
    // ---------------------------------------------------------------------

    @Override
    public void execute(String response_msg) {
        // TextUtils.isEmpty is true for null and "", and equals(null) is false, so a null reply
        // takes the network-error path below rather than the retry path.
        if (TextUtils.isEmpty(response_msg) || StringDecoder.d(18530).equals(response_msg)) {
            if (StringDecoder.d(18530).equals(response_msg)) {
                AdConfigStore adConfigStore = AdConfigStore.getInstance(context);
                // The task keeps this callback, so it can either call loadAd again with the same
                // slot, placement, key, retry count, extra info and listener, or report the same
                // network failure as the code below.
                adConfigStore.runTask(new RequestFailureTask(this));
                return;
            }
            // Network error bucket.
            String networkErrorMsg = IDUtil.getString(context, StringDecoder.d(45793));
            if (!silent) {
                listener.onLoadFail(AdSdkStateCode.API_REQUEST_FAILED, networkErrorMsg);
            }

            // The reported message is the localized network text joined by NameJoiner with a
            // second string, the same message RequestFailureTask.reportFailure builds.
            adRequester.reportError(context, cacheKey, "", NameJoiner.join(networkErrorMsg, StringDecoder.d(45794)),
                    StringDecoder.d(1183), StringDecoder.d(1183), null);
            return;
        }

        // Persist the current common API address.
        AdConfigStore adConfigStore = AdConfigStore.getInstance(context);
        Context ctx = context;
        String commonApi = Constant.commonApi;
        AdLog.d(adConfigStore.logTag, new StringBuilder(StringDecoder.d(18531)).append(commonApi).toString());
        // This happens before the try block, so the address is saved for any non-empty reply, even
        // one that then fails to parse.
        LocalSaveUtil.put(ctx, adConfigStore.apiSaveKey, commonApi);

        try {
            JSONObject jsonObject = new JSONObject(response_msg);
            // The body is stored in errParams before the code is checked, so errParams holds the
            // reply on both the success and the error path.
            errParams.setRepData(jsonObject.toString());
            // optInt gives 0 for a missing or non-numeric code, which takes the error branch.
            int code = jsonObject.optInt(StringDecoder.d(2512));
            if (code == 1001) {
                // In silent mode the data object is not read at all; the reply is only cached.
                if (!silent) {
                    // optJSONObject returns null when the key is absent; the optInt call below
                    // then throws NullPointerException, which the catch block reports as
                    // API_PARSE_FAILED.
                    JSONObject jsonObject1 = jsonObject.optJSONObject(StringDecoder.d(184));

                    // A missing int falls back to 1 here and in the two optInt calls below, while
                    // a missing array comes through as null.
                    int timeoutSeconds = jsonObject1.optInt(StringDecoder.d(45788), 1);
                    JSONArray productIds = jsonObject1.optJSONArray(StringDecoder.d(34458));

                    JSONArray loadFailBackUpIds = jsonObject1.optJSONArray(StringDecoder.d(45789));

                    int loadSourceBackUpTimeOut = jsonObject1.optInt(StringDecoder.d(45790), 1);
                    int pluginSwitch = jsonObject1.optInt(StringDecoder.d(33793), 1);

                    listener.onDataReady(timeoutSeconds, productIds, loadSourceBackUpTimeOut, pluginSwitch, loadFailBackUpIds);
                }
            } else {
                // optString returns "" for a missing key, so the fixed fallback message is used
                // both when the key is absent and when it is empty.
                String errMsg2 = jsonObject.optString(StringDecoder.d(5393));
                if (TextUtils.isEmpty(errMsg2)) {
                    errMsg2 = StringDecoder.d(45791);
                }
                AdLog.e(errMsg2);
                adRequester.reportError(context, cacheKey, "", errMsg2, StringDecoder.d(1183), StringDecoder.d(1183), null);
                if (!silent) {
                    listener.onLoadFail(AdSdkStateCode.API_REQUEST_ERROR, errMsg2);
                }
            }

            // 缓存请求结果
            CacheStore.getInstance().save(context, String.format(Constant.fileApiCache, slotId), cacheKey, jsonObject);
        } catch (Exception e) {
            // Besides JSON errors, the catch also takes exceptions thrown by listener.onDataReady,
            // by listener.onLoadFail in the error branch, or by the cache save, so the listener
            // can get onLoadFail after an earlier callback.
            String errMsg3 = IDUtil.getString(context, StringDecoder.d(45792)) + StringDecoder.d(18450) + e.getMessage();
            if (!silent) {
                listener.onLoadFail(AdSdkStateCode.API_PARSE_FAILED, errMsg3);
            }

            AdLog.ad(errMsg3);
            AdLog.e(e.getMessage(), e);
            adRequester.reportError(context, cacheKey, "", errMsg3, StringDecoder.d(1183), StringDecoder.d(1183), null);
        }
    }
}
