/*
 * Module for the MAX init mode. initialize registers an AdapterServiceImpl as the AdapterService
 * with ServiceManager. Error messages are a string-table prefix plus the throwable's text, or the
 * prefix alone when the throwable is null.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringTable;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.sdk.api.KwaiInitMode;

@InitModes(KwaiInitMode.MAX)
public class MaxInitializer extends BaseSdkModule {

    @Override
    public void initialize(Context context) {
        ServiceManager.register(AdapterService.class, new AdapterServiceImpl());
    }

    @Override
    public String getName() {
        return StringTable.get(70366);
    }

    @Override
    public int getVersionCode() {
        return 1002004;
    }

    @Override
    public String buildErrorMessage(Throwable throwable) {
        return StringTable.get(70365) + (throwable != null ? throwable.toString() : "");
    }
}
