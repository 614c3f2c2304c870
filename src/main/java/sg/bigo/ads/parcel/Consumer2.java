package sg.bigo.ads.parcel;

/** Consumer2, written from its callers in the part. */
public class Consumer2<T> {
    public void accept(android.view.View p0) {}
}
