package com.fyber.inneractive.sdk.model.vast;

/** A VAST document's version, such as "3.0" or "4.1". */
public class VastVersion {
    public final String value;
    private final int[] parts;

    public VastVersion(String value) throws VastVersionException {
        if (value == null || !value.trim().matches("\\d+(\\.\\d+)*")) {
            throw new VastVersionException(value);
        }
        this.value = value.trim();
        String[] split = this.value.split("\\.");
        parts = new int[split.length];
        for (int i = 0; i < split.length; i++) parts[i] = Integer.parseInt(split[i]);
    }

    /** Below zero when this version is older than the other, zero when equal ("3" equals "3.0"). */
    public int compare(VastVersion other) {
        int n = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < n; i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) return a < b ? -1 : 1;
        }
        return 0;
    }
}
