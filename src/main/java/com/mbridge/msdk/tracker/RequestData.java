package com.mbridge.msdk.tracker;

import java.util.List;

/** The queued events of one batch send. */
class RequestData {
    private final List<QueuedEvent> list;

    RequestData(List<QueuedEvent> list) {
        this.list = list;
    }

    public List<QueuedEvent> getList() {
        return list;
    }
}
