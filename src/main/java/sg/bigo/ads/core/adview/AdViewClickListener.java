package sg.bigo.ads.core.adview;

/** AdViewClickListener, written from its callers in the part. */
public class AdViewClickListener {
    public void onAreaClick(sg.bigo.ads.parcel.Bounds p0, int p1, int p2) {}
    public void onClick(int p0, int p1, int p2, int p3, int p4, int p5) {}
}
