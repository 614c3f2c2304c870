package com.yk.e.adview;

public class WorldNativeView extends android.widget.FrameLayout {
    public WorldNativeView(android.app.Activity p0) {
    }
    public void setViewCallback(ad.nativead.AdShowClickListener p0) {
    }
    public int getItemDefHeight() {
        return 0;
    }
    public int getIconDefWidth() {
        return 0;
    }
    public android.widget.ImageView iconImage;
    public android.view.View iconPlaceholder;
    public Object context;
    public android.widget.RelativeLayout iconFrame;
    public void setTagTvParams(com.yk.e.object.WorldNativeTagParams p0) {
    }
    public void setCenterLyParams(com.yk.e.object.WorldNativeLyParams p0) {
    }
    public void setTagLyParams(com.yk.e.object.WorldNativeLyParams p0) {
    }
    public void setContentLyParams(com.yk.e.object.WorldNativeLyParams p0) {
    }
    public void setDetailsParams(com.yk.e.object.WorldNativeTvParams p0) {
    }
    public void setTitle2Params(com.yk.e.object.WorldNativeTvParams p0) {
    }
    public void setTitleParams(com.yk.e.object.WorldNativeTvParams p0) {
    }
    public void setIconImageParams(com.yk.e.object.WorldNativeImgParams p0) {
    }
    public android.widget.RelativeLayout centerLayout;
    public com.yk.e.object.WorldNativeImgParams centerLayoutParams;
    public android.widget.RelativeLayout tagLayout;
    public com.yk.e.object.WorldNativeImgParams tagLayoutParams;
    public android.widget.FrameLayout contentLayout;
    public Object contentLayoutParams;
    public android.widget.RelativeLayout detailsView;
    public com.yk.e.object.WorldNativeImgParams detailsParams;
    public android.widget.RelativeLayout title2View;
    public com.yk.e.object.WorldNativeImgParams title2Params;
    public android.widget.RelativeLayout titleView;
    public com.yk.e.object.WorldNativeImgParams titleParams;
    public com.yk.e.object.WorldNativeImgParams iconImgParams;
    public static void applyParams(android.widget.RelativeLayout p0, com.yk.e.object.WorldNativeImgParams p1) {
    }
    public android.widget.RelativeLayout tagView1;
    public com.yk.e.object.WorldNativeImgParams tagTvParams;
    public android.widget.RelativeLayout tagView2;
    public android.widget.RelativeLayout tagView3;
    public void setTitle(Object p0) {
    }
    public void setDes(Object p0) {
    }
    public void setContent(Object p0) {
    }
    public void setTags(Object p0) {
    }
}
