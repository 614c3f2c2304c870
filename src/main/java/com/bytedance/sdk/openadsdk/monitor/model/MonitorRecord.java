package com.bytedance.sdk.openadsdk.monitor.model;

/**
 * One monitor row: the stored columns by kind and position (str1, str2, int3 ... str12) and the row id.
 * MonitorStore merges rows that match on their text fields and adds up the three counters int3-int5.
 */
public class MonitorRecord {

    private long id;
    private String str1;
    private String str2;
    private int int3;
    private int int4;
    private int int5;
    private String str6;
    private String str7;
    private String str8;
    private long long9;
    private String str10;
    private int int11;
    private String str12;

    public MonitorRecord() {
    }

    /** A new record of the given type; the type is the second text column (str1 is the SDK name the decorator sets). */
    public MonitorRecord(String type) {
        this.str2 = type;
        this.long9 = System.currentTimeMillis();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getStr1() { return str1; }
    public void setStr1(String str1) { this.str1 = str1; }
    public String getStr2() { return str2; }
    public void setStr2(String str2) { this.str2 = str2; }
    public int getInt3() { return int3; }
    public void setInt3(int int3) { this.int3 = int3; }
    public int getInt4() { return int4; }
    public void setInt4(int int4) { this.int4 = int4; }
    public int getInt5() { return int5; }
    public void setInt5(int int5) { this.int5 = int5; }
    public String getStr6() { return str6; }
    public void setStr6(String str6) { this.str6 = str6; }
    public String getStr7() { return str7; }
    public void setStr7(String str7) { this.str7 = str7; }
    public String getStr8() { return str8; }
    public void setStr8(String str8) { this.str8 = str8; }
    public long getLong9() { return long9; }
    public void setLong9(long long9) { this.long9 = long9; }
    public String getStr10() { return str10; }
    public void setStr10(String str10) { this.str10 = str10; }
    public int getInt11() { return int11; }
    public void setInt11(int int11) { this.int11 = int11; }
    public String getStr12() { return str12; }
    public void setStr12(String str12) { this.str12 = str12; }

    // For the callers that fill a record by meaning (the register reporters, the image ReportingCallback).
    // extra is str12: the column's upload key (StringDecoder.d(13728)) is the key other parts read as extra data
    // (belrenor NativeViewBridge). result is str1, the column the decorator fills with the same StringDecoder.d(618);
    // label is str8, the per-ad column (its key, StringDecoder.d(13815), is the ad id key of report.AdEventPayload).
    public void setExtra(String extra) { this.str12 = extra; }
    public void setResult(String result) { this.str1 = result; }
    public void setLabel(String label) { this.str8 = label; }
}
