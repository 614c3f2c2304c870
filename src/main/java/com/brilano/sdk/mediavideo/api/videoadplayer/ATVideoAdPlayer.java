package com.brilano.sdk.mediavideo.api.videoadplayer;

/** The app's video player that a media video ad plays in (handed to the network's ad as is). */
public interface ATVideoAdPlayer {
}
