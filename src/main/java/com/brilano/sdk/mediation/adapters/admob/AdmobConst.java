package com.brilano.sdk.mediation.adapters.admob;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATInitMediation;
import com.google.android.gms.ads.AdSize;

import java.util.Map;

public class AdmobConst {
    /**
     * The banner size of a load: the server's size setting when it splits into two numbers (the
     * same key as the other networks' banners), else the standard 320 by 50 banner.
     */
    public static AdSize mm(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            String bannerSize = ATInitMediation.getStringFromMap(serverExtras, SigL360.d(6382), SigL360.d(6380));
            if (!TextUtils.isEmpty(bannerSize)) {
                String[] sizeArray = bannerSize.split(SigL360.d(43));
                if (sizeArray.length == 2) {
                    return new AdSize(Integer.parseInt(sizeArray[0]), Integer.parseInt(sizeArray[1]));
                }
            }
        } catch (Throwable e) {
        }
        return AdSize.BANNER;
    }
}
