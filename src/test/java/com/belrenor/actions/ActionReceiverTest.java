package com.belrenor.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.SigL360;
import com.belrenor.adextra.AdData;
import com.belrenor.core.SdkCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The registry's receiver, registered at run time, hears the offer broadcasts: a progress action
 * leaves the offer registered, a final action takes it out, and the receiver goes once no offer
 * is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionReceiverTest {

    private static void send(Context context, String action, String filter) {
        Intent intent = new Intent(action);
        intent.putExtra(SigL360.d(97336), filter);
        intent.putExtra(SigL360.d(97337), "payload");
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    @Test
    public void finalBroadcastsDropOffersThenReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = app;
        ReceiverRegistry registry = ReceiverRegistry.getInstance(app);
        registry.items.put("pkg.a", new AdData());
        registry.items.put("pkg.b", new AdData());
        registry.register();

        send(app, SigL360.d(97340), "pkg.a");
        assertTrue(registry.items.containsKey("pkg.a"));

        send(app, SigL360.d(97339), "pkg.a");
        assertFalse(registry.items.containsKey("pkg.a"));
        assertNotNull(registry.receiver);

        send(app, SigL360.d(97338), "pkg.b");
        assertTrue(registry.items.isEmpty());
        assertNull(registry.receiver);
    }
}
