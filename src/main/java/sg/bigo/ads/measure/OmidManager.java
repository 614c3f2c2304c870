/*
 * Keeps the OMID service script cached on disk through the FileCache base and opens OMID
 * measurement sessions with it. activate starts the OMID SDK, then, on a dispatcher thread, either
 * loads the stored script into content and sets loaded, or downloads it. createHtmlSession and
 * createNativeSession return null until loaded is set. The native path hands content to OMID as
 * the script text, and injectScript puts the same text into HTML. The instance is one shared
 * object reached through InstanceHolder, and its version label lives in AdPrefs via onSaved and
 * getLocalVersion.
 */
package sg.bigo.ads.measure;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.SigL360;
import com.iab.omid.library.bigosg.Omid;
import com.iab.omid.library.bigosg.ScriptInjector;
import com.iab.omid.library.bigosg.adsession.AdSession;
import com.iab.omid.library.bigosg.adsession.AdSessionConfiguration;
import com.iab.omid.library.bigosg.adsession.AdSessionContext;
import com.iab.omid.library.bigosg.adsession.CreativeType;
import com.iab.omid.library.bigosg.adsession.ImpressionType;
import com.iab.omid.library.bigosg.adsession.Owner;
import com.iab.omid.library.bigosg.adsession.Partner;
import com.iab.omid.library.bigosg.adsession.VerificationScriptResource;
import com.iab.omid.library.bigosg.adsession.media.MediaEvents;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sg.bigo.ads.parcel.CacheDirs;
import sg.bigo.ads.cache.FileCache;
import sg.bigo.ads.threading.ThreadDispatcher;
import sg.bigo.ads.bm.Logger2;
import sg.bigo.ads.prefs.AdPrefs;

/**
 * OMID SDK 管理器。
 */
public final class OmidManager extends FileCache {
    /**
     * Empty until activate stores the value it is given; getRemoteUrl returns it as it stands.
     */
    protected String partnerVersion = "";

    @Override // sg.bigo.ads.cache.FileCache
    public final String getTag() {
        // Same string this class passes to Logger2 as its log tag.
        return SigL360.d(15931);
    }

    @Override // sg.bigo.ads.cache.FileCache
    public final String getDirectory(Context context) {
        return CacheDirs.getThirdBaseSubDir(context);
    }

    private OmidManager() {
    }

    /**
     * SDK 激活时调用。
     *
     * @param context       Context 对象。
     * @param partnerVersion partner 版本。
     */
    public final void activate(Context context, String partnerVersion) {
        // Any Throwable from activation or posting is caught and logged, so activate never throws
        // to its caller; partnerVersion is set only if Omid.activate returned normally.
        try {
            Omid.activate(context);
            this.partnerVersion = partnerVersion;
            ThreadDispatcher.post(1, new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    OmidManager manager = OmidManager.this;
                    String source = SigL360.d(26417);
                    // A stored file that reads back empty counts as absent, and the script is
                    // fetched again from the same source that getBackupUrl returns.
                    if (manager.hasLocalFile(context)) {
                        if (!TextUtils.isEmpty(manager.content = manager.readFile(context))) {
                            manager.loaded = true;
                            manager.checkUpdate(context);
                            return;
                        }
                        manager.download(source, context);
                        return;
                    }
                    manager.download(source, context);
                }
            });
        } catch (Throwable t) {
            String message = SigL360.d(26424) + t.getMessage();
            Logger2.log(1, 5, SigL360.d(15931), message);
        }
    }

    /**
     * Returns "" when the string does not parse as a URI; for an opaque URI getPath may give null,
     * which Objects.equals in needsUpdate accepts.
     */
    private static String extractPath(String uri) {
        String path = "";
        try {
            path = new URI(uri).getPath();
        } catch (Exception e) {
        }
        return path;
    }

    @Override // sg.bigo.ads.cache.FileCache
    public final void onSaved(String value) {
        // Writes the label that getLocalVersion reads back from AdPrefs.
        AdPrefs.setLabel(value);
    }

    @Override // sg.bigo.ads.cache.FileCache
    public final boolean needsUpdate(String first, String second) {
        return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)
                && !Objects.equals(extractPath(first), extractPath(second));
    }

    @Override // sg.bigo.ads.cache.FileCache
    public final String getFileName() {
        return SigL360.d(26425);
    }

    @Override // sg.bigo.ads.cache.FileCache
    public final boolean isValid(String content) {
        // Content is accepted only if it contains one fixed marker string.
        return content.contains(SigL360.d(26426));
    }

    @Override // sg.bigo.ads.cache.FileCache
    public final String getBackupUrl() {
        return SigL360.d(26417);
    }

    @Override // sg.bigo.ads.cache.FileCache
    public final String getRemoteUrl() {
        // Hands back whatever activate received as the partner version.
        return this.partnerVersion;
    }

    @Override // sg.bigo.ads.cache.FileCache
    public final String getLocalVersion() {
        return AdPrefs.getLabel();
    }

    /**
     * 为 WebView 广告创建测量会话。
     *
     * @return 测量会话；如果脚本未加载或创建失败，返回 {@code null}。
     */
    public final MeasurementSession createHtmlSession(WebView webView, View... views) {
        AdSession adSession = null;
        // Callers get no session until the script has been loaded, since loaded is set only after
        // a non-empty read.
        if (!this.loaded) {
            return null;
        }
        try {
            // HTML display creative with the impression counted at render start, native owner for
            // impressions and no media owner; the web view itself is the measured view.
            adSession = AdSession.createAdSession(
                    AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false),
                    AdSessionContext.createHtmlAdSessionContext(
                            Partner.createPartner(SigL360.d(26418), SigL360.d(26377)),
                            webView, null));
            adSession.registerAdView(webView);
            // Null entries are skipped; each other view becomes a friendly obstruction, so it does
            // not count against viewability.
            for (View view : views) {
                if (view != null) {
                    adSession.addFriendlyObstruction(view);
                }
            }
            adSession.start();
            adSession.getAdSessionId();
            // No MediaEvents is passed, so the wrapper's video tracking methods return at once.
            return new MeasurementSession(adSession, null);
        } catch (Exception e) {
            String message = SigL360.d(26419) + e.getMessage();
            Logger2.log(SigL360.d(15931), message);
            // A session created before the failure is finished so it does not stay open; every
            // failure path returns null.
            if (adSession != null) {
                adSession.finish();
                return null;
            }
            return null;
        }
    }

    public final MeasurementSession createNativeSession(List<CompanionAd> list, boolean isVideo, View view, View... views) {
        AdSession adSession = null;

        if (!this.loaded) {
            Logger2.log(SigL360.d(15931), SigL360.d(26420));
            return null;
        } else if (list == null) {
            Logger2.log(SigL360.d(15931), SigL360.d(26421));
            return null;
        } else {
            try {
                Partner createPartner = Partner.createPartner(SigL360.d(26418), SigL360.d(26377));

                ArrayList<VerificationScriptResource> verificationScriptResources = new ArrayList<>();
                // Entries with an empty scriptUrl are dropped; a malformed URL throws, and the
                // whole call then returns null through the catch.
                for (CompanionAd
                        companionAd : list) {
                    if (!TextUtils.isEmpty(companionAd.scriptUrl)) {
                        verificationScriptResources.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(companionAd.vendorKey, new URL(companionAd.scriptUrl), companionAd.verificationParameters));
                    }
                }
                if (verificationScriptResources.size() == 0) {
                    Logger2.log(SigL360.d(15931), SigL360.d(26422));
                    return null;
                }
                // Video creatives get VIDEO type and native media ownership, others get
                // NATIVE_DISPLAY with no media owner; the cached content is passed as the OMID
                // script text.
                adSession = AdSession.createAdSession(AdSessionConfiguration.createAdSessionConfiguration(isVideo ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, isVideo ? Owner.NATIVE : Owner.NONE, false), AdSessionContext.createNativeAdSessionContext(createPartner, this.content, verificationScriptResources, ""));
                adSession.registerAdView(view);
                if (views != null) {
                    for (View obstruction : views) {
                        if (obstruction != null) {
                            adSession.addFriendlyObstruction(obstruction);
                        }
                    }
                }
                // Created before start, as OMID requires for media events; null for non-video
                // sessions.
                MediaEvents mediaEvents = isVideo ? MediaEvents.createMediaEvents(adSession) : null;
                adSession.start();
                adSession.getAdSessionId();
                return new MeasurementSession(adSession, mediaEvents);
            } catch (Exception e) {
                Logger2.log(SigL360.d(15931), SigL360.d(26423) + e.getMessage());
                if (adSession != null) {
                    adSession.finish();
                    return null;
                }
                return null;
            }
        }
    }

    public final String injectScript(String html) {
        try {
            // On any failure the HTML comes back unchanged, so the caller always gets markup it
            // can display.
            return ScriptInjector.injectScriptContentIntoHtml(this.content, html);
        } catch (Exception e) {
            return html;
        }
    }

    public static final class InstanceHolder {

        /**
         * Built once when InstanceHolder is first used; the private constructor keeps this the
         * only instance.
         */
        private static final OmidManager INSTANCE = new OmidManager();

        public static OmidManager getInstance() {
            return INSTANCE;
        }
    }
}
