package com.yk.e.adview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yk.e.object.WorldNativeImgParams;
import com.yk.e.object.WorldNativeLyParams;
import com.yk.e.object.WorldNativeTagParams;
import com.yk.e.object.WorldNativeTvParams;

import ad.render.AdShowCallback;

/**
 * The house world-native view: a row of the ad's icon (with a placeholder until it shows) beside
 * its title, description, details and up to three tags. A tap counts as shown and clicked.
 */
public class WorldNativeView extends LinearLayout {
    public final Context context;
    public final LinearLayout centerLayout;
    public final RelativeLayout iconFrame;
    public final ImageView iconImage;
    public final ImageView iconPlaceholder;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView title2View;
    public final TextView detailsView;
    public final LinearLayout tagLayout;
    public final TextView tagView1;
    public final TextView tagView2;
    public final TextView tagView3;
    public WorldNativeLyParams centerLayoutParams;
    public WorldNativeLyParams tagLayoutParams;
    public WorldNativeLyParams contentLayoutParams;
    public WorldNativeTvParams detailsParams;
    public WorldNativeTvParams title2Params;
    public WorldNativeTvParams titleParams;
    public WorldNativeImgParams iconImgParams;
    public WorldNativeTagParams tagTvParams;

    public WorldNativeView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        centerLayout = new LinearLayout(context);
        addView(centerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemDefHeight()));
        iconFrame = new RelativeLayout(context);
        centerLayout.addView(iconFrame, new LayoutParams(getIconDefWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        iconPlaceholder = new ImageView(context);
        iconPlaceholder.setBackgroundColor(0xFFCCCCCC);
        iconFrame.addView(iconPlaceholder, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iconImage = new ImageView(context);
        iconImage.setVisibility(GONE);
        iconFrame.addView(iconImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        centerLayout.addView(contentLayout, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        titleView = text(contentLayout);
        title2View = text(contentLayout);
        detailsView = text(contentLayout);
        tagLayout = new LinearLayout(context);
        contentLayout.addView(tagLayout);
        tagView1 = text(tagLayout);
        tagView2 = text(tagLayout);
        tagView3 = text(tagLayout);
    }

    private TextView text(LinearLayout parent) {
        TextView view = new TextView(context);
        view.setVisibility(GONE);
        parent.addView(view);
        return view;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setViewCallback(AdShowCallback callback) {
        setOnClickListener(v -> callback.onAdShowAndClick());
    }

    public void setTitle(String title) { show(titleView, title); }
    public void setDes(String des) { show(title2View, des); }
    public void setContent(String content) { show(detailsView, content); }

    /** Up to three of the comma-separated tags. */
    public void setTags(String tags) {
        String[] parts = TextUtils.isEmpty(tags) ? new String[0] : tags.split(",");
        TextView[] views = {tagView1, tagView2, tagView3};
        for (int i = 0; i < views.length; i++) show(views[i], i < parts.length ? parts[i].trim() : "");
    }

    public void setTagTvParams(WorldNativeTagParams params) { tagTvParams = params; }
    public void setCenterLyParams(WorldNativeLyParams params) { centerLayoutParams = params; }
    public void setTagLyParams(WorldNativeLyParams params) { tagLayoutParams = params; }
    public void setContentLyParams(WorldNativeLyParams params) { contentLayoutParams = params; }
    public void setDetailsParams(WorldNativeTvParams params) { detailsParams = params; }
    public void setTitle2Params(WorldNativeTvParams params) { title2Params = params; }
    public void setTitleParams(WorldNativeTvParams params) { titleParams = params; }
    public void setIconImageParams(WorldNativeImgParams params) { iconImgParams = params; }

    /** The row's default height: 80dp. */
    public int getItemDefHeight() {
        return (int) (80 * getResources().getDisplayMetrics().density);
    }

    /** The icon's default width: 120dp. */
    public int getIconDefWidth() {
        return (int) (120 * getResources().getDisplayMetrics().density);
    }

    /** The app's layout parameters for a part: they carry nothing to apply but an image's size. */
    public static void applyParams(View view, Object params) {
        if (view == null || !(params instanceof WorldNativeImgParams)) return;
        WorldNativeImgParams img = (WorldNativeImgParams) params;
        if (img.getWidth() <= 0 || img.getHeight() <= 0) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = img.getWidth();
        lp.height = img.getHeight();
        view.setLayoutParams(lp);
    }
}
