package com.yk.e.object;

import android.os.Bundle;

/** A {@link LifeListener} for third-party ads that only need to hear the destroy. */
public abstract class ThirdAdLifeListener implements LifeListener {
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
    }
    public void destroy() {
    }
}
