package com.belrenor.sdk.basead.ui.component.emdcardimprove;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The second end card after a video end card (endcard2.VideoEndCardController): the second end
 * card's icon, title and CTA with the video's poster above them; a tap on it goes to the listener
 * the video end card sets.
 */
public class RPSecondEndCardView extends SecondEndCardView {
    public final ImageView posterView;

    public RPSecondEndCardView(Context context) {
        super(context);
        posterView = new ImageView(context);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        addView(posterView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setAdPoster(String url) {
        loadInto(posterView, url);
    }

    public void setSecondECClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
