package com.ironsource.adqualitysdk.sdk.strings;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.i.af;
import com.ironsource.adqualitysdk.sdk.i.al;
import com.ironsource.adqualitysdk.sdk.i.am;
import com.ironsource.adqualitysdk.sdk.i.an;
import com.ironsource.adqualitysdk.sdk.i.at;
import com.ironsource.adqualitysdk.sdk.i.az;
import com.ironsource.adqualitysdk.sdk.i.iw;
import com.ironsource.adqualitysdk.sdk.i.iz;
import com.ironsource.adqualitysdk.sdk.i.je;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's core: its init (s$5), the parts the init makes, and the app's listeners. */
public final class s {
    private static final s ﱟ = new s();
    private final al ﻛ = new al();
    private Context ﻐ;
    private iw ｋ;
    private boolean ﾒ;
    private je ﾇ;
    private iz ﮐ;
    private af ﺙ;
    private at ﻏ;
    private az ﮌ;
    private am ﭴ;
    private an ﭖ;
    private ISAdQualityAdListener ﭸ;
    private ISAdQualityInitListener ﱡ;
    private boolean initialized;
    private ISAdQualitySegment pendingSegment;

    private s() {
    }

    public static s ﾒ() {
        return ﱟ;
    }

    /** Starts the SDK once, with the app's context (an activity or the application), its key and settings. */
    public final synchronized void ﻛ(Context context, String appKey, ISAdQualityConfig config) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.ﱡ = config.getAdQualityInitListener();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Application app = (Application) context.getApplicationContext();
        MainThread.runOnWorkerThread(new s$5(this, config, appKey, app, activity));
    }

    public final void ﻛ(ISAdQualityAdListener listener) {
        this.ﭸ = listener;
    }

    /** The user's segment goes to the server once the SDK has its sink. */
    public final void ﻛ(ISAdQualitySegment segment) {
        af sink;
        synchronized (this) {
            sink = ﺙ;
            if (sink == null) {
                pendingSegment = segment;
                return;
            }
        }
        new SegmentReporter(sink).report(segment);
    }

    /** True in test mode, where the storage's events go to the connectors too. */
    public final boolean ｋ() {
        return ﾒ;
    }

    public final az ﻐ() {
        return ﮌ;
    }

    public final at ﾇ() {
        return ﻏ;
    }

    static void ﻛ(s sdk, ISAdQualityLogLevel level) {
        SdkSettings.getInstance().setLogLevel(level);
    }

    static void ﻐ(s sdk, boolean testMode) {
        sdk.ﾒ = testMode;
    }

    static al ﻛ(s sdk) {
        return sdk.ﻛ;
    }

    static void ﻐ(s sdk, Context context) {
        sdk.ﻐ = context;
    }

    static Context ﻐ(s sdk) {
        return sdk.ﻐ;
    }

    static void ｋ(s sdk, iw device) {
        sdk.ｋ = device;
    }

    static iw ﾇ(s sdk) {
        if (sdk.ｋ == null && sdk.ﻐ != null) {
            sdk.ｋ = new iw(sdk.ﻐ);
        }
        return sdk.ｋ;
    }

    static void ﻛ(s sdk, je storage) {
        sdk.ﾇ = storage;
    }

    static boolean ﾒ(s sdk) {
        return sdk.ﾒ;
    }

    static void ﻛ(s sdk, ISAdQualityInitError error, String message) {
        ISAdQualityInitListener listener = sdk.ﱡ;
        if (listener != null) {
            MainThread.runOnMainThread(() -> listener.adQualitySdkInitFailed(error, message));
        }
    }

    static void ﮐ(s sdk) {
        ISAdQualityInitListener listener = sdk.ﱡ;
        if (listener != null) {
            MainThread.runOnMainThread(listener::adQualitySdkInitSuccess);
        }
    }

    static void ﻐ(s sdk, iz touches) {
        sdk.ﮐ = touches;
    }

    /** A new session: the event reporter tells the server of it. */
    static void ｋ(s sdk) {
        if (sdk.ﮌ != null && sdk.ﾇ != null) {
            JSONObject session = new JSONObject();
            try {
                session.put("userId", sdk.ﾇ.ﺙ());
            } catch (JSONException ignored) {
            }
            sdk.ﮌ.ﱟ(session);
        }
    }

    static af ﱟ(s sdk) {
        return sdk.ﺙ;
    }

    static void ﻛ(s sdk, Context context) {
        SdkController.getInstance().setContext(context);
    }

    static void ｋ(s sdk, af sink) {
        ISAdQualitySegment pending;
        synchronized (sdk) {
            sdk.ﺙ = sink;
            pending = sdk.pendingSegment;
            sdk.pendingSegment = null;
        }
        sdk.ﮌ = new az(MainThread.getHandler(), sink);
        if (pending != null && sink != null) {
            new SegmentReporter(sink).report(pending);
        }
    }

    static je ﱡ(s sdk) {
        return sdk.ﾇ;
    }

    static je ﭴ(s sdk) {
        return sdk.ﾇ;
    }

    static at ﺙ(s sdk) {
        return sdk.ﻏ;
    }

    static void ﻐ(s sdk, at connectors) {
        sdk.ﻏ = connectors;
    }

    static az ﻏ(s sdk) {
        return sdk.ﮌ;
    }

    static ISAdQualityAdListener ﮌ(s sdk) {
        return sdk.ﭸ;
    }

    static void ﾒ(s sdk, am ads) {
        sdk.ﭴ = ads;
    }

    static void ﾒ(s sdk, an values) {
        sdk.ﭖ = values;
    }

    /** Starts the connectors for this user. */
    static void ｋ(s sdk, Context context, String userId) {
        sdk.ﾇ.ｋ("userId", userId, null);
        if (sdk.ﻏ != null) {
            sdk.ﻏ.ﾒ(context, null);
        }
    }

    /** Crashes are reported before the app's own handler gets them. */
    static void ｋ(s sdk, Context context) {
        if (sdk.ﺙ != null) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(sdk.ﺙ));
        }
    }

    static void ﭸ(s sdk) {
        if (sdk.ﮐ != null) {
            sdk.ﮐ.ﾒ();
        }
    }

    static void ﭖ(s sdk) {
        MainThread.runOnWorkerThread(new s$1(sdk));
    }
}
