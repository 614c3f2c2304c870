package sg.bigo.ads.common.form;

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

/** FormView, written from its callers in the part. */
public class FormView {
    public Object presenter;
    public sg.bigo.ads.common.form.render.FormRenderer renderer;
    public android.view.View rootView;
    public static FormView create(sg.bigo.ads.controller.form.AdFormActivity p0, sg.bigo.ads.config.FormConfig p1, java.util.Map<java.lang.String,java.lang.Object> p2, boolean p3, int p4, int p5, sg.bigo.ads.controller.form.AdFormActivity p6) { return null; }
}
