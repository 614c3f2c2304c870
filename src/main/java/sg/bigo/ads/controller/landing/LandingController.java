package sg.bigo.ads.controller.landing;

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

/** LandingController, written from its callers in the part. */
public class LandingController {
    public static AdSession2<?, ?> getAdSession(int p0) { return null; }
    public static void openLanding(sg.bigo.ads.controller.form.AdFormActivity p0, sg.bigo.ads.controller.form.AdFormActivity p1, java.lang.String p2, sg.bigo.ads.visibility2.AdSession2 p3) {}
}
