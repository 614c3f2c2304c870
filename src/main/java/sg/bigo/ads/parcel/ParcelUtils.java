/*
 * Helpers for Parcel encoding in which each nested ParcelHolder is a record: an int length
 * followed by a byte array holding its own marshalled parcel, with a single 0 standing for null.
 * Collections and maps start with an int count followed by their records. Each read helper checks
 * dataAvail first and returns a default or an empty result when the parcel is used up. This lets
 * readers handle data that ends before later fields.
 */
package sg.bigo.ads.parcel;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sg.bigo.ads.common.utils.CollectionUtil;

public final class ParcelUtils {
  /**
   * If nothing remains to read, the caller's default is returned, so a field missing from the end
   * of the data reads as that default.
   */
  public static int readIntOrDefault(Parcel paramParcel, int paramInt) {
    if (paramParcel.dataAvail() > 0)
      return paramParcel.readInt(); 
    return paramInt;
  }

  public static long readLongOrDefault(Parcel paramParcel, long paramLong) {
    if (paramParcel.dataAvail() > 0)
      return paramParcel.readLong(); 
    return paramLong;
  }

  public static String readStringOrDefault(Parcel paramParcel, String paramString) {
    if (paramParcel.dataAvail() > 0)
      return paramParcel.readString(); 
    return paramString;
  }

  /**
   * Reads a count, then that many records. Null records, from a zero length or a creator that
   * yields null, are skipped, so the list can be shorter than the count.
   */
  public static <T extends ParcelHolder> List<T> readList(Parcel paramParcel, ParcelHolder.ParcelCreator<T> paramParcelCreator) {
    ArrayList<ParcelHolder> arrayList = new ArrayList();
    ArrayList<ParcelHolder> arrayList1 = arrayList;
    if (paramParcel.dataAvail() > 0) {
      int i = paramParcel.readInt();
      while (true) {
        arrayList1 = arrayList;
        if (i > 0) {
          ParcelHolder parcelHolder = readParcelable(paramParcel, paramParcelCreator);
          if (parcelHolder != null)
            arrayList.add(parcelHolder); 
          i--;
          continue;
        } 
        break;
      } 
    } 
    return (List)arrayList1;
  }

  public static <T extends ParcelHolder> Map<String, T> readMap(Parcel paramParcel, ParcelHolder.ParcelCreator<T> paramParcelCreator, Map<String, T> paramMap) {
    // The caller's map is returned unchanged only when the parcel is used up; otherwise a new
    // HashMap is filled and returned, and the caller's map is not touched.
    if (paramParcel.dataAvail() > 0)
      paramMap = new HashMap<String, T>(); 
    if (paramParcel.dataAvail() <= 0)
      return (Map)paramMap; 
    for (int i = paramParcel.readInt(); i > 0; i--) {
      String str = null;
      T t = null;
      if (paramParcelCreator != null)
        t = paramParcelCreator.create(); 
      // Each entry is laid out as a length-prefixed value record followed by its String key;
      // entries with a null key or value are not stored.
      if (readParcelableInto(paramParcel, (ParcelHolder)t)) {
        str = paramParcel.readString();
        if (str != null && t != null)
          paramMap.put(str, t); 
      } 
    } 
    return (Map)paramMap;
  }

  /**
   * Reads the layout writeMap produces: a count, then a key record and a value record per entry.
   * Pairs where either side is null are dropped, and keys are matched by their own equals and
   * hashCode.
   */
  public static <K extends ParcelHolder, V extends ParcelHolder> Map<K, V> readHashMap(Parcel paramParcel, ParcelHolder.ParcelCreator<K> paramParcelCreator, ParcelHolder.ParcelCreator<V> paramParcelCreator1) {
    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
    if (paramParcel.dataAvail() <= 0)
      return (Map)hashMap; 
    for (int i = paramParcel.readInt(); i > 0; i--) {
      ParcelHolder parcelHolder2 = readParcelable(paramParcel, paramParcelCreator);
      ParcelHolder parcelHolder1 = readParcelable(paramParcel, paramParcelCreator1);
      if (parcelHolder2 != null && parcelHolder1 != null)
        hashMap.put(parcelHolder2, parcelHolder1); 
    } 
    return (Map)hashMap;
  }

  /**
   * A null collection writes count 0, the same as an empty one, so readers cannot tell them apart;
   * a null element is written as a zero-length record.
   */
  public static <T extends ParcelHolder> void writeCollection(Parcel paramParcel, Collection<T> paramCollection) {
    int i;
    if (paramCollection == null) {
      i = 0;
    } else {
      i = paramCollection.size();
    } 
    paramParcel.writeInt(i);
    if (i == 0)
      return; 
    for (T t : paramCollection)
      writeParcelable(paramParcel, t); 
  }

  public static <K extends ParcelHolder, V extends ParcelHolder> void writeMap(Parcel paramParcel, Map<K, V> paramMap) {
    int i;
    if (paramMap == null) {
      i = 0;
    } else {
      i = paramMap.size();
    } 
    paramParcel.writeInt(i);
    if (i == 0)
      return; 
    for (Map.Entry<K, V> entry : paramMap.entrySet()) {
      ParcelHolder parcelHolder2 = (ParcelHolder)entry.getKey();
      ParcelHolder parcelHolder1 = (ParcelHolder)entry.getValue();
      writeParcelable(paramParcel, parcelHolder2);
      writeParcelable(paramParcel, parcelHolder1);
    } 
  }

  public static void writeBoolean(Parcel paramParcel, boolean paramBoolean) {
    paramParcel.writeInt(paramBoolean ? 1 : 0);
  }

  /**
   * Reads what writeMapOfLists writes; a key whose list comes back empty is dropped along with its
   * list.
   */
  public static <K extends ParcelHolder, V extends ParcelHolder> Map<K, List<V>> readMapOfLists(Parcel paramParcel, ParcelHolder.ParcelCreator<K> paramParcelCreator, ParcelHolder.ParcelCreator<V> paramParcelCreator1) {
    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
    if (paramParcel.dataAvail() <= 0)
      return (Map)hashMap; 
    for (int i = paramParcel.readInt(); i > 0; i--) {
      ParcelHolder parcelHolder = readParcelable(paramParcel, (ParcelHolder.ParcelCreator)paramParcelCreator);
      List list = readList(paramParcel, paramParcelCreator1);
      if (parcelHolder != null && !CollectionUtil.isEmpty((Collection<?>)list))
        hashMap.put(parcelHolder, list); 
    } 
    return (Map)hashMap;
  }

  /**
   * writeByteArray adds its own length before the bytes, so a holder that marshals to 12 bytes
   * produces the int 12 followed by a 12-byte array.
   */
  public static <T extends ParcelHolder> void writeParcelable(Parcel paramParcel, T paramT) {
    if (paramT == null) {
      paramParcel.writeInt(0);
      return;
    } 
    Parcel parcel = Parcel.obtain();
    paramT.writeToParcel(parcel);
    byte[] arrayOfByte = parcel.marshall();
    parcel.recycle();
    paramParcel.writeInt(arrayOfByte.length);
    paramParcel.writeByteArray(arrayOfByte);
  }

  public static <T extends ParcelHolder> T readParcelable(Parcel paramParcel, ParcelHolder.ParcelCreator<T> paramParcelCreator) {
    if (paramParcel.dataAvail() <= 0)
      return null; 
    int i = paramParcel.readInt();
    // A zero length means null. A length larger than the remaining data is rejected without
    // reading the array. When the creator is null or yields null, the bytes are still consumed and
    // null is returned.
    if (i != 0 && i <= paramParcel.dataAvail()) {
      byte[] arrayOfByte = new byte[i];
      paramParcel.readByteArray(arrayOfByte);
      T t = null;
      if (paramParcelCreator != null)
        t = paramParcelCreator.create(); 
      if (t != null) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(arrayOfByte, 0, i);
        parcel.setDataPosition(0);
        t.readFromParcel(parcel);
        parcel.recycle();
      } 
      return t;
    } 
    return null;
  }

  public static <K extends ParcelHolder, V extends ParcelHolder> void writeMapOfLists(Parcel paramParcel, Map<K, List<V>> paramMap) {
    int i;
    if (paramMap == null) {
      i = 0;
    } else {
      i = paramMap.size();
    } 
    paramParcel.writeInt(i);
    if (i == 0)
      return; 
    for (Map.Entry<K, List<V>> entry : paramMap.entrySet()) {
      writeParcelable(paramParcel, (ParcelHolder)entry.getKey());
      writeCollection(paramParcel, entry.getValue());
    } 
  }

  /**
   * Fills the given object instead of creating one, and returns true whenever a record was
   * consumed, even if paramT is null.
   */
  public static <T extends ParcelHolder> boolean readParcelableInto(Parcel paramParcel, T paramT) {
    if (paramParcel.dataAvail() <= 0)
      return false; 
    int i = paramParcel.readInt();
    if (i != 0 && i <= paramParcel.dataAvail()) {
      byte[] arrayOfByte = new byte[i];
      paramParcel.readByteArray(arrayOfByte);
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(arrayOfByte, 0, i);
      parcel.setDataPosition(0);
      if (paramT != null)
        paramT.readFromParcel(parcel); 
      parcel.recycle();
      return true;
    } 
    return false;
  }

  /**
   * Any non-zero int reads as true; an exhausted parcel returns the caller's default.
   */
  public static boolean readBoolean(Parcel paramParcel, boolean paramBoolean) {
    if (paramParcel.dataAvail() > 0) {
      boolean bool = false;
      if (paramParcel.readInt() != 0)
        bool = true; 
      return bool;
    } 
    return paramBoolean;
  }
}
