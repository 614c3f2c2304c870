/*
 * Renders a parsed animation composition through a tree of layers and drives it with a
 * FrameAnimator. Every animator update pushes the animator's progress into the root
 * CompositionLayer. Frame, progress and playback calls made before a composition is set are queued
 * in lazyTasks and replayed in order by setComposition; stop drops the queue. draw scales the
 * layer tree by scale and shrinks and recenters it when the canvas is too small. Invalidation and
 * scheduling requests go to the Drawable callback with this drawable as the source.
 */
package com.kwai.network.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.airbnb.lottie.LottieProperty;
import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CompositionDrawable extends Drawable implements Drawable.Callback, Animatable {

    public  interface CompositionLoadedListener {
        void onCompositionLoaded(AnimationComposition composition);
    }
    public AnimationComposition composition;

    public final   Matrix matrix        = new Matrix();
    public final        FrameAnimator animator      = new FrameAnimator();
    public float                                scale       = 1f;
    /**
     * Each entry repeats its original call once a composition exists. By then composition is set,
     * so the repeated call runs directly instead of queuing again.
     */
    public final ArrayList<CompositionLoadedListener> lazyTasks = new ArrayList<>();
    public CompositionLayer compositionLayer;

    public   ImageAssetDelegate imageAssetDelegate;
    public    String            imageAssetsFolder;
    public      BitmapStore     bitmapStore;
    public FontCache                            fontCache;

    public TextDelegate textDelegate;
    public     boolean            enabled;
    public    FontDelegate fontAssetDelegate;

    public CompositionDrawable() {
        new HashSet<>();
        // Registered once for the drawable's lifetime; updates are ignored while there is no layer
        // tree.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                if (compositionLayer != null) {
                    compositionLayer.setProgress(animator.getProgress());
                }
            }
        });
    }

    /**
     * Frees bitmaps, stops a running animator and resets the animator's frame limits to wide
     * sentinel values. setComposition passes those limits on to setMinAndMaxFrames. Queued
     * lazyTasks are kept.
     */
    public void clearComposition() {
        if (bitmapStore != null) {
            bitmapStore.recycleBitmaps();
        }
        if (animator.running) {
            animator.cancel();
        }
        composition = null;
        compositionLayer = null;
        bitmapStore = null;
        animator.composition = null;
        animator.minFrame = -2147483647f;
        animator.maxFrame = 2147483647f;
        invalidateSelf();
    }

    /**
     * The progress is interpolated by ValueHelper.lerp between startFrame and endFrame, then cast
     * to int, which truncates: 29.7 becomes frame 29. The same mapping serves setMinProgress and
     * setProgress.
     */
    public void setMaxProgress(final float maxProgress) {
        if (composition == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override public void onCompositionLoaded(AnimationComposition composition) {
                    setMaxProgress(maxProgress);
                }
            });
            return;
        }

        setMaxFrame((int) ValueHelper.lerp(composition.startFrame, composition.endFrame, maxProgress));
    }

    public void setFrame(final int frame) {
        if (composition == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override public void onCompositionLoaded(AnimationComposition composition) {
                    setFrame(frame);
                }
            });
            return;
        }

        animator.setFrame(frame);
    }

    /**
     * Waits for the layer tree, not just the composition. A key path that already carries a rule
     * gets the callback directly. Otherwise it is resolved against the layer tree from depth 0,
     * and every match gets the callback. A redraw happens only when at least one callback was
     * added; for TIME_REMAP the current progress is reapplied so the remapped frame shows at once.
     */
    public <T> void addValueCallback(final PathMatcher keyPath, final T property,
                                     final LottieValueCallback<T> callback) {
        if (compositionLayer == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(AnimationComposition composition) {
                    addValueCallback(keyPath, property, callback);
                }
            });
            return;
        }

        boolean invalidate;
        if (keyPath.rule != null) {
            keyPath.rule.addValueCallback(property, callback);
            invalidate = true;
        } else {
            List<PathMatcher> elements = new ArrayList<>();
            compositionLayer.resolveKeyPath(keyPath, 0, elements, new PathMatcher());

            for (int i = 0; i < elements.size(); i++) {
                elements.get(i).rule.addValueCallback(property, callback);
            }
            invalidate = !elements.isEmpty();
        }

        if (invalidate) {
            invalidateSelf();
            if (property == LottieProperty.TIME_REMAP) {
                // Recalculate the frame if it's a time remap callback.
                setProgress(animator.getProgress());
            }
        }
    }


    /**
     * Takes a parsed composition: builds its layer tree under a root layer of the composition's size, sizes this
     * drawable to it, shows its current frame and runs the calls queued before it came. False when it is the one
     * already shown.
     */
    public boolean setComposition(AnimationComposition composition) {
        // Compared by identity, so setting the same object again returns false and does nothing.
        if (this.composition == composition) {
            return false;
        }
        // Must run before the assignment below, because clearComposition nulls composition.
        clearComposition();
        this.composition = composition;
        SolidLayerData root = new SolidLayerData();
        root.composition = composition;
        root.name = StringDecoder.d(7580);
        root.width = composition.bounds.width();
        root.height = composition.bounds.height();
        compositionLayer = new CompositionLayer(this, root, composition.getLayers(), composition);
        animator.composition = composition;
        // Applies the stored limits to the new composition.
        animator.setMinAndMaxFrames((int) animator.minFrame, (int) animator.maxFrame);
        compositionLayer.setProgress(animator.getProgress());
        updateBounds();
        // Copying lets the queue be emptied first, and iterating the copy avoids a
        // ConcurrentModificationException if a replayed task adds to lazyTasks.
        List<CompositionLoadedListener> tasks = new ArrayList<>(lazyTasks);
        lazyTasks.clear();
        for (CompositionLoadedListener task : tasks) {
            task.onCompositionLoaded(composition);
        }
        invalidateSelf();
        return true;
    }

    public AnimationComposition getComposition() {
        return composition;
    }

    public void setMinProgress(final float minProgress) {
        if (composition == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override public void onCompositionLoaded(AnimationComposition composition) {
                    setMinProgress(minProgress);
                }
            });
            return;
        }
        setMinFrame((int) ValueHelper.lerp(composition.startFrame, composition.endFrame, minProgress));
    }

    /**
     * Changes only the upper limit and keeps the current minimum; setMinFrame does the reverse.
     */
    public void setMaxFrame(final int maxFrame) {
        if (composition == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override public void onCompositionLoaded(AnimationComposition composition) {
                    setMaxFrame(maxFrame);
                }
            });
            return;
        }
        animator.setMinAndMaxFrames((int) animator.minFrame, maxFrame);
    }


    /**
     * Starts playback from the beginning of the current direction: the max frame when reversed,
     * otherwise the min frame. It also notifies start listeners, passing the reverse flag on API
     * 26 and later, and resets the frame clock and iteration count.
     */
    public void playAnimation() {
        if (compositionLayer == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override public void onCompositionLoaded(AnimationComposition composition) {
                    playAnimation();
                }
            });
            return;
        }

        animator.running = true;
        boolean isReversed = animator.isReversed();
        for (Animator.AnimatorListener l : animator.listeners) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                l.onAnimationStart(animator, isReversed);
            } else {
                l.onAnimationStart(animator);
            }
        }

        animator.setFrame((int) (animator.isReversed() ? animator.getMaxFrame() : animator.getMinFrame()));
        animator.lastFrameTime = System.nanoTime();
        animator.iteration = 0;
        animator.startListening();
    }

    public void setProgress(final float progress) {
        if (composition == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override public void onCompositionLoaded(AnimationComposition composition) {
                    setProgress(progress);
                }
            });
            return;
        }
        setFrame((int) ValueHelper.lerp(composition.startFrame, composition.endFrame, progress));
    }

    public void setMinFrame(final int minFrame) {
        if (composition == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override public void onCompositionLoaded(AnimationComposition composition) {
                    setMinFrame(minFrame);
                }
            });
            return;
        }
        animator.setMinAndMaxFrames(minFrame, (int) animator.maxFrame);
    }

    /**
     * Unlike playAnimation, keeps the current frame and iteration and sends no start notification.
     * It rewinds only when the frame already sits at the end of the playback direction.
     */
    public void resumeAnimation() {
        if (compositionLayer == null) {
            lazyTasks.add(new CompositionLoadedListener() {
                @Override public void onCompositionLoaded(AnimationComposition composition) {
                    resumeAnimation();
                }
            });
            return;
        }
        animator.running = true;
        animator.startListening();
        animator.lastFrameTime = System.nanoTime();
        if (animator.isReversed() && animator.frame == animator.getMinFrame()) {
            animator.frame = animator.getMaxFrame();
        } else if (!animator.isReversed() && animator.frame == animator.getMaxFrame()) {
            animator.frame = animator.getMinFrame();
        }
    }
    /**
     * maxScale is the largest scale at which the composition fits the canvas. For example, a
     * 200x100 composition on a 300x300 canvas with scale 2 gives maxScale = min(1.5, 3) = 1.5 and
     * extraScale = 2 / 1.5 ≈ 1.33. The layers are drawn at 1.5, and the canvas is translated by
     * (100*2 - 150, 50*2 - 75) = (50, 25) and scaled around (150, 75). When scale fits, the layers
     * are drawn at scale with no save or restore.
     */
    @Override public void draw(Canvas canvas) {
        String section = StringDecoder.d(88259);
        DebugLog.trace(section);

        if (compositionLayer == null) {
            return;
        }

        float extraScale;
        float maxScale = Math.min((float) canvas.getWidth() / composition.bounds.width(),
                (float) canvas.getHeight() / composition.bounds.height());
        if (scale > maxScale) {
            // We need to re-center the Lottie content when it extends beyond the bounds of the
            // canvas.
            extraScale = scale / maxScale;
        } else {
            maxScale = scale;
            extraScale = 1f;
        }

        if (extraScale > 1f) {
            canvas.save();
            float width = composition.bounds.width() / 2f;
            float height = composition.bounds.height() / 2f;
            float scaledWidth = width * maxScale;
            float scaledHeight = height * maxScale;
            float centerDx = width * scale;
            float centerDy = height * scale;

            canvas.translate(centerDx - scaledWidth, centerDy - scaledHeight);
            canvas.scale(extraScale, extraScale, scaledWidth, scaledHeight);
        }

        // The shared matrix is reset on each draw so scales do not build up across frames.
        matrix.reset();
        matrix.preScale(maxScale, maxScale);
        compositionLayer.drawLayer(canvas, matrix, alpha);
        DebugLog.consumeCount(section);

        if (extraScale > 1f) {
            canvas.restore();
        }
    }

    /**
     * Bounds are the composition size times scale, truncated: 200x100 at 1.5 gives 300x150.
     * Nothing happens before a composition is set.
     */
    public final void updateBounds() {
        if (composition == null) {
            return;
        }
        float scale = this.scale;
        setBounds(0, 0, (int) (composition.bounds.width() * scale),
                (int) (composition.bounds.height() * scale));
    }

    @Override public int getAlpha() {
        return alpha;
    }

    /**
     * -1 is the Drawable convention for having no intrinsic size, used while no composition is
     * set.
     */
    @Override public int getIntrinsicHeight() {
        return composition == null ? -1 : (int) (composition.bounds.height() * scale);
    }

    @Override public int getIntrinsicWidth() {
        return composition == null ? -1 : (int) (composition.bounds.width() * scale);
    }

    /**
     * Always reports translucent, since frames can contain transparent pixels.
     */
    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Forwards with this drawable rather than the child, so the host redraws the whole
     * composition.
     */
    @Override public void invalidateDrawable(Drawable who) {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }

        callback.invalidateDrawable(this);
    }

    @Override public void invalidateSelf() {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }

        callback.invalidateDrawable(this);
    }

    @Override
    public boolean isRunning() {
        return animator.running;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }

        callback.scheduleDrawable(this, what, when);
    }

    /**
     * Starts fully opaque and is passed to the layer tree on every draw.
     */
    public int alpha = 255;
    @Override public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * The color filter is not applied; only a warning is logged.
     */
    @Override public void setColorFilter(ColorFilter colorFilter) {
        Log.w(StringDecoder.d(30565), StringDecoder.d(90879));
    }


    @Override
    public void start() {
        playAnimation();
    }

    /**
     * Also discards calls still waiting for a composition, so they will not run when one is set
     * later.
     */
    @Override
    public void stop() {
        lazyTasks.clear();
        animator.stopListening();
        animator.notifyEnd(animator.isReversed());
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }

        callback.unscheduleDrawable(this, what);
    }
}
