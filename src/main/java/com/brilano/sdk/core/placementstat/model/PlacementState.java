package com.brilano.sdk.core.placementstat.model;

/**
 * What PlacementStatisticManager knows of one placement's statistics: the value last computed,
 * and from the placement's config its update time, record limit, scoring type and whether it
 * has a budget entry (status 1) or not (2).
 */
public final class PlacementState {
    private double value;
    private long updateTime;
    private int limit;
    private int type;
    private int status;
    /** The value ranges a show's new value is checked against: nothing in the tree sets them. */
    private double[][] ranges;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The config has a budget entry. */
    public boolean hasBudget() {
        return status == 1;
    }

    /** The config limits the records kept. */
    public boolean hasLimit() {
        return limit > 0;
    }

    /** A placement keeps statistics while it has either a budget or a limit. */
    public boolean isEnabled() {
        return hasBudget() || hasLimit();
    }

    /** No record limit: the value is read from the latest show record instead of computed. */
    public boolean isUnlimited() {
        return !hasLimit();
    }

    /** How many records a statistics answer holds (0 = all). */
    public int getMaxCount() {
        return limit;
    }

    public double[][] getRanges() {
        return ranges;
    }
}
