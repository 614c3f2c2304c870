/*
 * Turns one ad event into a TaskRecord whose payload is a flat JSON object. The object holds
 * fields read from an AdConfig2, this builder's creation time and session id, and any
 * caller-supplied extra parameters. build serialises the object from buildJson to a string and
 * pairs it with the session id and an expiry time. Fixed keys come from SigL360.d lookups, while
 * extra parameters keep their own keys.
 */
package sg.bigo.ads.report2;

import com.SigL360;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.prefs.AdPrefs;
import sg.bigo.ads.model.TaskRecord;
import sg.bigo.ads.report.AdEventReporter;

public final class EventBuilder {

    /**
     * Captured in the constructor, not in build, so a builder that builds later still reports the
     * time it was created.
     */
    private final long startTime;
    private final String sessionId;
    /**
     * buildJson may write a generated value into this map, so the caller's map is changed as a
     * side effect.
     */
    private Map<String, String> extraParams;

    public EventBuilder(String sessionId, Map<String, String> extraParams) {
        this.sessionId = sessionId;
        this.extraParams = extraParams;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * expiration is passed to the record unchanged, and sessionId becomes the record's first
     * constructor argument.
     */
    public final TaskRecord build(AdConfig2 info, long expiration) {
        JSONObject body = buildJson(info);
        return new TaskRecord(sessionId, body.toString(), expiration);
    }

    /**
     * A null info gives an empty object. putOpt skips null values, so a getter returning null just
     * leaves its key out. A JSONException stops filling, and the partly built object is returned.
     */
    private JSONObject buildJson(AdConfig2 info) {
        final JSONObject json = new JSONObject();
        if (info == null) {
            return json;
        }
        try {
            json.putOpt(SigL360.d(19843), info.a());
            json.putOpt(SigL360.d(15550), info.b());
            json.putOpt(SigL360.d(19844), info.c());
            json.putOpt(SigL360.d(19845), info.d());
            json.putOpt(SigL360.d(19846), info.e());
            json.putOpt(SigL360.d(11311), info.i());
            json.putOpt(SigL360.d(19847), info.j());
            json.putOpt(SigL360.d(19848), info.k());
            json.putOpt(SigL360.d(13910), info.l());
            json.putOpt(SigL360.d(6273), info.m());
            json.putOpt(SigL360.d(19849), info.n());
            json.putOpt(SigL360.d(9282), info.o());
            json.putOpt(SigL360.d(19850), info.p());
            json.putOpt(SigL360.d(19851), info.q());
            json.putOpt(SigL360.d(8675), info.r());
            json.putOpt(SigL360.d(19852), info.s());
            json.putOpt(SigL360.d(11418), info.u());
            json.putOpt(SigL360.d(1265), info.w());
            json.putOpt(SigL360.d(19853), info.x());
            json.putOpt(SigL360.d(6278), info.y());
            json.putOpt(SigL360.d(19854), 50701);
            // When a prompt is needed, the four fields A, G, ae and B are replaced by one packed
            // status value.
            if (AdPrefs.isPromptNeeded()) {
                json.putOpt(SigL360.d(19855), AdEventReporter.packStatusBits());
            } else {
                json.putOpt(SigL360.d(671), info.A());
                json.putOpt(SigL360.d(19856), info.G());
                json.putOpt(SigL360.d(19857), info.ae());
                json.putOpt(SigL360.d(19858), info.B());
            }
            json.putOpt(SigL360.d(12879), info.C());
            json.putOpt(SigL360.d(15515), info.D());
            json.putOpt(SigL360.d(12869), info.E());
            json.putOpt(SigL360.d(19859), info.H());
            json.putOpt(SigL360.d(19860), info.I());
            json.putOpt(SigL360.d(54), startTime);
            json.putOpt(SigL360.d(4621), sessionId);
            json.putOpt(SigL360.d(19861), info.aa());
            // String.valueOf turns even a null into text, so this key is always present.
            json.putOpt(SigL360.d(19862), String.valueOf(info.ax()));
            // Example: a first build with an empty map stores a new UUID under key 12025 and
            // includes Q, R and S. A second build with the same map finds that value, sets
            // hasRequestId, and omits Q, R and S.
            boolean hasRequestId = false;
            if (extraParams != null) {
                if (StringUtils2.isEmpty(extraParams.get(SigL360.d(12025)))) {
                    final String requestId = UUID.randomUUID().toString();
                    extraParams.put(SigL360.d(12025), requestId);
                } else {
                    hasRequestId = true;
                }
                // Extra entries are added after the fixed fields, so an extra key equal to a fixed
                // one overwrites it.
                for (final Map.Entry<String, String> entry : extraParams.entrySet()) {
                    json.putOpt(entry.getKey(), entry.getValue());
                }
            }
            // A null extraParams also leaves this false, so Q, R and S are included.
            if (!hasRequestId) {
                json.putOpt(SigL360.d(19863), info.Q());
                json.putOpt(SigL360.d(19864), info.R());
                json.putOpt(SigL360.d(19865), info.S());
            }
            json.putOpt(SigL360.d(19866), info.V());
            json.putOpt(SigL360.d(19867), info.W());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
