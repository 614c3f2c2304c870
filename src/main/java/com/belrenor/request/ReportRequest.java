package com.belrenor.request;

import com.belrenor.request3.BatchRequest;

import java.util.ArrayList;

/** Sends a batch of report lines as one signed, compressed BatchRequest of the given type. */
public final class ReportRequest extends BaseRequest {
    public ReportRequest(int requestType, ArrayList batch) {
        super(new BatchRequest(requestType, batch));
    }
}
