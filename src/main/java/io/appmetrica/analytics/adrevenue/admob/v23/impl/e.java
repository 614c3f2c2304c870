/*
 * Base class for the per-ad-kind processors, holding the mapper and client context passed in by
 * subclass constructors. a(ModuleAdRevenue) hands a finished revenue to the client module facade,
 * then logs text from StringDecoder through the public or anonymous logger. getDescription returns
 * the same decoded text as the composite processor.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.StringDecoder;

import io.appmetrica.analytics.coreutils.internal.logger.LoggerStorage;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenueProcessor;

public abstract class e implements ModuleAdRevenueProcessor {

    protected final b a;
    public final ClientContext b_3;

    public e(b adRevenueMapper, ClientContext clientContext) {
        this.a = adRevenueMapper;
        this.b_3 = clientContext;
    }

    public final void a(ModuleAdRevenue adRevenue) {
        b_3.getInternalClientModuleFacade().reportAdRevenue(adRevenue);
        LoggerStorage.getMainPublicOrAnonymousLogger().info(StringDecoder.decode(98009));
    }

    @Override
    public final String getDescription() {
        return StringDecoder.decode(6114);
    }
}
