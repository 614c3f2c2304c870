/*
 * Tracks whether the soft keyboard is showing. It listens to global layouts of a root view and
 * compares the visible display frame with the root's full height. When the gap crosses one fifth
 * of that height, the open flag flips and each registered listener is told. On opening, the gap is
 * passed as the keyboard height. The constructor registers the watcher, so layouts reach it as
 * soon as it is built.
 */
package com.jalrilio.duanju.widget.softkeyboard;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.StringDecoder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Listeners are kept in the order they were added. Duplicates are notified once per entry, and
     * null entries are skipped during notification.
     */
    public final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    public final View rootView;
    /**
     * Last gap in pixels reported on opening. It is not reset on closing, so getKeyboardHeight
     * keeps returning the previous value.
     */
    public int keyboardHeight;
    public boolean keyboardOpen = false;

    public SoftKeyboardStateWatcher(View view) {
        this(view, false);
    }

    public SoftKeyboardStateWatcher(View rootView, boolean isOpen) {
        this.rootView = rootView;
        // Passing true makes a watcher created while the keyboard is already up skip the first
        // opening report.
        this.keyboardOpen = isOpen;

        // Because registration happens here, the next global layout after construction already
        // runs onGlobalLayout.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public final void notifyKeyboardClosed() {
        Iterator<SoftKeyboardStateListener> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            SoftKeyboardStateListener listener = iterator.next();
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void removeListener(SoftKeyboardStateListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2000 with a visible frame from 0 to 1200 gives heightDiff 800.
        // That is above 2000/5 = 400, so a closed watcher switches to open and reports 800.
        int heightDiff = this.rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        if (!this.keyboardOpen && heightDiff > this.rootView.getRootView().getHeight() / 5) {
            this.keyboardOpen = true;
            this.notifyKeyboardOpened(heightDiff);
        } else if (this.keyboardOpen && heightDiff < this.rootView.getRootView().getHeight() / 5) {
            this.keyboardOpen = false;
            this.notifyKeyboardClosed();
        }

    }

    public int getKeyboardHeight() {
        return this.keyboardHeight;
    }

    /**
     * Returns the pixel size of the dimension found by name, type and package. It returns 0 when
     * getIdentifier finds no such resource.
     */
    public final int getDimensionPixelSizeByName() {
        int result = 0;
        Resources resources = this.rootView.getContext().getResources();
        String defType = StringDecoder.decode(14290);
        String defPackage = StringDecoder.decode(6850);
        int resourceId = resources.getIdentifier(StringDecoder.decode(40326), defType, defPackage);
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Only the flag changes and listeners are not told. The next layout compares against this new
     * value.
     */
    public void setKeyboardOpen(boolean open) {
        this.keyboardOpen = open;
    }

    public final void notifyKeyboardOpened(int keyboardHeight) {
        // The height is stored before notifying, so a listener calling getKeyboardHeight already
        // sees the new value.
        this.keyboardHeight = keyboardHeight;

        Iterator<SoftKeyboardStateListener> iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            SoftKeyboardStateListener listener = iterator.next();
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        }

    }

    public void addListener(SoftKeyboardStateListener listener) {
        this.listeners.add(listener);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);
        void onSoftKeyboardClosed();
    }
}
