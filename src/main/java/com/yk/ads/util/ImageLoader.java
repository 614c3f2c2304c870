package com.yk.ads.util;

public class ImageLoader {
    public static class ImageLoadCallBack {
            public void execute(android.graphics.Bitmap p0) {
        }
}
    public void loadImg(android.app.Activity p0, String p1, ad.render.IconLoadCallback p2) {
    }
}
