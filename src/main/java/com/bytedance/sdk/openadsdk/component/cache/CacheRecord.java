/*
 * Holds one immutable cache entry (name, url, length, last-modified time, expire time and content)
 * and converts it to and from a JSONObject. Both directions use the same six keys, so a record
 * written by toJson can be read back by fromJson. ORDER_BY_TIME gives a sort order for lists of
 * records.
 */
package com.bytedance.sdk.openadsdk.component.cache;

import com.StringDecoder;

import java.util.Comparator;

import org.json.JSONObject;

import evbelor.vfito.BracketAppender;

public class CacheRecord {
  private final String name;
  private final String url;
  private final long length;
  private final long lastModified;
  private final long expireTime;
  private final String content;

  public CacheRecord(
      String name,
      String url,
      long length,
      long lastModified,
      long expireTime,
      String content) {
    this.name = name;
    this.url = url;
    this.length = length;
    this.lastModified = lastModified;
    this.expireTime = expireTime;
    this.content = content;
  }

  /**
   * Returns null for null input. optString and optLong fill a missing key with an empty string or
   * 0 instead of throwing, so a partial object still yields a record. Any exception raised while
   * building the record turns into null.
   */
  public static CacheRecord fromJson(JSONObject data) {
    if (data == null) {
      return null;
    }

    try {
      return new CacheRecord(
          data.optString(StringDecoder.decode(5425)),
          data.optString(StringDecoder.decode(42290)),
          data.optLong(StringDecoder.decode(31800)),
          data.optLong(StringDecoder.decode(14641)),
          data.optLong(StringDecoder.decode(1302)),
          data.optString(StringDecoder.decode(13939)));
    } catch (Exception e) {
      return null;
    }
  }

  public long getLastModified() {
    return lastModified;
  }

  public long getExpireTime() {
    return expireTime;
  }

  public String getUrl() {
    return url;
  }

  public long getLength() {
    return length;
  }

  /**
   * putOpt skips null values, so a null name, url or content leaves its key out, while the three
   * long fields are always written. Exceptions are swallowed, so the caller may get a partly
   * filled object.
   */
  public JSONObject toJson() {
    JSONObject data = new JSONObject();
    try {
      data.putOpt(StringDecoder.decode(5425), name);
      data.putOpt(StringDecoder.decode(42290), url);
      data.putOpt(StringDecoder.decode(31800), length);
      data.putOpt(StringDecoder.decode(14641), lastModified);
      data.putOpt(StringDecoder.decode(1302), expireTime);
      data.putOpt(StringDecoder.decode(13939), content);
    } catch (Exception e) {

    }
    return data;
  }

  public String getContent() {
    return content;
  }

  @Override
  public String toString() {
    return BracketAppender.append(new StringBuilder(StringDecoder.decode(99268)).append(name)
        .append(StringDecoder.decode(99269)).append(length)
        .append(StringDecoder.decode(99270)).append(lastModified)
        .append(StringDecoder.decode(99271)).append(expireTime)
        .append(StringDecoder.decode(99272)), content, '}');
  }

  // newest expire time first, then largest length first
  public static final Comparator<CacheRecord> ORDER_BY_TIME = new Comparator<CacheRecord>() {
    @Override
    public int compare(CacheRecord o1, CacheRecord o2) {
      // Example: expire times 200 and 100 put the 200 record first. With equal expire times,
      // lengths 50 and 80 put the 80 record first. Long.compare avoids the overflow that
      // subtracting two longs could hit.
      if (o1.getExpireTime() != o2.getExpireTime()) {
        return Long.compare(o2.getExpireTime(), o1.getExpireTime());
      } else {
        return Long.compare(o2.getLength(), o1.getLength());
      }
    }
  };
}
