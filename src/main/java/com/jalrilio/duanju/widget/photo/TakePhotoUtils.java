package com.jalrilio.duanju.widget.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.StringDecoder;
import com.jalrilio.duanju.app.AppApplication;
import com.safedk.android.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import evbelor.vfito.NameJoiner;

/**
 * ability：Take pictures
 * Target：     Take pictures, select pictures, etc.
 *
 */
public class TakePhotoUtils {
    /** Take a picture into a file */
    public static File photoFile;

    /**
     * Taking pictures method
     * @param activity Context
     * @param requestCode request code
     */
    public static void startCameraCapture(Activity activity, int requestCode) {
        // The file is held in a static field and replaced on every capture. getCameraUri reads it
        // back, so it only works after this has run in the same process.
        photoFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                StringDecoder.decode(42802)
        );

        Intent intent = new Intent(StringDecoder.decode(8225));
        Uri uri = FileProvider.getUriForFile(activity, fileProviderAuthority, photoFile);
        intent.putExtra(StringDecoder.decode(6825), uri);

        startActivityForResultSafe(activity, intent, requestCode);
    }

    /**
     * Get the uri address of the picture
     * @param activity Context
     * @return uri address
     */
    public static Uri getCameraUri(Activity activity) {
        // Uses the photoFile left by the last startCameraCapture. Before any capture it is null.
        return FileProvider.getUriForFile(activity, fileProviderAuthority, photoFile);
    }

    public static void takePhotoByType(Activity activity, String type, int requestCode) {
        // Any other type, including null, opens the picker instead of the camera.
        if (StringDecoder.decode(21).equals(type)) {
            TakePhotoUtils.startCameraCapture(activity, requestCode);
        } else {
            TakePhotoUtils.startGalleryPick(activity, requestCode);
        }
    }

    /**
     * Save the picture to a file
     * @param activity Context
     * @param fileName base name of the file to save
     * @param bitmap Picture resource
     * @return absolute path, or null if writing failed
     */
    public static String saveBitmapToDownloads(Activity activity, String fileName, Bitmap bitmap) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                StringDecoder.decode(42803)
        );
        if(!file.exists()) {
            // mkdir creates only this last directory and its result is not checked. A failure
            // shows up as the stream exception below, and the method then returns null.
            file.mkdir();
        }

        // The caller passes only the base name. The stored name is that base joined with a fixed
        // decoded part.
        fileName = NameJoiner.join(fileName, StringDecoder.decode(3593));

        File bitmapFile = new File(file, fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(bitmapFile)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return bitmapFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one column of the first row that the given URI resolves to
     * @param activity Context
     * @param uri Image address
     * @return the value of the column
     */
    public static String queryColumnFromUri(Activity activity, Uri uri) {
        String column = StringDecoder.decode(6247);
        String[] projection = {column};
        // managedQuery ties the cursor to the activity's lifecycle. getColumnIndexOrThrow throws
        // IllegalArgumentException if the provider lacks the column.
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(column);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Starts the picker intent for the given request code.
     * @param activity Context
     * @param requestCode request code
     */
    public static void startGalleryPick(Activity activity, int requestCode) {
        Intent intent = new Intent(StringDecoder.decode(42804));
        intent.setType(StringDecoder.decode(8223));
        startActivityForResultSafe(activity, intent, requestCode);
    }

    /**
     * Logs through SafeDK and starts the intent for a result; a null intent is ignored
     * @param activity Context
     * @param intent intention
     * @param requestCode request code
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d(StringDecoder.decode(1224));

        if (null == intent) {
            return;
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Compress and save the image
     * @param bitmap Bitmap resources
     * @param file File location
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, File file) {
        try {
            // Bitmap byte array
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compress and input into baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            // Every exception, including write failures, is only printed. The caller gets no
            // signal.
            e.printStackTrace();
        }
    }

    /**
     * Convert uri to bitmap
     * @param activity Context
     * @param uri address
     * @return bitmap
     */
    public static Bitmap decodeUriToBitmap(Activity activity, Uri uri) {
        Bitmap bitmap = null;
        try {
            // open input stream
            ContentResolver resolver = activity.getContentResolver();
            // If the URI cannot be opened, the method returns null.
            try (InputStream inputStream = resolver.openInputStream(uri)) {
                // Decode
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Save pictures
     */
    public File saveBitmapToStorage(Bitmap bitmap, String filename) {
        // This is an instance method, unlike the rest. The path is the shared external storage
        // root plus a decoded suffix.
        String path = Environment.getExternalStorageDirectory() + StringDecoder.decode(42805);
        File dirFile = new File(path);

        // Directory does not exist
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        File bitmapFile = new File(NameJoiner.join(path, filename));
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(bitmapFile))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returned even when writing failed, so the file may be missing or partial.
        return bitmapFile;
    }

    /**
     * Evaluated when the class is first loaded, so AppApplication.instance must already be set. It
     * must match the authority the FileProvider is declared with.
     */
    public static final String fileProviderAuthority = AppApplication.instance.getPackageName() + StringDecoder.decode(42801);
}
