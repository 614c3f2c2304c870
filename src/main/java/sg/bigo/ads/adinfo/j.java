package sg.bigo.ads.adinfo;

/** j: the SDK settings that the load queue reads through k.a. */
public interface j {
    sg.bigo.ads.ai.b q();

    l n();

    sg.bigo.ads.ai.d r();

    /** Requests wait while the network is off. */
    boolean t();

    /** The cache module is started at init. */
    boolean x();
}
