/*
 * Protobuf-style message parsed by accept from a coded input: a name, nested messages of two
 * kinds, two enum-like integers limited to fixed ranges, a flag and three repeated lists of nested
 * entries. Each nested class parses its own fields the same way and keeps one shared zero-length
 * array that clear assigns, so the repeated fields are never null after construction. Parsing
 * stops at tag 0 or when skipField refuses a tag, returning this message in both cases.
 */
package com.kwai.network.core;

public final class TaskPayload extends Node2 {

    public String name;
    /**
     * header and footer are created on first use; null means the field was never read.
     */
    public FloatValueMessage header;
    public FloatValueMessage footer;
    public ConfigMessage config;
    /**
     * Holds 0, 1 or 2; accept ignores other wire values.
     */
    public int mode;
    public ConfigMessage extra;
    public NamedItem[] itemList;
    public KeyValue[] entries;
    /**
     * Holds 0 to 6; accept ignores other wire values.
     */
    public int state;
    public boolean enabled;
    public Group[] groups;

    public TaskPayload() {
        clear();
    }

    @Override
    public Node2 accept(CodedInputReader input) {
        while (true) {
            int tag = input.readTag();
            // Declared outside the switch so each repeated-field case can assign it.
            int arrayLength;
            switch (tag) {
                case 0:
                    return this;
                // Tags are field number << 3 | wire type. For example, 10 is field 1
                // length-delimited, 40 is field 5 varint and 80 is field 10 varint.
                case 10:
                    this.name = input.readString();
                    break;
                case 18:
                    // A second occurrence of the field reads into the existing instance instead of
                    // replacing it.
                    if (this.header == null) {
                        this.header = new FloatValueMessage();
                    }
                    input.readMessage(this.header);
                    break;
                case 26:
                    if (this.footer == null) {
                        this.footer = new FloatValueMessage();
                    }
                    input.readMessage(this.footer);
                    break;
                case 34:
                    if (this.config == null) {
                        this.config = new ConfigMessage();
                    }
                    input.readMessage(this.config);
                    break;
                case 40:
                    // value is declared here, but the whole switch is one scope, so case 72
                    // assigns it without declaring it again.
                    int value = input.readRawVarint32();
                    // Out-of-range values are dropped and the previous mode is kept; for example,
                    // 3 leaves mode at 0 after clear.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.mode = value;
                            break;
                    }
                    break;
                case 50:
                    if (this.extra == null) {
                        this.extra = new ConfigMessage();
                    }
                    input.readMessage(this.extra);
                    break;
                case 58:
                    arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 58);
                    // Adds arrayLength entries after those already held. With 1 held and
                    // arrayLength 2 there are 3 slots: slot 1 is read and followed by readTag to
                    // consume the repeated tag, and slot 2 is read after the loop so the next
                    // field's tag is left for the outer readTag.
                    int i = this.itemList == null ? 0 : this.itemList.length;
                    NamedItem[] newArray = new NamedItem[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.itemList, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new NamedItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new NamedItem();
                    input.readMessage(newArray[i]);
                    this.itemList = newArray;
                    break;
                case 66:
                    arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 66);
                    // Same append pattern as itemList, for the key/value entries of field 8.
                    int j = this.entries == null ? 0 : this.entries.length;
                    KeyValue[] newArray2 = new KeyValue[(j + arrayLength)];
                    if (j != 0) {
                        System.arraycopy(this.entries, 0, newArray2, 0, j);
                    }
                    while (j < newArray2.length - 1) {
                        newArray2[j] = new KeyValue();
                        input.readMessage(newArray2[j]);
                        input.readTag();
                        j++;
                    }
                    newArray2[j] = new KeyValue();
                    input.readMessage(newArray2[j]);
                    this.entries = newArray2;
                    break;
                case 72:
                    value = input.readRawVarint32();
                    // Same range filter as mode, accepting 0 to 6.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.state = value;
                            break;
                    }
                    break;
                case 80:
                    this.enabled = input.readBool();
                    break;
                case 90:
                    arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 90);
                    // Same append pattern, for the groups of field 11.
                    int k = this.groups == null ? 0 : this.groups.length;
                    Group[] newArray3 = new Group[(k + arrayLength)];
                    if (k != 0) {
                        System.arraycopy(this.groups, 0, newArray3, 0, k);
                    }
                    while (k < newArray3.length - 1) {
                        newArray3[k] = new Group();
                        input.readMessage(newArray3[k]);
                        input.readTag();
                        k++;
                    }
                    newArray3[k] = new Group();
                    input.readMessage(newArray3[k]);
                    this.groups = newArray3;
                    break;
                // Unknown fields are skipped; falling out of this last case simply ends the
                // switch.
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
            }
        }
    }

    public TaskPayload clear() {
        // Resets to proto defaults: empty string, null nested messages, zeros, false and the
        // shared empty arrays.
        this.name = "";
        this.header = null;
        this.footer = null;
        this.config = null;
        this.mode = 0;
        this.extra = null;
        this.itemList = NamedItem.emptyArray();
        this.entries = KeyValue.emptyArray();
        this.state = 0;
        this.enabled = false;
        this.groups = Group.emptyArray();
        return this;
    }

    /**
     * Nested entry with a key in field 1 and a value in field 2.
     */
    public static final class KeyValue extends Node2 {

        /**
         * Shared zero-length array created lazily. It is volatile and double-checked under
         * ProtoUtil.lock, so only one array is created and other threads see it fully built.
         */
        public static volatile KeyValue[] EMPTY;
        public String key;
        public String value;

        public KeyValue() {
            clear();
        }

        public static KeyValue[] emptyArray() {
            if (EMPTY == null) {
                synchronized (ProtoUtil.lock) {
                    if (EMPTY == null) {
                        EMPTY = new KeyValue[0];
                    }
                }
            }
            return EMPTY;
        }

        @Override
        public Node2 accept(CodedInputReader input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 10 and 18 are fields 1 and 2, read as strings; unknown tags are skipped.
                if (tag == 10) {
                    this.key = input.readString();
                } else if (tag == 18) {
                    this.value = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }

        public KeyValue clear() {
            this.key = "";
            this.value = "";
            return this;
        }

    }

    /**
     * Nested group whose field 1 is a repeated list of tag strings and field 2 a label.
     */
    public static final class Group extends Node2 {

        /**
         * Same lazy shared empty array as KeyValue.EMPTY.
         */
        public static volatile Group[] EMPTY;
        public String label;
        public String[] tags;

        public Group() {
            clear();
        }

        public static Group[] emptyArray() {
            if (EMPTY == null) {
                synchronized (ProtoUtil.lock) {
                    if (EMPTY == null) {
                        EMPTY = new Group[0];
                    }
                }
            }
            return EMPTY;
        }

        @Override
        public Node2 accept(CodedInputReader input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Strings are added like the outer repeated fields: each one except the last
                    // is followed by readTag, and the last is read after the loop.
                    int arrayLength = AudSignalProvider.getRepeatedFieldArrayLength(input, 10);
                    int i = this.tags == null ? 0 : this.tags.length;
                    String[] newArray = new String[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.tags, 0, newArray, 0, i);
                    }
                    while (true) {
                        if (i >= newArray.length - 1) {
                            break;
                        }
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    this.tags = newArray;
                } else if (tag == 18) {
                    this.label = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }

        public Group clear() {
            // Uses the shared empty string array from AudSignalProvider rather than null.
            this.tags = AudSignalProvider.EMPTY_STRINGS;
            this.label = "";
            return this;
        }

    }

    /**
     * Nested entry with a name in field 1 and a value in field 2, parsed like KeyValue.
     */
    public static final class NamedItem extends Node2 {

        /**
         * Same lazy shared empty array as KeyValue.EMPTY.
         */
        public static volatile NamedItem[] EMPTY;
        public String name;
        public String value;

        public NamedItem() {
            clear();
        }

        public static NamedItem[] emptyArray() {
            if (EMPTY == null) {
                synchronized (ProtoUtil.lock) {
                    if (EMPTY == null) {
                        EMPTY = new NamedItem[0];
                    }
                }
            }
            return EMPTY;
        }

        @Override
        public Node2 accept(CodedInputReader input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.name = input.readString();
                } else if (tag == 18) {
                    this.value = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }

        /**
         * Strings reset to empty rather than null, as in the other nested types.
         */
        public NamedItem clear() {
            this.name = "";
            this.value = "";
            return this;
        }

    }
}
