/*
 * Builds a flat record of one comparison outcome from either of two inputs and writes it as JSON.
 * fromCompare and fromAnalysis each fill the shared fields plus their own extras: match text,
 * count and score, or a payload. Each tags the record with kind 2 or 1 and passes the input's
 * compared result to applyCompareResult for the cost time and win status. toJson then writes
 * kind-specific keys only for the matching kind, and the private constructor leaves the two
 * factories as the only way to build a record.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;
import com.brilano.sdk.core.mg.api.MgComparedResult;

import org.json.JSONObject;

public final class CompareRecord {
    private double confidence;
    private long costTime;
    private int kind;
    private int matchCount;
    private String matchText;
    private String payload;
    private int resultCode;
    private int sourceId;
    private double score;
    private int winStatus;

    private CompareRecord() {
    }

    public static CompareRecord fromCompare(CompareInput compareInput) {
        CompareRecord compareRecord = new CompareRecord();
        // Kind 2 makes toJson add the match text, match count and score keys.
        compareRecord.kind = 2;
        compareRecord.sourceId = compareInput.getSourceId();
        compareRecord.resultCode = compareInput.getResultCode();
        compareRecord.confidence = compareInput.getConfidence();
        compareRecord.matchText = compareInput.getMatchText();
        compareRecord.matchCount = compareInput.getMatchCount();
        compareRecord.score = compareInput.getScore();
        applyCompareResult(compareRecord, compareInput.getComparedResult());
        return compareRecord;
    }

    public static CompareRecord fromAnalysis(AdResponseData adResponseData) {
        CompareRecord compareRecord = new CompareRecord();
        // Kind 1 makes toJson add the payload key instead of the match keys.
        compareRecord.kind = 1;
        // The record keeps the source id as a number (as fromCompare does); 0 when it is none.
        try {
            // For example, "12" gives 12, while null, "" or "x1" throw NumberFormatException and
            // give 0.
            compareRecord.sourceId = Integer.parseInt(adResponseData.getSourceId());
        } catch (NumberFormatException e) {
            compareRecord.sourceId = 0;
        }
        compareRecord.resultCode = adResponseData.getResultCode();
        compareRecord.confidence = adResponseData.getConfidence();
        compareRecord.payload = adResponseData.getPayload();
        applyCompareResult(compareRecord, adResponseData.getPreLoadResult());
        return compareRecord;
    }

    /**
     * A null result gives cost time 0 and win status 0. A compared result gives status 2 when
     * isMgWin is true and 1 otherwise, and a result not compared stays at 0.
     */
    private static void applyCompareResult(CompareRecord compareRecord, MgComparedResult mgComparedResult) {
        long j;
        int i = 0;
        if (mgComparedResult != null) {
            j = mgComparedResult.getCpCostTime();
        } else {
            j = 0;
        }
        compareRecord.costTime = j;
        if (mgComparedResult != null && mgComparedResult.isCompared()) {
            i = mgComparedResult.isMgWin() ? 2 : 1;
        }
        compareRecord.winStatus = i;
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(SigL360.d(37), this.kind);
            jSONObject.put(SigL360.d(32016), this.sourceId);
            // Confidence is written as text, so 0.85 becomes "0.85".
            jSONObject.put(SigL360.d(1302), String.valueOf(this.confidence));
            long j = this.costTime;
            // A cost time of zero or below, and a win status of 0, leave their keys out entirely.
            if (j > 0) {
                jSONObject.put(SigL360.d(32017), j);
            }
            int i = this.winStatus;
            if (i > 0) {
                jSONObject.put(SigL360.d(32018), i);
            }
            if (this.kind == 2) {
                jSONObject.put(SigL360.d(1256), this.matchText);
                jSONObject.put(SigL360.d(32019), this.matchCount);
                double d = this.score;
                if (d > 0.0d) {
                    jSONObject.put(SigL360.d(32020), String.valueOf(d));
                }
            }
            if (this.kind == 1) {
                jSONObject.put(SigL360.d(32021), this.payload);
            }
            return jSONObject;
        } catch (Throwable unused) {
            return jSONObject;
        }
    }
}
