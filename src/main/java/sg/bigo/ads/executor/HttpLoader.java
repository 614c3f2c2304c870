/*
 * Runs requests through HttpConnector and reports outcomes to a RequestCallback. performRequest
 * makes one exchange and follows an accepted redirect by recursing with a copied RequestState.
 * Otherwise it parses an accepted response or reports a RequestFailure built from the error body,
 * and any Throwable becomes a RequestException with a timeout-specific code. submit and enqueue
 * hand the work to a TaskDispatcher, while execute and executeSync run it on the calling thread.
 * With managedExternally true the connection is released before performRequest returns; with
 * false, an accepted response keeps it open behind a ConnectionHolder.
 */
package sg.bigo.ads.executor;

import android.net.TrafficStats;
import android.text.TextUtils;

import com.SigL360;

import java.io.Closeable;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Objects;

import org.apache.http.conn.ConnectTimeoutException;

import sg.bigo.ads.common.utils.FileUtils3;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.net.AdRequest2;
import sg.bigo.ads.net.RequestAbortException;
import sg.bigo.ads.net.RequestCallback;
import sg.bigo.ads.net.RequestException;
import sg.bigo.ads.net.RequestFailure;
import sg.bigo.ads.net.RequestHandler;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.request.BaseRequest;
import sg.bigo.ads.response.HttpResponse2;
import sg.bigo.ads.response.HttpResponseBase;

public final class HttpLoader implements RequestHandler {

    private final AdConfig2 config;

    /**
     * One map serves every request of this loader, so host pairs learned from one redirect shape
     * the headers applyHeaders sets for later requests.
     */
    private final RedirectHostMap redirectHosts = new RedirectHostMap();

    /**
     * Only first-hop states notify the request body. The class checks are exact, so a subclass of
     * RequestException or RequestFailure triggers neither notification, while onError is always
     * called.
     */
    private static void dispatchError(RequestCallback<BaseRequest, HttpResponseBase> requestCallback,
                                      RequestState requestState,
                                      RequestException requestException) {
        if (!requestState.hasRedirect()) {
            final AdRequest2 adRequestBody = requestState.request.requestBody;
            if (requestException.getClass() == RequestException.class) {
                adRequestBody.onNetworkError();
            } else if (requestException.getClass() == RequestFailure.class) {
                adRequestBody.onServerResponded();
            }
        }
        requestCallback.onError(requestState.request, requestException);
    }

    /**
     * Mirrors dispatchError: the request body hears of a server reply only on the first hop.
     */
    private static void dispatchResponse(RequestCallback<BaseRequest, HttpResponseBase> requestCallback,
                                         RequestState requestState,
                                         HttpResponseBase httpResponse) {
        if (!requestState.hasRedirect()) {
            requestState.request.requestBody.onServerResponded();
        }
        requestCallback.onResponse((BaseRequest) requestState.request, httpResponse);
    }

    public HttpLoader(AdConfig2 adConfig) {
        this.config = adConfig;
        TaskDispatcher.warmUp();
    }

    /**
     * Handles one hop and, through recursion, every following hop; each hop opens its own
     * HttpConnector and releases it in its own finally block.
     */
    private void performRequest(RequestState requestState,
                                RequestCallback<BaseRequest, HttpResponseBase> requestCallback,
                                boolean managedExternally) {
        final String LOG_TAG = SigL360.d(41650);

        // Tags socket traffic from this thread for TrafficStats; finally clears the tag on every
        // exit, including the early return after a redirect.
        TrafficStats.setThreadStatsTag(9999000);
        InputStream responseStream = null;
        HttpConnector httpConnection = null;
        // Decides whether the stream and the connection are released on the way out.
        boolean releaseConnection = false;
        try {
            httpConnection = new HttpConnector(requestState);
            final HttpConnector.RedirectResult redirectResult = httpConnection.resolveRedirect();
            if (redirectResult != null) {
                // onRedirect fires for every redirect status, including rejected ones and 307 or
                // 308, before deciding whether to follow.
                requestCallback.onRedirect(requestState.request, redirectResult.location, redirectResult.statusCode);
                if (redirectResult.errorCode == 0 && redirectResult.url != null) {
                    // Stores the first hop's host against the redirect host when mapRedirectHost
                    // accepts the pair; later connections to that first host then get the redirect
                    // host under hostHeader in applyHeaders.
                    redirectHosts.mapRedirectHost(requestState.url, redirectResult.url);
                    boolean redirected = false;
                    try {
                        // The abort handler below needs a statement that may throw it.
                        if (false) {
                            throw (RequestAbortException) null;
                        }
                        final RequestState redirectRequest = requestState.copyForRedirect(redirectResult.url);
                        Objects.toString(redirectResult.url);
                        // The request and its header map are shared with redirectRequest, whose
                        // defaultHeaderApplied starts false. Removing the entry applyHeaders added
                        // lets the next hop add it again and set its own flag, so that hop's reply
                        // is decoded too.
                        if (requestState.defaultHeaderApplied) {
                            requestState.request.clearHeader(SigL360.d(6250));
                        }
                        performRequest(redirectRequest, requestCallback, managedExternally);
                        redirected = true;
                    } catch (RequestAbortException reqAbort) {
                        // An aborted redirect is handled like the current response.
                    }
                    // The final hop already reported to the callback; this hop's unread connection
                    // is disconnected in finally.
                    if (redirected) {
                        releaseConnection = true;
                        return;
                    }
                }
            }
            final int httpStatusCode = httpConnection.responseCode;
            boolean hasError = false;
            // A redirect that was not followed also reaches this check, with this hop's status,
            // and lands on either the parse path or the failure path.
            if (requestCallback.acceptResponseCode((BaseRequest) requestState.request, httpStatusCode)) {
                requestState.toString();
                responseStream = httpConnection.openStream();
                // With managedExternally false the response carries a ConnectionHolder, and the
                // stream and connection stay open for whoever closes it.
                final HttpResponse2 httpResponse = new HttpResponse2(
                        requestState.request.type,
                        httpStatusCode,
                        responseStream,
                        httpConnection.responseHeaders,
                        managedExternally ? null : new ConnectionHolder(httpConnection)
                );
                dispatchResponse(
                        requestCallback,
                        requestState,
                        requestCallback.parseResponse(httpResponse)
                );
            } else {
                // A rejected redirect's errorMessage takes the place of the error body; the body
                // is read only when no such message exists.
                String httpErrorMessage = redirectResult != null ? redirectResult.errorMessage : null;
                responseStream = httpConnection.connection.getErrorStream();
                if (TextUtils.isEmpty(httpErrorMessage)) {
                    httpErrorMessage = FileUtils3.readStream(responseStream);
                }
                final StringBuilder strBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(httpErrorMessage)) {
                    strBuilder.append(httpErrorMessage).append(SigL360.d(18));
                }
                // e.g. error text T produces T, the separator, then the prefix, the status code
                // and the suffix; with no text the message starts at the prefix.
                strBuilder.append(SigL360.d(31006)).append(httpConnection.responseCode).append(SigL360.d(41651));
                hasError = true;
                Logger2.log(0, LOG_TAG, requestState + SigL360.d(41652) + httpConnection.responseCode + SigL360.d(41653));
                dispatchError(
                        requestCallback,
                        requestState,
                        new RequestFailure(httpConnection.responseCode, strBuilder.toString())
                );
            }
            // An error reply, or managedExternally being true, closes everything in finally; an
            // accepted reply in the other mode stays open for its ConnectionHolder.
            releaseConnection = managedExternally || hasError;
        } catch (Throwable e) {
            // If reporting the failure throws, the connection is only released when managedExternally is set.
            releaseConnection = managedExternally;
            // Also reached when parseResponse or onResponse throws, which then reports a
            // RequestException as well; e.g. a SocketTimeoutException maps to 702,
            // ConnectTimeoutException to 701 and anything else to 700.
            int error = 700;
            if (e instanceof SocketTimeoutException) {
                error = 702;
            } else if (e instanceof ConnectTimeoutException) {
                error = 701;
            }
            dispatchError(
                    requestCallback,
                    requestState,
                    new RequestException(error, e.getMessage())
            );
            Logger2.log(0, LOG_TAG, requestState + SigL360.d(2439) + e.getMessage());
            releaseConnection = true;
        } finally {
            if (releaseConnection) {
                FileUtils3.closeQuietly(responseStream);
                if (httpConnection != null) {
                    httpConnection.connection.disconnect();
                }
            }
            TrafficStats.clearThreadStatsTag();
        }
    }

    @Override
    public void submit(BaseRequest request,
                       RequestCallback callback) {
        // Builds a fresh RequestState for each run and always passes managedExternally true, so
        // the connection is released inside performRequest.
        new TaskDispatcher(
                request.callbackExecutor,
                request,
                callback) {
            @Override
            public final void onDispatch(BaseRequest request,
                                         RequestCallback callback) {
                performRequest(
                        new RequestState(request, redirectHosts, config),
                        callback,
                        true
                );
            }
        }.schedule();
    }

    /**
     * Runs on the calling thread; with managedExternally false an accepted reply's connection
     * stays open until its ConnectionHolder is closed.
     */
    public void execute(BaseRequest request, RequestCallback<BaseRequest, HttpResponseBase> callback, boolean managedExternally) {
        performRequest(
                new RequestState(request, redirectHosts, config),
                callback,
                managedExternally
        );
    }

    @Override
    public void enqueue(BaseRequest request,
                        RequestCallback callback) {
        // Same as submit: scheduled through a TaskDispatcher on the request's callbackExecutor,
        // with the connection released inside performRequest.
        new TaskDispatcher(
                request.callbackExecutor,
                request,
                callback) {
            @Override
            public final void onDispatch(BaseRequest request,
                                         RequestCallback callback) {
                performRequest(
                        new RequestState(request, redirectHosts, config),
                        callback,
                        true
                );
            }
        }.schedule();
    }

    @Override
    public void executeSync(BaseRequest baseRequest,
                            RequestCallback callback) {
        // Passes managedExternally false, so an accepted reply is disconnected only when its
        // ConnectionHolder is closed.
        execute(baseRequest, callback, false);
    }

    /**
     * Handed to HttpResponse2 only when performRequest does not release the connection itself;
     * close disconnects it and does nothing when no connector was given.
     */
    public static final class ConnectionHolder implements Closeable {

        private final HttpConnector httpConnector;

        public ConnectionHolder(HttpConnector httpConnector) {
            this.httpConnector = httpConnector;
        }

        @Override
        public void close() {
            if (httpConnector != null) {
                httpConnector.connection.disconnect();
            }
        }

    }

}
