/*
 * Starts a Vungle native ad request. load stores the activity and the callback, uses the
 * configured unit id as the placement id passed to SDK initialization and keeps the slot id for
 * the ad itself, and then leaves the load to VungleInitCallback.
 */
package ad.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.ads.util.AdLog;

import lorveno.AdLoadCallback;

public final class VungleNativeLoader extends NativeLoaderBase {

    ////////////////////////////////////////////////////////////////////
    public Activity              activity;
    public MainWdNativeAdCallback callback;
    public String                placeId = "";
    public String                slotId  = "";

    public VungleNativeLoader() {
        super(0);
    }

    ////////////////////////////////////////////////////////////////////
    @Override
    public void load(Activity activity, final AdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        placeId = config.unitId;
        slotId = config.slotId;
        AdLog.d(StringDecoder.d(13065) + placeId + StringDecoder.d(13066) + slotId);
        AdSdkInitializer.initVungle(activity.getApplicationContext(), placeId, new VungleInitCallback(this, activity));
    }

    ////////////////////////////////////////////////////////////////////
    public final VungleAdListener adListener = new VungleAdListener(this);
}
