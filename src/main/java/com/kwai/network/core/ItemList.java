/*
 * A protobuf message with an optional header LayoutSpec (field 1) and a repeated Item list (field
 * 2), read from a wire stream by accept. Each Item holds an int kind (field 1, varint) and an
 * optional TaskEnvelope payload (field 2).
 */
package com.kwai.network.core;

public final class ItemList extends Node2 {
public ItemList.Item[] items;
public LayoutSpec header;

public ItemList() {
  this.clear();
}

public ItemList clear() {
  this.header = null;
  this.items = ItemList.Item.emptyArray();
  return this;
}

@Override
public Node2 accept(CodedInputReader input) {
  int key;
  while ((key = input.readTag()) != 0) {
    // Tag 10 is field 1, length-delimited; a repeated header merges into the same object instead
    // of replacing it.
    if (key == 10) {
      if (this.header == null) {
        this.header = new LayoutSpec();
      }

      input.readMessage(this.header);

    } else if (key == 18) {
      // Entries are appended. For example, with 2 items and a count of 3 the array grows to 5:
      // entries 2 and 3 are each followed by readTag, and entry 4 is read without one, so the
      // outer loop reads the next tag.
      int unknownSize = AudSignalProvider.getRepeatedFieldArrayLength(input, 18);

      int j = this.items == null ? 0 : this.items.length;
      ItemList.Item[] newArray = new ItemList.Item[unknownSize + j];

      if (j != 0) {
        System.arraycopy(this.items, 0, newArray, 0, j);
      }

      while (j < newArray.length - 1) {
        newArray[j] = new ItemList.Item();
        input.readMessage(newArray[j]);
        input.readTag();
        ++j;
      }

      newArray[j] = new ItemList.Item();
      input.readMessage(newArray[j]);

      this.items = newArray;

    } else if (!input.skipField(key)) {
      return this;
    }
  }

  return this;
}

public static final class Item extends Node2 {
  public static volatile ItemList.Item[] EMPTY_CACHE;
  public int kind;
  public TaskEnvelope payload;

  /**
   * Creates one shared empty array on first use, under the ProtoUtil lock. The volatile field and
   * the second null check make every caller get the same instance.
   */
  public static ItemList.Item[] emptyArray() {
    if (ItemList.Item.EMPTY_CACHE == null) {
      Object lock = ProtoUtil.lock;
      synchronized (lock) {
        if (ItemList.Item.EMPTY_CACHE == null) {
          ItemList.Item.EMPTY_CACHE = new ItemList.Item[0];
        }
      }
    }

    return ItemList.Item.EMPTY_CACHE;
  }

  public Item() {
    this.clear();
  }

  public ItemList.Item clear() {
    this.kind = 0;
    this.payload = null;
    return this;
  }

  @Override
  public Node2 accept(CodedInputReader input) {
    int key;
    while ((key = input.readTag()) != 0) {
      if (key == 8) {
        this.kind = input.readRawVarint32();

      } else if (key == 18) {
        if (this.payload == null) {
          this.payload = new TaskEnvelope();
        }

        input.readMessage(this.payload);

      } else if (!input.skipField(key)) {
        return this;
      }
    }

    return this;
  }
}
}
