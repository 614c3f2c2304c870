package sg.bigo.ads.customtabs;

/** LaunchCallback, written from its callers in the part. */
public class LaunchCallback {
}
