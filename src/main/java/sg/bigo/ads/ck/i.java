package sg.bigo.ads.ck;

/** i: an ad request the load queue runs: its id, its start, the load it serves and the slot setting. */
public interface i {
    int a();

    void b();

    sg.bigo.ads.api.b k();

    sg.bigo.ads.adinfo.n l();
}
