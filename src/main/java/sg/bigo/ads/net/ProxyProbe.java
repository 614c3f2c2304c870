/*
 * Checks that an endpoint at a given host and port answers with an expected byte payload.
 * checkReachable submits ProbeTask to a single-thread executor. Each task runs verifyRoundTrip,
 * which opens the URL built from the host and port, reads as many bytes as the payload holds and
 * compares them. When every attempt fails, the proxies that the default ProxySelector would choose
 * for that URL are logged.
 */
package sg.bigo.ads.net;

import com.StringTable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import util.text.StringConcat5;

import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.net.HostUtils;
import sg.bigo.ads.threading.NamedThreadFactory;

final class ProxyProbe {
    /**
     * Core size 0, at most one thread and an unbounded queue, so probes run one at a time and the
     * thread exits once idle. A timed-out probe is not cancelled, so the next one queues behind it
     * until it finishes.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(StringTable.get(98859)));
    private final String url;
    private final int port;

    public ProxyProbe(String url, int port) {
        // The host is normalized once here, and every URL buildUrl produces uses the normalized
        // form.
        this.url = HostUtils.normalize(url);
        this.port = port;
    }

    private List<Proxy> selectProxies() {
        List<Proxy> proxies = new ArrayList<>();

        try {
            ProxySelector selector = ProxySelector.getDefault();
            URI uri = new URI(buildUrl());
            // This list is used only for logging; a malformed URL gives an empty list.
            proxies = selector.select(uri);
        } catch (URISyntaxException e) {
            String message = new StringBuilder(StringTable.get(98860)).append(e.toString()).toString();
            Logger2.log(0, StringTable.get(14313), message);
        }

        return proxies;
    }

    private String buildUrl() {
        return String.format(Locale.US, StringTable.get(14336), this.url, this.port, StringTable.get(27893));
    }

    public final boolean checkReachable() {
        // Timeouts run 70, 140 and 280 ms.
        int timeout = 70;
        int attempt;

        // Up to three probes, doubling the timeout after each failed one
        for (attempt = 0; attempt < 3; ++attempt) {
            try {
                Future<Boolean> future = this.executor.submit(new ProbeTask());
                Boolean result = future.get(timeout, TimeUnit.MILLISECONDS);
                // A probe that completes with false is not logged; the loop simply retries with
                // the longer timeout.
                if (result) {
                    return true;
                }
            } catch (TimeoutException e) {
                String msg = StringConcat5.concat(StringTable.get(27895), attempt, StringTable.get(27896), timeout, StringTable.get(305));
                Logger2.log(0, StringTable.get(14313), msg);
            } catch (InterruptedException | ExecutionException e) {
                Logger2.log(0, StringTable.get(14313), StringTable.get(27894));
            }

            timeout *= 2;
        }

        // After the loop, attempt is 3 and timeout has doubled once past the last wait, so timeout
        // / 2 logs the final 280 ms.
        Logger2.log(0, StringTable.get(14313), String.format(Locale.US, StringTable.get(27897), attempt, timeout / 2, this.selectProxies()));
        return false;
    }

    public final boolean verifyRoundTrip() {
        String url = this.buildUrl();
        ProbeConnection con = new ProbeConnection(url);

        boolean matches;
        try {
            // The expected reply; getBytes uses the platform default charset.
            byte[] payload = StringTable.get(27899).getBytes();

            try {
                con.connection = con.openConnection();
                if (con.connection != null) {
                    con.input = new BufferedInputStream(con.connection.getInputStream(), 8192);
                }
            } catch (IOException e) {
                Logger2.log(0, StringTable.get(14313), new StringBuilder(StringTable.get(42462)).append(con.url).append(StringTable.get(98861)).append(e.toString()).toString());
            }

            byte[] response = new byte[payload.length];
            con.read(response);
            // Arrays.equals needs equal length and content, and the response buffer is sized to
            // the payload, so the reply must match byte for byte over exactly that length.
            matches = Arrays.equals(payload, response);
            String str = new String(response);
        } finally {
            con.close();
        }

        return matches;
    }

    /**
     * Runs verifyRoundTrip on the executor thread so that checkReachable can bound each attempt
     * with a timeout; the boolean result is boxed into the Future.
     */
    public final class ProbeTask implements Callable {
        private ProbeTask() {
        }

        @Override
        public final Object call() {
            return verifyRoundTrip();
        }
    }
}
