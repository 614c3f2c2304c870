package com.bytedance.sdk.openadsdk.filter;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of the dislike panel that its views share: the reason selected, the text typed, the
 * reasons offered, whether the panel is open, confirmed or reset, and the screen size it is laid
 * out for. Each change is told to the views that listen for it.
 */
public class FilterController {

    /** No reason chosen (an option view's click clears the choice with it). */
    public static final FilterWord NONE = new FilterWord("none", "");
    /** The panel's start: nothing filtered. */
    public static final FilterWord NO_FILTER = new FilterWord("no_filter", "");

    public static final int STATE_RESET = 0;
    public static final int STATE_OPEN = 1;
    public static final int STATE_CONFIRMED = 2;

    /** A shorter screen side of at least this many pixels gets the large style. */
    private static final int LARGE_SCREEN_PX = 1200;

    public interface FilterSelectionListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public interface WordsListener {
        void onWordsChanged(List<FilterWord> words);
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    public interface InputListener {
        void onInputChanged(String input);
    }

    private final List<FilterSelectionListener> selectionListeners = new CopyOnWriteArrayList<>();
    private final List<WordsListener> wordsListeners = new CopyOnWriteArrayList<>();
    private final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<InputListener> inputListeners = new CopyOnWriteArrayList<>();

    private FilterWord selectedWord = NO_FILTER;
    private String input;
    private int state = STATE_RESET;
    private int screenWidth;
    private int screenHeight;

    public void registerListener(FilterSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void addFilterSelectionListener(FilterSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void addWordsListener(WordsListener listener) {
        wordsListeners.add(listener);
    }

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public void addInputListener(InputListener listener) {
        inputListeners.add(listener);
    }

    public void select(FilterWord word) {
        selectedWord = word;
        for (FilterSelectionListener listener : selectionListeners) {
            listener.onFilterSelected(word);
        }
    }

    public FilterWord getSelectedWord() {
        return selectedWord;
    }

    public void setInput(String text) {
        input = text;
        for (InputListener listener : inputListeners) {
            listener.onInputChanged(text);
        }
    }

    public String getInput() {
        return input;
    }

    public void setWords(List<FilterWord> words) {
        for (WordsListener listener : wordsListeners) {
            listener.onWordsChanged(words);
        }
    }

    /** A reason is chosen, or a reason typed. */
    public boolean isConfirmable() {
        boolean chosen = selectedWord != null && selectedWord != NONE && selectedWord != NO_FILTER;
        return chosen || !TextUtils.isEmpty(input);
    }

    public int getState() {
        return state;
    }

    public void open() {
        setState(STATE_OPEN);
    }

    public void confirm() {
        if (isConfirmable()) {
            setState(STATE_CONFIRMED);
        }
    }

    /** Closing resets the panel: its views go back to the start. */
    public void close() {
        setState(STATE_RESET);
    }

    private void setState(int newState) {
        state = newState;
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(newState);
        }
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public boolean isLargeScreen() {
        return Math.min(screenWidth, screenHeight) >= LARGE_SCREEN_PX;
    }

    public boolean isLargeStyle() {
        return isLargeScreen();
    }
}
