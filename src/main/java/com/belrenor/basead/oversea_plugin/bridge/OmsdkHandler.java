/*
 * Bridges the ad SDK to the Open Measurement (OMID) library: it probes whether the library is
 * present, injects the measurement script and verification placeholders into ad HTML, and builds
 * measurement sessions for WebView and native or video creatives. Every entry point first calls
 * supportOmsdk, whose answer is cached on the instance. Each then needs a non-empty primaryValue
 * from SettingsCache while config enables it; without one, HTML passes through unchanged and the
 * session builders return null. The session builders activate the library on first use, log
 * success or failure through EventLogger, and return an ImageSession wrapper, or null when
 * anything throws.
 */
package com.belrenor.basead.oversea_plugin.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.toponad.Omid;
import com.iab.omid.library.toponad.ScriptInjector;
import com.iab.omid.library.toponad.adsession.AdSession;
import com.iab.omid.library.toponad.adsession.AdSessionConfiguration;
import com.iab.omid.library.toponad.adsession.AdSessionContext;
import com.iab.omid.library.toponad.adsession.CreativeType;
import com.iab.omid.library.toponad.adsession.ImpressionType;
import com.iab.omid.library.toponad.adsession.Owner;
import com.iab.omid.library.toponad.adsession.Partner;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.WebViewHelper;
import com.belrenor.omsdk.ImageSession;
import com.belrenor.omsdk.SessionUtils;
import com.belrenor.cache.EventLogger;
import com.belrenor.sdk.api.business.omsdk.IOmsdkHandler;
import com.belrenor.cache6.SettingsCache;
import com.belrenor.tracking3.NativeAdSession;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.ErrorMessages;

public class  OmsdkHandler implements IOmsdkHandler {

    private final String TAG = StringDecoder.decode(58617);

    /**
     * Cached result of the library probe: null until supportOmsdk first runs, then true or false
     * for the life of this instance.
     */
    Boolean checkSupportOMSdk = null;

    @Override
    public boolean supportOmsdk() {
        if (checkSupportOMSdk != null) {
            return checkSupportOMSdk;
        }

        // Calling getVersion serves as the presence test; Throwable is caught so that a missing
        // library class, which raises a linkage error rather than an Exception, is recorded as
        // false instead of crashing.
        try {
            Omid.getVersion();
            checkSupportOMSdk = true;
        } catch (Throwable e) {
            e.getMessage();
            checkSupportOMSdk = false;
        }

        return checkSupportOMSdk;
    }

    @Override
    public String getOmsdkVersion() {
        // Returns an empty string rather than null when the library call fails, so callers can
        // test the result with TextUtils.isEmpty.
        try {
            return Omid.getVersion();
        } catch (Throwable e) {

        }
        return "";
    }

    /**
     * Returns originHtml untouched when the library is absent, the HTML is empty or no script is
     * configured; otherwise it injects the script and then fills three placeholders from the
     * campaign's verification data. If any step after the guards throws, the failure is logged and
     * the original HTML, without the script, is returned.
     */
    @Override
    public String injectScriptContentIntoHtml(String originHtml, BaseAdData campaign, AdRequestInfo adRequestInfo) {
        if (!supportOmsdk()) {
            return originHtml;
        }

        if (TextUtils.isEmpty(originHtml)) {
            return originHtml;
        }

        SettingsCache cache = SettingsCache.getInstance();
        // Both the config switch and a non-empty primaryValue are needed; with the switch off the
        // script counts as empty.
        String script = SettingsCache.isEnabledByConfig() ? cache.primaryValue : "";

        if (TextUtils.isEmpty(script)) {
            return originHtml;
        }

        try {
            String result = ScriptInjector.injectScriptContentIntoHtml(script, originHtml);

            // Without a campaign there is no verification data, so the HTML with only the script
            // injected is returned.
            if (campaign == null) {
                return result;
            }

            JSONArray adVerifications = null;

            // A malformed verificationJson is ignored and treated like an empty array, so it never
            // reaches the outer catch.
            if (!TextUtils.isEmpty(campaign.verificationJson)) {
                try {
                    adVerifications = new JSONArray(campaign.verificationJson);
                } catch (Throwable e) {
                }
            }

            if (adVerifications == null || adVerifications.length() == 0) {
                return result;
            }

            String jsUrl = "";
            String params = "";

            // Scans every entry, and when several carry the matching vendor key the last one wins.
            // An entry without the vendor key makes getString throw, which ends the scan but keeps
            // the values from earlier matches.
            try {
                for (int i = 0; i < adVerifications.length(); i++) {
                    JSONObject object = adVerifications.getJSONObject(i);
                    String vendorkey = object.getString(StringDecoder.decode(50813));

                    if (TextUtils.equals(StringDecoder.decode(58619), vendorkey)) {
                        params = object.optString(StringDecoder.decode(50814), "");
                        jsUrl = object.optString(StringDecoder.decode(22687), "");
                    }
                }
            } catch (Throwable e) {
                e.getMessage();
            }

            // The placeholders are filled only when the matching entry supplied params; otherwise
            // the script-only result is returned.
            if (TextUtils.isEmpty(params)) {
                return result;
            }

            SettingsCache refCache = SettingsCache.getInstance();
            String refData = SettingsCache.isEnabledByConfig() ? refCache.secondaryValue : "";

            // secondaryValue goes into the first placeholder, so it is required as well.
            if (TextUtils.isEmpty(refData)) {
                return result;
            }

            String placeHolderId = StringDecoder.decode(58620);
            boolean isLogEnable = SdkCore.getInstance().isLogEnabled();
            if (isLogEnable) {
                // the check's result is not used
                result.contains(placeHolderId);
            }
            // replace substitutes every occurrence, and a missing placeholder leaves the string
            // unchanged.
            result = result.replace(placeHolderId, refData);
            isLogEnable = SdkCore.getInstance().isLogEnabled();
            placeHolderId = StringDecoder.decode(58621);
            if (isLogEnable) {
                result.contains(placeHolderId);
            }

            if (!TextUtils.isEmpty(params)) {
                result = result.replace(placeHolderId, params);
            }
            isLogEnable = SdkCore.getInstance().isLogEnabled();
            placeHolderId = StringDecoder.decode(58622);
            if (isLogEnable) {
                result.contains(placeHolderId);
            }

            // jsUrl may still be empty, in which case the third placeholder is simply removed.
            return result.replace(placeHolderId, jsUrl);
        } catch (Throwable e) {
            e.getMessage();
            // The failure is reported as a simple event tagged with the SDK session token, then
            // execution falls through to return the original HTML.
            String msg = ErrorMessages.appendMessage(e, new StringBuilder(StringDecoder.decode(58623)));
            String session = SdkCore.getInstance().getSessionToken();
            EventLogger.logSimpleEvent(StringDecoder.decode(50816), msg, session, "");
        }

        return originHtml;
    }

    /**
     * Builds a measurement session for HTML shown in the given WebView. Returns null when the
     * library is absent, when no script is configured (logged as a failed state) or when any
     * library call throws (logged with the exception message).
     */
    @Override
    public NativeAdSession createWebViewAdSession(Context context, WebView webView, BaseAdData campaign, AdRequestInfo adRequestInfo) {
        if (!supportOmsdk()) {
            return null;
        }

        SettingsCache cache = SettingsCache.getInstance();
        String ref = SettingsCache.isEnabledByConfig() ? cache.primaryValue : "";
        if (TextUtils.isEmpty(ref)) {
            EventLogger.logAdState(adRequestInfo, campaign, SessionUtils.getSessionId(), StringDecoder.decode(21),
                    false, StringDecoder.decode(5286), "");
            return null;
        }

        ImageSession nas = null;

        try {
            // Activation happens lazily on the first session and is skipped once the library
            // reports itself active.
            if (!Omid.isActive()) {
                Omid.activate(context);
            }

            // HTML display creative, with the impression counted when rendering begins and owned
            // natively, no media-events owner, and the last flag false so verification scripts are
            // not isolated.
            AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(
                    CreativeType.HTML_DISPLAY,
                    ImpressionType.BEGIN_TO_RENDER,
                    Owner.NATIVE,
                    Owner.NONE,
                    false
            );

            String userAgent = WebViewHelper.getUserAgentOrDefault();

            Partner partner = Partner.createPartner(StringDecoder.decode(58618), userAgent);

            // The two trailing nulls leave the optional content URL and custom reference data
            // unset.
            AdSessionContext sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, null, null);
            AdSession adSession = AdSession.createAdSession(config, sessionContext);

            // The session is wrapped but not started here; the false flag is the same one
            // createNativeAdSession sets from isErect.
            nas = new ImageSession(adSession, false);

            EventLogger.logAdState(adRequestInfo, campaign, SessionUtils.getSessionId(), StringDecoder.decode(21), true, "", "");
        } catch (Throwable e) {
            e.getMessage();
            String msg = StringDecoder.decode(704);

            EventLogger.logAdState(adRequestInfo, campaign, SessionUtils.getSessionId(), StringDecoder.decode(21), false, msg,
                    e.getMessage());
        }

        return nas;
    }

    /**
     * Builds a measurement session for a native creative. isErect switches it to a video creative
     * whose media events are also owned natively, and changes the state label used in every log
     * call. Unlike the WebView path, a campaign without usable verification JSON yields null with
     * nothing logged.
     */
    @Override
    public NativeAdSession createNativeAdSession(Context context, boolean isErect, BaseAdData campaign, AdRequestInfo adRequestInfo) {
        if (!supportOmsdk()) {
            return null;
        }

        SettingsCache cache = SettingsCache.getInstance();
        String ref = SettingsCache.isEnabledByConfig() ? cache.primaryValue : "";

        if (TextUtils.isEmpty(ref)) {
            EventLogger.logAdState(adRequestInfo, campaign, SessionUtils.getSessionId(), isErect ? StringDecoder.decode(5286) : StringDecoder.decode(1843),
                    false, StringDecoder.decode(5286), "");
            return null;
        }

        JSONArray adVerifications = null;
        String url = "";

        // A null campaign leaves adVerifications null, so the method returns null just below.
        if (campaign != null) {
            if (!TextUtils.isEmpty(campaign.verificationJson)) {
                try {
                    adVerifications = new JSONArray(campaign.verificationJson);
                } catch (Throwable e) {
                }
            }

            url = campaign.primaryUrl;
        }

        if (adVerifications == null || adVerifications.length() == 0) {
            return null;
        }

        ImageSession nas = null;

        try {
            if (!Omid.isActive()) {
                Omid.activate(context);
            }

            String version = StringDecoder.decode(58618);
            Partner partner = Partner.createPartner(version, WebViewHelper.getUserAgentOrDefault());
            CreativeType ct = isErect ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY;
            ImpressionType it = ImpressionType.BEGIN_TO_RENDER;
            Owner mo = Owner.NATIVE;
            AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(
                    ct,
                    it,
                    mo,
                    isErect ? mo : Owner.NONE,
                    false
            );

            // The configured script is passed as the measurement script content and the
            // verification entries are converted into resources. An empty primaryUrl becomes a
            // null content URL, and the request id serves as custom reference data, or an empty
            // string when adRequestInfo is null.
            AdSessionContext sessionContext = AdSessionContext.createNativeAdSessionContext(
                    partner,
                    ref,
                    SessionUtils.toVerificationResources(adVerifications),
                    TextUtils.isEmpty(url) ? null : url,
                    adRequestInfo != null ? adRequestInfo.requestId : ""
            );
            AdSession adSession = AdSession.createAdSession(config, sessionContext);

            nas = new ImageSession(adSession, isErect);

            EventLogger.logAdState(adRequestInfo, campaign, SessionUtils.getSessionId(), isErect ? StringDecoder.decode(5286) : StringDecoder.decode(1843),
                    true, "", "");

        } catch (Throwable e) {
            e.getMessage();
            EventLogger.logAdState(adRequestInfo, campaign, SessionUtils.getSessionId(), isErect ? StringDecoder.decode(5286) : StringDecoder.decode(1843),
                    false, StringDecoder.decode(704), e.getMessage());
        }

        return nas;
    }
}
