package com.bytedance.sdk.component.log.core.upload;

import com.bytedance.sdk.component.event.log.model.EventEntry;

import java.util.List;

/**
 * Sends one batch of the event engine's entries and answers through the callback (bidding's BidRequester is the
 * SDK's own).
 */
public interface EventUploader {

    void upload(List<EventEntry> events, UploadCallback callback);
}
