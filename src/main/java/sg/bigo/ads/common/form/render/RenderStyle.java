package sg.bigo.ads.common.form.render;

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

/** RenderStyle, written from its callers in the part. */
public class RenderStyle {
    public static int borderColor() { return 0xFFBDBDBD; }
    public static int layoutFor(int p0) { return com.jalrilio.duanju.R.layout.bigo_ad_item_form_edit; }
    public static int textColor() { return 0xFF222222; }
}
