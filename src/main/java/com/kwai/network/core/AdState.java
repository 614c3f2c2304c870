package com.kwai.network.core;

/**
 * An ad's packed render state (the base64 riaid string of its pack info): the URL it was made for,
 * its feed items and its scenes. The field tags are the project's own (none in the tree): url 1,
 * feedItems 2, sceneItems 3, in declaration order. PageLayoutBuilder and ContentManager also read
 * the page's layout rules, its actions and its id: plain, under tags of the project's own,
 * rules 4, actions 5, id 6 (PageLayoutBuilder reads its rows as the feed items, its items as the scenes).
 */
public final class AdState extends Node2 {
    private static final FeedItem[] NO_FEED_ITEMS = new FeedItem[0];

    public String url = "";
    public FeedItem[] feedItems = NO_FEED_ITEMS;
    public SceneItem[] sceneItems = SceneItem.EMPTY;
    public ScoreProto[] rules = new ScoreProto[0];
    public ProtoRequestMessage[] actions = new ProtoRequestMessage[0];
    public int id;

    /** Reads until tag 0. Repeated items are appended to those read before; other tags are skipped. */
    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 10) {
                this.url = input.readString();
            } else if (tag == 18) {
                int count = AudSignalProvider.getRepeatedFieldArrayLength(input, 18);
                int length = feedItems.length;
                FeedItem[] merged = new FeedItem[length + count];
                System.arraycopy(feedItems, 0, merged, 0, length);
                for (int i = length; i < merged.length; i++) {
                    merged[i] = new FeedItem();
                    input.readMessage(merged[i]);
                    // The tag between repeated elements; the loop reads the one after the last.
                    if (i < merged.length - 1) input.readTag();
                }
                feedItems = merged;
            } else if (tag == 26) {
                int count = AudSignalProvider.getRepeatedFieldArrayLength(input, 26);
                int length = sceneItems.length;
                SceneItem[] merged = new SceneItem[length + count];
                System.arraycopy(sceneItems, 0, merged, 0, length);
                for (int i = length; i < merged.length; i++) {
                    merged[i] = new SceneItem();
                    input.readMessage(merged[i]);
                    if (i < merged.length - 1) input.readTag();
                }
                sceneItems = merged;
            } else if (tag == 34) {
                rules = readRules(input);
            } else if (tag == 42) {
                actions = readActions(input);
            } else if (tag == 48) {
                this.id = input.readRawVarint32();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
        return this;
    }

    private ScoreProto[] readRules(CodedInputReader input) throws ProtoParseException {
        int count = AudSignalProvider.getRepeatedFieldArrayLength(input, 34);
        ScoreProto[] merged = new ScoreProto[rules.length + count];
        System.arraycopy(rules, 0, merged, 0, rules.length);
        for (int i = rules.length; i < merged.length; i++) {
            merged[i] = new ScoreProto();
            input.readMessage(merged[i]);
            if (i < merged.length - 1) input.readTag();
        }
        return merged;
    }

    private ProtoRequestMessage[] readActions(CodedInputReader input) throws ProtoParseException {
        int count = AudSignalProvider.getRepeatedFieldArrayLength(input, 42);
        ProtoRequestMessage[] merged = new ProtoRequestMessage[actions.length + count];
        System.arraycopy(actions, 0, merged, 0, actions.length);
        for (int i = actions.length; i < merged.length; i++) {
            merged[i] = new ProtoRequestMessage();
            input.readMessage(merged[i]);
            if (i < merged.length - 1) input.readTag();
        }
        return merged;
    }
}
