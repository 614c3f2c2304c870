package sg.bigo.ads.net;

/** HttpClient2, written from its callers in the part. */
public class HttpClient2 {
    public static Object enqueue(sg.bigo.ads.request.HttpRequestImpl p0, sg.bigo.ads.net.RequestCallback p1) { return null; }
    public static Object send(sg.bigo.ads.request.HttpRequestImpl p0, sg.bigo.ads.net.RequestCallback p1) { return null; }
}
