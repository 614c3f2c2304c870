package com.bytedance.sdk.openadsdk.report.render;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import org.json.JSONObject;

/**
 * The render record of one ad's template, written from its one caller, core.webview.AdWebViewCallback, which hands it
 * the renderer's stages: each stage label is kept with the milliseconds since the render started, with the status,
 * failure and error codes, the render state and whether the render is done. notifyRenderEnd sends the record once, as
 * one event under the ad's event tag. The event label and the record's keys are this class's own plain names (the
 * tree holds none).
 */
public class AdActionListener {
    private final AdModel adModel;
    private final JSONObject record = new JSONObject();
    private long startTime = System.currentTimeMillis();
    private int renders;
    private boolean done;
    private boolean sent;

    public AdActionListener(AdModel adModel) {
        this.adModel = adModel;
    }

    private void put(String key, Object value) {
        try {
            record.put(key, value);
        } catch (Exception ignored) {
        }
    }

    private void stage(String label) {
        put(label, System.currentTimeMillis() - startTime);
    }

    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    public void onRender() {
        put("renders", ++renders);
    }

    public void onFinish() {
        stage("finish");
    }

    public void logRender(String label) {
        stage(label);
    }

    public void logEvent(String label) {
        stage(label);
    }

    public void logStatus(String label) {
        stage(label);
    }

    public void logResult(String label) {
        stage(label);
    }

    public void logWarning(String label) {
        stage(label);
    }

    public void logAction(String label, boolean flag) {
        put(label, flag);
    }

    public void setStatus(int code, String label) {
        put(label, code);
    }

    public void setFailure(int code, String label) {
        put(label, code);
        put("failure_code", code);
    }

    public void onError(int code, String message) {
        put("error_code", code);
        put("error_msg", message);
    }

    public void setRenderState(int state) {
        put("render_state", state);
    }

    public void onStateChange(int state) {
        put("state", state);
    }

    public void markDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }

    /** The stages of a render that follows count from here. */
    public void prepareNext() {
        startTime = System.currentTimeMillis();
    }

    public void notifyRenderFinished() {
        stage("render_finished");
    }

    public void notifyRenderEnd() {
        if (sent || adModel == null) {
            return;
        }
        sent = true;
        put("done", done);
        EventReporter.reportStringJson(adModel, AdUtils.getEventTag(adModel), "render_record", record);
    }

    /** A render torn down before its end sends what it recorded. */
    public void onDestroy() {
        notifyRenderEnd();
    }
}
