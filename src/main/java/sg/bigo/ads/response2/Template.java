package sg.bigo.ads.response2;

/** Template, written from its callers in the part. */
public interface Template {
}
