/*
 * Fills macros in tracking URL templates. The constructor computes a random number, the current
 * time, the package name and two fixed or type-based values once per instance. The with methods
 * add optional values and return this so calls can be chained. build replaces every MacroKey in
 * each non-empty template, and a macro with no value becomes an empty string. The date format and
 * the time-zone flag are static and shared by all instances.
 */
package com.bytedance.sdk.openadsdk.core.bz.tracking;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.bz.manifest.ImpressionTracker;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import evbelor.vfito.LogBuilder2;
import evbelor.vfito.StringConcatenator;

public class TrackingUrlBuilder {

    private final List<String> templates;

    private final Map<MacroKey, String> values;

    private static boolean useTimezoneOffset = false;

    /**
     * Created on first use, then reused by every instance.
     */
    private static SimpleDateFormat dateFormat;

    private String currentTime() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(SigL360.d(53734), Locale.getDefault());
        }
        String dateTime = dateFormat.format(new Date());
        // Offsets 0 to 9 and 10 and above get different separators before the number. Offsets of
        // -10 or below are appended with their own minus sign. Offsets -1 to -9 get another
        // separator, followed by the magnitude.
        if (useTimezoneOffset) {
            int offset = AdUtils.getTimeZoneOffset();
            if (offset >= 0) {
                if (offset < 10) {
                    dateTime = StringConcatenator.concat(
                            dateTime, SigL360.d(53735), offset
                    );
                } else {
                    dateTime = StringConcatenator.concat(
                            dateTime, SigL360.d(2159), offset
                    );
                }
            } else {
                if (offset <= -10) {
                    dateTime += offset;
                } else {
                    dateTime = LogBuilder2.builderOf(
                            dateTime, SigL360.d(53736)
                    ).append(-offset).toString();
                }
            }
        }
        return dateTime;
    }

    private String formatDuration(long duration) {
        // Splits milliseconds into total hours, minutes within the hour, seconds within the minute
        // and leftover milliseconds. 3723500 gives 1, 2, 3 and 500.
        return String.format(
                Locale.getDefault(),
                SigL360.d(29350),
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration)
                        % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(duration)
                        % TimeUnit.MINUTES.toSeconds(1),
                duration % 1000);
    }

    private String randomNumber() {
        // Math.round of a value in [0, 1e8) gives a whole number from 0 to 100000000. Locale.US
        // keeps the digits ASCII.
        return String.format(Locale.US,
                SigL360.d(53737),
                Math.round(Math.random() * 1e8));
    }

    public TrackingUrlBuilder(List<String> templates, AdModel adModel) {
        this.templates = templates;
        this.values = new HashMap<>();

        // Computed once per builder, so every URL from one build shares the same random number and
        // timestamp.
        values.put(MacroKey.hkl, randomNumber());
        values.put(MacroKey.bme, currentTime());
        values.put(MacroKey.on,
                AppContext.getContext().getPackageName());

        // Defaults to empty, and only ad types 3, 7 and 8 get the fixed value.
        values.put(MacroKey.uym, "");
        if (adModel != null) {
            switch (adModel.getType()) {
                case 3:
                case 7:
                case 8:
                    values.put(MacroKey.uym, SigL360.d(5756));
                    break;
            }
        }
        values.put(MacroKey.cc, SigL360.d(1183));
    }

    public TrackingUrlBuilder withEncoded(String encoded) {
        String repl = encoded;
        // Null or empty input leaves the macro unset, so build replaces it with an empty string.
        if (!TextUtils.isEmpty(encoded)) {
            try {
                repl = URLEncoder.encode(encoded, SigL360.d(251));
            } catch (Throwable t) {
                // Falls back to the unencoded value.
            }
            values.put(MacroKey.bjc, repl);
        }
        return this;
    }

    /**
     * Sets the duration, in milliseconds.
     */
    public TrackingUrlBuilder withDuration(long duration) {
        // A negative duration is ignored and the macro stays unset.
        if (duration >= 0) {
            final String s = formatDuration(duration);
            if (!TextUtils.isEmpty(s))
                values.put(MacroKey.feh, s);
        }
        return this;
    }

    public TrackingUrlBuilder withImpression(
            ImpressionTracker impressionTracker
    ) {
        // A null tracker leaves the macro unset.
        if (impressionTracker != null) {
            values.put(MacroKey.nb, impressionTracker.getValue());
        }
        return this;
    }

    public TrackingUrlBuilder withSource(String initiator) {
        if (!TextUtils.isEmpty(initiator)) {
            values.put(MacroKey.icm, initiator);
        }
        return this;
    }

    /**
     * replaceAll treats its pattern as a regular expression and gives $ and backslash a special
     * meaning in the replacement. Macros are applied in MacroKey declaration order.
     */
    public List<String> build() {
        final List<String> urls = new ArrayList<>();
        for (String tracker : this.templates) {
            // Null or empty templates are skipped, so the result can be shorter than templates.
            if (TextUtils.isEmpty(tracker)) continue;
            for (MacroKey macro : MacroKey.values()) {
                final String value = values.get(macro);
                String replacement = value == null ? "" : value;
                // The icm macro is matched by its bare name, the others are wrapped.
                if (macro == MacroKey.icm) {
                    tracker = tracker.replaceAll(macro.name(), replacement);
                } else {
                    tracker = tracker.replaceAll(SigL360.d(53738) +
                            macro.name() + SigL360.d(53739), replacement
                    );
                }
            }
            urls.add(tracker);
        }
        return urls;
    }
}
