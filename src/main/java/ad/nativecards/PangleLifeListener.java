package ad.nativecards;

import android.app.Activity;
import android.os.Bundle;

import com.yk.ads.util.Constant;
import com.yk.e.object.LifeListener;

/** Follows the host activity of the Pangle material ad: its destruction destroys the ad. */
public final class PangleLifeListener implements LifeListener {
    public final PangleNativeLoader loader;

    public PangleLifeListener(PangleNativeLoader loader) {
        this.loader = loader;
    }

    public void attach(Activity activity) {
        Constant.addFragmentListener(activity, this);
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
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        loader.destroy();
    }
}
