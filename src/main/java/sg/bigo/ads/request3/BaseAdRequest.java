/*
 * Builds and handles a single ad-load request. The constructor attaches the ad info to the
 * inherited ids and turns the ad config's timeout into milliseconds. setListener then pushes every
 * request parameter through a ParamCallback. onEvent turns the response body into one AdItem for
 * the ResultListener, or falls back to onError when none can be built. Executor, delay and task
 * creation come from the ConfigLoader's settings, and onSuccess and supportsFallback share a flag
 * stored in AdPrefs.
 */
package sg.bigo.ads.request3;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.Map;

import sg.bigo.ads.adinfo.AdConfig2;
import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.api.core.AdCoreUtils;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.config3.AppConfigStore;
import sg.bigo.ads.callback.ResultListener;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.config.AdTask;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.context.ContextHolder;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.parcel.AdDimensions;
import sg.bigo.ads.parcel.RequestParams;
import sg.bigo.ads.threading.LoadStrategy;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.request2.TrafficTimer;
import sg.bigo.ads.response2.AdItem;
import sg.bigo.ads.task.RequestTask;

public class BaseAdRequest extends AdRequest2 implements RequestContract {

    protected final AdInfo2 adInfo;
    protected final AdConfig2 adConfig2;
    protected final ResultListener<AdInfo2, AdResult, AdConfig2> listener;
    protected final AdSettings2 sdkConfig;

    public BaseAdRequest(AdSettings2 sdkConfig, RequestParams adConfig,
                         ConfigLoader configLoader, AdInfo2 adInfo, AdConfig2 adConfig2,
                         ResultListener<AdInfo2, AdResult, AdConfig2> listener) {
        // Seconds become milliseconds through a long multiplication, so a 30 s timeout gives 30000
        // ms without int overflow.
        super(adConfig, configLoader, adConfig2.getTimeoutSec() * 1000L);
        this.sdkConfig = sdkConfig;
        this.adInfo = adInfo;
        this.adConfig2 = adConfig2;
        this.listener = listener;
        // This runs after super so the inherited placement, session and request ids are already
        // set. Every later callback refers to this same adInfo.
        adInfo.attach(placementId, sessionId, requestId);
    }

    @Override
    public final StringBuilder buildUrlParams(long sdkSetupTime, String sdkVer) {
        // Placement A and B are each appended after the same separator. Null placements become
        // empty strings, so the number of segments stays fixed.
        String separator = StringDecoder.decode(587);
        return super.buildUrlParams(sdkSetupTime, sdkVer).append(separator).append(StringUtils2.nullToEmpty(adConfig2.getPlacementA())).append(separator).append(StringUtils2.nullToEmpty(adConfig2.getPlacementB()));
    }

    @Override
    public final void onError(int errorFormat, int errorCode, String errorMsg) {
        // With no listener, errors are silently dropped.
        if (listener != null) {
            listener.onError(getId(), errorFormat, errorCode, errorMsg, adConfig2);
        }
    }

    @Override
    public void onEvent(String eventString, Map<String, Object> extras) {
        if (listener != null) {
            // A missing or non-Long local time becomes 0. When a listener is set, extras must not
            // be null.
            Object localTime = extras.get(StringDecoder.decode(52559));
            AdItem adItem = AdItem.create(localTime instanceof Long ? (Long) localTime : 0, adInfo.slot, adConfig2, eventString);

            // A null item means the body could not be turned into an ad. It is reported as error
            // 1005 through this class's own onError, so the same listener receives it.
            if (adItem != null) {
                listener.onLoaded(getId(), adInfo, new AdResult[]{adItem});
            } else {
                onError(1005, 0, StringDecoder.decode(52560));
            }
        }
    }

    @Override
    public final void setListener(ParamCallback cb) {
        // Parameters go out in a fixed order, mixing values from both configs and the SDK
        // settings. Boolean flags are sent as 1 or 0.
        cb.onParam(StringDecoder.decode(12938), StringUtils2.nullToEmpty(adConfig2.getPlacementA()));
        cb.onParam(StringDecoder.decode(6428), StringUtils2.nullToEmpty(adConfig2.getPlacementB()));
        cb.onParam(StringDecoder.decode(12929), adConfig2.getUnitId());
        cb.onParam(StringDecoder.decode(52561), AdCoreUtils.encode(adInfo.getCategory()));
        cb.onParam(StringDecoder.decode(26385), adConfig.isA() ? 1 : 0);
        cb.onParam(StringDecoder.decode(26386), adConfig.isB() ? 1 : 0);
        cb.onParam(StringDecoder.decode(26387), adConfig.isC() ? 1 : 0);
        cb.onParam(StringDecoder.decode(1571), sdkConfig.getAppKey());
        cb.onParam(StringDecoder.decode(52562), adConfig2.getCustomField());
        cb.onParam(StringDecoder.decode(52563), sdkConfig.getAdFlavor());
        cb.onParam(StringDecoder.decode(52564), adConfig2.getPriorityInt());
        cb.onParam(StringDecoder.decode(12025), adInfo.slot.source);
        // Each call takes a fresh sequence number, sends it and stores it on adInfo, so calling
        // setListener twice changes the stored index.
        int index = ContextHolder.nextSeq();
        cb.onParam(StringDecoder.decode(26407), index);
        adInfo.setIndex(index);
        adInfo.setPlacement(adConfig.getSlotId());
        // An encoded copy of placement A is sent only while the TrafficTimer singleton is enabled.
        if (TrafficTimer.getInstance().enabled) {
            String encodeStr = TrafficTimer.getInstance().encoder.encode(StringUtils2.nullToEmpty(adConfig2.getPlacementA()));
            cb.onParam(StringDecoder.decode(52565), encodeStr);
        }
        cb.onParam(StringDecoder.decode(12947), adConfig2.getLevel());
        // For a valid format, the pool size is read from the ad config's config object. Otherwise
        // it comes from AdManager, or is 0 when AdManager.instance is null.
        int poolSize = AdCoreUtils.isValid(adConfig2.getFormat()) ? adConfig2.getConfig().getInt(StringDecoder.decode(52566)) : (AdManager.instance == null ? 0 : AdManager.instance.getPoolSize());
        cb.onParam(StringDecoder.decode(5418), poolSize);

        // Extras are forwarded after the fixed parameters, so a key that was already sent is sent
        // again and the callback decides how to handle it.
        Map<String, Object> exts = adInfo.getExtras();
        if (exts != null) {
            for (Map.Entry<String, Object> entry : exts.entrySet()) {
                cb.onParam(entry.getKey(), entry.getValue());
            }
        }
        String token = adInfo.slot.token;
        // The token is sent only when it is non-empty.
        if (!StringUtils2.isEmpty(token)) {
            cb.onParam(StringDecoder.decode(52567), token);
        }
        // ReportJsonBuilder returns null when building the JSON fails, and then the parameter is
        // skipped.
        String reportJson = ReportJsonBuilder.buildJson(adInfo, adConfig);
        if (!TextUtils.isEmpty(reportJson)) {
            cb.onParam(StringDecoder.decode(4785), reportJson);
        }
        AdDimensions adDimensions = adConfig.getDimensions();
        // Without dimensions, density, width and height are still sent, each as an empty string.
        String field = adDimensions == null ? "" : String.valueOf(adDimensions.density);
        cb.onParam(StringDecoder.decode(26380), field);
        String field2;
        field2 = adDimensions == null ? "" : String.valueOf(adDimensions.width);
        cb.onParam(StringDecoder.decode(26381), field2);
        String field3;
        field3 = adDimensions == null ? "" : String.valueOf(adDimensions.height);
        cb.onParam(StringDecoder.decode(26382), field3);
        cb.onParam(StringDecoder.decode(26384), AppConfigStore.getRegion());
        // StreamAdRequest cannot override this final method, so it is excluded from the D value by
        // this type check.
        if (!(this instanceof StreamAdRequest)) {
            cb.onParam(StringDecoder.decode(26392), adConfig.getD());
        }
        cb.onParam(StringDecoder.decode(19862), adConfig.getE());
        cb.onParam(StringDecoder.decode(26398), adConfig.isF() ? 1 : 0);
        cb.onParam(StringDecoder.decode(26394), adConfig.getG());
        cb.onParam(StringDecoder.decode(26395), adConfig.getH());
        cb.onParam(StringDecoder.decode(26396), adConfig.getI());
        cb.onParam(StringDecoder.decode(26397), adConfig.getJ());
    }

    @Override
    public final LoadStrategy getExecutor() {
        return TaskDispatcher.getLongPool();
    }

    @Override
    public final long getDelay() {
        // The reporter's timeoutMs takes precedence over the inherited delay whenever the reporter
        // exists.
        return null != reporter ? reporter.config.timeoutConfig.timeoutMs : super.getDelay();
    }

    @Override
    public RequestTask createAd() {
        return buildTask();
    }

    @Override
    public void onSuccess() {
        // Clearing the sixth flag means supportsFallback returns false until the flag is set
        // again.
        AdPrefs.clearSixthFlag();
    }

    @Override
    public boolean supportsFallback() {
        // Fallback needs both banner enablement and the sixth flag that onSuccess clears.
        return AdManager.instance.isBannerEnabled() && AdPrefs.isSixthFlag();
    }

    @Override
    public final AdInfo2 getAdInfo() {
        return adInfo;
    }

    @Override
    public final AdConfig2 getAdConfig() {
        return adConfig2;
    }

    public AdTask buildTask() {
        // createAd delegates here, so a subclass changes the task for both paths by overriding
        // buildTask alone. No abort reason is passed.
        return reporter.createRequest(StringDecoder.decode(52568), null);
    }
}
