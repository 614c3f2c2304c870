/*
 * Represents a token record read from JSON: a type from 1 to 5, a non-empty token, an optional
 * list of placement ids and a state. Outside code builds one only through parse, which returns
 * null for input that breaks those rules. toJson and writeTo write the record back. toJson adds
 * the state and writes placement ids for any type, while writeTo leaves out the state and writes
 * ids only for types 1 and 2.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.SigL360;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import text.concat.IntTail;

public class TokenInfo {

    public static final String TAG = "mnv";

    public static final class TokenKeys {
        public static final String KEY_TOKEN = "token";
        public static final String KEY_CODE = "code";
        public static final String KEY_PL_IDS = "pl_ids";
        public static final String KEY_STATUS = "status";
    }

    public static final class TokenTypes {
        public static final int TYPE_A = 1;
        public static final int TYPE_B = 2;
        public static final int TYPE_C = 3;
        public static final int TYPE_D = 4;
        public static final int TYPE_E = 5;

        /**
         * isValidType accepts exactly these five values, so 0 or 6 fails.
         */
        public static final List<Integer> VALID_TYPES = new ArrayList<>(
                Arrays.asList(TYPE_A, TYPE_B, TYPE_C, TYPE_D, TYPE_E));

        public static boolean isValidType(int type) {
            return VALID_TYPES.contains(type);
        }
    }

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;

    /**
     * plIdSet is not filled by parse or written by toJson or writeTo; only setPlIdSet sets it.
     */
    int type;
    String token;
    List<String> plIds;
    Set<String> plIdSet;
    /**
     * 1 means active; parse copies the status value, 0 when it is absent.
     */
    int state = 0;

    private TokenInfo() {}

    public static TokenInfo parse(JSONObject jsonObject) {
        List<String> plIds = null;
        if (jsonObject == null) {
            return null;
        }

        final int type = jsonObject.optInt(SigL360.d(395), 0);
        final String token = jsonObject.optString(SigL360.d(1571));

        // A missing type defaults to 0 and fails the check, so both type and token are required.
        if (!TokenTypes.isValidType(type) || TextUtils.isEmpty(token)) {
            return null;
        }

        // Placement ids are read only for types 1 and 2. Empty strings are skipped, and the list
        // stays null rather than empty when none remain: ["", "p1"] gives [p1].
        if (type == TokenTypes.TYPE_A || type == TokenTypes.TYPE_B) {
            JSONArray plIdsArray = jsonObject.optJSONArray(SigL360.d(102410));
            if (plIdsArray != null) {
                int size = plIdsArray.length();
                for (int i = 0; i < size; i++) {
                    String plId = plIdsArray.optString(i);
                    if (TextUtils.isEmpty(plId)) {
                        continue;
                    }
                    if (plIds == null) {
                        plIds = new ArrayList<>();
                    }
                    plIds.add(plId);
                }
            }
        }

        int status = jsonObject.optInt(SigL360.d(2512), 0);

        final TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.token = token;
        tokenInfo.type = type;
        tokenInfo.plIds = plIds;
        tokenInfo.state = status;

        return tokenInfo;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setPlIds(List<String> plIds) {
        this.plIds = plIds;
    }

    public final void setPlIdSet(Set<String> plIdSet) {

        this.plIdSet = plIdSet;
    }

    public final boolean isActive() {

        return this.state == 1;
    }

    /**
     * Ignores placement ids and state; a null argument throws NullPointerException.
     */
    public final boolean sameAs(TokenInfo tokenInfo) {

        return this.type == tokenInfo.type && TextUtils.equals(this.token, tokenInfo.token);
    }

    /**
     * Returns null if building the object throws.
     */
    public final JSONObject toJson() {

        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(SigL360.d(395), this.type);
            jsonObject.put(SigL360.d(1571), this.token);

            if (this.plIds != null) {
                jsonObject.put(SigL360.d(102410), new JSONArray(this.plIds));
            }

            jsonObject.put(SigL360.d(2512), this.state);
            return jsonObject;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * A failing put leaves the fields written before it in the target object.
     */
    public final void writeTo(JSONObject jsonObject) {

        try {
            jsonObject.put(SigL360.d(395), this.type);
            jsonObject.put(SigL360.d(1571), this.token);
            if (this.type == TokenTypes.TYPE_A || this.type == TokenTypes.TYPE_B) {
                if (this.plIds != null) {
                    jsonObject.put(SigL360.d(102410), new JSONArray(this.plIds));
                }
            }
        } catch (Throwable th) {
        }
    }

    public final String getToken() {
        return this.token;
    }

    public final int getType() {
        return this.type;
    }

    public final List<String> getPlIds() {
        return this.plIds;
    }

    public final Set<String> getPlIdSet() {
        return this.plIdSet;
    }

    public final int getState() {
        return this.state;
    }

    /**
     * After parsing, this is the only way to set state to 1.
     */
    public final void markActive() {
        this.state = 1;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(SigL360.d(102411));
        sb.append(this.token);
        sb.append(SigL360.d(102412));
        sb.append(this.type);
        sb.append(this.plIds != null ? SigL360.d(102413) + this.plIds : "");
        sb.append(SigL360.d(17413));
        return IntTail.buildWithInt(sb, this.state, '}');
    }
}
