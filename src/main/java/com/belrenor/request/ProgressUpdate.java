package com.belrenor.request;

import com.belrenor.network4.BaseRequest;

/** Tells a download its progress: bytes so far of the announced total (0 when none was announced). */
public final class ProgressUpdate implements Runnable {
    public final BaseRequest request;
    public final long total;
    public final long current;

    public ProgressUpdate(BaseRequest request, long total, long current) {
        this.request = request;
        this.total = total;
        this.current = current;
    }

    @Override
    public void run() {
        request.onProgress(total, current);
    }
}
