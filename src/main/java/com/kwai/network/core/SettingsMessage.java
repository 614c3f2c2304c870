/*
 * Reads a protobuf-encoded message from a CodedInputReader into plain fields, with two nested
 * message types. Each accept loop reads tags until it gets 0 or skipField fails, and dispatches on
 * the full tag, which packs the field number and wire type as (field << 3) | type; unknown tags
 * are skipped. Varint enum fields take a value only when it falls in the listed range, so an
 * out-of-range value leaves the previous one in place. clear() resets every field to its default
 * and is called by each constructor, so a new message starts with empty strings, null submessages
 * and a shared empty items array.
 */
package com.kwai.network.core;

public final class SettingsMessage extends Node2 {


    /**
     * Two enum-like fields, field 1 (tag 8) and field 2 (tag 16), each of which accepts 0 to 3.
     */
    public static final class StatusPair extends Node2 {
        public int start;
        public int end;

        public StatusPair() {
            clear();
        }

        /**
         * Returns this so it can be chained; the constructor relies on it to start both fields at
         * 0.
         */
        public StatusPair clear() {
            start = 0;
            end = 0;
            return this;
        }

        @Override
        public Node2 accept(CodedInputReader input) {
            // A tag of 0 marks the end of this message's input, and the object is returned with
            // whatever it has read so far.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!input.skipField(tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // The value is consumed even when it is rejected; for example, 7 is read
                        // and dropped, and start keeps what it had.
                        int value = input.readRawVarint32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                start = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 16: {
                        int value = input.readRawVarint32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                end = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    public static final class SettingsItem extends Node2 {
        /**
         * A single empty array shared as the default value of every SettingsMessage.items.
         */
        public static volatile SettingsItem[] cache;

        /**
         * Double-checked lazy creation under ProtoUtil.lock. volatile makes the array written by
         * one thread visible to the others, and the inner check stops two threads from each
         * creating one.
         */
        public static SettingsItem[] getCache() {
            if (cache == null) {
                final Object lock = ProtoUtil.lock;
                synchronized (lock) {
                    if (cache == null) {
                        cache = new SettingsItem[0];
                    }
                }
            }
            return cache;
        }

        public String name;
        public ItemMetaMessage meta;
        public ItemDetailMessage detail;
        public int type;

        public SettingsItem() {
            clear();
        }

        /**
         * Returns this, so a message can be reset and reused in one expression.
         */
        public SettingsItem clear() {
            name = "";
            meta = null;
            detail = null;
            type = 0;
            return this;
        }

        @Override
        public Node2 accept(CodedInputReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!input.skipField(tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 as length-delimited text. Tags 18 and 26 are fields 2 and
                    // 3 as nested messages, and tag 32 is field 4 as a varint.
                    case 10: {
                        name = input.readString();
                        break;
                    }
                    case 18: {
                        // The submessage is created only once; a later occurrence of the same
                        // field is read into the existing object, not into a new one.
                        if (meta == null) {
                            meta = new ItemMetaMessage();
                        }
                        input.readMessage(meta);
                        break;
                    }
                    case 26: {
                        if (detail == null) {
                            detail = new ItemDetailMessage();
                        }
                        input.readMessage(detail);
                        break;
                    }
                    case 32: {
                        int value = input.readRawVarint32();
                        // Unlike the other enum fields, type accepts only 0 to 2.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    public String name;
    public FloatValueMessage metadata;
    public String title;
    public String summary;
    public OptionsMessage options;
    public int mode;
    public StatusPair range;
    public PanelMessage leftPanel;
    public PanelMessage rightPanel;
    public int level;
    public FloatValueMessage extra;
    public String label;
    public SettingsItem[] items;
    public FloatValueMessage footer;

    public SettingsMessage() {
        clear();
    }

    /**
     * Strings reset to "", submessages to null, numbers to 0, and items to the shared empty array.
     */
    public SettingsMessage clear() {
        name = "";
        metadata = null;
        title = "";
        summary = "";
        options = null;
        mode = 0;
        range = null;
        leftPanel = null;
        rightPanel = null;
        level = 0;
        extra = null;
        label = "";
        // Because items starts as a shared array of length 0, the repeated-field branch below
        // copies nothing on the first run.
        items = SettingsItem.getCache();
        footer = null;
        return this;
    }

    @Override
    public Node2 accept(CodedInputReader input) {
        while (true) {
            int tag = input.readTag();
            // The same dispatch as in the nested types. Tags ending in binary 010 (10, 18, 26 and
            // so on) are length-delimited fields, and tags 48 and 80 are varints.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    name = input.readString();
                    break;
                }
                case 18: {
                    if (metadata == null) {
                        metadata = new FloatValueMessage();
                    }
                    input.readMessage(metadata);
                    break;
                }
                case 26: {
                    title = input.readString();
                    break;
                }
                case 34: {
                    summary = input.readString();
                    break;
                }
                case 42: {
                    if (options == null) {
                        options = new OptionsMessage();
                    }
                    input.readMessage(options);
                    break;
                }
                // Tag 48 is field 6. Values outside 0 to 3 are consumed but leave mode unchanged.
                case 48: {
                    int value = input.readRawVarint32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            mode = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // range, leftPanel and rightPanel (fields 7 to 9) are read into existing objects
                // when present, as with the other submessages.
                case 58: {
                    if (range == null) {
                        range = new StatusPair();
                    }
                    input.readMessage(range);
                    break;
                }
                case 66: {
                    if (leftPanel == null) {
                        leftPanel = new PanelMessage();
                    }
                    input.readMessage(leftPanel);
                    break;
                }
                case 74: {
                    if (rightPanel == null) {
                        rightPanel = new PanelMessage();
                    }
                    input.readMessage(rightPanel);
                    break;
                }
                // Tag 80 is field 10, and like mode it accepts 0 to 3.
                case 80: {
                    int value = input.readRawVarint32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            level = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 90: {
                    if (extra == null) {
                        extra = new FloatValueMessage();
                    }
                    input.readMessage(extra);
                    break;
                }
                case 98: {
                    label = input.readString();
                    break;
                }
                case 106: {
                    // Field 13 is repeated. getRepeatedFieldArrayLength gives the number of
                    // consecutive entries with tag 106, starting with the current one, and the
                    // array grows by that count. Existing entries are copied over, so items from
                    // earlier runs of the field are kept.
                    int arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 106);
                    int i = items == null ? 0 : items.length;
                    SettingsItem[] newArray = new SettingsItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by a readTag that consumes the
                    // next entry's 106 tag. For example, with 2 existing items and 3 new ones,
                    // newArray has 5 slots, and this loop fills slots 2 and 3.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new SettingsItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    // The last element is read without consuming a following tag, so the outer
                    // loop's readTag sees whatever comes next.
                    newArray[i] = new SettingsItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                // Tag 114 is field 14, the last field this parser knows.
                case 114: {
                    if (footer == null) {
                        footer = new FloatValueMessage();
                    }
                    input.readMessage(footer);
                    break;
                }
            }
        }
    }

    /**
     * Plain: one span of a text style (TextStyleSpec.spans), which ValueHelper.buildSpans
     * turns into a LinkInfo: its text, the node whose view it shows (style), its index group and
     * type. No field tag is known.
     */
    public static final class TextSpan {
        public String text;
        public LayoutSpec style;
        public IndexGroupSpec indexGroup;
        public int type;
    }
}
