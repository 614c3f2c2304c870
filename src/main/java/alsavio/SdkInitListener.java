/*
 * Completion listener for Google Mobile Ads initialization. It marks the ConsentManager as
 * initialized and records the elapsed time since startTime once. It then finishes the caller's
 * callback with success, loads ad unit ids, and logs each adapter's description and latency.
 */
package alsavio;

import android.content.Context;
import android.util.Log;

import com.StringDecoder;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import java.util.Locale;
import java.util.Map;

public final class SdkInitListener implements OnInitializationCompleteListener {
    public final ConsentManager state;
    public final long startTime;
    public final IComCallback callback;
    public final Context context;

    public SdkInitListener(ConsentManager consentManager, long startTime, IComCallback iComCallback, Context context) {
        this.state = consentManager;
        this.startTime = startTime;
        this.callback = iComCallback;
        this.context = context;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        AdLog.i(StringDecoder.d(25559));

        state.adsInitialized = true;
        // The duration is stored only while lastRequestTime is still 0, so a second completion
        // keeps the first measurement. startTime must come from the same clock as
        // System.currentTimeMillis; for example, a start of 1000 and a completion at 1250 give
        // 250, which is also put into AdSdkInitializer.configMap.
        if(state.lastRequestTime == 0L) {
            state.lastRequestTime = System.currentTimeMillis() - startTime;
            AdSdkInitializer.configMap.put(StringDecoder.d(18443), state.lastRequestTime);
            AdLog.i(StringDecoder.d(18444) + state.lastRequestTime + StringDecoder.d(8384));
        }
        // The callback is finished with success and an empty message before loadAdUnitIds runs.
        state.finishCallback(true, "", callback);
        state.loadAdUnitIds(context);

        Map<String, AdapterStatus> statusMap =  status.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus adapterStatus = statusMap.get(adapterClass);
            // The decoded format string receives the adapter class, its description and its
            // latency, in that order.
            Log.d(Constant.TAG, String.format(
                    Locale.getDefault(),
                    StringDecoder.d(18445),
                    adapterClass,
                    adapterStatus.getDescription(),
                    adapterStatus.getLatency()));
        }
    }
}
