/*
 * Wraps a security library. init registers two business ids and starts KSTEApi with fixed decoded
 * parameters and an InitCallback. The two synchronized methods transform a byte array. invokeMagic
 * uses KSTEApi.invoke once init has run and falls back to Orange when that yields no bytes;
 * getMagic always uses Orange.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.ConditionVariable;

import com.StringDecoder;
import com.kuaishou.security.kste.export.KSTEApi;
import com.kuaishou.security.kste.logic.base.InitCommonKSTEParams;
import com.yxcorp.kuaishou.addfp.android.Orange;

import java.util.concurrent.locks.ReentrantLock;

public class SecurityInitializer {
    public volatile boolean ready;
    /**
     * Static, so after any instance's init, invokeMagic on every instance tries KSTEApi first.
     */
    public static boolean initialized;
    public ConditionVariable keyLatch = new ConditionVariable();
    public volatile boolean started = false;
    public ConditionVariable initLatch = new ConditionVariable();
    
    public SecurityInitializer() {
        new ReentrantLock();
    }
    
    public static boolean setReady(SecurityInitializer initializer, boolean ready) {
        initializer.ready = ready;
        return ready;
    }
    
    public void init(Context context) {
        if (started) {
            return;
        }
        // initLatch is opened before the library is started, so threads waiting on it are released
        // at once, not when initialization completes.
        initLatch.open();
        InitCommonKSTEParams.Builder builder = InitCommonKSTEParams.builder();
        String appKey = StringDecoder.decode(30590);
        InitCommonKSTEParams.Builder params = builder.appkey(appKey).context(context).did("").userId(StringDecoder.decode(30591));
        String appKpn = StringDecoder.decode(8709);
        params.appKPN(appKpn).appVer(StringDecoder.decode(18385)).initCallback(new InitCallback(this));
        KSTEApi.registerBizId(appKey, appKpn, StringDecoder.decode(30592));
        KSTEApi.registerBizId(appKey, appKpn, StringDecoder.decode(30593));
        KSTEApi.initialize(builder);
        // Set as soon as KSTEApi.initialize returns, whatever the InitCallback later reports.
        initialized = true;
    }
    
    public synchronized byte[] getMagic(Context context, byte[] data) {
        byte[] r = new byte[0];
        // A null context or empty data returns an empty array. A null data array throws
        // NullPointerException when its length is read.
        if (context == null || data.length == 0) {
            return r;
        }
        return Orange.getInstance().getMagicWrapper(context, data, 0, 1);
    }
    
    public synchronized byte[] invokeMagic(Context context, byte[] data) {
        byte[] v = new byte[0];
        if (context == null || data.length == 0) {
            return v;
        }
        if (initialized) {
            // The last argument is the input length plus 200, so 56 bytes of data pass 256.
            int level = data.length + 200;
            v = KSTEApi.invoke(
                    StringDecoder.decode(30590),
                    StringDecoder.decode(8709),
                    StringDecoder.decode(30593),
                    data, level).getResult();
        }
        // An empty result, including the case where init never ran, falls back to Orange with 0 as
        // the last argument, where getMagic passes 1.
        if (v.length == 0) {
            v = Orange.getInstance().getMagicWrapper(context, data, 0, 0);
        }
        return v;
    }
}
