package sg.bigo.ads.xmlutil;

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

/** XmlHelper, written from its callers in the part. */
public class XmlHelper {
    public static Node findChild(org.w3c.dom.Node p0, java.lang.String p1) { return null; }
    public static org.w3c.dom.Node findChildWithAttribute(org.w3c.dom.Node p0, java.lang.String p1, Object p2, Object p3) { return null; }
    public static List<Node> findChildren(org.w3c.dom.Node p0, java.lang.String p1) { return null; }
    public static String getAttribute(org.w3c.dom.Node p0, java.lang.String p1) { return null; }
    public static int getIntAttribute(org.w3c.dom.Node p0, java.lang.String p1) { return 0; }
    public static String getText(org.w3c.dom.Node p0) { return null; }
    public static String getValue(org.w3c.dom.Node p0) { return null; }
}
