package sg.bigo.ads.ch;

/** b: the event queue the init job hands to the report manager (its uploader's and primary lane's queue). */
public class b extends sg.bigo.ads.parcel.EventQueue {
    public b(sg.bigo.ads.request2.PreloadRecord p0, sg.bigo.ads.cc.b p1) {}
}
