package sg.bigo.ads.api;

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

/** MediaView, written from its callers in the part. */
public class MediaView extends android.widget.FrameLayout {
    public MediaView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public sg.bigo.ads.api.VideoController getController() { return null; }
    public sg.bigo.ads.vpaid.VpaidAdView getVideoView() { return null; }
    public void setImageBlurBorder(boolean p0) {}
    public void setOtherClickAreaClick(boolean p0) {}
}
