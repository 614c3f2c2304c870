package com.mbridge.msdk.video.dynview.ui;

import static org.junit.Assert.assertEquals;

import com.mbridge.msdk.video.dynview.DynViewParams;
import com.mbridge.msdk.video.dynview.DynViewResult;
import com.mbridge.msdk.video.dynview.error.DynViewError;
import com.mbridge.msdk.video.dynview.listener.DynViewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynViewLoaderTest {
    private static class Recorder implements DynViewCallback {
        DynViewError error;

        @Override
        public void onSuccess(DynViewResult result) {
        }

        @Override
        public void onError(DynViewError error) {
            this.error = error;
        }
    }

    private static DynViewParams params(String layoutName) {
        return DynViewParams.builder().templateCode(layoutName).context(RuntimeEnvironment.getApplication()).build();
    }

    @Test
    public void eachMissingInputFailsWithItsOwnError() {
        Recorder noParams = new Recorder();
        new DynViewLoader(null, noParams, null);
        assertEquals(DynViewError.PARAMS_NULL, noParams.error);

        Recorder noContext = new Recorder();
        new DynViewLoader(DynViewParams.builder().templateCode("activity_main").build(), noContext, null);
        assertEquals(DynViewError.CONTEXT_NULL, noContext.error);

        Recorder noLayout = new Recorder();
        new DynViewLoader(params(""), noLayout, null);
        assertEquals(DynViewError.EMPTY_LAYOUT_NAME, noLayout.error);

        Recorder unknownLayout = new Recorder();
        new DynViewLoader(params("no_such_layout"), unknownLayout, null);
        assertEquals(DynViewError.LOAD_FAILED, unknownLayout.error);
    }
}
