/*
 * Receives the outcome of a load of FileCache's value. A non-empty response becomes the in-memory
 * value, is written to disk in the background and has its key saved to the preference store. An
 * empty response or a failure only clears loaded.
 */
package com.belrenor.cache6;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.device2.PrefsStore;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.sdk.api.AdError;

public final class FileLoadCallback implements LoadListener {
    public final FileCache owner;
    public final Context context;
    public final String key;

    public FileLoadCallback(FileCache fileCache, Context context, String str) {
        this.owner = fileCache;
        this.context = context;
        this.key = str;
    }

    @Override
    public final void onStart(int i) {
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        String str;
        if (obj != null) {
            str = obj.toString();
        } else {
            str = "";
        }
        if (!TextUtils.isEmpty(str)) {
            synchronized (this.owner.lock) {
                // Set under the cache lock so that FileReadTask, which only stores file content
                // when value is unchanged since its read began, keeps this newer value.
                this.owner.value = str;
            }
            TaskExecutor.getInstance().execute(new FileWriteTask(this.owner, str));
            // The key is saved once the write is scheduled, not once it completes.
            PrefsStore.putString(this.context, StringDecoder.decode(16943), StringDecoder.decode(16944), this.key);
        }
        this.owner.loaded = false;
    }

    @Override
    public final void onFailure(int i, String str, AdError adError) {
        this.owner.loaded = false;
    }
}
