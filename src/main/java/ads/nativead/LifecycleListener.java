/*
 * Ties MbNativeAdLoader's Mintegral handler to host lifecycle events. Pause, resume and destroy
 * are forwarded to the loader's handler when it exists, and the other events do nothing.
 */
package ads.nativead;

import android.os.Bundle;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.e.object.LifeListener;

public final class LifecycleListener implements LifeListener {
    public final MbNativeAdLoader adLoader;

    public LifecycleListener(MbNativeAdLoader mbNativeAdLoader) {
        adLoader = mbNativeAdLoader;
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onDestroy() {
        // The handler is read from the loader at each event, so a handler assigned after this
        // listener was registered is still reached; while it is null the event is skipped.
        MBNativeAdvancedHandler mBNativeAdvancedHandler = adLoader.handler;
        if (mBNativeAdvancedHandler != null) {
            mBNativeAdvancedHandler.release();
        }
    }

    @Override
    public void onPause() {
        MBNativeAdvancedHandler mBNativeAdvancedHandler = adLoader.handler;
        if (mBNativeAdvancedHandler != null) {
            mBNativeAdvancedHandler.onPause();
        }
    }

    @Override
    public void onResume() {
        MBNativeAdvancedHandler mBNativeAdvancedHandler = adLoader.handler;
        if (mBNativeAdvancedHandler != null) {
            mBNativeAdvancedHandler.onResume();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
