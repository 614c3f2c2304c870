package com.mbridge.msdk.dycreator.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The dynamic templates' value table: a template's "@string/" reference (its name after the 8-character prefix) to its
 * value, as BindingUtils and ViewAttributeApplier look it up. Its entries are hidden and the tree holds none of them,
 * so the table starts empty: a lookup gives null, which both callers take as "no value".
 */
public class AttrValueMapper {
    public static final Map<String, String> map = new HashMap<>();
}
