package sg.bigo.ads.request;

/** DisplayTask, written from its callers in the part. */
public class DisplayTask extends sg.bigo.ads.task.RequestTask {
    public DisplayTask() {}
    public DisplayTask(Object p0) { url = p0 == null ? null : String.valueOf(p0); }
    public String url;
    public String getUrl() { return url; }
}
