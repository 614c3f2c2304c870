package sg.bigo.ads.vastparse;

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

/** AdError, written from its callers in the part. */
public class AdError {
    public AdError() {}
    public AdError(int p0, String p1) { code = p0; message = p1; }
    public int code;
    public String message;
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
