package sg.bigo.ads.cc;

/** T, written from its callers in the part. */
public class T {
}
