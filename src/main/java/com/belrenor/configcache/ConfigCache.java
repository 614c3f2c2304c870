/*
 * Keeps a JSON configuration string in memory and a map from group name to RuleTable parsed from
 * it. The constructor schedules ConfigFileLoader, which reads the cached file (or defaultContent)
 * off-thread and parses it. requestConfig starts a ConfigRequest whose ConfigFetchCallback stores
 * the new text, hands it to ConfigFileWriter, records the URL in PrefsStore and reparses it. The
 * fetching flag keeps two requests from overlapping. The lock object is shared with the loader and
 * writer so that file access and parseConfig run one at a time.
 */
package com.belrenor.configcache;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.CryptoUtil;
import com.belrenor.device2.PrefsStore;
import com.belrenor.request.ConfigRequest;
import com.belrenor.thread.TaskExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigCache {
    /**
     * Fallback text that ConfigFileLoader uses when the cached file is missing, unreadable or
     * fails to read.
     */
    public static final String defaultContent = CryptoUtil.decode(SigL360.d(81753));
    public final File file;
    public final String configKey;
    /**
     * Monitor shared with ConfigFileLoader and ConfigFileWriter so that file reads, file writes
     * and parseConfig never interleave.
     */
    public final Object lock;
    /**
     * Maps group key to RuleTable; every parseConfig call clears it and then refills it.
     */
    public final HashMap rules;
    /**
     * True while a ConfigRequest is in flight; ConfigFetchCallback clears it on success or
     * failure, and requestConfig clears it if execute throws.
     */
    public boolean fetching;
    public volatile String content;

    public ConfigCache() {
        String string = SigL360.d(81754);
        this.configKey = SigL360.d(39);
        this.lock = new Object();
        this.fetching = false;
        File file;
        try {
            // Directory that holds the cached file; if the context or files-dir lookup throws, the
            // field is null.
            file = new File(SdkCore.getInstance().appContext.getFilesDir().getAbsoluteFile().getAbsolutePath() + string);
        } catch (Throwable e) {
            file = null;
        }
        this.file = file;
        this.rules = new HashMap();
        // Loading is asynchronous, so rules stays empty until ConfigFileLoader has run.
        TaskExecutor.getInstance().execute(new ConfigFileLoader(this));
    }

    public final void requestConfig(Context context, String url) {
        synchronized (this) {
            // A null context, an empty url or a request already in flight makes this call do
            // nothing.
            if (!this.fetching && context != null && !TextUtils.isEmpty(url)) {
                context = context.getApplicationContext();
                String savedUrl = PrefsStore.getString(context, SigL360.d(16943), SigL360.d(81752));
                // Only fetch when the address differs from the last one that was loaded
                if (TextUtils.isEmpty(savedUrl) || !TextUtils.equals(savedUrl, url)) {
                    this.fetching = true;

                    try {
                        (new ConfigRequest(url)).execute(1, new ConfigFetchCallback(this, url, context));
                    } catch (Throwable e) {
                        // Reset so that a later call can retry when the request could not even be
                        // started.
                        this.fetching = false;
                    }
                }
            }

        }
    }

    public final void parseConfig(String json) {
        synchronized (this.lock) {
        try {
            HashMap rules = this.rules;
            if (rules == null) {
                return;
            }

            // Cleared before parsing, so empty json, or malformed JSON caught below, leaves no
            // rules rather than stale ones.
            rules.clear();
            if (TextUtils.isEmpty(json)) {
                return;
            }

            JSONObject groups = (new JSONObject(json)).optJSONObject(SigL360.d(81755));
            if (groups != null) {
                Iterator keys = groups.keys();

                while (keys.hasNext()) {
                    // Each group object that has an array under SigL360.d(81756) becomes one
                    // RuleTable stored under the group's name; non-object groups and groups
                    // without that array are skipped.
                    String key = (String) keys.next();
                    JSONObject group = groups.optJSONObject(key);
                    if (group != null) {
                        JSONArray entries = group.optJSONArray(SigL360.d(81756));
                        if (entries != null) {
                            RuleTable table = new RuleTable();
                            table.parseRules(entries);
                            this.rules.put(key, table);
                        }
                    }
                }
            }

        } catch (Throwable e) {
        }
        }
    }
}
