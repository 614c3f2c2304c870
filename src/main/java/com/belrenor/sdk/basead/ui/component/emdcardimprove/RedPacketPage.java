package com.belrenor.sdk.basead.ui.component.emdcardimprove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.cache7.ImageLoader2;
import com.belrenor.cache7.ImageRequest;

/**
 * The red packet end card's page (endcard2.RedPacketController): the advertiser's icon, title and
 * blessing on a red sheet, a round open icon that the controller's listener hears, the notice and
 * the CTA text. Its art is not in the part: plain shapes in their place.
 */
public class RedPacketPage extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView blessView;
    public final TextView openView;
    public final TextView noticeView;
    public final TextView ctaView;
    /** The open icon's click action from the settings (the end card report logs the same value). */
    public int openIconClickAction;

    public RedPacketPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.rgb(198, 40, 40));
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(pad * 3, pad * 3));
        titleView = addText(context, 18f);
        blessView = addText(context, 22f);
        openView = new TextView(context);
        openView.setText("Open");
        openView.setGravity(Gravity.CENTER);
        openView.setTextColor(Color.rgb(120, 20, 20));
        GradientDrawable coin = new GradientDrawable();
        coin.setShape(GradientDrawable.OVAL);
        coin.setColor(Color.rgb(255, 193, 7));
        openView.setBackground(coin);
        LayoutParams openParams = new LayoutParams(pad * 4, pad * 4);
        openParams.topMargin = pad;
        addView(openView, openParams);
        noticeView = addText(context, 12f);
        ctaView = addText(context, 16f);
    }

    private TextView addText(Context context, float sizeSp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setOpenIconClickClickAction(int action) {
        openIconClickAction = action;
    }

    public void setRedPacketClickListener(View.OnClickListener listener) {
        openView.setOnClickListener(listener);
    }

    public void setAdTitle(String title) {
        titleView.setText(title);
    }

    public void setAdBless(String bless) {
        blessView.setText(bless);
    }

    /** Loads the icon through the SDK's image cache; an empty url or a failed load leaves it blank. */
    public void setAdIconUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader2.with(getContext()).load(new ImageRequest(3, url), -1, -1, new BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, String loadedUrl) {
                iconView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadError(String message) {
            }
        });
    }

    /** The notice shows only when there is one; the ad's state is not read here. */
    public void setAdNotice(String notice, int state) {
        noticeView.setText(notice);
        noticeView.setVisibility(TextUtils.isEmpty(notice) ? GONE : VISIBLE);
    }

    public void setCTAText(String text) {
        ctaView.setText(text);
        ctaView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
