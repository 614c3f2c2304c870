/*
 * Holds mutable per-session settings: a session token, active, debug and enabled flags, a user id,
 * an external id, a device id type and a string extras map. Only the token is read and written
 * under the object's monitor; the other fields are plain. The config id and version are not stored
 * here but are read through a static accessor on each call. The token's starting value is decoded
 * at run time by a pairwise sixteen-round routine.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.view.KeyEvent;

import com.StringDecoder;
import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

public final class SessionConfig {

    private String sessionToken;
    private boolean active;

    private String externalId;
    private ISAdQualityDeviceIdType deviceIdType;
    private Map<String, String> extras;

    private boolean debug;

    private boolean enabled;

    public SessionConfig() {
        // Besides the token, the defaults are active true, debug and enabled false, empty ids and
        // an empty extras map. Getters therefore return non-null strings and a non-null map until
        // a setter passes null.
        sessionToken = decrypt(StringDecoder.d(76158), 6 - (byte) KeyEvent.getModifierMetaStateMask()).intern();

        active = true;
        externalId = "";
        userId = "";
        debug = false;
        extras = new HashMap<>();
        enabled = false;
    }

    /** The loaded configuration's id and version. */
    public String getConfigId() {
        // optString with a null fallback returns null when the key is absent, not an empty string;
        // getConfigVersion behaves the same way.
        return com.ironsource.adqualitysdk.sdk.i.ar.ﾇ().ﮐ().optString("configId", null);
    }

    public String getConfigVersion() {
        return com.ironsource.adqualitysdk.sdk.i.ar.ﾇ().ﮐ().optString("configVersion", null);
    }

    /**
     * No method sets enabled back to false, so once enabled, this instance stays enabled.
     */
    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it show up here.
     */
    public Map<String, String> getExtras() {
        return extras;
    }

    public ISAdQualityDeviceIdType getDeviceIdType() {
        return deviceIdType;
    }

    /**
     * Both token accessors are synchronized, so a thread reading the token sees the value most
     * recently set by another thread.
     */
    public synchronized void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public boolean isActive() {
        return active;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public synchronized String getSessionToken() {
        return sessionToken;
    }

    public void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    /**
     * Stores the caller's own map, so later changes to it are visible through getExtras.
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public String getExternalId() {
        return userId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDebug() {
        return debug;
    }

private static char keyA = 64155;
private static char keyB = 18699;
private static char keyC = 45928;
private static char keyD = 14739;
/**
 * Decodes pairs of chars with sixteen rounds. The first half of each round mixes keyB and keyA,
 * and the second half mixes keyD and keyC, while sum starts at 58224 and falls by 40503 per round.
 * The input must have an even length, and outputLength must not exceed it. The static index is
 * shared under DecryptState.lock.
 */
private static String decrypt(String input, int outputLength) {
char[] encrypted = input != null ? input.toCharArray() : null;
synchronized (DecryptState.lock) {
char[] decrypted = new char[encrypted.length];
DecryptState.index = 0;
char[] chars = new char[2];
while (DecryptState.index < encrypted.length) {
    int idx0 = DecryptState.index;
    chars[0] = encrypted[idx0];
    chars[1] = encrypted[idx0 + 1];
    int sum = 58224;
    for (int round = 0; round < 16; round++) {
        int pair1 = chars[1];
        int pair0 = chars[0];
        chars[1] = (char) (pair1 - (((pair0 << 4) + keyB) ^ (sum + pair0) ^ ((pair0 >>> 5) + keyA)));
        chars[0] = (char) (pair0 - (((chars[1] << 4) + keyD) ^ (sum + chars[1]) ^ ((chars[1] >>> 5) + keyC)));
        sum -= 40503;
    }
    int idx1 = DecryptState.index;
    decrypted[idx1] = chars[0];
    decrypted[idx1 + 1] = chars[1];
    DecryptState.index = idx1 + 2;
}
// Any decoded chars past outputLength are dropped.
String result = new String(decrypted, 0, outputLength);
return result;
}
}
}
