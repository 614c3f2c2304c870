package sg.bigo.ads.common.utils;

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

/** AnimUtils, written from its callers in the part. */
public class AnimUtils {
    public static android.view.animation.Interpolator getInterpolator(int p0) { return null; }
    public static class SimpleAnimationListener {
        public void onAnimationEnd(android.view.animation.Animation p0) {}
    }
    public static class SimpleAnimatorListener {
        public void onAnimationEnd(android.animation.Animator p0) {}
    }
}
