package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.constant.KwaiError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The host's init callback hears a failure as the mapped SDK error, on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InitCallbackWrapperTest {

    @Test
    public void aFailureReachesTheHostAsTheMappedErrorOnTheMainThread() {
        List<String> heard = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        InitCallbackWrapper wrapper = new InitCallbackWrapper(new KwaiInitCallback() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onFail(int code, String msg) {
                heard.add(code + ":" + msg);
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });

        wrapper.onFail(500, "socket closed");
        ShadowLooper.idleMainLooper();

        assertEquals(1, heard.size());
        assertEquals(KwaiError.NETWORK_ERROR.getCode() + ":" + KwaiError.NETWORK_ERROR.getMsg(), heard.get(0));
        assertTrue(onMain.get(0));
    }
}
