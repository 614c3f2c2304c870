/*
 * Opens a url in an outside application. canHandle accepts every url until disable sets cancelled,
 * so as ClickProcessor's last handler it catches whatever the others leave. On API levels above
 * 29, urls whose scheme is neither of two decoded schemes are started directly. Other urls go
 * through a package-manager query: activities that also answer a reference url are removed, and
 * the first remaining activity is targeted explicitly. handle returns null when nothing suitable
 * resolves, which lets ClickProcessor fall back to redirect resolution; startExternal performs the
 * launch and records one event along with the result.
 */
package com.fyber.inneractive.sdk.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.TreeSet;

import evbelor.vfito.ErrorMessages;

public final class ExternalAppHandler extends ClickHandler {

    /**
     * Set only by disable(); it is checked again before each launch, so disabling between steps
     * stops the start.
     */
    public boolean cancelled;

    /**
     * The TreeSet below uses this comparator for membership, so which activities count as matching
     * the reference-url handlers depends on ResolveInfoComparator, not on ResolveInfo.equals.
     */
    public static final ResolveInfoComparator comparator = new ResolveInfoComparator();

    public ExternalAppHandler() {
        this.cancelled = false;
    }

    /**
     * Reports the click to the ad-safety tracker and starts the activity.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, StringDecoder.decode(1694));
        context.startActivity(intent);
    }

    @Override
    public boolean canHandle(Uri url, ClickProcessor clicks) {
        return !cancelled;
    }

    @Override
    public ClickResult handle(Context context, Uri url, List<ClickEvent> events) {
        if (cancelled) {
            return null;
        }

        ClickResult result = null;
        String action = StringDecoder.decode(228);

        // Above API level 29, schemes other than the two checked here are opened directly
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String scheme = url.getScheme();
            if (!StringDecoder.decode(4476).equalsIgnoreCase(scheme) &&
                    !StringDecoder.decode(157).equalsIgnoreCase(scheme)) {
                if (!cancelled) {
                    Intent intent = new Intent(action, url);
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    result = startExternal(context, intent, url, events);
                }
                return result;
            }
        }

        List<ResolveInfo> intentActivities = context.getPackageManager().queryIntentActivities(new Intent(action, url), 32);
        // A null or empty query result leaves result null, so ClickProcessor moves on.
        if (intentActivities != null && intentActivities.size() > 0) {
            // Throw away the activities that also handle the reference url
            Intent referenceIntent = new Intent(action, Uri.parse(StringDecoder.decode(19956)));
            List<ResolveInfo> excluded = context.getPackageManager().queryIntentActivities(referenceIntent, 32);
            TreeSet<ResolveInfo> excludedSet = new TreeSet<ResolveInfo>(comparator);
            excludedSet.addAll(excluded);
            // ArrayList.removeAll asks the TreeSet's contains, so comparator matches decide which
            // entries are dropped.
            intentActivities.removeAll(excludedSet);

            Intent intent;
            ResolveInfo packageInfo;
            // The first remaining entry in the package manager's order is chosen; if all entries
            // were excluded, nothing is started.
            if (intentActivities.size() > 0 && (packageInfo = intentActivities.get(0)) != null) {
                // Take the first activity that can handle the url
                intent = new Intent(action, url);
                // Setting the class name makes the intent explicit, so the chosen activity opens
                // directly.
                intent.setClassName(packageInfo.activityInfo.packageName, packageInfo.activityInfo.name);

                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else {
                intent = null;  // No activity resolving the link
            }

            if (intent != null && !cancelled) {
                result = startExternal(context, intent, url, events);
            }
        }

        return result;
    }

    /**
     * Starts the intent
     *
     * @param context Context
     * @param intent  Intent
     * @param url     Uri
     * @param events  List of click events
     * @return ClickResult after trying to start the intent
     */
    public ClickResult startExternal(Context context, Intent intent, Uri url, List<ClickEvent> events) {
        boolean success = true;

        ClickResult result;
        String type = StringDecoder.decode(19953);

        if (cancelled) {
            return ClickProcessor.failure(url.toString(), type, StringDecoder.decode(19946));
        }

        Throwable error = null;
        try {
            // Every throwable from the start is caught and turned into a failed event and a
            // failure result, not propagated.
            safedkStartActivity(context, intent);
        } catch (Throwable e) {
            success = false;
            error = e;
            IAlog.log(StringDecoder.decode(19954), e.getLocalizedMessage());
        }

        // Notify
        if (success) {
            // File a click event
            if (events != null) {
                // The outcome is derived from the intent's data, with external application as the
                // default.
                ClickOutcome outcome = resolveType(intent.getData(), ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION);
                events.add(new ClickEvent(url.toString(), true, outcome, null));
            }

            result = new ClickResult(url.toString(), resolveType(intent.getData(), ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION),
                    type, null);
        } else {
            if (events != null) {
                events.add(new ClickEvent(url.toString(), false, ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION, null));
            }
            // The failure message is the decoded prefix with the error appended by
            // ErrorMessages.appendError.
            String msg = ErrorMessages.appendError(error, new StringBuilder(StringDecoder.decode(19955)));

            result = ClickProcessor.failure(url.toString(), type, msg);
        }

        return result;
    }

    @Override
    public void disable() {
        cancelled = true;
    }
}
