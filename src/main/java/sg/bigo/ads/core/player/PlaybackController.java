/*
 * Fires video ad tracking URLs through an AcSignalProvider. Each tracker list from the AdResponse2
 * is used up as it is sent: the dispatch methods remove every entry after reporting it, so a list
 * fires once. Before reporting, buildTrackingUrl fills a timestamp and a random number into each
 * URL, and trackEventWithMacros can also fill offset, index and two numeric macros from an
 * AcSignals result. Once the completion event is sent, `ended` blocks any further progress
 * reports. sendTrackers is a separate path that requests URLs directly through HttpClient2.
 */
package sg.bigo.ads.core.player;

import static com.StringDecoder.decode;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.db.AcSignalProvider;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.measure.MeasurementSession;
import sg.bigo.ads.model.AcSignals;
import sg.bigo.ads.net.HttpClient2;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.request.DisplayTask;
import sg.bigo.ads.request.HttpRequestImpl;
import sg.bigo.ads.vastparse.AdResponse2;
import sg.bigo.ads.vastparse.TrackingUrl;

public final class PlaybackController {

    public final Context context;
    public boolean loopEnabled;
    public MeasurementSession playbackReport;
    public final AdResponse2 config;
    public boolean ready;
    /**
     * The constructor fills this list with 2000, 3000, 5000, 8000 and 10000 milliseconds.
     */
    public final List<Integer> durationMarks = new ArrayList(5);
    public final AcSignalProvider storage;
    private boolean ended = false;
    public boolean autoReplay;
    public boolean muted;
    public boolean paused = false;
    /**
     * The constructor fills this list with 0, 25, 50 and 75.
     */
    public final List<Integer> progressMarks = new ArrayList(4);

    public PlaybackController(Context context, AdResponse2 adResponse, AcSignalProvider acSignalProvider) {
        this.context = context;
        this.config = adResponse;
        this.storage = acSignalProvider;
        this.progressMarks.add(Integer.valueOf(0));
        this.progressMarks.add(Integer.valueOf(25));
        this.progressMarks.add(Integer.valueOf(50));
        this.progressMarks.add(Integer.valueOf(75));
        this.durationMarks.add(Integer.valueOf(2000));
        this.durationMarks.add(Integer.valueOf(3000));
        this.durationMarks.add(Integer.valueOf(5000));
        this.durationMarks.add(Integer.valueOf(8000));
        this.durationMarks.add(Integer.valueOf(10000));
    }

    public final void reportStart() {
        dispatchAll(this.config.startTrackers, decode(63211));
    }

    public final void onProgress(AdResult adResult, int value, int extraValue) {
        // Progress is ignored once a completion dispatch has set ended.
        if (!this.ended) {
            dispatchEvents(adResult, this.config.progressTrackers, decode(63212), value, extraValue);
        }
    }

    public final boolean dispatchCompletion(AdResult adResult) {
        // Completion passes the fixed values 6 and 13 as the two numeric macro values.
        return dispatchEvents(adResult, this.config.completeTrackers, decode(63208), 6, 13);
    }

    public final void trackEvent(TrackingUrl trackingUrl, String event) {
        String url = trackingUrl.url;
        // A tracker fires when it has a URL and either has not fired yet or is sticky, so a sticky
        // tracker can fire on every call.
        if (!StringUtils2.isEmpty((CharSequence) url) && (!trackingUrl.required || trackingUrl.sticky)) {
            String buildTrackingUrl = buildTrackingUrl(url);
            // Setting required marks the tracker as fired, so later calls skip it unless it is
            // sticky.
            trackingUrl.required = true;
            if (!StringUtils2.isEmpty((CharSequence) buildTrackingUrl)) {
                this.storage.report(this.context, event, buildTrackingUrl, decode(13020), trackingUrl.done);
            }
        } else {
            Logger2.logWithLevel(0, decode(13022), decode(13023));
        }
    }

    /**
     * Every tracker in the list is sent and then removed, so the list is empty afterwards and a
     * second call returns false; the result is true only when at least one entry was present.
     */
    private boolean dispatchEvents(AdResult adResult, List<? extends TrackingUrl> list, String event, int value, int extraValue) {
        boolean dispatched = false;
        Iterator<? extends TrackingUrl> it = list.iterator();
        while (it.hasNext()) {
            // The check sits inside the loop, so an empty completion list does not set ended.
            if (event.equals(decode(63208))) {
                this.ended = true;
            }
            trackEventWithMacros(it.next(), event, adResult, value, extraValue);
            it.remove();
            dispatched = true;
        }
        return dispatched;
    }

    public final boolean dispatchAll(List<? extends TrackingUrl> list, String event) {
        boolean dispatched = false;
        Iterator<? extends TrackingUrl> it = list.iterator();
        while (it.hasNext()) {
            if (event.equals(decode(63208))) {
                this.ended = true;
            }
            trackEvent(it.next(), event);
            it.remove();
            dispatched = true;
        }
        return dispatched;
    }

    public final void trackEventWithMacros(TrackingUrl trackingUrl, String event, AdResult adResult, int value, int extraValue) {
        String url = trackingUrl.url;
        if (!StringUtils2.isEmpty((CharSequence) url) && (!trackingUrl.required || trackingUrl.sticky)) {
            String buildTrackingUrl = buildTrackingUrl(url);
            // For this event the index macro is filled when the result is an AcSignals, but unlike
            // the branch below, the offset and numeric macros are not.
            if (decode(13035).equals(event) && (adResult instanceof AcSignals) && buildTrackingUrl.contains(decode(63206))) {
                buildTrackingUrl = replaceIndexMacro(buildTrackingUrl, ((AcSignals) adResult).getIndexMacroValue());
            }
            if ((decode(63212).equals(event) || decode(63208).equals(event)) && (adResult instanceof AcSignals)) {
                if (buildTrackingUrl.contains(decode(63209))) {
                    buildTrackingUrl = replaceOffsetMacro(buildTrackingUrl, ((AcSignals) adResult).getOffsetMacroValue());
                }
                if (buildTrackingUrl.contains(decode(63206))) {
                    buildTrackingUrl = replaceIndexMacro(buildTrackingUrl, ((AcSignals) adResult).getIndexMacroValue());
                }
                if (buildTrackingUrl.contains(decode(63213))) {
                    // Each numeric macro is replaced by a fixed prefix followed by the number; for
                    // completion, value 6 and extraValue 13 are appended to their prefixes.
                    buildTrackingUrl = StringUtils2.replaceAllOccurrences(buildTrackingUrl, decode(63213), decode(63214).concat(String.valueOf(value)), true);
                }
                if (buildTrackingUrl.contains(decode(63215))) {
                    buildTrackingUrl = StringUtils2.replaceAllOccurrences(buildTrackingUrl, decode(63215), decode(63216).concat(String.valueOf(extraValue)), true);
                }
            }
            // The tracker is marked as fired even if the built URL ends up empty and nothing is
            // reported.
            trackingUrl.required = true;
            if (!StringUtils2.isEmpty((CharSequence) buildTrackingUrl)) {
                this.storage.report(this.context, event, buildTrackingUrl, decode(13020), trackingUrl.done);
            }
        } else {
            Logger2.logWithLevel(0, decode(13022), decode(13023));
        }
    }

    // Fills the timestamp and random cache-buster macros of a tracking URL.
    public static String buildTrackingUrl(String url) {
        if (StringUtils2.isEmpty((CharSequence) url)) {
            return "";
        }
        // The date pattern uses the device's default locale.
        String format = new SimpleDateFormat(decode(63203), Locale.getDefault()).format(new Date());
        String replace = StringUtils2.replaceAllOccurrences(url, decode(63204), format, true);
        // Math.random() * 9.0E7 truncated lies in 0 to 89,999,999, so adding 10,000,000 gives an
        // eight-digit number from 10,000,000 to 99,999,999.
        String random = "" + (((int) (Math.random() * 9.0E7d)) + 10000000);
        return StringUtils2.replaceAllOccurrences(replace, decode(63205), random, true);
    }

    private static String replaceOffsetMacro(String url, int value) {
        if (StringUtils2.isEmpty((CharSequence) url)) {
            return "";
        }
        try {
            // Any exception from the replacement leaves the URL unchanged rather than failing the
            // tracker.
            return StringUtils2.replaceAllOccurrences(url, decode(63209), decode(63210).concat(String.valueOf(value)), true);
        } catch (Throwable ignored) {
            return url;
        }
    }

    private static String replaceIndexMacro(String url, int value) {
        if (StringUtils2.isEmpty((CharSequence) url)) {
            return "";
        }
        try {
            return StringUtils2.replaceAllOccurrences(url, decode(63206), decode(63207).concat(String.valueOf(value)), true);
        } catch (Throwable ignored) {
            return url;
        }
    }

    /**
     * Unlike trackEvent, this sends each URL as is, with no macro filling, and neither marks
     * trackers as fired nor removes them; null lists and null entries are skipped.
     */
    public static void sendTrackers(Context context, List<TrackingUrl> list) {
        if (list != null) {
            for (TrackingUrl trackingUrl : list) {
                if (trackingUrl != null) {
                    String url = trackingUrl.url;
                    if (StringUtils2.isEmpty((CharSequence) url) || (trackingUrl.required && !trackingUrl.sticky)) {
                        Logger2.logWithLevel(0, decode(13022), decode(13023));
                    } else {
                        DisplayTask displayTask = new DisplayTask(url);
                        HttpRequestImpl httpRequestImpl = new HttpRequestImpl(displayTask, context);
                        // Response callbacks of each request run on the CPU pool.
                        httpRequestImpl.callbackExecutor = TaskDispatcher.getCpuPool();
                        HttpClient2.enqueue(httpRequestImpl, null);
                    }
                }
            }
        }
    }

    public static void reportPlayProgress(AcSignals acSignals, int progress) {
        AdEventReporter.reportProgress(acSignals, progress, acSignals.getSlotId(), acSignals.getAdId());
    }
}
