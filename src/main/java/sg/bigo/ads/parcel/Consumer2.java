package sg.bigo.ads.parcel;

/** Consumer2, written from its callers in the part (a type nothing here creates: only the members called). */
public interface Consumer2<T> {
    void accept(android.view.View p0);
}
