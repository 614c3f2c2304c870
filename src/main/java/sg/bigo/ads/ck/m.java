package sg.bigo.ads.ck;

/** m: a request that is sent even while requests are held back (the report request). */
public abstract class m<T extends sg.bigo.ads.bn.b> extends a_2<T> {
    public m(sg.bigo.ads.an.g config, sg.bigo.ads.cc.b listener) {
        super(config, listener);
    }
}
