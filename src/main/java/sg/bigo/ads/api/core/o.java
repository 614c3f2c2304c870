package sg.bigo.ads.api.core;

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

/** o, written from its callers in the part. */
public class o {
    public Object a(android.content.Context p0) { return null; }
    public o.d aC() { return null; }
    public String aK() { return null; }
    public Object aL() { return null; }
    public boolean aP() { return false; }
    public String aQ() { return null; }
    public String aR() { return null; }
    public Object aS() { return null; }
    public Object aT() { return null; }
    public boolean aX() { return false; }
    public void aY() {}
    public Object am() { return null; }
    public java.lang.CharSequence b(android.content.Context p0) { return null; }
    public boolean be() { return false; }
    public boolean c(long p0) { return false; }
    public void h(int p0) {}
    public void i(int p0) {}
    public Object w() { return null; }
    public Object y() { return null; }
    public static class d {
        public void a(boolean p0) {}
    }
}
