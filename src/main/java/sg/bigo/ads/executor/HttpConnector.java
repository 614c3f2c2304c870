/*
 * Opens, sends and reads one HTTP exchange for a RequestState. The constructor picks the target
 * URL: the request's own URL on the first hop, and the redirect URL on later hops. It may reroute
 * HTTPS through a pinned address, applies headers through RequestState.applyHeaders, writes the
 * body (gzip-compressed in memory under certain conditions) and reads the status code and headers.
 * Afterwards openStream yields the body, decoded with GZIPInputStream in one case. resolveRedirect
 * classifies redirect statuses for HttpLoader, which follows them itself because automatic
 * redirects are turned off here.
 */
package sg.bigo.ads.executor;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.SigL360;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import sg.bigo.ads.common.utils.HeaderSource;
import sg.bigo.ads.common.utils.UrlUtil;
import sg.bigo.ads.net.AdRequest2;
import sg.bigo.ads.net.AdType2;
import sg.bigo.ads.net.TlsSocketFactory;
import sg.bigo.ads.parcel.PinConfig;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.request.JsonRequest;
import evbelor.vfito.LogFormatter;
import evbelor.vfito.MessageFormatter;

public final class HttpConnector {

    /**
     * The constructor writes the opened connection into this state and, on the first hop, the
     * built URL, which resolveRedirect later compares against.
     */
    private final RequestState state;

    final HttpURLConnection connection;

    /**
     * Copy of the reply headers taken right after the exchange; openStream and resolveRedirect
     * read it rather than the connection.
     */
    final HeaderSource<List<String>> responseHeaders;

    /**
     * True when the reply's Content-Encoding equals encodingValue ignoring case; equalsIgnoreCase
     * gives false for a null encoding, so a reply without one is never decoded.
     */
    private final boolean encodingMatched;

    final int responseCode;

    /**
     * Read back from the connection after the exchange; resolveRedirect uses it to decide whether
     * a 307 or 308 may be followed.
     */
    private final String requestMethod;

    /**
     * Performs the whole exchange, so the request has been sent and the status line and headers
     * read by the time it returns. Any I/O failure surfaces here as an IOException, including a
     * ProtocolException from setRequestMethod.
     */
    public HttpConnector(final RequestState requestState) throws IOException {
        state = requestState;
        final String hostHeader = SigL360.d(3012);

        Pair<URL, String> requestParams;
        if (requestState.redirectUrl == null) {
            final String testUrlHeader = SigL360.d(90788);
            // Cleared first so a value left on the shared request by an earlier attempt is not
            // sent; it is added again only when testUrl and hostName are both non-empty and
            // differ.
            requestState.request.clearHeader(testUrlHeader);
            final AdRequest2 adRequestBody = requestState.request.requestBody;
            final String mainUrl = adRequestBody.getUrl();
            final String testUrl = adRequestBody.getTestUrl();
            final String hostName = adRequestBody.getHost();
            if (!TextUtils.isEmpty(testUrl) && !TextUtils.isEmpty(hostName) && !TextUtils.equals(testUrl, hostName)) {
                state.request.addHeader(testUrlHeader, testUrl);
            }
            if (adRequestBody.shouldSendHost()) {
                state.request.addHeader(hostHeader, hostName);
            }
            requestState.request.onPrepare();
            requestState.url = state.buildUrl(
                    Uri.parse(mainUrl)
            );
            // hostName travels with the URL so the pinned branch can send it under hostHeader
            // instead of the URL's own host.
            requestParams = new Pair<>(requestState.url, hostName);
        } else {
            // A redirect hop carries no host, so the pinned branch falls back to the URL's host;
            // query parameters are appended again when config is set and the request is retryable.
            requestParams = new Pair<>(
                    state.redirectUrl != null && this.state.config != null && this.state.request.retryable ?
                            this.state.buildUrl(Uri.parse(this.state.redirectUrl.toString())) : this.state.redirectUrl,
                    null
            );
        }

        final URL connectionUrl = requestParams.first;
        final String connectionProtocol = connectionUrl.getProtocol();
        if (SigL360.d(66601).equalsIgnoreCase(connectionProtocol)) {
            requestState.connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(connectionUrl.openConnection());
        } else {
            requestState.connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(connectionUrl.openConnection());
        }
        // Pinning applies only to HTTPS connections whose request body supplies a non-empty pinned
        // address.
        if (state.connection instanceof HttpsURLConnection) {
            final PinConfig pinConfig = requestState.request.requestBody.getPinConfig();
            if (pinConfig != null && !TextUtils.isEmpty(pinConfig.address)) {
                final String newHost = pinConfig.address;
                final String oldHost = requestParams.second != null ? requestParams.second : connectionUrl.getHost();

                if (state.connection != null && newHost != null) {
                    // Reconnect through the pinned address while keeping the original host.
                    String pinnedUrl = UrlUtil.replaceHost(connectionUrl.toString(), newHost);
                    final URL pinnedConnectionUrl = new URL(pinnedUrl);
                    state.connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(pinnedConnectionUrl.openConnection());
                    // The connection opened above is replaced before it ever connects. The new one
                    // targets newHost but sends oldHost under hostHeader, and the verifier below
                    // checks the certificate against that header value, falling back to the URL's
                    // host when it is unset.
                    state.connection.setRequestProperty(hostHeader, oldHost);
                    ((HttpsURLConnection) state.connection).setSSLSocketFactory(new TlsSocketFactory((HttpsURLConnection) state.connection));
                    ((HttpsURLConnection) state.connection).setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Reads the header from whichever connection the state holds when the
                            // handshake runs, which is the pinned one assigned above.
                            String host = requestState.connection.getRequestProperty(hostHeader);
                            if (host == null) {
                                host = requestState.connection.getURL().getHost();
                            }
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                        }
                    });
                }
            }
        }

        // Redirects are not followed automatically, so that resolveRedirect and HttpLoader can
        // inspect and count each hop.
        state.connection.setInstanceFollowRedirects(false);
        state.connection.setDoInput(true);
        state.connection.setUseCaches(false);
        // The same timeout, cast to int, bounds both connecting and each read.
        state.connection.setConnectTimeout((int) state.request.timeoutMillis);
        state.connection.setReadTimeout((int) state.request.timeoutMillis);
        final String requestPath = state.request.getPath();
        // The value of request.getPath() is passed as the method; HttpURLConnection throws
        // ProtocolException for a method it does not accept.
        state.connection.setRequestMethod(requestPath);

        // Must run after state.connection is assigned, because applyHeaders reads its URL and adds
        // properties to it. It must also run before getOutputStream or getResponseCode connects
        // the connection, after which properties can no longer be set.
        state.applyHeaders();
        final byte[] requestBody = state.request.getBody();
        final String encodingValue = SigL360.d(6219);
        final String encodingHeader = SigL360.d(6218);
        final String lengthHeader = SigL360.d(13375);
        // A null or empty body sends no output and no lengthHeader.
        if (requestBody != null && requestBody.length > 0) {
            final AdType2 adType = state.request.getEndpoint();
            if (adType != null) {
                state.connection.setRequestProperty(SigL360.d(701), adType.toString());
            }
            state.connection.setDoOutput(true);

            final OutputStream outputStream;
            // Compression needs a JsonRequest, a non-null config with compression enabled, and
            // AdPrefs.isCacheFresh() returning false; otherwise the raw body goes out with
            // request.getPayloadLength() as its length.
            if (state.request instanceof JsonRequest &&
                    state.config != null &&
                    state.config.isRequestCompressionEnabled() &&
                    !AdPrefs.isCacheFresh()) {
                state.connection.setRequestProperty(encodingHeader, encodingValue);
                // The body is compressed fully in memory so the compressed size is known for
                // lengthHeader before the output stream opens. Closing the GZIPOutputStream writes
                // the gzip trailer, so toByteArray must come after close.
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                final OutputStream os = new GZIPOutputStream(bos);
                os.write(requestBody);
                os.flush();
                os.close();
                final byte[] gzipData = bos.toByteArray();
                final int gzipDataLength = gzipData.length;
                state.connection.setRequestProperty(lengthHeader, String.valueOf(gzipDataLength));
                ((JsonRequest) state.request).length = gzipDataLength;
                outputStream = new BufferedOutputStream(state.connection.getOutputStream());
                outputStream.write(gzipData);
            } else {
                state.connection.setRequestProperty(lengthHeader, Long.toString(state.request.getPayloadLength()));
                outputStream = new BufferedOutputStream(state.connection.getOutputStream());
                outputStream.write(requestBody);
            }
            outputStream.flush();
            outputStream.close();
        }

        this.connection = state.connection;
        // getResponseCode connects if no output stream did and blocks until the status line
        // arrives; everything below reads the completed reply.
        this.responseCode = connection.getResponseCode();
        this.requestMethod = connection.getRequestMethod();
        this.responseHeaders = new HeaderSource<>();
        final Map<String, List<String>> responseHeaders = connection.getHeaderFields();
        if (responseHeaders != null) {
            this.responseHeaders.putAll(responseHeaders);
        }

        this.encodingMatched = encodingValue.equalsIgnoreCase(connection.getContentEncoding());
        // Only when applyHeaders added its own fallback entry on this hop and the reply encoding
        // matches is the body decoded by openStream; in that case the encodingHeader and
        // lengthHeader entries are dropped from the copied headers.
        if (this.encodingMatched && state.defaultHeaderApplied) {
            this.responseHeaders.remove(encodingHeader);
            this.responseHeaders.remove(lengthHeader);
        }
    }

    /**
     * Returns the first non-empty value for key in list order, or "" when the key is absent or its
     * list is empty; e.g. values ["", "a", "b"] give "a", and ["", ""] give "".
     */
    private String firstHeaderValue(String key) {
        String result = "";

        final List<String> headerValues = this.responseHeaders.get(key);
        int size = headerValues != null ? headerValues.size() : 0;
        for (int index = 0; TextUtils.isEmpty(result) && index < size; index++) {
            result = headerValues.get(index);
        }

        return result;
    }

    public InputStream openStream() throws IOException {
        final InputStream rawInputStream = this.connection.getInputStream();
        // Wraps the stream under the same condition that dropped the encoding headers. The
        // GZIPInputStream constructor reads the gzip header at once, so a body that is not gzip
        // fails here with an IOException.
        return this.encodingMatched && this.state.defaultHeaderApplied ? new GZIPInputStream(rawInputStream) : rawInputStream;
    }

    /**
     * Returns null for any status other than 300 to 303, 307 and 308. Only a result with errorCode
     * 0 and a non-null url is followed by HttpLoader, and a 307 or 308 result never carries a url.
     */
    public RedirectResult resolveRedirect() {
        final String locationHeader = SigL360.d(1016);
        switch (this.responseCode) {
            case HttpURLConnection.HTTP_MULT_CHOICE: // 300
            case HttpURLConnection.HTTP_MOVED_PERM: // 301
            case HttpURLConnection.HTTP_MOVED_TEMP: // 302
            case HttpURLConnection.HTTP_SEE_OTHER: // 303
            {
                final String headerLocation = firstHeaderValue(locationHeader);
                if (TextUtils.isEmpty(headerLocation)) {
                    // An empty locationHeader value yields 707 and no url.
                    return new RedirectResult(null, headerLocation, 707, SigL360.d(90789), this.responseCode);
                }

                final URL redirectUrl;
                // e.g. a current path /ads/v1 with the value v2 gives /ads/v2, while an absolute
                // value replaces the URL outright; a value that cannot be parsed gives 708.
                try {
                    // Relative locations are resolved against the current URL.
                    redirectUrl = new URL(this.connection.getURL(), headerLocation);
                } catch (Exception e) {
                    final String errorText = MessageFormatter.join(SigL360.d(90793), headerLocation, SigL360.d(90794));
                    return new RedirectResult(null, headerLocation, 708, errorText, this.responseCode);
                }

                final String redirectUrlStr = redirectUrl.toString();
                // A target equal to the connection's own URL gives 705, and one equal to the first
                // hop's built URL gives 704. Both results still carry the URL, but their nonzero
                // code stops HttpLoader from following.
                final boolean selfRedirect = TextUtils.equals(redirectUrlStr, this.connection.getURL().toString());
                final String separator = SigL360.d(90790);
                if (selfRedirect) {
                    final String errorText = LogFormatter.join(SigL360.d(90791), headerLocation, separator, redirectUrlStr);
                    return new RedirectResult(redirectUrl, headerLocation, 705, errorText, this.responseCode);
                }
                if (this.state.url != null && TextUtils.equals(redirectUrlStr, this.state.url.toString())) {
                    final String errorText = LogFormatter.join(SigL360.d(90792), headerLocation, separator, redirectUrlStr);
                    return new RedirectResult(redirectUrl, headerLocation, 704, errorText, this.responseCode);
                }

                return new RedirectResult(redirectUrl, headerLocation, 0, "", this.responseCode);
            }
            case 307: // 307
            case 308: {
                final String headerLocation = firstHeaderValue(locationHeader);
                // Only two methods, compared ignoring case, pass for 307 and 308; any other yields
                // 706. Even a passing one gets a null url, so it is reported but not followed.
                if (!this.requestMethod.equalsIgnoreCase(SigL360.d(273))
                        && !this.requestMethod.equalsIgnoreCase(SigL360.d(2760))) {
                    final String errorText = SigL360.d(90795) + this.responseCode + SigL360.d(90796) + this.requestMethod;
                    return new RedirectResult(null, headerLocation, 706, errorText, this.responseCode);
                }
                return new RedirectResult(null, headerLocation, 0, "", this.responseCode);
            }
            default:
                return null;
        }
    }

    /**
     * Outcome of resolveRedirect: errorCode 0 means no rejection, 704 to 708 name the rejection
     * reasons above with errorMessage describing them, and statusCode holds the reply status.
     */
    public static final class RedirectResult {

        public final int errorCode;

        public final String errorMessage;

        /**
         * Resolved absolute target; null for 706, 707, 708 and every 307 or 308 result.
         */
        public final URL url;

        public final String location;

        public final int statusCode;

        private RedirectResult(URL url, String location, int errorCode, String errorMessage, int statusCode) {
            this.url = url;
            this.location = location;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.statusCode = statusCode;
        }

    }

}
