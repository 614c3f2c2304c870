package Ilil;

import android.os.Bundle;

/** Follows the host's lifecycle: pauses, resumes and releases the Mintegral handler. */
public class MBridgeLifeListener implements com.yk.e.object.LifeListener {
    public final MBridgeNativeAd owner;

    public MBridgeLifeListener(MBridgeNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
        if (owner.handler != null) owner.handler.onResume();
    }

    @Override
    public void onPause() {
        if (owner.handler != null) owner.handler.onPause();
    }

    @Override
    public void onDestroy() {
        if (owner.handler != null) owner.handler.release();
    }
}
