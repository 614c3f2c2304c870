/*
 * Factory that returns a new ImageRequest from each get(). An ImageRequest holds its decode
 * settings and starts a cached load into ImageLoader2.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class ImageLoaderFactory
    implements ProgressCallback
{
    public static class ImageRequest
        implements ProgressCallback.Request
    {

        public int offsetX;

        public int offsetY;

        public android.graphics.Bitmap.Config config;

        public int width;

        public int height;

        // Plain: ImageLoaderImpl shows loadingImage while a view loads and failImage when
        // it fails, ImageLoadListener2 decodes resId as a failed load's drawable; nothing sets them.
        public android.graphics.drawable.Drawable loadingImage;

        public android.graphics.drawable.Drawable failImage;

        public int resId;

        public static boolean isGifData(byte byte0[])
        {
            // This needs more than three bytes, although only the first three are compared with
            // 71, 73 and 70.
            return byte0.length > 3 && byte0[0] == 71 && byte0[1] == 73 && byte0[2] == 70;
        }

        public final String requireString(Object obj)
        {
            // A null argument also fails the instanceof test and throws.
            if(!(obj instanceof String))
            {
                throw new IllegalArgumentException(StringDecoder.decode(2813));
            } else
            {
                return (String)obj;
            }
        }

        public void loadImage(String imageUrl)
        {
			if(imageUrl == null) return;
			// A missing config is stored back as ARGB_8888, so later loads on this request keep
			// it.
			if(config==null){
				config = android.graphics.Bitmap.Config.ARGB_8888;
			}
			DisplayOptions.Builder builder = new DisplayOptions.Builder()
					.setPreferredConfig(config);
			// The image is cached both in memory and on disk.
			builder.cacheInMemory = true;
			builder.cacheOnDisk = true;
			DisplayOptions build = new DisplayOptions(builder);
			// The target size comes from width and height as set by the caller; both are 0 if
			// never assigned.
			Size targetSize = new Size(width,height);
			ImageLoader2.getInstance().loadImage(imageUrl,
					targetSize, build, new ImageLoadCallback(this,null,imageUrl));
        }

        public ImageRequest()
        {
            offsetX = 0;
            offsetY = 0;
        }
    }


    @Override
    public ProgressCallback.Request get()
    {
        return new ImageRequest();
    }

    public ImageLoaderFactory()
    {
    }
}
