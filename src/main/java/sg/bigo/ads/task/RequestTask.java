package sg.bigo.ads.task;

/** RequestTask, written from its callers in the part. */
public class RequestTask extends sg.bigo.ads.net.AdRequest2 {
}
