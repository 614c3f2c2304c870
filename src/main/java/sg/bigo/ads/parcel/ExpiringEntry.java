/*
 * A text value with an enabled flag and the time it was created. It is stored in a Parcel as the
 * string, the flag as an int, then the timestamp as a long. It counts as expired once the current
 * time is more than one day away from that timestamp.
 */
package sg.bigo.ads.parcel;

import android.os.Parcel;

import com.StringDecoder;

import helpers.strings.BuilderHelper;

import sg.bigo.ads.common.utils.TimeUtils2;

public final class ExpiringEntry implements ParcelHolder {
  /**
   * EMPTY keeps timestamp 0, so isExpired reports true for it whenever TimeUtils2.getTime() is
   * more than one day's millis.
   */
  public static final ExpiringEntry EMPTY = new ExpiringEntry();

  public String text;

  public boolean enabled;

  private long timestamp;

  private ExpiringEntry() {
    this.text = "";
    this.enabled = true;
  }

  /**
   * The timestamp is read back from the parcel, so a restored entry keeps its original age rather
   * than restarting it.
   */
  public ExpiringEntry(Parcel paramParcel) {
    readFromParcel(paramParcel);
  }

  public ExpiringEntry(String paramString, boolean paramBoolean) {
    this.text = paramString;
    this.enabled = paramBoolean;
    this.timestamp = TimeUtils2.getTime();
  }

  public final boolean isExpired() {
    // abs also marks a timestamp lying in the future as expired; for example, 25 hours apart is
    // expired, while 23 hours is not.
    return (Math.abs(TimeUtils2.getTime() - this.timestamp) > TimeUtils2.DAYS.toMillis(1));
  }

  @Override
  public final void readFromParcel(Parcel paramParcel) {
    this.text = paramParcel.readString();
    boolean bool = false;
    if (paramParcel.readInt() != 0)
      bool = true; 
    this.enabled = bool;
    this.timestamp = paramParcel.readLong();
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(63095));
    stringBuilder.append(this.text);
    stringBuilder.append(StringDecoder.decode(63096));
    stringBuilder.append(this.enabled);
    stringBuilder.append(StringDecoder.decode(63097));
    return BuilderHelper.appendAndBuild(stringBuilder, this.timestamp, '}');
  }

  @Override
  public final void writeToParcel(Parcel paramParcel) {
    paramParcel.writeString(this.text);
    paramParcel.writeInt(this.enabled ? 1 : 0);
    paramParcel.writeLong(this.timestamp);
  }
}
