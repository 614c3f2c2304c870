/*
 * Builds OMID ad sessions: native video sessions wired with ad and media event objects, and HTML
 * display sessions bound to a WebView. Both take the partner from OmidManager, so OmidManager must
 * have activated first. Without a partner, the HTML path throws while the native helper returns
 * null. Verification resources are turned into OMID script resources, and any that fail to convert
 * are skipped.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.bytedance2.adsession.AdEvents;
import com.iab.omid.library.bytedance2.adsession.AdSession;
import com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration;
import com.iab.omid.library.bytedance2.adsession.AdSessionContext;
import com.iab.omid.library.bytedance2.adsession.CreativeType;
import com.iab.omid.library.bytedance2.adsession.ImpressionType;
import com.iab.omid.library.bytedance2.adsession.Owner;
import com.iab.omid.library.bytedance2.adsession.Partner;
import com.iab.omid.library.bytedance2.adsession.VerificationScriptResource;
import com.iab.omid.library.bytedance2.adsession.media.MediaEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OmidSessionFactory {

    /**
     * Creates a native session with the video creative type and the native side owning media
     * events. The session, AdEvents and MediaEvents are wrapped together with the view in an
     * OmidVideoSession.
     */
    public static OmidAdSession createVideoSession(View view, Set<VerificationResource> resources) {
        AdSession session = createNativeSession(CreativeType.VIDEO, resources, Owner.NATIVE);
        AdEvents adEvents = AdEvents.createAdEvents(session);
        MediaEvents mediaEvents = MediaEvents.createMediaEvents(session);

        return new OmidVideoSession(session, adEvents, view, mediaEvents);
    }

     public static OmidAdSession createHtmlSession(WebView webView) {
         Partner partner = OmidManager.getPartner();
         if (partner == null) {
             throw new IllegalArgumentException(StringDecoder.decode(42354));
         }

         // Empty strings are passed for the content URL and the custom reference data.
         AdSessionContext context = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", "");
         // Media owner is NONE here because only video sessions in this class create MediaEvents;
         // impressions are owned by native code and counted from the start of rendering.
         AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(
                 CreativeType.HTML_DISPLAY,
                 ImpressionType.BEGIN_TO_RENDER,
                 Owner.NATIVE,
                 Owner.NONE,
                 false
         );

         AdSession session = AdSession.createAdSession(config, context);
         AdEvents adEvents = AdEvents.createAdEvents(session);

         return new OmidAdSession(session, adEvents, webView);
     }

    private static AdSession createNativeSession(CreativeType creativeType, Set<VerificationResource> resources, Owner mediaOwner) {
        List<VerificationScriptResource> scriptResources = createResources(resources);
        scriptResources.isEmpty();

        Partner partner = OmidManager.getPartner();
        if (partner == null) {
            return null;
        }

        String serviceScript = OmidManager.getServiceScript();
        // The service script from OmidManager is placed in the native context along with the
        // verification scripts.
        AdSessionContext context = AdSessionContext.createNativeAdSessionContext(partner, serviceScript, scriptResources, "", "");
        // The final false turns off isolation of verification scripts; the media owner comes from
        // the caller.
        AdSessionConfiguration config = AdSessionConfiguration.createAdSessionConfiguration(
                creativeType,
                ImpressionType.BEGIN_TO_RENDER,
                Owner.NATIVE,
                mediaOwner,
                false
        );

        return AdSession.createAdSession(config, context);
    }

    private static List<VerificationScriptResource> createResources(Set<VerificationResource> resources) {
        List<VerificationScriptResource> scriptResources = new ArrayList<>();
        for (VerificationResource resource : resources) {
            try {
                VerificationScriptResource res;
                // Vendor key and parameters are used only when both are non-empty; otherwise only
                // the URL is passed, dropping whichever of the two was set.
                if (!TextUtils.isEmpty(resource.getVendorKey()) && !TextUtils.isEmpty(resource.getParameters())) {
                    res = VerificationScriptResource.createVerificationScriptResourceWithParameters(
                            resource.getVendorKey(),
                            resource.getResourceUrl(),
                            resource.getParameters()
                    );
                } else {
                    res = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                            resource.getResourceUrl()
                    );
                }
                // Reached only when the library accepted the resource; one that throws is skipped
                // so the rest still load.
                scriptResources.add(res);
            } catch (Throwable ignored) {
            }
        }
        return scriptResources;
    }
}
