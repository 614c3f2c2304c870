/*
 * Subclasses supply the body f(), endpoint d(), timeout e(), c(), the encryption choice j(), extra
 * fields through a(b) and the outcome handlers. b() either rejects the request locally through the
 * failure path of j or fills a JSON body from the config b_3 and signs it with a token built from
 * the same timestamp and random id. j times the request from its start hook. It then turns
 * failures and responses into calls to a(key, code, ...) or a(key, data, extras) before notifying
 * the listener c_3 and reporting. Setting i to a non-null value silences both the reporting and
 * that listener notification.
 */
package sg.bigo.ads.ck;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.core.q;
import sg.bigo.ads.common.utils.r;

/**
 * Base for one request. b() builds and signs the JSON body and sends it. The callback j routes the
 * outcome to the subclass a(...) methods, to listener c_3 and to the reporting in
 * AdEventReporter.
 */
public abstract class a_2<T extends sg.bigo.ads.bn.b> {

    /**
     * Overwritten with the encryption flags, state and data of each response before it is parsed,
     * so it holds the most recent one.
     */
    public final q h_2 = new q();

    public String i = null;

    private final sg.bigo.ads.bn.c<sg.bigo.ads.bp.b, sg.bigo.ads.bq.d> j = new sg.bigo.ads.bn.c() {
        // Start time from the start hook; while it is still -1 the reported cost is 0. c keeps the
        // at.b.d() value read at send time for the reports.
        private long b_3 = -1L;
        private boolean c = false;

        @Override
        public final sg.bigo.ads.bq.c a(sg.bigo.ads.bq.a_2 rawResponse) {
            return new sg.bigo.ads.bq.d(rawResponse);
        }

        @Override
        public final void a(sg.bigo.ads.bp.c request) {
            super.a((sg.bigo.ads.bp.b) request);
            b_3 = SystemClock.elapsedRealtime();
            c = sg.bigo.ads.at.b.d();
        }

        @Override
        public final void a(sg.bigo.ads.bp.c request, sg.bigo.ads.bn.i exception) {
            sg.bigo.ads.bp.b req = (sg.bigo.ads.bp.b) request;
            if (a_2.this.g() && a_2.this.i == null) {
                long cost = this.b_3 > 0L ? SystemClock.elapsedRealtime() - this.b_3 : 0L;
                String requestKey = req.g();
                // A transport code of 900 is reported under a fixed key instead of the request
                // key.
                String reportKey = exception.a == 900 ? StringDecoder.decode(103938) : requestKey;
                sg.bigo.ads.bn.b body = req.k;
                // The body id is empty only when body.e() is false and body.g() is null.
                String bodyId = !body.e() && body.g() == null ? "" : body.d();
                sg.bigo.ads.an.g config = a_2.this.b_3;
                sg.bigo.ads.report.AdEventReporter.reportSdkEvent(reportKey, bodyId, false, cost, exception.a, exception.getMessage(), c, req.e(),
                        a_2.this.e_3, a_2.this.f, a_2.this.g_2, config == null ? null : config.X(),
                        req.e, req.f, req.g_2, req.h, body.g());
            }
            final int code;
            final String msg;
            // Codes 701 and 702 become 1025 with a fixed message. Any other code, for example 800
            // from the local rejection in b(), becomes 1026 with a message built from a prefix,
            // the code and the exception text.
            if (exception.a != 701 && exception.a != 702) {
                msg = new StringBuilder(StringDecoder.decode(585))
                        .append(exception.a)
                        .append(StringDecoder.decode(12095))
                        .append(exception.getMessage())
                        .toString();
                code = 1026;
            } else {
                code = 1025;
                msg = StringDecoder.decode(103939);
            }
            a_2.this.a(req.g(), code, exception.a, msg, null);
            // The handler runs first; then the listener is notified unless h() is false or i is
            // set.
            a_2.a(a_2.this, req.g());
        }

        @Override
        public final void a(sg.bigo.ads.bp.c request, sg.bigo.ads.bq.c responseBase) {
            final String dataKey = StringDecoder.decode(52559);

            sg.bigo.ads.bp.b req = (sg.bigo.ads.bp.b) request;
            sg.bigo.ads.bq.d response = (sg.bigo.ads.bq.d) responseBase;
            String body = response.a();

            // g_2 records which branch handled the body; 2 marks a failure
            if (req.f) {
                try {
                    if (!TextUtils.isEmpty(body) && body.trim().startsWith(StringDecoder.decode(1139))) {
                        req.g_2 = 3;
                    } else {
                        String extracted = sg.bigo.ads.bb.a_2.a(body, StringDecoder.decode(26400), null);
                        if (TextUtils.isEmpty(extracted)) {
                            req.g_2 = 0;
                        } else {
                            req.g_2 = 1;
                            body = extracted;
                        }
                    }
                    req.h = response.a(dataKey);
                } catch (Exception exception) {
                    req.g_2 = 2;
                    try {
                        // The data value is read again after a failure so req.h can still be
                        // filled even though the state is 2.
                        req.h = response.a(dataKey);
                    } catch (Exception exception2) {
                    }
                }
            }

            q holder = a_2.this.h_2;
            boolean encrypt = req.e;
            boolean encrypted = req.f;
            int state = req.g_2;
            String data = req.h;

            holder.a = encrypt;
            holder.b = encrypted;
            holder.c = state;
            holder.d = data;

            // If encryption was asked for but the response was not encrypted, bt.a_2.u() runs. If
            // it was encrypted but the state is not 1, the subclass i() runs. With no encryption
            // requested, or state 1, neither runs.
            if (encrypt && (!encrypted || state != 1)) {
                if (!encrypted) {
                    sg.bigo.ads.bt.a_2.u();
                } else {
                    a_2.this.i();
                }
            }

            // Parsing uses the extracted body when the state is 1, otherwise the raw response
            // text.
            sg.bigo.ads.response3.ParsedResponse parsed = new sg.bigo.ads.response3.ParsedResponse(body);
            if (parsed.isSuccess()) {
                a_2.this.a(req.g(), parsed.data, parsed.extras);
            } else {
                if (parsed.isTokenExpired()) {
                    // A token-expired failure also stores the current wall-clock time through
                    // bt.a_2.e before 1005 is passed on with the server code.
                    sg.bigo.ads.bt.a_2.e(System.currentTimeMillis());
                }
                a_2.this.a(req.g(), 1005, parsed.code, parsed.message, parsed.extras);
            }

            // An empty value notifies the listener directly. Otherwise the work is posted to
            // TaskScheduler type 3.
            a_2.a(a_2.this, sg.bigo.ads.common.utils.JsonUtils2.getStringValue(parsed.extras, StringDecoder.decode(52553)), req.g(), this.b_3);

            if (a_2.this.g() && a_2.this.i == null) {
                long cost = this.b_3 > 0L ? SystemClock.elapsedRealtime() - this.b_3 : 0L;
                sg.bigo.ads.bn.b requestBody = req.k;
                String bodyId = !requestBody.e() && requestBody.g() == null ? "" : requestBody.d();
                String requestKey = req.g();
                sg.bigo.ads.an.g config = a_2.this.b_3;
                // Success reports carry the response status code and an empty message.
                sg.bigo.ads.report.AdEventReporter.reportSdkEvent(requestKey, bodyId, true, cost, response.a.a, "", c, req.e(),
                        a_2.this.e_3, a_2.this.f, a_2.this.g_2, config != null ? config.X() : null,
                        req.e, req.f, req.g_2, req.h, requestBody.g());
            }
        }
    };

    /**
     * Taken once per instance and passed as the first argument of every HTTP request that b()
     * builds.
     */
    protected final int a = sg.bigo.ads.bu.a_2.a();

    protected final sg.bigo.ads.an.g b_3;

    protected final sg.bigo.ads.cc.b c_3;

    /**
     * Request timeout in ms, 15000 with the two-argument constructor; b() copies it to the
     * request.
     */
    protected final long d_3;

    protected final String e_3;
    protected final String f;
    protected final String g_2;

    public a_2(sg.bigo.ads.an.g config, sg.bigo.ads.cc.b listener) {
        this(config, listener, 15000L);
    }

    /**
     * e_3, f and g_2 are read from the config once here, so later config changes do not reach the
     * body or the reports.
     */
    public a_2(sg.bigo.ads.an.g config, sg.bigo.ads.cc.b listener, long timeout) {
        b_3 = config;
        c_3 = listener;
        d_3 = timeout;
        e_3 = config.Q();
        f = config.R();
        g_2 = config.S();
    }

    private void a(String requestKey) {
        // The listener receives 100 and the request key, but only when h() is true and i is null.
        if (c_3 != null && h() && i == null) {
            c_3.a(100L, requestKey);
        }
    }

    public static void a(a_2 request, String requestKey) {
        request.a(requestKey);
    }

    public static void a(a_2 request, String value, String requestKey, long startTime) {
        if (request.c_3 != null) {
            if (TextUtils.isEmpty(value)) {
                request.a(requestKey);
                return;
            }
            // A non-empty value defers notification to a task on scheduler queue 3, which also
            // receives the start time; a null c_3 skips both paths.
            sg.bigo.ads.threading.TaskScheduler.post(3, new a_2$2(request, value, requestKey, startTime));
        }
    }

    public final int a() {
        return a;
    }

    /**
     * Builds the text that b() hashes into the token. The same timestamp and random id put into
     * the JSON must be passed, and the bt.a_2.r() branch chooses the same reduced field set that
     * the JSON uses.
     */
    public StringBuilder a(long timestamp, String randomId) {
        StringBuilder sb = new StringBuilder();
        sb.append(r.a(b_3.a()));
        String separator = StringDecoder.decode(587);
        sb.append(separator);
        sb.append(r.a(b_3.b()));
        sb.append(separator);
        sb.append(r.a(b_3.c()));
        sb.append(separator);
        sb.append(b_3.d());
        sb.append(separator);
        sb.append(r.a(b_3.i()));
        sb.append(separator);
        sb.append(r.a(b_3.j()));
        sb.append(separator);
        sb.append(r.a(b_3.y()));
        sb.append(StringDecoder.decode(103944));
        sb.append(timestamp);
        if (sg.bigo.ads.bt.a_2.r()) {
            sb.append(StringDecoder.decode(103945));
            sb.append(r.a(b_3.C()));
            sb.append(separator);
        } else {
            sb.append(separator);
            sb.append(r.a(b_3.A()));
            sb.append(separator);
            sb.append(r.a(b_3.B()));
            sb.append(separator);
            sb.append(r.a(b_3.C()));
            sb.append(separator);
            sb.append(r.a(b_3.G()));
        }
        return sb.append(separator).append(r.a(randomId));
    }

    public abstract void a(int code, int subCode, String message);

    /**
     * The default drops the request key and extras and forwards only the codes and message.
     */
    public void a(String requestKey, int code, int subCode, String message, Map<String, Object> extras) {
        a(code, subCode, message);
    }

    /**
     * The default drops the request key.
     */
    public void a(String requestKey, String data, Map<String, Object> extras) {
        a(data, extras);
    }

    public abstract void a(String data, Map<String, Object> extras);

    public abstract void a(b listener);

    public final void b() {
        T body = f();
        sg.bigo.ads.bp.b httpRequest;
        if (body instanceof sg.bigo.ads.cc.e) {
            // A cc.e body gets the a_3 wrapper, which adds task parameters and forwards e() as a
            // timeout.
            httpRequest = new a_3(b_3.af(), a, (sg.bigo.ads.cc.e) body, e());
        } else {
            httpRequest = new sg.bigo.ads.bp.b<>(a, body, b_3.af());
        }

        // When the local check applies, no network call is made. Subclasses m and h are exempt.
        // Example: n() and q() both returning 2 give a count of 2 and the combined message; only
        // p() returning 2 gives its own message; none gives the default. The error uses code 800.
        if (sg.bigo.ads.bt.a_2.r() && !(this instanceof m) && !(this instanceof h)) {
            // The request is rejected locally; more than one failing check yields a combined message
            int count = 0;
            int firstState = sg.bigo.ads.bt.a_2.n();
            String defaultMessage = StringDecoder.decode(46668);
            String errStr;
            if (firstState == 2) {
                errStr = StringDecoder.decode(46669);
                count = 1;
            } else {
                errStr = defaultMessage;
            }
            if (sg.bigo.ads.bt.a_2.p() == 2) {
                count++;
                errStr = StringDecoder.decode(46670);
            }
            if (sg.bigo.ads.bt.a_2.o() == 2) {
                count++;
                errStr = defaultMessage;
            }
            if (sg.bigo.ads.bt.a_2.q() == 2) {
                count++;
                errStr = StringDecoder.decode(46671);
            }
            String reason = count > 1 ? StringDecoder.decode(46672) : errStr;
            sg.bigo.ads.bn.i rejectEx = new sg.bigo.ads.bn.i(800, reason);
            this.j.a(httpRequest, rejectEx);
            return;
        }

        JSONObject requestJson;
        try {
            requestJson = new JSONObject();
            requestJson.putOpt(StringDecoder.decode(19843), r.a(b_3.a()));
            requestJson.putOpt(StringDecoder.decode(15550), r.a(b_3.b()));
            requestJson.putOpt(StringDecoder.decode(19844), r.a(b_3.c()));
            requestJson.putOpt(StringDecoder.decode(19845), b_3.d());
            requestJson.putOpt(StringDecoder.decode(19846), b_3.e());
            requestJson.putOpt(StringDecoder.decode(11311), r.a(b_3.i()));
            requestJson.putOpt(StringDecoder.decode(19847), r.a(b_3.j()));
            requestJson.putOpt(StringDecoder.decode(19848), b_3.k());
            requestJson.putOpt(StringDecoder.decode(13910), b_3.l());
            requestJson.putOpt(StringDecoder.decode(6273), b_3.m());
            requestJson.putOpt(StringDecoder.decode(9282), b_3.o());
            requestJson.putOpt(StringDecoder.decode(19850), b_3.p());
            requestJson.putOpt(StringDecoder.decode(19851), b_3.q());
            requestJson.putOpt(StringDecoder.decode(8675), b_3.r());
            requestJson.putOpt(StringDecoder.decode(6277), b_3.s());
            requestJson.putOpt(StringDecoder.decode(11418), b_3.t());
            requestJson.putOpt(StringDecoder.decode(6278), r.a(b_3.y()));
            // A fixed integer sent unchanged with every request.
            requestJson.putOpt(StringDecoder.decode(19854), 50701);
            requestJson.putOpt(StringDecoder.decode(19855), sg.bigo.ads.report.AdEventReporter.packStatusBits());
            // This uses the same condition as a(timestamp, randomId): when it holds, these five
            // fields are left out of both the body and the signed text.
            if (!sg.bigo.ads.bt.a_2.r()) {
                requestJson.putOpt(StringDecoder.decode(671), r.a(b_3.A()));
                requestJson.putOpt(StringDecoder.decode(19856), r.a(b_3.G()));
                requestJson.putOpt(StringDecoder.decode(19857), r.a(b_3.ae()));
                requestJson.putOpt(StringDecoder.decode(19858), r.a(b_3.B()));
                requestJson.putOpt(StringDecoder.decode(12879), r.a(b_3.C()));
            }
            if (sg.bigo.ads.bt.a_2.l() == 1) {
                requestJson.putOpt(StringDecoder.decode(26384), sg.bigo.ads.config3.AppConfigStore.getRegion());
            }
            requestJson.putOpt(StringDecoder.decode(26393), b_3.av());
            // The timestamp and the random id below are each read once and reused for the token,
            // so body and token agree.
            long timestamp = b_3.D();
            requestJson.putOpt(StringDecoder.decode(2735), timestamp);
            requestJson.putOpt(StringDecoder.decode(12869), b_3.E());
            requestJson.putOpt(StringDecoder.decode(26390), b_3.ag() ? 1 : 0);
            requestJson.putOpt(StringDecoder.decode(26391), b_3.ah());
            requestJson.putOpt(StringDecoder.decode(774), b_3.ai() ? 1 : 0);
            String randomId = UUID.randomUUID().toString();
            requestJson.putOpt(StringDecoder.decode(5429), r.a(randomId));
            requestJson.putOpt(StringDecoder.decode(19861), b_3.aa());
            requestJson.putOpt(StringDecoder.decode(26383), b_3.ab());
            requestJson.putOpt(StringDecoder.decode(19864), f);
            requestJson.putOpt(StringDecoder.decode(19865), g_2);
            requestJson.putOpt(StringDecoder.decode(103946), b_3.T());
            // The subclass adds its own fields before the token is added; the token text does not
            // include them.
            a(new a_2$3(this, requestJson));
            String token = sg.bigo.ads.common.utils.TokenGenerator.generateToken(a(timestamp, randomId).toString());
            requestJson.putOpt(StringDecoder.decode(6215), token);
        } catch (JSONException exception) {
            // On a JSON failure the request is still sent, with a null body.
            requestJson = null;
        }

        // Encryption needs both the global switch and the subclass j().
        boolean encrypt = sg.bigo.ads.bt.a_2.t() && j();
        sg.bigo.ads.bn.g endpoint = d();
        httpRequest.b = requestJson;
        httpRequest.c = null;
        httpRequest.d = endpoint;
        httpRequest.e = encrypt;
        httpRequest.m = d_3;
        httpRequest.a(StringDecoder.decode(103947), BigoAdSdk.getSDKVersion());
        httpRequest.l_2 = c();

        // A missing callback falls back to the shared default one
        sg.bigo.ads.bn.c<sg.bigo.ads.bp.b, sg.bigo.ads.bq.d> callback = this.j;
        sg.bigo.ads.bn.c cb = callback == null ? sg.bigo.ads.bn.c.d_3 : callback;
        sg.bigo.ads.bn.h.a.a(httpRequest, cb);
    }

    public abstract sg.bigo.ads.bg.e c();

    /**
     * Default endpoint; subclasses may override it.
     */
    public sg.bigo.ads.bn.g d() {
        return sg.bigo.ads.bp.b.a;
    }

    /**
     * 0 means the a_3 wrapper does not pass a timeout to the task.
     */
    public long e() {
        return 0L;
    }

    public abstract T f();

    /**
     * g() gates the success and failure reports in j, and h() gates the listener notification.
     */
    public boolean g() {
        return true;
    }

    public boolean h() {
        return true;
    }

    public abstract void i();

    public abstract boolean j();

    public static final class a_3 extends sg.bigo.ads.bp.b<sg.bigo.ads.cc.e> {
        private final long p;

        public a_3(Context context, int adFormat, sg.bigo.ads.cc.e task, long timeout) {
            super(adFormat, task, context);
            this.p = timeout;
        }

        @Override
        public final void h() {
            // After the base step, the task's values go in as extra parameters. The fourth entry
            // is added only when task.h() returns info.
            super.h();
            sg.bigo.ads.cc.e task = this.k;
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(103940), task.f());
            params.put(StringDecoder.decode(103941), task.i() ? 1 : 0);
            params.put(StringDecoder.decode(103942), task.j());
            sg.bigo.ads.cc.i info = task.h();
            if (info != null) {
                params.put(StringDecoder.decode(103943), info.e());
            }
            a(params);
            // Only a positive timeout is handed to the task.
            if (p > 0L) {
                task.a(p);
            }
        }
    }

    /**
     * Receives key-value pairs that subclasses add to the JSON body inside b().
     */
    public interface b {
        void a(String key, Object value);
    }
}
