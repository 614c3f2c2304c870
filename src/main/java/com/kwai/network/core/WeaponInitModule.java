/*
 * SDK module that initializes WeaponHI with fixed parameters when a cached configuration switch
 * allows it. initialize reads the switch from CacheConfigService through ServiceManager and logs
 * it. When enabled, it passes the application context and an anonymous IWeaponInitParams to
 * WeaponHI.init, then logs completion.
 */
package com.kwai.network.core;

import static com.StringDecoder.decode;

import android.content.Context;

import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kuaishou.weapon.p0.IWeaponInitParams;
import com.kuaishou.weapon.p0.WeaponHI;
import com.kwai.network.sdk.api.KwaiInitMode;

@InitModes({KwaiInitMode.MAX, KwaiInitMode.SAFE})
public class WeaponInitModule extends BaseSdkModule {
    @Override
    public String getName() {
        return decode(70523);
    }

    @Override
    public int getVersionCode() {
        return 1002012;
    }

    @Override
    public void initialize(Context context) {

        // switchEnabled stays null when no CacheConfigService is registered, and null is treated
        // as enabled, so initialization runs by default; the service lookup itself also passes
        // true as its default.
        Boolean switchEnabled = null;
        CacheConfigService service1 = ServiceManager.get(CacheConfigService.class);
        if (service1 != null) {
            switchEnabled = service1.getBoolean(ServiceScene.ENABLED, true);
        }
        Logger4.logInfo(decode(30823), decode(70521) + switchEnabled);
        boolean enabled = switchEnabled == null ? true : switchEnabled.booleanValue();
        if (enabled) {
            WeaponHI.init(context.getApplicationContext(), new IWeaponInitParams() {
                @Override
                public String getAppKey() {
                    return decode(70518);
                }

                @Override
                public String getSecKey() {
                    return decode(70520);
                }

                @Override
                public String getUserId() {
                    return null;
                }

                // The device id is the advertising id from AdvertisingIdHelper, while the user id
                // above is always null.
                @Override
                public String getDeviceId() {
                    return AdvertisingIdHelper.getAdvertisingId();
                }

                @Override
                public String getChannel() {
                    return decode(50269);
                }

                @Override
                public String getProductName() {
                    return decode(70519);
                }

                // The remaining flags are fixed regardless of configuration: isLoadSo and
                // getAPPLISTSwitch return false and getPrivacySwitch returns true.
                @Override
                public boolean isLoadSo() {
                    return false;
                }

                @Override
                public boolean getAPPLISTSwitch() {
                    return false;
                }

                @Override
                public boolean getPrivacySwitch() {
                    return true;
                }

            });
            Logger4.logInfo(decode(659), decode(70522));
        }
    }
}
