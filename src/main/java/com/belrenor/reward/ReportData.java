package com.belrenor.reward;

/** A reward: its name and amount, as the reward JSON and the close callback carry them. */
public final class ReportData {
    public String name;
    public int code;

    public ReportData(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /** A reward from its JSON text (its name and amount under the reward keys, as the template bridge reads them); null for no or bad text. */
    public static ReportData fromString(String json) {
        if (json == null || json.length() == 0) return null;
        try {
            org.json.JSONObject o = new org.json.JSONObject(json);
            return new ReportData(o.optString(com.StringDecoder.decode(53)), o.optInt(com.StringDecoder.decode(6433)));
        } catch (Exception e) {
            return null;
        }
    }
}
