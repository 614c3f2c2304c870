package alsavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilano.sdk.core.common.control.SdkCore;
import com.yk.e.inf.IComCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layer's TopOn init starts the mediation SDK's core with the slot's app id and key. */
@RunWith(RobolectricTestRunner.class)
public class AnyThinkSdkTest {

    @Test
    public void initStartsTheSdkCore() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        final boolean[] success = {false};
        AnyThinkSdk.init(new IComCallback() {
            @Override public void onSuccess() { success[0] = true; }
            @Override public void onFailed(int code, String msg) { }
        }, activity, "topon-app", "topon-key");

        SdkCore core = SdkCore.getInstance();
        assertTrue(success[0]);
        assertTrue(core.isInitialized());
        assertEquals("topon-app", core.getAppId());
        assertEquals("topon-key", core.getAppKey());
    }
}
