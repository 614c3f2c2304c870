package sg.bigo.ads.parcel;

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

/** AdConfig2, written from its callers in the part. */
public class AdConfig2 extends sg.bigo.ads.parcel.RequestParams {
    public Object A() { return null; }
    public Object B() { return null; }
    public Object C() { return null; }
    public Object D() { return null; }
    public Object E() { return null; }
    public Object G() { return null; }
    public Object H() { return null; }
    public Object I() { return null; }
    public Object Q() { return null; }
    public Object R() { return null; }
    public Object S() { return null; }
    public Object V() { return null; }
    public Object W() { return null; }
    public boolean a() { return false; }
    public Object aa() { return null; }
    public Object ae() { return null; }
    public Object ax() { return null; }
    public Object b() { return null; }
    public Object c() { return null; }
    public Object d() { return null; }
    public Object e() { return null; }
    public String getAppId() { return null; }
    public String getAppKey() { return null; }
    public String getAppVersion() { return null; }
    public String getCarrier() { return null; }
    public String getCountry() { return null; }
    public String getDensity() { return null; }
    public String getDeviceModel() { return null; }
    public String getDeviceVendor() { return null; }
    public Object getExtras() { return null; }
    public String getGaid() { return null; }
    public String getLanguage() { return null; }
    public String getLocalIp() { return null; }
    public String getModel() { return null; }
    public String getNetworkType() { return null; }
    public String getOsName() { return null; }
    public String getOsVersion() { return null; }
    public Object getOsVersionCode() { return null; }
    public String getPackageName() { return null; }
    public String getRegion() { return null; }
    public java.lang.CharSequence getReportUrl() { return null; }
    public String getResolution() { return null; }
    public String getScreenSize() { return null; }
    public int getSdkVersionCode() { return 0; }
    public String getSdkVersionName() { return null; }
    public String getSessionId() { return null; }
    public String getSlotId() { return null; }
    public String getTimeZone() { return null; }
    public String getUserAgent() { return null; }
    public String getVendor() { return null; }
    public int getVersionCode() { return 0; }
    public String getVersionName() { return null; }
    public Object i() { return null; }
    public boolean isRequestCompressionEnabled() { return false; }
    public int j() { return 0; }
    public Object k() { return null; }
    public Object l() { return null; }
    public Object m() { return null; }
    public Object n() { return null; }
    public Object o() { return null; }
    public Object p() { return null; }
    public Object q() { return null; }
    public Object r() { return null; }
    public Object s() { return null; }
    public Object u() { return null; }
    public Object w() { return null; }
    public Object x() { return null; }
    public Object y() { return null; }
}
