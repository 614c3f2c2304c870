/*
 * Sets up shared startup state from an application context. It binds the context into
 * AccountManager, builds the CacheManager singleton with its disk cache and HTTP stack if none
 * exists, and schedules InitTask to run after 300 ms. With a deeplink map, it copies two entries
 * into referrer and campaign and mirrors them into AccountManager. It then resets an app-starts
 * JSON object and copies two saved preference strings into Timing only while both Timing fields
 * are empty. LocalStore is initialized last. A null context makes init return before anything is
 * touched.
 */
package com.belrenor.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.cache.CacheManager;
import com.belrenor.cache.DiskCache;
import com.belrenor.network.HttpStack;
import com.belrenor.store.LocalStore;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.timing.Timing;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化采集
 *
 */
public final class AppInitializer {

    // 单例
    public static volatile AppInitializer instance;

    // 上下文
    public Context context;

    /**
     * Both start as empty strings, so a key absent from the deeplink map leaves AccountManager
     * with "" rather than null.
     */
    public String referrer = "";
    public String campaign = "";

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once instance is set,
     * and the second null check stops two threads from each creating one.
     */
    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) instance = new AppInitializer();
            }
        }
        return instance;
    }

    // 初始化采集
    public final void init(Map deeplinkMap, Context ctx) {
        if (ctx == null)
        {
            return;
        }
        // 绑定上下文
        context = ctx.getApplicationContext();
        AccountManager.getInstance().context = context;

        // 初始化缓存
        try {
            // DiskCache must be assigned before HttpStack is built, because HttpStack reads it
            // back through getDiskCache. If either constructor throws, the singleton is reset to
            // null so a later init can retry from scratch.
            if (CacheManager.instance == null) {
                CacheManager.instance = new CacheManager();
                CacheManager.instance.diskCache = new DiskCache(context.getApplicationContext());
                CacheManager.instance.httpStack = new HttpStack(CacheManager.getDiskCache());
            }
        } catch (Exception ignored) {
            // 忽略初始化异常
            CacheManager.instance = null;
        }

        // 延迟执行初始化任务
        TaskExecutor.getInstance().schedule(300L, new InitTask(ctx));

        // 初始化应用数据采集
        if (deeplinkMap != null) {
            if (deeplinkMap.containsKey(SigL360.d(16830))) {
                referrer = (String) deeplinkMap.get(SigL360.d(16830));
            }
            if (deeplinkMap.containsKey(SigL360.d(16831))) {
                campaign = (String) deeplinkMap.get(SigL360.d(16831));
            }

            AccountManager.getInstance().referrer = referrer;
            AccountManager.getInstance().campaign = campaign;
            AccountManager accountManager = AccountManager.getInstance();
            try {
                accountManager.appStarts = new JSONObject();
                accountManager.appStarts.put(SigL360.d(50975), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Context appContext = context.getApplicationContext();
            try {
                String domain = "";
                String savedCampaign = "";
                SharedPreferences sp = appContext.getSharedPreferences(SigL360.d(50976), Context.MODE_PRIVATE);
                if (sp != null) {
                    domain = sp.getString(SigL360.d(50977), "");
                    savedCampaign = sp.getString(SigL360.d(50978), "");
                }

                // Saved values fill Timing only when both of its fields are empty, so values
                // already set elsewhere are never overwritten, even partly.
                if (TextUtils.isEmpty(Timing.referrer) && TextUtils.isEmpty(Timing.campaign)) {
                    Timing.referrer = domain;
                    Timing.campaign = savedCampaign;
                }
            } catch (Throwable e) {
                e.getMessage();
            }
            // LocalStore is initialized only on this branch, so calling init with a null deeplink
            // map skips it entirely.
            LocalStore.init(context);
        }
    }
}
