/*
 * Applies one named layout property, with its value, to an Android ViewGroup.LayoutParams object.
 * applyProperty looks the name up in the constants map held by the DynamicResourceManager
 * singleton, then dispatches on the resulting enum to one private setter per property. Most
 * setters first check the concrete LayoutParams subclass and the value's Java type, and skip the
 * change when either does not fit. Margins, sizes and relative anchors expect Integer values,
 * while parent-alignment flags, weight, grid specs and gravity names expect Strings. Parse
 * failures are logged rather than thrown, so the caller gets back the same params object it passed
 * in.
 */
package com.mbridge.msdk.config.dynamic.utils;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.mbridge.msdk.config.dynamic.DynamicResourceManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;

/**
 * Holds only static methods and no fields, so separate calls share nothing except the params
 * object each one mutates.
 */
public class LayoutParamsHelper {

    /**
     * Only MarginLayoutParams carry margins, so other params types are skipped without logging.
     * The Integer is written as a raw pixel count, with no unit conversion here.
     */
    private static void setLeftMargin(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (value instanceof Integer) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) value;
            } else {
                // Every LogUtil2 call in this class passes the same first argument. The value is
                // dropped, not converted, so a numeric String such as "8" sets no margin.
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81374));
            }
        }
    }

    /**
     * Uses the same checks as setLeftMargin. Only the right margin changes, and any start or end
     * margin set earlier is left in place.
     */
    private static void setRightMargin(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (value instanceof Integer) {
                ((ViewGroup.MarginLayoutParams) params).rightMargin = (int) value;
            } else {
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81375));
            }
        }
    }

    /**
     * Sets the layout-direction-relative margin, which Android resolves to the left or right edge
     * at layout time depending on the view's direction.
     */
    private static void setMarginStart2(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (value instanceof Integer) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart((int) value);
            } else {
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81376));
            }
        }
    }

    /**
     * Same pattern as the other single-edge setters: an Integer value is required, and only
     * MarginLayoutParams are touched.
     */
    private static void setTopMargin(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (value instanceof Integer) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = (int) value;
            } else {
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81377));
            }
        }
    }

    /**
     * Accepts only two keywords, compared case-insensitively. Any other string leaves gravity as
     * it was. A match replaces gravity outright instead of ORing it, so applying the horizontal
     * keyword after the vertical one leaves only CENTER_HORIZONTAL.
     */
    private static void applyLinearGravity(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof LinearLayout.LayoutParams) {
            if (StringDecoder.decode(8786).equalsIgnoreCase(value.toString())) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
            } else if (StringDecoder.decode(8620).equalsIgnoreCase(value.toString())) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
    }

    /**
     * The String must be a plain decimal index. For example, "2" gives GridLayout.spec(2), a
     * one-row span starting at row 2. Input such as "2.5" or " 2" makes Integer.parseInt throw;
     * that is logged and rowSpec stays unchanged. An Integer value is ignored entirely.
     */
    private static void applyRowSpec(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof GridLayout.LayoutParams) {
            try {
                ((GridLayout.LayoutParams) params).rowSpec = GridLayout.spec(Integer.parseInt(value.toString()));
            } catch (NumberFormatException e) {
                LogUtil2.log(StringDecoder.decode(81373), e.getMessage());
            }
        }
    }

    /**
     * The Integer is the id of a sibling anchor view. addRule records it so this view sits before
     * that sibling in the layout direction. A String id does nothing.
     */
    private static void applyStartOf(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.START_OF, (int) value);
        }
    }

    /**
     * Absolute counterpart of applyStartOf: the view is placed to the left of the sibling with the
     * given id, whatever the layout direction.
     */
    private static void applyLeftOf(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.LEFT_OF, (int) value);
        }
    }

    /**
     * Places the view to the right of the sibling whose id is given. A non-Integer value adds no
     * rule.
     */
    private static void applyRightOf(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.RIGHT_OF, (int) value);
        }
    }

    /**
     * Places the view after the sibling with the given id in the layout direction, mirroring
     * applyStartOf.
     */
    private static void applyEndOf(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.END_OF, (int) value);

        }
    }

    /**
     * Weight is read only from a String, so "1" or "0.5" work while an Integer 1 is ignored.
     * Float.parseFloat accepts surrounding whitespace. Malformed text is logged and leaves the old
     * weight.
     */
    private static void setWeight(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof LinearLayout.LayoutParams) {
            try {
                ((LinearLayout.LayoutParams) params).weight = Float.parseFloat(value.toString());
            } catch (NumberFormatException e) {
                LogUtil2.log(StringDecoder.decode(81373), e.getMessage());
            }
        }
    }

    /**
     * String values are matched by prefix, not by equality, against three keywords. A string that
     * starts with none of them leaves width unchanged and logs nothing. Integer values are written
     * directly, so the MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants can also arrive as
     * Integers. Any other type is logged.
     */
    private static void setWidth(ViewGroup.LayoutParams params, Object value) {
        // The broad catch also covers a null params, since reading params.width on a String or
        // Integer path would throw NullPointerException.
        try {
            if (value instanceof String) {
                String widthStr = value.toString();
                // Two different prefixes both map to MATCH_PARENT. They are tested before the wrap
                // keyword, so the first prefix that matches decides the result.
                if (widthStr.startsWith(StringDecoder.decode(1182)) || widthStr.startsWith(StringDecoder.decode(5320))) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (widthStr.startsWith(StringDecoder.decode(15473))) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else if (value instanceof Integer) {
                params.width = (int) value;
            } else {
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81378));
            }
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(81373), e.getMessage());
        }
    }

    // Combines the gravity flags named in the separated list; unknown names are skipped.
    private static int parseGravity(String gravityStr) {
        // Null or empty input returns NO_GRAVITY (0) before split is reached. The FrameLayout
        // setter then stores that 0, replacing any earlier gravity.
        if (gravityStr == null || gravityStr.isEmpty()) return Gravity.NO_GRAVITY;

        int gravity = Gravity.NO_GRAVITY;
        // String.split treats its argument as a regular expression. Empty pieces from adjacent
        // separators match no branch and add nothing.
        String[] parts = gravityStr.split(StringDecoder.decode(3618));

        for (String part : parts) {
            // Each name is trimmed and lower-cased before an exact equals, so it matches a keyword
            // only in that normalized form.
            String name = part.trim().toLowerCase();
            if (StringDecoder.decode(8376).equals(name)) {
                // Flags are ORed, and the bits of different gravities overlap. For example,
                // CENTER_VERTICAL (0x10) combined with BOTTOM (0x50) gives 0x50, which is plain
                // BOTTOM.
                gravity |= Gravity.CENTER_VERTICAL;
            } else if (StringDecoder.decode(318).equals(name)) {
                // Likewise, TOP (0x30) ORed with BOTTOM (0x50) yields 0x70, which is exactly
                // FILL_VERTICAL. Naming both edges therefore stretches the view rather than
                // causing an error.
                gravity |= Gravity.BOTTOM;
            } else if (StringDecoder.decode(5486).equals(name)) {
                // START and END include the relative-direction bit (0x00800000), so they resolve
                // against the layout direction. LEFT and RIGHT do not, so they stay absolute.
                gravity |= Gravity.START;
            } else if (StringDecoder.decode(9745).equals(name)) {
                gravity |= Gravity.END;
            } else if (StringDecoder.decode(8375).equals(name)) {
                gravity |= Gravity.CENTER_HORIZONTAL;
            } else if (StringDecoder.decode(562).equals(name)) {
                gravity |= Gravity.CENTER;
            } else if (StringDecoder.decode(315).equals(name)) {
                gravity |= Gravity.LEFT;
            } else if (StringDecoder.decode(317).equals(name)) {
                gravity |= Gravity.RIGHT;
            } else if (StringDecoder.decode(316).equals(name)) {
                gravity |= Gravity.TOP;
            } else if (StringDecoder.decode(556).equals(name)) {
                gravity |= Gravity.FILL;
            } else if (StringDecoder.decode(57555).equals(name)) {
                gravity |= Gravity.FILL_VERTICAL;
            } else if (StringDecoder.decode(81380).equals(name)) {
                // The clip flags occupy their own bits (0x08 horizontal, 0x80 vertical) and add
                // clipping to a placement; on their own they choose no position.
                gravity |= Gravity.CLIP_HORIZONTAL;
            } else if (StringDecoder.decode(57554).equals(name)) {
                gravity |= Gravity.FILL_HORIZONTAL;
            } else if (StringDecoder.decode(81379).equals(name)) {
                gravity |= Gravity.CLIP_VERTICAL;
            }
        }

        // An input whose names all fail to match returns NO_GRAVITY, just as an empty input does.
        return gravity;
    }

    // Returns null when the property name is not a known layout attribute.
    public static ViewGroup.LayoutParams applyProperty(String propertyName, Object value, ViewGroup.LayoutParams params) {
        try {
            // The map is keyed by property name. A missing name gives null. A stored object that
            // is not a DynamicConstant throws ClassCastException, which the catch below absorbs,
            // so params is returned unchanged.
            DynamicConstant key = (DynamicConstant) DynamicResourceManager.getInstance().getAllConstants().get(propertyName);
            // This check must stay before the switch, because switching on a null enum throws
            // NullPointerException. That exception would be caught, and params would be returned
            // instead of null.
            if (key==null){
                // Returning null here, versus params at the end, separates unknown names from
                // known ones. Known properties that were skipped or failed still return params.
                return null;
            }
            switch (key){
                case MARGIN_LEFT:
                    LayoutParamsHelper.setLeftMargin(params, value);
                    break;
                case MARGIN_RIGHT:
                    LayoutParamsHelper.setRightMargin(params, value);
                    break;
                case MARGIN_BOTTOM:
                    LayoutParamsHelper.setBottomMargin(params, value);
                    break;
                case MARGIN_TOP:
                    LayoutParamsHelper.setTopMargin(params, value);
                    break;
                // A single Integer sets all four margins. For example, 8 gives 8 px on the left,
                // top, right and bottom.
                case MARGIN:
                    LayoutParamsHelper.setMargins2(params, value);
                    break;
                // The CENTER_* cases act on RelativeLayout rules, and the two axis variants can
                // instead change LinearLayout child gravity, depending on the params type.
                case CENTER_VERTICAL:
                    LayoutParamsHelper.centerVertical(params, value);
                    break;
                case CENTER_HORIZONTAL:
                    LayoutParamsHelper.centerHorizontal(params, value);
                    break;
                case CENTER_IN_PARENT:
                    LayoutParamsHelper.centerInParent(params, value);
                    break;
                case ALIGN_TOP:
                    LayoutParamsHelper.alignTop(params, value);
                    break;
                case ALIGN_BOTTOM:
                    LayoutParamsHelper.alignBottom(params, value);
                    break;
                case ALIGN_START:
                    LayoutParamsHelper.alignStart(params, value);
                    break;
                case ALIGN_END:
                    LayoutParamsHelper.alignEnd(params, value);
                    break;
                case ALIGN_RIGHT:
                    LayoutParamsHelper.alignRight(params, value);
                    break;
                case ALIGN_PARENT_TOP:
                    LayoutParamsHelper.alignParentTop(params, value);
                    break;
                case ALIGN_PARENT_BOTTOM:
                    LayoutParamsHelper.alignParentBottom(params, value);
                    break;
                case ALIGN_PARENT_START:
                    LayoutParamsHelper.alignParentStart(params, value);
                    break;
                case ALIGN_PARENT_END:
                    LayoutParamsHelper.alignParentEnd(params, value);
                    break;
                case ALIGN_PARENT_LEFT:
                    LayoutParamsHelper.alignParentLeft(params, value);
                    break;
                case ALIGN_PARENT_RIGHT:
                    LayoutParamsHelper.alignParentRight(params, value);
                    break;
                // Adds two parent rules from one boolean String, pinning both horizontal edges to
                // the parent.
                case ALIGN_PARENT_START_AND_END:
                    LayoutParamsHelper.alignParentStartAndEnd(params, value);
                    break;
                case BELOW:
                    LayoutParamsHelper.setBelow(params, value);
                    break;
                case ALIGN_LEFT:
                    LayoutParamsHelper.alignLeft(params, value);
                    break;
                case ABOVE:
                    LayoutParamsHelper.applyAbove(params, value);
                    break;
                case ALIGN_BASELINE:
                    LayoutParamsHelper.alignBaseline(params, value);
                    break;
                case LEFT_OF:
                    LayoutParamsHelper.applyLeftOf(params, value);
                    break;
                case RIGHT_OF:
                    LayoutParamsHelper.applyRightOf(params, value);
                    break;
                case START_OF:
                    LayoutParamsHelper.applyStartOf(params, value);
                    break;
                case END_OF:
                    LayoutParamsHelper.applyEndOf(params, value);
                    break;
                case HEIGHT:
                    LayoutParamsHelper.setHeight(params, value);
                    break;
                case WIDTH:
                    LayoutParamsHelper.setWidth(params, value);
                    break;
                case WEIGHT:
                    LayoutParamsHelper.setWeight(params, value);
                    break;

                // There are three gravity entries. FRAME_GRAVITY uses the local list parser,
                // LAYOUT_GRAVITY uses the manager's parser and also covers LinearLayout, and
                // LINEAR_GRAVITY knows only two keywords.
                case FRAME_GRAVITY:
                    LayoutParamsHelper.applyFrameGravity(params, value);
                    break;
                case LAYOUT_GRAVITY:
                    LayoutParamsHelper.applyConfigGravity(params, value);
                    break;
                case LINEAR_GRAVITY:
                    LayoutParamsHelper.applyLinearGravity(params, value);
                    break;
                case COLUMN_SPEC:
                    LayoutParamsHelper.setColumnSpec(params, value);
                    break;
                case ROW_SPEC:
                    LayoutParamsHelper.applyRowSpec(params, value);
                    break;
                case MARGIN_START:
                    LayoutParamsHelper.setMarginStart2(params, value);
                    break;
                case MARGIN_END:
                    LayoutParamsHelper.setMarginEnd2(params, value);
                    break;
                // A constant that exists in the map but has no layout meaning falls through here
                // and returns params untouched.
                default:
                    break;
            }
        } catch (Exception e) {
            // An exception is printed and params is still returned. Any setter work done before
            // the throw stays applied.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Places the view above the sibling whose Integer id is given.
     */
    private static void applyAbove(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ABOVE, (int) value);
        }
    }

    /**
     * Lines the view's text baseline up with that of the sibling whose id is given.
     */
    private static void alignBaseline(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_BASELINE, (int) value);
        }
    }

    /**
     * Aligns this view's bottom edge with the bottom edge of the sibling with the given id.
     */
    private static void alignBottom(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_BOTTOM, (int) value);
        }
    }

    /**
     * Aligns the end edge, in layout direction, with that of the referenced sibling.
     */
    private static void alignEnd(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_END, (int) value);
        }
    }

    /**
     * Absolute-left counterpart of alignStart, anchored to the sibling with the given id.
     */
    private static void alignLeft(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_LEFT, (int) value);
        }
    }

    /**
     * Flag rules read a String boolean. Boolean.parseBoolean is case-insensitive and yields true
     * only for "true", so any other text adds nothing. An existing rule is never removed here.
     */
    private static void alignParentBottom(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof RelativeLayout.LayoutParams && Boolean.parseBoolean(value.toString())) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    /**
     * Unlike the left and right parent rules, this one takes an Integer and stores it as the
     * rule's subject. RelativeLayout treats 0 as unset, and RelativeLayout.TRUE (-1) matches what
     * addRule(verb) stores.
     */
    private static void alignParentEnd(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_END, (int) value);
        }
    }

    /**
     * Pins the view's left edge to the parent's left edge when the String parses as true.
     */
    private static void alignParentLeft(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof RelativeLayout.LayoutParams && Boolean.parseBoolean(value.toString())) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
    }

    /**
     * Pins the view's right edge to the parent's right edge when the String parses as true.
     */
    private static void alignParentRight(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof RelativeLayout.LayoutParams && Boolean.parseBoolean(value.toString())) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * Follows the same Integer-subject convention as alignParentEnd: 0 leaves the rule unset.
     */
    private static void alignParentStart(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_START, (int) value);
        }
    }

    /**
     * Pins the view's top to the parent's top when the String parses as true.
     */
    private static void alignParentTop(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof RelativeLayout.LayoutParams && Boolean.parseBoolean(value.toString())) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    /**
     * Aligns the right edge with that of the sibling whose Integer id is given.
     */
    private static void alignRight(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_RIGHT, (int) value);
        }
    }

    /**
     * Aligns the start edge, in layout direction, with that of the referenced sibling.
     */
    private static void alignStart(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_START, (int) value);
        }
    }

    /**
     * Aligns the top edge with that of the referenced sibling.
     */
    private static void alignTop(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_TOP, (int) value);
        }
    }

    /**
     * The cast to String is safe because instanceof is tested first. Both parent rules are added
     * together, so a "true" here equals setting start and end alignment separately.
     */
    private static void alignParentStartAndEnd(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof String && Boolean.parseBoolean((String) value)) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_START);
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_END);
        }
    }


    /**
     * Places the view below the sibling whose Integer id is given.
     */
    private static void setBelow(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof RelativeLayout.LayoutParams && value instanceof Integer) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, (int) value);
        }
    }

    /**
     * For RelativeLayout params, the String must parse as true. For LinearLayout params, the
     * branch replaces gravity with CENTER_HORIZONTAL rather than ORing it.
     */
    private static void centerHorizontal(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String) {
            if (params instanceof RelativeLayout.LayoutParams) {
                if (Boolean.parseBoolean(value.toString()))
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
    }

    /**
     * Centers the view on both axes when the String parses as true; other params types are
     * ignored.
     */
    private static void centerInParent(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof RelativeLayout.LayoutParams && Boolean.parseBoolean(value.toString())) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    /**
     * For RelativeLayout params with a String value, the rule is added only when the text parses
     * as true.
     */
    private static void centerVertical(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof RelativeLayout.LayoutParams) {
            if (Boolean.parseBoolean(value.toString()))
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL;
        }
    }


    /**
     * Column counterpart of applyRowSpec. For example, "0" gives a one-column span at column 0;
     * non-integer text is logged and the old columnSpec is kept.
     */
    private static void setColumnSpec(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof GridLayout.LayoutParams) {
            try {
                ((GridLayout.LayoutParams) params).columnSpec = GridLayout.spec(Integer.parseInt(value.toString()));
            } catch (NumberFormatException e) {
                LogUtil2.log(StringDecoder.decode(81373), e.getMessage());
            }
        }
    }

    /**
     * Uses the local list parser. Unknown or empty names produce NO_GRAVITY, which overwrites any
     * gravity set before.
     */
    private static void applyFrameGravity(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String && params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = parseGravity(value.toString());
        }
    }

    /**
     * Parsing is delegated to the DynamicResourceManager singleton instead of the local
     * parseGravity. The result replaces gravity on FrameLayout or LinearLayout params; other
     * params types are untouched.
     */
    private static void applyConfigGravity(ViewGroup.LayoutParams params, Object value) {
        if (value instanceof String) {
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = DynamicResourceManager.getInstance().parseGravity(value.toString());
            } else if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).gravity = DynamicResourceManager.getInstance().parseGravity(value.toString());
            }
        }
    }

    /**
     * Mirrors setWidth for the vertical size, using the same three prefixes, the same Integer
     * passthrough and the same logging.
     */
    private static void setHeight(ViewGroup.LayoutParams params, Object value) {
        try {
            if (value instanceof String) {
                String heightStr = value.toString();
                // As in setWidth, the two MATCH_PARENT prefixes are tested before the wrap prefix.
                // A String matching none leaves height unchanged.
                if (heightStr.startsWith(StringDecoder.decode(1182)) || heightStr.startsWith(StringDecoder.decode(5320))) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (heightStr.startsWith(StringDecoder.decode(15473))) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else if (value instanceof Integer) {
                params.height = (int) value;
            } else {
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81381));
            }
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(81373), e.getMessage());
        }
    }

    /**
     * Expects a single Integer that is applied uniformly. Other value types are logged and leave
     * the margins as they were.
     */
    private static void setMargins2(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (value instanceof Integer) {
                int margin = (int) value;
                ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
            } else {
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81382));
            }
        }
    }


    /**
     * Bottom-edge counterpart of setTopMargin, with the same Integer requirement and logging.
     */
    private static void setBottomMargin(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (value instanceof Integer) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = (int) value;
            } else {
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81383));
            }
        }
    }


    /**
     * Sets the direction-relative end margin. It pairs with setMarginStart2 and is resolved
     * against the layout direction at layout time.
     */
    private static void setMarginEnd2(ViewGroup.LayoutParams params, Object value) {
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (value instanceof Integer) {
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd((int) value);
            } else {
                LogUtil2.log(StringDecoder.decode(81373), StringDecoder.decode(81384));
            }
        }
    }


}
