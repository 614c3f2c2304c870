package sg.bigo.ads.net;

import sg.bigo.ads.response.HttpResponse2;
import sg.bigo.ads.response.HttpResponseBase;

/**
 * The steps of one request that a caller may take over, written from its callers in the part. By
 * default a 2xx code is accepted, the response is handed on as it came, an error counts as a
 * failure and a response as a success.
 */
public class RequestCallback<T0, T1> {
    public boolean acceptResponseCode(sg.bigo.ads.request.BaseRequest<sg.bigo.ads.net.AdRequest2> p0, int p1) { return isSuccessCode(p0, p1); }
    public HttpResponseBase convertResponse(HttpResponse2 p0) { return p0; }
    public HttpResponseBase createResponse(HttpResponse2 p0) { return convertResponse(p0); }
    public boolean isSuccessCode(sg.bigo.ads.request.BaseRequest p0, int p1) { return p1 >= 200 && p1 < 300; }
    public void onError(sg.bigo.ads.request.BaseRequest p0, sg.bigo.ads.net.RequestException p1) { onFailure(p0, p1); }
    public void onFailure(sg.bigo.ads.request.BaseRequest p0, sg.bigo.ads.net.RequestException p1) {}
    public void onRedirect(sg.bigo.ads.request.BaseRequest p0, String p1, int p2) {}
    public void onRequest(sg.bigo.ads.request.BaseRequest p0) {}
    public void onResponse(sg.bigo.ads.request.BaseRequest<sg.bigo.ads.net.AdRequest2> p0, HttpResponseBase p1) { onSuccess(p0, p1); }
    public void onSuccess(sg.bigo.ads.request.BaseRequest p0, HttpResponseBase p1) {}
    public HttpResponseBase parseResponse(HttpResponseBase p0) { return p0 instanceof HttpResponse2 ? createResponse((HttpResponse2) p0) : p0; }
}
