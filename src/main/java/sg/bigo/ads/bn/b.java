package sg.bigo.ads.bn;

/** b: the body of one request: its id, whether it carries a slot, and the slot's key. */
public abstract class b {
    /** The id reported with the request's outcome. */
    public abstract String d();

    /** The body names a slot. */
    public abstract boolean e();

    /** The app the body speaks for, or null. */
    public abstract sg.bigo.ads.parcel.AppInfo g();
}
