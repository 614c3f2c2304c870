/*
 * Base class for reward ad network requests that turn a JSON reply into either loaded content or a
 * failure callback. NetRequest2 delivers onSuccess or onError. onSuccess reads the status field
 * and, depending on requestMode, either parses the data in place and calls onFramesLoaded, or
 * queues UnitLoadTask on the default pool, whose UnitResultTask calls onUnitLoaded on the main
 * thread. Non-success statuses and network errors end in onRequestFailed with the stored
 * ReportMetrics, so setMetricsData must be called before onError can run, because onError calls
 * setError on it without a null check.
 */
package com.mbridge.msdk.reward.request;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.error.ErrorFactory;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.List;

import org.json.JSONObject;

public abstract class RewardRequest extends NetRequest2<JSONObject> {

    private static final String TAG = "c";
    private String unitId;
    private ReportMetrics metricsData;
    /**
     * Selects the reply path in onSuccess: 0 parses on a worker thread, 1 parses in place, and any
     * other value ignores the reply without calling any callback.
     */
    private int requestMode;

    /**
     * These static accessors let UnitLoadTask and UnitResultTask in the same package read the
     * private fields.
     */
    public static String getUnitId(RewardRequest request) {
        return request.unitId;
    }

    public static ReportMetrics getMetricsData(RewardRequest request) {
        return request.metricsData;
    }

    @Override
    public void onError(NetException e) {
        LogUtil2.error(TAG, SigL360.d(15380) + e.errorCode);
        // The error code from the exception is kept both in the AdError2 and as the status passed
        // to onRequestFailed, and the exception itself is attached as an extra.
        AdError2 adError = new AdError2(e.errorCode, NetErrorMessages.getErrorMessage(e));
        adError.putExtra(SigL360.d(64754), e);
        adError.setDetail(e.detail);
        metricsData.setError(adError);
        this.onRequestFailed(e.errorCode, NetErrorMessages.getErrorMessage(e), metricsData);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onSuccess(NetResponse<JSONObject> response) {
        super.onSuccess(response);
        // A null response or null responseData produces no callback at all.
        if (response != null) {
            ResponseData responseData = response.responseData;
            if (responseData != null) {
                if (requestMode == 0) {
                    handleResponseAsync(responseData.trackEntries, response.result);
                } else if (requestMode == 1) {
                    handleResponse(responseData.trackEntries, response.result);
                }
            }
        }
    }

    private void handleResponse(List<NetworkTrackEntry> list, JSONObject jsonObject) {
        // Status 1 means success; any other value, including 0 when optInt finds no such field,
        // goes to handleFailure.
        int status = jsonObject.optInt(SigL360.d(2512));
        if (1 == status) {
            // The request time is computed before parsing, so it covers the network time and not
            // the parse.
            calcRequestTime(System.currentTimeMillis());

            String type = jsonObject.optString(SigL360.d(1707));

            CampaignUnit campaignUnit;
            JSONObject data = jsonObject.optJSONObject(SigL360.d(184));

            // The type string picks the parser: one fixed value selects parseV5CampaignUnit, and
            // anything else, including an empty type, uses parseCampaignUnit.
            if (SigL360.d(15379).equals(type)) {
                campaignUnit = CampaignUnitParser.parseV5CampaignUnit(data, unitId);
            } else {
                campaignUnit = CampaignUnitParser.parseCampaignUnit(data, unitId);
            }

            // Success needs a non-null unit with at least one frame; saveRequestTime then gets the
            // frame count, so 3 frames give saveRequestTime(3).
            if (campaignUnit != null && campaignUnit.getListFrames() != null && campaignUnit.getListFrames().size() > 0) {
                List<Frame> frames = campaignUnit.getListFrames();
                onFramesLoaded(frames);
                saveRequestTime(frames.size());
            } else {
                String msg = "";
                if (campaignUnit != null) {
                    msg = campaignUnit.getMsg();
                }
                // The failure message is the unit's own message when non-empty, otherwise a field
                // of the reply; the status passed is still 1 here.
                this.onRequestFailed(status, TextUtils.isEmpty(msg) ? jsonObject.optString(SigL360.d(2546)) : msg, metricsData);
            }
        } else {//error
            handleFailure(list, jsonObject, status, metricsData);
        }
    }

    /**
     * Parses the response on a worker thread and reports the result on the main thread.
     */

    private void handleResponseAsync(List<NetworkTrackEntry> list, JSONObject jsonObject) {

        int status = jsonObject.optInt(SigL360.d(2512));
        if (1 == status) {
            calcRequestTime(System.currentTimeMillis());
            String type = jsonObject.optString(SigL360.d(1707));
            // Parsing and callbacks happen later on other threads; this method returns right after
            // queuing the task.
            UnitLoadTask task = new UnitLoadTask(this, jsonObject, type, list, status);
            ThreadPoolManager.getDefaultPool().execute(task);
        } else {
            handleFailure(list, jsonObject, status, metricsData);
        }
    }

    /**
     * Scans the tracking entries for ones whose name equals a fixed key; a later match overwrites
     * an earlier one, so the last matching entry decides.
     */
    private void handleFailure(List<NetworkTrackEntry> list, JSONObject jsonObject, int status, ReportMetrics metricsData) {
        String matchedValue = "";
        String entryName;
        if (list != null && list.size() > 0) {
            for (NetworkTrackEntry entry : list) {
                if (entry != null) {
                    entryName = entry.getName();
                    if (!TextUtils.isEmpty(entryName)) {
                        if (entryName.equals(SigL360.d(64753))) {
                            matchedValue = entry.getValue();
                        }
                    }
                }
            }
        }

        String msg = SigL360.d(58830) + jsonObject.optString(SigL360.d(2546));
        // A matching value selects error 880018 with the header flag true; otherwise status -1
        // gives 880017 and any other status gives 880003, both with the header flag false.
        if (!TextUtils.isEmpty(matchedValue) && matchedValue.equals(SigL360.d(21))) {
            AdError2 adError = ErrorFactory.create(880018, msg);
            if (metricsData != null) {
                metricsData.setError(adError);
                metricsData.setHeaderFlag(true);
                // The fallback to the error's own message applies only when msg is empty and
                // metricsData is non-null.
                if (TextUtils.isEmpty(msg)) {
                    msg = adError.getErrorMessage();
                }
            }
            onRequestFailed(status, msg, metricsData);
        } else {
            AdError2 adError = status == -1 ? ErrorFactory.create(880017, msg) : ErrorFactory.create(880003, msg);
            if (metricsData != null) {
                metricsData.setError(adError);
                metricsData.setHeaderFlag(false);
                if (TextUtils.isEmpty(msg)) {
                    msg = adError.getErrorMessage();
                }
            }
            onRequestFailed(status, msg, metricsData);
        }
    }

    /**
     * onFramesLoaded serves the in-place path, onUnitLoaded the worker-thread path, and
     * onRequestFailed every failure from both paths and from onError.
     */
    public abstract void onFramesLoaded(List<Frame> frames);

    public abstract void onUnitLoaded(List<NetworkTrackEntry> list, CampaignUnit campaignUnit);

    public abstract void onRequestFailed(int status, String msg, ReportMetrics metricsData);

    public void setMetricsData(ReportMetrics metricsData) {
        this.metricsData = metricsData;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

}
