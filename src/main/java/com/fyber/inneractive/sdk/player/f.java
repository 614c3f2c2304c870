package com.fyber.inneractive.sdk.player;

import android.content.Context;

import com.fyber.inneractive.sdk.config.AdUnitConfig;
import com.fyber.inneractive.sdk.config.UnitConfig;
import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.AdFlowContext;
import com.fyber.inneractive.sdk.flow.x;
import com.fyber.inneractive.sdk.player.controller.MediaPlayerController;

import java.io.File;

/**
 * The base of a video ad's flow: the media loading of VideoAdFlow, plus the player controller that
 * plays the loaded file (a), the ad's request (c) and flow (b_3), its measurement (d_3, e_3) and the
 * listener told of the player's state (f_2); the video flow controller (controller) hears of the
 * ad's readiness and errors.
 */
public abstract class f extends VideoAdFlow implements a_2 {
    public com.fyber.inneractive.sdk.player.controller.q a;
    public InneractiveAdRequest c;
    /** Whether the video starts on its own; the unit's video setting replaces it. */
    public boolean g = true;
    /** Set once the player has prepared the media. */
    public boolean h;
    /** Set when the flow is released before the media is ready, so readiness is no longer reported. */
    public boolean i_3;
    public x b_3;
    public com.fyber.inneractive.sdk.measurement.e d_3;
    public com.fyber.inneractive.sdk.measurement.f e_3;
    public p f_2;
    /** How many times the player may retry a buffering media file. */
    public int m_2;
    /** The player's retries so far, reported with readiness. */
    public int k_2;

    public f(Context context, GlobalConfig config) {
        this(new AdFlowContext(context, config));
    }

    private f(AdFlowContext context) {
        super(context, new AcSignalProvider(context).createMediaLoader());
    }

    /**
     * Whether a video of the given length (ms) may be skipped: it must last longer than its skip
     * offset, which is the answer's skip mode when it gives one (0 or more seconds), else the unit's
     * video setting. Without either, it can't be skipped.
     */
    public static boolean a(int durationMs, int skipMode, UnitConfig unitConfig) {
        int offsetSeconds = skipMode;
        if (offsetSeconds < 0 && unitConfig instanceof AdUnitConfig && ((AdUnitConfig) unitConfig).video != null) {
            offsetSeconds = ((AdUnitConfig) unitConfig).video.skipOffset.value();
        }
        return offsetSeconds >= 0 && durationMs > offsetSeconds * 1000L;
    }

    /** The loaded media file plays in a new player, which reports to this flow. */
    @Override
    protected void onMediaReady(File file) {
        MediaPlayerController player = new MediaPlayerController(this, attemptCount, g);
        a = player;
        player.load(file);
    }

    /** Releases what the flow holds. */
    public abstract void d();
}
