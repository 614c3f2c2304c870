package com.belrenor.sdk.basead.ui.component.emdcardimprove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.cache7.ImageLoader2;
import com.belrenor.cache7.ImageRequest;

/**
 * The second end card (endcard2.SecondEndCardController): the advertiser's icon, title and
 * description over a CTA button. With the compliance elements it also shows the ad label. Its art
 * is not in the part: plain shapes in their place.
 */
public class SecondEndCardView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView ctaView;
    public TextView adLabel;

    public SecondEndCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(pad * 4, pad * 4));
        titleView = addText(context, 20f, Color.BLACK);
        descView = addText(context, 14f, Color.DKGRAY);
        ctaView = addText(context, 18f, Color.WHITE);
        GradientDrawable button = new GradientDrawable();
        button.setCornerRadius(pad);
        button.setColor(Color.rgb(25, 118, 210));
        ctaView.setBackground(button);
        ctaView.setPadding(pad, pad / 2, pad, pad / 2);
    }

    TextView addText(Context context, float sizeSp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(sizeSp);
        text.setTextColor(color);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setAdTitle(String title) {
        titleView.setText(title);
    }

    public void setAdDesc(String desc) {
        descView.setText(desc);
    }

    public void setAdIcon(String url) {
        loadInto(iconView, url);
    }

    public void setCTAText(String text) {
        ctaView.setText(text);
    }

    /** Puts up the ad label once, on top of the card; false leaves the card without it. */
    public void addComplianceElements(boolean add) {
        if (!add || adLabel != null) {
            return;
        }
        adLabel = new TextView(getContext());
        adLabel.setText("Ad");
        adLabel.setTextSize(10f);
        adLabel.setTextColor(Color.WHITE);
        adLabel.setBackgroundColor(Color.argb(128, 0, 0, 0));
        addView(adLabel, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Loads a picture through the SDK's image cache; an empty url or a failed load leaves it blank. */
    static void loadInto(final ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader2.with(view.getContext()).load(new ImageRequest(3, url), -1, -1, new BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, String loadedUrl) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadError(String message) {
            }
        });
    }
}
