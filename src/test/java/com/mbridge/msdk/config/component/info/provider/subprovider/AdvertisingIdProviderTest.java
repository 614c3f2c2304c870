package com.mbridge.msdk.config.component.info.provider.subprovider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdProviderTest {
    @Test
    public void theAdvertisingIdComesFromTheDevicesIdServiceWhenTheClientFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().setContext(app);
        // The device's advertising id service: id "ad-1", ad tracking limited.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("ad-1");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);
        List<Map<String, Object>> heard = new CopyOnWriteArrayList<>();
        AdvertisingIdProvider.getInstance().requestAdInfo(heard::add);
        long end = System.currentTimeMillis() + 10000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ad-1", heard.get(0).get(StringDecoder.decode(2516)));
        assertEquals(1, heard.get(0).get(StringDecoder.decode(49404)));
        // Later readers get the same id without a lookup.
        assertEquals("ad-1", AdvertisingIdProvider.getInstance().getCurrentInfoMap().get(StringDecoder.decode(2516)));
    }
}
