package sg.bigo.ads.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Node;
import android.database.Cursor;

/** SplashController, written from its callers in the part. */
public interface SplashController {
    java.util.concurrent.atomic.AtomicBoolean createFlag();
    void finish();
    java.util.concurrent.atomic.AtomicBoolean getStartedFlag();
    int getState();
    void onAdEvent(sg.bigo.ads.ad.interstitial.InterstitialEvent p0);
    void onDestroy();
    void onFocusChanged(boolean p0);
    void pause();
    void release();
    void renderSplashView(boolean p0, android.view.ViewGroup p1, int p2);
    void reset();
    void runPendingAction();
    void setPausedState(boolean p0);
    void start();
    void updateView(boolean p0, android.view.ViewGroup p1, int p2);
    void whenReady(sg.bigo.ads.ad.interstitial.InterstitialEvent p0);
}
