package Ilil;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;

/** On the UI thread: creates the Mintegral native-advanced handler at the owner's size and loads it. */
public class MBridgeRenderTask implements java.lang.Runnable {
    public final NativeSizeCallback callback;

    public MBridgeRenderTask(NativeSizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MBridgeNativeAd owner = callback.owner;
        owner.handler = new MBNativeAdvancedHandler(owner.activity, owner.adSource, owner.unitId);
        owner.handler.setNativeViewSize(owner.width, owner.height);
        owner.handler.setAdListener(owner.nativeListener);
        owner.handler.load();
    }
}
