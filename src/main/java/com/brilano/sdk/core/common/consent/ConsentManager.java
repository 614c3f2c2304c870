/*
 * Single shared holder of consent data read from ConsentStore, and the driver of the consent flow.
 * initialize and initializeAsync check the activity, probe ConsentUi and hand the work to a
 * background task. The check and form callbacks in the numbered companion classes return through
 * the static bridges showConsentDialog, runConsentCheckFor, checkEuTraffic and dispatchDismiss,
 * and results reach the listener through notifyDismissed, at most once per listener. Separately,
 * loadConsentState turns the stored purpose flags and vendor list into per-id allow decisions in
 * resultCache, which isAllowed reads before falling back to ConsentPrefs.
 */
package com.brilano.sdk.core.common.consent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.ATGDPRConsentDismissListener;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.common.control.ConsentPrefs;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.Schedulers2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the consent state and drives the consent dialog flow.
 */
public class ConsentManager {

    private static final String PREFS_NAME = "tpn_brilano_ump";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ConsentManager instance;
    /**
     * Fixed table built in the constructor. loadConsentState sets each rule's allowed flag and
     * caches the same RegionRule objects in resultCache.
     */
    private Map<Integer, RegionRule> regionRules;
    /**
     * Filled only by loadConsentState when a consent string exists; while it is empty, isAllowed
     * uses ConsentPrefs for every id.
     */
    private Map<Integer, RegionRule> resultCache;
    /**
     * Hash codes of listeners already notified. It is never cleared, so a listener, or any other
     * listener with an equal hash code, receives onDismiss at most once for the life of the
     * manager.
     */
    private List<Integer> grantedIds;
    /**
     * These three stay empty until loadConsentState or appendConsentInfo copies them from
     * ConsentStore, and they are reloaded only while consentString is empty.
     */
    private String consentString = "";
    private String vendorList = "";
    private String purposeFlags = "";
    private boolean initialized = false;

    final int resultUnknown = -1;
    final int resultAuthorized = 100;
    final int resultNotEu = 101;
    final int resultSkipped = 102;
    final int resultDenied = 103;
    final int resultShown = 104;
    final int resultAccepted = 105;
    final int resultFailed = 106;

    /**
     * The table is hard-coded. Each rule's getType value, 1 or 2, later decides in
     * loadConsentState whether its getConsentId is looked up in the purpose flags or in the vendor
     * ids.
     */
    private ConsentManager() {
        this.regionRules = new HashMap<>();
        this.regionRules.put(2, new RegionRule(2, 755, 1));
        this.regionRules.put(33, new RegionRule(33, 755, 1));
        this.regionRules.put(6, new RegionRule(6, 867, 1));
        this.regionRules.put(3, new RegionRule(3, 333, 1));
        this.regionRules.put(37, new RegionRule(37, 262, 1));
        this.regionRules.put(13, new RegionRule(13, 667, 1));
        this.regionRules.put(36, new RegionRule(36, 31, 1));
        this.regionRules.put(58, new RegionRule(58, 512, 1));
        this.regionRules.put(75, new RegionRule(75, 793, 1));
        this.regionRules.put(1, new RegionRule(1, 89, 2));
        this.regionRules.put(12, new RegionRule(12, 3234, 2));
        this.regionRules.put(5, new RegionRule(5, 1301, 2));
        this.regionRules.put(9, new RegionRule(9, 2898, 2));
        this.regionRules.put(11, new RegionRule(11, 2878, 2));
        this.regionRules.put(23, new RegionRule(23, 1782, 2));
        this.regionRules.put(59, new RegionRule(59, 16831, 2));
        this.regionRules.put(45, new RegionRule(45, 3183, 2));
        this.regionRules.put(14, new RegionRule(14, 2710, 2));
        this.regionRules.put(10, new RegionRule(10, 1985, 2));
        this.regionRules.put(25, new RegionRule(25, 2312, 2));
        this.resultCache = new HashMap<>();
        this.grantedIds = new ArrayList<>();
    }

    public static ConsentManager getInstance() {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    instance = new ConsentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so the runnable in notifyDismissed reads and adds
     * to the shared state directly.
     */
    public static List getGrantedIds(ConsentManager manager) {
        return manager.grantedIds;
    }

    private void openConsentDialog(Context context, Activity activity, boolean showDialog,
            ATGDPRConsentDismissListener listener) {
        if (showDialog) {
            ConsentUi consentUi = ConsentUi.from(context);
            ConsentUi.Callback callback = new ConsentManager$2(this, context, listener);
            try {
                if (consentUi.isFormAvailable()) {
                    SdkCore.getInstance().postMain(new ConsentUi$3(consentUi, activity, callback));
                } else {
                    callback.onError(SigL360.d(81619));
                }
            } catch (Throwable e) {
                callback.onError(new StringBuilder(SigL360.d(81620)).append(e.getMessage()).toString());
            }
            if (ConsentUi.from(context).isDone()) {
                logDebug(SigL360.d(86896));
                notifyDismissed(listener, "", 104);
                return;
            }
        } else {
            notifyDismissed(listener, SigL360.d(86897), -1);
        }
    }

    private void runConsentCheck(Context context, Activity activity, boolean showDialog,
            ATGDPRConsentDismissListener listener, String scene) {
        if (!TextUtils.isEmpty(ConsentStore.getInstance(context).getConsentString())) {
            if (showDialog) {
                ConsentUi.from(context).showForm(activity, new ConsentManager$4(this));
            }
            notifyDismissed(listener, "", 101);
            return;
        }
        if (showDialog) {
            ConsentUi.from(context).showForm(activity, new ConsentManager$5(this, context, listener, scene));
            if (ConsentUi.from(context).isDone()) {
                logDebug(SigL360.d(86896));
                notifyDismissed(listener, "", 104);
                return;
            }
        } else {
            checkEuTraffic(context, listener, scene);
        }
    }

    /**
     * When the form is available, shows it on the main thread with a ConsentManager$2 callback. An
     * unavailable form or any exception goes straight to that callback's onError, which dismisses
     * by itself. With showDialog false the listener gets code -1 and a message.
     */
    public static void showConsentDialog(ConsentManager manager, Context context, Activity activity,
            boolean showDialog, ATGDPRConsentDismissListener listener) {
        if (showDialog) {
            ConsentUi consentUi = ConsentUi.from(context);
            ConsentUi.Callback callback = new ConsentManager$2(manager, context, listener);
            try {
                if (consentUi.isFormAvailable()) {
                    SdkCore.getInstance().postMain(new ConsentUi$3(consentUi, activity, callback));
                } else {
                    callback.onError(SigL360.d(81619));
                }
            } catch (Throwable e) {
                callback.onError(new StringBuilder(SigL360.d(81620)).append(e.getMessage()).toString());
            }
            // This completion check runs right after scheduling, so a listener may have two
            // dismissals queued; the per-listener guard in notifyDismissed lets only the first
            // runnable to run reach it.
            if (ConsentUi.from(context).isDone()) {
                logDebug(SigL360.d(86896));
                manager.notifyDismissed(listener, "", 104);
                return;
            }
        } else {
            manager.notifyDismissed(listener, SigL360.d(86897), -1);
        }
    }

    public static void runConsentCheckFor(ConsentManager manager, Context context, Activity activity,
            boolean showDialog, ATGDPRConsentDismissListener listener, String scene) {
        // With a stored consent string, the form, if requested, is shown with a log-only
        // ConsentManager$4 callback, and the listener is dismissed with 101 at once without
        // waiting for the form.
        if (!TextUtils.isEmpty(ConsentStore.getInstance(context).getConsentString())) {
            if (showDialog) {
                ConsentUi.from(context).showForm(activity, new ConsentManager$4(manager));
            }
            manager.notifyDismissed(listener, "", 101);
            return;
        }
        // Without a stored string, the form's ConsentManager$5 callback decides the result, and a
        // UI that already reports completion also sends 104 straight away. Without a dialog the
        // flow moves on to the EU traffic check.
        if (showDialog) {
            ConsentUi.from(context).showForm(activity, new ConsentManager$5(manager, context, listener, scene));
            if (ConsentUi.from(context).isDone()) {
                logDebug(SigL360.d(86896));
                manager.notifyDismissed(listener, "", 104);
                return;
            }
        } else {
            manager.checkEuTraffic(context, listener, scene);
        }
    }

    /**
     * This and logMessage are static bridges that let the separate callback classes reach the
     * private notifyDismissed and logDebug.
     */
    public static void dispatchDismiss(ConsentManager manager, ATGDPRConsentDismissListener listener,
            String resultMessage, int resultCode) {
        manager.notifyDismissed(listener, resultMessage, resultCode);
    }

    public static void logMessage(String message) {
        logDebug(message);
    }

    /**
     * Adds the consent string and vendor list to the given object in place and returns it; empty
     * values are left out and a failing put is ignored. Before initialization it reads the stored
     * values itself through the SDK-wide context, so callers need not have run loadConsentState.
     * Purpose flags are loaded but not written.
     */
    public final JSONObject appendConsentInfo(JSONObject json) {
        synchronized (this) {
            if (!isInitialized() && TextUtils.isEmpty(consentString)) {
                consentString = ConsentStore.getInstance(SdkCore.getInstance().getContext()).getConsentString();
                purposeFlags = ConsentStore.getInstance(SdkCore.getInstance().getContext()).getPurposeFlags();
                vendorList = ConsentStore.getInstance(SdkCore.getInstance().getContext()).getVendorList();
            }
            try {
                if (!TextUtils.isEmpty(consentString)) {
                    json.put(SigL360.d(26384), consentString);
                }
                if (!TextUtils.isEmpty(vendorList)) {
                    json.put(SigL360.d(45586), vendorList);
                }
            } catch (Throwable ignored) {
            }
            return json;
        }
    }




    /**
     * A null activity ends the flow at once with code -1. Otherwise dialogReady records whether
     * ConsentUi.from succeeds for the application context. Both are handed to a ConsentManager$1
     * task on the shared executor, whose check callback continues through showConsentDialog.
     */
    public final void initialize(Activity activity, ATGDPRConsentDismissListener listener, String adTraceId) {
        SdkCore.getInstance();
        if (activity == null) {
            if (SdkCore.getInstance().isLoggable()) {
                logDebug(SigL360.d(86899));
            }
            notifyDismissed(listener, SigL360.d(86900), -1);
            return;
        }
        Context context = activity.getApplicationContext();
        boolean dialogReady;
        try {
            ConsentUi.from(context);
            dialogReady = true;
        } catch (Throwable ignored) {
            dialogReady = false;
        }

        if (SdkCore.getInstance().isLoggable()) {
            logDebug(SigL360.d(86901) + dialogReady);
        }

        Schedulers2.TaskExecutor.getInstance().execute(new ConsentManager$1(this, context, listener, activity, dialogReady, adTraceId), 2);
    }

    /**
     * Same entry checks as initialize, but schedules ConsentManager$3, whose check callback
     * continues through runConsentCheckFor.
     */
    public final void initializeAsync(Activity activity, ATGDPRConsentDismissListener listener, String adTraceId) {
        SdkCore.getInstance();
        if (activity == null) {
            if (SdkCore.getInstance().isLoggable()) {
                logDebug(SigL360.d(86899));
            }
            notifyDismissed(listener, SigL360.d(86900), -1);
            return;
        }
        Context context = activity.getApplicationContext();
        boolean dialogReady;
        try {
            ConsentUi.from(context);
            dialogReady = true;
        } catch (Throwable ignored) {
            dialogReady = false;
        }
        if (SdkCore.getInstance().isLoggable()) {
            logDebug(SigL360.d(86901) + dialogReady);
        }

        Schedulers2.TaskExecutor.getInstance().execute(new ConsentManager$3(this, context, listener, activity, dialogReady, adTraceId), 2);
    }

    /**
     * Recomputes allow decisions from the stored consent. With a consent string, initialized is
     * cleared and the cache emptied, vendor ids are parsed, every rule in regionRules is evaluated
     * and cached, the consent level is re-synced, and initialized is set again. With no consent
     * string, only initialized is set and any earlier cache stays.
     */
    public final void loadConsentState(Context context) {
        synchronized (this) {
            // Reads ConsentStore only while no consent string is cached, so later calls reuse the
            // first non-empty values.
            if (TextUtils.isEmpty(consentString)) {
                consentString = ConsentStore.getInstance(context).getConsentString();
                purposeFlags = ConsentStore.getInstance(context).getPurposeFlags();
                vendorList = ConsentStore.getInstance(context).getVendorList();
            }

            logDebug(SigL360.d(86902) + consentString);
            logDebug(SigL360.d(86903) + purposeFlags);
            logDebug(SigL360.d(86904) + vendorList);

            if (!TextUtils.isEmpty(consentString)) {
                initialized = false;
                resultCache.clear();
                List<Integer> vendorIds = new ArrayList<>();
                if (!TextUtils.isEmpty(vendorList)) {
                    try {
                        // The vendor list is split once into parts, and only the second part is
                        // split into ids; with fewer than two parts no ids are read. A token that
                        // fails Integer.parseInt stops parsing and keeps the ids already added.
                        String[] vendorParts = vendorList.split(SigL360.d(15543));
                        if (vendorParts.length >= 2) {
                            String[] tokens = vendorParts[1].split(SigL360.d(1730));
                            for (String token : tokens) {
                                vendorIds.add(Integer.parseInt(token));
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }

                for (Map.Entry<Integer, RegionRule> entry : this.regionRules.entrySet()) {
                    Integer key = entry.getKey();
                    RegionRule rule = entry.getValue();
                    boolean matched;
                    // A type other than 1 or 2 leaves the rule's allowed flag as it was, yet the
                    // rule is still cached below.
                    switch (rule.getType()) {
                        case 1:
                            // Type 1 reads the purpose flag string at the 1-based position
                            // getConsentId. For example, id 3 on "1101" reads '0' and denies.
                            matched = isFlagSet(purposeFlags, rule.getConsentId());
                            rule.setAllowed(matched);
                            break;
                        case 2:
                            int vendorId = rule.getConsentId();
                            // Type 2 allows only when the parsed vendor ids contain the rule's id;
                            // an empty vendor id list denies every such rule.
                            if (vendorIds.size() == 0) {
                                matched = false;
                            } else {
                                matched = vendorIds.contains(vendorId);
                            }
                            rule.setAllowed(matched);
                            break;
                    }
                    this.resultCache.put(key, rule);
                    logDebug(SigL360.d(86905) + rule.getId() + SigL360.d(1126) + rule.isAllowed());
                }

                // The consent level is re-derived before initialized turns true, so ConsentPrefs
                // is current when isAllowed falls back to it.
                syncConsentPrefs(context);
                logDebug(SigL360.d(86906) + (ConsentPrefs.getInstance(context).getConsentLevel() == 0));
                this.initialized = true;
            } else {
                this.initialized = true;
            }
        }
    }

    public final void checkEuTraffic(Context context, ATGDPRConsentDismissListener listener, String adTraceId) {
        // Only level 2 triggers the remote EU traffic check; any other level dismisses with 101 at
        // once. The third argument is passed through unchanged, and ConsentManager$6 receives this
        // manager, the listener and the context.
        int euStatus = ConsentPrefs.getInstance(context).getConsentLevel();
        if (euStatus != 2) {
            notifyDismissed(listener, "", 101);
        } else {
            ATSDK.checkIsEuTraffic(context, new ConsentManager$6(this, listener, context), adTraceId);
        }
    }

    /**
     * Delivery is posted through SdkCore.postMain rather than made in the caller's thread. A null
     * listener is ignored, and a listener already in grantedIds is skipped, so only the first
     * result that runs for it is delivered.
     */
    private void notifyDismissed(ATGDPRConsentDismissListener listener, String resultMessage, int resultCode) {
        SdkCore.getInstance().postMain(new Runnable() {
            @Override
            public final void run() {
                if (listener != null) {
                    // each listener is notified only once
                    if (ConsentManager.getGrantedIds(ConsentManager.this).contains(listener.hashCode())) {
                        return;
                    }
                    ConsentManager.getGrantedIds(ConsentManager.this).add(listener.hashCode());
                    listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo(resultMessage, resultCode));
                }
            }
        });
    }

    /**
     * Reads a 1-based position in a string of '0'/'1' characters. isFlagSet("0110", 2) is true,
     * while an index of 0 or below, an index past the end, or an empty string gives false.
     */
    private static boolean isFlagSet(String bits, int index) {
        if (TextUtils.isEmpty(bits)) {
            return false;
        }
        try {
            if (index > 0 && bits.length() >= index) {
                return bits.charAt(index - 1) == '1';
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean containsId(List<Integer> vendorIds, int id) {
        if (vendorIds.size() == 0) {
            return false;
        }
        return vendorIds.contains(id);
    }

    /**
     * A cached rule for this id decides the answer. An id missing from the cache, or an empty
     * cache before loadConsentState has found a consent string, falls back to
     * ConsentPrefs.isConsentAllowed.
     */
    public final synchronized boolean isAllowed(Context context, int placementId) {
        if (this.resultCache.size() > 0) {
            RegionRule rule = this.resultCache.get(placementId);
            if (rule != null) {
                return rule.isAllowed();
            }
        }
        return ConsentPrefs.getInstance(context).isConsentAllowed();
    }

    public final synchronized boolean isInitialized() {
        return this.initialized;
    }

    public static void updateConsentStatus(Context context) {
        syncConsentPrefs(context);
    }

    /**
     * Sets level 1 only when the stored status is non-empty and lacks a fixed marker substring. An
     * empty status, or one containing the marker, sets level 0, so this method never writes level
     * 2.
     */
    private static void syncConsentPrefs(Context context) {
        String tcString = ConsentStore.getInstance(context).getConsentStatus();
        if (!TextUtils.isEmpty(tcString) && !tcString.contains(SigL360.d(21))) {
            ConsentPrefs.getInstance(context).setConsentLevel(1);
        } else {
            ConsentPrefs.getInstance(context).setConsentLevel(0);
        }
    }

    /**
     * All debug output is gated on ATSDK.isNetworkLogDebug, independent of the SdkCore isLoggable
     * check that some callers add.
     */
    private static void logDebug(String message) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.d(SigL360.d(86898), message);
        }
    }


    /**
     * Returns the cached value without loading; it is empty until loadConsentState or
     * appendConsentInfo has read a non-empty string.
     */
    public final String getConsentString() {
        return consentString;
    }
}
