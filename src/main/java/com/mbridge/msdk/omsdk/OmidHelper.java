/*
 * Builds Open Measurement ad sessions and manages the two JavaScript payloads they depend on. The
 * service script and the H5 script are cached in static MBridgeConstans fields. The download
 * methods fetch each script from its configured URL, store it in that field and write it to a file
 * under the OMID directory on a background thread. The load methods read the file back whenever a
 * field is empty. Session builders refill the cache first, and when required data is missing they
 * report to MraidReporter and return null instead of a session. replaceScriptPlaceholders splices
 * the H5 script and verificationUrl into ad HTML.
 */
package com.mbridge.msdk.omsdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.mmadbridge.Omid;
import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.iab.omid.library.mmadbridge.adsession.AdSessionConfiguration;
import com.iab.omid.library.mmadbridge.adsession.AdSessionContext;
import com.iab.omid.library.mmadbridge.adsession.CreativeType;
import com.iab.omid.library.mmadbridge.adsession.ImpressionType;
import com.iab.omid.library.mmadbridge.adsession.Owner;
import com.iab.omid.library.mmadbridge.adsession.Partner;
import com.iab.omid.library.mmadbridge.adsession.VerificationScriptResource;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.DomainNameUtils;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.handler.StringResponseHandler;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.MraidReporter;
import com.mbridge.msdk.foundation.tools.FileUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.ErrorFormatter;

public class OmidHelper {
    /**
     * Substituted into HTML by replaceScriptPlaceholders.
     */
    public static final String verificationUrl = DomainNameUtils.VERIFICATION_URL;

    public static AdSession createSession(Context context, WebView web_view, String contentUrl, CreativeType creativeType) {
        // Activation comes first because an OMID session can only be created while the SDK is
        // active.
        activateOmid(context);
        Partner partner = Partner.createPartner(StringDecoder.d(6106), StringDecoder.d(15386));
        // HTML display creative, impression counted when rendering begins, impressions owned by
        // native code, no media-event owner, verification scripts not isolated.
        AdSessionConfiguration configuration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false);
        // Ties the session to web_view; the last argument, custom reference data, is null.
        AdSessionContext sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, web_view, contentUrl, (String) null);
        AdSession adSession = AdSession.createAdSession(configuration, sessionContext);
        // Registers the WebView as the measured ad view; start() is not called here, so the
        // session comes back unstarted.
        adSession.registerAdView(web_view);
        return adSession;
    }

    public static AdSession createSessionForCampaign(Context context, WebView web_view, String contentUrl, CampaignEx campaign) {
        // Both caches are refilled from disk when empty; a missing file leaves them empty.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT)) {
            MBridgeConstans.OMID_JS_SERVICE_CONTENT = loadServiceScript();
        }
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_H5_CONTENT)) {
            MBridgeConstans.OMID_JS_H5_CONTENT = loadH5Script();
        }
        // Needs both the service script and the campaign's OMID data. If either is empty, the log
        // records which one, the failure is reported against this campaign, and null is returned.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT) || TextUtils.isEmpty(campaign.getOmid())) {
            String errorMsg = new StringBuilder(StringDecoder.d(96972)).append(TextUtils.isEmpty(campaign.getOmid())).append(StringDecoder.d(96973)).append(TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT)).toString();
            LogUtil2.logInfo(StringDecoder.d(15931), errorMsg);
            new MraidReporter(context).report(campaign.getRequestId(), campaign.getRequestIdNotice(), campaign.getId(), campaign.getCampaignUnitId(), StringDecoder.d(96974));
            return null;
        }
        // The campaign is only used for the check above; the session is built as an HTML session
        // on web_view with a null content URL.
        return createSession(context, web_view, (String) null, CreativeType.DEFINED_BY_JAVASCRIPT);
    }

    public static AdSession createNativeSession(Context context, boolean isImage, String verificationResources, String requestId, String id, String unitId, String contentUrl, String requestIdNotice) {
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT)) {
            MBridgeConstans.OMID_JS_SERVICE_CONTENT = loadServiceScript();
        }
        AdSession adSession = null;
        // Same guard as createSessionForCampaign, checked against verificationResources; on
        // failure adSession stays null.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT) || TextUtils.isEmpty(verificationResources)) {
            String errorMsg2 = new StringBuilder(StringDecoder.d(96972)).append(TextUtils.isEmpty(verificationResources)).append(StringDecoder.d(96973)).append(TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_CONTENT)).toString();
            LogUtil2.logInfo(StringDecoder.d(15931), errorMsg2);
            new MraidReporter(context).report(requestId, requestIdNotice, id, unitId, StringDecoder.d(96974));
        } else {
            try {
                activateOmid(context);
                Partner partner = Partner.createPartner(StringDecoder.d(6106), StringDecoder.d(15386));
                // Example: isImage true gives NATIVE_DISPLAY with no media-event owner; false
                // gives VIDEO with native code owning media events.
                AdSessionConfiguration configuration = AdSessionConfiguration.createAdSessionConfiguration(isImage ? CreativeType.NATIVE_DISPLAY : CreativeType.VIDEO, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, isImage ? Owner.NONE : Owner.NATIVE, false);
                // Injects the cached service script and the parsed verification resources, and
                // passes requestId as the custom reference data.
                AdSessionContext sessionContext = AdSessionContext.createNativeAdSessionContext(partner, MBridgeConstans.OMID_JS_SERVICE_CONTENT, parseVerificationResources(verificationResources, context, requestId, id, unitId, requestIdNotice), contentUrl, requestId);
                adSession = AdSession.createAdSession(configuration, sessionContext);
                LogUtil2.logInfo(StringDecoder.d(15931), StringDecoder.d(96976));
            } catch (IllegalArgumentException e) {
                LogUtil2.logError(StringDecoder.d(15931), e.getMessage());
                new MraidReporter(context).report(requestId, requestIdNotice, id, unitId, new StringBuilder(StringDecoder.d(96975)).append(e.getMessage()).toString());
            } catch (Exception e2) {
                LogUtil2.logError(StringDecoder.d(15931), e2.getMessage());
                new MraidReporter(context).report(requestId, requestIdNotice, id, unitId, ErrorFormatter.format(e2, new StringBuilder(StringDecoder.d(96975))));
            }
        }
        return adSession;
    }

    public static String replaceScriptPlaceholders(String html) {
        // The H5 cache is refilled from disk even when html turns out to be empty.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_H5_CONTENT)) {
            MBridgeConstans.OMID_JS_H5_CONTENT = loadH5Script();
        }
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        // String.replace swaps every occurrence. The first placeholder becomes the H5 script, then
        // the second becomes verificationUrl. If the H5 script is still empty, the first
        // placeholder is simply removed.
        String finalHtml = html.replace(StringDecoder.d(96977), MBridgeConstans.OMID_JS_H5_CONTENT);
        return finalHtml.replace(StringDecoder.d(96978), verificationUrl);
    }

    private static List<VerificationScriptResource> parseVerificationResources(String verification_script_resources, Context context, String requestId, String id, String unitId, String requestIdNotice) {
        List<VerificationScriptResource> scriptResources = new ArrayList<>();
        try {
            // Text that is not a JSON array throws JSONException here, which is reported below and
            // leaves the list empty.
            JSONArray array = new JSONArray(verification_script_resources);
            if (verification_script_resources != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Fields missing from an element read as empty strings.
                    JSONObject object = array.optJSONObject(i);
                    String vendorKey = object.optString(StringDecoder.d(96979), "");
                    // An empty or invalid url throws MalformedURLException. That ends the loop and
                    // keeps only the entries added before it.
                    URL url = new URL(object.optString(StringDecoder.d(96980), ""));
                    String params = object.optString(StringDecoder.d(96981), "");
                    // Example: with params non-empty, the resource carries vendorKey, url and
                    // params; with params empty, it is built from url alone whatever vendorKey
                    // holds.
                    VerificationScriptResource verificationScriptResource = TextUtils.isEmpty(params) ? TextUtils.isEmpty(vendorKey) ? VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url) : VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url) : VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, params);
                    scriptResources.add(verificationScriptResource);
                }
            }
        } catch (IllegalArgumentException e) {
            LogUtil2.logError(StringDecoder.d(15931), e.getMessage());
            new MraidReporter(context).report(requestId, requestIdNotice, id, unitId, new StringBuilder(StringDecoder.d(96975)).append(e.getMessage()).toString());
        } catch (MalformedURLException e2) {
            LogUtil2.logError(StringDecoder.d(15931), e2.getMessage());
            new MraidReporter(context).report(requestId, requestIdNotice, id, unitId, new StringBuilder(StringDecoder.d(96975)).append(e2.getMessage()).toString());
        } catch (JSONException e3) {
            LogUtil2.logError(StringDecoder.d(15931), e3.getMessage());
            new MraidReporter(context).report(requestId, requestIdNotice, id, unitId, new StringBuilder(StringDecoder.d(96975)).append(e3.getMessage()).toString());
        }
        // On any caught failure the list built so far is returned, possibly empty but not null.
        return scriptResources;
    }

    private static void activateOmid(Context context) {
        boolean isActivated = Omid.isActive();
        // Activates only when the SDK reports inactive, so repeated session creation does not
        // reactivate it.
        if (!isActivated) {
            Omid.activate(context);
        }
    }

    public static void downloadServiceScript(final Context context) {
        // With no configured URL the cache is set to empty and the absence is reported; nothing is
        // fetched.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_SERVICE_URL)) {
            MBridgeConstans.OMID_JS_SERVICE_CONTENT = "";
            new MraidReporter(context).report("", "", "", "", StringDecoder.d(96982));
        } else if (context != null) {
            try {
                // The request is made with the application context. The cache changes only when a
                // handler callback runs, not when this call returns.
                new BaseRequest(context.getApplicationContext()).get(0, MBridgeConstans.OMID_JS_SERVICE_URL, (RequestParams) null, (NetRequest2) new StringResponseHandler() {
                    @Override
                    public void onFailure(String errorMsg) {
                        LogUtil2.logInfo(StringDecoder.d(15931), new StringBuilder(StringDecoder.d(96966)).append(errorMsg).toString());
                        // A failed download leaves the cached content as it was and only logs and
                        // reports.
                        new MraidReporter(context).report("", "", "", "", StringDecoder.d(96967));
                    }

                    @Override
                    public void onData(String data) {
                        // Updates the in-memory copy first, then persists it so loadServiceScript
                        // can find it after a restart.
                        MBridgeConstans.OMID_JS_SERVICE_CONTENT = data;
                        OmidHelper.saveServiceScript(data);
                    }
                }, StringDecoder.d(96887), 60000L);
            } catch (Exception e) {
                LogUtil2.logError(StringDecoder.d(15931), e.getMessage());
            }
        }
    }

    public static void saveServiceScript(final String data) {
        // File I/O runs on a new thread so the caller is not blocked. An existing file is deleted
        // and rewritten, and errors are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(DirectoryUtils.getPath(DirectoryConstants.OMID_DIR), StringDecoder.d(96968));
                    if (file.exists()) {
                        file.delete();
                    }
                    // getBytes uses the platform default charset.
                    FileUtils2.writeBytes(data.getBytes(), file);
                } catch (Exception e) {
                    LogUtil2.logInfo(StringDecoder.d(15931), e.getMessage());
                }
            }
        }).start();
    }

    public static String loadServiceScript() {
        String content = "";
        try {
            File file = new File(DirectoryUtils.getPath(DirectoryConstants.OMID_DIR), StringDecoder.d(96968));
            // Unlike loadH5Script there is no exists() check; any exception from reading falls
            // back to the empty string.
            content = FileUtils2.readString(file);
            return content;
        } catch (Exception e) {
            LogUtil2.logInfo(StringDecoder.d(15931), e.getMessage());
            return content;
        }
    }

    public static void downloadH5Script(final Context context) {
        // Same flow as downloadServiceScript, applied to the H5 URL, the H5 cache field and its
        // own file.
        if (TextUtils.isEmpty(MBridgeConstans.OMID_JS_H5_URL)) {
            MBridgeConstans.OMID_JS_H5_CONTENT = "";
            new MraidReporter(context).report("", "", "", "", StringDecoder.d(96983));
        } else if (context != null) {
            try {
                new BaseRequest(context.getApplicationContext()).get(0, MBridgeConstans.OMID_JS_H5_URL, (RequestParams) null, (NetRequest2) new StringResponseHandler() {
                    @Override
                    public void onFailure(String errorMsg) {
                        LogUtil2.logInfo(StringDecoder.d(15931), new StringBuilder(StringDecoder.d(96969)).append(errorMsg).toString());
                        new MraidReporter(context).report("", "", "", "", StringDecoder.d(96970));
                    }

                    @Override
                    public void onData(String data) {
                        // Fills the in-memory copy that replaceScriptPlaceholders reads, then
                        // persists it.
                        MBridgeConstans.OMID_JS_H5_CONTENT = data;
                        OmidHelper.saveH5Script(data);
                    }
                }, StringDecoder.d(96887), 60000L);
            } catch (Exception e) {
                LogUtil2.logError(StringDecoder.d(15931), e.getMessage());
            }
        }
    }

    public static void saveH5Script(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Written to a different file name from the service script, in the same OMID
                    // directory.
                    File file = new File(DirectoryUtils.getPath(DirectoryConstants.OMID_DIR), StringDecoder.d(96971));
                    if (file.exists()) {
                        file.delete();
                    }
                    FileUtils2.writeBytes(data.getBytes(), file);
                } catch (Exception e) {
                    LogUtil2.logInfo(StringDecoder.d(15931), e.getMessage());
                }
            }
        }).start();
    }

    public static String loadH5Script() {
        String content = "";
        try {
            File file = new File(DirectoryUtils.getPath(DirectoryConstants.OMID_DIR), StringDecoder.d(96971));
            // A missing file yields the empty string without raising an exception.
            if (file.exists()) {
                content = FileUtils2.readString(file);
            }
        } catch (Exception e) {
            LogUtil2.logInfo(StringDecoder.d(15931), e.getMessage());
        }
        return content;
    }
}
