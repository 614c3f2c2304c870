package com.bytedance.adsdk.ugeno.flex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of UGen's flex widget (FlexLayout): its children in lines along the main axis, with the codes FlexLayout
 * parses. Direction 0 row, 1 row reversed, 2 column, 3 column reversed; wrap 1 starts a new line when one is full;
 * justify 0 start, 1 end, 2 center, 3 space between, 4 space around; align 0 start, 1 end, 2 center, 3 baseline
 * (laid out as start), 4 stretch. Lines are stacked from the start (align content 1 and 2 move them to the end or
 * the center). Free space goes to the children by their grow weights, a shortfall is taken by their shrink weights.
 */
public class FlexView extends ViewGroup {
    private NodeHolder component;
    private int flexDirection;
    private int flexWrap;
    private int justifyContent;
    private int alignItems = 4;
    private int alignContent = 5;
    private final List<List<View>> lines = new ArrayList<>();

    public FlexView(Context context) {
        super(context);
    }

    /** The widget this view shows. */
    public void setComponent(NodeHolder component) {
        this.component = component;
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public void setAlignContent(int alignContent) {
        this.alignContent = alignContent;
        requestLayout();
    }

    /** A child's place in the flex lines: margins, grow and shrink weights, basis (a share of the line), own alignment, aspect ratio. */
    public static class LayoutParams extends MarginLayoutParams {
        private int flexGrow = 1;
        private float flexShrink;
        private float flexBasis;
        private int alignSelf = -1;
        private float aspectRatio = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFlexGrow(int flexGrow) {
            this.flexGrow = flexGrow;
        }

        public void setFlexShrink(float flexShrink) {
            this.flexShrink = flexShrink;
        }

        public void setFlexBasis(float flexBasis) {
            this.flexBasis = flexBasis;
        }

        public void setAlignSelf(int alignSelf) {
            this.alignSelf = alignSelf;
        }

        public void setAspectRatio(float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private boolean isRow() {
        return flexDirection < 2;
    }

    private int main(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return isRow() ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private int cross(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return isRow() ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int align(View child) {
        int self = ((LayoutParams) child.getLayoutParams()).alignSelf;
        return self >= 0 ? self : alignItems;
    }

    /** Measures the child with its main size (and, for an aspect ratio, its cross size) fixed, margins aside. */
    private void measureMain(View child, int mainSize, int crossSpec) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int size = Math.max(0, mainSize - (isRow() ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin));
        int mainSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (lp.aspectRatio > 0) {
            int other = (int) (isRow() ? size / lp.aspectRatio : size * lp.aspectRatio);
            crossSpec = MeasureSpec.makeMeasureSpec(other, MeasureSpec.EXACTLY);
        }
        if (isRow()) {
            child.measure(mainSpec, crossSpec);
        } else {
            child.measure(crossSpec, mainSpec);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mainSpec = isRow() ? widthMeasureSpec : heightMeasureSpec;
        int padMain = isRow() ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int padCross = isRow() ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        boolean bounded = MeasureSpec.getMode(mainSpec) != MeasureSpec.UNSPECIFIED;
        int mainLimit = bounded ? MeasureSpec.getSize(mainSpec) - padMain : Integer.MAX_VALUE;
        lines.clear();
        List<View> line = new ArrayList<>();
        int lineMain = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int crossSpec = MeasureSpec.makeMeasureSpec(isRow() ? child.getMeasuredHeight() : child.getMeasuredWidth(), MeasureSpec.EXACTLY);
            if (bounded && lp.flexBasis > 0 && lp.flexBasis <= 1) {
                measureMain(child, (int) (mainLimit * lp.flexBasis), crossSpec);
            } else if (lp.aspectRatio > 0) {
                measureMain(child, main(child), crossSpec);
            }
            if (flexWrap == 1 && !line.isEmpty() && lineMain + main(child) > mainLimit) {
                lines.add(line);
                line = new ArrayList<>();
                lineMain = 0;
            }
            line.add(child);
            lineMain += main(child);
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        int maxMain = 0;
        int totalCross = 0;
        for (List<View> l : lines) {
            int used = 0;
            float grow = 0;
            float shrink = 0;
            for (View child : l) {
                used += main(child);
                grow += ((LayoutParams) child.getLayoutParams()).flexGrow;
                shrink += ((LayoutParams) child.getLayoutParams()).flexShrink;
            }
            int free = bounded ? mainLimit - used : 0;
            float weights = free > 0 ? grow : shrink;
            if (free != 0 && weights > 0) {
                for (View child : l) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    float weight = free > 0 ? lp.flexGrow : lp.flexShrink;
                    int crossSpec = MeasureSpec.makeMeasureSpec(isRow() ? child.getMeasuredHeight() : child.getMeasuredWidth(), MeasureSpec.EXACTLY);
                    measureMain(child, main(child) + (int) (free * weight / weights), crossSpec);
                }
            }
            int lineCross = 0;
            used = 0;
            for (View child : l) {
                used += main(child);
                lineCross = Math.max(lineCross, cross(child));
            }
            for (View child : l) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int crossSize = isRow() ? lp.height : lp.width;
                if (align(child) == 4 && crossSize == LayoutParams.WRAP_CONTENT && cross(child) < lineCross) {
                    int margins = isRow() ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
                    measureMain(child, main(child), MeasureSpec.makeMeasureSpec(lineCross - margins, MeasureSpec.EXACTLY));
                }
            }
            maxMain = Math.max(maxMain, used);
            totalCross += lineCross;
        }
        int mainSize = MeasureSpec.getMode(mainSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(mainSpec) : maxMain + padMain;
        int crossSpecOwn = isRow() ? heightMeasureSpec : widthMeasureSpec;
        int crossSize = MeasureSpec.getMode(crossSpecOwn) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpecOwn) : totalCross + padCross;
        if (isRow()) {
            setMeasuredDimension(resolveSize(mainSize, widthMeasureSpec), resolveSize(crossSize, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(crossSize, widthMeasureSpec), resolveSize(mainSize, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean row = isRow();
        boolean reversed = flexDirection == 1 || flexDirection == 3;
        int mainStart = row ? getPaddingLeft() : getPaddingTop();
        int mainAvail = (row ? r - l - getPaddingRight() : b - t - getPaddingBottom()) - mainStart;
        int crossAvail = row ? b - t - getPaddingTop() - getPaddingBottom() : r - l - getPaddingLeft() - getPaddingRight();
        int[] lineCross = new int[lines.size()];
        int totalCross = 0;
        for (int i = 0; i < lines.size(); i++) {
            for (View child : lines.get(i)) {
                lineCross[i] = Math.max(lineCross[i], cross(child));
            }
            totalCross += lineCross[i];
        }
        int crossPos = row ? getPaddingTop() : getPaddingLeft();
        if (alignContent == 1) {
            crossPos += crossAvail - totalCross;
        } else if (alignContent == 2) {
            crossPos += (crossAvail - totalCross) / 2;
        }
        for (int i = 0; i < lines.size(); i++) {
            List<View> line = lines.get(i);
            int used = 0;
            for (View child : line) {
                used += main(child);
            }
            float free = Math.max(0, mainAvail - used);
            float pos = 0;
            float gap = 0;
            if (justifyContent == 1) {
                pos = free;
            } else if (justifyContent == 2) {
                pos = free / 2;
            } else if (justifyContent == 3 && line.size() > 1) {
                gap = free / (line.size() - 1);
            } else if (justifyContent == 4) {
                gap = free / line.size();
                pos = gap / 2;
            }
            for (View child : line) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int childMain = row ? w : h;
                int before = row ? lp.leftMargin : lp.topMargin;
                int at = (int) pos + before;
                if (reversed) {
                    at = mainAvail - at - childMain;
                }
                at += mainStart;
                int crossOffset = 0;
                int align = align(child);
                if (align == 1) {
                    crossOffset = lineCross[i] - cross(child);
                } else if (align == 2) {
                    crossOffset = (lineCross[i] - cross(child)) / 2;
                }
                int crossAt = crossPos + crossOffset + (row ? lp.topMargin : lp.leftMargin);
                if (row) {
                    child.layout(at, crossAt, at + w, crossAt + h);
                } else {
                    child.layout(crossAt, at, crossAt + w, at + h);
                }
                pos += main(child) + gap;
            }
            crossPos += lineCross[i];
        }
    }
}
