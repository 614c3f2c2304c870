package com.brilano.sdk.core.common.util;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The checks a show's events pass before they are reported: the adapter is the class its offer
 * names, and the ad has not been torn down (its record cleared). The codes a show records stay
 * per ad (request id and unit) until the teardown clears them. No other rule is in the tree.
 */
public final class ImpCheck {
    /** The second code an "again" play records, after the show code 6: the event number (13) tracked for it. */
    public static final int RECORD_CODE = 13;

    private static final ImpCheck INSTANCE = new ImpCheck();

    private final Map<String, Set<Integer>> codes = new ConcurrentHashMap<>();
    private final Set<String> cleared = ConcurrentHashMap.newKeySet();

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    public static ImpCheck getInstance() {
        return INSTANCE;
    }

    private static String key(AdRequestPayload payload, AdOffer offer) {
        return (payload != null ? payload.getRequestId() : "") + "_" + (offer != null ? offer.getUnitId() : "");
    }

    private static String key(ATBaseAdAdapter adapter) {
        return key(adapter.getTrackingInfo(), adapter.getUnitGroupInfo());
    }

    /** The adapter's class is the one its offer names (or the offer names none). */
    public boolean checkClassPrefix(ATBaseAdAdapter adapter) {
        AdOffer offer = adapter.getUnitGroupInfo();
        String className = offer != null ? offer.getClassName() : null;
        return className == null || className.isEmpty() || adapter.getClass().getName().startsWith(className);
    }

    /** A show event passes while the ad's record is not cleared. */
    public boolean checkStoredCodes(ATBaseAdAdapter adapter) {
        return !cleared.contains(key(adapter));
    }

    /** The reward's form of the same check. */
    public boolean checkStoredCodesAlt(ATBaseAdAdapter adapter) {
        return checkStoredCodes(adapter);
    }

    /** The value type a request's recorded outcome is kept under (RetryableRequest records its result text so). */
    public static final int valueType = 1;

    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** Keeps a text outcome (as RetryableRequest's result) for the ad, under its value type. */
    public void recordCodeWithPayload(AdRequestPayload payload, AdOffer offer, int type, String value) {
        values.put(key(payload, offer) + "_" + type, value == null ? "" : value);
    }

    /** A request for the ad may go again while the ad is not torn down. */
    public boolean isRequestAllowed(AdRequestPayload payload, AdOffer offer) {
        return !cleared.contains(key(payload, offer));
    }

    public void recordCode(AdRequestPayload payload, AdOffer offer, int code) {
        codes.computeIfAbsent(key(payload, offer), k -> ConcurrentHashMap.newKeySet()).add(code);
    }

    /** The ad is torn down: its codes go and its later events no longer pass. */
    public void clearEntries(ATBaseAdAdapter adapter) {
        String key = key(adapter);
        codes.remove(key);
        cleared.add(key);
    }

    /** Success once the ad's show is on the impression record and the ad is not torn down. */
    public void checkAndNotify(ATBaseAdAdapter adapter, Callback callback) {
        if (ImpressionTracker.getInstance().isShown(adapter) && checkStoredCodes(adapter)) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
