/*
 * Times sessions whose start and stop are delivered by sg.bigo.ads.at.a_2, which gets the single
 * instance as its field d when the class loads. The start callback records the elapsed-realtime
 * start and may reset the totals. The stop callback adds the session length to c when it exceeds
 * b_3. b() gives the length of a session still running, and inner a_2 merges totals, three per-key
 * counters from g and the running state into a JSON string. All state sits in the one instance,
 * and the shown code takes no locks.
 */
package sg.bigo.ads.ci;

import android.os.SystemClock;

import com.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.adinfo.p;

public final class h implements sg.bigo.ads.at.a_2.a_3 {

    private static final h f = new h();

    /**
     * True from a start callback until the next stop callback; a(h) turns it into 1 or 2.
     */
    private boolean h_2;
    /**
     * Elapsed-realtime start of the running session, set back to 0 on stop so b() reports nothing
     * between sessions.
     */
    private long i;
    /**
     * Elapsed-realtime of the last stop; it stays 0 before any stop, which skips the reset check
     * on the first start.
     */
    private long j;
    public boolean a = false;
    /**
     * Minimum counted length in ms: a session of 5000 ms or less is neither added to c nor
     * reported.
     */
    long b_3 = 5000L;
    /**
     * A value of 0 or below turns the reset in the start callback off; a(p) replaces it.
     */
    private long g_2 = 21600000L;
    /**
     * c sums the counted durations since the last reset, and d keeps the most recent counted
     * duration.
     */
    long c = 0L;
    long d = 0L;
    public final a_2 e = new a_2();

    private h() {
        sg.bigo.ads.at.a_2.a().d = this;
    }

    public static int a(h timer) {
        if (timer.h_2) {
            return 1;
        }
        return 2;
    }

    public static h a() {
        return f;
    }

    @Override
    public final void a(long startRealtime, long timestamp) {
        h_2 = true;
        i = startRealtime;
        a_2 report = e;
        report.b = timestamp;
        // Counters restart when the previous session ended at least g_2 ms ago
        long resetInterval = g_2;
        if (resetInterval > 0L) {
            long stopRealtime = j;
            // Example with the default 21600000: stop at 100000 and restart at 21700000 gives a
            // gap of exactly 21600000, so the totals reset; a restart 1 ms earlier keeps them.
            if (stopRealtime > 0L && startRealtime - stopRealtime >= resetInterval) {
                c = 0L;
                d = 0L;
                report.c = System.currentTimeMillis();
                // The reset also empties the per-key counter map in g, so the report counters
                // start again for every key.
                g.a().a.clear();
            }
        }
        if (e.c == 0L) {
            e.c = System.currentTimeMillis();
        }
        g.a().a(true);
    }

    public final void a(p config) {
        a = config.a();
        b_3 = config.b();
        g_2 = config.c();
    }

    @Override
    public final void a(boolean primary, long startRealtime, long stopRealtime, long timestamp) {
        h_2 = false;
        j = stopRealtime;
        i = 0L;
        // Example: a start at 10000 and a stop at 14000 give 4000, which is not above 5000 and
        // changes nothing; a stop at 20000 adds 10000 to c and sets d to 10000.
        long duration = stopRealtime - startRealtime;
        if (duration > 0L && duration > b_3) {
            c += duration;
            d = duration;
            // Only counted sessions are reported, and only while the flag taken from the config is
            // set.
            if (a) {
                sg.bigo.ads.report.AdEventReporter.reportRange(primary ? 1 : 2, timestamp, duration);
            }
        }
        g.a().a(false);
    }

    // Duration of the running session, or 0 while it does not exceed b_3
    public final long b() {
        long startRealtime = i;
        long duration = 0L;
        if (startRealtime > 0L) {
            long elapsed = SystemClock.elapsedRealtime() - startRealtime;
            // Example: with a start at 10000 and a clock of 17000, elapsed is 7000 > 5000 and is
            // returned; at 14000 the result is 0.
            if (elapsed > 0L && elapsed > b_3) {
                duration = elapsed;
            }
        }
        return duration;
    }

    public final class a_2 {
        final long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        long c = System.currentTimeMillis();

        public final String a(String key) {
            JSONObject report = new JSONObject();
            try {
                report.putOpt(StringDecoder.decode(26402), c);

                String totalKey = StringDecoder.decode(5999);
                // The total includes the session still running, so it grows between stops without
                // changing c.
                long current = h.this.b();
                report.putOpt(totalKey, h.this.c + current);

                String lastKey = StringDecoder.decode(26403);
                long last = h.this.b();
                // A running session longer than b_3 replaces d, so the stored last duration also
                // changes when a report is built.
                if (last > h.this.b_3) {
                    h.this.d = last;
                } else {
                    last = h.this.d;
                }
                report.putOpt(lastKey, last);

                String firstCounterKey = StringDecoder.decode(26404);
                g firstRegistry = g.a();
                g.a_2 firstCounters = firstRegistry.a(key);
                // getAndAdd returns the value before the increment: a counter at 4 is reported as
                // 4 and left at 5. The second counter advances when g.a(...) is false, and the
                // first and third when it is true.
                report.putOpt(firstCounterKey, (long) (g.a(firstRegistry)
                        ? firstCounters.a.getAndAdd(1) : firstCounters.a.get()));

                String secondCounterKey = StringDecoder.decode(26405);
                g secondRegistry = g.a();
                g.a_2 secondCounters = secondRegistry.a(key);
                report.putOpt(secondCounterKey, (long) (!g.a(secondRegistry)
                        ? secondCounters.b.getAndAdd(1) : secondCounters.b.get()));

                String thirdCounterKey = StringDecoder.decode(26406);
                g thirdRegistry = g.a();
                g.a_2 thirdCounters = thirdRegistry.a(key);
                report.putOpt(thirdCounterKey, (long) (g.a(thirdRegistry)
                        ? thirdCounters.c.getAndAdd(1) : thirdCounters.c.get()));

                // 1 while a session is running, 2 otherwise
                report.putOpt(StringDecoder.decode(26407), (long) h.a(h.this));
            } catch (JSONException e) {
            }
            return report.toString();
        }
    }
}
