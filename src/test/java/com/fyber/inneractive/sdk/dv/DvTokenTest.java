package com.fyber.inneractive.sdk.dv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.dv.handler.QueryInfoCallback;
import com.fyber.inneractive.sdk.dv.handler.QueryInfoManager;
import com.fyber.inneractive.sdk.dv.handler.QueryInfoTask;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DV bidding token: a fetched signal is kept per format, shared by banner and MRECT, and handed out once. */
@RunWith(RobolectricTestRunner.class)
public class DvTokenTest {
    @Test
    public void fetchedSignalIsHandedOutOnceForItsFormat() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        QueryInfoManager manager = (QueryInfoManager) IAConfigManager.instance.tokenHandler;
        assertNull(manager.getToken(UnitDisplayType.BANNER));

        QueryInfo.generate(AppContextHolder.context, AdFormat.BANNER, null,
                new QueryInfoCallback(new QueryInfoTask(manager, AdFormat.BANNER)));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(manager.getToken(UnitDisplayType.INTERSTITIAL));
        DvQueryToken token = manager.getToken(UnitDisplayType.MRECT);
        assertNotNull(token);
        assertTrue(token.queryInfo.getQuery().startsWith("BANNER"));
        assertNull(manager.getToken(UnitDisplayType.BANNER));
    }

    @Test
    public void missedTokenIsFetchedForTheNextRequest() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        QueryInfoManager manager = (QueryInfoManager) IAConfigManager.instance.tokenHandler;
        manager.getToken(UnitDisplayType.REWARDED);
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        DvQueryToken token = manager.getToken(UnitDisplayType.REWARDED);
        assertNotNull(token);
        assertTrue(token.queryInfo.getQuery().startsWith("REWARDED"));
    }
}
