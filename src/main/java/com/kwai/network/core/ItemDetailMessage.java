package com.kwai.network.core;

/**
 * A nested message of SettingsMessage.SettingsItem (detail). Nothing in the tree reads its fields, so none are
 * declared and every field of its bytes is skipped.
 */
public final class ItemDetailMessage extends Node2 {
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
