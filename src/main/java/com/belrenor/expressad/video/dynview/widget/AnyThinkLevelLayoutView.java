package com.belrenor.expressad.video.dynview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * An offer's stars and user count (setRatingAndUser): the rating, rounded to whole stars out of
 * five, then the number of users when there are any.
 */
public class AnyThinkLevelLayoutView extends LinearLayout {
    private static final int MAX_STARS = 5;

    public AnyThinkLevelLayoutView(Context context) {
        super(context);
    }

    public AnyThinkLevelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatingAndUser(double rating, int users) {
        removeAllViews();
        int stars = (int) Math.max(0, Math.min(MAX_STARS, Math.round(rating)));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < MAX_STARS; i++) {
            text.append(i < stars ? '\u2605' : '\u2606');
        }
        TextView starView = new TextView(getContext());
        starView.setTextColor(Color.rgb(255, 179, 0));
        starView.setText(text);
        addView(starView);
        if (users > 0) {
            TextView userView = new TextView(getContext());
            userView.setText(String.format(Locale.US, " (%d)", users));
            addView(userView);
        }
    }
}
