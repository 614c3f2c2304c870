/*
 * An immutable Parcelable value made of version, width, height and an optional byte payload. The
 * parcel layout is three ints, then an int presence flag, then the byte array only when the flag
 * is non-zero. The constructor and `writeToParcel` must keep the same order. `equals` compares all
 * four values, including the array contents, and `hashCode` caches the matching hash.
 */
package com.belrenor.render;

import android.os.Parcel;
import android.os.Parcelable;

import com.StringDecoder;
import com.belrenor.util.AndroidUtil;

import java.util.Arrays;

import evbelor.vfito.BuilderAppender;

public final class FrameInfo implements Parcelable {
  /**
   * Parcelable requires a static `CREATOR`, used to rebuild instances from a parcel.
   */
  public static final Parcelable.Creator<FrameInfo> CREATOR = new AcSignals();
  public final int height;
  public final int width;
  public final byte[] payload;
  public final int version;
  public int cachedHash;

  public FrameInfo(Parcel in) {
    this.version = in.readInt();
    this.width = in.readInt();
    this.height = in.readInt();
    int sdkInt = AndroidUtil.sdkInt;
    // A non-zero flag means a byte array follows; 0 leaves the payload null.
    boolean isHasByteArray = in.readInt() != 0;
    this.payload = isHasByteArray ? in.createByteArray() : null;
  }

  public int describeContents() {
        return 0;
    }

  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    } else if(obj != null && this.getClass() == obj.getClass()) {
      FrameInfo other = (FrameInfo)obj;
      // `Arrays.equals` treats two null payloads as equal and compares array contents, not
      // references.
      return this.version != other.version?false:(this.width != other.width?false:(this.height != other.height?false:Arrays.equals(this.payload, other.payload)));
    } else {
      return false;
    }
  }

  public int hashCode() {
    // 0 serves as "not computed", so a hash that really equals 0 is recomputed on each call.
    if(this.cachedHash == 0) {
      int result = 17;
      result = 31 * result + this.version;
      result = 31 * result + this.width;
      result = 31 * result + this.height;
      result = 31 * result + Arrays.hashCode(this.payload);
      this.cachedHash = result;
    }

    return this.cachedHash;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(StringDecoder.decode(20875)).append(this.version).append(StringDecoder.decode(18)).append(this.width).append(StringDecoder.decode(18)).append(this.height).append(StringDecoder.decode(18));
    // Ends with whether a payload is present, not the payload bytes.
    return BuilderAppender.appendBoolAndString(sb, this.payload != null, StringDecoder.decode(323));
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.version);
    dest.writeInt(this.width);
    dest.writeInt(this.height);
    boolean payLoadExists = this.payload != null;
    int sdkInt = AndroidUtil.sdkInt;
    dest.writeInt(payLoadExists ? 1 : 0);
    if(this.payload != null) {
      dest.writeByteArray(this.payload);
    }

  }
}
