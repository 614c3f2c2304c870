/*
 * Turns option strings that begin with one of two decoded prefixes into a head name and an
 * optional dotted tail, then reads or writes that path in a CommandContext. FACTORY recognises and
 * splits the string. evaluate looks up the head and resolves the tail through ValueHelper. onError
 * either stores the value as a top-level variable or writes it into the head's nested path.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.HashMap;

public class KeyPath extends NamedOption {
    public final String tail;
    public final String head;

    public static final KeyPathFactory FACTORY = new KeyPathFactory() {
        @Override
        public int getPriority() {
            return 10;
        }

        @Override
        public NamedOption create(String str) {
            // The offsets treat the first prefix as 6 characters and the second as 1. Only the
            // first dot splits the remainder, so "a.b.c" after the prefix gives head "a" and tail
            // "b.c", while "a" alone gives tail null. Strings that match neither check return
            // null.
            if (str.startsWith(StringDecoder.decode(2785)) && str.length() > 6) {
                String tail = str.substring(6);
                int i = tail.indexOf('.');
                return i < 0 ? new KeyPath(str, tail, null) :
                        new KeyPath(str, tail.substring(0, i), tail.substring(i + 1));
            } else if (str.startsWith(StringDecoder.decode(638)) && str.length() > 1) {
                String tail = str.substring(1);
                int i = tail.indexOf('.');
                return i < 0 ? new KeyPath(str, tail, null) :
                        new KeyPath(str, tail.substring(0, i), tail.substring(i + 1));
            } else {
                return null;
            }
        }
    };

    public KeyPath(String data, String head, String tail) {
        super(data);
        this.head = head;
        this.tail = tail;
    }

    @Override
    public Object evaluate(CommandContext c, Object defaultValue) {
        Object pathValue = c.get(head);
        return ValueHelper.getPathValue(pathValue, tail);
    }

    @Override
    public void onError(CommandContext c, Object value) {
        // With no tail, the value is stored under head in the context's variables map, which is
        // created on first use. Otherwise the value is written into the object that head resolves
        // to.
        if (tail == null) {
            if (c.variables == null) {
                c.variables = new HashMap<>();
            }
            c.variables.put(head, value);
        } else {
            Object headValue = c.get(head);
            ValueHelper.setPath(headValue, tail, value);
        }
    }

}
