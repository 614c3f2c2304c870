/*
 * Splits the elements of an ElementConfig into eight typed lists and wraps each non-empty list in
 * one AnimationController. All controllers share the container and the sequence-to-TaskConfig map.
 * Everything is built in the constructor, so the controller set is fixed once construction
 * returns. start and cancelAnimators then fan out to those controllers in build order.
 */
package com.kwai.network.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElementGroup extends BaseElementGroup<ElementConfig> {
    /**
     * Holds at most eight controllers, one per element kind, in the order playback, layout, slide,
     * rotation, upload, progress, batch, tracking.
     */
    public final List<AnimationController> items = new ArrayList<>();
    /**
     * The same map instance is handed to every controller built below.
     */
    public final Map<Integer, TaskConfig> sourceMap;

    public ElementGroup(Container target, Map<Integer, TaskConfig> sourceMap, ElementConfig config) {
        super(target, config);
        this.sourceMap = sourceMap;
        // Runs after super, relying on the superclass constructor having stored config and target.
        buildElements(target, sourceMap);
    }

    public final void buildElements(Container target, Map<Integer, TaskConfig> sourceMap) {
        ElementItem[] elements = config.elements;
        // A null or empty array leaves items empty; start then does nothing and still returns
        // true.
        if (elements == null || elements.length <= 0) {
            return;
        }

        ArrayList<PlaybackProfileMessage> playbackList = new ArrayList<>();
        ArrayList<ItemsMessage> itemList = new ArrayList<>();
        ArrayList<LiveStats> slideList = new ArrayList<>();
        ArrayList<AnimationItem> rotationList = new ArrayList<>();
        ArrayList<ProtoUploadRecord> uploadList = new ArrayList<>();
        ArrayList<ProgressConfig> progressList = new ArrayList<>();
        ArrayList<TaskEvent> batchList = new ArrayList<>();
        ArrayList<TrackingInfoProto> trackingList = new ArrayList<>();

        // Each element joins at most one list: the first non-null field in this order wins, so an
        // element with both playback and layout set counts only as playback. Elements with none of
        // these fields set are dropped.
        for (ElementItem element : config.elements) {
            if (element == null) {
                continue;
            }
            if (element.playback != null) {
                playbackList.add(element.playback);
            } else if (element.layout != null) {
                itemList.add(element.layout);
            } else if (element.slide != null) {
                slideList.add(element.slide);
            } else if (element.rotation != null) {
                rotationList.add(element.rotation);
            } else if (element.upload != null) {
                uploadList.add(element.upload);
            } else if (element.progress != null) {
                progressList.add(element.progress);
            } else if (element.batch != null) {
                batchList.add(element.batch);
            } else if (element.tracking != null) {
                trackingList.add(element.tracking);
            }
        }

        // An empty list creates no controller. For example, three layout elements and one slide
        // element give two controllers: a LayoutAnimator with three items followed by a
        // SlideAnimator with one.
        if (playbackList.size() > 0) {
            AlphaAnimationSet alphaAnimationSet = new AlphaAnimationSet(this.target, sourceMap);
            alphaAnimationSet.items = playbackList;
            items.add(alphaAnimationSet);
        }
        if (itemList.size() > 0) {
            LayoutAnimator layoutAnimator = new LayoutAnimator(this.target, this.sourceMap);
            layoutAnimator.layoutItems = itemList;
            items.add(layoutAnimator);
        }
        if (slideList.size() > 0) {
            SlideAnimator slideAnimator = new SlideAnimator(this.target, this.sourceMap);
            slideAnimator.animations = slideList;
            items.add(slideAnimator);
        }
        if (rotationList.size() > 0) {
            AnimationRunner animationRunner = new AnimationRunner(target, sourceMap);
            animationRunner.animationItems = rotationList;
            items.add(animationRunner);
        }
        if (uploadList.size() > 0) {
            TimerTaskRunner timerTaskRunner = new TimerTaskRunner(target, sourceMap);
            timerTaskRunner.pendingTasks = uploadList;
            items.add(timerTaskRunner);
        }
        if (progressList.size() > 0) {
            FadeTransitionRunner fadeTransitionRunner = new FadeTransitionRunner(target, sourceMap);
            fadeTransitionRunner.plans = progressList;
            items.add(fadeTransitionRunner);
        }
        if (batchList.size() > 0) {
            EventUploadTask eventUploadTask = new EventUploadTask(target, sourceMap);
            eventUploadTask.events = batchList;
            items.add(eventUploadTask);
        }
        if (trackingList.size() > 0) {
            AnimationTrackManager animationTrackManager = new AnimationTrackManager(this.target, sourceMap);
            animationTrackManager.keyframes = trackingList;
            items.add(animationTrackManager);
        }
    }

    /**
     * Starts the controllers in items order and returns true whatever they do.
     */
    @Override
    public boolean start() {
        for (int i = 0; i < items.size(); i++) {
            AnimationController controller = items.get(i);
            controller.start();
        }
        return true;
    }

    /**
     * The items list is not cleared here; only each controller's animators are cancelled.
     */
    @Override
    public void cancelAnimators() {
        for (int i = 0; i < items.size(); i++) {
            AnimationController controller = items.get(i);
            controller.cancelAnimators();
        }
    }
}
