package sg.bigo.ads.common.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** ViewInflater, written from its callers in the part. */
public class ViewInflater {
    public static View inflate(Context p0, int p1, ViewGroup p2, boolean p3) { try { return android.view.LayoutInflater.from(p0).inflate(p1, p2, p3); } catch (Exception e) { return null; } }
}
