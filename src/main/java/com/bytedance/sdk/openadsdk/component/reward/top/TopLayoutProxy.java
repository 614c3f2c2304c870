package com.bytedance.sdk.openadsdk.component.reward.top;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * The reward screen's top bar (component.reward.countdown RewardSkipController drives it): the countdown text, the
 * sound, dislike and skip buttons in one row, the bar that getITopLayout gives. The skip button carries the id
 * 520093713 that the controller looks up in the bar to keep it clear of the video's edge.
 */
public class TopLayoutProxy extends FrameLayout {
    static final int SKIP_ID = 520093713;

    private final LinearLayout bar;
    private final TextView countDown;
    private final TextView sound;
    private final TextView dislike;
    private final TextView skip;
    private TopListener listener;
    private AdModel adModel;

    public TopLayoutProxy(Context context) {
        super(context);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        countDown = addButton(context, null);
        sound = addButton(context, "Sound");
        dislike = addButton(context, "Dislike");
        skip = addButton(context, "Skip");
        skip.setId(SKIP_ID);
        countDown.setVisibility(GONE);
        sound.setOnClickListener(v -> {
            sound.setSelected(!sound.isSelected());
            if (listener != null) {
                listener.onSoundClick(v);
            }
        });
        dislike.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDislikeClick(v);
            }
        });
        skip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkipClick(v);
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView addButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        bar.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void bindAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public View getITopLayout() {
        return bar;
    }

    public void setListener(TopListener listener) {
        this.listener = listener;
    }

    public void setShowSkip(boolean show) {
        skip.setVisibility(show ? VISIBLE : GONE);
    }

    public void showSkipButton() {
        skip.setVisibility(VISIBLE);
    }

    /** Hides the skip button but keeps its place in the bar. */
    public void setSkipInvisiable() {
        skip.setVisibility(INVISIBLE);
    }

    public void setSkipEnable(boolean enable) {
        skip.setEnabled(enable);
    }

    public void setSkipText(CharSequence text) {
        skip.setText(text);
    }

    /** Clicks the skip button as the user would: a disabled or hidden button does nothing. */
    public void clickSkip() {
        if (skip.isEnabled() && skip.getVisibility() == VISIBLE) {
            skip.performClick();
        }
    }

    public void showCountDownText() {
        countDown.setVisibility(VISIBLE);
    }

    public void setShowCountDown(boolean show) {
        countDown.setVisibility(show ? VISIBLE : GONE);
    }

    /** The countdown's text; the time stamp when there is one, else the plain time. */
    public void setTime(String time, CharSequence timeStamp) {
        countDown.setText(TextUtils.isEmpty(timeStamp) ? time : timeStamp);
    }

    /** The sound button shows its muted state as selected. */
    public void setSoundMute(boolean muted) {
        sound.setSelected(muted);
    }

    public void setShowSound(boolean show) {
        sound.setVisibility(show ? VISIBLE : GONE);
    }

    /** The sound button's text (RewardSkipController.setSoundText). */
    public void clickSound(String text) {
        sound.setText(text);
    }

    public void setShowDislike(boolean show) {
        dislike.setVisibility(show ? VISIBLE : GONE);
    }
}
