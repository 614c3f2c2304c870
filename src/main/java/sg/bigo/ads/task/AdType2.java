package sg.bigo.ads.task;

/** AdType2, written from its callers in the part. */
public class AdType2 {
    public Object of(Object p0) { return null; }
}
