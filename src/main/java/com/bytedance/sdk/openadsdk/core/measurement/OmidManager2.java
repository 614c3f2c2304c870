/*
 * Owns at most one OmidAdSession per instance, created for a WebView or for a native video view,
 * and forwards lifecycle and media events to it. Apart from create and startNow, each public
 * method does its work on the main thread: directly if already there, otherwise through a Runnable
 * posted to the main Handler that calls a private method. Calls made before a session exists are
 * dropped, except obstructions, which wait in pendingObstructions until a later load, skip or
 * obstruction call finds the session. Exceptions from the session are swallowed, and failures to
 * create one are logged and reported through OmidManager.reportError.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.bykv.vk.openvk.nb.nb.media.thread.ThreadUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class OmidManager2 {
    private OmidAdSession session;

    /**
     * Obstruction pairs waiting for a session. The set keeps a repeated view and purpose pair
     * once. The code here touches it only on the main thread.
     */
    final Set<Pair<View, FriendlyObstructionPurpose>> pendingObstructions = new HashSet();

    private OmidManager2() {
        // Each instance made through create initialises OmidManager with the application context
        // before any session is made.
        OmidManager.init(AppContext.getInstance());
    }

    private Handler getHandler() {
        return HandlerUtils.getMainHandler();
    }

    private void finishNow() {
        if (this.session != null) {
            try {
                this.session.notifyFinished();
            } catch (Throwable th) {
            }
        }
    }

    private void dispatchStateNow(int i) {
        if (this.session != null) {
            try {
                this.session.notifyVideoEvent(i);
            } catch (Throwable th) {
            }
        }
    }

    // Obstructions added before the session exists are kept and registered once it does.
    private void addObstructionNow(View view, FriendlyObstructionPurpose friendlyObstructionPurpose) {
        OmidAdSession omidAdSession = this.session;
        // Before a session exists, only complete pairs are queued, and a null view or purpose is
        // ignored.
        if (omidAdSession == null) {
            if (view != null && friendlyObstructionPurpose != null) {
                try {
                    this.pendingObstructions.add(new Pair(view, friendlyObstructionPurpose));
                } catch (Throwable th) {
                }
            }
        } else {
            try {
                // A call with both values null, as loadedNow and setSkippableNow make, only
                // flushes the queue.
                if (view != null && friendlyObstructionPurpose != null) {
                    omidAdSession.addFriendlyObstruction(view, friendlyObstructionPurpose);
                }
                if (this.pendingObstructions.size() > 0) {
                    // The queue is cleared after it is handed over, so later flushes do not
                    // register the same obstructions twice.
                    omidAdSession.addObstructions(this.pendingObstructions);
                    this.pendingObstructions.clear();
                }
            } catch (Throwable th2) {
            }
        }
    }

    private void startWebSession(WebView webView) {
        try {
            // Checked again here on the main thread, because initWebSession tests session on the
            // caller's thread and several posted starts could run after the first one has created
            // it.
            if (this.session == null) {
                this.session = OmidSessionFactory.createHtmlSession(webView);
            }
        } catch (Throwable th) {
            // After a creation failure session stays null, so later event calls do nothing. The
            // error is logged and reported with a tag value that differs from the native path's.
            String valueOf = String.valueOf(th);
            LogUtils2.log(StringDecoder.decode(8649).concat(valueOf));
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(8650), StringDecoder.decode(8651));
            hashMap.put(StringDecoder.decode(710), th.getMessage());
            OmidManager.reportError(hashMap);
        }
    }

    private void setMutedNow(boolean z) {
        if (this.session != null) {
            try {
                this.session.setMuted(z);
            } catch (Throwable th) {
            }
        }
    }

    private void setSkippableNow(boolean z, float f) {
        if (this.session != null) {
            try {
                // Flushes queued obstructions before setting skip properties, which
                // OmidVideoSession turns into the loaded event.
                addObstruction((View) null, (FriendlyObstructionPurpose) null);
                this.session.setSkipProperties(z, f);
            } catch (Throwable th) {
            }
        }
    }

    private void startNativeSession(View view, Set<VerificationResource> set, AdModel adModel) {
        try {
            if (this.session == null) {
                this.session = OmidSessionFactory.createVideoSession(view, set);
                // An event is reported for the new native session unless the model asks to skip
                // reporting. Nothing is reported when creation throws.
                if (!adModel.shouldSkipReport()) {
                    EventReporter.reportStringJson(adModel, adModel.getEventTag(), StringDecoder.decode(8652), null);
                }
            }
        } catch (Throwable th) {
            String valueOf = String.valueOf(th);
            LogUtils2.log(StringDecoder.decode(8653).concat(valueOf));
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.decode(8650), StringDecoder.decode(8654));
            hashMap.put(StringDecoder.decode(710), th.getMessage());
            OmidManager.reportError(hashMap);
        }
    }

    public static OmidManager2 create() {
        return new OmidManager2();
    }

    private void loadedNow() {
        if (this.session != null) {
            try {
                // Obstructions are registered before the load, so they are in place when the
                // session starts.
                addObstruction((View) null, (FriendlyObstructionPurpose) null);
                this.session.notifyLoaded();
            } catch (Throwable th) {
            }
        }
    }

    private void impressionNow() {
        if (this.session != null) {
            try {
                this.session.notifyImpression();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * The static FromHandler methods are the bodies of the posted Runnables, and each one calls
     * the matching private method on the given instance.
     */
    public static void addObstructionFromHandler(OmidManager2 omidManager2, View view, FriendlyObstructionPurpose friendlyObstructionPurpose) {
        omidManager2.addObstructionNow(view, friendlyObstructionPurpose);
    }

    public static void impressionFromHandler(OmidManager2 omidManager2) {
        omidManager2.impressionNow();
    }

    public static void dispatchStateFromHandler(OmidManager2 omidManager2, int i) {
        omidManager2.dispatchStateNow(i);
    }

    public static void finishFromHandler(OmidManager2 omidManager2) {
        omidManager2.finishNow();
    }

    public static void loadedFromHandler(OmidManager2 omidManager2) {
        omidManager2.loadedNow();
    }

    public static void setMutedFromHandler(OmidManager2 omidManager2, boolean z) {
        omidManager2.setMutedNow(z);
    }

    public static void setSkippableFromHandler(OmidManager2 omidManager2, boolean z, float f) {
        omidManager2.setSkippableNow(z, f);
    }

    public static void startNativeFromHandler(OmidManager2 omidManager2, View view, Set set, AdModel adModel) {
        omidManager2.startNativeSession(view, set, adModel);
    }

    public static void startWebFromHandler(OmidManager2 omidManager2, WebView webView) {
        omidManager2.startWebSession(webView);
    }

    /**
     * Unlike the other entry points, this runs on the calling thread. The first value is divided
     * by 1000 before it reaches notifyStart, so 15000 becomes 15.0.
     */
    public void startNow(long j, boolean z) {
        OmidAdSession omidAdSession = this.session;
        if (omidAdSession != null) {
            float f = ((float) j) / 1000.0f;
            try {
                omidAdSession.notifyStart(f, z);
            } catch (Throwable th) {
            }
        }
    }

    public void notifyFinished() {
        // The session is only touched on the main thread, so calls from other threads are posted
        // and run later in the order they were posted.
        if (ThreadUtils.isMainThread()) {
            finishNow();
        } else {
            getHandler().post(new Runnable() {
                public void run() {
                    OmidManager2.finishFromHandler(OmidManager2.this);
                }
            });
        }
    }

    public void notifyLoaded() {
        if (ThreadUtils.isMainThread()) {
            loadedNow();
        } else {
            getHandler().post(new Runnable() {
                public void run() {
                    OmidManager2.loadedFromHandler(OmidManager2.this);
                }
            });
        }
    }

    public void notifyImpression() {
        if (ThreadUtils.isMainThread()) {
            impressionNow();
        } else {
            getHandler().post(new Runnable() {
                public void run() {
                    OmidManager2.impressionFromHandler(OmidManager2.this);
                }
            });
        }
    }

    public void setState(final int i) {
        if (ThreadUtils.isMainThread()) {
            dispatchStateNow(i);
        } else {
            getHandler().post(new Runnable() {
                public void run() {
                    OmidManager2.dispatchStateFromHandler(OmidManager2.this, i);
                }
            });
        }
    }

    public void start(final long j, final boolean z) {
        if (ThreadUtils.isMainThread()) {
            startNow(j, z);
        } else {
            getHandler().post(new Runnable() {
                public void run() {
                    OmidManager2.this.startNow(j, z);
                }
            });
        }
    }

    public void initNativeSession(final View view, final AdModel adModel) {
        // Nothing happens when a session already exists, the view is null, or the model's AdMeta
        // has no verification event set.
        if (this.session == null) {
            AdMeta adMeta = adModel.getAdMeta();
            final Set<VerificationResource> events = adMeta != null ? adMeta.getEvents() : null;
            if (view != null && events != null) {
                if (ThreadUtils.isMainThread()) {
                    startNativeSession(view, events, adModel);
                } else {
                    getHandler().post(new Runnable() {
                        public void run() {
                            OmidManager2.startNativeFromHandler(OmidManager2.this, view, events, adModel);
                        }
                    });
                }
            }
        }
    }

    public void addObstruction(final View view, final FriendlyObstructionPurpose friendlyObstructionPurpose) {
        if (ThreadUtils.isMainThread()) {
            addObstructionNow(view, friendlyObstructionPurpose);
        } else {
            getHandler().post(new Runnable() {
                public void run() {
                    OmidManager2.addObstructionFromHandler(OmidManager2.this, view, friendlyObstructionPurpose);
                }
            });
        }
    }

    public void initWebSession(final WebView webView) {
        // A null WebView or an existing session makes this call do nothing.
        if (webView != null && this.session == null) {
            if (ThreadUtils.isMainThread()) {
                startWebSession(webView);
            } else {
                getHandler().post(new Runnable() {
                    public void run() {
                        OmidManager2.startWebFromHandler(OmidManager2.this, webView);
                    }
                });
            }
        }
    }

    public void setMuted(final boolean z) {
        // Muting before a session exists is dropped, not queued.
        if (ThreadUtils.isMainThread()) {
            setMutedNow(z);
        } else {
            getHandler().post(new Runnable() {
                public void run() {
                    OmidManager2.setMutedFromHandler(OmidManager2.this, z);
                }
            });
        }
    }

    public void setSkippable(final boolean z, final float f) {
        // Setting skip also flushes queued obstructions. For a video session it sends the loaded
        // event, so this call and notifyLoaded each load only if the session is still in state 0.
        if (ThreadUtils.isMainThread()) {
            setSkippableNow(z, f);
        } else {
            getHandler().post(new Runnable() {
                public void run() {
                    OmidManager2.setSkippableFromHandler(OmidManager2.this, z, f);
                }
            });
        }
    }
}
