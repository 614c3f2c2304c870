package com.bytedance.sdk.component.adexpress.dynamic.json;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.ElementModel;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The measuring of a dynamic template's nodes (DynamicLayout). Holds the size (in dp) that a
 * measured node takes, its margins included. measureRoot measures the whole tree once, top down:
 * a node takes its declared size; a leaf without one takes its content's size
 * (TextMeasureUtils.computeTypeSize, with the node's font size, letter spacing, line height and the
 * width it may take); a container without one fills the width it is given, shared evenly with the
 * other filling containers of its row, and is as high as its rows. The tree has no rule of its own
 * for this: these are the plain ones.
 */
public class MeasureContext {
    private final int mode;
    private final double score;
    private final String adType;
    private final ActionCallback request;
    private final Map<LayoutNode, MeasuredSize> sizes = new IdentityHashMap<>();

    /**
     * The values the content measuring reads: the layout's mode, the ad's score and type, and the
     * request. The sizes are dp throughout, so the display's density is not needed.
     */
    public MeasureContext(double density, int mode, double score, String adType, ActionCallback request) {
        this.mode = mode;
        this.score = score;
        this.adType = adType;
        this.request = request;
    }

    public void reset() {
        sizes.clear();
    }

    /** Measures the root at the given width, at the height heightLimit fixes (65536: its rows' height), and every node under it. */
    public void measureRoot(LayoutNode root, float width, float heightLimit) {
        if (root == null) {
            return;
        }
        MeasuredSize size = measureNode(root, width, true);
        // A limit below the unbounded 65536 is the root's fixed height.
        size.height = heightLimit < 65536f ? heightLimit : size.height;
    }

    /** The size measureRoot gave the node, or null when it was not measured. */
    public MeasuredSize measure(LayoutNode node) {
        return node == null ? null : sizes.get(node);
    }

    /** A row's size: its in-flow children side by side, as high as the highest. */
    public MeasuredSize measure(List<LayoutNode> row) {
        if (row == null) {
            return null;
        }
        MeasuredSize rowSize = new MeasuredSize();
        for (LayoutNode child : row) {
            MeasuredSize size = measure(child);
            if (size == null || isOutOfFlow(child)) {
                continue;
            }
            rowSize.width += size.width;
            rowSize.height = Math.max(rowSize.height, size.height);
        }
        return rowSize;
    }

    private MeasuredSize measureNode(LayoutNode node, float availableWidth, boolean fill) {
        MeasuredSize size = new MeasuredSize();
        sizes.put(node, size);
        ElementModel style = node.getStyle();
        if (style == null || style.getConfig() == null) {
            return size;
        }
        List<List<LayoutNode>> rows = node.getChildRows();
        boolean leaf = rows == null || rows.isEmpty();
        float spaceWidth = node.getHorizontalSpace();
        float spaceHeight = node.getVerticalSpace();
        MeasuredSize content = null;
        if (fill) {
            size.width = availableWidth;
        } else if (isDeclared(node.getWidth())) {
            size.width = node.getWidth() + node.getHorizontalSpace();
        } else if (leaf) {
            content = measureContent(node, Math.max(availableWidth - spaceWidth, 0f));
            size.width = content.width + spaceWidth;
        } else {
            size.width = availableWidth;
        }
        float rowsHeight = leaf ? 0f : measureRows(rows, Math.max(size.width - spaceWidth, 0f));
        if (isDeclared(node.getHeight())) {
            size.height = node.getHeight() + node.getVerticalSpace();
        } else if (leaf) {
            if (content == null) {
                content = measureContent(node, Math.max(size.width - spaceWidth, 0f));
            }
            size.height = content.height + spaceHeight;
        } else {
            size.height = rowsHeight + spaceHeight;
        }
        return size;
    }

    /** Measures each row in the container's content width; gives the rows' heights summed. */
    private float measureRows(List<List<LayoutNode>> rows, float contentWidth) {
        float height = 0f;
        for (List<LayoutNode> row : rows) {
            if (row == null) {
                continue;
            }
            float used = 0f;
            int fillCount = 0;
            float rowHeight = 0f;
            for (LayoutNode child : row) {
                if (isOutOfFlow(child)) {
                    measureNode(child, contentWidth, false);
                } else if (isFilling(child)) {
                    fillCount++;
                } else {
                    MeasuredSize size = measureNode(child, Math.max(contentWidth - used, 0f), false);
                    used += size.width;
                    rowHeight = Math.max(rowHeight, size.height);
                }
            }
            float share = fillCount == 0 ? 0f : Math.max(contentWidth - used, 0f) / fillCount;
            for (LayoutNode child : row) {
                if (!isOutOfFlow(child) && isFilling(child)) {
                    rowHeight = Math.max(rowHeight, measureNode(child, share, true).height);
                }
            }
            height += rowHeight;
        }
        return height;
    }

    /** The size of a leaf's content (text, icon, ...) within the width it may take. */
    private MeasuredSize measureContent(LayoutNode node, float maxWidth) {
        ElementModel style = node.getStyle();
        TemplateConfig config = style.getConfig();
        JSONObject json = new JSONObject();
        try {
            json.put(SigL360.decode(12284), config.getAlpha());
            json.put(SigL360.decode(8685), config.getAnimDelay());
            json.put(SigL360.decode(8691), config.getPressDelay());
            json.put(SigL360.decode(57508), maxWidth);
        } catch (Exception ignored) {
        }
        int lineCount = config.getMaxLines();
        String text = style.getValue() == null ? "" : style.getValue();
        MeasuredSize content = TextMeasureUtils.computeTypeSize(text, style.getType(), json.toString(), lineCount > 1,
                lineCount > 0, lineCount, node, config.getAlpha(), mode, score, adType, request);
        MeasuredSize size = new MeasuredSize();
        if (content != null) {
            size.width = isDeclared(content.width) ? content.width : 0f;
            size.height = isDeclared(content.height) ? content.height : 0f;
        }
        return size;
    }

    /** A container without a declared width fills the width its row leaves it. */
    private static boolean isFilling(LayoutNode node) {
        List<List<LayoutNode>> rows = node.getChildRows();
        return rows != null && !rows.isEmpty() && !isDeclared(node.getWidth());
    }

    /** Nodes placed against their container or the root (spacing 1 or 2) take no room in their row. */
    private static boolean isOutOfFlow(LayoutNode node) {
        if (node.getStyle() == null || node.getStyle().getConfig() == null) {
            return false;
        }
        int type = node.getStyle().getConfig().getSpacing();
        return type == 1 || type == 2;
    }

    private static boolean isDeclared(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value) && value > 0f;
    }

    public static class MeasuredSize {
        public float width;
        public float height;

        public MeasuredSize() {
        }

        public MeasuredSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
