package com.welsavel.ignite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.IgniteManager;
import com.welsavel.ignite.authenticator.decorator.AuthenticatorService;
import com.welsavel.ignite.authenticator.decorator.IgniteServiceDecorator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommandReceiverTest {
    @Test
    public void refreshCommandMarksTheRequestPendingAndTheNextSessionRequestsTheProperty() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> requested = new ArrayList<>();
        AuthenticatorService service = new AuthenticatorService(context);
        service.serviceApi = (name, params, extras, callback) -> requested.add(name);
        IgniteServiceDecorator decorator = new IgniteServiceDecorator(service, false, true, null, new IgniteManager());
        decorator.authManager.initialize();
        assertTrue(decorator.authManager.receiver.registered);

        Intent command = new Intent(StringDecoder.decode(14354))
                .putExtra(StringDecoder.decode(14357), "[\"other\",\"" + StringDecoder.decode(14358) + "\"]");
        context.sendBroadcast(command);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(decorator.requestPending.get());

        service.sessionToken = "token";
        decorator.onSessionUpdated("account");
        assertEquals(1, requested.size());
        assertEquals(StringDecoder.decode(8907), requested.get(0));
        assertFalse(decorator.requestPending.get());
    }
}
