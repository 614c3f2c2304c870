package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.prefs.TypedPrefs;

/** The SDK's entry: init hands the application context to the part's stores and keeps the SDK state. */
public class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    private static boolean initialized;
    private static a_2 state;
    private static final AcSignals signals = new AcSignals();

    public static boolean isInitialized() {
        return initialized;
    }

    private static sg.bigo.ads.request2.a_2 loader;

    /**
     * Initialises at once: opens the SDK's stores and builds the load queue (once), whose init job
     * then runs in the background; the listener hears it on the main thread.
     */
    public static void initialize(Context context, AdConfig adConfig, final InitListener listener) {
        Context app = context.getApplicationContext();
        TypedPrefs.context = app;
        a(app);
        synchronized (BigoAdSdk.class) {
            if (loader == null) {
                loader = new sg.bigo.ads.request2.a_2(app, adConfig);
                // The queue's settings (k.a) are the SDK settings the report, request and player code reads.
                sg.bigo.ads.adinfo.AdManager.join((sg.bigo.ads.cf.e) sg.bigo.ads.adinfo.k.a);
                // The init job fills the device record, sets up the SDK's modules and has the
                // config loaded; the snapshot job records the device facts for the init report.
                sg.bigo.ads.threading.TaskScheduler.post(3, new sg.bigo.ads.request2.a_2$7(loader, null));
                sg.bigo.ads.threading.TaskScheduler.post(3, new sg.bigo.ads.request2.a_2$5(loader, app));
            }
        }
        initialized = true;
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }

    /** The load queue, or null before initialize. */
    public static synchronized sg.bigo.ads.request2.a_2 getLoader() {
        return loader;
    }

    // The signals that the config load tags with its slot id.
    public static AcSignals getSignals(Context context) {
        return signals;
    }

    public static synchronized a_2 a(Context context) {
        if (state == null) state = new a_2();
        return state;
    }

    /** The version the request packet writes as 50701. */
    public static String getSDKVersion() {
        return "5.7.1";
    }
}
