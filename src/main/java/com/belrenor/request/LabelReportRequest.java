package com.belrenor.request;

import com.belrenor.request3.TemplateRequest;

/** Pings a message ad's label URL (its impression label) once its action happened. */
public final class LabelReportRequest extends BaseRequest {
    public final String reportInfo;
    public final boolean permitted;

    public LabelReportRequest(String label, String reportInfo, boolean permitted) {
        super(new TemplateRequest(0, null, label, null));
        this.reportInfo = reportInfo;
        this.permitted = permitted;
    }
}
