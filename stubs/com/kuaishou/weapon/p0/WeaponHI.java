// Stand-in for the entry of Kuaishou's device-security SDK (com.kuaishou.weapon, not served): init keeps the
// application context and the parameters it was given; no security checks are run.
package com.kuaishou.weapon.p0;

import android.content.Context;

public final class WeaponHI {
    private static volatile Context context;
    private static volatile IWeaponInitParams params;

    private WeaponHI() {
    }

    public static void init(Context ctx, IWeaponInitParams initParams) {
        context = ctx;
        params = initParams;
    }
}
