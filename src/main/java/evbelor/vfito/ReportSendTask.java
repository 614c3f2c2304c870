/*
 * Holds one report request's thirteen arguments so it can run later as a Runnable. The constructor
 * stores every value in a final field, and run passes them all to q2$a.pWSXTXqcsOU. The List, Map
 * and JSON objects are stored by reference, so changes made to them before run are seen by the
 * call.
 */
package evbelor.vfito;

import com.ironsource.D;
import com.ironsource.q2$a;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ReportSendTask implements Runnable {
    /**
     * Passed tenth, right after extras; this is not the field declaration order.
     */
    public final int attempt;
    public final com.ironsource.n2 listener;
    public final List placements;
    public final int retryCount;
    public final com.ironsource.q2 request;
    public final D session;
    public final JSONObject extras;
    public final com.ironsource.xg config;
    public final Map headers;
    public final String endpoint;
    public final JSONObject payload;
    public final String tag;
    public final long timestampMillis;

    public ReportSendTask(com.ironsource.q2 request, D session, com.ironsource.xg config, List placements, Map headers, String endpoint, com.ironsource.n2 listener, JSONObject payload, JSONObject extras, int attempt, long timestampMillis, int retryCount, String tag) {
        this.request = request;
        this.session = session;
        this.config = config;
        this.placements = placements;
        this.headers = headers;
        this.endpoint = endpoint;
        this.listener = listener;
        this.payload = payload;
        this.extras = extras;
        this.attempt = attempt;
        this.timestampMillis = timestampMillis;
        this.retryCount = retryCount;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // Arguments follow the constructor's parameter order, which must match the callee's
        // parameters; moving any of them changes what the callee receives.
        q2$a.pWSXTXqcsOU(this.request, this.session, this.config, this.placements, this.headers, this.endpoint, this.listener, this.payload, this.extras, this.attempt, this.timestampMillis, this.retryCount, this.tag);
    }
}
