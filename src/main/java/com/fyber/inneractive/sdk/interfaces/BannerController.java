package com.fyber.inneractive.sdk.interfaces;

import android.view.View;
import android.view.ViewGroup;

/** What a banner spot asks of the display that shows its ad inside the host's container. */
public interface BannerController {
    View getView();

    boolean isContainer(View layout);

    void showIn(ViewGroup container);

    void onPause();

    void onResume();

    void onVisibilityChanged(int visibility);

    void onHide();

    void detach();

    void destroy();

    int getWidth2();

    int getHeight2();
}
