package com.yk.e.object;

import android.os.Bundle;

/** The host activity's lifecycle, as an ad that must follow it hears it. */
public interface LifeListener {
    void onCreate(Bundle bundle);

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();
}
