package com.belrenor.upload;

import java.util.List;

/** Uploads lines of the report log; count is how many lines it carries, to drop once sent. */
public final class BatchUploadTask extends UploadTask {
    public final int count;

    public BatchUploadTask(List lines) {
        super(lines);
        this.count = lines.size();
    }
}
