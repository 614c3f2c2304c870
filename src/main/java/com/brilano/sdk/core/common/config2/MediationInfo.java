package com.brilano.sdk.core.common.config2;

/**
 * The mediation a load went through, as the reporter reads it from a payload (AdReporter.reportAdBid,
 * reportAdBatch): its id, type, value, name, level, count, price, rank and time. Written from those
 * reads only; AdExtras is the one in use (its id and name); the other values are set by nothing and
 * keep their starting values.
 */
public class MediationInfo {
    private String id;
    private String type;
    private String value;
    private String name;
    private int level;
    private int count;
    private double price;
    private int rank;
    private long time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public int getRank() {
        return rank;
    }

    public long getTime() {
        return time;
    }
}
