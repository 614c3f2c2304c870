package sg.bigo.ads.net;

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

/** TlsSocketFactory, written from its callers in the part. */
public class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory {
    public TlsSocketFactory() {}
    public TlsSocketFactory(javax.net.ssl.HttpsURLConnection p0) {}
    public void createSocket(java.net.Socket p0, java.lang.String p1, int p2, boolean p3) {}
}
