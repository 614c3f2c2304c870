package com.kwai.network.core;

/**
 * One scene of an AdState: the action records and URLs that ResourcePreloader walks. The field tags
 * are the project's own (none in the tree): fields 1 to 6 in declaration order, all messages.
 */
public final class SceneItem extends Node2 {
    public static final SceneItem[] EMPTY = new SceneItem[0];

    public ProtoRecord record;
    public UrlRecord textRecord;
    public CountedRecordMessage countedRecord;
    public UrlRecord urlRecord;
    public RecordListMessage listRecord;
    public WidgetList widgetList;
    /** The item's id (PageLayoutBuilder keeps the item's task under it): plain, own tag 7. */
    public int id;

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A message read earlier is merged into, as FeedItem does with its header.
            if (tag == 10) {
                if (record == null) record = new ProtoRecord();
                input.readMessage(record);
            } else if (tag == 18) {
                if (textRecord == null) textRecord = new UrlRecord();
                input.readMessage(textRecord);
            } else if (tag == 26) {
                if (countedRecord == null) countedRecord = new CountedRecordMessage();
                input.readMessage(countedRecord);
            } else if (tag == 34) {
                if (urlRecord == null) urlRecord = new UrlRecord();
                input.readMessage(urlRecord);
            } else if (tag == 42) {
                if (listRecord == null) listRecord = new RecordListMessage();
                input.readMessage(listRecord);
            } else if (tag == 50) {
                if (widgetList == null) widgetList = new WidgetList();
                input.readMessage(widgetList);
            } else if (tag == 56) {
                this.id = input.readRawVarint32();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    /** A record that carries one URL (field 1). */
    public static final class UrlRecord extends Node2 {
        public String url = "";

        @Override
        public Node2 accept(CodedInputReader input) throws ProtoParseException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.url = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }

    /** The scene's widgets (field 1, repeated ListMessage). */
    public static final class WidgetList extends Node2 {
        public ListMessage[] entries = ListMessage.getInstances();

        @Override
        public Node2 accept(CodedInputReader input) throws ProtoParseException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    int count = AudSignalProvider.getRepeatedFieldArrayLength(input, 10);
                    int length = entries.length;
                    ListMessage[] merged = new ListMessage[length + count];
                    System.arraycopy(entries, 0, merged, 0, length);
                    for (int i = length; i < merged.length; i++) {
                        merged[i] = new ListMessage();
                        input.readMessage(merged[i]);
                        // The tag between repeated elements; the loop reads the one after the last.
                        if (i < merged.length - 1) input.readTag();
                    }
                    entries = merged;
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
