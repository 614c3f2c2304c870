package com.yk.e.object;

public interface LifeListener {
    void onCreate(android.os.Bundle p0);
    void onStart();
    void onStop();
    void onResume();
    void onPause();
    void onDestroy();
}
