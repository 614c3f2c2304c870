/*
 * Base type for nodes read from a coded input reader: accept parses into the node, and toString
 * prints its fields through IoUtils.appendValueTo, or returns an error prefix plus the message if
 * reflection fails.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.lang.reflect.InvocationTargetException;

public abstract class Node2 {
    public abstract Node2 accept(CodedInputReader reader) throws ProtoParseException;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        StringBuffer output = new StringBuffer();
        try {
            IoUtils.appendValueTo(null, this, new StringBuffer(), output);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return StringDecoder.decode(40709) + e.getMessage();
        }
        return output.toString();
    }
}
