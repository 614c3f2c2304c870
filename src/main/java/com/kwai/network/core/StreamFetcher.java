/*
 * Opens an input stream for an image URI after classifying its scheme. Remote URIs are fetched
 * over an instrumented HttpURLConnection with redirects followed, and local files, content URIs,
 * assets and raw resources are opened through the platform. Video files and video content are
 * turned into PNG thumbnails instead. Any failure, checked or not, leaves fetch as the original
 * throwable.
 */
package com.kwai.network.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.StringDecoder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StreamFetcher implements ImageFetcher {
    public final Context appContext;

    public final int connectTimeout;
    public final int readTimeout;


    public StreamFetcher(Context context) {
        // The defaults are a 5000 ms connect timeout and a 20000 ms read timeout.
        this(context, 5000, 20000);
    }

    public StreamFetcher(Context appContext, int connectTimeout, int readTimeout) {
        // Only the application context is kept; it supplies the content resolver, assets and
        // resources below.
        this.appContext = appContext.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public InputStream fetch(String imageUri, Object extra) {
        try {
            // The scheme's ordinal selects the branch: 0 and 1 remote, 2 file, 3 content, 4 asset,
            // 5 resource, and anything else unsupported.
            switch (ImageFetcher.Scheme.fromUrl(imageUri).ordinal()) {
                // remote schemes
                case 0:
                case 1: {
                    HttpURLConnection conn = openConnection2(imageUri, extra);
                    int redirectCount = 0;
                    // Follows at most five 3xx responses, reopening the connection at the URL from
                    // a response header each time. A sixth redirect is not followed; its 3xx code
                    // then fails the check for 200 below, so the stream is closed and an
                    // IOException carrying that code is thrown.
                    while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
                        String location = conn.getHeaderField(StringDecoder.decode(1016));
                        conn.disconnect();
                        conn = openConnection2(location, extra);
                        redirectCount++;
                    }

                    InputStream imageStream;
                    try {
                        imageStream = conn.getInputStream();
                    } catch (IOException e) {
                        // Drain the error stream before rethrowing
                        InputStream errorStream = conn.getErrorStream();
                        if (errorStream != null) {
                            byte[] buffer = new byte[32768];
                            try {
                                while (errorStream.read(buffer, 0, 32768) != -1) {
                                }
                            } catch (IOException ignored) {
                            }
                            IoUtils.closeQuietly(errorStream);
                        }
                        throw e;
                    }
                    // Only exactly 200 is accepted, so other 2xx codes such as 204 also end in an
                    // IOException.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream stream = new BufferedInputStream(imageStream, 32768);
                        // getContentLength gives -1 when the length is unknown, and that value is
                        // passed to the wrapper as it is.
                        int contentLen = conn.getContentLength();
                        return new StreamWrapper(stream, contentLen);
                    } else {
                        IoUtils.closeQuietly(imageStream);
                        throw new IOException(StringDecoder.decode(81226) + conn.getResponseCode());
                    }
                }
                // local file
                case 2: {
                    String filePath = ImageFetcher.Scheme.FILE.resolve(imageUri);
                    InputStream stream = null;
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imageUri));
                    // A MIME type taken from the file extension that starts with the given prefix
                    // selects the thumbnail path. When no thumbnail can be made, stream stays null
                    // and fetch returns null.
                    if (mimeType != null && mimeType.startsWith(StringDecoder.decode(58838))) {
                        Bitmap b = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                        if (b != null) {
                            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument 0 has no effect.
                            b.compress(Bitmap.CompressFormat.PNG, 0, stream2);
                            byte[] byteArray = stream2.toByteArray();
                            stream = new ByteArrayInputStream(byteArray);
                        }
                    } else {
                        BufferedInputStream buffered = new BufferedInputStream(new FileInputStream(filePath), 32768);
                        int fileLength = (int) new File(filePath).length();
                        stream = new StreamWrapper(buffered, fileLength);
                    }
                    return stream;
                }
                // content provider
                case 3: {
                    ContentResolver resolver = appContext.getContentResolver();
                    Uri uris = Uri.parse(imageUri);
                    String mimeType = appContext.getContentResolver().getType(uris);
                    if (mimeType != null && mimeType.startsWith(StringDecoder.decode(58838))) {
                        // The last path segment must parse as a long id; otherwise Long.valueOf
                        // throws and the error leaves fetch through sneakyThrow. A null thumbnail
                        // falls through to opening the URI itself.
                        Bitmap bitmaps = MediaStore.Video.Thumbnails.getThumbnail(resolver, Long.valueOf(uris.getLastPathSegment()), MediaStore.Video.Thumbnails.MINI_KIND, null);
                        if (bitmaps != null) {
                            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                            bitmaps.compress(Bitmap.CompressFormat.PNG, 0, stream2);
                            byte[] byteArray = stream2.toByteArray();
                            ByteArrayInputStream bs = new ByteArrayInputStream(byteArray);
                            return bs;
                        }
                    }
                    return resolver.openInputStream(uris);
                }
                // asset
                case 4: {
                    String filePaths = ImageFetcher.Scheme.ASSET.resolve(imageUri);
                    return appContext.getAssets().open(filePaths);
                }
                // raw resource
                case 5: {
                    String drawableIdString = ImageFetcher.Scheme.RESOURCE.resolve(imageUri);
                    // The resolved part must be a decimal resource id; anything else throws
                    // NumberFormatException.
                    int drawableId = Integer.parseInt(drawableIdString);
                    return appContext.getResources().openRawResource(drawableId);
                }
                default:
                    throw new UnsupportedOperationException(String.format(StringDecoder.decode(81225), imageUri));
            }
        } catch (Throwable thrown) {
            // Rethrows every throwable unchanged, including checked IOExceptions that fetch does
            // not declare.
            throw sneakyThrow(thrown);
        }
    }

    public HttpURLConnection openConnection2(String url, Object extra) throws IOException {
        // Uri.encode leaves characters in the given allowed set as they are and percent-encodes
        // all others.
        String encodedUrl = Uri.encode(url, StringDecoder.decode(76935));
        // The connection is wrapped by Firebase Performance Monitoring so its timing is recorded.
        // No request is sent until a response code or stream is asked for.
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(encodedUrl).openConnection());
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        return conn;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast does no check and a checked exception escapes
        // without a throws clause. The declared return type only lets callers write throw
        // sneakyThrow(x); the method never returns.
        throw (T) thrown;
    }
}
