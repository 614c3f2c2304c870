/*
 * Loads an ad from a URL already stored on the ad info. execute fetches the bytes, decompresses
 * them, parses a ParsedResponse and turns its data into one AdItem for the listener. Each failure
 * path ends in a single notifyError with its own code or message. The request id comes from
 * HttpClientFactory at construction.
 */
package sg.bigo.ads.request3;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.Map;

import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.callback.ResultListener;
import sg.bigo.ads.strings.StringHelper;
import sg.bigo.ads.config2.SdkConfig2;
import sg.bigo.ads.context.ContextHolder;
import sg.bigo.ads.http.HttpClientFactory;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.response2.AdItem;
import sg.bigo.ads.response2.GzipUtils;
import sg.bigo.ads.response3.ParsedResponse;

public final class CachedAdRequest implements RequestContract {

    private final int requestId;
    private final RequestParams params;
    private final SdkConfig2 config;
    private final AdInfo2 adInfo;
    private final AdConfig2 adConfig;
    private final ResultListener<AdInfo2, AdResult, AdConfig2> listener;

    public CachedAdRequest(SdkConfig2 config, RequestParams params,
                           AdInfo2 adInfo, AdConfig2 adConfig,
                           ResultListener<AdInfo2, AdResult, AdConfig2> listener) {
        this.config = config;
        this.params = params;
        this.adInfo = adInfo;
        this.adConfig = adConfig;
        this.listener = listener;
        // The ad info is tied to the three keys of the request params. params is dereferenced
        // here, so it must not be null at construction.
        adInfo.attach(params.getFirstKey(), params.getSecondKey(), params.getThirdKey());
        requestId = HttpClientFactory.nextId();
    }

    private void notifyError(int internalCode, int code, String msg) {
        if (listener != null) {
            listener.onError(requestId, internalCode, code, msg, adConfig);
        }
    }

    @Override
    public final int getId() {
        return requestId;
    }

    @Override
    public final void execute() {
        String url = adInfo.url;
        // An empty URL fails at once with 1018/10200, before any sequence number is taken.
        if (TextUtils.isEmpty(url)) {
            notifyError(1018, 10200, StringDecoder.decode(52569));
            return;
        }
        int index = ContextHolder.nextSeq();
        adInfo.setIndex(index);
        RequestParams params = this.params;
        if (params != null) {
            adInfo.setPlacement(params.getSlotId());
        }
        ParsedResponse response = null;
        int loadFailed = 0;
        // The empty case has already returned, so at this point the fetch block always runs.
        boolean urlInvalid = TextUtils.isEmpty(url);
        if (!urlInvalid) {
            byte[] bytes = StringHelper.fetchBytes(url, StringDecoder.decode(26400));
            String encData = null;

            // loadFailed records why no response exists: 1 when the fetch returned no bytes, 2
            // when decompression produced empty text.
            if (bytes == null) {
                loadFailed = 1;
            } else {
                encData = GzipUtils.decompress(bytes);
                if (TextUtils.isEmpty(encData)) {
                    loadFailed = 2;
                }
            }
            if (!TextUtils.isEmpty(encData)) {
                response = new ParsedResponse(encData);
            }
        }
        // Only a successful response reaches AdItem creation. The local time falls back to 0
        // exactly as in BaseAdRequest.
        if (response != null && response.isSuccess()) {
            String json = response.data;
            Map<String, Object> extras = response.extras;
            if (listener != null) {
                Object localTime = extras.get(StringDecoder.decode(52559));
                long reqLocalTime = (localTime instanceof Long) ? (Long) localTime : 0;
                AdItem adItem = AdItem.create(reqLocalTime, adInfo.slot, adConfig, json);
                if (adItem == null) {
                    notifyError(1005, 0, StringDecoder.decode(52570));
                    return;
                }
                // The item is rejected when its env name differs from its raw URL.
                // TextUtils.equals treats two nulls as equal.
                if (!TextUtils.equals(adItem.getEnvName(), adItem.rawUrl)) {
                    notifyError(1005, 0, StringDecoder.decode(52571));
                    return;
                }
                listener.onLoaded(requestId, adInfo, new AdResult[]{adItem});
            }
        } else if (response != null) {
            // An expired token stores the current time through setCacheTime before the server's
            // code and message are reported.
            if (response.isTokenExpired()) {
                AdPrefs.setCacheTime(System.currentTimeMillis());
            }
            notifyError(1005, response.code, response.message);
        } else {
            // With no parsed response, the code is 10201, and loadFailed selects the message: 1
            // for a failed fetch, 2 for empty decompressed data.
            notifyError(1005, 10201, loadFailed == 1 ? StringDecoder.decode(52572) : loadFailed == 2 ? StringDecoder.decode(52573) : StringDecoder.decode(52574));
        }
    }

    @Override
    public final AdInfo2 getAdInfo() {
        return adInfo;
    }

    @Override
    public final AdConfig2 getAdConfig() {
        return adConfig;
    }
}
