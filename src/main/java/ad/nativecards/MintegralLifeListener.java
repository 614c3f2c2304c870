/*
 * Forwards host lifecycle events to the owning MintegralNativeAd's advanced native handler. Pause
 * and resume are passed through, destroy releases the handler, and create, start and stop do
 * nothing.
 */
package ad.nativecards;

import android.os.Bundle;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.e.object.LifeListener;

public final class MintegralLifeListener implements LifeListener {
    public final MintegralNativeAd loader;

    public MintegralLifeListener(MintegralNativeAd mintegralNativeAd) {
        this.loader = mintegralNativeAd;
    }

    @Override
    public final void onCreate(Bundle bundle) {
    }

    @Override
    public final void onDestroy() {
        // The handler is assigned in MintegralLoadCallback.onSuccess and read again on each event,
        // so any event that arrives while it is still null is ignored.
        MBNativeAdvancedHandler nativeHandler = this.loader.nativeHandler;
        if (nativeHandler != null) {
            nativeHandler.release();
        }
    }

    @Override
    public final void onPause() {
        MBNativeAdvancedHandler nativeHandler = this.loader.nativeHandler;
        if (nativeHandler != null) {
            nativeHandler.onPause();
        }
    }

    @Override
    public final void onResume() {
        MBNativeAdvancedHandler nativeHandler = this.loader.nativeHandler;
        if (nativeHandler != null) {
            nativeHandler.onResume();
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
