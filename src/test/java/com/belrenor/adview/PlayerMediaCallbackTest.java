package com.belrenor.adview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adplayback.AdPlayerHost;
import com.belrenor.sdk.api.format.SDMNativeAdMediaViewListener;
import com.belrenor.sdk.basead.ui.SimplePlayerMediaView;
import com.belrenor.stats.KeyValuePair2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A native ad's video view follows its player: the bar shows the played share once the length is
 * known, the developer hears progress, end and error, and an error before any playback shows the
 * error view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerMediaCallbackTest {
    @Test
    public void theBarFollowsTheVideoAndAnEarlyErrorShowsTheErrorView() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        AdRequestInfo request = new AdRequestInfo();
        request.extraInfo = new AdSettings2();
        AdData ad = new AdData();
        SimplePlayerMediaView mediaView = new SimplePlayerMediaView(app);
        mediaView.playerHolder = new AdPlayerHost(new FrameLayout(app), request, ad, 1);
        mediaView.playbackInterrupted = true;
        mediaView.progressBar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        mediaView.progressBar.setVisibility(View.GONE);
        mediaView.coverImage = new View(app);
        mediaView.errorView = new View(app);
        mediaView.errorView.setVisibility(View.GONE);
        mediaView.mediaViewListener = new SDMNativeAdMediaViewListener() {
            public void onVideoAdStartPlay(long duration) { heard.add("start " + duration); }
            public void onProgressUpdate(long progress, long duration) { heard.add(progress + "/" + duration); }
            public void onVideoAdComplete() { heard.add("complete"); }
            public void onVideoError(String code, String message) { heard.add("error " + code); }
        };
        PlayerMediaCallback callback = new PlayerMediaCallback(mediaView, request, ad);

        callback.onPositionChanged(30000);
        assertEquals(View.VISIBLE, mediaView.progressBar.getVisibility());
        callback.onStart();
        callback.onProgress(7500);
        assertEquals(25, mediaView.progressBar.getProgress());
        assertEquals(View.GONE, mediaView.coverImage.getVisibility());
        callback.onError(new KeyValuePair2("e", "m"));
        assertEquals(View.VISIBLE, mediaView.errorView.getVisibility());
        callback.onComplete();
        assertEquals(100, mediaView.progressBar.getProgress());

        assertEquals(Arrays.asList("start 30000", "7500/30000", "error e", "complete"), heard);
    }
}
