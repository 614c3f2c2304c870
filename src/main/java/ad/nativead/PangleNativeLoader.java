/*
 * Starts a Pangle native ad request. load stores the activity, the callback and the configured
 * unit and slot ids, creates the renderer, and initializes the Pangle SDK with the unit id, so the
 * ad load itself happens in PangleInitCallback. The two listener fields are bound to this loader
 * at construction and are shared with the callback classes.
 */
package ad.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.ads.util.AdLog;

import ad.render.PangleNativeRenderer;
import lorveno.AdLoadCallback;

public final class PangleNativeLoader extends NativeLoaderBase {

    ////////////////////////////////////////////////////////////////////
    public Activity              activity;
    public PangleNativeRenderer  helper;
    public MainWdNativeAdCallback callback;
    public String                unitId                = "";
    public String                slotId                 = "";
    public final DataLoader      pangleAdListener      = new DataLoader(this);
    public final PangleNativeListener nativeListener        = new PangleNativeListener(this);

    public PangleNativeLoader() {
        super(0);
    }

    ////////////////////////////////////////////////////////////////////
    @Override
    public void load(Activity activity, AdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.unitId = config.unitId;
        this.slotId = config.slotId;
        AdLog.d(StringDecoder.d(13065) + unitId + StringDecoder.d(13066) + slotId);
        // The renderer must exist before initialization reports success, because the success
        // callback inflates its view.
        this.helper = new PangleNativeRenderer(activity);
        AdSdkInitializer.initPangle(activity.getApplicationContext(), new PangleInitCallback(this, activity), unitId);
    }
}
