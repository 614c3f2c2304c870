package com.kwai.network.core;

import android.view.View;

import com.StringDecoder;

/**
 * A task's views plus lifecycle hooks. Only the getters without defaults must be implemented. Each
 * hook with a default logs with the tag and does nothing else.
 */
public interface TaskConfig {
    ChildItem getChildItem(int i);

    View getChildView(int i);

    View getContentView();

    default ExtraData getExtra() {
        return null;
    }

    int getId();

    int getIndex();

    int getPosition();

    View getRootView();

    default TaskState getState() {
        return null;
    }

    /**
     * The default tag is the id as a decimal string, so id 42 gives "42". Every lifecycle log line
     * is prefixed with it.
     */
    default String getTag() {
        return String.valueOf(getId());
    }

    /**
     * onPrepare and bindState do nothing unless overridden.
     */
    default void bindState(TaskState taskState, View view) {
    }

    /** The layout the task renders (its state's node tree), which FadeTransitionRunner builds anew to compare; none before a state exists. */
    default LayoutSpec getLayout() {
        TaskState state = getState();
        return state == null ? null : state.spec;
    }

    void setLayoutListener(LayoutListener layoutListener);

    void setVisibility(int i);

    default void onAttach() {
        Logger4.logInfo(StringDecoder.decode(2686), getTag() + StringDecoder.decode(70544));
    }

    default void onPrepare() {
    }

    default void onShow() {
        Logger4.logInfo(StringDecoder.decode(2686), getTag() + StringDecoder.decode(70545));
    }

    default void onHide() {
        Logger4.logInfo(StringDecoder.decode(2686), getTag() + StringDecoder.decode(70546));
    }

    default void onDismiss() {
        Logger4.logInfo(StringDecoder.decode(2686), getTag() + StringDecoder.decode(70547));
    }

    default void onDetach() {
        Logger4.logInfo(StringDecoder.decode(2686), getTag() + StringDecoder.decode(70548));
    }

    default void onRecycle() {
        Logger4.logInfo(StringDecoder.decode(2686), getTag() + StringDecoder.decode(70549));
    }

    /**
     * PageLayoutBuilder's calls on a row's task (its second name set; getView is getRootView,
     * findView getChildView, getSpec/getHandler getState): init before the task is kept, the
     * root view's id for the layout rules that anchor on it, destroy when the page is released.
     */
    default void init() {
    }

    default int getViewId() {
        return getRootView().getId();
    }

    default void destroy() {
    }

    /**
     * Called with two floats and two ints when the task's layout changes.
     */
    public interface LayoutListener {
        void onLayoutChanged(float f, float f2, int i, int i2);
    }
}
