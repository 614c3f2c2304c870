/*
 * Carries one hop of a request: the shared request, config and RedirectHostMap, plus the per-hop
 * connection, URL and flags that HttpConnector fills in. The public constructor makes the first
 * hop, and copyForRedirect makes each later one, keeping the first hop's built URL and counting
 * hops. buildUrl appends config-derived query parameters for retryable requests. applyHeaders must
 * run once the hop's connection exists and before it connects; it adds default and mapped-host
 * entries to the shared header map, then copies the map onto the connection.
 */
package sg.bigo.ads.executor;

import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.net.AdRequest2;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.request.BaseRequest;

public final class RequestState {

    /**
     * May be null; then buildUrl appends nothing and HttpConnector never compresses the body.
     */
    final AdConfig2 config;

    /**
     * Shared by every hop, so header changes made by applyHeaders or HttpConnector persist into
     * later hops.
     */
    final BaseRequest<? extends AdRequest2> request;

    private final RedirectHostMap redirectHosts;

    /**
     * Hop number, 0 on the first hop; only toString reads it.
     */
    private int redirectCount;

    /**
     * The first hop's built URL. HttpConnector sets it, and copyForRedirect carries it forward for
     * resolveRedirect's 704 check and the redirect host mapping.
     */
    URL url;

    final URL redirectUrl;

    HttpURLConnection connection;

    /**
     * Per hop and false on each copy; set only when applyHeaders adds its own fallback entry,
     * which lets HttpConnector decode a matching reply.
     */
    boolean defaultHeaderApplied = false;

    public RequestState(BaseRequest<? extends AdRequest2> baseRequest,
                        RedirectHostMap redirectHosts,
                        AdConfig2 adConfig) {
        this(baseRequest, null, null, redirectHosts, adConfig);
    }

    private RequestState(BaseRequest<? extends AdRequest2> request,
                         URL url,
                         URL redirectUrl,
                         RedirectHostMap redirectHosts,
                         AdConfig2 config) {
        this.request = request;
        this.url = url;
        this.redirectUrl = redirectUrl;
        this.redirectHosts = redirectHosts;
        this.config = config;
        Objects.toString(request);
        Objects.toString(redirectUrl);
        request.getPayloadText();
    }

    /**
     * Returns null for a null origin and throws MalformedURLException when the result is not a
     * valid URL. Existing query parameters are kept, and each appended one is skipped when its
     * value is empty; e.g. a version code of 42 is appended as "42".
     */
    public URL buildUrl(Uri origin) throws MalformedURLException {
        URL resultUrl;
        if (origin == null) {
            return null;
        }
        if (this.config != null && this.request.retryable) {
            Uri.Builder builder = Uri.parse(origin.toString()).buildUpon();
            String str1 = this.config.getAppKey();
            appendParam(builder, SigL360.d(6278), str1);
            appendParam(builder, SigL360.d(19854), SigL360.d(41661));
            String str21 = this.config.getSdkVersionName();
            appendParam(builder, SigL360.d(11418), str21);
            String str31 = this.config.getPackageName();
            appendParam(builder, SigL360.d(19843), str31);
            String str41 = this.config.getVersionName();
            appendParam(builder, SigL360.d(19844), str41);
            StringBuilder str5 = new StringBuilder();
            int num = this.config.getVersionCode();
            String str51 = str5.append(num).toString();
            appendParam(builder, SigL360.d(19845), str51);
            String str61 = this.config.getOsName();
            appendParam(builder, SigL360.d(11311), str61);
            String str71 = this.config.getOsVersion();
            appendParam(builder, SigL360.d(19847), str71);
            String str81 = this.config.getModel();
            appendParam(builder, SigL360.d(19848), str81);
            String str91 = this.config.getVendor();
            appendParam(builder, SigL360.d(13910), str91);
            String str101 = this.config.getLanguage();
            appendParam(builder, SigL360.d(6273), str101);
            StringBuilder str11 = new StringBuilder();
            int num2 = this.config.getSdkVersionCode();
            String str111 = str11.append("").append(num2).toString();
            appendParam(builder, SigL360.d(19850), str111);
            String str121 = this.config.getCountry();
            appendParam(builder, SigL360.d(19851), str121);
            String str131 = this.config.getTimeZone();
            appendParam(builder, SigL360.d(9282), str131);
            String str141 = this.config.getNetworkType();
            appendParam(builder, SigL360.d(8675), str141);
            String str151 = this.config.getCarrier();
            appendParam(builder, SigL360.d(19852), str151);
            // Added only for encrypted requests, with a fixed value.
            if (this.request.isEncrypted()) {
                appendParam(builder, SigL360.d(41662), SigL360.d(21));
            }
            resultUrl = new URL(builder.build().toString());
        } else {
            resultUrl = new URL(origin.toString());
        }
        return resultUrl;
    }

    /**
     * Skips a null builder or an empty key or value rather than appending an empty parameter.
     */
    private static void appendParam(Uri.Builder builder, String key, String value) {
        if (builder != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    /**
     * Reuses the request, host map, config and the first hop's url, while connection and
     * defaultHeaderApplied start fresh; e.g. the second redirect from the first hop gets
     * redirectCount 2.
     */
    public RequestState copyForRedirect(URL redirectUrl) {
        final RequestState redirectRequest = new RequestState(request, url, redirectUrl, redirectHosts, this.config);
        redirectRequest.redirectCount = redirectCount + 1;
        return redirectRequest;
    }

    /**
     * True on every hop built by copyForRedirect from HttpLoader, which passes only a non-null
     * URL.
     */
    public boolean hasRedirect() {
        return redirectUrl != null;
    }

    /**
     * Mutates the shared header map and then copies it onto connection. connection must be set,
     * and not yet connected, because addRequestProperty throws IllegalStateException once
     * connected.
     */
    public void applyHeaders() {
        final Map<String, Set<String>> headers = request.headers;
        final String defaultHeader = SigL360.d(8121);
        if (!headers.containsKey(defaultHeader)) {
            headers.put(defaultHeader, new HashSet<>(Collections.singletonList(SigL360.d(15715))));
        }
        final Set<String> presetHeaderValues = headers.get(SigL360.d(11173));
        final String fallbackHeader = SigL360.d(6250);
        final Set<String> fallbackHeaderValues = headers.get(fallbackHeader);
        // The fallback entry is added only when presetHeaderValues and fallbackHeaderValues are
        // both empty or absent; its value is the same string HttpConnector compares the reply
        // encoding with.
        if (CollectionUtil.isEmpty(presetHeaderValues) && CollectionUtil.isEmpty(fallbackHeaderValues)) {
            defaultHeaderApplied = true;
            headers.put(fallbackHeader, new HashSet<>(Collections.singletonList(SigL360.d(6219))));
        }
        final String hostHeader = SigL360.d(3012);
        if (!headers.containsKey(hostHeader)) {
            // The value comes from the redirect host mapping of the current connection's host.
            String hostName = null;
            try {
                final String connectionHost = this.connection.getURL().getHost();
                // An empty connection host gives "", which the isEmpty check below skips; so are a
                // host with no mapping and any exception.
                if (TextUtils.isEmpty(connectionHost)) {
                    hostName = "";
                } else {
                    hostName = redirectHosts.hosts.get(connectionHost);
                }
            } catch (Exception e) {
                // the header is left unset
            }
            if (!TextUtils.isEmpty(hostName)) {
                headers.put(hostHeader, new HashSet<>(Collections.singletonList(hostName)));
            }
        }
        // Each non-empty value is added rather than replacing earlier ones; entries with an empty
        // name, an empty set or empty values add nothing.
        for (Map.Entry<String, Set<String>> headerEntry : headers.entrySet()) {
            final String headerName = headerEntry.getKey();
            final Set<String> headerCollection = headerEntry.getValue();
            if (!TextUtils.isEmpty(headerName) && !CollectionUtil.isEmpty(headerCollection)) {
                for (final String headerValue : headerCollection) {
                    if (!TextUtils.isEmpty(headerValue)) {
                        connection.addRequestProperty(headerName, headerValue);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder strBuilder = new StringBuilder();
        // Redirect hops show the request key, target and hop count; the first hop shows only the
        // key.
        if (redirectUrl != null) {
            strBuilder.append(SigL360.d(41663)).append(request.getRequestKey()).append(SigL360.d(41664)).append(redirectUrl).append(SigL360.d(41665)).append(redirectCount);
        } else {
            strBuilder.append(SigL360.d(41666)).append(request.getRequestKey());
        }
        return strBuilder.toString();
    }

}
