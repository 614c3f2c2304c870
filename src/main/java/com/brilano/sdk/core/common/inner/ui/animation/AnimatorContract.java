package com.brilano.sdk.core.common.inner.ui.animation;

import android.graphics.Canvas;

/** An animation drawn on a view's canvas, with its own start, pause, resume and cancel. */
public interface AnimatorContract {
    void setSize(int width, int height);

    void draw(Canvas canvas);

    void start();

    void pause();

    void resume();

    void cancel();
}
