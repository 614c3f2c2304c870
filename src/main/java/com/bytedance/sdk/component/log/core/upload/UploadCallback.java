package com.bytedance.sdk.component.log.core.upload;

import com.bytedance.sdk.component.log.core.upload.result.UploadResult;

import java.util.List;

/**
 * How an EventUploader's batch ended: one result per request it sent.
 */
public interface UploadCallback {

    void onResult(List<UploadResult> results);
}
