package com.brilano.sdk.core.common.report.queue;

import android.content.Context;

import com.brilano.sdk.core.common.config2.AdRequestInfo2;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.request.BatchRequest;

import java.util.Collections;

/**
 * Where every AdReporter record ends: each record is sent as a page of one JSON item text through
 * BatchRequest (the SDK's upload of a page of JSON items, which nothing else called), pages numbered
 * in the order the records come.
 */
public final class ReportQueue {
    private static final ReportQueue INSTANCE = new ReportQueue();
    private int pageIndex;

    private ReportQueue() {
    }

    public static ReportQueue getInstance() {
        return INSTANCE;
    }

    public void add(AdRequestInfo2 info) {
        Context context = SdkCore.getInstance().getContext();
        if (info == null || context == null) {
            return;
        }
        int index;
        synchronized (this) {
            index = pageIndex++;
        }
        new BatchRequest(context, index, Collections.singletonList(info.toJson().toString())).load(0, null);
    }
}
