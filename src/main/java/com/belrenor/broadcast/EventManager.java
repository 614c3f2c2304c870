/*
 * Coordinates the SDK's local broadcasts through a lazily created singleton that holds lifecycle
 * flags, one send time per event kind and a cached intent action. initialize reads the config to
 * set configLoaded and featureEnabled and then queues ReadyTask, while PluginInitTask sets
 * initialized. The two send methods throttle each kind to one broadcast per 60 seconds and hand
 * the payload to a background task. Every task builds its intent through buildIntent, which
 * derives the action from the package name once and caches it here.
 */
package com.belrenor.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.device2.CryptoUtil;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.network2.UrlHelper;
import com.belrenor.thread.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Broadcast event manager.
 *
 * Manages local broadcast events for the SDK
 */
public final class EventManager {

    public static volatile EventManager instance;

    public final String action = StringDecoder.decode(1182);

    /**
     * Empty until the first buildIntent call fills it; no lock guards it, so concurrent first
     * calls may each compute it.
     */
    public String intentAction = "";

    /**
     * Millisecond send times; the start value 0 lets the first send pass the 60-second check.
     */
    public final AtomicLong lastEventSentTime = new AtomicLong(0);
    public final AtomicLong lastDataSentTime = new AtomicLong(0);

    // Lifecycle flags
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean configLoaded = new AtomicBoolean(false);
    public final AtomicBoolean featureEnabled = new AtomicBoolean(false);

    /**
     * Applies the config flags and schedules the ready broadcast.
     */
    public final void initialize(Context context) {
        if (context == null) {
            return;
        }

        AdConfig2 config = ConfigManager.getInstance().getConfig();
        // The flags change only when a config exists and hasFlag is false. Status 2 turns the
        // feature off; status 1, for example, sets featureEnabled to true.
        if (config != null && !config.hasFlag) {
            // Update the feature enabled flag based on config status
            featureEnabled.set(config.status != 2);
            configLoaded.set(true);

            // Async ready broadcast
            ReadyTask readyTask = new ReadyTask(this, context);
            // ReadyTask checks all three flags again, so it sends nothing while initialized is
            // false; PluginInitTask queues another ReadyTask once it sets that flag.
            TaskExecutor.getInstance().execute(readyTask);
        }
    }

    /**
     * Send a broadcast with JSON data payload.
     */
    public final void sendDataEvent(Context context, JSONObject data) {
        if (context == null) {
            return;
        }

        if (!initialized.get()) {
            return;
        }

        long now = System.currentTimeMillis();
        long lastTime = lastDataSentTime.get();
        // With lastTime at 100000, a call at 150000 returns, and one at 160001 goes on.
        if (now - lastTime <= 60000L) {
            return;
        }

        // compareAndSet lets only one racing caller claim the slot, and the others return quietly.
        // The slot is claimed before the payload is checked, so a null or empty payload still uses
        // up the minute.
        if (lastDataSentTime.compareAndSet(lastTime, now)) {
            String jsonPayload = "";
            try {
                jsonPayload = data.toString();
            } catch (Throwable t) {
            }

            if (TextUtils.isEmpty(jsonPayload)) {
                return;
            }

            DataEventTask task = new DataEventTask(this, context, jsonPayload);
            TaskExecutor.getInstance().execute(task);
        }
    }

    /**
     * Send a custom event broadcast.
     */
    public final void sendCounterEvent(Context context, JSONObject data) {
        if (context == null) {
            return;
        }

        if (!initialized.get()) {
            return;
        }

        long now = System.currentTimeMillis();
        long lastTime = lastEventSentTime.get();
        // Same 60-second window as sendDataEvent but tracked on its own, so a data event does not
        // hold back a counter event.
        if (now - lastTime <= 60000L) {
            return;
        }

        if (lastEventSentTime.compareAndSet(lastTime, now)) {
            String jsonPayload = "";
            try {
                jsonPayload = data.toString();
            } catch (Throwable t) {
            }

            if (TextUtils.isEmpty(jsonPayload)) {
                return;
            }

            CounterEventTask task = new CounterEventTask(this, context, jsonPayload);
            TaskExecutor.getInstance().execute(task);
        }
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                // Double-checked locking; the volatile field makes the fully built instance
                // visible to other threads.
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public static Intent buildIntent(EventManager mgr, Context context) {
        String packageName = context.getPackageName();

        if (TextUtils.isEmpty(mgr.intentAction)) {
            // 1. Build the action source from the package name
            String reduplicatedAction = "";
            // Two passes of UrlHelper.appendParam, starting from an empty string and adding the
            // package name each time.
            for (int i = 0; i < 2; i++) {
                String prefix = reduplicatedAction;
                reduplicatedAction = UrlHelper.appendParam(prefix, packageName);
            }

            // 2. Alphabet translation step
            char[] alphabet = CryptoUtil.alphabet;
            String alphaPrefix = "";
            if (!TextUtils.isEmpty(reduplicatedAction)) {
                String base64 = CryptoUtil.encodeBytes(reduplicatedAction.getBytes());

                String customAlpha = CryptoUtil.customAlphabet;
                if (TextUtils.isEmpty(customAlpha)) {
                    String alphabetSource = StringDecoder.decode(77689);
                    // Computed once and kept in a static CryptoUtil field that later calls reuse.
                    customAlpha = CryptoUtil.encryptString(alphabetSource);
                    CryptoUtil.customAlphabet = customAlpha;
                }

                StringBuilder translated = new StringBuilder();
                // A character found in the first 64 entries of CryptoUtil.alphabet is replaced by
                // the character at the same index of the custom alphabet. If it is not found, or
                // that index lies past the custom alphabet's end, it stays as it is.
                for (char c : base64.toCharArray()) {
                    char translatedChar = c;
                    for (int i = 0; i < 64; i++) {
                        char stdChar = CryptoUtil.alphabet[i];
                        if (stdChar == c && i < CryptoUtil.customAlphabet.length()) {
                            translatedChar = CryptoUtil.customAlphabet.charAt(i);
                            break;
                        }
                    }
                    translated.append(translatedChar);
                }
                alphaPrefix = translated.toString();
            }

            // 3. Final encoding
            mgr.intentAction = EncodeUtils.encode(alphaPrefix);
        }

        Intent intent = new Intent(mgr.intentAction);

        // Set explicit package to narrow the broadcast
        intent.setPackage(packageName);

        String eventKey = StringDecoder.decode(38);
        // Every intent carries this extra with value 2, in addition to the event code that each
        // task adds.
        intent.putExtra(eventKey, 2);

        return intent;
    }
}
