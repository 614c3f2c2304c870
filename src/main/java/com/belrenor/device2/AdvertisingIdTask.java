/*
 * A Callable that resolves the device advertising identifier as a String. It first calls Play
 * Services' AdvertisingIdClient through reflection, then falls back to RemoteIdProvider's service
 * binding. If both fail it returns an empty string, so callers never receive null from a failed
 * lookup.
 */
package com.belrenor.device2;

import android.content.Context;

import com.StringDecoder;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

// 异步获取设备广告标识符
public final class AdvertisingIdTask implements Callable {
    public final Context context;

    public AdvertisingIdTask(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        String gaid;
        try {
            // 通过反射调用 AdvertisingIdClient
            Object adInfo = AdvertisingIdClient.class.getMethod(StringDecoder.decode(6496), new Class[]{Context.class}).invoke(null, new Object[]{context});
            Method method = AdvertisingIdClient.Info.class.getMethod(StringDecoder.decode(6497));
            method.setAccessible(true);
            gaid = (String) method.invoke(adInfo);

        } catch (Throwable throwable) {
            try {
                // 主方式失败，尝试远程服务获取
                RemoteIdResult result = RemoteIdProvider.getRemoteServiceId(context);
                gaid = result.id;

            } catch (Throwable ignore) {
                String cached = DeviceUtils2.gaid;
                // Both paths failed, so the caller gets an empty string instead of an exception.
                gaid = "";
            }
        }

        return gaid;
    }

}
