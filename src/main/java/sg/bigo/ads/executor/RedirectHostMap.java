/*
 * Remembers, per source host, a redirect target host that differs from it only by the hostPrefix
 * string, for RequestState.applyHeaders to look up. HttpLoader feeds it each followed redirect's
 * first-hop URL and target. Pairs with a null URL, an empty source protocol or differing protocols
 * are logged and refused.
 */
package sg.bigo.ads.executor;

import android.text.TextUtils;

import com.SigL360;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sg.bigo.ads.log.Logger2;
import evbelor.vfito.LogFormatter;

public final class RedirectHostMap {

    /**
     * Concurrent because one instance is shared by every request of an HttpLoader; a later pair
     * for the same source host replaces the earlier one.
     */
    final Map<String, String> hosts = new ConcurrentHashMap<>();

    public boolean mapRedirectHost(URL source, URL destination) {
        final String LOG_TAG = SigL360.d(41654);
        final String errorReason;

        if (source == null) {
            errorReason = SigL360.d(41655);
        } else if (destination == null) {
            errorReason = SigL360.d(41656);
        } else {
            final String srcProtocol = source.getProtocol();
            if (TextUtils.isEmpty(srcProtocol)) {
                errorReason = SigL360.d(41657);
            } else if (!srcProtocol.equalsIgnoreCase(destination.getProtocol())) {
                errorReason = SigL360.d(41658);
            } else {
                final String srcHost = source.getHost();
                final String redirectHost = destination.getHost();
                final String hostPrefix = SigL360.d(14575);
                // Matches when either host equals the other with hostPrefix in front, ignoring
                // case; e.g. with prefix P, both source Px with target x and source x with target
                // Px are stored. Any other host pair returns false without logging.
                if (srcHost.equalsIgnoreCase(hostPrefix + redirectHost) ||
                        redirectHost.equalsIgnoreCase(hostPrefix + srcHost)) {
                    Logger2.log(0, LOG_TAG, LogFormatter.join(SigL360.d(41659), srcHost, SigL360.d(41660), redirectHost));
                    hosts.put(srcHost, redirectHost);
                    return true;
                } else {
                    return false;
                }
            }
        }
        Logger2.log(0, LOG_TAG, errorReason);
        return false;
    }

}
