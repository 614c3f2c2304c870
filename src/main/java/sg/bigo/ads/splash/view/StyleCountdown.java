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

/** StyleCountdown, written from its callers in the part. */
public class StyleCountdown extends sg.bigo.ads.common.utils.CountdownTimer {
    public StyleCountdown(sg.bigo.ads.splash.view.SplashAdController p0, long p1, int p2) { super(p1, 1000L); controller = p0; }
    public final sg.bigo.ads.splash.view.SplashAdController controller;
    public void onFinish() {}
    public void onTick(long p0) {}
}
