package sg.bigo.ads.av;

/** a_2: the record of a deleted cache file: its name, when it was deleted, the SDK's last report time, and its row times. */
public class a_2 {
    public final String b;
    public final Long c;
    public final Long d;
    public final String e;
    public long f;
    public long g;

    public a_2(String name, long deletedAt, long lastReport) {
        this.b = name;
        this.c = deletedAt;
        this.d = lastReport;
        this.e = "";
    }
}
