/*
 * Composite ad revenue processor that offers each call's arguments to one processor per ad kind,
 * in a fixed order. The order is banner (d), interstitial (f), native (g), rewarded (h), then i,
 * then app-open (c). All of them share the same mapper and client context.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import com.StringDecoder;

import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenueProcessor;

import java.util.ArrayList;

public final class a_2 implements ModuleAdRevenueProcessor {

    public final ArrayList<ModuleAdRevenueProcessor> a = new ArrayList<>();

    public a_2(b adRevenueMapper, ClientContext clientContext) {
        a.add(new d(adRevenueMapper, clientContext));
        a.add(new f(adRevenueMapper, clientContext));
        a.add(new g(adRevenueMapper, clientContext));
        a.add(new h(adRevenueMapper, clientContext));
        a.add(new i(adRevenueMapper, clientContext));
        a.add(new c(adRevenueMapper, clientContext));
    }

    @Override
    public final String getDescription() {
        return StringDecoder.decode(6114);
    }

    @Override
    public final boolean process(Object... args) {
        // Stops at the first processor that accepts the arguments, so later processors never see
        // that call. Returns false when none of them accepts.
        for (ModuleAdRevenueProcessor processor : a) {
            if (processor.process(args)) {
                return true;
            }
        }
        return false;
    }
}
