package ads.nativead;

import android.app.Activity;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;

/** After Mintegral's init: the natural native's handler is made at the loader's size and loads. */
public class MbConfigListener implements com.yk.e.inf.IComCallback {
    public final MbNativeAdLoader owner;
    public final Activity activity;

    public MbConfigListener(MbNativeAdLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> {
            owner.handler = new MBNativeAdvancedHandler(activity, owner.sourceId, owner.unitId);
            owner.handler.setNativeViewSize(owner.width, owner.height);
            owner.handler.setAdListener(owner.listener);
            owner.handler.load();
        });
    }

    @Override
    public void onFailed(int code, String message) {
        owner.notifyLoadFailed(message);
    }
}
