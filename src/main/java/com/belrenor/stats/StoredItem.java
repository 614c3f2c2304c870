package com.belrenor.stats;

/** A kept answer: its id (the page URL), type, name, content, when it was made and when it expires, and its status. */
public final class StoredItem {
    public String id;
    public int type;
    public String name;
    public String content;
    public long createTime = System.currentTimeMillis();
    public long expireTime;
    public int status;
}
