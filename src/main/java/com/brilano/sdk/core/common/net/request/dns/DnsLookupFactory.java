/*
 * Decides per request whether host lookups go through a DnsLookup, and records timing and error
 * details for each lookup in a DnsStats object. DnsLookupFactory checks the app config for the
 * request's host; only enabled hosts get a DnsLookup, and the factory keeps the newest DnsStats in
 * lastRequest. DnsLookup tries the system resolver first and falls back to an HTTP DNS resolver
 * only when the system resolver yields no addresses. Both steps write their elapsed time and
 * failure text into the same DnsStats, so one record describes the whole attempt.
 */
package com.brilano.sdk.core.common.net.request.dns;

import com.brilano.sdk.core.common.control.SdkCore;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.net.model.DnsStats;
import com.brilano.sdk.core.common.net.model.HostType;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.net.request.HostResolver;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;
import com.brilano.sdk.core.common.un.mm.mu;
import com.brilano.sdk.core.common.un.mm.nn;
import com.brilano.sdk.core.common.un.mm.um;
import com.brilano.sdk.core.common.un.mm.my;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import evbelor.vfito.ErrorMessages;
import evbelor.vfito.MessageFormatter;

public class DnsLookupFactory {
    private static final String TAG = "mm";
    private final String host;
    private final String token;
    private DnsStats lastRequest;

    public DnsLookupFactory(String host, String token) {
        this.host = host;
        this.token = token;
    }

    /**
     * Applies the same config and host check that lookup() uses, with a null key treated as the
     * empty host.
     */
    private static boolean isAllowed(RequestKey key) {
        ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        String host = key != null ? key.getHost() : "";
        return config != null && config.isHostEnabled(host);
    }

    /**
     * Returns null when there is no config for the app or the host is not enabled, and callers
     * must handle that. The factory's own host and token are copied into the stats, while the host
     * type comes from the request's host.
     */
    public final HostResolver lookup(RequestKey requestKey) {
        ConfigResult config = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        String host = requestKey != null ? requestKey.getHost() : "";
        if (config != null && config.isHostEnabled(host)) {
            DnsStats dnsRequest = new DnsStats();
            dnsRequest.setHost(this.host);
            dnsRequest.setToken(this.token);
            dnsRequest.setHostType(HostType.of(requestKey.getHost()));
            // Overwritten on every enabled lookup; a lookup that returns null leaves the previous
            // stats in place.
            this.lastRequest = dnsRequest;
            return new DnsLookup(dnsRequest, requestKey.getHost());
        } else {
            return null;
        }
    }

    public final DnsStats getLastRequest() {
        return this.lastRequest;
    }

    public static final class DnsLookup implements HostResolver {
        private final DnsStats request;
        private final String hostname;

        public DnsLookup(DnsStats request, String hostname) {
            this.request = request;
            this.hostname = hostname;
        }

        /**
         * Measures the elapsed time only when the lookup returns normally. Any Throwable marks the
         * system step as failed and stores its text. A null or empty address list also returns
         * null, which tells lookup() to try HTTP DNS.
         */
        private static List<InetAddress> lookupWithSystemResolver(String host, DnsStats request) {
            long start = SystemClock.elapsedRealtime();
            try {
                List<InetAddress> addresses = okhttp3.Dns.SYSTEM.lookup(host);
                request.setSystemDnsTime(SystemClock.elapsedRealtime() - start);
                if (addresses != null && !addresses.isEmpty()) {
                    return addresses;
                }
                return null;
            } catch (Throwable e) {
                request.markSystemDnsFailed();
                request.setSystemDnsError(e + StringDecoder.d(461) + e.getMessage());
                return null;
            }
        }

        /**
         * Marks HTTP DNS as used before anything can fail. If the resolver reports it is not
         * ready, the IllegalArgumentException goes up to lookup(), which turns it into an
         * UnknownHostException. The result is either null or a non-empty list, and only a
         * non-empty list marks the step as succeeded.
         */
        private static List<InetAddress> lookupWithHttpDns(String host, DnsStats request) throws IOException {
            request.markHttpDnsUsed();
            mu resolver = mu.mm();
            long start = SystemClock.elapsedRealtime();
            if (!resolver.mn()) {
                throw new IllegalArgumentException(StringDecoder.d(65628));
            }
            um response = resolver.mm(new nn(host));
            request.setHttpDnsTime(SystemClock.elapsedRealtime() - start);
            my config = response != null ? response.mn() : null;
            if (config != null) {
                // The three values from the response config are each passed in turn to
                // setHttpDnsDetail on the same stats object.
                request.setHttpDnsDetail(config.mm());
                request.setHttpDnsDetail(config.mn());
                request.setHttpDnsDetail(config.mu());
            }

            InetAddress[] addresses = response != null ? response.mm() : null;
            List<InetAddress> resultAddresses = null;
            if (addresses == null || addresses.length <= 0) {
                return resultAddresses;
            }

            resultAddresses = new ArrayList<>();
            Collections.addAll(resultAddresses, addresses);
            request.markHttpDnsSucceeded();
            return resultAddresses;
        }

        @Override
        public final List<InetAddress> lookup(String hostname) throws UnknownHostException {
            List<InetAddress> result = lookupWithSystemResolver(hostname, this.request);
            Throwable throwable = null;
            String separator = StringDecoder.d(461);

            // Fall back to HTTP DNS when the system resolver finds nothing.
            if (result == null || result.isEmpty()) {
                try {
                    result = lookupWithHttpDns(hostname, this.request);

                    if (result != null) {
                        return result;
                    }
                } catch (Throwable e) {
                    throwable = e;
                    this.request.setHttpDnsError(e + separator + e.getMessage());
                }

                if (throwable != null) {
                    throw new UnknownHostException(ErrorMessages.appendMessage(throwable, new StringBuilder().append(throwable).append(separator)));
                }

                String hostErrorMsg = MessageFormatter.concat(StringDecoder.d(65629), hostname, StringDecoder.d(230));
                // Keeps any earlier HTTP DNS error text and only fills in the generic message when
                // none was recorded.
                if (TextUtils.isEmpty(this.request.getHttpDnsError())) {
                    this.request.setHttpDnsError(hostErrorMsg);
                }
                throw new UnknownHostException(hostErrorMsg);
            } else {
                return result;
            }
        }
    }
}
