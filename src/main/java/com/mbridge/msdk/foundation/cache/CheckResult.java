package com.mbridge.msdk.foundation.cache;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The outcome of one look into a unit's candidate cache: its status (none yet, success or failed), the reason of a
 * failure, the campaigns picked, and the ids seen, rejected and dropped as installed on the way (comma lists).
 */
public class CheckResult {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;

    private int status = STATUS_NONE;
    private String reason = "";
    private CopyOnWriteArrayList<CampaignEx> campaigns;
    private final StringBuilder candidateIds = new StringBuilder();
    private final StringBuilder rejectedIds = new StringBuilder();
    private final StringBuilder installedIds = new StringBuilder();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public CopyOnWriteArrayList<CampaignEx> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(CopyOnWriteArrayList<CampaignEx> campaigns) {
        this.campaigns = campaigns;
    }

    public void addCandidateId(String id) {
        append(candidateIds, id);
    }

    public void addRejectedId(String id) {
        append(rejectedIds, id);
    }

    public void addInstalledId(String id) {
        append(installedIds, id);
    }

    public String getCandidateIds() {
        return candidateIds.toString();
    }

    public String getRejectedIds() {
        return rejectedIds.toString();
    }

    public String getInstalledIds() {
        return installedIds.toString();
    }

    /** What the filters did: the counts of the ids seen, rejected and dropped as installed. */
    public String getFilterDetail() {
        return count(candidateIds) + "," + count(rejectedIds) + "," + count(installedIds);
    }

    private static void append(StringBuilder list, String id) {
        if (list.length() > 0) {
            list.append(',');
        }
        list.append(id);
    }

    private static int count(StringBuilder list) {
        return list.length() == 0 ? 0 : list.toString().split(",").length;
    }
}
