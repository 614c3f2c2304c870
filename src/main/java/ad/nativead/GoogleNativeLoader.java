/*
 * Loads a Google native ad. load records the caller's callback and the configured slot id, starts
 * AdMob initialization with a GoogleNativeCallback that carries the request forward, and registers
 * a fragment listener on the activity. The public fields hold the state that the companion
 * listener, callback and render classes read and fill in.
 */
package ad.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.AdInfo;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import ad.render.GoogleAdLoader;
import lorveno.AdLoadCallback;

public final class GoogleNativeLoader extends NativeLoaderBase {

    public MainWdNativeAdCallback       callback;
    public String                       slotId       = "";
    public NativeAd                     nativeAd;
    public final  GoogleAdListener      adListener   = new GoogleAdListener(this);
    public GoogleAdLoader               adLoader;
    public AdInfo                       adInfo;

    public GoogleNativeLoader() {
        super(0);
    }

    @Override
    public void load(Activity activity, AdLoadCallback callback) {
        this.callback = callback;
        // config is inherited and must be non-null when load runs.
        this.slotId = config.slotId;
        AdLog.d(StringDecoder.d(7546) + slotId);
        AdSdkInitializer.initAdMob(activity, new GoogleNativeCallback(this, activity));
        Constant.addFragmentListener(activity, new GoogleFragmentListener(this));
    }
}
