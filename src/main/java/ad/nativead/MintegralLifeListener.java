/*
 * Ties the Mintegral native handler to the host's lifecycle: resume and pause are passed through,
 * destroy releases the handler, and the other events are ignored.
 */
package ad.nativead;

import android.os.Bundle;

import com.yk.e.object.LifeListener;

public final class MintegralLifeListener implements LifeListener {
    public final MintegralNativeLoader loader;

    public MintegralLifeListener(MintegralNativeLoader config) {
        this.loader = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        // The handler is only created after SDK setup succeeds, so each call is guarded against a
        // null handler.
        if(loader.nativeHandler != null){
            loader.nativeHandler.onResume();
        }
    }

    @Override
    public void onPause() {
        if(loader.nativeHandler != null){
            loader.nativeHandler.onPause();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        if(loader.nativeHandler != null){
            loader.nativeHandler.release();
        }
    }
}
