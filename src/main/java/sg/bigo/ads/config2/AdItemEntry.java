package sg.bigo.ads.config2;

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

/** AdItemEntry, written from its callers in the part. */
public class AdItemEntry extends sg.bigo.ads.adinfo.AdItemBase implements sg.bigo.ads.parcel.ParcelHolder {
    public Object description;
    public long id;
    public java.lang.CharSequence name;
    public java.lang.CharSequence source;
    public java.lang.CharSequence target;
    public java.lang.CharSequence title;
    public java.lang.CharSequence url;
    public void readFromParcel(android.os.Parcel p0) {}
    public void writeToParcel(android.os.Parcel p0) {}
}
