package sg.bigo.ads.net;

/** RequestHandler, written from its callers in the part. */
public interface RequestHandler {
    void enqueue(sg.bigo.ads.request.BaseRequest p0, sg.bigo.ads.net.RequestCallback p1);
    void executeSync(sg.bigo.ads.request.BaseRequest p0, sg.bigo.ads.net.RequestCallback p1);
    void submit(sg.bigo.ads.request.BaseRequest p0, sg.bigo.ads.net.RequestCallback p1);
}
