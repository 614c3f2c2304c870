/*
 * Base class for state saved as one encrypted file under CacheDirs.getBaseDir. Subclasses supply
 * the file name, a tag and the Parcel read/write logic. load reads the file, decrypts it,
 * unmarshalls it into readFromParcel and then always calls onComplete. save marshalls, encrypts
 * and writes the file, keeping a backup while it writes. scheduleSave runs save later on
 * TaskScheduler queue 1. load and save both lock on this, so they never overlap for one instance.
 */
package sg.bigo.ads.parcel;

import android.content.Context;
import android.os.Parcel;

import com.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sg.bigo.ads.common.utils.AesUtils;
import sg.bigo.ads.common.utils.FileUtils3;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.threading.TaskScheduler;

public abstract class ParcelCache implements ParcelHolder {
  public final Context context;

  /**
   * A single Runnable instance is used so that TaskScheduler.cancel can find and remove the
   * pending save.
   */
  private final Runnable saveTask = new Runnable() {
      @Override
      public final void run() {
        ParcelCache.this.save(ParcelCache.this.context);
      }
    };

  /**
   * Set when the file existed at load time, and after every save attempt, including failed ones.
   */
  protected boolean stored;

  public boolean loaded;

  public ParcelCache(Context paramContext) {
    this.context = paramContext;
    this.loaded = false;
    this.stored = false;
  }

  /**
   * Does what the default onComplete does, but cannot be overridden, so a subclass's onComplete
   * runs after load and not after save.
   */
  private void finish() {
    this.loaded = true;
    getTag();
    toString();
  }

  public abstract String getFileName();

  /**
   * Cancelling before posting makes repeated calls collapse into one save. For example, three
   * calls with 500 ms made 100 ms apart give one save about 500 ms after the last call. A delay of
   * zero or less posts the save without delay.
   */
  public final void scheduleSave(long paramLong) {
    TaskScheduler.cancel(this.saveTask);
    if (paramLong <= 0L) {
      TaskScheduler.post(1, this.saveTask);
      return;
    }
    TaskScheduler.postDelayed(1, this.saveTask, paramLong);
  }

  public abstract String getTag();

  public final void load(Context paramContext) {
    synchronized (this) {
      ByteArrayInputStream stream = null;
      try {
        File file = new File(CacheDirs.getBaseDir(paramContext), getFileName());
        this.stored = file.exists();
        // A missing or unreadable file returns here, but the finally block still runs onComplete.
        byte[] data = FileUtils3.readFileBytes(file);
        if (data == null) {
          getTag();
          return;
        }
        byte[] decrypted = AesUtils.decrypt(data);
        // A file that cannot be decrypted is deleted, so the next load starts from an empty state
        // instead of failing again.
        if (decrypted == null) {
          Logger2.report(0, getTag(),
              new StringBuilder(StringDecoder.decode(19758)).append(data.length).toString());
          file.delete();
          return;
        }
        stream = new ByteArrayInputStream(decrypted);
        // For a ByteArrayInputStream, available() is the full remaining length, so the whole
        // decrypted buffer is read in one call.
        int available = stream.available();
        byte[] bytes = new byte[available];
        stream.read(bytes);
        Parcel parcel = Parcel.obtain();
        try {
          parcel.unmarshall(bytes, 0, available);
          parcel.setDataPosition(0);
          readFromParcel(parcel);
        } finally {
          parcel.recycle();
        }
      } catch (Exception exception) {
        // Any exception, including one from readFromParcel, is only logged, so fields may be left
        // partly filled.
        Logger2.reportWithLevel(0, 5, getTag(), StringDecoder.decode(19760));
      } finally {
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException ioException) {
            Logger2.reportWithLevel(0, 5, getTag(), StringDecoder.decode(19759));
          }
        }
        // Runs on every path, so loaded becomes true even when the file was missing, corrupt or
        // unreadable.
        onComplete(paramContext);
      }
    }
  }

  public void onComplete(Context paramContext) {
    this.loaded = true;
    getTag();
    toString();
  }

  public final void save(Context paramContext) {
    synchronized (this) {
      // Cancels any pending scheduled save, since the current state is written now.
      TaskScheduler.cancel(this.saveTask);
      ByteArrayOutputStream stream = null;
      FileOutputStream fileStream = null;
      try {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel);
        stream = new ByteArrayOutputStream();
        stream.write(parcel.marshall());
        parcel.recycle();
        stream.flush();
        byte[] encrypted = AesUtils.encrypt(stream.toByteArray());
        if (encrypted != null) {
          File file = new File(CacheDirs.getBaseDir(paramContext), getFileName());
          File backup = FileUtils3.backupFile(file);
          // The previous file is kept as a backup until the new one has been written.
          if (file.exists()) {
            // If a backup is already present, the current file is deleted instead of renamed, so
            // the older backup is kept.
            if (!backup.exists()) {
              if (!file.renameTo(backup)) {
                Logger2.report(0, StringDecoder.decode(19763),
                    new StringBuilder(StringDecoder.decode(19764)).append(file.getName()).toString());
              }
            } else if (!file.delete()) {
              Logger2.report(0, StringDecoder.decode(19763),
                  new StringBuilder(StringDecoder.decode(19765)).append(file.getName()).toString());
            }
          }
          try {
            fileStream = new FileOutputStream(file);
            fileStream.write(encrypted);
            // Syncing to disk before the backup is deleted means the backup is dropped only after
            // the new data is durable.
            fileStream.getFD().sync();
            if (backup.exists() && !backup.delete()) {
              Logger2.report(0, StringDecoder.decode(19763),
                  new StringBuilder(StringDecoder.decode(19766)).append(backup.getName()).toString());
            }
          } catch (Exception exception) {
            Logger2.report(0, StringDecoder.decode(19763),
                new StringBuilder(StringDecoder.decode(19767)).append(file.getPath())
                    .append(StringDecoder.decode(19768)).toString());
            // A partly written file is removed after a write failure; the backup, if any, stays on
            // disk.
            if (file.exists() && !file.delete()) {
              Logger2.report(0, StringDecoder.decode(19763),
                  new StringBuilder(StringDecoder.decode(19769)).append(file.getName()).toString());
            }
          } finally {
            if (fileStream != null) {
              try {
                fileStream.close();
              } catch (IOException ioException) {
                // ignored
              }
            }
          }
          getTag();
          toString();
        } else {
          Logger2.report(0, getTag(), StringDecoder.decode(19761));
        }
      } catch (Exception exception) {
        Logger2.reportWithLevel(0, 5, getTag(), StringDecoder.decode(19770));
      } finally {
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException ioException) {
            Logger2.reportWithLevel(0, 5, getTag(), StringDecoder.decode(19762));
          }
        }
        // stored becomes true even when encryption or writing failed.
        this.stored = true;
        finish();
      }
    }
  }
}
