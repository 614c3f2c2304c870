package sg.bigo.ads.net;

import sg.bigo.ads.executor.HttpLoader;
import sg.bigo.ads.request.HttpRequestImpl;

/**
 * Hands a request to its client (the shared HttpLoader when it names none), written from its
 * callers in the part: enqueue sends it on the request's pool, send on the calling thread.
 */
public class HttpClient2 {
    private static RequestHandler defaultHandler;

    private static synchronized RequestHandler handlerOf(HttpRequestImpl request) {
        if (request.client instanceof RequestHandler) {
            return (RequestHandler) request.client;
        }
        if (defaultHandler == null) {
            defaultHandler = new HttpLoader(null);
        }
        return defaultHandler;
    }

    public static Object enqueue(HttpRequestImpl request, RequestCallback callback) {
        handlerOf(request).enqueue(request, callback != null ? callback : new RequestCallback());
        return null;
    }

    public static Object send(HttpRequestImpl request, RequestCallback callback) {
        handlerOf(request).executeSync(request, callback != null ? callback : new RequestCallback());
        return null;
    }
}
