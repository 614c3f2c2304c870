/*
 * Keeps at most one ready query-info signal per ad format and hands it out as a DvQueryToken.
 * prefetch queues a QueryInfoTask for each supported display type on the UI-thread executor, and
 * the results arrive through QueryInfoCallback into queryInfos under the lock. getToken removes
 * the stored signal for the requested format and queues a new generation, so the slot can refill
 * for the next call. The class also builds the AdRequest used for generation, sends DV error
 * events and reads the SDK version.
 */
package com.fyber.inneractive.sdk.dv.handler;

import android.os.Bundle;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.DvQueryToken;
import com.fyber.inneractive.sdk.dv.enums.DvErrorType;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.RequestParams;
import com.fyber.inneractive.sdk.response.AdResponse2;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.UiThread;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AbstractAdRequestBuilder;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.query.QueryInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import evbelor.vfito.LogFormatter;

public final class QueryInfoManager extends TokenHandler {
    /**
     * Maps each AdFormat to its latest unused QueryInfo. Access is guarded by lock.
     */
    public final HashMap queryInfos = new HashMap();
    /**
     * This flag is set by QueryInfoCallback after it reports a failure.
     */
    public boolean failed = false;
    public final Object lock = new Object();
    /**
     * Counts successful generations. It is incremented under lock and sent with failure reports.
     */
    public int fetchCount = 0;
    /**
     * MRECT is not listed, but it maps to AdFormat.BANNER like BANNER, so the banner prefetch
     * covers it.
     */
    public final static List SUPPORTED_TYPES = Arrays.asList(new UnitDisplayType[]{UnitDisplayType.INTERSTITIAL, UnitDisplayType.REWARDED, UnitDisplayType.BANNER});

    @Override
    public final DvQueryToken getToken(UnitDisplayType displayType) {
        AdFormat format;

        // For example, MRECT maps to AdFormat.BANNER and shares the banner slot. INTERSTITIAL and
        // any unlisted type fall to AdFormat.INTERSTITIAL.
        switch(displayType) {
            case REWARDED:
                format = AdFormat.REWARDED;
                break;
            case BANNER:
            case MRECT:
                format = AdFormat.BANNER;
                break;
            default:
                format = AdFormat.INTERSTITIAL;
        }

        // The read and the removal happen together under the lock. Once taken, a
        // QueryInfo is never returned again.
        QueryInfo queryInfo;
        synchronized(this.lock) {
            queryInfo = (QueryInfo)this.queryInfos.remove(format);
        }
        DvQueryToken token = null;
        // An empty slot gives a null token; the refill below is queued either way.
        if(queryInfo != null) {
            token = new DvQueryToken(queryInfo);
        }

        IAlog.debug(StringDecoder.decode(20080), new Object[]{token});
        // A fresh generation is queued on every call, hit or miss, so the format's slot can be
        // filled again.
        QueryInfoTask task = new QueryInfoTask(this, format);
        UiThread.executor.execute(task);
        return token;
    }

    @Override
    public final void prefetch() {

        // This queues three tasks, one each for INTERSTITIAL, REWARDED and BANNER.
        for (UnitDisplayType displayType : (List<UnitDisplayType>) SUPPORTED_TYPES) {
            AdFormat format;
            switch (displayType) {
                case REWARDED:
                    format = AdFormat.REWARDED;
                    break;
                case BANNER:
                case MRECT:
                    format = AdFormat.BANNER;
                    break;
                default:
                    format = AdFormat.INTERSTITIAL;
                    break;
            }

            QueryInfoTask task = new QueryInfoTask(this, format);
            UiThread.executor.execute(task);
        }
    }

    /**
     * Builds the AdRequest used for query-info generation, with a request agent string and an
     * AdMobAdapter extras bundle. It first calls the two builder methods by reflection and falls
     * back to calling them directly when the method lookup fails.
     */
    public static AdRequest buildRequest(QueryInfoManager qim) {
        try {
            String query = StringDecoder.decode(20073);
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(10068), StringDecoder.decode(20074));

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            try {
                // lets the compiler accept the ClassNotFoundException fallback below
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // invoke returns the builder the method produced; a null result keeps the current
                // builder.
                Object builderNullable = AbstractAdRequestBuilder.class.getMethod(StringDecoder.decode(20075), String.class).invoke(adRequestBuilder, query);
                if(builderNullable != null) {
                    adRequestBuilder = (AdRequest.Builder)builderNullable;
                }

                builderNullable = AbstractAdRequestBuilder.class.getMethod(StringDecoder.decode(20076), Class.class, Bundle.class).invoke(adRequestBuilder, AdMobAdapter.class, extras);
                if(builderNullable != null) {
                    adRequestBuilder = (AdRequest.Builder)builderNullable;
                }
            } catch(ClassNotFoundException | NoSuchMethodException notFound) {
                adRequestBuilder.setRequestAgent(query).addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

            return adRequestBuilder.build();
        } catch (Throwable thrown) {
            // The throwable is rethrown unchanged without a checked declaration; QueryInfoTask.run
            // catches it.
            throw rethrow(thrown);
        }
    }

    /**
     * Logs the DV type and reason, then sends a DV_ERROR_PHASE event that carries the request and
     * response it was given.
     */
    public static void reportError(String url, DvErrorType adType, InneractiveAdRequest adRequest, AdResponse2 fetchToken, String reason) {
        String dvType = adType.name();
        IAlog.debug(LogFormatter.concat(StringDecoder.decode(20077), dvType, StringDecoder.decode(20078), reason), new Object[0]);
        AdEventRequest eventRequest = new AdEventRequest(NetworkErrorType.DV_ERROR_PHASE, adRequest, fetchToken);
        // Locale.US keeps the lowercased type name the same whatever the device locale is.
        RequestParams params = (new RequestParams()).add(url, StringDecoder.decode(16801)).add(adType.name().toLowerCase(Locale.US), StringDecoder.decode(20079)).add(getSdkVersion(), StringDecoder.decode(1707)).add(reason, StringDecoder.decode(710));
        eventRequest.payload.put(params.values);
        eventRequest.send((String)null);
    }

    /**
     * Reads the Mobile Ads SDK version, first through a method looked up by reflection. If that
     * method is missing, it uses getVersionString instead. Any other error, or a null result,
     * falls through to the fixed default string.
     */
    public static String getSdkVersion() {
        try {
            try {
                Object versionObject = MobileAds.class.getMethod(StringDecoder.decode(10763)).invoke(null);
                if(versionObject != null) {
                    return versionObject.toString();
                }
            } catch (NoSuchMethodException e) {
                // If getVersionString itself throws, the outer catch swallows the error and the
                // default string is returned.
                return MobileAds.getVersionString();
            }
        } catch (Throwable e) {
            // version query error, just pass through
        }

        return StringDecoder.decode(9478);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time and the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
