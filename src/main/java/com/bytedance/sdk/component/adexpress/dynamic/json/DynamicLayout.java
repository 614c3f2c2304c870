/*
 * Lays out a tree of nodes row by row and gives each node a frame (left, top, width, height).
 * layoutRoot stores the root, measures it through the shared MeasureContext and builds the root
 * frame. It then calls layoutNode, which recurses through every child row and places children by
 * flow, by parent-relative rules (resolveAlignment) or by root-relative rules (computeOffsets).
 * applyFrames then walks the finished frame tree and applies each node's style. MeasureContext is
 * queried many times per pass, and the root node and SizeLimits persist between calls, so setStyle
 * must run before any layout that meets a type 2 child.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutFrame;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.Offset;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;

import java.util.ArrayList;
import java.util.List;

import support.math.LayoutMath;

/**
 * 按行对节点树进行布局，计算每个子节点的位置和大小
 */

public class DynamicLayout {
    /**
     * Measurement state shared by every pass; it is reset at the start of each layoutRoot call, so
     * measurements never carry over between roots.
     */
    protected MeasureContext context;
    /**
     * Frame tree produced by the latest layoutRoot; it stays null until that runs.
     */
    public LayoutFrame rootFrame;
    /**
     * Root node kept across calls, so layoutRoot(null, ...) lays out the previously stored root
     * again; computeOffsets measures it for type 2 children.
     */
    private LayoutNode rootNode;
    /**
     * Width and height caps read by computeOffsets; a zero value there means no cap.
     */
    private SizeLimits sizeLimits;

    /**
     * All arguments are forwarded unchanged to the MeasureContext; the layout itself keeps no copy
     * of them.
     */
    public DynamicLayout(double maxWidth, int spanCount, double lineMax, String width,
            ActionCallback callBack) {
        this.context = new MeasureContext(maxWidth, spanCount, lineMax, width, callBack);
    }

    /**
     * Places every child of containerFrame and recurses into each child, returning the same
     * containerFrame with childFrames filled in. Frames are stored per row starting at index 1.
     * rowMax is only forwarded to the recursive calls.
     */
    public LayoutFrame layoutNode(LayoutFrame containerFrame, float rowMax) {
        LayoutNode containerNode = containerFrame.node;
        if (containerNode == null) {
            return containerFrame;
        }
        // 计算前清理下空节点，避免计算出现干扰
        containerNode.removeEmptyChildren();
        // A node with no rows is a leaf, and its frame is returned as given.
        List<List<LayoutNode>> mChildRows = containerNode.getChildRows();
        if (mChildRows == null || mChildRows.size() <= 0) {
            return containerFrame;
        }
        //计算内边距
        TemplateConfig containerNodeStyle = containerNode.getStyle().getConfig();
        // The container config supplies four inner paddings, one margin that is subtracted on both
        // sides of each axis, and the two alignment keys used below.
        float childPaddingTop = containerNodeStyle.getHeightRatio();
        float childPaddingRight = containerNodeStyle.getWidthRatio();
        float childPaddingBottom = containerNodeStyle.getBorderRadius();
        float childPaddingLeft = containerNodeStyle.getRatioY();
        float itemMarginM2 = containerNodeStyle.getScale();
        String crossAlign = containerNodeStyle.getFormat();
        String mainAlign = containerNodeStyle.getBgColor();

        // 容器的占用大小（不包括margin）
        float containerUsedLeft = containerFrame.left + childPaddingLeft;
        // Example: width 360, left and right padding 10 each, margin 5 gives a usable width of
        // 360-20-10 = 330. The margin only shrinks the usable size; the start point stays at the
        // padded edge.
        float containerUsedTop = containerFrame.top + childPaddingTop;
        float containerUsedWidth = containerFrame.width - childPaddingLeft - childPaddingRight;
        float containerUsedHeight = containerFrame.height - childPaddingTop - childPaddingBottom;

        containerUsedWidth -= (itemMarginM2 * 2);
        containerUsedHeight -= (itemMarginM2 * 2);

        // Running cursor for the whole container: x resets at each row start, and y moves down
        // after every row.
        Offset currentOffset = new Offset(containerUsedLeft, containerUsedTop);
        if (containerFrame.childFrames == null) {
            containerFrame.childFrames = new ArrayList<>();
        }
        // row主方向间隔
        float rawPadding = 0;
        // 计算行高度
        float rowHeightSum = 0;
        // The total height of all rows decides the vertical distribution, so every row is measured
        // before any row is placed.
        for (List<LayoutNode> mChildRow : mChildRows) {
            MeasureContext.MeasuredSize rowSize = context.measure(mChildRow);
            if (rowSize != null) {
                rowHeightSum += rowSize.height;
            }
        }
        // Free space is shared out only when the rows fit; otherwise rows start at the top with no
        // gap.
        if (rowHeightSum < containerUsedHeight) {
            if (TextUtils.equals(mainAlign, StringDecoder.decode(562))) {
                // Example: usable height 300 and rows totalling 200 move the first row down by 50.
                currentOffset.y += (containerUsedHeight - rowHeightSum) / 2.0f;
            } else if (TextUtils.equals(mainAlign, StringDecoder.decode(27343))) {
                // With the same numbers, the first row moves down by the whole 100 of free space.
                currentOffset.y += (containerUsedHeight - rowHeightSum);
            } else if (TextUtils.equals(mainAlign, StringDecoder.decode(27345))) {
                // With 3 rows, 100 of free space is split into 4 gaps of 25 (before normalize),
                // used before the first row and after every row.
                rawPadding = LayoutUtils.normalize(((containerUsedHeight - rowHeightSum) / (mChildRows.size() + 1)));
                currentOffset.y += rawPadding;
            } else if (TextUtils.equals(mainAlign, StringDecoder.decode(27344))
                    && mChildRows.size() > 1) {
                // With 3 rows, the gap is 100/2 = 50 after each row and there is no leading
                // offset. A single row gets no spacing.
                rawPadding = LayoutUtils.normalize(
                        ((containerUsedHeight - rowHeightSum) / (mChildRows.size() - 1)));
            }
        }

        int rowIndex = 0;
        while (rowIndex < mChildRows.size()) {
            List<LayoutNode> childRow = mChildRows.get(rowIndex);
            // 之后的计算使用从1开始的行号
            rowIndex++;
            // Ensures that childFrames.get(rowIndex) exists. Example: an empty list with rowIndex
            // 1 gives length 2, so two lists are added and slot 0 stays empty.
            if (rowIndex >= containerFrame.childFrames.size()) {
                int length = rowIndex - containerFrame.childFrames.size() + 1;
                for (int i = 0; i < length; i++) {
                    containerFrame.childFrames.add(new ArrayList<LayoutFrame>());
                }
            }

            //特殊节点占用位置 去除计算。同时计算已经测量的总大小
            float sum = 0;
            // Width taken by flow children, leaving out type 1 and type 2 children and those whose
            // note matches the given key. The rest becomes per_band, stored as each child's
            // lineMax.
            for (LayoutNode childNode : childRow) {
                TemplateConfig childConfig = childNode.getStyle().getConfig();
                String id = childConfig.getNote();
                int type = childConfig.getSpacing();
                if (TextUtils.equals(id, StringDecoder.decode(27346)) || type == 1
                        || type == 2) {
                    continue;
                }
                MeasureContext.MeasuredSize measure = context.measure(childNode);
                if (measure != null) {
                    sum += measure.width;
                }
            }

            // Clamped so an overfull row reports 0 free width, not a negative value.
            float per_band = Math.max(containerUsedWidth - sum, 0);
            // 待分配的组件的宽度
            float mainCount = 0;
            //特殊节点占用位置 去除计算。

            for (LayoutNode childNode : childRow) {
                // Unlike sum, this total still counts note-matched children, so mainCount is at
                // least sum; only this total drives horizontal alignment.
                TemplateConfig childConfig = childNode.getStyle().getConfig();
                int type = childConfig.getSpacing();
                if (type == 1 || type == 2) {
                    continue;
                }
                MeasureContext.MeasuredSize measure = context.measure(childNode);
                if (measure != null) {
                    mainCount += measure.width;
                }
            }
            // 行首的x偏移和子节点之间的间隔
            float startOffset;
            float itemSpacing;
            // A row that fills or overflows the usable width starts at the left edge with no gaps.
            if (mainCount < containerUsedWidth) {
                //绘制row时，计算出作为开头的x偏移
                if (TextUtils.equals(crossAlign, StringDecoder.decode(562))) {
                    // Example: width 330 and content 230 give a row start of 50.
                    startOffset = (containerUsedWidth - mainCount) / 2.0f;
                    itemSpacing = 0;
                } else if (TextUtils.equals(crossAlign, StringDecoder.decode(27343))) {
                    startOffset = containerUsedWidth - mainCount;
                    itemSpacing = 0;
                } else if (TextUtils.equals(crossAlign, StringDecoder.decode(27345))) {
                    // With 3 children and 100 of free space, the start and each gap are 100/4 = 25
                    // (before normalize).
                    startOffset = LayoutUtils.normalize((containerUsedWidth - mainCount) / (childRow.size() + 1));
                    itemSpacing = startOffset;
                } else if (TextUtils.equals(crossAlign, StringDecoder.decode(27344))
                        && childRow.size() > 1) {
                    // With 3 children, each gap is 100/2 = 50 and the row starts flush. A single
                    // child falls to the else branch.
                    itemSpacing = LayoutUtils.normalize(
                            ((containerUsedWidth - mainCount) / (childRow.size() - 1f)));
                    startOffset = 0;
                } else {
                    startOffset = 0;
                    itemSpacing = 0;
                }
            } else {
                startOffset = 0;
                itemSpacing = 0;
            }
            currentOffset.x += startOffset;
            // 当前行的高度
            float maxHeight = 0;
            // Row height is the tallest flow child; type 1 and type 2 children count as 0, so they
            // never stretch the row.
            for (LayoutNode childNode : childRow) {
                MeasureContext.MeasuredSize childSize = context.measure(childNode);
                float childHeight = 0;
                if (childSize != null) {
                    childHeight = childSize.height;
                }
                TemplateConfig childConfig = childNode.getStyle().getConfig();
                int type = childConfig.getSpacing();
                if (type == 1 || type == 2) {
                    childHeight = 0;
                }
                maxHeight = Math.max(maxHeight, childHeight);
            }
            // Second pass: builds each child's frame, writes it back to the node, and recurses
            // before moving on to the next sibling.
            for (LayoutNode childNode : childRow) {
                MeasureContext.MeasuredSize childSize = context.measure(childNode);
                TemplateConfig childConfig = childNode.getStyle().getConfig();
                // These four config values act as per-child insets; they are added to the position
                // and subtracted from the measured size.
                float topOffset = childConfig.getSizeLevel();
                float rightOffset = childConfig.getFlags();
                float bottomOffset = childConfig.getLines();
                float leftOffset = childConfig.getSortOrder();
                float childWidth = childSize == null ? 0 : childSize.width;
                float childHeight = childSize == null ? 0 : childSize.height;
                float appendCurTopOffset = 0;
                float curRowMax = rowMax;
                // For a container whose name matches this key, the recursion gets the 1-based row
                // number instead of the inherited rowMax.
                if (TextUtils.equals(containerNode.getName(), StringDecoder.decode(774))) {
                    curRowMax = rowIndex;
                }

                Offset offset = new Offset(currentOffset.x, currentOffset.y);

                // type 1 相对父容器定位，type 2 相对根节点定位
                int type = childConfig.getSpacing();
                // Type 1 ignores the flow cursor and is placed against the container's full frame,
                // not its padded area.
                if (type == 1) {

                    offset = resolveAlignment(containerFrame, childConfig,
                            childWidth - rightOffset - leftOffset,
                            childHeight - topOffset - bottomOffset);
                }
                // Type 2 is placed against the root's measured size, using the child's size after
                // insets.
                if (type == 2) {
                    MeasureContext.MeasuredSize rootSize = context.measure(rootNode);
                    MeasureContext.MeasuredSize frameSize1 = new MeasureContext.MeasuredSize(
                            childWidth - rightOffset - leftOffset,
                            childHeight - topOffset - bottomOffset);
                    offset = computeOffsets(childConfig, rootSize,
                            frameSize1);
                }
                String alignItems = containerNodeStyle.getSubtitle();
                // Vertical alignment inside the row for children shorter than the row. Example:
                // row 60 and child 40 give an extra top offset of 10 or 20, depending on the key.
                if (maxHeight > childHeight && !TextUtils.equals(
                        alignItems, StringDecoder.decode(27347))) {
                    if (alignItems.equals(StringDecoder.decode(562))) {
                        appendCurTopOffset = (maxHeight - childHeight) / 2.0f;
                    } else if (alignItems.equals(StringDecoder.decode(27343))) {
                        appendCurTopOffset = maxHeight - childHeight;
                    }
                }
                LayoutFrame childFrame = new LayoutFrame();
                childFrame.left = offset.x + leftOffset;
                childFrame.top = offset.y + topOffset + appendCurTopOffset;
                // Example: measured width 100 with left and right insets 5 gives a frame width of
                // 90 starting 5 to the right.
                childFrame.width = childWidth - rightOffset - leftOffset;
                childFrame.height = childHeight - topOffset - bottomOffset;
                childFrame.path = containerFrame.path + StringDecoder.decode(475) + childNode.getName();
                childFrame.parent = containerFrame;
                childFrame.node = childNode;
                childFrame.lineMax = per_band;
                childFrame.row = childRow;
                // The node keeps its frame with left and top in the width and height slots and
                // size in x and y; layoutRoot reads the root's size back from getX and getY.
                childNode.setWidth(childFrame.left);
                childNode.setHeight(childFrame.top);
                childNode.setX(childFrame.width);
                childNode.setY(childFrame.height);
                // layoutNode always returns the frame it was given, so this lays out the child's
                // own rows inside the child's frame.
                childFrame = layoutNode(childFrame, curRowMax);
                containerFrame.childFrames.get(rowIndex).add(childFrame);

                // Only flow children advance the cursor; positioned children take no room in the
                // row.
                if (type != 1 && type != 2) {
                    currentOffset.x += childWidth + itemSpacing;
                }
            }
            // 换行：x回到行首，y下移一行
            currentOffset.x = containerUsedLeft;
            // The gap computed for the main alignment is added after every row, including the
            // last.
            currentOffset.y += maxHeight + rawPadding;
        }
        return containerFrame;
    }

    /**
     * Clears measurements on demand; layoutRoot also does this itself before measuring.
     */
    public void reset() {
        context.reset();
    }

    /**
     * 如果是root需要先把宽度和高度放在节点的x和y变量中
     */
    public void layoutRoot(LayoutNode root, float left, float top) {
        if (root != null) {
            rootNode = root;
        }
        // A null argument reuses the stored root; the width and height to measure against are read
        // from the root's x and y.
        LayoutNode rootNode = this.rootNode;
        float width = rootNode.getX();
        float height = rootNode.getY();
        // Height is effectively unbounded unless the root's container type matches this key; then
        // the root's own height is the limit.
        float heightLimit = 65536.0f;
        String containerType = rootNode.getStyle().getConfig().getImageUrl();
        if (TextUtils.equals(containerType, StringDecoder.decode(24952))) {
            heightLimit = height;
        }
        // Clearing first keeps measurements from an earlier root out of this pass.
        context.reset();
        context.measureRoot(rootNode, width, heightLimit);
        MeasureContext.MeasuredSize rootSize = context.measure(rootNode);
        LayoutFrame rootFrame = new LayoutFrame();
        rootFrame.left = left;
        rootFrame.top = top;
        // The measured size wins; the given width and height are used only when no measurement
        // exists.
        rootFrame.width = (rootSize == null ? width : rootSize.width);
        rootFrame.height = (rootSize == null ? height : rootSize.height);
        rootFrame.path = StringDecoder.decode(774);
        rootFrame.lineMax = 1280.0f;
        rootFrame.node = rootNode;
        rootNode.setWidth(left);
        rootNode.setHeight(rootFrame.top);
        rootNode.setX(rootFrame.width);
        rootNode.setY(rootFrame.height);
        // The root row limit starts at 0, and styles are applied only after the whole tree has
        // frames.
        this.rootFrame = layoutNode(rootFrame, 0);
        applyFrames(this.rootFrame);
    }

    /**
     * Pre-order walk: a frame's style is applied before its children's, row by row and left to
     * right. Each frame reached needs a non-null node.
     */
    public void applyFrames(LayoutFrame rootFrame) {
        if (rootFrame == null) {
            return;
        }
        rootFrame.node.getStyle().apply();
        List<List<LayoutFrame>> curRowFrames = rootFrame.childFrames;
        if (curRowFrames != null && curRowFrames.size() > 0) {
            for (List<LayoutFrame> rowFrames : curRowFrames) {
                if (rowFrames != null && rowFrames.size() > 0) {
                    for (LayoutFrame layoutFrame : rowFrames) {
                        applyFrames(layoutFrame);
                    }
                }
            }
        }
    }

    /**
     * Supplies the caps that computeOffsets reads without a null check, so this must be called
     * before laying out any type 2 child.
     */
    public void setStyle(SizeLimits sizeLimits) {
        this.sizeLimits = sizeLimits;
    }

    /**
     * Computes the position of a type 1 child inside baseFrame from its edge flags. A left edge
     * wins over a right one, and a top edge wins over a bottom one. When no position key matches,
     * the child sits at the frame's top-left corner.
     */
    private Offset resolveAlignment(LayoutFrame baseFrame, TemplateConfig childStyle,
            float childWidth,
            float childHeight) {
        float borderHeight = childStyle.getMaxCount();
        float borderTop = childStyle.getOrientation();
        float borderWidth = childStyle.getBorderWidth();

        float left_inset = childStyle.getMaxItems();
        boolean isLeft = childStyle.getSticky();
        boolean isRight = childStyle.getSelected();
        boolean isCenterH = childStyle.getClickable();
        boolean isCenterV = childStyle.getDirty();

        String positionStr = childStyle.getAdUrl();

        float offsetX = baseFrame.left;
        float offsetY = baseFrame.top;
        if (TextUtils.equals(positionStr, StringDecoder.decode(1183))) {

            if (isLeft) {
                offsetX = baseFrame.left + borderHeight;
            } else if (isRight) {
                // Example: frame left 0, width 300, right inset 10 and child 50 give x = 240.
                offsetX = baseFrame.left + baseFrame.width - borderWidth - childWidth;
            }
            if (isCenterH) {
                offsetY = baseFrame.top + borderTop;
            } else if (isCenterV) {
                offsetY =
                        baseFrame.top + baseFrame.height - left_inset - childHeight;
            }
        } else if (TextUtils.equals(positionStr, StringDecoder.decode(21))) {
            // Only the vertical edge flags apply here; x is derived by LayoutMath.center from the
            // frame width, child width, divisor 2 and frame left.
            offsetX = LayoutMath.center(baseFrame.width, childWidth, 2.0f, baseFrame.left);
            if (isCenterH) {
                offsetY = baseFrame.top + borderTop;
            } else if (isCenterV) {
                offsetY =
                        baseFrame.top + baseFrame.height - left_inset - childHeight;
            }

        } else if (TextUtils.equals(positionStr, StringDecoder.decode(1843))) {

            // Mirror of the previous case: y comes from LayoutMath.center and only the horizontal
            // edge flags apply.
            offsetY = LayoutMath.center(baseFrame.height, childHeight, 2.0f, baseFrame.top);

            if (isLeft) {
                offsetX = baseFrame.left + borderHeight;
            } else if (isRight) {
                offsetX = baseFrame.left + baseFrame.width - borderWidth - childWidth;
            }
        } else if (TextUtils.equals(positionStr, StringDecoder.decode(5286))) {

            // Both axes come from LayoutMath.center, and the edge flags are ignored.
            offsetX = LayoutMath.center(baseFrame.width, childWidth, 2.0f, baseFrame.left);
            offsetY = LayoutMath.center(baseFrame.height, childHeight, 2.0f, baseFrame.top);
        }

        return new Offset(offsetX, offsetY);
    }

    /**
     * Caps used for root-relative placement; a zero field means the root's measured size is used
     * instead.
     */
    public static class SizeLimits {
        float maxHeight = 0f; //最大高度
        float weight = 0f;
        float maxWidth = 0f; //最大宽度

    }

    /**
     * Computes a type 2 child's position in root space, starting from 0 rather than from the root
     * frame's origin. When neither edge flag is set on an axis, that axis is 0.
     */
    private Offset computeOffsets(
            TemplateConfig childStyle, MeasureContext.MeasuredSize baseSizes,
            MeasureContext.MeasuredSize measuredSizes) {
        float borderHeight = childStyle.getMaxCount();
        float borderTop = childStyle.getOrientation();
        float borderWidth = childStyle.getBorderWidth();
        float left_inset = childStyle.getMaxItems();

        boolean isLeft = childStyle.getSticky();
        boolean isRight = childStyle.getSelected();
        boolean isCenterH = childStyle.getClickable();
        boolean isCenterV = childStyle.getDirty();
        float w = borderHeight;
        float h = borderTop;

        if (!isLeft) {

            if (isRight) {
                float maxWidth = sizeLimits.maxWidth;
                // Example: root width 400, maxWidth 0, right inset 10 and child 100 give x = 290.
                // A nonzero maxWidth caps the root width through min.
                w = (maxWidth != 0f ? Math.min(maxWidth, baseSizes.width) : baseSizes.width)
                        - borderWidth - measuredSizes.width;
            } else {
                w = 0f;
            }

        }
        if (!isCenterH) {
            if (isCenterV) {
                float maxHeight = sizeLimits.maxHeight;
                // Unlike the width, a nonzero maxHeight replaces the root height outright rather
                // than capping it with min.
                h = (maxHeight == 0f ? baseSizes.height : maxHeight)
                        - left_inset - measuredSizes.height;
            } else {
                h = 0f;
            }
        }
        return new Offset(w, h);
    }
}
