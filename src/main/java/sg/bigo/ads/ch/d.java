package sg.bigo.ads.ch;

/** d: the report manager's second event queue (the secondary lane's), handed on by the init job. */
public class d extends sg.bigo.ads.parcel.EventQueue {
    public d(sg.bigo.ads.request2.PreloadRecord p0, sg.bigo.ads.cc.b p1) {}
}
