package com.kwai.network.core;

/**
 * A nested message of SettingsMessage.SettingsItem (meta). Nothing in the tree reads its fields, so none are
 * declared and every field of its bytes is skipped.
 */
public final class ItemMetaMessage extends Node2 {
    // Plain: ResourcePreloader preloads a settings item's url; no field tag is known.
    public String url;

    @Override
    public Node2 accept(CodedInputReader input) throws ProtoParseException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }
}
