/*
 * Decodes an image fetched for an ImageRequest into a Bitmap in two passes over the stream.
 * readImageInfo first reads only the bounds, and under some conditions the EXIF orientation. The
 * stream is then rewound or fetched again, and BitmapFactory decodes it with the inSampleSize
 * chosen by getDecodeOptions. decode then builds one Matrix that applies exact scaling for the
 * EXACTLY modes, then a horizontal flip, then rotation, and replaces the decoded bitmap with the
 * transformed copy. A request listener may take over decoding before any of this, and the stream
 * in use is closed in finally whatever happens.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.StringDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * @class BitmapDecoder
 * @description 解析Bitmap的内容
 */
public class BitmapDecoder implements ImageDecoder {

    /**
     * Gates only the debug messages about sample size, scale, flip and rotation; error and warning
     * logs are written regardless.
     */
    public final boolean debugLog;

    public BitmapDecoder(boolean loggingEnabled) {
        this.debugLog = loggingEnabled;
    }

    /**
     * NONE keeps sample size 1, SAFE uses computeSafeSampleSize from the source size alone, and
     * other modes compute it against the target size and view scale type, with powerScale set for
     * POWER_OF_TWO. The returned object is request.options itself, so the chosen inSampleSize
     * stays on the request.
     */
    public BitmapFactory.Options getDecodeOptions(Size srcSize, ImageRequest request) {
        int targetScale = 1;
        ScaleMode scaleType = request.scaleMode;
        if (scaleType != ScaleMode.NONE) {
            if (scaleType == ScaleMode.SAFE) {
                targetScale = ScaleCalculator.computeSafeSampleSize(srcSize);
            } else {
                Size targetSize = request.targetSize;
                boolean powerScale = scaleType == ScaleMode.POWER_OF_TWO;
                Object maxScaleMode = request.viewScaleType;
                //计算压缩系数
                targetScale = ScaleCalculator.computeSampleSize(srcSize, targetSize, request.viewScaleType, powerScale);
            }
        }

        if (targetScale > 1 && debugLog) {
            // Integer division gives the logged reduced size, e.g. a 4000x3000 source with sample
            // size 4 logs 1000x750.
            Logger3.debug(StringDecoder.d(30711), srcSize, new Size(srcSize.width / targetScale, srcSize.height / targetScale), targetScale, request.tag);
        }

        BitmapFactory.Options options = request.options;
        options.inSampleSize = targetScale;//缩小
        return options;
    }

    @Override
    public LoadResult decode(ImageRequest request) {
        LoadResult result = new LoadResult();
        // A null stream ends decoding with a null result rather than an empty LoadResult.
        InputStream imageStream = request.fetcher.fetch(request.uri, request.fetchExtra);
        if (imageStream == null) {
            Logger3.error(StringDecoder.d(30712), request.tag);
            return null;
        }
        try {
            ImageLoadingListener listener = request.listener;
            // A listener returning true has filled result itself; the early return still runs
            // finally, which closes the stream.
            if (listener != null && listener.decodeStream(request.uri, imageStream, result)) {
                return result;
            }

            //这一步只是获取了图片宽高的信息和对应方向的值
            DecodeInfo decodeInfo = readImageInfo(imageStream, request);

            // The bounds pass has consumed the stream, so it must be rewound or refetched;
            // reassigning the local makes finally close the stream actually used.
            imageStream = resetStream(imageStream, request);
            //根据Options进行解码
            Bitmap srcBitmap = BitmapFactory.decodeStream(imageStream, null, getDecodeOptions(decodeInfo.size, request));

            // On a null bitmap the error is logged and result comes back with no bitmap set.
            if (srcBitmap == null) {
                Logger3.error(StringDecoder.d(30713), request.tag);
            } else {
                int rotation = decodeInfo.orientation.rotation;
                boolean flipHorizontal = decodeInfo.orientation.flipped;
                Matrix transMatrix = new Matrix();

                //获取关于缩放规则
                ScaleMode scaleType = request.scaleMode;
                // Only the two EXACTLY modes rescale after decoding; the decoded size is paired
                // with the EXIF rotation, and a scale of exactly 1.0 leaves the matrix untouched.
                if (scaleType == ScaleMode.EXACTLY || scaleType == ScaleMode.EXACTLY_STRETCHED) {
                    Size imageSize = new Size(srcBitmap.getWidth(), srcBitmap.getHeight(), rotation);
                    float scale = ScaleCalculator.computeScale(imageSize, request.targetSize, request.viewScaleType, scaleType == ScaleMode.EXACTLY_STRETCHED);
                    if (Float.compare(scale, 1.0f) != 0) {
                        transMatrix.setScale(scale, scale);
                        if (debugLog) {
                            Logger3.debug(StringDecoder.d(30714), imageSize, new Size((int) (imageSize.width * scale), (int) (imageSize.height * scale)), scale, request.tag);
                        }
                    }
                }
                // setScale comes first and postScale and postRotate follow, so the image is
                // scaled, then mirrored, then rotated; createBitmap fits the mapped rectangle, so
                // the negative coordinates from mirroring about the origin do not clip the result.
                if (flipHorizontal) {
                    transMatrix.postScale(-1, 1);
                    if (debugLog) {
                        Logger3.debug(StringDecoder.d(30715), request.tag);
                    }
                }
                if (rotation != 0) {
                    transMatrix.postRotate(rotation);
                    if (debugLog) {
                        Logger3.debug(StringDecoder.d(30716), rotation, request.tag);
                    }
                }

                //缩放、翻转或旋转图片
                Bitmap transformedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), transMatrix, true);
                // createBitmap can return the source itself when nothing changes, so the source is
                // recycled only when a distinct copy was made.
                if (transformedBitmap != srcBitmap) {
                    srcBitmap.recycle();
                }
                result.bitmap = transformedBitmap;
            }
        } finally {
            IoUtils.closeQuietly(imageStream);
        }
        return result;
    }

    /**
     * Rewinds with reset when the stream supports marks; if reset throws or marks are unsupported,
     * the stream is closed and the same uri is fetched again, and that new stream is returned as
     * is.
     */
    private InputStream resetStream(InputStream inputStream, ImageRequest request) {
        InputStream stream = inputStream;
        if (inputStream.markSupported()) {
            try {
                //回到上次mark的位置
                stream.reset();
                return stream;
            } catch (IOException e) {
                // Ignore
            }
        }
        IoUtils.closeQuietly(stream);
        return request.fetcher.fetch(request.uri, request.fetchExtra);
    }

    /**
     * inJustDecodeBounds fills outWidth, outHeight and outMimeType without allocating pixels.
     */
    public DecodeInfo readImageInfo(InputStream imageStream, ImageRequest request) {
        ExifOrientation orientation;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //只是解析了图片的大小的宽高，并没有真正的解析出里面的像素
        BitmapFactory.decodeStream(imageStream, null, options);

        //图片原始路径值
        String id = request.uri;

        // EXIF is read only when the request asks for it, the MIME type matches one fixed value,
        // and the uri resolves to the FILE scheme; every other case gets no rotation and no flip.
        if (request.considerExif && StringDecoder.d(2406).equalsIgnoreCase(options.outMimeType) && ImageFetcher.Scheme.fromUrl(id) == ImageFetcher.Scheme.FILE) {
            try {
                ExifInterface exif = new ExifInterface(ImageFetcher.Scheme.FILE.resolve(id));
                int exifOrientation = exif.getAttributeInt(StringDecoder.d(13543), ExifInterface.ORIENTATION_NORMAL);
                int rotation;
                boolean flip;
                // Each EXIF code maps to a rotation in degrees plus a flag for a horizontal mirror
                // applied before rotating; for example TRANSVERSE becomes a mirror then 90
                // degrees, FLIP_VERTICAL a mirror then 180. Unknown codes fall through to default
                // like NORMAL.
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        // 图像是正常的，不需要任何操作
                        rotation = 0;
                        flip = false;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        flip = false;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        flip = false;
                        break;
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        rotation = 90;
                        flip = true;
                        break;
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        rotation = 0;
                        flip = true;
                        break;
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        rotation = 270;
                        flip = true;
                        break;
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        rotation = 180;
                        flip = true;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        flip = false;
                        break;
                }
                orientation = new ExifOrientation(rotation, flip);
            } catch (IOException e) {
                // An unreadable EXIF block is logged and treated as normal orientation instead of
                // failing the decode.
                Logger3.warn(StringDecoder.d(30717), id);
                orientation = new ExifOrientation();
            }
        } else {
            orientation = new ExifOrientation();
        }
        // The size carries the rotation so later sample size calculations see the same orientation
        // as the final bitmap.
        return new DecodeInfo(new Size(options.outWidth, options.outHeight, orientation.rotation), orientation);
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270 from readImageInfo) and whether a horizontal mirror
     * precedes it; the no-argument form means no change.
     */
    public static class ExifOrientation {

        public final int rotation;
        public final boolean flipped;

        public ExifOrientation(int rotation, boolean flipHorizontal) {
            this.rotation = rotation;
            this.flipped = flipHorizontal;
        }

        public ExifOrientation() {
            this.rotation = 0;
            this.flipped = false;
        }
    }

    /**
     * Result of the bounds pass: raw pixel size with rotation, and the orientation that decode
     * applies.
     */
    public static class DecodeInfo {
        public final Size size;
        public final ExifOrientation orientation;

        public DecodeInfo(Size size, ExifOrientation orientation) {
            this.size = size;
            this.orientation = orientation;
        }
    }
}
