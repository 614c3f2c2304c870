package com.mbridge.msdk.video.dynview.util.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.video.dynview.DynViewParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynViewBackgroundDrawerTest {
    /** Runs what the drawer posts at once, and counts it. */
    private static final class PostedView extends View {
        final CountDownLatch posted = new CountDownLatch(1);

        PostedView(Context context) {
            super(context);
        }

        @Override
        public boolean post(Runnable action) {
            action.run();
            posted.countDown();
            return true;
        }
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void twoCampaignImagesBecomeTheViewsBlurredBackgroundInLandscape() throws Exception {
        List<CampaignEx> campaigns = new ArrayList<>();
        campaigns.add(CampaignEx.parseCampaignWithBackData(new JSONObject().put("id", "a").put("imageUrl", "http://127.0.0.1/a.png")));
        campaigns.add(CampaignEx.parseCampaignWithBackData(new JSONObject().put("id", "b").put("imageUrl", "http://127.0.0.1/b.png")));
        Map<String, Bitmap> images = new HashMap<>();
        images.put(SameMD5.getMD5(campaigns.get(0).getImageUrl()), solid(Color.RED));
        DynViewParams params = DynViewParams.builder().campaigns(campaigns)
                .orientation(Configuration.ORIENTATION_LANDSCAPE).width(300).height(600).build();
        PostedView view = new PostedView(RuntimeEnvironment.getApplication());

        // One image of two: nothing is drawn.
        DynViewBackgroundDrawer.getInstance().drawBackground(images, params, view);
        assertNull(view.getBackground());

        images.put(SameMD5.getMD5(campaigns.get(1).getImageUrl()), solid(Color.BLUE));
        DynViewBackgroundDrawer.getInstance().drawBackground(images, params, view);
        assertTrue(view.posted.await(10, TimeUnit.SECONDS));
        Drawable background = view.getBackground();
        // In landscape the longer side is the width.
        assertEquals(600, background.getIntrinsicWidth());
        assertEquals(300, background.getIntrinsicHeight());
    }
}
