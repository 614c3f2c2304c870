package sg.bigo.ads.ck;

/** h: a request that is sent even while requests are held back (the config request). */
public abstract class h<T extends sg.bigo.ads.bn.b> extends a_2<T> {
    public h(sg.bigo.ads.an.g config, sg.bigo.ads.cc.b listener) {
        super(config, listener);
    }
}
