package com.kwai.network.core;

/**
 * One optional block of a ProtoRequestMessage (an ad action). The tree names no field tag, so every
 * field of its bytes is skipped.
 */
public final class InfoBlock extends Node2 {
    // Plain: ResourcePreloader preloads each entry's envelope; no field tag is known.
    public InfoEntry[] entries;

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
