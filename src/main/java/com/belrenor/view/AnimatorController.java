package com.belrenor.view;

/**
 * The animation of an animated player's picture (AlbumBitmapCallback, ViewPagerBitmapCallback):
 * built once the picture is loaded, started then or, when the player was asked to start earlier,
 * at once.
 */
public interface AnimatorController {
    void start();
}
