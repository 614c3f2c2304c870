package sg.bigo.ads.net;

/** RequestCallback, written from its callers in the part. */
public class RequestCallback<T0, T1> {
    public boolean acceptResponseCode(sg.bigo.ads.request.BaseRequest<sg.bigo.ads.net.AdRequest2> p0, int p1) { return false; }
    public sg.bigo.ads.response.HttpResponseBase convertResponse(sg.bigo.ads.response.HttpResponse2 p0) { return null; }
    public sg.bigo.ads.response.HttpResponseBase createResponse(sg.bigo.ads.response.HttpResponse2 p0) { return null; }
    public boolean isSuccessCode(sg.bigo.ads.request.BaseRequest p0, int p1) { return false; }
    public void onError(sg.bigo.ads.request.BaseRequest p0, sg.bigo.ads.net.RequestException p1) {}
    public void onFailure(sg.bigo.ads.request.BaseRequest p0, sg.bigo.ads.net.RequestException p1) {}
    public void onRedirect(sg.bigo.ads.request.BaseRequest p0, String p1, int p2) {}
    public void onRequest(sg.bigo.ads.request.BaseRequest p0) {}
    public void onResponse(sg.bigo.ads.request.BaseRequest<sg.bigo.ads.net.AdRequest2> p0, sg.bigo.ads.response.HttpResponseBase p1) {}
    public void onSuccess(sg.bigo.ads.request.BaseRequest p0, sg.bigo.ads.response.HttpResponseBase p1) {}
    public sg.bigo.ads.response.ResponseData parseResponse(sg.bigo.ads.response.HttpResponseBase p0) { return null; }
}
