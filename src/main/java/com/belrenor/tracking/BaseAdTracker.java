/*
 * Holds the shared state and URL-firing helpers for campaign trackers that sit in a chain of event
 * listeners. The constructor decides validity: a primary tracker needs a campaign, a non-blank
 * adUrl and a session, while a secondary one needs no session. Otherwise the defaults stay, and
 * next is a fresh EventSink. Each helper builds or selects URLs from the campaign and hands them
 * to JsBridge.dispatch. The click, delayed and list helpers latch so they fire at most once per
 * tracker, while the end-card and on-click helpers send again on every call.
 */
package com.belrenor.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.network2.JsBridge;
import com.belrenor.model2.Campaign3;
import com.belrenor.constants.Base64Encoder;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo2.StringUtils2;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.event.AdEventListener;
import com.belrenor.event.AdEventReporter;
import com.belrenor.tracking2.TrackingUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public abstract class BaseAdTracker extends EventSink {

    public String adUrl;
    public Campaign3 ad;
    /**
     * adList is never assigned in this class; AdActionTracker reads it to swap ad by index.
     */
    public List adList;
    public CampaignDownloadTask session;
    /**
     * Set only when the constructor's checks pass. Most helpers return early while it is false.
     */
    public boolean valid = false;

    /**
     * Defaults to a plain EventSink so that onEvent can still forward events for an invalid
     * tracker.
     */
    public AdEventListener next = new EventSink();
    public int mode = 1;
    public boolean started = false;

    public boolean listFired = false;
    public boolean secondary = false;
    public boolean fired = false;


    public BaseAdTracker(Campaign3 ad, CampaignDownloadTask session, String adUrl, EventSink next, int mode, boolean secondary) {
        // secondary is cleared first, so a tracker that fails both checks counts as primary
        // whatever was passed in.
        this.secondary = false;

        // For example, secondary false with a null session leaves valid false, while the same call
        // with secondary true is accepted.
        if (!secondary && ad != null && StringUtils2.isNotBlank(adUrl) && session != null) {
            this.ad = ad;
            this.adUrl = adUrl;
            this.session = session;
            this.next = next;
            valid = true;
            this.mode = mode;
            this.secondary = false;
        }
        else if (secondary && ad != null && StringUtils2.isNotBlank(adUrl)) {
            this.ad = ad;
            this.adUrl = adUrl;
            this.session = session;
            this.next = next;
            valid = true;
            this.mode = mode;
            this.secondary = true;
        }
    }

    public final void sendAdEvent() {

        try {
            if (!valid)
                return ;

            // started latches on the first call that passes, so the click URL goes out once. An
            // empty click URL leaves started false, so a later call can still fire it.
            if (started || TextUtils.isEmpty(this.ad.getClickUrl())) {
                return;
            }
            started = true;
            boolean DeeplinkInd = this.ad.hasExtras;
            String clickUrl = this.ad.getClickUrl();
            int adlayout = this.ad.layoutMode;
            // layoutMode 1 selects one separator constant and any other value selects another.
            // Both append statusCode and mode, the same suffix scheme fireDelayedEvent and
            // fireEventList use.
            if (adlayout == 1) {
                clickUrl = clickUrl + StringDecoder.decode(6426) + this.ad.statusCode + StringDecoder.decode(6425) + this.mode;
            } else {
                clickUrl = clickUrl + StringDecoder.decode(6427) + this.ad.statusCode + StringDecoder.decode(6425) + this.mode;
            }
            JsBridge.dispatch(SdkCore.getInstance().appContext, ad, this.adUrl, clickUrl, false, true, 1);

            Context context = SdkCore.getInstance().appContext;
            Campaign3 endCampaign = ad;
            HashMap pendingEvents = TrackingUtils.pendingEvents;
            if (endCampaign != null && endCampaign.targeting != null && endCampaign.targeting.impressionUrls != null) {
                JsBridge.dispatch(context, endCampaign, endCampaign.appName, endCampaign.targeting.impressionUrls, false);
            }

            // The extra report needs a live AdEventReporter instance and a non-empty parseAll.
            if (valid && AdEventReporter.instance != null && !TextUtils.isEmpty(ad.parseAll)) {
                AdEventReporter.report(adUrl, ad, StringDecoder.decode(6434));
            }
        } catch (Throwable e) {
            // Errors are swallowed. Because started was set earlier, the click URL is not retried
            // after a failure.
            e.getMessage();
        }
    }



    /**
     * Rewrites the campaign's impression URL in place so it carries an index of 1 or 2. Other
     * values, a null campaign or an empty URL leave it untouched.
     */
    public final void appendEventIndex(int which){
        if(ad != null){
            String url = ad.getImpressionUrl();
            if (!TextUtils.isEmpty(url) && (which == 1 || which == 2)) {
                    // If the marker is already present, the existing index token is swapped.
                    // Otherwise a new parameter is appended, with its separator chosen by whether
                    // the URL already contains another decoded constant.
                    if(url.contains(StringDecoder.decode(23330))){
                        String firstFire = StringDecoder.decode(23331);
                        String secondFire = StringDecoder.decode(23332);
                        // which 2 replaces the second token with the first, and which 1 replaces
                        // the first with the second; if the token to replace is absent, the URL is
                        // unchanged.
                        if(which == 2){
                            if(url.contains(secondFire)){
                                url = url.replace(secondFire, firstFire);
                            }
                        }else{
                            if(url.contains(firstFire)){
                                url = url.replace(firstFire, secondFire);
                            }
                        }
                    }else{
                        StringBuilder sb = new StringBuilder(url);
                        if(url.contains(StringDecoder.decode(532))){
                            sb.append(StringDecoder.decode(23333)).append(which);
                        }else{
                            sb.append(StringDecoder.decode(23334)).append(which);
                        }
                        url = sb.toString();
                    }
                    ad.impressionUrl = url;
            }
        }
    }

    @Override
    public void onEvent(int event, Object info) {
        Objects.toString(info);
        // Forwards the event unchanged. Subclasses call this before or after their own handling.
        next.onEvent(event, info);
    }



    public final void fireDelayedEvent() {
        try {
            // A secondary, unmuted video campaign marks fired without sending anything, so later
            // calls also stop at the check below.
            if (ad != null && ad.isVideo && secondary && !ad.isMuted) {
                fired = true;
                return;
            }

            if (!valid)
                return ;

            if (TextUtils.isEmpty(ad.getTrackingUrl()))
                return ;

            HashMap fireTimes = AdEventReporter.fireTimes;
            // fireTimes is a static map keyed by tracking URL, so a URL already recorded by any
            // tracker is not fired again. A null map disables firing entirely.
            if (fireTimes != null && !fireTimes.containsKey(ad.getTrackingUrl()) && !fired) {

            }
            else {
                return ;
            }

            // The time is recorded before dispatch, so the URL counts as fired even if dispatch
            // throws.
            fireTimes.put(ad.getTrackingUrl(), System.currentTimeMillis());

            String clickUrl = ad.getTrackingUrl();
            int adlayout = ad.layoutMode;
            if (adlayout == 1) {
                clickUrl = clickUrl + StringDecoder.decode(6426) + ad.statusCode + StringDecoder.decode(6425) + this.mode;
            } else {
                clickUrl = clickUrl + StringDecoder.decode(6427) + ad.statusCode + StringDecoder.decode(6425) + this.mode;
            }

            // A secondary tracker dispatches only when the campaign is muted; a secondary,
            // non-video, unmuted campaign reaches this point, sends nothing, and still sets fired.
            if(secondary){
                if(ad.isMuted) {
                    JsBridge.dispatch(SdkCore.getInstance().appContext, ad, adUrl, clickUrl, false, true, 2);
                }
            }else {
                JsBridge.dispatch(SdkCore.getInstance().appContext, ad, adUrl, clickUrl, true);
            }

            fired = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds one URL per end-card URL, each with the event index added as Base64-encoded JSON plus
     * the layout suffix, and dispatches them together. For example, event 1 with two end-card URLs
     * yields two URLs carrying the same encoded parameter.
     */
    public final void fireEventList(int event) {
       if(ad != null && (event == 1 || event == 2)){
            Context context = SdkCore.getInstance().appContext;
            Campaign3 endCampaign = ad;
            HashMap pendingEvents = TrackingUtils.pendingEvents;
            try {
                // A null targeting throws here, and the catch swallows it, so nothing is sent.
                String[] urls = endCampaign.targeting.endCardUrls;
                if (urls == null) {
                    return;
                }
                String[] eventUrls = new String[urls.length];
                for (int index = 0; index < urls.length; index++) {
                    String url = urls[index];
                    // append the encoded event index as an extra parameter
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(23330), event);
                    String param = jsonObject.toString();
                    if (!TextUtils.isEmpty(param)) {
                        param = Base64Encoder.encode(param);
                    }
                    if (!TextUtils.isEmpty(param)) {
                        // The single-argument URLEncoder.encode uses the platform default charset.
                        url = url + StringDecoder.decode(43459) + URLEncoder.encode(param);
                    }
                    int adlayout = endCampaign.layoutMode;
                    if (adlayout == 1) {
                        eventUrls[index] = url + StringDecoder.decode(6426) + endCampaign.statusCode + StringDecoder.decode(6425) + this.mode;
                    } else {
                        eventUrls[index] = url + StringDecoder.decode(6427) + endCampaign.statusCode + StringDecoder.decode(6425) + this.mode;
                    }
                }
                JsBridge.dispatch(context, endCampaign, endCampaign.appName, eventUrls, true);
            } catch (Throwable e) {
                // failures are silently ignored
            }
       }
    }

    public final void fireListUrls() {
        try {
            if (valid && !listFired && ad != null) {
                // listFired latches on the first valid call even when the checks below send
                // nothing, so categories are dispatched at most once and only by primary trackers.
                listFired = true;
            }
            else {
                return ;
            }


            if (ad.isVideo && secondary && !ad.isMuted)
              return ;

            if(!secondary) {
                List<String> urlList = ad.categories;
                if (urlList != null && urlList.size() > 0) {
                    for (String url : urlList) {
                        JsBridge.dispatch(SdkCore.getInstance().appContext, ad, adUrl, url, true);
                    }
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }

    }

    public final void fireOnClickUrls() {
         // Sends on every call with no latch. Unlike fireListUrls, it passes appName rather than
         // adUrl as the third argument.
         if( ad != null && ! TextUtils.isEmpty(ad.appName) && ad.targeting != null && ad.targeting.clickUrls != null ) {
             JsBridge.dispatch(SdkCore.getInstance().appContext, ad, ad.appName, ad.targeting.clickUrls, false);
         }
    }


}
