package com.fyber.inneractive.sdk.flow;

import android.content.Context;

import com.fyber.inneractive.sdk.config.global.GlobalConfig;
import com.fyber.inneractive.sdk.config.global.features.UnitTimeoutFeature;
import com.fyber.inneractive.sdk.config.global.features.h;
import com.fyber.inneractive.sdk.config.global.features.v;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveInfrastructureError;
import com.fyber.inneractive.sdk.flow.vast.j;
import com.fyber.inneractive.sdk.player.ErrorListener;
import com.fyber.inneractive.sdk.player.VideoFlowController;
import com.fyber.inneractive.sdk.player.s;
import com.fyber.inneractive.sdk.response.AdResponse3;

/**
 * The part of a video ad spot that its flow calls: for a loaded VAST answer it runs the answer's
 * check (j.a), then the video flow controller on the chosen media file, with a flow (n) from the
 * controller's flow factory; it hears once that the video is ready (c) and when the flow fails for
 * good (onError). The spot's public request API is not in the tree.
 */
public final class VideoAdSpot implements s, ErrorListener {
    public final Context context;
    public final InneractiveAdRequest request;
    public VideoFlowController controller;
    public boolean ready;
    public InneractiveInfrastructureError error;

    public VideoAdSpot(Context context, InneractiveAdRequest request) {
        this.context = context;
        this.request = request;
    }

    /** Plays the loaded answer; an answer its check refuses is reported and not played. */
    public void onAdLoaded(AdResponse3 response) {
        // The config of this request holds the features its flow reads (n: v and h; the content timeout: UnitTimeoutFeature).
        GlobalConfig config = new GlobalConfig(new UnitTimeoutFeature(), new h(), new v());
        InneractiveErrorCode errorCode = j.a(request, response, config);
        if (errorCode != null) {
            onError(new InneractiveInfrastructureError(errorCode, FlowErrorType.UNSPECIFIED));
            return;
        }
        controller = new VideoFlowController(response, request, new AdFlowContext(context, config), this);
        controller.spotListener = this;
        controller.mediaFile = response.mediaContainer == null ? null : response.mediaContainer.mediaFile;
        try {
            controller.flowManager = controller.flowFactory.createFlow();
        } catch (Throwable e) {
            onError(new InneractiveInfrastructureError(InneractiveErrorCode.SDK_INTERNAL_ERROR, FlowErrorType.COULD_NOT_CREATE_FLOW_MANAGER, e));
            return;
        }
        controller.startFlow();
    }

    @Override
    public void c() {
        ready = true;
    }

    @Override
    public void onError(InneractiveInfrastructureError error) {
        this.error = error;
    }
}
