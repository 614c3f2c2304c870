package sg.bigo.ads.netclient;

import sg.bigo.ads.net.RequestCallback;
import sg.bigo.ads.net.RequestException;
import sg.bigo.ads.request.BaseRequest;
import sg.bigo.ads.request.HttpRequestImpl;
import sg.bigo.ads.response.HttpResponseBase;

/**
 * HttpClient, written from its callers in the part: sends a request on the calling thread (through
 * net.HttpClient2.send) and answers its response or its error. A response stays open for the caller
 * to read and close.
 */
public class HttpClient {
    public static HttpResult execute(BaseRequest p0) {
        final HttpResult result = new HttpResult();
        sg.bigo.ads.net.HttpClient2.send((HttpRequestImpl) p0, new RequestCallback() {
            @Override
            public void onSuccess(BaseRequest request, HttpResponseBase response) {
                result.response = response;
            }

            @Override
            public void onFailure(BaseRequest request, RequestException error) {
                result.error = error;
            }
        });
        return result;
    }
}
