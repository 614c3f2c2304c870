/*
 * Holds the shared gating state for the SDK's in-app event broadcasts and builds the intents they
 * use. refreshConfig must run first: it sets configLoading, reads the app's config, sets
 * configEnabled and configLoaded, and queues a ReadyBroadcastTask that sends type 1.
 * reportPrimaryEvent and reportSecondaryEvent send a JSON payload as types 2 and 3, each limited
 * to once per minute by its own timestamp. EventBroadcastTask sends types 5 to 7. Every intent
 * comes from buildIntent, so all of them share one package-scoped action.
 */
package com.brilano.sdk.core.bridge.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.IntentSender;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.CommonUtil;
import com.brilano.sdk.core.common.util.HexEncoder;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import evbelor.vfito.NameJoiner;

public class EventBroadcaster {

    private static volatile EventBroadcaster instance;

    private final String tag = StringDecoder.d(11204);
    /**
     * Empty means the action has not been derived yet. buildIntent fills it lazily without
     * locking, so two threads may both compute and store it.
     */
    private String intentAction = "";

    private final int maxAttempts = 1;

    /**
     * Sixty seconds in milliseconds, shared by both report throttles.
     */
    private final int throttleIntervalMs = 60 * 1000;

    /**
     * Each report kind keeps its own last-send time, so a primary report does not hold back a
     * secondary one. Starting at 0 lets the first report of each kind pass.
     */
    private final AtomicLong lastCallbackTime = new AtomicLong(0);
    private final AtomicLong lastCompleteTime = new AtomicLong(0);

    private final AtomicBoolean configLoading = new AtomicBoolean(false);
    private final AtomicBoolean configLoaded = new AtomicBoolean(false);

    /**
     * Left unchanged when the config is null or disabled, because refreshConfig returns before
     * assigning it.
     */
    private final AtomicBoolean configEnabled = new AtomicBoolean(false);

    private EventBroadcaster() {
    }

    public static EventBroadcaster getInstance() {
        if (instance == null) {
            synchronized (EventBroadcaster.class) {
                if (instance == null) {
                    instance = new EventBroadcaster();
                }
            }
        }
        return instance;
    }

    public final  void refreshConfig(Context context) {
        if (context == null) {
            return;
        }
        SdkCore.getInstance();
        // Set on every refresh before parsing. Every report and task returns early until a refresh
        // has set it.
        configLoading.set(true);
        ConfigResult configResult = ConfigManager.getInstance(context).getConfig(SdkCore.getInstance().getAppId());
        // On a null or disabled config the method returns after configLoading was set. Reports are
        // then allowed, but the tasks still see the previous configEnabled and configLoaded
        // values.
        if (configResult == null || configResult.isDisabled()) {
            return;
        }

        // Mode 2 turns off the task-driven broadcasts (ready and ad events); any other mode turns
        // them on.
        configEnabled.set(configResult.getMode() != 2);

        configLoaded.set(true);
        // Loading only queues the ready broadcast; ReadyBroadcastTask checks all three flags again
        // when it runs.
        loadConfig(context);
    }

    private void loadConfig(Context context) {
        TaskExecutor.getInstance().execute(new ReadyBroadcastTask(this, context), 2);
    }

    public final void reportPrimaryEvent(final Context context, final JSONObject jsonObject) {
        if(context == null){
            return;
        }
        // Unlike the tasks, the reports check only configLoading, not configEnabled or
        // configLoaded.
        if(!configLoading.get()){
            return;
        }
        long currentTime = System.currentTimeMillis();
        long lastTime = lastCallbackTime.get();
        // The compareAndSet lets only one caller claim each window. Example: last send at T. A
        // call at T+30,000 fails because 30,000 is not above 60,000; a call at T+60,001 passes and
        // stores its own time.
        if (currentTime - lastTime > throttleIntervalMs && lastCallbackTime.compareAndSet(lastTime, currentTime)) {
            // A null jsonObject throws here, to the caller, after the window was already claimed.
            // The next report must then wait a full interval.
            final String json = jsonObject.toString();
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = buildIntent(EventBroadcaster.this, context);
                        intent.putExtra(StringDecoder.d(663), 2);
                        intent.putExtra(StringDecoder.d(5306), json);
                        IntentSender.get(context).send(intent);
                    }catch (Throwable e){}
                }
            }, 2);
        }
    }

    /**
     * Same flow as reportPrimaryEvent, but it uses lastCompleteTime and sends type 3.
     */
    public final void reportSecondaryEvent(final Context context, final JSONObject jsonObject) {
        if(context == null){
            return;
        }
        if(!configLoading.get()){
            return;
        }
        long currentTime = System.currentTimeMillis();
        long lastTime = lastCompleteTime.get();
        if (currentTime - lastTime > throttleIntervalMs && lastCompleteTime.compareAndSet(lastTime, currentTime)) {
            final String json = jsonObject.toString();
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = buildIntent(EventBroadcaster.this, context);
                        intent.putExtra(StringDecoder.d(663), 3);
                        intent.putExtra(StringDecoder.d(5306), json);
                        IntentSender.get(context).send(intent);
                    }catch (Throwable e){}
                }
            }, 2);
        }
    }

    /**
     * Instance form of buildIntent, with the same derivation and the same cached action.
     */
    private Intent createIntent(Context context) {
        String pkg = context.getPackageName();
        if (TextUtils.isEmpty(intentAction)) {
            String key = NameJoiner.join("", pkg);
            key = NameJoiner.join(key, pkg);
            String action = CommonUtil.hash(key);
            intentAction = HexEncoder.encode(action);
        }
        Intent intent = new Intent(intentAction);
        // Setting the package limits delivery to receivers inside the app's own package.
        intent.setPackage(pkg);
        // Every intent from this class carries this same extra with value 1.
        intent.putExtra(StringDecoder.d(38), 1);
        return intent;
    }

    // The broadcast action is derived from the package name once and then cached.
    public static Intent buildIntent(EventBroadcaster bc, Context context) {
        String pkg = context.getPackageName();
        if (TextUtils.isEmpty(bc.intentAction)) {
            // The key is the package name passed through NameJoiner twice, then hashed and
            // hex-encoded. For a given package and the same helpers, the result is the same on
            // every call.
            String key = NameJoiner.join("", pkg);
            key = NameJoiner.join(key, pkg);
            String action = CommonUtil.hash(key);
            bc.intentAction = HexEncoder.encode(action);
        }
        Intent intent = new Intent(bc.intentAction);
        intent.setPackage(pkg);
        intent.putExtra(StringDecoder.d(38), 1);
        return intent;
    }

    /**
     * Static accessors let the task classes in this package read the shared flags directly.
     */
    public static AtomicBoolean getConfigLoading(EventBroadcaster bc) {
        return bc.configLoading;
    }

    public static AtomicBoolean getConfigEnabled(EventBroadcaster bc) {
        return bc.configEnabled;
    }

    public static AtomicBoolean getConfigLoaded(EventBroadcaster bc) {
        return bc.configLoaded;
    }

    private void sendEvent(Context context, int eventType, Bundle params) {
        TaskExecutor.getInstance().execute(new EventBroadcastTask(this, eventType, context, params), 2);
    }
}
