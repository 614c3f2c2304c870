package sg.bigo.ads.task;

/** AdType2, written from its callers in the part: a request policy named by its endpoint. */
public class AdType2 {
    public final String name;

    private AdType2(String name) { this.name = name; }

    public static AdType2 of(Object p0) { return new AdType2(p0 == null ? null : String.valueOf(p0)); }
}
